/*
 * Checks that the account tab's About and Privacy rows each show their own page list and hide the
 * other, and that a listed page opens AllPageActivity with its title and body. After each tap the
 * test waits a fixed 300 ms, then reads the list's adapter count and its rendered rows. The page
 * body is read from the WebView's shadow, which records the data last passed to
 * loadDataWithBaseURL.
 */
package com.rentevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.rentevel.Activity.AllPageActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagesTest extends StartedAppTest {

    @Test
    public void aboutAndPolicyListsOpenAPageWithItsBody() throws Exception {
        // Both recycler views come from the same tab view, so their visibility can be compared
        // after each click.
        View tab = accountTab(dashboard(null, null));
        RecyclerView about = tab.findViewById(R.id.recview_page_Cat), policy = tab.findViewById(R.id.recview_page_Policy);
        tab.findViewById(R.id.llUserGuestAboutUs).performClick();
        idle(300);
        assertEquals(View.VISIBLE, about.getVisibility());
        assertEquals(View.GONE, policy.getVisibility());
        assertEquals(1, about.getAdapter().getItemCount());
        assertEquals("About us", ((TextView) about.getChildAt(0)).getText().toString());

        tab.findViewById(R.id.llUserGuestPrivacy).performClick();
        idle(300);
        assertEquals(View.GONE, about.getVisibility());
        assertEquals(2, policy.getAdapter().getItemCount());
        TextView returns = (TextView) policy.getChildAt(1);
        assertEquals("Return policy", returns.getText().toString());

        // tap(returns) gives the Intent that the Return policy row starts, and open runs it as
        // AllPageActivity.
        AllPageActivity page = open(AllPageActivity.class, tap(returns));
        // The title arrives asynchronously, so the test polls for up to 5 s and asserts on what
        // idleUntil returns instead of reading the title at once.
        assertTrue(idleUntil(() -> ((TextView) page.findViewById(R.id.txtTitle)).getText().toString().equals("Return policy"), 5_000));
        // The WebView's content is checked through the HTML string last given to
        // loadDataWithBaseURL, as recorded by its Robolectric shadow.
        String body = shadowOf((WebView) page.findViewById(R.id.txtDescription)).getLastLoadDataWithBaseURL().data;
        assertTrue(body, body.contains("Returns are accepted within 7 days"));
    }
}
