/*
 * Builds data messages as Firebase would and hands them straight to MyFirebaseMessagingService,
 * then reads the posted notification through Robolectric's notification shadow and unwraps the
 * intent its tap would fire. The routing test runs in two phases, first logged out and then after
 * logging in through the login screen a push opened, so the same message types are checked in both
 * states. It ends by checking the dashboard badge and that WorkManager work tagged with MyWorker
 * finished for each delivery. A separate test gives the service a new token and polls the test
 * server's store until it holds it.
 */
package com.rentevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import com.google.firebase.messaging.RemoteMessage;
import com.rentevel.Activity.DashboardActivity;
import com.rentevel.Activity.ViewOrderActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** Push messages handed to the app's FCM service as Firebase would, and the token it registers. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends StartedAppTest {

    /** Delivers a data message and returns the intent its notification's tap opens. */
    private static Intent push(String type, String id) throws Exception {
        // Keys title, msg, type and id form the data payload; msg differs per type so the text
        // check can tell the deliveries apart.
        Bundle b = new Bundle();
        b.putString("title", "Hello");
        b.putString("msg", "News " + type);
        b.putString("type", type);
        b.putString("id", id);
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(b));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted under id 0, so every delivery is expected to use that id,
        // and the check sees the latest one.
        Notification n = shadowOf(nm).getNotification(0);
        assertEquals("News " + type, n.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent unwraps the PendingIntent to the Intent it was built from.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    private static String target(Intent i) {
        // An absent extra prints as null, so type "1" with id 1001 gives ".MainActivity 1001
        // null".
        return i.getComponent().getShortClassName() + " " + i.getStringExtra("order_id") + " " + i.getStringExtra("prod_id");
    }

    @Test
    public void eachTypeOpensItsScreenAndCountsTheBadge() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // Every sound source gets empty media info, so a MediaPlayer can prepare under
        // Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo());
        assertEquals(".MainActivity 1001 null", target(push("1", "1001")));
        assertEquals(".MainActivity null null", target(push("3", "")));
        assertEquals(".MainActivity null null", target(push("5", "")));
        assertEquals(".Activity.ProductDetailActivity null 2", target(push("4", "2")));
        // The login screen opened from a type 1 push moves on to the order view once the login
        // succeeds.
        MainActivity login = open(MainActivity.class, push("1", "1001"));
        login.edt_username.setText("9876543210");
        login.edt_password_for_login.setText("asha1234");
        login.btnlogin.performClick();
        assertEquals(ViewOrderActivity.class.getName(), waitForStarted(login, 5_000).getComponent().getClassName());
        // Now logged in, types 1, 2 and 5 lead to the order, the product and the dashboard instead
        // of the login screen.
        assertEquals(".Activity.ViewOrderActivity 1001 null", target(push("1", "1001")));
        assertEquals(".Activity.ProductDetailActivity null 7", target(push("2", "7")));
        assertEquals(".Activity.DashboardActivity null null", target(push("5", "")));
        // Eight messages were delivered above, and the badge is expected to show that count.
        assertEquals("8", text(open(DashboardActivity.class, null), R.id.notification_badge));
        WorkManager wm = WorkManager.getInstance(ctx);
        assertTrue(idleUntil(() -> {
            try {
                // get() waits on the future, and its checked exceptions are rethrown unchecked.
                List<WorkInfo> work = wm.getWorkInfosByTag(MyWorker.class.getName()).get();
                // There must be eight items tagged with MyWorker, one per delivery, and all must
                // have succeeded.
                return work.size() == 8 && work.stream().allMatch(w -> w.getState() == WorkInfo.State.SUCCEEDED);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 10_000));
    }

    @Test
    public void aMessageWithoutATypeStillNotifies() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo());
        assertEquals(".MainActivity null null", target(push(null, "")));
    }

    @Test
    public void newTokenIsRegisteredAndStored() throws Exception {
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("tok-42");
        assertEquals("tok-42", shared().getToken());
        Object store = ReflectionHelpers.getField(startServer(), "store");
        // The server stores the token only after the app sends it, so its store is polled for the
        // JSON pair.
        assertTrue(idleUntil(() -> ReflectionHelpers.getField(store, "db").toString().contains("\"token\":\"tok-42\""), 5_000));
    }
}
