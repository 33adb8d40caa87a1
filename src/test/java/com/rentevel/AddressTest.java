/*
 * End-to-end Robolectric tests of the address flows against the server from startServer(). They
 * cover listing, editing, adding and deleting addresses from the account tab, picking one for
 * checkout, the form's pincode, area and map checks, and the guest paths where submitting either
 * logs in an existing mobile or signs up by OTP. After each step, server state is read back
 * through the account endpoint rather than trusted from the UI. The static helpers fromAccountTab,
 * addresses, fill and submit are shared by every test.
 */
package com.rentevel;

import static com.rentevel.CartTest.list;
import static com.rentevel.CartTest.row;
import static com.rentevel.CartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.rentevel.Activity.CheckoutActivity;
import com.rentevel.Activity.DashboardActivity;
import com.rentevel.Activity.MapActivity;
import com.rentevel.Activity.MyAccountActivity;
import com.rentevel.Activity.MyAccountAddressActivity;
import com.rentevel.Activity.SelectAddressActivity;
import com.rentevel.Adapter.PlaceOrderListAdapter;
import com.rentevel.Utils.Shared;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Addresses: the list from the account tab, add and edit in the form, delete, the choice for checkout, the guest's sign-up in the form. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends AppTest {

    /** The splash, the login when asked, the dashboard's account tab; then a tap on one of its rows and the screen it opens. */
    static <T extends Activity> T fromAccountTab(boolean login, int rowId, Class<T> cls) throws Exception {
        MyAccountActivity.add_latitude = MyAccountActivity.add_longitude = ""; // as in a fresh process
        // This static selection flag also outlives a test within one JVM, so it is reset before
        // each flow.
        PlaceOrderListAdapter.isSelectaddress = false;
        // With login the app starts signed in to the fixture account; otherwise it starts as a
        // guest.
        Intent next = login ? start("9876543210", "asha1234") : start();
        DashboardActivity dash = open(DashboardActivity.class, next);
        ((BottomNavigationView) dash.findViewById(R.id.bottom_navigation_bar)).setSelectedItemId(R.id.action_account);
        // The row may not exist right after the tab switch, so this polls for up to five seconds.
        idleUntil(() -> dash.findViewById(rowId) != null, 5_000);
        dash.findViewById(rowId).performClick();
        next = waitForStarted(dash, 5_000);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return open(cls, next);
    }

    static JSONArray addresses(String uid) throws Exception {
        // Reads the user's saved addresses straight from the server, independent of any screen.
        return post("app_myacc", "user_id", uid).getJSONObject("data").getJSONArray("address");
    }

    static void fill(Activity form, String mobile, String pincode) throws Exception {
        ((EditText) form.findViewById(R.id.edt_firstname)).setText("Ravi");
        ((EditText) form.findViewById(R.id.edt_lastname)).setText("Iyer");
        ((EditText) form.findViewById(R.id.edt_mobileno_for_user)).setText(mobile);
        ((EditText) form.findViewById(R.id.txtAddress)).setText("7 Park Street");
        ((EditText) form.findViewById(R.id.edt_Pincode)).setText(pincode);
        // A full 6-digit pincode triggers a city lookup, and the wait lets later checks see the
        // filled city. A shorter pincode skips the wait because no lookup comes.
        if (pincode.length() == 6) idleUntil(() -> text(form, R.id.edt_city).length() > 0, 5_000);
    }

    static Intent submit(Activity form) throws Exception {
        form.findViewById(R.id.btnSubmit_New_User).performClick();
        // Returns the intent the form starts after a successful submit.
        return waitForStarted(form, 5_000);
    }

    @Test
    public void listEditAddDeleteAndChooseForCheckout() throws Exception {
        MyAccountAddressActivity book = fromAccountTab(true, R.id.llUserMyAccount, MyAccountAddressActivity.class);
        idleUntil(() -> list(book, R.id.listview_multiple_address) != null, 5_000);
        // The fixture user starts with exactly one saved address.
        assertEquals(1, list(book, R.id.listview_multiple_address).getItemCount());

        row(book, R.id.listview_multiple_address, 0, R.id.my_edit_address).performClick();
        MyAccountActivity form = open(MyAccountActivity.class, waitForStarted(book, 5_000));
        // The edit form opens with that address's fields prefilled.
        assertEquals("Update Address", text(form, R.id.txtchangeAddressType));
        assertEquals("Mumbai", text(form, R.id.edt_city));
        ((EditText) form.findViewById(R.id.txtAddress)).setText("14 Hill Road");
        assertEquals(SelectAddressActivity.class.getName(), submit(form).getComponent().getClassName());
        assertTrue(dialogText(), dialogText().contains("Address updated"));
        // The server now holds the edited street for the only address.
        assertEquals("14 Hill Road", addresses("1").getJSONObject(0).getString("address"));

        book.findViewById(R.id.lnr_add_new_address).performClick();
        form = open(MyAccountActivity.class, waitForStarted(book, 5_000));
        assertEquals("Add New Address", text(form, R.id.txtchangeAddressType));
        // Pincode 110001 fills both city and state, as the next two asserts check.
        fill(form, "9000022222", "110001");
        assertEquals("New Delhi", text(form, R.id.edt_city));
        assertEquals("Delhi", text(form, R.id.edt_State));
        Intent next = submit(form);
        assertTrue(dialogText(), dialogText().contains("Add Address Successfully!"));
        // The server lists the newest address first, so index 0 is the one just added and the
        // count goes from 1 to 2.
        JSONObject added = addresses("1").getJSONObject(0);
        assertEquals("7 Park Street", added.getString("address"));
        assertEquals(2, addresses("1").length());

        SelectAddressActivity select = open(SelectAddressActivity.class, next);
        idleUntil(() -> list(select, R.id.listview_multiple_address) != null, 5_000);
        select.findViewById(R.id.btnSelectAddress).performClick();
        // Pressing select with no row chosen shows a prompt instead of moving on.
        assertTrue(dialogText(), dialogText().contains("Please select address...!"));
        row(select, R.id.listview_multiple_address, 0, 0).performClick();
        select.findViewById(R.id.btnSelectAddress).performClick();
        next = waitForStarted(select, 5_000);
        assertEquals(CheckoutActivity.class.getName(), next.getComponent().getClassName());
        Shared shared = new Shared(select);
        // The choice is stored in Shared as the address id together with its pincode.
        assertEquals(added.getString("id"), shared.getUserAddressId());
        assertEquals("110001", shared.getAddrPincode());

        row(book, R.id.listview_multiple_address, 0, R.id.my_delete_address).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertFalse(book.isFinishing());
        row(book, R.id.listview_multiple_address, 0, R.id.my_delete_address).performClick();
        assertTrue(dialogText(), dialogText().contains("Are you sure want to delete this item!"));
        CartTest.confirm();
        idleUntil(() -> list(book, R.id.listview_multiple_address).getItemCount() == 0, 5_000);
        // The book's list still held only the row loaded before the add, so its row 0 was the
        // original address. Deleting it leaves just the added one on the server.
        assertEquals(1, addresses("1").length());
        assertEquals(added.getString("id"), addresses("1").getJSONObject(0).getString("id"));
    }

    @Test
    public void formChecksPincodeAreaAndTheMapPick() throws Exception {
        // These server settings add the area-by-pincode and map-location checks to the form.
        startServer().setting("AREA_PINCODE_ON_OFF", "1");
        startServer().setting("DEL_BOY_GEO_LOCATION", "1");
        MyAccountActivity form = fromAccountTab(true, R.id.img_edit, MyAccountActivity.class);
        // A 5-digit pincode skips the city wait in fill, and the later pincode check rejects it.
        fill(form, "9000022222", "40000");
        form.findViewById(R.id.btnSubmit_New_User).performClick();
        // With map location on, a submit without a map pick is refused before the pincode is
        // checked.
        assertTrue(dialogText(), dialogText().contains("Please select an Address!"));

        form.findViewById(R.id.open_map).performClick();
        Intent pick = waitForStarted(form, 5_000);
        MapActivity map = open(MapActivity.class, pick);
        ((EditText) map.findViewById(R.id.edt_latitude)).setText("18.93");
        ((EditText) map.findViewById(R.id.edt_longitude)).setText("72.83");
        map.findViewById(R.id.btnUseLocation).performClick();
        assertTrue(map.isFinishing());
        // Hands the map screen's RESULT_OK back to the form, carrying the coordinates typed above.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, null);

        form.findViewById(R.id.btnSubmit_New_User).performClick();
        // With a location set, the 5-digit pincode is now what blocks the submit.
        assertEquals("Please enter valid 6 digit pincode!", ((TextInputLayout) form.findViewById(R.id.input_pincode)).getError());
        fill(form, "9000022222", "400001");
        Spinner area = form.findViewById(R.id.area);
        // The area spinner fills from the server for 400001; this waits until it holds three
        // entries.
        idleUntil(() -> area.getCount() == 3, 5_000);
        form.findViewById(R.id.btnSubmit_New_User).performClick();
        // With the default selection the form still asks for an area; selecting position 1 lets it
        // through.
        assertTrue(dialogText(), dialogText().contains("Please choose Area!"));
        area.setSelection(1);
        form.findViewById(R.id.btnSubmit_New_User).performClick();
        // Submit also refetches the areas, whose answer resets the spinner; as on a device, Volley's thread reads the
        // chosen area first: the main looper (where that answer lands) waits until the server has the address.
        for (long end = System.currentTimeMillis() + 5_000; addresses("1").length() < 2 && System.currentTimeMillis() < end; ) Thread.sleep(20);
        assertEquals(SelectAddressActivity.class.getName(), waitForStarted(form, 5_000).getComponent().getClassName());
        JSONObject added = addresses("1").getJSONObject(0);
        // The saved area and coordinates are the ones chosen in the spinner and on the map.
        assertEquals("Fort", added.getString("area"));
        assertEquals("Mumbai", added.getString("city"));
        assertEquals("18.93", added.getString("latitude"));
        assertEquals("72.83", added.getString("longitude"));
    }

    @Test
    public void aGuestWithAKnownMobileIsLoggedInSilently() throws Exception {
        // Guest path: the form is reached without logging in.
        MyAccountActivity form = fromAccountTab(false, R.id.img_edit, MyAccountActivity.class);
        fill(form, "9876543210", "400001");
        // The mobile belongs to an existing account, so submitting logs that user in and saves the
        // address to them, giving two addresses.
        assertEquals(SelectAddressActivity.class.getName(), submit(form).getComponent().getClassName());
        Shared shared = new Shared(form);
        assertTrue(shared.isLoggedIn());
        assertEquals("1", shared.getUserID());
        assertEquals(2, addresses("1").length());
    }

    @Test
    public void aGuestWithANewMobileSignsUpByOtpThenLogsIn() throws Exception {
        MyAccountActivity form = fromAccountTab(false, R.id.img_edit, MyAccountActivity.class);
        fill(form, "9000033333", "400001");
        form.findViewById(R.id.btnSubmit_New_User).performClick();
        // An unknown mobile opens an OTP dialog; this waits until the dialog shows its OTP field.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.edt_verify_otp) != null, 5_000);
        Dialog otp = ShadowDialog.getLatestDialog();
        TextInputLayout message = otp.findViewById(R.id.input_message);
        otp.findViewById(R.id.btnSubmitRate).performClick();
        // An empty field gets a required-field error on the same input layout that later shows OTP
        // errors.
        assertEquals("Please enter comment!", message.getError());
        ((EditText) otp.findViewById(R.id.edt_verify_otp)).setText("0000");
        otp.findViewById(R.id.btnSubmitRate).performClick();
        // A wrong code is rejected without closing the dialog.
        assertEquals("Please enter valid OTP!", message.getError());
        ((EditText) otp.findViewById(R.id.edt_verify_otp)).setText(startServer().otp("9000033333"));
        otp.findViewById(R.id.btnSubmitRate).performClick();
        Intent next = waitForStarted(form, 5_000);
        assertEquals(SelectAddressActivity.class.getName(), next.getComponent().getClassName());
        Shared shared = new Shared(form);
        assertTrue(shared.isLoggedIn());
        assertEquals("9000033333", shared.getMobile());
        // After sign-up, the address is saved under the new user's id.
        assertEquals("7 Park Street", addresses(shared.getUserID()).getJSONObject(0).getString("address"));
    }
}
