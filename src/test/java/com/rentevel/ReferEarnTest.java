/*
 * Logs in, opens Refer & Earn from the account tab, and checks the referral code, the wallet
 * balance with the rupee sign and two decimals, and the three wallet history rows.
 */
package com.rentevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.rentevel.Activity.ReferEarnActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReferEarnTest extends StartedAppTest {

    @Test
    public void showsCodeWalletAndHistoryAndSharesTheLink() throws Exception {
        ReferEarnActivity r = open(ReferEarnActivity.class, tap(accountTab(dashboard("9876543210", "asha1234")).findViewById(R.id.llReferEarn)));
        assertEquals("ASHA10", ((TextView) r.findViewById(R.id.refer_code)).getText().toString());
        assertEquals("₹ 120.00", ((TextView) r.findViewById(R.id.txtWalletAmount)).getText().toString());
        RecyclerView list = r.findViewById(R.id.listview_shopping_cart);
        assertEquals(3, list.getAdapter().getItemCount());
        // Row 0 is a debit shown with a minus in error red, and row 1 is a credit shown with a
        // plus in green.
        TextView newest = list.getChildAt(0).findViewById(R.id.txtWalletAmount), older = list.getChildAt(1).findViewById(R.id.txtWalletAmount);
        assertEquals("- ₹30.00", newest.getText().toString());
        assertEquals(r.getResources().getColor(R.color.cb_errorRed), newest.getCurrentTextColor());
        assertEquals("+ ₹50.00", older.getText().toString());
        assertEquals(r.getResources().getColor(R.color.green), older.getCurrentTextColor());

        Intent share = tap(r.findViewById(R.id.share_code));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must carry the code as a query parameter followed by a space.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("?code=ASHA10 "));
    }
}
