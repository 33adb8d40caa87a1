/*
 * Covers the search screen opened from the dashboard and the search action in the product list's
 * toolbar, using list helpers imported from HomeTest. The first test types a partial term, taps a
 * suggestion and submits the term. It then reopens search to find the term among recent searches,
 * which Clear all removes from the screen and from the tblsearch table. The second test expands
 * the toolbar's SearchView, picks a category suggestion and a product suggestion through choose,
 * and finally submits a query that refills the open list. Every asynchronous result is awaited
 * with idleUntil.
 */
package com.rentevel;

import static com.rentevel.HomeTest.dashboard;
import static com.rentevel.HomeTest.names;
import static com.rentevel.HomeTest.opens;
import static com.rentevel.HomeTest.row;
import static com.rentevel.HomeTest.tap;
import static com.rentevel.HomeTest.text;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.rentevel.Activity.DashboardActivity;
import com.rentevel.Activity.ProductDetailActivity;
import com.rentevel.Activity.ProductListActivity;
import com.rentevel.Activity.SearchActivity;
import com.rentevel.Pojo.ProductListModelClass;
import com.rentevel.Utils.DBHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Search: suggestions while typing, a submitted or recent term opens the list, a suggestion the product or the category. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h2000dp")
public class SearchTest extends AppTest {

    @Test
    public void typingSuggestsProductsAndASubmittedTermOpensTheListAndIsKept() throws Exception {
        DashboardActivity d = dashboard();
        SearchActivity search = open(SearchActivity.class, tap(d.findViewById(R.id.search)));
        // With nothing searched yet, the recent searches section is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.lnr_recent_search).getVisibility());
        ((EditText) search.findViewById(R.id.txtSearchFromToolbar)).setText("speak");
        RecyclerView found = search.findViewById(R.id.list_searched_prodcuts);
        // Matching ignores case and position: "speak" finds both "Bluetooth Speaker" and "Speaker
        // Stand".
        assertTrue(idleUntil(() -> names(found).equals(asList("Bluetooth Speaker", "Speaker Stand")), 5_000));
        // A suggestion opens its product, and Speaker Stand is prod_id 8.
        opens(ProductDetailActivity.class, "prod_id", "8", tap(row(found, "Speaker Stand")));
        // The search icon submits the typed term, which the list receives as srch.
        Intent term = tap(search.findViewById(R.id.imgSerachMain));
        opens(ProductListActivity.class, "srch", "speak", term);
        assertEquals(asList("Bluetooth Speaker", "Speaker Stand"), names(open(ProductListActivity.class, term).findViewById(R.id.listviewproductlist)));

        // next time the term is offered; a tap searches it again and "Clear all" forgets it
        search = open(SearchActivity.class, tap(d.findViewById(R.id.search)));
        assertEquals(View.VISIBLE, search.findViewById(R.id.lnr_recent_search).getVisibility());
        opens(ProductListActivity.class, "srch", "speak", tap(text(search.findViewById(R.id.list_serch), "speak")));
        search.findViewById(R.id.clear_all).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.lnr_recent_search).getVisibility());
        // The database is read directly to prove the term was deleted and not only hidden.
        try (Cursor c = new DBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery("select count(*) from tblsearch", null)) {
            c.moveToFirst();
            assertEquals(0, c.getInt(0));
        }
    }

    @Test
    public void listToolbarSuggestsACategoryOrAProduct() throws Exception {
        DashboardActivity d = dashboard();
        // The see-all link of the first home section opens the list whose toolbar carries the
        // search item.
        ProductListActivity list = open(ProductListActivity.class, tap(((RecyclerView) d.findViewById(R.id.home_product_list)).getChildAt(0).findViewById(R.id.lnr_see_all)));
        MenuItem item = ((Toolbar) list.findViewById(R.id.toolbarproductlist)).getMenu().findItem(R.id.search);
        // Expanding the action view creates the SearchView whose text box is used below.
        item.expandActionView();
        SearchView.SearchAutoComplete box = item.getActionView().findViewById(R.id.search_src_text);
        // "groc" must suggest only the Grocery category, which opens the list with cat_id 2.
        Intent grocery = choose(box, "groc", "Grocery");
        opens(ProductListActivity.class, "cat_id", "2", grocery);
        assertEquals(asList("Bananas (dozen)", "Fresh Apples 1 kg", "Salted Chips 150 g"),
                names(open(ProductListActivity.class, grocery).findViewById(R.id.listviewproductlist)));
        opens(ProductDetailActivity.class, "prod_id", "8", choose(box, "stand", "Speaker Stand"));

        // a submitted search lists its matches from the first page on
        ((SearchView) item.getActionView()).setQuery("Speaker", true);
        assertTrue(idleUntil(() -> names(list.findViewById(R.id.listviewproductlist)).equals(asList("Bluetooth Speaker", "Speaker Stand")), 5_000));
    }

    /** Types into the toolbar's search box and picks the only suggestion with the keyboard. */
    private static Intent choose(SearchView.SearchAutoComplete box, String typed, String suggestion) throws InterruptedException {
        box.setText(typed);
        // Waits until the popup shows exactly one suggestion with the expected name; categories
        // and products both arrive as ProductListModelClass.
        assertTrue(idleUntil(() -> box.isPopupShowing() && box.getAdapter().getCount() == 1
                && suggestion.equals(((ProductListModelClass) box.getAdapter().getItem(0)).getName()), 5_000));
        // Down highlights the first suggestion and Enter picks it, each key sent as a press and a
        // release.
        for (int key : new int[] {KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER}) {
            box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        // Returns the intent that the pick starts, waiting up to a second.
        return waitForStarted(null, 1_000);
    }
}
