package com.rentevel.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.rentevel.R;

/**
 * "Scan" page of the user menu (the QR button): a title only; no camera scanner is bundled.
 */
public class ScanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
    }
}
