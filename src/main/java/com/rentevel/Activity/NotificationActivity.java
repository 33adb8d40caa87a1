package com.rentevel.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rentevel.R;
import com.rentevel.Utils.Shared;

/**
 * Notifications screen. The app keeps no list of received messages, only the unread count that
 * MyFirebaseMessagingService raises; it is shown here and reset, which clears the menu badge.
 */
public class NotificationActivity extends AppCompatActivity {

    private TextView txtMessage;
    private Shared shared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        shared = new Shared(this);
        txtMessage = findViewById(R.id.txtMessage);
        int count = shared.getNotifocationTotalValue();
        if (count > 0) {
            txtMessage.setText("You have " + count + " new notification(s).");
        } else {
            txtMessage.setText("No new notifications.");
        }
        shared.setNotifocationTotalValue(0);
    }
}
