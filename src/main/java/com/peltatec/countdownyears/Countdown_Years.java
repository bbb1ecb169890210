/*
 * Shows the countdown page full screen, with no title bar or action bar, in a WebView with
 * JavaScript enabled, and offers a settings button that opens SettingActivity. onCreate sets up
 * the window first. It then calls pre_ui before start_webView and set_listener, because both of
 * those use the views that pre_ui looks up.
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

import java.util.Objects;

public class Countdown_Years extends AppCompatActivity {
    ImageButton BtnSetting;
    WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_countdown_years);

        System.out.println("into Countdown_Years activity");

        // An intent whose action is "finish" asks this screen to close. finish() only schedules
        // the close, so the rest of onCreate still runs.
        if (Objects.equals(getIntent().getAction(), "finish")) {
            Countdown_Years.this.finish();
        }

        // On API 30 and later the window method replaces the deprecated system UI flags that older
        // releases use.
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
        // Action "3" is the number that MainActivity's mode list assigns to this screen, in the
        // same way MainActivity sends "1" for its own WebView mode.
        intent.setAction("3");
        startActivity(intent);
    }
    private void set_listener() {
        BtnSetting.setOnClickListener(v -> turn_setting_activity());
    }

    private void pre_ui() {
        BtnSetting = findViewById(R.id.ImgBtnSetting);
        webView = findViewById(R.id.Countdown_Years_webview);
    }
    private void start_webView () {
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://countdown.example/Countdown-Years/");
    }
}
