/*
 * Walks both sign-up paths: from the account tab to the login screen's sign-up links, then mobile
 * submission, OTP verification and the registration form. signUp does the shared part and reads
 * the expected OTP from the activity by reflection. registered then checks that the app logged in
 * and that the server accepts the same credentials for the same user id. The customer path checks
 * the password confirmation. The vendor path checks the store name error, a taken store URL, and
 * city and state filled from the pincode, and a last test checks the mobile rules before any OTP
 * is sent.
 */
package com.rentevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputLayout;
import com.rentevel.Activity.ActivityRegistration;
import com.rentevel.Activity.DashboardActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Sign up from the login screen as a customer or a vendor: mobile check, OTP, register, logged in. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest extends StartedAppTest {

    /** From the start to the login screen, then its sign-up link; the mobile is checked and its OTP verified. */
    static ActivityRegistration signUp(int link, String mobile) throws Exception {
        DashboardActivity dash = startApp(true);
        dash.findViewById(R.id.llUserLogin).performClick();
        MainActivity login = open(MainActivity.class, waitForStarted(dash, 5_000));
        // link is R.id.txtSignUp for a customer or R.id.txtVenSignUp for a vendor.
        login.findViewById(link).performClick();
        ActivityRegistration reg = open(ActivityRegistration.class, waitForStarted(login, 5_000));
        fill(reg, R.id.btnSubmit_Otp, "OTP Send..!", R.id.edt_mobileno_for_user, mobile);
        assertTrue(idleUntil(() -> reg.findViewById(R.id.mainLnrValueOtp).getVisibility() == View.VISIBLE, 5_000));
        // A wrong OTP is tried first, so the rejection message is checked as well.
        fill(reg, R.id.btnVerify_Otp, "OTP is invalid!", R.id.edt_verify_otp, "0");
        // The OTP comes from the activity's otpapi field, so no message has to be read.
        fill(reg, R.id.btnVerify_Otp, "OTP verified successfully!", R.id.edt_verify_otp, ReflectionHelpers.getField(reg, "otpapi"));
        return reg;
    }

    private static JSONObject registered(ActivityRegistration reg, String mobile, String password) throws Exception {
        // Registration must end logged in: the dashboard starts, the success dialog shows, and
        // Shared reports a login.
        Intent next = waitForStarted(reg, 5_000);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(dialogText(), dialogText().contains("Login Successfully.."));
        assertTrue(shared().isLoggedIn());
        JSONObject login = post("app_login", "username", mobile, "password", password);
        assertEquals(1, login.getInt("success"));
        // The server's id for these credentials must equal the one the app stored; the returned
        // data carries the role, "1" for a customer and "2" for a vendor as the tests check.
        assertEquals(shared().getUserID(), login.getJSONObject("data").getString("id"));
        return login.getJSONObject("data");
    }

    @Test
    public void customerRegistersAndIsLoggedIn() throws Exception {
        ActivityRegistration reg = signUp(R.id.txtSignUp, "9000000099");
        fill(reg, R.id.btnSubmit_New_User, "Please enter valid confirm Password!", R.id.edt_emailforuser, "ravi@example.com",
                R.id.edt_password, "ravi1234", R.id.edt_confirm_password, "ravi12");
        // A null message clicks without waiting for a dialog, and registered checks the outcome.
        fill(reg, R.id.btnSubmit_New_User, null, R.id.edt_confirm_password, "ravi1234");
        assertEquals("1", registered(reg, "9000000099", "ravi1234").getString("role"));
    }

    @Test
    public void vendorChecksTheStoreUrlAndFillsCityFromThePincode() throws Exception {
        ActivityRegistration reg = signUp(R.id.txtVenSignUp, "9000000098");
        fill(reg, R.id.btnSubmit_New_User, null, R.id.edt_name, "Meera", R.id.edt_emailforuser, "meera@example.com");
        // A missing store name shows as an error on the field, not in a dialog.
        assertEquals("Please enter store name!", String.valueOf(((TextInputLayout) reg.findViewById(R.id.input_store_name)).getError()));
        fill(reg, R.id.txtAddress, "Cahnge Store Url!", R.id.edt_store_name, "Meera Crafts", R.id.edt_store_url, "vikram traders");
        fill(reg, R.id.txtAddress, null, R.id.txtAddress, "3 Lake View", R.id.edt_Pincode, "110001");
        // Pincode 110001 must fill New Delhi and Delhi, which arrive asynchronously.
        assertTrue(idleUntil(() -> text(reg, R.id.edt_city).equals("New Delhi") && text(reg, R.id.edt_State).equals("Delhi"), 5_000));
        // the taken URL stops the sign-up before the server is asked to register
        fill(reg, R.id.btnSubmit_New_User, "Cahnge Store Url!", R.id.edt_gst_pan, "ABCDE1234F", R.id.edt_password, "meera1234", R.id.edt_confirm_password, "meera1234");
        idle(1_000);
        // Every dialog shown so far is scanned, not only the latest.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            TextView message = shown.findViewById(android.R.id.message);
            assertFalse(message != null && message.getText().toString().contains("valid credential"));
        }
        fill(reg, R.id.btnSubmit_New_User, null, R.id.edt_store_url, "meera crafts");
        assertEquals("2", registered(reg, "9000000098", "meera1234").getString("role"));
        // The URL checked is the typed name with its space turned into a hyphen, and the server
        // now answers 0 for it.
        assertEquals(0, post("app_check_store_url", "store_url", "https://backend.example/store/meera-crafts").getInt("success"));
    }

    @Test
    public void mobileIsCheckedBeforeTheOtp() throws Exception {
        ActivityRegistration reg = open(ActivityRegistration.class, null);
        fill(reg, R.id.btnSubmit_Otp, "Please enter Mobile No!", R.id.edt_mobileno_for_user, "");
        // Nine digits are rejected as invalid, and a number the server already has is refused.
        fill(reg, R.id.btnSubmit_Otp, "Please enter valid Mobile No!", R.id.edt_mobileno_for_user, "900000009");
        fill(reg, R.id.btnSubmit_Otp, "Mobile number already registered", R.id.edt_mobileno_for_user, "9876543210");
        // None of these attempts reach the OTP step.
        assertEquals(View.GONE, reg.findViewById(R.id.mainLnrValueOtp).getVisibility());
    }
}
