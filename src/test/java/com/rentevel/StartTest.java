/*
 * Checks the splash screen's routing. With default settings it stores the server's phone number
 * and starts the dashboard. With compulsory login it starts MainActivity on the next launch. With
 * no active network it only shows a dialog, whose negative button finishes it.
 */
package com.rentevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import com.rentevel.Activity.ActivitySplashScreen;
import com.rentevel.Activity.DashboardActivity;
import com.rentevel.Utils.Shared;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start: the splash fetches the settings, then routes by login and compulsory login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void splashStoresSettingsAndOpensTheDashboard() throws Exception {
        Intent next = start();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        // The phone number comes from the settings the splash fetched.
        assertEquals("919000000001", new Shared(RuntimeEnvironment.getApplication()).getPhoneNo());
    }

    @Test
    public void compulsoryLoginOpensTheLoginScreen() throws Exception {
        startServer().setting("APP_LOGIN_COMPULSORY", "1");
        // the splash routes on what an earlier launch stored, so the first launch stores the switch
        start();
        // The second launch reads the stored switch and routes to the login screen.
        assertEquals(MainActivity.class.getName(), start().getComponent().getClassName());
    }

    @Test
    public void withoutAConnectionTheSplashOnlyShowsItsDialog() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivitySplashScreen splash = Robolectric.buildActivity(ActivitySplashScreen.class).setup().get();
        idle(500);
        assertTrue(dialogText(), dialogText().contains("No internet Connection"));
        // Nothing is started while the dialog is up.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(100);
        // The negative button closes the splash.
        assertTrue(splash.isFinishing());
    }
}
