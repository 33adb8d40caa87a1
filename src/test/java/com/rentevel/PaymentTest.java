/*
 * Places an order through CheckoutTest.checkout, pays online with each gateway, and reads the
 * server's record of that order through lastOrder. For Razorpay it parses the JSON options carried
 * by the started intent and compares them with the order the server saved. For Paytm, the
 * preselected method, it polls until the order's status becomes TXN_FAILURE, then checks the
 * dialog and that no further screen starts.
 */
package com.rentevel;

import static com.rentevel.CartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.rentevel.Activity.CheckoutActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Online payment after the order is placed: Razorpay's own checkout opens with the server's order; Paytm's stand-in answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends AppTest {

    /**
     * Reads user 1's orders from app_my_orders and takes the first entry; the tests rely on it
     * being the order just placed.
     */
    static JSONObject lastOrder() throws Exception {
        return post("app_my_orders", "user_id", "1").getJSONArray("data").getJSONObject(0);
    }

    @Test
    public void razorpayOpensWithTheServersOrder() throws Exception {
        CheckoutActivity c = CheckoutTest.checkout();
        c.findViewById(R.id.radio_online_razorpay).performClick();
        assertEquals("₹ 764.00", text(c, R.id.txtFinalTotalDelivery)); // 734 + 40 shipping - 10 prepaid
        c.findViewById(R.id.btnProcessPay).performClick();
        Intent rzp = waitForStarted(c, 5_000);
        assertEquals("com.razorpay.CheckoutActivity", rzp.getComponent().getClassName());
        JSONObject order = lastOrder(), options = new JSONObject(rzp.getStringExtra("OPTIONS"));
        // The activity's static orderid must hold the id of the order the server saved.
        assertEquals(order.getString("id"), CheckoutActivity.orderid);
        assertEquals("order_stub" + order.getString("id"), options.getString("order_id"));
        assertEquals("rzp_test_stub0001", options.getString("key"));
        // The amount is in paise: 764.00 rupees × 100 = 76400.
        assertEquals(76400, options.getInt("amount"));
        assertEquals("764.00", order.getString("total_price"));
        assertEquals("razor", order.getString("pay_method"));
        assertEquals("unpaid", order.getString("pay_status"));
        // The stored cart total is reset to 0 once the order is placed, although the order is
        // still unpaid.
        assertEquals("0", new com.rentevel.Utils.Shared(c).getCartTotalValue());
    }

    @Test
    public void paytmFailureIsReportedAndTheOrderStaysUnpaid() throws Exception {
        CheckoutActivity c = CheckoutTest.checkout();
        c.findViewById(R.id.btnProcessPay).performClick(); // Paytm is the preselected method
        // The failure reaches the server asynchronously, so this polls for up to 10 s and treats a
        // failed request as not done yet; the asserts below check the final status.
        idleUntil(() -> {
            try {
                return lastOrder().getString("pay_status").equals("TXN_FAILURE");
            } catch (Exception e) {
                return false;
            }
        }, 10_000);
        JSONObject order = lastOrder();
        assertEquals("paytm", order.getString("pay_method"));
        assertEquals("TXN_FAILURE", order.getString("pay_status"));
        assertEquals("0", order.getString("delivery_paid"));
        // The failure dialog must not offer Try Again.
        assertFalse(dialogText(), dialogText().contains("Try Again"));
        // No further activity is started after the failure.
        assertNull(shadowOf(c).getNextStartedActivity());
    }
}
