/*
 * Drives the quick order flow from the dashboard's quick order button, using MyOrdersTest helpers
 * to pick the photo source and to hand back a gallery photo. The gallery test goes on through
 * address selection, the success screen and the quick order list. It then confirms through the
 * server's app_my_quick_orders answer that the image was uploaded and the chosen address saved.
 * The camera test first checks that a guest is sent to the login screen, then registers a fake
 * camera activity so the capture intent resolves, and writes a real PNG where the app expects the
 * photo.
 */
package com.rentevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.rentevel.Activity.DashboardActivity;
import com.rentevel.Activity.MyQuickOrderActivity;
import com.rentevel.Activity.PlaceQuickOrderSuccessfullyActivity;
import com.rentevel.Activity.SelectAddressActivity;
import com.rentevel.Adapter.PlaceOrderListAdapter;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** Quick order: the home card, a photo, the address, the upload, the success screen and the list. */
@RunWith(RobolectricTestRunner.class)
public class QuickOrderTest extends AppTest {

    @Test
    public void galleryPhotoToTheQuickOrderList() throws Exception {
        PlaceOrderListAdapter.isSelectaddress = false; // as in a fresh app process
        DashboardActivity dash = MyOrdersTest.dashboard();
        assertEquals("Quick order", ((TextView) dash.findViewById(R.id.quick_order_text_title)).getText().toString());
        dash.findViewById(R.id.btn_quick_order).performClick();
        // Option 1 of the source chooser is the gallery here; the camera test picks 0.
        MyOrdersTest.choose(1);
        MyOrdersTest.galleryResult(dash);
        // The intent after the photo carries from=home, as it does on the camera path below.
        Intent next = waitForStarted(dash, 2_000);
        assertEquals("home", next.getStringExtra("from"));

        SelectAddressActivity select = open(SelectAddressActivity.class, next);
        select.findViewById(R.id.btnSelectAddress).performClick();
        // A first click with no address chosen only shows this dialog; row 0 is picked before the
        // second click.
        assertTrue(dialogText(), dialogText().contains("Please select address...!"));
        RecyclerView addresses = select.findViewById(R.id.listview_multiple_address);
        MyOrdersTest.row(addresses, 0).performClick();
        select.findViewById(R.id.btnSelectAddress).performClick();
        // Up to ten seconds are allowed because the upload and the order request run before the
        // success screen opens.
        PlaceQuickOrderSuccessfullyActivity done = open(PlaceQuickOrderSuccessfullyActivity.class, waitForStarted(select, 10_000));
        assertEquals("Your Quick order Order Place Successfully", ((TextView) done.findViewById(R.id.txt_title_success)).getText().toString());

        done.findViewById(R.id.btnOrderSummary).performClick();
        MyQuickOrderActivity list = open(MyQuickOrderActivity.class, waitForStarted(done, 2_000));
        RecyclerView rv = list.findViewById(R.id.listview_myorder);
        // Two quick orders are listed, and row 0 must show Pending.
        assertEquals(2, rv.getAdapter().getItemCount());
        TextView status = MyOrdersTest.row(rv, 0).findViewById(R.id.lblOrderStatus);
        assertEquals("Pending", status.getText().toString());
        JSONObject saved = post("app_my_quick_orders", "user_id", "1").getJSONArray("data").getJSONObject(0);
        // The server's first record must hold an uploaded image path and the address of the chosen
        // row.
        assertTrue(saved.toString(), saved.getString("image").contains("/images/upload") && saved.getString("address").startsWith("12 Hill Road"));
    }

    @Test
    public void guestGoesToLoginThenTheCameraPhoto() throws Exception {
        DashboardActivity dash = open(DashboardActivity.class, start());
        dash.findViewById(R.id.btn_quick_order).performClick();
        // Without a login the button starts MainActivity instead of offering a photo source.
        assertEquals(MainActivity.class.getName(), waitForStarted(dash, 2_000).getComponent().getClassName());

        dash = open(DashboardActivity.class, logIn("9876543210", "asha1234"));
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // Registering a fake camera makes the capture intent resolve, so the app can start it.
        shadowOf(dash.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath()); // as on a device
        dash.findViewById(R.id.btn_quick_order).performClick();
        MyOrdersTest.choose(0);
        Intent shot = shadowOf(dash).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // The output URI must come from the app's FileProvider authority.
        assertEquals("com.rentevel.provider", ((Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());
        File photo = new File(Uri.parse(DashboardActivity.mCurrentPhotoPath).getPath());
        // An 8x8 PNG is written at the path in mCurrentPhotoPath, because the result below carries
        // no data and the photo must already exist there.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(dash).receiveResult(shot, Activity.RESULT_OK, null);
        assertEquals("home", waitForStarted(dash, 2_000).getStringExtra("from"));
    }
}
