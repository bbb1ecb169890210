/*
 * Builds a static screen from its layout with any action bar hidden; the return button only calls
 * finish(), so the activity holds no state and drops back to the screen beneath it.
 */
package com.peltatec.countdownyears;

import android.os.Bundle;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the app's name and version, with a return button.
 */
public class AboutActivity extends AppCompatActivity {
    ImageButton return_Btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // getSupportActionBar() is null when the theme supplies no action bar, hence the guard
        // before hiding it.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        this.return_Btn = findViewById(R.id.ImgBtnReturn);
        this.return_Btn.setOnClickListener(v -> finish());
    }
}
