package com.rentevel.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.rentevel.R;

/**
 * "Unemployed Job" page of the user menu: a title and a short message.
 */
public class UnemployeedJobActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unemployeed_job);
    }
}
