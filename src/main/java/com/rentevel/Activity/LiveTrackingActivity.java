package com.rentevel.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rentevel.R;

/**
 * Live tracking of an order out for delivery: shows the delivery person's id and the order
 * location from the extras.
 */
public class LiveTrackingActivity extends AppCompatActivity {

    private TextView txtDeliveryBoy, txtOrderLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_tracking);
        txtDeliveryBoy = findViewById(R.id.txtDeliveryBoy);
        txtOrderLocation = findViewById(R.id.txtOrderLocation);
        txtDeliveryBoy.setText("Delivery boy: " + getIntent().getStringExtra("delivery_boy_id"));
        txtOrderLocation.setText("Order location: " + getIntent().getStringExtra("order_location_latitude")
                + ", " + getIntent().getStringExtra("order_location_longitude"));
    }
}
