package com.rentevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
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
        CartTest.add("1", "", "3", 1);
        CartTest.add("1", "", "6", 1);
        ShoppingCartActivity cart = CartTest.openCart();
        cart.findViewById(R.id.btnCheckOut).performClick();
        CheckoutActivity c = open(CheckoutActivity.class, waitForStarted(cart, 5_000));
        idleUntil(() -> text(c, R.id.txttotalShippingcheckout).equals("₹ 40.00") && ((RecyclerView) c.findViewById(R.id.rv_delivery_time)).getAdapter() != null, 5_000);
        return c;
    }

    static String text(android.app.Activity a, int id) {
        return text(a.findViewById(id));
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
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
        assertEquals(1, ((RecyclerView) c.findViewById(R.id.checkout_storePickups)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) c.findViewById(R.id.rv_delivery_date)).getAdapter().getItemCount());
        row(c, R.id.rv_delivery_date, 1, 0).performClick();
        String date = text(row(c, R.id.rv_delivery_date, 1, R.id.txt_row_item_date));
        row(c, R.id.rv_delivery_time, 2, 0).performClick();
        assertEquals(View.VISIBLE, shown(c, R.id.radio_cash_on_delivery));
        c.findViewById(R.id.radio_cash_on_delivery).performClick();
        assertEquals("₹ 20.00", text(c, R.id.txttotalCODcheckout));
        assertEquals("₹ 794.00", text(c, R.id.txtFinalTotalDelivery));

        c.findViewById(R.id.btnProcessPay).performClick();
        Intent next = waitForStarted(c, 5_000);
        assertEquals(PlaceOrderSuccessfullyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(dialogText(), dialogText().contains("Place order Successfully"));
        assertEquals("0", new Shared(c).getCartTotalValue());
        JSONObject order = post("app_my_orders", "user_id", "1").getJSONArray("data").getJSONObject(0);
        assertEquals("cod", order.getString("pay_method"));
        assertEquals("794.00", order.getString("total_price"));
        assertEquals(2, order.getJSONArray("products").length());
        assertEquals(date, order.getString("delivery_date"));
        assertEquals("15:00-18:00", order.getString("delivery_time"));

        PlaceOrderSuccessfullyActivity done = open(PlaceOrderSuccessfullyActivity.class, next);
        done.onBackPressed();
        DashboardActivity dash = open(DashboardActivity.class, waitForStarted(done, 5_000));
        assertEquals(View.GONE, dash.findViewById(R.id.cart_badge).getVisibility());
    }

    static Dialog coupon(CheckoutActivity c, String code) throws Exception {
        c.findViewById(R.id.btnApplyCoupan).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edt_coupancode)).setText(code);
        d.findViewById(R.id.btnSubmitRate).performClick();
        idle(500);
        return d;
    }

    static View row(CheckoutActivity c, int list, int i, int id) {
        RecyclerView rv = c.findViewById(list);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        View v = rv.findViewHolderForAdapterPosition(i).itemView;
        return id == 0 ? v : v.findViewById(id);
    }

    @Test
    public void couponWalletAndStorePickup() throws Exception {
        startServer().setting("AREA_PINCODE_ON_OFF", "1"); // the first address, loaded by checkout, has its area
        CheckoutActivity c = checkout();
        assertEquals("Fort Store", ((TextView) row(c, R.id.checkout_storePickups, 0, R.id.row_addresslistnew_tvName)).getText().toString());
        c.findViewById(R.id.chkPickup).performClick();
        assertEquals(View.VISIBLE, shown(c, R.id.radio_pay_on_pickup));
        assertEquals(View.GONE, shown(c, R.id.radio_cash_on_delivery));
        c.findViewById(R.id.radio_pay_on_pickup).performClick();
        idleUntil(() -> text(c, R.id.txttotalShippingcheckout).equals("₹ 0.00"), 5_000);
        assertEquals("₹ 0.00", text(c, R.id.txttotalCODcheckout));
        assertEquals("₹ 734.00", text(c, R.id.txtFinalTotalDelivery));

        Dialog d = coupon(c, "");
        assertEquals("Please enter valid coupon!", ((TextInputLayout) d.findViewById(R.id.input_coupancode)).getError());
        coupon(c, "WRONG10");
        assertTrue(dialogText(), dialogText().contains("Invalid coupon code"));
        coupon(c, "SAVE10");
        assertEquals("Coupon SAVE10 Applied!", text(c, R.id.txtCoupanMessage));
        assertEquals("- ₹ 73.40", text(c, R.id.txtCoupanDiscount));
        assertEquals("₹ 660.60", text(c, R.id.txtFinalTotalDelivery));
        c.findViewById(R.id.imgCancel).performClick();
        assertEquals(View.GONE, shown(c, R.id.lay_coupan_code));
        assertEquals("₹ 734.00", text(c, R.id.txtFinalTotalDelivery));
        coupon(c, "SAVE10");

        c.findViewById(R.id.chkWallet).performClick();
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
        assertEquals("0.00", post("app_wallet", "user_id", "1").getString("wallet_balance"));
    }

    @Test
    public void deliveryOrderTotalAndSameDayRefusals() throws Exception {
        startServer().setting("SAME_DAY_ORDER", "1");
        startServer().setting("COD_LIMIT", "1000");
        CartTest.add("1", "", "8", 1);
        assertEquals(1, post("app_order", "user_id", "1", "add_id", "1", "pay_method", "cod").getInt("success"));
        post("app_add_address", "user_id", "1", "fname", "Asha", "lname", "Rao", "address", "3 MG Road", "mobile", "9876543210", "pin_code", "560001");
        CheckoutActivity c = checkout();
        int orders = post("app_my_orders", "user_id", "1").getJSONArray("data").length();
        assertTrue(dialogText(), dialogText().contains("Delivery not available in your area!"));
        assertEquals(View.GONE, shown(c, R.id.lay_pickup));
        assertEquals(View.GONE, shown(c, R.id.radio_cash_on_delivery));
        ShadowDialog.getLatestDialog().dismiss();
        c.findViewById(R.id.btnProcessPay).performClick();
        assertTrue(dialogText(), dialogText().contains("Delivery not available in your area!"));

        row(c, R.id.listview_shopping_cart, 0, R.id.imgremovecartitem).performClick();
        CartTest.confirm();
        idleUntil(() -> shown(c, R.id.lay_order_limit) == View.VISIBLE, 5_000);
        assertEquals("Sorry Order total must be more than ₹ 50.00", text(c, R.id.txt_order_limit));
        c.findViewById(R.id.btnProcessPay).performClick();
        assertTrue(dialogText(), dialogText().contains("Sorry Order total must be more than ₹ 50.00"));
        row(c, R.id.listview_shopping_cart, 0, R.id.cart_plus_img).performClick();
        idleUntil(() -> shown(c, R.id.lay_order_limit) == View.GONE, 5_000);

        c.findViewById(R.id.btnSelectAddresss).performClick();
        SelectAddressActivity select = open(SelectAddressActivity.class, waitForStarted(c, 5_000));
        AddressTest.tap(select, R.id.listview_multiple_address, 1, 0);
        select.findViewById(R.id.btnSelectAddress).performClick();
        CheckoutActivity c2 = open(CheckoutActivity.class, waitForStarted(select, 5_000));
        assertEquals("12 Hill Road,Mumbai, Maharashtra-400001", text(c2, R.id.txtAddress));
        assertEquals("₹ 100.00", text(c2, R.id.txtFinalTotalDelivery));
        c2.findViewById(R.id.btnProcessPay).performClick();
        idleUntil(() -> dialogText().contains("single day"), 5_000);
        assertTrue(dialogText(), dialogText().contains("You can't place more then 1 order on single day...!"));
        assertEquals(orders, post("app_my_orders", "user_id", "1").getJSONArray("data").length());
    }
}
