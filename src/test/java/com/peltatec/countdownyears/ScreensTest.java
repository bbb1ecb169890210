/*
 * Robolectric tests for navigation between screens, keyed by a mode saved as text in setting.txt
 * under the app's files directory. On first start MainActivity saves mode 1 and shows the
 * countdown page itself; for modes 2 to 4 it finishes and starts that mode's screen. Each screen's
 * settings button opens SettingActivity with its mode as the action, and SettingActivity either
 * saves a new mode and restarts or just closes. The helpers save modes, start activities, replay
 * the last launched intent and gather URLs and views for the assertions.
 */
package com.peltatec.countdownyears;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Base address that every screen's URL is checked against; each test appends the page's path.
     */
    private static final String SITE = "https://countdown.example/";

    private static File settingFile() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "setting.txt");
    }

    /**
     * Overwrites the whole file with just the mode digit, the same format the first-start test
     * reads back.
     */
    private static void saveMode(String mode) throws IOException {
        Files.writeString(settingFile().toPath(), mode);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start, resume and visible, so launches made
        // in onCreate are already recorded.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the screen that the activity started last, as the system would. */
    private static Activity follow(Activity from) throws ClassNotFoundException {
        // Pops the most recent start request; its component's class name picks the activity type,
        // and the same intent is passed on so its action reaches the new screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    private static String loadedUrl(Activity activity, int webViewId) {
        // The cast selects the WebView shadow, because shadowOf picks a shadow by static type.
        return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadedUrl();
    }

    /** Clicks the screen's settings button and checks the settings screen it asks for. */
    private static Intent clickSetting(Activity activity, String mode) {
        activity.findViewById(R.id.ImgBtnSetting).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(mode, intent.getAction());
        return intent;
    }

    /**
     * Depth-first with the root first, so a search from the decor view reaches every nested view.
     */
    private static List<View> views(View root) {
        List<View> all = new ArrayList<>(List.of(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all.addAll(views(((ViewGroup) root).getChildAt(i)));
            }
        }
        return all;
    }

    @Test
    public void firstStartSavesModeOneAndShowsTheCountdownPage() throws IOException {
        MainActivity main = start(MainActivity.class, new Intent());

        assertEquals("1", Files.readString(settingFile().toPath()));
        assertEquals(SITE + "Countdown-Years/", loadedUrl(main, R.id.auto_webview));
        assertEquals(PostNotificationService.class.getName(),
                shadowOf(main).getNextStartedService().getComponent().getClassName());
        // The same launch also asks the system to exempt this package from battery optimizations.
        Intent battery = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.getAction());
        assertEquals("package:" + main.getPackageName(), battery.getDataString());
        clickSetting(main, "1");
    }

    @Test
    public void savedModesOpenTheirScreens() throws Exception {
        String[][] screens = {
                {"2", "fullScreen-animation/"},
                {"3", "Countdown-Years/"},
                {"4", "fireworks/"},
        };
        int[] webViews = {R.id.fullScreen_animation_webview, R.id.Countdown_Years_webview, R.id.fireworks_webview};
        for (int i = 0; i < screens.length; i++) {
            saveMode(screens[i][0]);
            MainActivity main = start(MainActivity.class, new Intent());
            // For a saved mode of 2 to 4, MainActivity only forwards: it finishes and leaves the
            // target screen as its next started activity.
            assertTrue(main.isFinishing());
            Activity screen = follow(main);
            assertEquals(SITE + screens[i][1], loadedUrl(screen, webViews[i]));
            clickSetting(screen, screens[i][0]);
        }
    }

    @Test
    public void finishActionClosesCountdownYears() {
        // An intent whose action is "finish" makes Countdown_Years finish during setup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Countdown_Years.class).setAction("finish");
        assertTrue(start(Countdown_Years.class, intent).isFinishing());
    }

    @Test
    public void pickingAnotherModeSavesItAndRestartsIntoIt() throws Exception {
        saveMode("3");
        Activity countdown = follow(start(MainActivity.class, new Intent()));
        // The intent captured from the settings click is fed to SettingActivity, so it sees action
        // 3 and checks that mode's toggle.
        SettingActivity setting = start(SettingActivity.class, clickSetting(countdown, "3"));
        assertTrue(((ToggleButton) setting.findViewById(R.id.toggleButton_Countdown_Years)).isChecked());
        assertFalse(((ToggleButton) setting.findViewById(R.id.toggleButton_fireworks)).isChecked());

        setting.findViewById(R.id.toggleButton_fireworks).performClick();

        assertEquals("4", Files.readString(settingFile().toPath()));
        assertTrue(setting.isFinishing());
        // The first hop is the screen SettingActivity starts after saving, and the second is the
        // screen that one forwards to for mode 4.
        Activity fireworks = follow(follow(setting));
        assertEquals(SITE + "fireworks/", loadedUrl(fireworks, R.id.fireworks_webview));
    }

    @Test
    public void pickingTheCurrentModeOrReturnOnlyCloses() throws IOException {
        saveMode("2");
        // The action, not the saved file, names the current mode here: the saved mode is 2, yet
        // clicking the toggle for action 1 leaves the file at 2 and only closes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).setAction("1");
        SettingActivity setting = start(SettingActivity.class, intent);
        setting.findViewById(R.id.toggleButton_auto_show).performClick();
        assertTrue(setting.isFinishing());
        assertEquals("2", Files.readString(settingFile().toPath()));

        setting = start(SettingActivity.class, intent);
        setting.findViewById(R.id.ImgBtnReturn).performClick();
        assertTrue(setting.isFinishing());
        // Return starts nothing, so the started-activity queue is empty.
        assertNull(shadowOf(setting).getNextStartedActivity());
    }

    @Test
    public void donateShowsItsArtAndReturns() throws Exception {
        SettingActivity setting = start(SettingActivity.class, new Intent().setAction("1"));
        ToggleButton toggle = setting.findViewById(R.id.toggleButton_donate);
        toggle.performClick();
        // The donate toggle springs back unchecked after opening its screen rather than holding a
        // selection.
        assertFalse(toggle.isChecked());

        Activity donate = follow(setting);
        assertTrue(donate instanceof DonateActivity);
        boolean artShown = false;
        for (View view : views(donate.getWindow().getDecorView())) {
            // ImageButtons are excluded so the return button's icon cannot satisfy the check; only
            // an ImageView drawn from R.drawable.donate counts.
            artShown |= view instanceof ImageView && !(view instanceof ImageButton)
                    && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == R.drawable.donate;
        }
        assertTrue(artShown);
        donate.findViewById(R.id.ImgBtnReturn).performClick();
        assertTrue(donate.isFinishing());
    }

    @Test
    public void aboutShowsNameAndVersionAndReturns() throws Exception {
        SettingActivity setting = start(SettingActivity.class, new Intent().setAction("1"));
        setting.findViewById(R.id.toggleButton_about).performClick();

        Activity about = follow(setting);
        assertTrue(about instanceof AboutActivity);
        List<String> shown = new ArrayList<>();
        for (View view : views(about.getWindow().getDecorView())) {
            // Buttons are TextViews too, so their labels are collected as well; contains only
            // needs the name and version to appear somewhere.
            if (view instanceof TextView) {
                shown.add(((TextView) view).getText().toString());
            }
        }
        assertTrue(shown.contains(about.getString(R.string.app_name)));
        assertTrue(shown.contains(about.getString(R.string.version)));
        about.findViewById(R.id.ImgBtnReturn).performClick();
        assertTrue(about.isFinishing());
    }
}
