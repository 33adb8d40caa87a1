/*
 * Drives the home tab of the dashboard under Robolectric on a tall 1200x2000dp screen. It checks
 * that the slider, the banner strips, the deal-of-the-day rows and the product cards open the
 * right screens and change the server's cart. Each test starts from dashboard(), which waits until
 * the sections list has rows. The static helpers then find views by their visible text (text,
 * row), read card names (names), click and collect the started intent (tap, opens), and read the
 * server cart back as one string (cart). Cart checks poll with idleUntil because the app's
 * requests and view updates land later on the main looper.
 */
package com.rentevel;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.rentevel.Activity.DashboardActivity;
import com.rentevel.Activity.ProductDetailActivity;
import com.rentevel.Activity.ProductListActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home tab: slider, banner strips, sections with the deal of the day, the cards' cart buttons and variant picker. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h2000dp")
public class HomeTest extends AppTest {

    /** The app's start: the splash stores the settings and routes on (through the login screen when a login is given). */
    static DashboardActivity dashboard(String... login) throws Exception {
        DashboardActivity d = open(DashboardActivity.class, start(login));
        RecyclerView sections = d.findViewById(R.id.home_product_list);
        // The sections list fills only after the home data arrives, so this waits up to ten
        // seconds for a first row; after it returns, callers can look rows up at once.
        idleUntil(() -> sections.getChildCount() > 0, 10_000);
        return d;
    }

