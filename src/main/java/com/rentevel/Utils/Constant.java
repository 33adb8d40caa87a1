/*
 * Stateless static helpers that any screen may call: a connectivity check, email validation,
 * server date reformatting, downscaling a bitmap, the file name from a URL, a grid column count,
 * and intents that share text or open a chat link. Each date call builds fresh SimpleDateFormat
 * objects, so no formatter state is shared between calls or threads.
 */
package com.rentevel.Utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Patterns;

import com.rentevel.R;

import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Static helpers shared by the screens. Server dates come as "yyyy-MM-dd" or
 * "yyyy-MM-dd HH:mm:ss"; a date that does not parse is returned as received.
 */
public class Constant {

    public static boolean checkConn(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network getActiveNetworkInfo returns null, which counts as offline.
        return info != null && info.isConnected();
    }

    public static boolean isValidEmail(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String getdd_MM_yyyy(String date) {
        try {
            // parse reads from the start of the string and ignores trailing text. A "yyyy-MM-dd
            // HH:mm:ss" value therefore also converts here, with its time dropped.
            return new SimpleDateFormat("dd-MM-yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    public static String getDateTime(String date) {
        try {
            // The output uses a 12-hour clock with a marker, so a time of 18:30:00 comes out as
            // 06:30 PM. A value without seconds fails to parse and is returned unchanged.
            return new SimpleDateFormat("dd-MM-yyyy hh:mm a").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /** Scales the image down, keeping its proportions, to fit maxWidth x maxHeight. */
    public static Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
        int width = image.getWidth();
        int height = image.getHeight();
        // An image already within both limits is returned as the same object, not a copy.
        if (width <= maxWidth && height <= maxHeight) {
            return image;
        }
        // The smaller ratio wins so that both sides fit. For example, 2000x1000 into 1000x1000
        // gives scale 0.5 and a 1000x500 result.
        float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
        return Bitmap.createScaledBitmap(image, Math.round(width * scale), Math.round(height * scale), true);
    }

    public static String getFileNameFromUrl(URL url) {
        String path = url.getPath();
        // Returns the text after the last slash. A path with no slash comes back whole (-1 + 1 =
        // 0), and a path ending in "/" gives an empty string.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Grid columns of about 180dp that fit the screen width. */
    public static int calculateNoOfColumns(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        // Truncates toward zero: a 411dp-wide screen gives 2 columns, and anything under 180dp
        // gives 0.
        return (int) (dpWidth / 180);
    }

    public static void shareLink(Context context, String link) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, link);
        sendIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(sendIntent, "Share"));
    }

    public static void shareApp(Context context) {
        // The shared text is the app name followed by the store listing for this package name.
        shareLink(context, context.getString(R.string.app_name) + ": https://play.google.com/store/apps/details?id=" + context.getPackageName());
    }

    public static void openWhatsApp(Context context) {
        // The phone number comes from Shared and is appended to the query without encoding.
        String url = "http://api.whatsapp.com/send?phone=" + new Shared(context).getPhoneNo();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        context.startActivity(i);
    }
}
