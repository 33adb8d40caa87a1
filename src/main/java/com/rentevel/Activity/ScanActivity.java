package com.rentevel.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.rentevel.R;

/**
 * QR scan screen. No camera scanner is bundled, so the code is typed in; the button opens it as a
 * page in ViewPageActivity.
 */
public class ScanActivity extends AppCompatActivity {

    private EditText edtScanCode;
    private Button btnScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        edtScanCode = findViewById(R.id.edt_scan_code);
        btnScan = findViewById(R.id.btnScan);
        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = edtScanCode.getText().toString().trim();
                if (code.isEmpty()) {
                    edtScanCode.setError("Enter the scanned code");
                    return;
                }
                Intent intent = new Intent(ScanActivity.this, ViewPageActivity.class);
                intent.putExtra("title", "Scan");
                intent.putExtra("link", code);
                startActivity(intent);
            }
        });
    }
}
