/*
 * Inflates the donate layout and hides any action bar; the only behavior is a return button whose
 * finish() hands control back to whichever screen opened this one.
 */
package com.peltatec.countdownyears;

import android.os.Bundle;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the donate art, with a return button.
 */
public class DonateActivity extends AppCompatActivity {
    ImageButton return_Btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        this.return_Btn = findViewById(R.id.ImgBtnReturn);
        this.return_Btn.setOnClickListener(v -> finish());
    }
}
