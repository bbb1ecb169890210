/*
 * Shows a settings screen whose four mode toggles save a chosen display mode, coded "1" to "4", to
 * setting.txt in the app's files directory, plus donate and about toggles that open those screens.
 * The intent action, kept in value, names the mode in use. It pre-checks that mode's toggle, makes
 * re-picking that mode simply close the screen, and decides whether saving a new mode relaunches
 * MainActivity or only finishes.
 */
package com.peltatec.countdownyears;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class SettingActivity extends AppCompatActivity {
    ToggleButton Btn_Countdown_Years;
    ToggleButton Btn_about;
    ToggleButton Btn_auto_show;
    ToggleButton Btn_donate;
    ToggleButton Btn_fireworks;
    ToggleButton Btn_fullScreen_animation;
    ImageButton return_Btn;
    /**
     * Stays "" when the launching intent has no action; that empty value later makes a mode change
     * finish without starting MainActivity.
     */
    String value = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        if (getIntent().getAction() != null) {
            this.value = getIntent().getAction();
        }
        // API 30 and up use setDecorFitsSystemWindows; older versions fall back to the layout
        // flags instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().setDecorFitsSystemWindows(true);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        System.out.println("getIntent mode: " + this.value);
        pre_ui();
        set_listener();
    }

    private void pre_ui() {
        this.Btn_donate = findViewById(R.id.toggleButton_donate);
        this.Btn_about = findViewById(R.id.toggleButton_about);
        this.return_Btn = findViewById(R.id.ImgBtnReturn);
        this.Btn_auto_show = findViewById(R.id.toggleButton_auto_show);
        this.Btn_fullScreen_animation = findViewById(R.id.toggleButton_fullScreen_animation);
        this.Btn_Countdown_Years = findViewById(R.id.toggleButton_Countdown_Years);
        this.Btn_fireworks = findViewById(R.id.toggleButton_fireworks);
        // Donate and about are unchecked here and again after each click, so they act as plain
        // buttons rather than lasting switches.
        this.Btn_about.setChecked(false);
        this.Btn_donate.setChecked(false);
        // Only the actions "1" to "4" pre-check a mode toggle.
        switch (this.value) {
            case "1":
                this.Btn_auto_show.setChecked(true);
                break;
            case "2":
                this.Btn_fullScreen_animation.setChecked(true);
                break;
            case "3":
                this.Btn_Countdown_Years.setChecked(true);
                break;
            case "4":
                this.Btn_fireworks.setChecked(true);
                break;
        }
    }

    private void set_listener() {
        this.Btn_donate.setOnClickListener(v -> click_donate());
        this.Btn_about.setOnClickListener(v -> click_about());
        // Passing "" makes the return button always just finish this screen.
        this.return_Btn.setOnClickListener(v -> return_MainActivity(""));
        this.Btn_auto_show.setOnClickListener(v -> click_auto_show());
        this.Btn_fullScreen_animation.setOnClickListener(v -> click_fullScreen_animation());
        this.Btn_Countdown_Years.setOnClickListener(v -> click_Countdown_Years());
        this.Btn_fireworks.setOnClickListener(v -> click_fireworks());
    }

    /**
     * Writes only the mode code, so the file holds a single value from "1" to "4".
     */
    private void write_user_setting(String mode) {
        String filePath = getFilesDir() + "/setting.txt";
        try {
            // Opening without append truncates any earlier setting, so the new code replaces the
            // old one.
            FileOutputStream outputStream = new FileOutputStream(filePath);
            outputStream.write(new byte[0]);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream);
            BufferedWriter bufferedWriter = new BufferedWriter(outputStreamWriter);
            bufferedWriter.write(mode);
            bufferedWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void click_donate() {
        Intent intent = new Intent(this, DonateActivity.class);
        startActivity(intent);
        this.Btn_donate.setChecked(false);
    }

    private void click_about() {
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
        this.Btn_about.setChecked(false);
    }

    private void click_auto_show() {
        // Re-picking the mode already named by the action leaves the file untouched and just
        // closes; for example, action "1" plus the auto-show toggle finishes without writing.
        if (this.value.equals("1")) {
            finish();
            return;
        }
        write_user_setting("1");
        // With action "2" and this toggle, setting.txt becomes "1" and, since value is not empty,
        // MainActivity is started again.
        return_MainActivity(this.value);
    }

    private void click_fullScreen_animation() {
        if (this.value.equals("2")) {
            finish();
            return;
        }
        write_user_setting("2");
        return_MainActivity(this.value);
    }

    private void click_Countdown_Years() {
        if (this.value.equals("3")) {
            finish();
            return;
        }
        write_user_setting("3");
        return_MainActivity(this.value);
    }

    private void click_fireworks() {
        if (this.value.equals("4")) {
            finish();
            return;
        }
        write_user_setting("4");
        return_MainActivity(this.value);
    }

    /**
     * The parameter shadows the field; an empty argument only finishes, while any other starts
     * MainActivity and then finishes this screen.
     */
    private void return_MainActivity(String value) {
        if (value.equals("")) {
            finish();
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
