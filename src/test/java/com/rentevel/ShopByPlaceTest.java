/*
 * Turns on the server's pincode mode or city mode and checks the location dialog that the account
 * tab shows. In pincode mode an empty entry is rejected, and a new pincode empties the cart,
 * finishes the dashboard and starts a new one whose home has no products. In city mode a guest
 * picks a city from the server's list; the choice is stored in Shared and leaves the home empty.
 * homeIsEmpty reads HomeFragment's static section list.
 */
package com.rentevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;
import com.rentevel.Activity.DashboardActivity;
import com.rentevel.Activity.ProductListActivity;
import com.rentevel.Pojo.SectionModelClass;
import com.rentevel.Utils.Shared;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShopByPlaceTest extends StartedAppTest {

    private static boolean homeIsEmpty() {
        // A section with null or empty classes counts as empty; any section with items makes the
        // home non-empty.
        for (SectionModelClass s : HomeFragment.arrayList) if (s.getClasses() != null && !s.getClasses().isEmpty()) return false;
        return true;
    }

    @Test
    public void emptyPincodeIsCaughtAndAChangeClearsTheCartAndTheShopFollows() throws Exception {
        startServer().setting("PINCODE_ON_OFF", "1");
        DashboardActivity d = dashboard("9876543210", "asha1234");
        assertFalse(homeIsEmpty());
        // A cart item is added first so that its removal on a pincode change can be seen.
        post("app_add_cart", "user_id", "1", "cart_product", "[{\"prod_id\":\"6\",\"qty\":\"1\"}]");
        assertEquals(1, post("app_my_cart", "user_id", "1").getInt("count"));

        accountTab(d);
        Dialog pin = ShadowDialog.getLatestDialog();
        pin.findViewById(R.id.btnSubmit_New_User).performClick();
        idle(200);
        assertTrue(dialogText().contains("Enter Pincode!"));
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) pin.findViewById(R.id.edt_name)).setText("560001");
        pin.findViewById(R.id.btnSubmit_New_User).performClick();
        Intent restart = waitForStarted(d, 5_000);
        assertEquals(DashboardActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(d.isFinishing());
        assertEquals(0, post("app_my_cart", "user_id", "1").getInt("count"));

        d = open(DashboardActivity.class, restart);
        assertTrue(idleUntil(ShopByPlaceTest::homeIsEmpty, 5_000));
        RecyclerView home = d.findViewById(R.id.home_product_list);
        ProductListActivity list = open(ProductListActivity.class, tap(home.getChildAt(0).findViewById(R.id.lnr_see_all)));
        // The see-all list of the new home reports no records.
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_record_found).getVisibility());
    }

    @Test
    public void cityModeOffersTheServersCitiesAndTheChoiceFiltersTheHome() throws Exception {
        startServer().setting("CITYWISE_ON_OFF", "1");
        DashboardActivity d = dashboard(null, null);
        accountTab(d);
        Dialog city = ShadowDialog.getLatestDialog();
        AppCompatSpinner cities = city.findViewById(R.id.city_spinner);
        assertTrue(idleUntil(() -> cities.getAdapter() != null, 5_000));
        assertEquals(3, cities.getAdapter().getCount());
        // Index 2 of the three entries is Chennai, as the stored city shows.
        cities.setSelection(2);
        city.findViewById(R.id.btnSubmit_New_User).performClick();
        Intent restart = waitForStarted(d, 5_000);
        assertEquals("Chennai", new Shared(d).getGlobleCity());
        open(DashboardActivity.class, restart);
        assertTrue(idleUntil(ShopByPlaceTest::homeIsEmpty, 5_000));
    }
}
