/*
 * Drives the cart screen end to end against the stub server, seeding carts and stock through
 * direct server calls and then checking what the screen shows against what the server holds. The
 * static helpers (add, buy, openCart, lines, list, row, text, confirm) are also used by
 * CheckoutTest. A test first writes to the server, then logs in so that the login opens the cart,
 * then clicks rows and buttons and waits on the looper for the server's answers. The row order on
 * screen matches the order of lines in the server's answer, so a list position and a JSON index
 * name the same line.
 */
package com.rentevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.rentevel.Activity.ActivityRegistration;
import com.rentevel.Activity.CheckoutActivity;
import com.rentevel.Activity.DashboardActivity;
import com.rentevel.Activity.ShoppingCartActivity;
import com.rentevel.Utils.Shared;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The cart: its lines and totals, quantities, delete, the stock check on Checkout, and a guest's Checkout. */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends AppTest {

    /**
     * The cart is sent as a JSON array of one line, with both prod_id and qty passed as strings;
     * user id "0" with a token is how the guest test adds to a guest cart.
     */
    static void add(String uid, String token, String prod, int qty) throws Exception {
        post("app_add_cart", "user_id", uid, "token", token, "cart_product", "[{\"prod_id\":\"" + prod + "\",\"qty\":\"" + qty + "\"}]");
    }

    /** Another customer (the vendor's account) buys qty of a product, leaving less in stock. */
    static void buy(String prod, int qty) throws Exception {
        // User "2" needs an address before it can order, and the order names that address by the
        // id the server returns in data.id.
        String add = post("app_add_address", "user_id", "2", "fname", "Vikram", "address", "5 Lake Road", "mobile", "9123456780",
                "pin_code", "400002").getJSONObject("data").getString("id");
        // The token is left empty here, just as it is for user "1", so the cart is keyed only by
        // user id.
        add("2", "", prod, qty);
        // The tests rely on this order succeeding, since only a placed order leaves less in stock
        // for the cart's own stock check.
        assertEquals(1, post("app_order", "user_id", "2", "add_id", add, "pay_method", "cod").getInt("success"));
    }

    /** The splash, then the customer's login, which opens the cart as the user has one. */
    static ShoppingCartActivity openCart() throws Exception {
        // The customer already has cart lines, so logging in opens ShoppingCartActivity rather
        // than the dashboard, and the assertion fails fast if it does not.
        Intent next = start("9876543210", "asha1234");
        assertEquals(ShoppingCartActivity.class.getName(), next.getComponent().getClassName());
        ShoppingCartActivity cart = open(ShoppingCartActivity.class, next);
        // The expected row count is taken from the server before waiting, so the wait ends only
        // once the adapter has all of the server's lines.
        int n = lines().length();
        idleUntil(() -> list(cart, R.id.listShoopingCart) != null && list(cart, R.id.listShoopingCart).getItemCount() == n, 5_000);
        return cart;
    }

    /**
     * Any failure of the call gives an empty array instead of an exception, so this can sit inside
     * idleUntil conditions, which cannot throw checked exceptions.
     */
    static JSONArray lines() {
        try {
            return post("app_my_cart", "user_id", "1").getJSONArray("data");
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    /**
     * Returns null while the screen has not yet set an adapter on that RecyclerView, which is why
     * callers test it against null before counting.
     */
    static RecyclerView.Adapter<?> list(Activity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter();
    }

    /** A view of a list's row i (its id, or the row itself for 0), laid out as on screen. */
    static View row(Activity a, int list, int i, int id) {
        RecyclerView rv = a.findViewById(list);
        // Without a measure and layout pass under Robolectric the RecyclerView creates no view
        // holders, and findViewHolderForAdapterPosition would return null.
        rv.measure(0, 0);
        // The 5000-pixel height is meant to lay out enough rows for the deepest index the tests
        // use, which is row 4 of five.
        rv.layout(0, 0, 1000, 5000);
        View v = rv.findViewHolderForAdapterPosition(i).itemView;
        return id == 0 ? v : v.findViewById(id);
    }

    static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Takes the latest dialog to be an AlertDialog and clicks its positive button, so it must
     * follow the click that opened the confirmation.
     */
    static void confirm() throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void linesWithTotalsThenQuantityDeleteAndCheckout() throws Exception {
        // Five products at quantity 1, added in the order the rows then appear: product 3 is row 0
        // (Summer Dress) and product 6 is row 1.
        for (String p : new String[]{"3", "6", "7", "8", "4"}) add("1", "", p, 1);
        ShoppingCartActivity cart = openCart();
        Shared shared = new Shared(cart);
        assertEquals(5, list(cart, R.id.listShoopingCart).getItemCount()); // two pages of four
        assertEquals("3282.00", shared.getTotalprice());
        assertEquals("Summer Dress", text(row(cart, R.id.listShoopingCart, 0, R.id.txtshowaddtocartproname)));
        // Row 4 (product 4) is checked as well because it is the last of the five rows.
        assertEquals("₹ 300.00", text(row(cart, R.id.listShoopingCart, 4, R.id.txtSellingPrice)));

        row(cart, R.id.listShoopingCart, 1, R.id.cart_plus_img).performClick();
        // The plus click changes the total from 3282.00 to 3317.00, which shows that row 1's
        // product costs 35.00.
        idleUntil(() -> "3317.00".equals(shared.getTotalprice()), 5_000);
        assertEquals("2", lines().getJSONObject(1).getString("qty"));
        assertEquals("2", text(row(cart, R.id.listShoopingCart, 1, R.id.txtSetQty)));

        // The dress in row 0 costs 699.00, so after the delete the total falls from 3317.00 to
        // 2618.00 and four lines are left.
        row(cart, R.id.listShoopingCart, 0, R.id.imgremovecartitem).performClick();
        assertTrue(dialogText(), dialogText().contains("Are you sure want to delete this cart item!"));
        confirm();
        idleUntil(() -> list(cart, R.id.listShoopingCart).getItemCount() == 4, 5_000);
        assertEquals(4, lines().length());
        assertEquals("2618.00", shared.getTotalprice());
        assertEquals("4", shared.getCartTotalValue());

        cart.findViewById(R.id.btnCheckOut).performClick();
        Intent next = waitForStarted(cart, 5_000);
        assertEquals(CheckoutActivity.class.getName(), next.getComponent().getClassName());
        // The cart hands its total on to checkout as a string extra, in the same format that
        // Shared keeps.
        assertEquals("2618.00", next.getStringExtra("cartTotal"));
    }

    @Test
    public void quantityStaysAboveZeroAndCheckoutChecksTheStock() throws Exception {
        add("1", "", "3", 1);
        add("1", "", "7", 3);
        // After these two purchases the stock check reports the dress as out of stock and leaves
        // only 2 of product 7, the Bluetooth Speaker, against the 3 in the cart.
        buy("3", 12);
        buy("7", 3);
        ShoppingCartActivity cart = openCart();

        // At quantity 1 the minus is refused with a dialog, and the server's line keeps qty "1",
        // so the quantity never reaches zero.
        row(cart, R.id.listShoopingCart, 0, R.id.cart_minus_img).performClick();
        assertTrue(dialogText(), dialogText().contains("Select valid quantity!"));
        assertEquals("1", lines().getJSONObject(0).getString("qty"));

        cart.findViewById(R.id.btnCheckOut).performClick();
        idleUntil(() -> dialogText().contains("Products"), 5_000);
        assertTrue(dialogText(), dialogText().contains("Products Summer Dress are out of stock and Bluetooth Speaker only 2 Only available in stock."));

        // With the dress removed, only the speaker's shortfall is left, and the wording changes to
        // "left in stock"; Checkout still starts no activity.
        row(cart, R.id.listShoopingCart, 0, R.id.imgremovecartitem).performClick();
        confirm();
        idleUntil(() -> list(cart, R.id.listShoopingCart).getItemCount() == 1, 5_000);
        cart.findViewById(R.id.btnCheckOut).performClick();
        idleUntil(() -> dialogText().contains("left in stock"), 5_000);
        assertTrue(dialogText(), dialogText().contains("Products Bluetooth Speaker only 2 left in stock."));
        assertEquals(null, shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void aGuestsCheckoutLeadsToRegistration() throws Exception {
        DashboardActivity dash = open(DashboardActivity.class, start());
        // A guest has user id "0" and is told apart by the token the app stored during the splash.
        add("0", new Shared(dash).getToken(), "6", 2);
        shadowOf(dash).clickMenuItem(R.id.action_cart);
        ShoppingCartActivity cart = open(ShoppingCartActivity.class, waitForStarted(dash, 5_000));
        idleUntil(() -> list(cart, R.id.listShoopingCart) != null, 5_000);
        // Two of product 6 at 35.00 each make 70.00.
        assertEquals("70.00", new Shared(cart).getTotalprice());
        cart.findViewById(R.id.btnCheckOut).performClick();
        Intent next = waitForStarted(cart, 5_000);
        assertEquals(ActivityRegistration.class.getName(), next.getComponent().getClassName());
        assertEquals("cart", next.getStringExtra("from_page"));
    }
}
