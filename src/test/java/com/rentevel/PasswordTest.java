/*
 * Covers both forgot-password routes from the login screen and the change-password screen on the
 * account tab. It confirms each outcome by sending app_login straight to the server, not through
 * the UI. Each flow moves screen by screen: a click, then waitForStarted on the current activity
 * to get the Intent it started, then open to launch that activity. fill is given a button, the
 * message expected after pressing it (null where none is checked) and pairs of field and value.
 * The e-mail test changes a server setting before the app starts.
 */
package com.rentevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.google.android.material.textfield.TextInputLayout;
import com.rentevel.Activity.ChangePasswordActivity;
import com.rentevel.Activity.DashboardActivity;
import com.rentevel.Activity.ForgetPasswordActivity;
import com.rentevel.Activity.ForgetPasswordVerficationActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Forgot password (OTP or e-mail) from the login screen, and change password from the account tab. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends StartedAppTest {

    /**
     * Starts the app with startApp(true), taps the login row, and follows the two screens that
     * start in turn; each waitForStarted allows the previous screen up to 5 s to start the next.
     */
    private static ForgetPasswordActivity forgotScreen() throws Exception {
        DashboardActivity dash = startApp(true);
        dash.findViewById(R.id.llUserLogin).performClick();
        MainActivity login = open(MainActivity.class, waitForStarted(dash, 5_000));
        login.lblForgotPassword.performClick();
        return open(ForgetPasswordActivity.class, waitForStarted(login, 5_000));
    }

    /**
     * Checks a pair of credentials against the server directly and returns the success field of
     * the JSON reply; the tests expect 1 when the pair is accepted and 0 when it is refused.
     */
    private static int login(String user, String password) throws Exception {
        return post("app_login", "username", user, "password", password).getInt("success");
    }

    @Test
    public void forgotPasswordByOtpSetsANewOne() throws Exception {
        ForgetPasswordActivity forgot = forgotScreen();
        // Three inputs in turn: nine digits get the invalid-number message, the ten-digit
        // 9000000011 gets the no-account message, and only 9876543210 has an OTP sent.
        fill(forgot, R.id.btnSubmit, "Please enter valid Mobile No!", R.id.edt_mobile_no_forgat, "987654321");
        fill(forgot, R.id.btnSubmit, "No account found for 9000000011", R.id.edt_mobile_no_forgat, "9000000011");
        fill(forgot, R.id.btnSubmit, "Otp send successfully...", R.id.edt_mobile_no_forgat, "9876543210");
        ForgetPasswordVerficationActivity verify = open(ForgetPasswordVerficationActivity.class, waitForStarted(forgot, 5_000));
        assertEquals("+91 9876543210", text(verify, R.id.lblMobileNoDisplayLable));
        fill(verify, R.id.btnVerify, "OTP is invalid!", R.id.edt_otp, "0");
        // The real OTP is read from the activity's private otp field, so the test need not know
        // what was sent; null means no message is checked before ChangePasswordActivity starts.
        fill(verify, R.id.btnVerify, null, R.id.edt_otp, ReflectionHelpers.getField(verify, "otp"));
        ChangePasswordActivity change = open(ChangePasswordActivity.class, waitForStarted(verify, 5_000));
        fill(change, R.id.txtSave, "Password change successfully..!", R.id.edt_new_password, "fresh5678", R.id.edt_retype_password, "fresh5678");
        // After the save, the change screen starts MainActivity, the login screen.
        assertEquals(MainActivity.class.getName(), waitForStarted(change, 5_000).getComponent().getClassName());
        assertEquals(1, login("9876543210", "fresh5678"));
        // The old password asha1234 must now be refused.
        assertEquals(0, login("9876543210", "asha1234"));
    }

    @Test
    public void forgotPasswordByEmailShowsTheMailMessage() throws Exception {
        // The setting is made before forgotScreen starts the app, so the forgot screen comes up
        // asking for an e-mail address instead of a mobile number.
        startServer().setting("LOGIN_SYS_IS_EMAIL", "1");
        ForgetPasswordActivity forgot = forgotScreen();
        fill(forgot, R.id.btnSubmit, "Please enter valid email!", R.id.edt_email_forgat, "asha@example");
        fill(forgot, R.id.btnSubmit, "Please check your mail for new password...", R.id.edt_email_forgat, "asha@example.com");
        // Advances the main looper's clock by 5 s so that work posted with a delay after the
        // message can run; the screen is then expected to be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(forgot.isFinishing());
        // Once a new password has been mailed, the old one must no longer log in.
        assertEquals(0, login("asha@example.com", "asha1234"));
    }

    @Test
    public void changePasswordFromTheAccountTab() throws Exception {
        // Logs in first so that the account tab offers change password and the screen shows the
        // stored mobile number.
        logIn("9876543210", "asha1234");
        DashboardActivity dash = startApp(true);
        dash.findViewById(R.id.llUserChangePassword).performClick();
        ChangePasswordActivity change = open(ChangePasswordActivity.class, waitForStarted(dash, 5_000));
        assertEquals("9876543210", text(change, R.id.txtMobileNo));
        // With both fields empty, the error appears on the new-password TextInputLayout and not as
        // a message, so null is passed and the layout's error is checked.
        fill(change, R.id.txtSave, null, R.id.edt_new_password, "", R.id.edt_retype_password, "");
        assertEquals("Please enter New Password!", String.valueOf(((TextInputLayout) change.findViewById(R.id.input_new_password)).getError()));
        // A retype that differs (fresh567 against fresh5678) puts the error on the retype EditText
        // itself.
        fill(change, R.id.txtSave, null, R.id.edt_new_password, "fresh5678", R.id.edt_retype_password, "fresh567");
        assertEquals("Please enter valid Password!", String.valueOf(change.<android.widget.EditText>findViewById(R.id.edt_retype_password).getError()));
        // Only the retype field is refilled; the new-password field still holds fresh5678 from the
        // previous step.
        fill(change, R.id.txtSave, "Password change successfully..!", R.id.edt_retype_password, "fresh5678");
        assertEquals(DashboardActivity.class.getName(), waitForStarted(change, 5_000).getComponent().getClassName());
        // logIn returns the Intent started after login; landing on DashboardActivity shows that
        // the new password is accepted.
        assertEquals(DashboardActivity.class.getName(), logIn("9876543210", "fresh5678").getComponent().getClassName());
    }
}
