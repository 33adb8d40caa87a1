package com.rentevel;

import android.content.Intent;
import android.view.View;
import com.rentevel.Activity.ActivitySplashScreen;
import com.rentevel.Activity.DashboardActivity;
import org.robolectric.Robolectric;

/** The jobs of the account tab: from the app's start (the splash stores the settings), an optional login, the dashboard. */
abstract class AccountTabTest extends AppTest {

    /** The dashboard's intent, as the splash (guest) or the login screen starts it. */
    static Intent start(String mobile, String password) throws Exception {
        Intent next = waitForStarted(Robolectric.buildActivity(ActivitySplashScreen.class).setup().get(), 15_000);
        return mobile == null ? next : logIn(mobile, password);
    }

    static DashboardActivity dashboard(String mobile, String password) throws Exception {
        return open(DashboardActivity.class, start(mobile, password));
    }

    static View accountTab(DashboardActivity d) throws Exception {
        DashboardActivity.bottom_navigation_bar.setSelectedItemId(R.id.action_account);
        idle(1_000);
        return d.getSupportFragmentManager().findFragmentById(R.id.containerDashboard).getView();
    }

    /** Clicks the view and returns the intent of the screen that the app starts. */
    static Intent tap(View v) throws Exception {
        v.performClick();
        return waitForStarted(null, 5_000);
    }
}
