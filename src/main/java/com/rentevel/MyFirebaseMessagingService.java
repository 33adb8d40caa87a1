/*
 * Receives Firebase Cloud Messaging events. For each incoming message it may queue a background
 * worker, then plays a sound, bumps a stored counter and posts a notification whose tap opens a
 * screen chosen from the message's type and id fields. For each new registration token it posts
 * the token to the app server and saves it locally. The data fields title, msg, type, id and image
 * drive the notification, with the app name and a type of 0 used when title or type is missing.
 * Notification id 0 and pending-intent request code 0 are reused, so each message replaces the
 * previous one.
 */
package com.rentevel;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.rentevel.Activity.DashboardActivity;
import com.rentevel.Activity.ProductDetailActivity;
import com.rentevel.Activity.ViewOrderActivity;
import com.rentevel.Utils.AppController;
import com.rentevel.Utils.Shared;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs as an Android service; onMessageReceived and onNewToken are invoked by the Firebase
 * library, not by app code.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    private Shared shared;

    /**
     * Held across messages so the player created for one message can be released when the next one
     * arrives.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            // Queued only for messages that carry data fields; the worker runs independently of
            // the notification shown below.
            scheduleJob();

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        if (remoteMessage.getData() != null) {

            // Fall back to the app name when no title is sent
            String tit = getString(R.string.app_name);

            // A title that is present but has zero length also keeps the fallback.
            if (remoteMessage.getData().get("title") != null && !remoteMessage.getData().get("title").toString().equalsIgnoreCase("")) {
                tit = remoteMessage.getData().get("title");


            }
            // The data map is always non-null here, so every message goes through this path, even
            // notification-only ones. If "type" is missing or not an integer, it is treated as 0
            // and the default routing applies.
            sendNotification(tit,
                    remoteMessage.getData().get("msg"),
                    parseType(remoteMessage.getData().get("type")),
                    remoteMessage.getData().get("id"),
                    remoteMessage.getData().get("image") != null && !remoteMessage.getData().get("image").toString().equalsIgnoreCase("") ? remoteMessage.getData().get("image") : "");

        }

    }

    /**
     * Called if the FCM registration token is updated. Note that this is called when the FCM registration token
     * is initially generated.
     */
    @Override
    public void onNewToken(String token) {

        // A local Shared is created here; the class field of the same name is not used by this
        // method.
        Shared shared = new Shared(getApplicationContext());
        Log.d(TAG, "Refreshed token received");

        // Send the FCM registration token to the app server.
        sendRegistrationToServer(token);

        // The token is stored at once, whatever the server request's outcome;
        // sendRegistrationToServer stores it again only when the server reports success.
        shared.setToken(token);

    }

    private void scheduleJob() {
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(MyWorker.class)
                .build();
        // With a single request, beginWith(...).enqueue() behaves like enqueuing it directly;
        // WorkManager persists the request and runs MyWorker even if this service stops first.
        WorkManager.getInstance(this).beginWith(work).enqueue();
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");

    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well as for non-numeric text, so
     * one catch covers both; for example "2" gives 2, while "abc" gives 0.
     */
    private static int parseType(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Sends the FCM registration token to the app server.
     *
     * @param token The new token.
     */

    private void sendRegistrationToServer(final String token) {

        final Shared shared = new Shared(MyFirebaseMessagingService.this);
        // Timeout of 100000 ms with one retry; with a backoff multiplier of 1.0 Volley adds the
        // current timeout to itself before retrying, so the second attempt may wait 200000 ms.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(100000, 1, 1.0f);

        StringRequest str = new StringRequest(Request.Method.POST, "https://backend.example/mobilev2/app_add_device.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            JSONObject jObj = new JSONObject(response);

                            // getInt throws JSONException if success is absent or not numeric, and
                            // the catch below only logs it; only a success value equal to 1 stores
                            // the token.
                            int success = jObj.getInt("success");

                            if (success == 1) {

                                shared.setToken(token);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends these as a form-encoded POST body; device is always the string 1.
                Map<String, String> params = new HashMap<String, String>();

                params.put("token", token);
                params.put("device", "1");
                return params;
            }

        };
        // adding request to request queue
        str.setRetryPolicy(policy);
        // Sent asynchronously through the app-wide queue; both listeners run later on the main
        // thread.
        AppController.getInstance().addToRequestQueue(str);
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String title, String messageBody,int type_id,final String id,String image) {

        // MediaPlayer.create returns null if the sound cannot be prepared. In that case start()
        // throws before any notification is built. The previous player is released before it is
        // replaced on each message.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(MyFirebaseMessagingService.this, R.raw.notification_sound);
        mediaPlayer.start();

        Intent intent;
        Shared shared = new Shared(this);

        // Every received message increments a persisted counter by one, so a stored 4 becomes 5;
        // nothing here resets it.
        int count = shared.getNotifocationTotalValue();

        count = count+1;
        shared.setNotifocationTotalValue(count);

        // Routing by type: 1 opens the order view with order_id when logged in, otherwise
        // MainActivity with the same extra; 2 and 4 open product details with prod_id; 3 opens
        // MainActivity; any other value, including the 0 from parseType, opens the dashboard when
        // logged in and MainActivity otherwise.
        if (type_id == 1)
        {


            if (!shared.isLoggedIn())
            {
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("order_id", id);
            } else
            {
                intent = new Intent(this, ViewOrderActivity.class);
                intent.putExtra("order_id", id);


            }


        } else if (type_id == 2) {
            intent = new Intent(this, ProductDetailActivity.class);
            intent.putExtra("prod_id", id);

        }

        else if (type_id == 3)

        {
            intent = new Intent(this, MainActivity.class);

        }

        else if (type_id == 4){
            intent = new Intent(this, ProductDetailActivity.class);
            intent.putExtra("prod_id", id);

        }
        else {
            if (!shared.isLoggedIn())

            {
                intent = new Intent(this, MainActivity.class);
            }

            else
            {

                intent = new Intent(this, DashboardActivity.class);
            }

        }

        // Added to every target; CLEAR_TOP reuses an existing instance of the target activity in
        // the task by finishing the activities above it.
        intent.putExtra("isFlagBackMaintain",true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        // Request code 0 with FLAG_CANCEL_CURRENT cancels the pending intent of the previous
        // notification, so only the newest tap target stays valid, and FLAG_ONE_SHOT lets it fire
        // once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT);

        String channelId = getString(R.string.default_notification_channel_id);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.notification_image)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(),R.drawable.logo))
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))

                        .setContentIntent(pendingIntent);
        // image is never null here because the caller maps a missing or zero-length field to an
        // empty string; Picasso's get() downloads synchronously on the calling thread, and on
        // IOException the notification keeps the big-text style set above.
        if(!image.equalsIgnoreCase("")){
            try {
                Bitmap bitmap = Picasso.with(this).load(image).get();
                // Replaces the big-text style, so an expanded picture notification no longer shows
                // the full message text.
                notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build();

            // Create the notification channel
            String name = "NOTIFICATION_CHANNEL_NAME";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // Creating a channel whose id already exists does not change its importance or
            // vibration, so these settings take effect only the first time the channel is made.
            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
            mChannel.enableLights(false);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            // Alternating wait and vibrate durations in milliseconds, starting with a 100 ms delay
            // before the first vibration.
            long[] pattern = {100,200,300,400,500,400,300,200,400};
            mChannel.setVibrationPattern(pattern);
            notificationBuilder.setChannelId(channelId);

            notificationManager.createNotificationChannel(mChannel);
        }


        // A fixed id of 0 means each new message replaces the notification already shown rather
        // than adding another.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
