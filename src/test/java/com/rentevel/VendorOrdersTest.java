/*
 * Exercises the vendor side of orders on Robolectric: a return request is first posted straight to
 * the backend, then the vendor logs in and opens customer orders from the account tab. An order
 * status and then a single line's status are changed through a selection sheet, and each change is
 * checked both on screen and in the backend's app_vendor_orders reply. setStatus drives the sheet:
 * it taps a status label, taps a choice in the newest dialog, and waits for the label to show it.
 */
package com.rentevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.rentevel.Activity.CustomerOrderActivity;
import com.rentevel.Activity.ViewCustomerOrderActivity;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VendorOrdersTest extends StartedAppTest {

    /** Picks a status in the sheet that the label opens, and waits until the label shows it. */
    private static void setStatus(View label, int choice, String name) throws Exception {
        label.performClick();
        // The short idle lets the sheet open, so that getLatestDialog returns the sheet and not an
        // earlier dialog.
        idle(200);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(choice).performClick();
        // The wait is capped at 5000; assertTrue fails if the label never shows the expected name
        // within it.
        assertTrue(idleUntil(() -> ((TextView) label).getText().toString().equals(name), 5_000));
    }

    @Test
    public void vendorChangesAnOrderAndALineStatusAndTheListFollows() throws Exception {
        // the customer has asked to return the vendor's line of order 1001
        post("app_return", "oid", "1001", "uid", "1", "prod_id", "3", "subject", "Too small", "message", "Please take it back");
        View tab = accountTab(dashboard("9123456780", "vikram1234"));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.llUserLoginCustomerOrders).getVisibility());
        CustomerOrderActivity orders = open(CustomerOrderActivity.class, tap(tab.findViewById(R.id.llUserLoginCustomerOrders)));
        RecyclerView list = orders.findViewById(R.id.listview_customer_order);
        // Two orders are listed, and #1002 comes first, so the other row at index 1 is the order
        // the return was posted against.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("#1002", ((TextView) list.getChildAt(0).findViewById(R.id.txtorderNo)).getText().toString());

        ViewCustomerOrderActivity order = open(ViewCustomerOrderActivity.class, tap(list.getChildAt(0)));
        setStatus(order.findViewById(R.id.lblOrderStatus), R.id.status_shipped, "Shipped");
        idle(300);
        // The list row changes as well, without the list being reopened.
        assertEquals("Shipped", ((TextView) list.getChildAt(0).findViewById(R.id.lblOrderStatus)).getText().toString());
        JSONArray held = post("app_vendor_orders", "user_id", "2").getJSONArray("data");
        // The backend copy follows too: the first of user 2's vendor orders now has the status
        // name Shipped.
        assertEquals("Shipped", held.getJSONObject(0).getString("vem_order_status_name"));

        order = open(ViewCustomerOrderActivity.class, tap(list.getChildAt(1)));
        // This order has no order-level status label, so the status is set on its line instead.
        assertEquals(View.GONE, order.findViewById(R.id.lblOrderStatus).getVisibility());
        View line = ((RecyclerView) order.findViewById(R.id.listview_vieworder)).getChildAt(0);
        line.findViewById(R.id.btn_inq_new).performClick();
        // The inquiry button shows a dialog with the return request's subject.
        assertTrue(idleUntil(() -> dialogText().contains("Too small"), 5_000));
        ShadowDialog.getLatestDialog().dismiss();
        setStatus(line.findViewById(R.id.lblOrderStatus), R.id.status_cancelled, "Cancelled");
        // Cancelled is stored as vendor_status_id "4" on the first product of the second order.
        assertEquals("4", post("app_vendor_orders", "user_id", "2").getJSONArray("data").getJSONObject(1)
                .getJSONArray("products").getJSONObject(0).getString("vendor_status_id"));
    }
}
