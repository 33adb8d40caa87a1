package com.rentevel;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.rentevel.Activity.DashboardActivity;
import com.rentevel.Utils.Shared;
import org.robolectric.RuntimeEnvironment;

/** Jobs that begin at the app's start: the splash, then the dashboard it routes to. */
public abstract class StartedAppTest extends AppTest {

    static Shared shared() {
        return new Shared(RuntimeEnvironment.getApplication());
    }

    /** Launches the splash and opens the dashboard it starts; then its account tab when asked. */
    static DashboardActivity startApp(boolean accountTab) throws Exception {
        DashboardActivity dash = open(DashboardActivity.class, start());
        if (accountTab) {
            dash.findViewById(R.id.action_account).performClick();
            idle(1_000);
        }
        return dash;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types into a field (texts by id, in pairs) and clicks a view; waits for the message when one is given. */
    static void fill(Activity a, int click, String message, Object... idText) throws Exception {
        for (int i = 0; i < idText.length; i += 2) ((TextView) a.findViewById((Integer) idText[i])).setText((String) idText[i + 1]);
        a.findViewById(click).performClick();
        if (message != null) assertTrue(message + " / " + dialogText(), idleUntil(() -> dialogText().contains(message), 5_000));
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
