/*
 * Presents a remote animation page in a full-screen WebView with a single settings button, which
 * opens SettingActivity carrying this screen's mode as the intent action. onCreate configures the
 * window and inflates the layout, then runs pre_ui, start_webView and set_listener. The last two
 * dereference the fields pre_ui assigns, so that order has to stay.
 */
package com.peltatec.countdownyears;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the fullScreen-animation page in a WebView, with a settings button.
 */
public class fullScreen_animation extends AppCompatActivity {
    /**
     * Both fields stay null until pre_ui runs.
     */
    ImageButton BtnSetting;
    WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requested ahead of setContentView, as features cannot be added once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_fullscreen_animation);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            getWindow().setDecorFitsSystemWindows(true);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        pre_ui();
        start_webView();
        set_listener();
    }
    private void turn_setting_activity() {
        Intent intent = new Intent(this,SettingActivity.class);
        // The action "2" is this screen's mode number in setting.txt.
        intent.setAction("2");
        startActivity(intent);
    }
    private void set_listener() {
        BtnSetting.setOnClickListener(v -> turn_setting_activity());
    }

    private void pre_ui() {
        BtnSetting = findViewById(R.id.ImgBtnSetting);
        webView = findViewById(R.id.fullScreen_animation_webview);
    }
    private void start_webView () {
        // A plain WebViewClient keeps followed links inside this view instead of launching a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        // WebView disables JavaScript by default, so the loaded page could not run its scripts
        // without this.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://countdown.example/fullScreen-animation/");
    }
}
