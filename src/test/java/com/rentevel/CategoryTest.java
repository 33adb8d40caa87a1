/*
 * Checks how categories lead to product lists on a wide screen, where the layout shows the
 * category tab, the drawer tree and the home grid. Each test opens the dashboard through the
 * splash and taps category names, which it finds with HomeTest's helpers. It then checks the
 * intent each tap starts: its target screen and its cat_id or prod_id extra. Where a tap opens a
 * list, the test also opens that screen and reads the product names it loads from the stub server.
 * The same ids turn up on every path, with Clothing's sub-categories Men as 11 and Women as 12,
 * and Electronics as 3.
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.rentevel.Activity.CategoryListActivity;
import com.rentevel.Activity.DashboardActivity;
import com.rentevel.Activity.ProductDetailActivity;
import com.rentevel.Activity.ProductListActivity;
import com.rentevel.Fragment.CategoryFragment;
import com.rentevel.Utils.Shared;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Categories: the category tab, the drawer's tree and the home grid's sub-category screen, down to a product list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h2000dp")
public class CategoryTest extends AppTest {

    @Test
    public void categoryTabShowsSubCategoriesThatOpenAListOrAProduct() throws Exception {
        DashboardActivity d = dashboard();
        d.findViewById(R.id.action_category).performClick();
        // The category tab loads its list from the server, so the wait lasts until all three
        // top-level categories are laid out.
        idleUntil(() -> d.findViewById(R.id.listview_category) != null && ((RecyclerView) d.findViewById(R.id.listview_category)).getChildCount() == 3, 5_000);
        RecyclerView left = d.findViewById(R.id.listview_category);
        text(left, "Clothing").performClick();
        idle(200);
        RecyclerView right = d.findViewById(R.id.listview_category_product);
        // The right pane lists each sub-category followed by its products, so Men's two products
        // come before Women.
        assertEquals(asList("Men", "Cotton T-Shirt", "Denim Jacket", "Women", "Summer Dress"), names(right));

        Intent men = tap(row(right, "Men"));
        opens(ProductListActivity.class, "cat_id", "11", men);
        // The product list screen loads Men's products in its own order, which differs from the
        // right pane's.
        assertEquals(asList("Denim Jacket", "Cotton T-Shirt"), names(open(ProductListActivity.class, men).findViewById(R.id.listviewproductlist)));
        // A product row in the right pane opens that product's details directly, under prod_id 3.
        opens(ProductDetailActivity.class, "prod_id", "3", tap(row(right, "Summer Dress")));
    }

    @Test
    public void theCategoryTabStaysWhenTheScreenIsRebuilt() throws Exception {
        ActivityController<DashboardActivity> c = Robolectric.buildActivity(DashboardActivity.class, start()).setup();
        c.get().findViewById(R.id.action_category).performClick();
        idle(500);
        // Recreating the activity stands in for a configuration change; the fragment and the
        // bottom bar selection must both come back on the category tab.
        c.recreate();
        idle(500);
        assertTrue(c.get().getSupportFragmentManager().findFragmentById(R.id.containerDashboard) instanceof CategoryFragment);
        // The bar is read through DashboardActivity's static field, which refers to whichever
        // instance set it last, here the recreated one.
        assertEquals(R.id.action_category, DashboardActivity.bottom_navigation_bar.getSelectedItemId());
    }

    @Test
    public void drawerTreeExpandsACategoryAndOpensTheListOfASubCategory() throws Exception {
        DashboardActivity d = dashboard();
        DashboardActivity.drawer.openDrawer(GravityCompat.START);
        View tree = d.findViewById(R.id.layCategoryTree);
        // Sub-categories are hidden until their parent is expanded, so Men cannot be found yet.
        assertNull(text(tree, "Men"));
        // Tapping the category's label itself starts nothing; the next step expands the tree by
        // clicking the label's parent row.
        assertNull(tap(text(tree, "Clothing")));
        ((View) text(tree, "Clothing").getParent()).performClick();
        opens(ProductListActivity.class, "cat_id", "11", tap(text(tree, "Men")));
        // Opening a sub-category's list also saves its id in Shared.
        assertEquals("11", new Shared(d).getCatID());
        // Electronics has no sub-categories in this tree, so tapping it opens its product list
        // directly.
        opens(ProductListActivity.class, "cat_id", "3", tap(text(tree, "Electronics")));
    }

    @Test
    public void homeGridOpensTheSubCategoriesOfTypeZeroAndListsTheRest() throws Exception {
        DashboardActivity d = dashboard();
        View grid = d.findViewById(R.id.shop_by_category);
        Intent clothing = tap(row(grid, "Clothing"));
        // Clothing opens the sub-category screen instead of a product list, while Electronics at
        // the end of this test goes straight to a list.
        assertEquals(CategoryListActivity.class.getName(), clothing.getComponent().getClassName());
        CategoryListActivity subs = open(CategoryListActivity.class, clothing);
        assertEquals(asList("Men", "Women"), names(subs.findViewById(R.id.listviewproductlist)));
        // The sub-category screen also shows banners, and a Men's wear banner is expected among
        // them.
        assertNotNull(text(subs.findViewById(R.id.deal_banners), "Men's wear"));

        Intent women = tap(row(subs.findViewById(R.id.listviewproductlist), "Women"));
        opens(ProductListActivity.class, "cat_id", "12", women);
        assertEquals(asList("Summer Dress"), names(open(ProductListActivity.class, women).findViewById(R.id.listviewproductlist)));
        opens(ProductListActivity.class, "cat_id", "3", tap(row(grid, "Electronics")));
    }
}
