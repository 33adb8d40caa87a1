package com.rentevel.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rentevel.R;
import com.rentevel.Utils.Shared;

/**
 * Confirmation screen shown after a cart order is placed. It is the quick-order confirmation (wallet
 * refresh, Back to the dashboard) with its own texts, and its button opens the order list that the
 * user menu would choose.
 */
public class PlaceOrderSuccessfullyActivity extends PlaceQuickOrderSuccessfullyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Shared shared = new Shared(this);
        ((TextView) findViewById(R.id.txt_title_success)).setText("Your Order Placed Successfully");
        ((TextView) findViewById(R.id.txt_quick_order_view_message)).setText("You can view your order by going to user menu and by clicking my orders.");
        Button btnOrderSummary = findViewById(R.id.btnOrderSummary);
        btnOrderSummary.setText("My Order List");
        btnOrderSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PlaceOrderSuccessfullyActivity.this,
                        shared.getDeliveryOnOff().equalsIgnoreCase("1") ? DeliveryMyOrderActivity.class : MyOrderActivity.class);
                intent.putExtra("isFlagBackMaintain", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }
}
