/*
 * Covers the wishlist heart on the product page and the wishlist tab of the dashboard. Each step
 * is checked against both the dialog shown and the backend list that app_wishlist returns for user
 * 1. The detail, tap and view helpers come from ProductDetailTest. In their selectors a leading #
 * names a view id, and other text matches the text a view shows. User 1 starts with one item,
 * Bluetooth Speaker; Summer Dress is product 3.
 */
package com.rentevel;

import static com.rentevel.ProductDetailTest.detail;
import static com.rentevel.ProductDetailTest.tap;
import static com.rentevel.ProductDetailTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import com.rentevel.Activity.DashboardActivity;
import com.rentevel.Activity.ProductDetailActivity;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The heart on the product page and the wishlist tab of the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class WishlistTest extends AppTest {

    private static JSONArray wishlist() throws Exception {
        // Flag 1 reads the list; the second test posts flag 2 with a prod_id to add an item.
        return post("app_wishlist", "flag", "1", "user_id", "1").getJSONArray("data");
    }

    @Test
    public void theHeartAddsAndRemovesForUsersOnly() throws Exception {
        ProductDetailActivity guest = detail("Summer Dress");
        tap(guest.getWindow().getDecorView(), "#add_wishlist_img");
        // The dialog text is also the assertion message, so a failure shows what was actually
        // displayed.
        assertTrue(dialogText(), dialogText().contains("Please login to add product in wishlist.."));

        ProductDetailActivity p = detail("Summer Dress", "9876543210", "asha1234");
        tap(p.getWindow().getDecorView(), "#add_wishlist_img");
        // The wait's result is ignored, and the assertTrue below reports the real dialog text if
        // it timed out.
        idleUntil(() -> dialogText().contains("Added to your wishlist"), 5_000);
        assertTrue(dialogText(), dialogText().contains("Added to your wishlist"));
        // Summer Dress, id 3, is the second entry, after the item user 1 already had.
        assertEquals("3", wishlist().getJSONObject(1).getString("id"));

        tap(p.getWindow().getDecorView(), "#add_wishlist_img");
        idleUntil(() -> dialogText().contains("Removed from your wishlist"), 5_000);
        assertTrue(dialogText(), dialogText().contains("Removed from your wishlist"));
        // Removing Summer Dress leaves only the original item.
        assertEquals(1, wishlist().length());
    }

    @Test
    public void theTabListsOpensAndRemoves() throws Exception {
        // Summer Dress is added through the backend, so the tab opens with two rows.
        post("app_wishlist", "flag", "2", "user_id", "1", "prod_id", "3");
        DashboardActivity d = open(DashboardActivity.class, start("9876543210", "asha1234"));
        View root = d.getWindow().getDecorView();
        tap(root, "#action_wishlist");
        // The tab loads asynchronously, so the wait covers both the list appearing and its
        // Bluetooth Speaker row being filled.
        idleUntil(() -> view(root, "#listWish") != null && view(view(root, "#listWish"), "Bluetooth Speaker") != null, 5_000);
        View list = view(root, "#listWish");
        assertTrue(view(list, "Summer Dress") != null);
        assertTrue(view(list, "₹ 1999.00") != null);

        tap(list, "Summer Dress");
        // Opening is checked from the intent that was started, which carries the product id as the
        // prod_id extra.
        Intent open = waitForStarted(d, 5_000);
        assertEquals(ProductDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("3", open.getStringExtra("prod_id"));

        // The first remove button belongs to the Bluetooth Speaker row, so product 3 remains.
        tap(list, "#small_label_remove_wishlist");
        idleUntil(() -> view(list, "Bluetooth Speaker") == null, 5_000);
        assertTrue(dialogText(), dialogText().contains("Removed from your wishlist"));
        assertNull(view(list, "Bluetooth Speaker"));
        assertEquals("3", wishlist().getJSONObject(0).getString("id"));
        tap(list, "#small_label_remove_wishlist");
        // Once the last item is removed, the tab shows its empty message.
        idleUntil(() -> view(root, "Your wishlist is empty") != null, 5_000);
        assertEquals(0, wishlist().length());
    }
}
