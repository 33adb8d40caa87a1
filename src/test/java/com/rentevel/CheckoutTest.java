/*
 * Runs the checkout screen against the stub server and checks the amounts it shows, the choices it
 * offers and the orders it sends. Each test seeds the customer's cart, or server settings, through
 * direct calls, reaches checkout through the cart's Checkout button, and waits in ready until the
 * screen's first answers have arrived. Clicks on rows, radios and dialogs change the totals, and
 * the test reads them back as text. Where an order is placed, the test then checks the newest
 * entry of app_my_orders against what the screen showed. Where the server refuses, the test checks
 * that the order count is unchanged. Server settings are reset before each test by AppTest, so a
 * setting changed in one test does not carry over.
 */
package com.rentevel;

import static com.rentevel.CartTest.list;
import static com.rentevel.CartTest.row;
import static com.rentevel.CartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rentevel.Activity.CheckoutActivity;
import com.rentevel.Activity.DashboardActivity;
import com.rentevel.Activity.PlaceOrderSuccessfullyActivity;
import com.rentevel.Activity.SelectAddressActivity;
import com.rentevel.Activity.ShoppingCartActivity;
import com.rentevel.Utils.Shared;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Checkout: address and delivery, shipping, pickup, slots, coupon, wallet, COD rules, the order checks, and a COD order. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends AppTest {

    /** Dress and chips (734.00) in the customer's cart, then the cart's Checkout. */
    static CheckoutActivity checkout() throws Exception {
        // Products 3 and 6 at 699.00 and 35.00 make the 734.00 that the totals below start from.
        CartTest.add("1", "", "3", 1);
        CartTest.add("1", "", "6", 1);
        ShoppingCartActivity cart = CartTest.openCart();
        cart.findViewById(R.id.btnCheckOut).performClick();
        // The intent the cart starts is opened as its own activity, so the screen gets the
        // cartTotal extra just as the app passes it.
        return ready(open(CheckoutActivity.class, waitForStarted(cart, 5_000)));
    }

    /** Lets the screen's first answers arrive: cart, slots, address and its pincode check, shipping, wallet. */
    static CheckoutActivity ready(CheckoutActivity c) throws Exception {
        // Each clause waits for a different first answer: the cart and slot lists get adapters,
        // the address fills the name, the loader animation hides, the shipping check writes its
        // message, and the wallet box gets its label.
        idleUntil(() -> list(c, R.id.listview_shopping_cart) != null && list(c, R.id.rv_delivery_time) != null && text(c, R.id.txtusername_pay).length() > 0
                && shown(c, R.id.animationView) == View.GONE && text(c, R.id.txtShippingError).length() > 0 && text(c, R.id.chkWallet).startsWith("Wallet"), 5_000);
        return c;
    }

    static int shown(android.app.Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void placeAnOrderByCashOnDelivery() throws Exception {
        CheckoutActivity c = checkout();
        assertEquals("Asha Rao", text(c, R.id.txtusername_pay));
        assertEquals("12 Hill Road,Mumbai, Maharashtra-400001", text(c, R.id.txtAddress));
        assertEquals("Free shipping on more than ₹ 999", text(c, R.id.free_shipping));
        assertEquals(View.VISIBLE, shown(c, R.id.lay_pickup));
        idleUntil(() -> list(c, R.id.checkout_storePickups) != null, 5_000);
        // One store is offered for pickup; the next test shows it is the Fort Store.
        assertEquals(1, list(c, R.id.checkout_storePickups).getItemCount());
        assertEquals(4, list(c, R.id.rv_delivery_date).getItemCount());
        // Row 1 of the dates is tapped, and its label is kept so it can be compared with the
        // delivery_date the order stores.
        row(c, R.id.rv_delivery_date, 1, 0).performClick();
        String date = text(row(c, R.id.rv_delivery_date, 1, R.id.txt_row_item_date));
        // Time row 2 is the 15:00-18:00 slot, as the order's delivery_time shows below.
        row(c, R.id.rv_delivery_time, 2, 0).performClick();
        assertEquals(View.VISIBLE, shown(c, R.id.radio_cash_on_delivery));
        c.findViewById(R.id.radio_cash_on_delivery).performClick();
        assertEquals("₹ 20.00", text(c, R.id.txttotalCODcheckout));
        // The 794.00 total is 734.00 for the cart plus the 20.00 COD fee plus 40.00 more for
        // delivery, which drops to 0.00 with pickup in the next test; the cart is below the 999
        // free-shipping mark.
        assertEquals("₹ 794.00", text(c, R.id.txtFinalTotalDelivery));

        c.findViewById(R.id.btnProcessPay).performClick();
        Intent next = waitForStarted(c, 5_000);
        assertEquals(PlaceOrderSuccessfullyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(dialogText(), dialogText().contains("Place order Successfully"));
        // A successful order empties the cart count kept in Shared, and the dashboard's badge then
        // hides.
        assertEquals("0", new Shared(c).getCartTotalValue());
        // The newest order is first in the server's answer, so index 0 is the one just placed.
        JSONObject order = post("app_my_orders", "user_id", "1").getJSONArray("data").getJSONObject(0);
        assertEquals("cod", order.getString("pay_method"));
        assertEquals("794.00", order.getString("total_price"));
        assertEquals(2, order.getJSONArray("products").length());
        assertEquals(date, order.getString("delivery_date"));
        assertEquals("15:00-18:00", order.getString("delivery_time"));

        PlaceOrderSuccessfullyActivity done = open(PlaceOrderSuccessfullyActivity.class, next);
        // Back from the success screen goes to the dashboard rather than to checkout.
        done.onBackPressed();
        DashboardActivity dash = open(DashboardActivity.class, waitForStarted(done, 5_000));
        assertEquals(View.GONE, dash.findViewById(R.id.cart_badge).getVisibility());
    }

    /** Enters a code in the coupon dialog, then runs the looper until the condition holds. */
    static Dialog coupon(CheckoutActivity c, String code, java.util.function.BooleanSupplier answered) throws Exception {
        // Each call opens a fresh coupon dialog, and latest dialog is that one only because it is
        // read right after the click.
        c.findViewById(R.id.btnApplyCoupan).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edt_coupancode)).setText(code);
        d.findViewById(R.id.btnSubmitRate).performClick();
        // Passing () -> true for a check the dialog makes on its own returns after one pass of the
        // looper, since no server answer is awaited.
        idleUntil(answered, 5_000);
        return d;
    }

    @Test
    public void couponWalletAndStorePickup() throws Exception {
        startServer().setting("AREA_PINCODE_ON_OFF", "1"); // the first address, loaded by checkout, has its area
        CheckoutActivity c = checkout();
        assertEquals("Fort Store", text(row(c, R.id.checkout_storePickups, 0, R.id.row_addresslistnew_tvName)));
        // Pickup swaps the payment choice: the pay-on-pickup radio appears and cash on delivery is
        // hidden.
        c.findViewById(R.id.chkPickup).performClick();
        assertEquals(View.VISIBLE, shown(c, R.id.radio_pay_on_pickup));
        assertEquals(View.GONE, shown(c, R.id.radio_cash_on_delivery));
        c.findViewById(R.id.radio_pay_on_pickup).performClick();
        // With pickup the shipping and COD charges both drop to 0.00, so the total equals the
        // cart's 734.00.
        idleUntil(() -> text(c, R.id.txttotalShippingcheckout).equals("₹ 0.00"), 5_000);
        assertEquals("₹ 0.00", text(c, R.id.txttotalCODcheckout));
        assertEquals("₹ 734.00", text(c, R.id.txtFinalTotalDelivery));

        Dialog d = coupon(c, "", () -> true);
        // An empty code is refused in the dialog itself, shown as the input's error and not as a
        // server message.
        assertEquals("Please enter valid coupon!", ((TextInputLayout) d.findViewById(R.id.input_coupancode)).getError());
        coupon(c, "WRONG10", () -> dialogText().contains("Invalid coupon code"));
        assertTrue(dialogText(), dialogText().contains("Invalid coupon code"));
        coupon(c, "SAVE10", () -> shown(c, R.id.lay_coupan_code) == View.VISIBLE);
        assertEquals("Coupon SAVE10 Applied!", text(c, R.id.txtCoupanMessage));
        // SAVE10 takes 10 percent of 734.00, which is 73.40, leaving 660.60.
        assertEquals("- ₹ 73.40", text(c, R.id.txtCoupanDiscount));
        assertEquals("₹ 660.60", text(c, R.id.txtFinalTotalDelivery));
        // Cancelling the coupon hides its row and restores the 734.00 total; the coupon is then
        // applied again so the order carries the discount.
        c.findViewById(R.id.imgCancel).performClick();
        assertEquals(View.GONE, shown(c, R.id.lay_coupan_code));
        assertEquals("₹ 734.00", text(c, R.id.txtFinalTotalDelivery));
        coupon(c, "SAVE10", () -> shown(c, R.id.lay_coupan_code) == View.VISIBLE);

        c.findViewById(R.id.chkWallet).performClick();
        // The wallet's 120.00 comes off after the discount: 660.60 minus 120.00 is 540.60.
        assertEquals("- ₹ 120.00", text(c, R.id.txtTotalWallet));
        assertEquals("₹ 540.60", text(c, R.id.txtFinalTotalDelivery));

        c.findViewById(R.id.btnProcessPay).performClick();
        assertEquals(PlaceOrderSuccessfullyActivity.class.getName(), waitForStarted(c, 5_000).getComponent().getClassName());
        JSONObject order = post("app_my_orders", "user_id", "1").getJSONArray("data").getJSONObject(0);
        assertEquals("540.60", order.getString("total_price"));
        assertEquals("73.40", order.getString("discoun_amt"));
        assertEquals("120.00", order.getString("wallet_price"));
        assertEquals("1", order.getString("store_pickup"));
        assertEquals("Fort Store", order.getJSONObject("store_location").getString("name"));
        // The order spends the whole 120.00 wallet balance, leaving 0.00.
        assertEquals("0.00", post("app_wallet", "user_id", "1").getString("wallet_balance"));
    }

    @Test
    public void deliveryOrderTotalAndSameDayRefusals() throws Exception {
        startServer().setting("SAME_DAY_ORDER", "1");
        startServer().setting("COD_LIMIT", "1000");
        CartTest.add("1", "", "8", 1);
        // An order placed straight through the server counts as the customer's order for today, so
        // the later COD order from the screen is refused under SAME_DAY_ORDER.
        assertEquals(1, post("app_order", "user_id", "1", "add_id", "1", "pay_method", "cod").getInt("success"));
        // This second address, with pincode 560001, is the one the screen loads first here; its
        // pincode check brings the refusal below.
        post("app_add_address", "user_id", "1", "fname", "Asha", "lname", "Rao", "address", "3 MG Road", "mobile", "9876543210", "pin_code", "560001");
        CheckoutActivity c = checkout();
        // The count is taken after the direct order, so the final check shows the screen added
        // none.
        int orders = post("app_my_orders", "user_id", "1").getJSONArray("data").length();
        idleUntil(() -> dialogText().contains("Delivery not available in your area!"), 5_000);
        assertTrue(dialogText(), dialogText().contains("Delivery not available in your area!"));
        assertEquals(View.GONE, shown(c, R.id.lay_pickup));
        assertEquals(View.GONE, shown(c, R.id.radio_cash_on_delivery));
        // Dismissing the refusal and pressing pay shows that pay is refused the same way while the
        // address is unserved.
        ShadowDialog.getLatestDialog().dismiss();
        c.findViewById(R.id.btnProcessPay).performClick();
        assertTrue(dialogText(), dialogText().contains("Delivery not available in your area!"));

        // Removing the dress leaves 35.00 of chips, below the 50.00 minimum order, so the limit
        // notice shows and pay is blocked.
        row(c, R.id.listview_shopping_cart, 0, R.id.imgremovecartitem).performClick();
        CartTest.confirm();
        idleUntil(() -> shown(c, R.id.lay_order_limit) == View.VISIBLE, 5_000);
        assertEquals("Sorry Order total must be more than ₹ 50.00", text(c, R.id.txt_order_limit));
        c.findViewById(R.id.btnProcessPay).performClick();
        assertTrue(dialogText(), dialogText().contains("Sorry Order total must be more than ₹ 50.00"));
        // A second packet of chips raises the cart to 70.00, which clears the minimum and hides
        // the notice.
        row(c, R.id.listview_shopping_cart, 0, R.id.cart_plus_img).performClick();
        idleUntil(() -> shown(c, R.id.lay_order_limit) == View.GONE, 5_000);

        c.findViewById(R.id.btnSelectAddresss).performClick();
        SelectAddressActivity select = open(SelectAddressActivity.class, waitForStarted(c, 5_000));
        idleUntil(() -> list(select, R.id.listview_multiple_address) != null, 5_000);
        // Row 1 of the address list is the Hill Road address with pincode 400001, which the
        // pincode check accepts.
        row(select, R.id.listview_multiple_address, 1, 0).performClick();
        select.findViewById(R.id.btnSelectAddress).performClick();
        // Choosing an address starts a new checkout screen, so the rest of the test reads c2 and
        // not c.
        CheckoutActivity c2 = ready(open(CheckoutActivity.class, waitForStarted(select, 5_000)));
        assertEquals("12 Hill Road,Mumbai, Maharashtra-400001", text(c2, R.id.txtAddress));
        assertEquals("₹ 100.00", text(c2, R.id.txtFinalTotalDelivery));
        c2.findViewById(R.id.btnProcessPay).performClick();
        idleUntil(() -> dialogText().contains("single day"), 5_000);
        // The same-day rule is checked by the server only when paying, and the pay button stays
        // visible for another try.
        assertTrue(dialogText(), dialogText().contains("You can't place more then 1 order on single day...!"));
        assertEquals(View.VISIBLE, shown(c2, R.id.btnProcessPay));
        assertEquals(orders, post("app_my_orders", "user_id", "1").getJSONArray("data").length());
    }
}
