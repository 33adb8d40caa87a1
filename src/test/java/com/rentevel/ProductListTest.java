/*
 * Drives ProductListActivity as it is reached from a home section, from a vendor name, from a
 * search and from the deal section, on the 1200 by 2000 dp screen set by @Config. Helpers
 * statically imported from HomeTest find a row by name, list the row names in order and tap a view
 * to get the Intent it starts; open turns that Intent into the next activity. The tests check the
 * sort orders, applying and clearing filters through FilterActivity, paging of search results, the
 * grid and list switch, removing a cart line, and the deal countdown.
 */
package com.rentevel;

import static com.rentevel.HomeTest.cart;
import static com.rentevel.HomeTest.dashboard;
import static com.rentevel.HomeTest.names;
import static com.rentevel.HomeTest.opens;
import static com.rentevel.HomeTest.row;
import static com.rentevel.HomeTest.tap;
import static com.rentevel.HomeTest.text;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.rentevel.Activity.DashboardActivity;
import com.rentevel.Activity.FilterActivity;
import com.rentevel.Activity.ProductListActivity;
import com.rentevel.Activity.SearchActivity;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The product list: vendor filter and sort orders, filters, paging, grid or list, deal mode. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h2000dp")
public class ProductListTest extends AppTest {

    /** Home → the Clothing section's "See all". */
    private static ProductListActivity clothing() throws Exception {
        DashboardActivity d = dashboard();
        // The first child of home_product_list is the section whose See all is tapped, and the
        // Intent that tap starts becomes the list.
        return open(ProductListActivity.class, tap(((RecyclerView) d.findViewById(R.id.home_product_list)).getChildAt(0).findViewById(R.id.lnr_see_all)));
    }

    @Test
    public void vendorNameOpensTheVendorsListWhichSortsInFiveOrders() throws Exception {
        // The vendor area of the Summer Dress row starts a list for vendor 2, and every row in
        // that list names Vikram Traders.
        Intent vendor = tap(row(clothing().findViewById(R.id.listviewproductlist), "Summer Dress").findViewById(R.id.lay_vendor_name));
        opens(ProductListActivity.class, "vendor_id", "2", vendor);
        ProductListActivity list = open(ProductListActivity.class, vendor);
        RecyclerView rv = list.findViewById(R.id.listviewproductlist);
        assertEquals(asList("Bluetooth Speaker", "Speaker Stand", "Summer Dress", "Cotton T-Shirt"), names(rv));
        for (int i = 0; i < rv.getChildCount(); i++)
            assertEquals("Vikram Traders", ((TextView) rv.getChildAt(i).findViewById(R.id.txt_vendor_name)).getText().toString());

        // Each entry is the order expected after the sort choice of the same round, k = 0 to 4.
        List<List<String>> orders = asList(
                asList("Bluetooth Speaker", "Cotton T-Shirt", "Speaker Stand", "Summer Dress"),
                asList("Summer Dress", "Speaker Stand", "Cotton T-Shirt", "Bluetooth Speaker"),
                asList("Speaker Stand", "Cotton T-Shirt", "Summer Dress", "Bluetooth Speaker"),
                asList("Bluetooth Speaker", "Summer Dress", "Cotton T-Shirt", "Speaker Stand"),
                asList("Bluetooth Speaker", "Speaker Stand", "Summer Dress", "Cotton T-Shirt"));
        for (int k = 0; k < 5; k++) {
            // k runs from 0 to 4, so which takes the values 1, 2, 3, 4 and 0; the last round
            // therefore expects the same order the list first showed.
            int which = (k + 1) % 5; // Name A-Z, Name Z-A, Price low-high, Price high-low, then New Arrival again
            list.findViewById(R.id.btnOrderBy).performClick();
            AlertDialog sort = (AlertDialog) ShadowDialog.getLatestDialog();
            // Clicks the option's row in the dialog's ListView as a tap would; getChildAt(which)
            // relies on all five options being laid out from the top.
            sort.getListView().performItemClick(sort.getListView().getChildAt(which), which, which);
            List<String> expected = orders.get(k);
            // the next page is asked for as soon as the rows show; the user sorts again once it is in
            assertTrue(names(rv).toString(), idleUntil(() -> names(rv).equals(expected) && !ProductListActivity.loading, 5_000));
        }
    }

