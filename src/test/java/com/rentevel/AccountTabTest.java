/*
 * Account-tab tests that start the app through StartedAppTest helpers. Each encodes which of five
 * rows are visible as a 0/1 string, so one assertion covers the whole state. The logout test
 * confirms the dialog, checks that Shared no longer holds a session, and reopens the relaunched
 * dashboard to see the guest view again.
 */
package com.rentevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import com.rentevel.Activity.DashboardActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The dashboard's account tab for a guest and for a logged-in vendor, and log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTabTest extends StartedAppTest {

    /** Which of the state's rows show: login, change password, logout, QR, customer orders. */
    private static String rows(DashboardActivity dash) {
        StringBuilder sb = new StringBuilder();
        for (int id : new int[]{R.id.llUserLogin, R.id.llUserChangePassword, R.id.llUserLoginLogout, R.id.btn_qr_code, R.id.llUserLoginCustomerOrders})
            sb.append(dash.findViewById(id).getVisibility() == View.VISIBLE ? '1' : '0');
        // One digit per id in array order. For example, "10000" means only login shows and "01111"
        // means every row but login.
        return sb.toString();
    }

    @Test
    public void guestIsWelcomed() throws Exception {
        DashboardActivity dash = startApp(true);
        assertEquals("Welcome Guest", text(dash, R.id.lblUserAccountEmail));
        // A guest sees only the login row.
        assertEquals("10000", rows(dash));
        assertEquals(View.VISIBLE, dash.findViewById(R.id.llReferEarn).getVisibility());
        assertEquals("Help Line \u2022 919000000001", text(dash, R.id.txt_help_line));
    }

    @Test
    public void vendorSeesTheirAccountAndLogsOut() throws Exception {
        logIn("9123456780", "vikram1234");
        DashboardActivity dash = startApp(true);
        assertEquals("Vikram Shah", text(dash, R.id.lblUserAccountName));
        assertEquals("9123456780", text(dash, R.id.lblUserAccountEmail));
        // A logged-in vendor sees every row except login.
        assertEquals("01111", rows(dash));
        dash.findViewById(R.id.llUserLoginLogout).performClick();
        assertTrue(dialogText().contains("Are you sure want to logout!"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming logout starts a new dashboard and finishes the current one.
        Intent next = waitForStarted(dash, 5_000);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(dash.isFinishing());
        assertFalse(shared().isLoggedIn());
        assertEquals("", shared().getUserID());
        DashboardActivity again = open(DashboardActivity.class, next);
        // The account tab must be opened on the new instance before its label can be read.
        again.findViewById(R.id.action_account).performClick();
        idle(500);
        assertEquals("Welcome Guest", text(again, R.id.lblUserAccountEmail));
    }
}
