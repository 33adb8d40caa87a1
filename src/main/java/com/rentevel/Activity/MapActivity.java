package com.rentevel.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.rentevel.R;

/**
 * Location picker for the address form: latitude and longitude are typed in (prefilled with the
 * previous pick), written to MyAccountActivity.add_latitude/add_longitude, and the screen ends
 * with RESULT_OK.
 */
public class MapActivity extends AppCompatActivity {

    private EditText edtLatitude, edtLongitude;
    private Button btnUseLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        edtLatitude = findViewById(R.id.edt_latitude);
        edtLongitude = findViewById(R.id.edt_longitude);
        btnUseLocation = findViewById(R.id.btnUseLocation);
        edtLatitude.setText(MyAccountActivity.add_latitude);
        edtLongitude.setText(MyAccountActivity.add_longitude);
        btnUseLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyAccountActivity.add_latitude = edtLatitude.getText().toString().trim();
                MyAccountActivity.add_longitude = edtLongitude.getText().toString().trim();
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
