/*
 * Tests the customer's order screens reached from the dashboard's My Orders entry, and holds
 * helpers that OrderDetailTest reuses. dashboard sets server switches and logs in, and myOrders
 * follows the entry to the list screen that DELIVERY_ON_OFF selects. row scrolls a RecyclerView
 * item into view, and choose plus galleryResult answer the photo chooser and the gallery pick.
 * post reads server state back, so each test checks both the screen and the stored order.
 */
package com.rentevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.rentevel.Activity.DashboardActivity;
import com.rentevel.Activity.DeliveryMyOrderActivity;
import com.rentevel.Activity.LiveTrackingActivity;
import com.rentevel.Activity.MyOrderActivity;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import javax.imageio.ImageIO;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My orders from the dashboard's entry: the list or the delivery list, cancelling, live tracking. Shared helpers. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest extends AppTest {

    /** The app's start with the given switches, then the customer's login: the dashboard. */
    static DashboardActivity dashboard(String... settings) throws Exception {
        // settings are key-value pairs taken two at a time, so their count must be even; each pair
        // is set on the server before the app starts.
        for (int i = 0; i < settings.length; i += 2) startServer().setting(settings[i], settings[i + 1]);
        return open(DashboardActivity.class, start("9876543210", "asha1234"));
    }

    /** The dashboard's My Orders entry: the list that DELIVERY_ON_OFF chooses. */
    static <T extends Activity> T myOrders(Class<T> cls, String... settings) throws Exception {
        DashboardActivity dash = dashboard(settings);
        dash.findViewById(R.id.txtMyOrders).performClick();
        Intent next = waitForStarted(dash, 2_000);
        // Fails early when the switch routed to the other list screen.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return open(cls, next);
    }

    /** The row at this position, scrolled into view and laid out. */
    static View row(RecyclerView rv, int pos) throws Exception {
        rv.scrollToPosition(pos);
        idle(100);
        // findViewHolderForAdapterPosition finds only bound items, hence the scroll and the short
        // idle for layout first. An unbound position gives null, and itemView then throws.
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Picks this option of the showing "Add Photo!" chooser. */
    static void choose(int option) {
        // The chooser is the latest dialog, an AppCompat AlertDialog with a list. option is a
        // child index in that list and is also passed as position and id.
        ListView items = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getChildAt(option), option, option);
    }

    /** Answers the screen's gallery pick with a photo (a small real PNG) behind a content Uri that its ContentResolver opens. */
    static void galleryResult(Activity a) throws Exception {
        Intent pick;
        // Started-for-result intents are taken in order until the ACTION_PICK one, skipping the
        // rest.
        do pick = shadowOf(a).getNextStartedActivityForResult().intent; while (!Intent.ACTION_PICK.equals(pick.getAction()));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x8 RGB PNG written with ImageIO gives the app real image bytes to decode.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
        // The resolver shadow serves fresh bytes each time the Uri is opened. The pick is then
        // answered with RESULT_OK and the Uri as data.
        shadowOf(a.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private static int colour(View v) {
        // The background must be a plain ColorDrawable; the stage buttons are compared with status
        // colours this way.
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    @Test
    public void listAndCancel() throws Exception {
        MyOrderActivity a = myOrders(MyOrderActivity.class);
        RecyclerView rv = a.findViewById(R.id.listview_myorder);
        // User 1 has two orders, and row 0 is the pending order 1002.
        assertEquals(2, rv.getAdapter().getItemCount());
        View pending = row(rv, 0);
        assertEquals("#1002", ((TextView) pending.findViewById(R.id.OrderID)).getText().toString());
        pending.findViewById(R.id.lblCancledOrderShowCanceled).performClick();
        assertTrue(dialogText(), dialogText().contains("Are you sure want to cancel order!"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming sends the cancel. The row then reads Cancelled, and the server stores status
        // 3 for the order.
        assertTrue(idleUntil(() -> dialogText().contains("Order cancelled"), 5_000));
        assertEquals("Cancelled", ((TextView) row(rv, 0).findViewById(R.id.lblOrderStatus)).getText().toString());
        JSONObject list = post("app_my_orders", "user_id", "1");
        assertEquals("3", list.getJSONArray("data").getJSONObject(0).getString("status_id"));
    }

    @Test
    public void deliveryStagesRefusedCancelAndLiveTracking() throws Exception {
        // With both switches on, the delivery list shows stage buttons and, once an order is
        // shipped, live tracking.
        DeliveryMyOrderActivity d = myOrders(DeliveryMyOrderActivity.class, "DELIVERY_ON_OFF", "1", "DEL_BOY_GEO_LOCATION", "1");
        View pending = row(d.findViewById(R.id.listview_myorder), 0);
        // A pending order marks the received stage in orange and has no tracking link; the
        // delivered order marks complete in green.
        assertEquals(d.getColor(R.color.orange), colour(pending.findViewById(R.id.btn_received)));
        assertEquals(View.GONE, pending.findViewById(R.id.layLiveTrack).getVisibility());
        assertEquals(d.getColor(R.color.green), colour(row(d.findViewById(R.id.listview_myorder), 1).findViewById(R.id.btn_complete)));

        // Vendor 2 ships the order after the list loaded, so the server refuses the app's cancel
        // that follows.
        post("app_vendor_order_update", "user_id", "2", "order_id", "1002", "status", "2"); // the vendor ships it meanwhile
        pending.findViewById(R.id.lblCancledOrderShowCanceled).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(() -> dialogText().contains("This order can no longer be cancelled"), 5_000));

        // Reopening the list loads fresh data: the shipped order marks out-for-delivery in blue,
        // hides cancel and offers live tracking.
        d = open(DeliveryMyOrderActivity.class, null);
        View shipped = row(d.findViewById(R.id.listview_myorder), 0);
        assertEquals(d.getColor(R.color.blue), colour(shipped.findViewById(R.id.btn_out_of_delivery)));
        assertEquals(View.GONE, shipped.findViewById(R.id.lblCancledOrderShowCanceled).getVisibility());
        shipped.findViewById(R.id.layLiveTrack).performClick();
        Intent next = waitForStarted(d, 2_000);
        assertEquals(LiveTrackingActivity.class.getName(), next.getComponent().getClassName());
        LiveTrackingActivity live = open(LiveTrackingActivity.class, next);
        // The tracking screen labels the delivery boy with the id passed in the intent.
        assertEquals("Delivery boy: " + next.getStringExtra("delivery_boy_id"), ((TextView) live.findViewById(R.id.txtDeliveryBoy)).getText().toString());
    }
}
