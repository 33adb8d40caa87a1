/*
 * Checks login through the MainActivity form. The account tab's Login row leads to the form, and
 * the LOGIN_SYS_IS_EMAIL setting picks the mobile or the e-mail field. A good login routes to the
 * dashboard, or to the cart when the user already has one. submit either waits for the started
 * screen or asserts the shown message, and shared() is then checked for the stored session.
 */
package com.rentevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.rentevel.Activity.DashboardActivity;
import com.rentevel.Activity.ShoppingCartActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Log in from the account tab's Login row, by mobile or (LOGIN_SYS_IS_EMAIL "1") by e-mail. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends StartedAppTest {

    /** Fills the login form and submits it; the screen the app opens next, or null when it shows this message. */
    private static Intent submit(MainActivity login, String user, String password, String message) throws Exception {
        (login.lay_email.getVisibility() == View.VISIBLE ? login.edt_emailforuser : login.edt_username).setText(user);
        login.edt_password_for_login.setText(password);
        login.btnlogin.performClick();
        // With no message expected, the next screen is awaited for five seconds. Otherwise the
        // message is awaited, and getNextStartedActivity gives null when the app stayed put, which
        // the refusal cases assert.
        if (message == null) return waitForStarted(login, 5_000);
        assertTrue(user + ": " + dialogText(), idleUntil(() -> dialogText().contains(message), 5_000));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static MainActivity loginScreen() throws Exception {
        DashboardActivity dash = startApp(true);
        dash.findViewById(R.id.llUserLogin).performClick();
        // The Login row starts MainActivity from the dashboard, and the form is built from that
        // intent.
        return open(MainActivity.class, waitForStarted(dash, 5_000));
    }

    @Test
    public void logInByMobileOpensTheDashboard() throws Exception {
        Intent next = submit(loginScreen(), "9876543210", "asha1234", null);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(dialogText(), dialogText().contains("Login Successfully.."));
        assertTrue(shared().isLoggedIn());
        assertEquals("1", shared().getUserID());
    }

    @Test
    public void logInByEmail() throws Exception {
        // The setting is put on the server before the app starts, so the form opens in e-mail mode
        // with the mobile field hidden.
        startServer().setting("LOGIN_SYS_IS_EMAIL", "1");
        MainActivity login = loginScreen();
        assertEquals(View.GONE, login.lay_mobile.getVisibility());
        // An address with no dot after the @ is refused with a message and no screen starts.
        assertNull(submit(login, "asha@example", "asha1234", "Please enter valid email!"));
        DashboardActivity dash = open(DashboardActivity.class, submit(login, "asha@example.com", "asha1234", null));
        dash.findViewById(R.id.action_account).performClick();
        idle(500);
        // The account tab shows the logged-in address, so the session stored it.
        assertEquals("asha@example.com", text(dash, R.id.lblUserAccountEmail));
    }

    @Test
    public void badMobileOrPasswordIsRefused() throws Exception {
        MainActivity login = open(MainActivity.class, null);
        // Cases in order: empty mobile, nine digits, then a well-formed number with the wrong
        // password, which the credential message rejects.
        String[][] cases = {{"", "Please enter Mobile No!"}, {"987654321", "Please enter valid Mobile No!"},
                {"9876543210", "Please enter valid credential..!"}};
        for (String[] c : cases) assertNull(submit(login, c[0], "wrong", c[1]));
        assertFalse(shared().isLoggedIn());
    }

    @Test
    public void aUserWithACartIsTakenToIt() throws Exception {
        // A line is put in user 1's server cart first, so the login routes to the cart instead of
        // the dashboard.
        post("app_add_cart", "user_id", "1", "cart_product", "{\"prod_id\":\"4\",\"qty\":\"1\"}");
        Intent next = submit(open(MainActivity.class, null), "9876543210", "asha1234", null);
        assertEquals(ShoppingCartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFlagBackMaintain", false));
    }
}
