/*
 * Follows links opened in DeepLinkingActivity through the splash to the dashboard, and checks
 * which screen the dashboard then starts. The follow helper checks each hop: the link screen
 * starts the splash with the link's value in an extra and finishes itself, the splash stores it
 * and opens the dashboard, and the dashboard clears the stored redirect once it hands on. A
 * referral code leads to registration, where a new user signs up and the referring customer's
 * wallet grows. A product slug leads to that product's details, and a slug the server does not
 * know leads nowhere.
 */
package com.rentevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.widget.EditText;
import com.rentevel.Activity.ActivityRegistration;
import com.rentevel.Activity.ActivitySplashScreen;
import com.rentevel.Activity.DashboardActivity;
import com.rentevel.Activity.ProductDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Links into DeepLinkingActivity: through the splash, the dashboard hands on to registration or a product. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest extends StartedAppTest {

    /** Opens the link as the system would, follows the splash to the dashboard and returns what the dashboard starts. */
    private static Intent follow(String link, String extra, String value) throws Exception {
        // The explicit component goes straight to DeepLinkingActivity, so no intent filter is
        // resolved under Robolectric.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link), RuntimeEnvironment.getApplication(), DeepLinkingActivity.class);
        DeepLinkingActivity deep = open(DeepLinkingActivity.class, view);
        Intent splash = waitForStarted(deep, 5_000);
        assertEquals(ActivitySplashScreen.class.getName(), splash.getComponent().getClassName());
        assertEquals(value, splash.getStringExtra(extra));
        // The link screen only forwards the link and must close itself after starting the splash.
        assertTrue(deep.isFinishing());
        ActivitySplashScreen s = open(ActivitySplashScreen.class, splash);
        // The splash gets 15 seconds, like AppTest's start, since it loads and stores the settings
        // before routing on.
        DashboardActivity dash = open(DashboardActivity.class, waitForStarted(s, 15_000));
        assertEquals("", shared().getRedirect());
        // Whatever the dashboard starts within half a second is the redirect; null means the link
        // led nowhere.
        return waitForStarted(dash, 500);
    }

    @Test
    public void referralLinkLeadsToRegistrationWithItsCode() throws Exception {
        // User 1's balance is read first, because the referral code belongs to that customer and
        // the wallet grows by 50 when the code is used.
        double before = post("app_wallet", "user_id", "1").getDouble("wallet_balance");
        Intent next = follow("https://backend.example/?code=ASHA10", "code", "ASHA10");
        assertEquals(ActivityRegistration.class.getName(), next.getComponent().getClassName());
        ActivityRegistration reg = open(ActivityRegistration.class, next);
        assertEquals("ASHA10", text(reg, R.id.edt_code));
        Editable code = ((EditText) reg.findViewById(R.id.edt_code)).getText();
        // Appending "0" makes "ASHA100", and delete(6, 7) takes that seventh character off again,
        // so the field is edited by typing but ends as ASHA10.
        code.append("0");
        code.delete(6, 7);
        fill(reg, R.id.btnSubmit_Otp, "OTP Send..!", R.id.edt_mobileno_for_user, "9000000097");
        // The registration screen keeps the OTP the server returned in its otpapi field, and the
        // test reads it back to fill in as a user would.
        assertTrue(idleUntil(() -> ReflectionHelpers.getField(reg, "otpapi") != null, 5_000));
        fill(reg, R.id.btnSubmit_New_User, null, R.id.edt_verify_otp, ReflectionHelpers.getField(reg, "otpapi"),
                R.id.edt_password, "kiran1234", R.id.edt_confirm_password, "kiran1234");
        assertEquals(DashboardActivity.class.getName(), waitForStarted(reg, 5_000).getComponent().getClassName());
        assertEquals(before + 50, post("app_wallet", "user_id", "1").getDouble("wallet_balance"), 0.001);
    }

    @Test
    public void productLinkLeadsToThatProduct() throws Exception {
        // The server resolves the slug cotton-t-shirt to product id 1, which the splash receives
        // as prod_id.
        Intent next = follow("https://backend.example/product/cotton-t-shirt", "prod_id", "1");
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        ProductDetailActivity detail = open(ProductDetailActivity.class, next);
        assertTrue(idleUntil(() -> text(detail, R.id.txtproductname).equals("Cotton T-Shirt"), 5_000));
        // An unknown slug reaches the splash with no prod_id, and the dashboard then starts
        // nothing, so follow returns null.
        assertNull(follow("https://backend.example/product/no-such-thing", "prod_id", null));
    }
}