    @Test
    public void filtersAreTickedAppliedAndCleared() throws Exception {
        ProductListActivity list = clothing();
        // Ticking the second main filter shows its values, and Blue is then ticked among them.
        FilterActivity f = open(FilterActivity.class, tap(list.findViewById(R.id.btnFilter)));
        RecyclerView main = f.findViewById(R.id.mainFilterListView);
        main.getChildAt(1).findViewById(R.id.single_list_item_check_button).performClick();
        idle(200);
        text(f.findViewById(R.id.filter_value_listview), "Blue").performClick();
        // Apply starts a fresh ProductListActivity, in which only Denim Jacket remains.
        list = open(ProductListActivity.class, tap(f.findViewById(R.id.lblApplyFilter)));
        assertEquals(asList("Denim Jacket"), names(list.findViewById(R.id.listviewproductlist)));

        // blue stays ticked; with size S as well no product is left
        f = open(FilterActivity.class, tap(list.findViewById(R.id.btnFilter)));
        text(f.findViewById(R.id.filter_value_listview), "S").performClick();
        list = open(ProductListActivity.class, tap(f.findViewById(R.id.lblApplyFilter)));
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_record_found).getVisibility());
        assertEquals(0, names(list.findViewById(R.id.listviewproductlist)).size());

        f = open(FilterActivity.class, tap(list.findViewById(R.id.btnFilter)));
        // Clear unticks the values; applying then brings back all three clothing products and
        // hides the empty message.
        f.findViewById(R.id.lblClearFilter).performClick();
        idle(200);
        assertFalse(((CheckBox) text(f.findViewById(R.id.filter_value_listview), "S")).isChecked());
        list = open(ProductListActivity.class, tap(f.findViewById(R.id.lblApplyFilter)));
        assertEquals(asList("Summer Dress", "Denim Jacket", "Cotton T-Shirt"), names(list.findViewById(R.id.listviewproductlist)));
        assertEquals(View.GONE, list.findViewById(R.id.no_record_found).getVisibility());
        f = open(FilterActivity.class, tap(list.findViewById(R.id.btnFilter)));
        // The filter groups are still listed after clearing.
        assertTrue(((RecyclerView) f.findViewById(R.id.mainFilterListView)).getChildCount() > 0);
    }

    @Test
    public void searchedListPagesByFourAndShowsAsGridOrList() throws Exception {
        DashboardActivity d = dashboard();
        d.findViewById(R.id.search).performClick();
        SearchActivity search = open(SearchActivity.class, waitForStarted(d, 2_000));
        EditText box = search.findViewById(R.id.txtSearchFromToolbar);
        box.setText("e");
        // The keyboard's search action starts the list, with the term in the srch extra.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent term = waitForStarted(search, 1_000);
        assertEquals("e", term.getStringExtra("srch"));
        ProductListActivity list = open(ProductListActivity.class, term);
        RecyclerView rv = list.findViewById(R.id.listviewproductlist);
        // seven matches, fetched four at a time as the end of the list shows
        assertEquals(asList("Bluetooth Speaker", "Bananas (dozen)", "Fresh Apples 1 kg", "Speaker Stand", "Summer Dress", "Denim Jacket",
                "Salted Chips 150 g"), names(rv));

        // The grid starts with 2 columns; list_product sets the same GridLayoutManager to 1 and
        // grid_product sets it back to 2, and all 7 rows remain each time.
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        list.findViewById(R.id.list_product).performClick();
        idle(300);
        assertEquals(1, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals(7, names(rv).size());
        list.findViewById(R.id.grid_product).performClick();
        idle(300);
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals(7, names(rv).size());
        // the rebuilt rows still open a vendor's list
        opens(ProductListActivity.class, "vendor_id", "2", tap(row(rv, "Summer Dress").findViewById(R.id.lay_vendor_name)));
    }

    @Test
    public void minusAtTheMinimumQuantityTakesTheLineOut() throws Exception {
        DashboardActivity d = dashboard();
        ProductListActivity list = open(ProductListActivity.class,
                tap(((RecyclerView) d.findViewById(R.id.rec_del_of_the_day)).getChildAt(0).findViewById(R.id.lnr_see_all)));
        View rv = list.findViewById(R.id.listviewproductlist);
        // Adding Fresh Apples from the deal list puts in its minimum quantity of 2, which
        // cart("0") reports as name, options and quantity.
        row(rv, "Fresh Apples 1 kg").findViewById(R.id.btnAdd).performClick();
        assertTrue(idleUntil(() -> cart("0").equals("Fresh Apples 1 kg[] x2;"), 5_000));
        idle(1_000);
        // Minus at the minimum of 2 removes the line from the cart instead of lowering it to 1.
        row(rv, "Fresh Apples 1 kg").findViewById(R.id.cart_minus_img).performClick();
        assertTrue(idleUntil(() -> cart("0").isEmpty(), 5_000));
    }

    @Test
    public void dealListCountsDownToTheDealsEnd() throws Exception {
        DashboardActivity d = dashboard();
        // The first deal card's See all opens the list in deal mode, which hides the filter
        // button.
        Intent deal = tap(((RecyclerView) d.findViewById(R.id.rec_del_of_the_day)).getChildAt(0).findViewById(R.id.lnr_see_all));
        ProductListActivity list = open(ProductListActivity.class, deal);
        assertEquals(asList("Cotton T-Shirt", "Fresh Apples 1 kg", "Bluetooth Speaker"), names(list.findViewById(R.id.listviewproductlist)));
        assertEquals(View.GONE, list.findViewById(R.id.btnFilter).getVisibility());
        TextView left = list.findViewById(R.id.txtRemainingTime);
        String before = left.getText().toString();
        // The remaining time reads as 4Days followed by h:m:s; after 2 s of looper time the text
        // must have changed, which shows that the countdown ticks.
        assertTrue(before, left.getVisibility() == View.VISIBLE && before.matches("4Days \\d+:\\d+:\\d+"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotEquals(before, left.getText().toString());
    }
}
