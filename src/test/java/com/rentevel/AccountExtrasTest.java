/*
 * Robolectric tests of dashboard extras. The first checks that the notification badge shows the
 * unread count kept in Shared, and that it hides once the notification screen has cleared that
 * count. The second checks that each account-tab row starts the expected intent, including the
 * rate-us fallback when no app handles market: links. Launch, tap, open and idle helpers are
 * inherited from StartedAppTest.
 */
package com.rentevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;
import com.rentevel.Activity.DashboardActivity;
import com.rentevel.Activity.NotificationActivity;
import com.rentevel.Activity.ScanActivity;
import com.rentevel.Activity.UnemployeedJobActivity;
import com.rentevel.Utils.Shared;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AccountExtrasTest extends StartedAppTest {

    @Test
    public void toolbarOpensNotificationsWhichClearTheUnreadCount() throws Exception {
        new Shared(RuntimeEnvironment.getApplication()).setNotifocationTotalValue(2); // as MyFirebaseMessagingService counts two pushes
        ActivityController<DashboardActivity> c = Robolectric.buildActivity(DashboardActivity.class, start(null, null)).setup();
        // Lets the dashboard finish binding the badge before its text is read.
        idle(500);
        TextView badge = c.get().findViewById(R.id.notification_badge);
        assertEquals("2", badge.getText().toString());
        // Pauses the dashboard as leaving it would, so the later resume gets a chance to refresh
        // the badge.
        c.pause();
        // Taps the badge's parent view; the intent this starts must open NotificationActivity.
        NotificationActivity n = open(NotificationActivity.class, tap((View) badge.getParent()));
        assertEquals("You have 2 new notification(s).", ((TextView) n.findViewById(R.id.txtMessage)).getText().toString());
        c.resume();
        idle(300);
        // Visiting the notification screen cleared the stored count, so the resumed dashboard
        // hides the badge.
        assertEquals(View.GONE, ((View) c.get().findViewById(R.id.notification_badge)).getVisibility());
    }

    @Test
    public void accountRowsOpenScanJobsRateUsHelpLineAndShare() throws Exception {
        View tab = accountTab(dashboard("9876543210", "asha1234"));
        assertEquals(ScanActivity.class.getName(), tap(tab.findViewById(R.id.btn_qr_code)).getComponent().getClassName());
        assertEquals(UnemployeedJobActivity.class.getName(), tap(tab.findViewById(R.id.llUserUnemployedJob)).getComponent().getClassName());

        // By default activities are not checked for resolution, so rate us uses the market: link
        // directly.
        assertEquals("market://details?id=com.rentevel", tap(tab.findViewById(R.id.llUserGuestRateus)).getDataString());
        assertEquals("Help Line \u2022 919000000001", ((TextView) tab.findViewById(R.id.txt_help_line)).getText().toString());
        assertEquals("http://api.whatsapp.com/send?phone=919000000001", tap(tab.findViewById(R.id.llUserGuestHelpline)).getDataString());
        // Share wraps its ACTION_SEND intent in a chooser, so the real intent is the chooser's
        // EXTRA_INTENT.
        Intent share = tap(tab.findViewById(R.id.llUserGuestShare)).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.rentevel"));

        // without an app for market: links, rate us falls back to the Play website
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Registers an activity that handles only http VIEW intents. market: still resolves to
        // nothing, while the web fallback now has a target.
        ComponentName browser = new ComponentName("com.example.browser", "Browser");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);
        assertEquals("http://play.google.com/", tap(tab.findViewById(R.id.llUserGuestRateus)).getDataString());
    }
}
