/*
 * Launch screen that reads a display mode from setting.txt in the app's private files directory.
 * In mode "1" it shows the countdown page in its own WebView. In modes "2" to "4" it forwards to
 * fullScreen_animation, Countdown_Years or fireworks and finishes itself. Before that, onCreate
 * asks for an exemption from battery optimization and starts PostNotificationService, which
 * schedules the daily alarm. read_user_mode fills the static mode field, which the switch in
 * onCreate then reads. pre_ui must run before set_btn_listener because the listener goes on the
 * button that pre_ui looks up.
 */
package com.peltatec.countdownyears;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class MainActivity extends AppCompatActivity {
    ImageButton BtnSetting;
    WebView webView_auto;
    /**
     * Holds the text read from setting.txt, where "1" to "4" each select a screen. The field is
     * static, so its value belongs to the class rather than to one activity instance.
     */
    static String mode;

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        // Runs on every launch, but it only opens the system dialog while the app is not yet
        // exempt.
        ignoreBatteryOptimization(this);
        // The service calls startForeground in its onStartCommand, which startForegroundService
        // expects shortly after this call.
        startForegroundService(new Intent(this, PostNotificationService.class));

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            getWindow().setDecorFitsSystemWindows(true);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        if(getSupportActionBar()!= null) {
            getSupportActionBar().hide();
        }
        read_user_mode();
        System.out.println("mode:  " + mode);
        // Only the exact strings "1" to "4" select a screen. Any other file contents, for example
        // a digit followed by a newline, match no case, so no page is loaded and no listener is
        // set.
        switch (mode) {
            case "1":
                pre_ui();
                webView_auto.setWebViewClient(new WebViewClient());
                webView_auto.getSettings().setJavaScriptEnabled(true);
                webView_auto.loadUrl("https://countdown.example/Countdown-Years/");
                set_btn_listener();
                break;
            case "2": {
                Intent intent = new Intent(this,fullScreen_animation.class);
                startActivity(intent);
                // Finishing removes MainActivity from the back stack, so pressing back in the
                // started screen does not return here.
                MainActivity.this.finish();
                break;
            }
            case "3": {
                Intent intent = new Intent(this,Countdown_Years.class);
                startActivity(intent);
                MainActivity.this.finish();
                break;
            }
            case "4":
            {
                Intent intent = new Intent(this,fireworks.class);
                startActivity(intent);
                MainActivity.this.finish();
                break;
            }
        }
    }
    /**
     * On first run it creates setting.txt containing "1" and sets mode to "1". Otherwise it takes
     * the whole file as the mode. Example: a file holding "3" sets mode to "3", which onCreate
     * routes to Countdown_Years.
     */
    private void read_user_mode() {
        String FileLocation = getFilesDir() + "/setting.txt";

        // 检查应用程序私有目录中是否已存在该文件
        File file = new File(FileLocation);
        if (!file.exists()) {
            // 文件不存在，写入默认模式
            try {
                FileOutputStream outputStream = new FileOutputStream(FileLocation);
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream);
                BufferedWriter bufferedWriter = new BufferedWriter(outputStreamWriter);
                bufferedWriter.write("1");
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            /*
            mode 的数字 1~4分别对应 webview;fullScreen_animation;Countdown_Years;fireworks
             */
            mode = "1";
        } else {
            try {
                FileInputStream inputStream = new FileInputStream(FileLocation);
                // For a local file, available() gives the remaining length, so a single read fills
                // the buffer with the whole file.
                byte[] buffer = new byte[inputStream.available()];
                inputStream.read(buffer);
                inputStream.close();
                // Decodes with the platform default charset. The mode digits are ASCII, so common
                // charsets all give the same string.
                String s = new String(buffer);
                System.out.println(s);
                mode = s;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void turn_setting_activity() {
        Intent intent = new Intent(this,SettingActivity.class);
        // Action "1" is this screen's mode number, just as Countdown_Years sends "3".
        intent.setAction("1");
        startActivity(intent);
    }

    private void pre_ui() {
        webView_auto = findViewById(R.id.auto_webview);
        BtnSetting = findViewById(R.id.ImgBtnSetting);
    }

    private void set_btn_listener() {
        BtnSetting.setOnClickListener(v -> turn_setting_activity());
    }
    @SuppressLint("BatteryLife")
    public void ignoreBatteryOptimization(MainActivity activity) {
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        boolean hasIgnored = powerManager.isIgnoringBatteryOptimizations(activity.getPackageName());
        //判断当前APP是否有加入电池优化的白名单，如果没有，弹出加入电池优化的白名单的设置对话框。
        if (!hasIgnored) {
            @SuppressLint("BatteryLife") Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS); //ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS直接弹出加入电池优化的白名单的对话框
            // The package: URI names this app, so the system dialog asks about this app alone.
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            startActivity(intent);
        }
    }
}