    /**
     * Depth-first search for the first visible TextView whose trimmed text equals s, checking v
     * before its children in order. A hidden view cuts off its whole subtree, so text inside a
     * GONE container never matches. Returning null for no match lets callers use it as a presence
     * test, as the badge check does.
     */
    static TextView text(View v, String s) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(s)) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = text(((ViewGroup) v).getChildAt(i), s);
            if (t != null) return t;
        }
        return null;
    }

    /** The list row that shows s. */
    static View row(View root, String s) {
        // s must be visible somewhere under root inside a RecyclerView item, otherwise the walk
        // has nothing to climb from. Climbing stops at the direct child of the nearest
        // RecyclerView, so callers get the item view and can find that card's own buttons in it.
        View v = text(root, s);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /**
     * Reads only the rows attached to the RecyclerView, in layout order, so the comparisons count
     * on every item being laid out. Each row must contain txtproductname_for_grid.
     */
    static List<String> names(View list) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < ((RecyclerView) list).getChildCount(); i++)
            l.add(((TextView) ((RecyclerView) list).getChildAt(i).findViewById(R.id.txtproductname_for_grid)).getText().toString().trim());
        return l;
    }

    /** Taps v and returns the screen the app starts (null when none). */
    static Intent tap(View v) throws InterruptedException {
        v.performClick();
        // No activity is passed and the wait is one second; a null result is how the footer check
        // shows that a click started nothing.
        return waitForStarted(null, 1_000);
    }

    static void opens(Class<?> screen, String key, String value, Intent i) {
        // A null intent fails here with a NullPointerException instead of an assertion message.
        assertEquals(screen.getName(), i.getComponent().getClassName());
        assertEquals(value, i.getStringExtra(key));
    }

    /** The server's cart of a user ("0" with the empty token: the guest), as "name extra xqty;" per line. */
    static String cart(String user) {
        try {
            // Posts with an empty token and joins name, extra and qty per line. An item with no
            // options at quantity 1 gives "Summer Dress[] x1;", and an empty cart gives the empty
            // string.
            JSONArray a = post("app_my_cart.php", "user_id", user, "token", "").getJSONArray("data");
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < a.length(); i++) {
                JSONObject l = a.getJSONObject(i);
                sb.append(l.getString("name")).append(l.getString("extra")).append(" x").append(l.getString("qty")).append(';');
            }
            return sb.toString();
        } catch (Exception e) {
            // Checked exceptions are wrapped so the method can be called inside the idleUntil
            // lambdas.
            throw new RuntimeException(e);
        }
    }

    /**
     * Clicks the card's attribute label to open the popup, finds the dialog fragment by the tag
     * OpenPopup and clicks the option-th row of its list, whose root view is the RecyclerView.
     * option is a child index, so it must be among the popup rows laid out. The idles let the
     * popup show and the card rebind.
     */
    private static void pick(DashboardActivity d, View card, int option) throws InterruptedException {
        card.findViewById(R.id.txt_attribute).performClick();
        idle(200);
        DialogFragment f = (DialogFragment) d.getSupportFragmentManager().findFragmentByTag("OpenPopup");
        ((RecyclerView) f.getView()).getChildAt(option).findViewById(R.id.lay_listitem).performClick();
        idle(200);
    }

    @Test
    public void sliderAndBannersOpenAProductListOrAProduct() throws Exception {
        DashboardActivity d = dashboard();
        ViewPager pager = d.findViewById(R.id.viewpagermainbanner);
        // Two slides: the first links to category 1, the second to product 7.
        assertEquals(2, pager.getAdapter().getCount());
        // instantiateItem is called directly to get each slide's fragment and image, so the pager
        // never has to be swiped.
        Intent list = tap(((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.image_slide_for_main_banner));
        opens(ProductListActivity.class, "cat_id", "1", list);
        assertEquals(asList("Summer Dress", "Denim Jacket", "Cotton T-Shirt"),
                names(open(ProductListActivity.class, list).findViewById(R.id.listviewproductlist)));
        opens(ProductDetailActivity.class, "prod_id", "7",
                tap(((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView().findViewById(R.id.image_slide_for_main_banner)));

        // the strip above the sections, the deal banners below them and the footer, which leads nowhere
        opens(ProductListActivity.class, "cat_id", "21", tap(row(d.findViewById(R.id.deal_banners), "Fresh fruits")));
        // In the lower deal banners only the Shop now button navigates, here to product 1.
        opens(ProductDetailActivity.class, "prod_id", "1",
                tap(row(d.findViewById(R.id.deal_banners_below), "Deal of the day").findViewById(R.id.btn_shop_now)));
        assertNull(tap(row(d.findViewById(R.id.footer_banners), "Free shipping")));
    }

    @Test
    public void dealOfTheDayShowsOnlyWhileTodayIsInsideItsDates() throws Exception {
        // the server sends four deals: two running, ended three days ago (chips) and starting in two days (stand)
        RecyclerView deals = dashboard().findViewById(R.id.rec_del_of_the_day);
        // Exactly two rows prove that both out-of-date deals were dropped.
        assertEquals(2, deals.getChildCount());
        View deal = deals.getChildAt(0);
        assertEquals("Deal of Day", ((TextView) deal.findViewById(R.id.txttitle)).getText().toString());
        assertEquals(asList("Cotton T-Shirt", "Fresh Apples 1 kg", "Bluetooth Speaker"), names(deal.findViewById(R.id.cat_product)));
        String left = ((TextView) deal.findViewById(R.id.txtRemainingTime)).getText().toString();
        // Only the day part is fixed; the clock part depends on when the test runs, hence the
        // digit pattern.
        assertTrue(left, left.matches("4Days \\d+:\\d+:\\d+"));
        // See all opens the product list in deal mode through the data_type extra rather than a
        // category id.
        opens(ProductListActivity.class, "data_type", "deal", tap(deal.findViewById(R.id.lnr_see_all)));
    }

    @Test
    public void cartButtonsCheckAddUpdateAndDeleteWhileTheBadgeFollows() throws Exception {
        // Logging in as user 1 makes the card buttons act on that user's server cart, which
        // cart("1") reads.
        DashboardActivity d = dashboard("9876543210", "asha1234");
        View sections = d.findViewById(R.id.home_product_list);
        row(sections, "Summer Dress").findViewById(R.id.btnAdd).performClick();
        // The add is a server request, so the server cart is polled for up to five seconds instead
        // of being read right after the click.
        assertTrue(idleUntil(() -> cart("1").equals("Summer Dress[] x1;"), 5_000));
        // the badge shows the count, and the card's buttons work on the cart as the app reloaded it
        assertTrue(idleUntil(() -> text(d.findViewById(R.id.action_cart), "1") != null && HomeFragment.mShoppingCart.size() == 1, 5_000));

        row(sections, "Summer Dress").findViewById(R.id.cart_plus_img).performClick();
        assertTrue(idleUntil(() -> cart("1").equals("Summer Dress[] x2;"), 5_000));
        // The card's quantity text follows the server quantity after the increment.
        assertEquals("2", ((TextView) row(sections, "Summer Dress").findViewById(R.id.cart_product_quantity_txt)).getText().toString());
        row(sections, "Summer Dress").findViewById(R.id.cart_minus_img).performClick();
        assertTrue(idleUntil(() -> cart("1").equals("Summer Dress[] x1;"), 5_000));
        // A minus at quantity 1 removes the line instead of going to 0. The cart empties, the
        // badge hides and the Add button comes back.
        row(sections, "Summer Dress").findViewById(R.id.cart_minus_img).performClick();
        assertTrue(idleUntil(() -> cart("1").isEmpty(), 5_000));
        assertTrue(idleUntil(() -> d.findViewById(R.id.cart_badge).getVisibility() == View.GONE, 2_000));
        assertEquals(View.VISIBLE, row(sections, "Summer Dress").findViewById(R.id.btnAdd).getVisibility());

        // apples are both in the deal and in the grocery section: the second add is checked and refused
        row(d.findViewById(R.id.rec_del_of_the_day), "Fresh Apples 1 kg").findViewById(R.id.btnAdd).performClick();
        // One tap on the deal card's Add gives this product quantity 2.
        assertTrue(idleUntil(() -> cart("1").equals("Fresh Apples 1 kg[] x2;"), 5_000));
        // getChildAt(1) is the second section, and row searches only inside it.
        row(((RecyclerView) sections).getChildAt(1), "Fresh Apples 1 kg").findViewById(R.id.btnAdd).performClick();
        assertTrue(idleUntil(() -> dialogText().contains("Product already in cart"), 5_000));
        // The refused add leaves the server cart unchanged.
        assertEquals("Fresh Apples 1 kg[] x2;", cart("1"));

        // the second deal's card adds its own product
        row(((RecyclerView) d.findViewById(R.id.rec_del_of_the_day)).getChildAt(1), "Summer Dress").findViewById(R.id.btnAdd).performClick();
        // The new line comes after the apples in the server's list.
        assertTrue(idleUntil(() -> cart("1").equals("Fresh Apples 1 kg[] x2;Summer Dress[] x1;"), 5_000));
    }

    @Test
    public void leavingTheHomeTabStopsTheDealCountdown() throws Exception {
        DashboardActivity d = dashboard();
        TextView left = ((RecyclerView) d.findViewById(R.id.rec_del_of_the_day)).getChildAt(0).findViewById(R.id.txtRemainingTime);
        // Switching to the category tab takes the home tab off screen. Half a second of idling
        // lets that switch run before the text is sampled.
        DashboardActivity.bottom_navigation_bar.setSelectedItemId(R.id.action_category);
        idle(500);
        String shown = left.getText().toString();
        // Two seconds of looper time would tick a running countdown at least once, so an unchanged
        // text shows the timer stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(shown, left.getText().toString());
    }

    @Test
    public void variantPickerChoosesTheCardsOption() throws Exception {
        DashboardActivity d = dashboard();
        View sections = d.findViewById(R.id.home_product_list);
        assertEquals("S", ((TextView) row(sections, "Cotton T-Shirt").findViewById(R.id.txt_attribute)).getText().toString());
        // Option index 2, the third row, is size L, which shows its own price and is out of stock.
        pick(d, row(sections, "Cotton T-Shirt"), 2);
        View shirt = row(sections, "Cotton T-Shirt");
        assertEquals("L", ((TextView) shirt.findViewById(R.id.txt_attribute)).getText().toString());
        assertEquals("₹ 449.00", ((TextView) shirt.findViewById(R.id.txtSprice)).getText().toString());
        shirt.findViewById(R.id.btnAdd).performClick();
        assertTrue(dialogText().contains("Sorry, Product out of stock, so choose different options"));
        // The refused add never reaches the guest cart ("0"), which stays empty.
        assertEquals("", cart("0"));

        // Index 1, size M, is in stock; the cart line's extra records the chosen attribute as
        // JSON.
        pick(d, row(sections, "Cotton T-Shirt"), 1);
        row(sections, "Cotton T-Shirt").findViewById(R.id.btnAdd).performClick();
        assertTrue(idleUntil(() -> cart("0").equals("Cotton T-Shirt[{\"main\":\"Size\",\"sub\":\"M\"}] x1;"), 5_000));

        // the deal's card keeps its own choice
        View deals = d.findViewById(R.id.rec_del_of_the_day);
        // The deal list's shirt card has its own picker, opened from its own attribute label, and
        // shows L after its own pick.
        pick(d, row(deals, "Cotton T-Shirt"), 2);
        assertEquals("L", ((TextView) row(deals, "Cotton T-Shirt").findViewById(R.id.txt_attribute)).getText().toString());
    }
}
