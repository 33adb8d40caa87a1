package com.rentevel.Utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows a message in a dialog with the given title and an "Ok" button.
 */
public class MessageBox {

    public static void getmessage(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Ok", null)
                .show();
    }
}
