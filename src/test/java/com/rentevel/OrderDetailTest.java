/*
 * Tests the detail screen of delivered order 1001, opened through detail(), which clicks the
 * list's second row and checks the orderNo extra. The tests edit an existing review and add a new
 * one with a photo, using MyOrdersTest's chooser helpers. They also file a return and read its
 * info, and follow tracking either to a web page or to a dialog with a copy button. Each checks
 * the server afterwards with post.
 */
package com.rentevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputLayout;
import com.rentevel.Activity.MyOrderActivity;
import com.rentevel.Activity.ReturnActivity;
import com.rentevel.Activity.ViewOrderActivity;
import com.rentevel.Activity.ViewPageActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** One order's detail (the delivered order 1001): its lines, reviews, a return and its info, tracking. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest extends AppTest {

    /** "View detail" of the delivered order, the list's second row. */
    private static ViewOrderActivity detail(MyOrderActivity list) throws Exception {
        // Row 1 holds order 1001, since listAndCancel finds 1002 at row 0.
        MyOrdersTest.row(list.findViewById(R.id.listview_myorder), 1).findViewById(R.id.lblViewOrderDetail).performClick();
        Intent next = waitForStarted(list, 2_000);
        assertEquals("1001", next.getStringExtra("orderNo"));
        return open(ViewOrderActivity.class, next);
    }

    @Test
    public void linesAndReviews() throws Exception {
        ViewOrderActivity a = detail(MyOrdersTest.myOrders(MyOrderActivity.class));
        assertEquals("#1001", ((TextView) a.findViewById(R.id.txtorderNo)).getText().toString());
        // The header shows the order's shipping charge in rupees with two decimals.
        assertEquals("Shipping Charge: ₹ 40.00", ((TextView) a.findViewById(R.id.txtCodCharge)).getText().toString());
        RecyclerView rv = a.findViewById(R.id.listview_vieworder);
        assertEquals(2, rv.getAdapter().getItemCount());

        View dress = MyOrdersTest.row(rv, 0);
        // The dress already has a review, shown by the last-edit button, so btnEdit opens the box
        // filled with its rating 4 and its text.
        assertEquals(View.VISIBLE, dress.findViewById(R.id.btnlastEdit).getVisibility());
        dress.findViewById(R.id.btnEdit).performClick();
        AlertDialog box = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Lovely fabric.", ((EditText) box.findViewById(R.id.edt_message)).getText().toString());
        assertEquals(4f, ((RatingBar) box.findViewById(R.id.MyRating)).getRating(), 0);
        ((RatingBar) box.findViewById(R.id.MyRating)).setRating(2);
        ((EditText) box.findViewById(R.id.edt_message)).setText("Shrank after a wash");
        // The logo image opens the Add Photo chooser; option 0 leads to the gallery pick that
        // galleryResult answers.
        box.findViewById(R.id.img_web_logo).performClick();
        MyOrdersTest.choose(0);
        MyOrdersTest.galleryResult(a);
        // The box names the picked photo, showing the gallery result reached it.
        assertEquals("image:7", ((TextView) box.findViewById(R.id.txt_web_logo)).getText().toString());
        box.findViewById(R.id.btnSubmitRate).performClick();
        assertTrue(idleUntil(() -> dialogText().contains("Thank you for your review"), 5_000));

        View chips = MyOrdersTest.row(rv, 1);
        // The chips line has quantity 1 and no review yet, so it offers Review instead of Edit.
        assertEquals("Qty :- 1", ((TextView) chips.findViewById(R.id.txtqty)).getText().toString());
        chips.findViewById(R.id.btnReview).performClick();
        box = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) box.findViewById(R.id.MyRating)).setRating(4);
        box.findViewById(R.id.btnSubmitRate).performClick();
        // A rating alone is refused with an error on the comment field; a comment is also needed.
        assertEquals("Please enter comment!", ((TextInputLayout) box.findViewById(R.id.input_message)).getError().toString());
        ((EditText) box.findViewById(R.id.edt_message)).setText("Crisp and fresh");
        box.findViewById(R.id.btnSubmitRate).performClick();
        assertTrue(idleUntil(() -> dialogText().contains("Thank you for your review"), 5_000));
        // After a successful review the same row hides its Review button.
        assertEquals(View.GONE, chips.findViewById(R.id.btnReview).getVisibility());

        JSONObject reviews = post("app_list_review", "user_id", "1");
        // The edited review stays at index 0 with its new rating, text and an uploaded image path,
        // and the new review for product 6 comes last.
        assertEquals(3, reviews.getJSONArray("data").length());
        JSONObject edited = reviews.getJSONArray("data").getJSONObject(0), added = reviews.getJSONArray("data").getJSONObject(2);
        assertEquals("2 Shrank after a wash", edited.getString("rate") + " " + edited.getString("desc"));
        assertTrue(edited.getString("image"), edited.getString("image").contains("/images/upload"));
        assertEquals("6 4 Crisp and fresh", added.getString("product_id") + " " + added.getString("rate") + " " + added.getString("desc"));
    }

    @Test
    public void returnAndItsInfo() throws Exception {
        MyOrderActivity list = MyOrdersTest.myOrders(MyOrderActivity.class);
        View dress = MyOrdersTest.row(detail(list).findViewById(R.id.listview_vieworder), 0);
        assertEquals("₹ 50.00", ((TextView) dress.findViewById(R.id.txttotalcheckout)).getText().toString());
        assertEquals("₹ 649.00", ((TextView) dress.findViewById(R.id.txt_get_amt)).getText().toString());
        // No return exists yet, so the return-info button is hidden.
        assertEquals(View.GONE, dress.findViewById(R.id.btn_inq_new).getVisibility());
        dress.findViewById(R.id.btnReturn).performClick();
        Intent next = waitForStarted(list, 2_000);
        // The return screen gets the product and order ids as string extras: product 3 of order
        // 1001.
        assertEquals("3 1001", next.getStringExtra("product_id") + " " + next.getStringExtra("order_id"));

        ReturnActivity r = open(ReturnActivity.class, next);
        // The form is pre-filled with the logged-in user's name.
        assertEquals("Asha Rao", ((EditText) r.findViewById(R.id.edt_name)).getText().toString());
        r.findViewById(R.id.btnSubmitRate).performClick();
        // Submitting without subject and message is refused with an error on the comment field.
        assertEquals("Please enter comment!", ((TextInputLayout) r.findViewById(R.id.input_message)).getError().toString());
        ((EditText) r.findViewById(R.id.edt_subject)).setText("Wrong size");
        ((EditText) r.findViewById(R.id.edt_message)).setText("Too small");
        ((EditText) r.findViewById(R.id.edt_bank)).setText("HDFC 0001");
        // The short idles let the text changes and the gallery result settle before submitting.
        idle(10);
        r.findViewById(R.id.img_web_logo).performClick();
        MyOrdersTest.galleryResult(r);
        idle(10);
        r.findViewById(R.id.btnSubmitRate).performClick();
        // A successful return finishes the screen, so polling isFinishing waits for the server's
        // reply.
        assertTrue(idleUntil(r::isFinishing, 5_000));

        // A freshly opened list and detail now show the return-info button for the dress.
        View again = MyOrdersTest.row(detail(open(MyOrderActivity.class, null)).findViewById(R.id.listview_vieworder), 0);
        again.findViewById(R.id.btn_inq_new).performClick();
        // The info dialog shows the Requested status, the comment and the uploaded photo, with the
        // app-logo image hidden.
        assertTrue(idleUntil(() -> dialogText().contains("Requested"), 5_000));
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Too small", ((TextView) info.findViewById(R.id.txtComment)).getText().toString());
        assertEquals(View.VISIBLE, info.findViewById(R.id.img_web_logo).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.img_app_logo).getVisibility());

        info.dismiss();
        again.findViewById(R.id.btnReturn).performClick();
        r = open(ReturnActivity.class, waitForStarted(list, 2_000));
        ((EditText) r.findViewById(R.id.edt_subject)).setText("Again");
        ((EditText) r.findViewById(R.id.edt_message)).setText("Again");
        r.findViewById(R.id.btnSubmitRate).performClick();
        // A second return for the same line is refused with its own message.
        assertTrue(idleUntil(() -> dialogText().contains("A return was already requested"), 5_000));
    }

    @Test
    public void trackingLinkOrDialog() throws Exception {
        // Before the list loads, vendor 2 gives 1001 status 3 with a tracking company, link and
        // id.
        post("app_vendor_order_update", "user_id", "2", "order_id", "1001", "status", "3", "track_company", "Blue Dart",
                "track_link", "https://track.example/AWB1", "track_id", "AWB1");
        ViewOrderActivity a = detail(MyOrdersTest.myOrders(MyOrderActivity.class));
        View dress = MyOrdersTest.row(a.findViewById(R.id.listview_vieworder), 0);
        dress.findViewById(R.id.btnTracking).performClick();
        // With automatic tracking on, the button opens the link in ViewPageActivity's WebView.
        ViewPageActivity page = open(ViewPageActivity.class, waitForStarted(a, 2_000));
        assertEquals("Track Shipping", ((TextView) page.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("https://track.example/AWB1", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // Storing TRACKING_AUTO_ON_OFF as "0" in the ESHOP preferences turns the same button into
        // a dialog with company and id. commit writes at once, so the next click sees the change.
        a.getSharedPreferences("ESHOP", Context.MODE_PRIVATE).edit().putString("TRACKING_AUTO_ON_OFF", "0").commit();
        dress.findViewById(R.id.btnTracking).performClick();
        assertTrue(dialogText(), dialogText().contains("Blue Dart\nAWB1"));
        // The copy icon puts the tracking id on the system clipboard.
        ShadowDialog.getLatestDialog().findViewById(R.id.img_track_copy).performClick();
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("AWB1", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
