/*
 * Fills the order detail screen through one path, reference(), which reads every value from the
 * activity's intent extras. When the launcher already sent the order, onCreate calls it at once.
 * Otherwise AppOrder fetches the user's orders, copies the matching one into the same extras and
 * then calls it. The static fields hold the order number, date, review list, picked review image
 * and dialog view shared with ViewOrderAdapter and onActivityResult, so a newer order screen
 * overwrites them. Back returns to the dashboard when the launcher asked for it.
 */
package com.rentevel.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.rentevel.Adapter.ViewOrderAdapter;
import com.rentevel.Pojo.ProductOrderModelClass;
import com.rentevel.Pojo.ProductReviewModelClass;
import com.rentevel.R;
import com.rentevel.Utils.AppController;
import com.rentevel.Utils.Constant;
import com.rentevel.Utils.Shared;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The customer's order detail. The order comes in the extras of the order lists, or, from a
 * notification or the login, only as "order_id", in which case it is looked up in the user's
 * order list. ViewOrderAdapter reads the order through the static fields.
 */
public class ViewOrderActivity extends AppCompatActivity {

    /**
     * Set in reference() to the order number being shown.
     */
    public static String orderId = "";
    /**
     * Order date as dd-MM-yyyy; the adapter counts the return window from it.
     */
    public static String date = "";
    /**
     * Points at the reviews list of the order-list activity picked in onCreate; it is the same
     * list object, not a copy.
     */
    public static ArrayList<ProductReviewModelClass> tempProductReviewModelClassesArrayList = new ArrayList<>();
    /**
     * Image picked for a review; Uri.EMPTY until one is picked.
     */
    public static Uri imageUriWeb = Uri.EMPTY;
    /**
     * The open review dialog's view, where a picked image is shown.
     */
    public static View viewreview;
    /**
     * Path of the camera photo, parsed into imageUriWeb for request codes 99 and 102.
     */
    public static String mCurrentPhotoPath;

    private Context context;
    private Shared shared;
    /**
     * When the isFlagBackMaintain extra is true, back opens the dashboard instead of returning to
     * the previous screen.
     */
    private boolean isFlagBackMaintain;
    private RecyclerView listview_vieworder;
    private LinearLayout layCod;
    private TextView txtorderNo, txtOrderDate, txtStatus, txtTotalPrice, txtCodCharge, txtName, txtAddress, txtCity, txtState, txtPincode, txtEmail, txtMobileNo;

    @BindView(R.id.lblnote)
    TextView lblnote;
    @BindView(R.id.txtNote)
    TextView txtNote;
    @BindView(R.id.linearlblnote)
    LinearLayout linearlblnote;
    @BindView(R.id.lblgst)
    TextView lblgst;
    @BindView(R.id.txtGst)
    TextView txtGst;
    @BindView(R.id.linearlblgst)
    LinearLayout linearlblgst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_order);
        ButterKnife.bind(this);
        context = this;
        shared = new Shared(context);
        // Reset so a picture picked for an earlier order's review is not carried into this one.
        imageUriWeb = Uri.EMPTY;
        isFlagBackMaintain = getIntent().getBooleanExtra("isFlagBackMaintain", false);
        // The user's reviews, as loaded by the order list that matches the DELIVERY_ON_OFF setting.
        if (shared.getDeliveryOnOff().equalsIgnoreCase("1")) {
            tempProductReviewModelClassesArrayList = DeliveryMyOrderActivity.productReviewModelClassArrayList;
        } else {
            tempProductReviewModelClassesArrayList = MyOrderActivity.productReviewModelClassArrayList;
        }

        ImageView imglogobook = findViewById(R.id.imglogobook);
        imglogobook.setOnClickListener(v -> onBackPressed());
        findViewById(R.id.lblOrderStatus).setVisibility(View.GONE);
        listview_vieworder = findViewById(R.id.listview_vieworder);
        layCod = findViewById(R.id.layCod);
        txtCodCharge = findViewById(R.id.txtCodCharge);
        txtorderNo = findViewById(R.id.txtorderNo);
        txtOrderDate = findViewById(R.id.txtOrderDate);
        txtStatus = findViewById(R.id.txtStatus);
        txtTotalPrice = findViewById(R.id.txtTotalPrice);
        txtName = findViewById(R.id.txtName);
        txtAddress = findViewById(R.id.txtAddress);
        txtCity = findViewById(R.id.txtCity);
        txtState = findViewById(R.id.txtState);
        txtPincode = findViewById(R.id.txtPincode);
        txtEmail = findViewById(R.id.txtEmail);
        txtMobileNo = findViewById(R.id.txtMobileNo);

        // orderNo marks an intent that already carries the full order; without it only order_id is
        // known, and the order is fetched first.
        if (getIntent().getStringExtra("orderNo") != null) {
            reference();
        } else {
            AppOrder(getIntent().getStringExtra("order_id"));
        }
    }

    void reference() {
        orderId = getIntent().getStringExtra("orderNo");
        // date must already be dd-MM-yyyy; AppOrder converts the server date with
        // Constant.getdd_MM_yyyy before storing it.
        date = getIntent().getStringExtra("date");
        String gst = getIntent().getStringExtra("gst");
        String note = getIntent().getStringExtra("note");
        String cod_charge = getIntent().getStringExtra("cod_charge");

        txtorderNo.setText("#" + orderId);
        txtOrderDate.setText(date);
        txtStatus.setText(getIntent().getStringExtra("status_name"));
        txtTotalPrice.setText("\u20b9 " + getIntent().getStringExtra("total_price"));
        txtName.setText(getIntent().getStringExtra("name"));
        txtAddress.setText(getIntent().getStringExtra("address"));
        txtCity.setText(getIntent().getStringExtra("city"));
        txtState.setText(getIntent().getStringExtra("state"));
        txtPincode.setText(getIntent().getStringExtra("pincode"));
        txtEmail.setText(getIntent().getStringExtra("email"));
        txtMobileNo.setText(getIntent().getStringExtra("mobile"));
        txtGst.setText(gst);
        txtNote.setText(note);
        // TextUtils.isEmpty treats null and empty alike, so a missing gst or note extra hides its
        // row.
        linearlblgst.setVisibility(TextUtils.isEmpty(gst) ? View.GONE : View.VISIBLE);
        linearlblnote.setVisibility(TextUtils.isEmpty(note) ? View.GONE : View.VISIBLE);
        // cod_charge carries the order's shipping charge (ship_chrg).
        if (TextUtils.isEmpty(cod_charge) || cod_charge.equalsIgnoreCase("0")) {
            layCod.setVisibility(View.GONE);
        } else {
            layCod.setVisibility(View.VISIBLE);
            txtCodCharge.setText("Shipping Charge: \u20b9 " + cod_charge);
        }

        // prod must hold the serialized product list; the adapter also receives status_id, the
        // order's status code.
        ArrayList<ProductOrderModelClass> mlist = (ArrayList<ProductOrderModelClass>) getIntent().getExtras().getSerializable("prod");
        ViewOrderAdapter adapter = new ViewOrderAdapter(context, mlist, getIntent().getStringExtra("status_id"));
        // Products scroll horizontally in a single row.
        listview_vieworder.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        listview_vieworder.setAdapter(adapter);
    }

    /**
     * Finds the order in the user's order list (app_my_orders.php answers with success 0 when it
     * has orders) and puts it into the intent in the shape the order lists send.
     */
    void AppOrder(final String order_id) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.shop.example/mobilev2/app_my_orders.php", response -> {
            try {
                JSONObject object = new JSONObject(response);
                if (object.getInt("success") == 0) {
                    JSONArray jsonArray = object.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Ids are compared as strings, so order_id must match the server's id text
                        // exactly; with no match, nothing is filled in.
                        if (jsonObject.getString("id").equals(order_id)) {
                            // The match is written into this activity's own intent, so reference()
                            // reads it exactly as if an order list had sent it.
                            Intent intent = getIntent();
                            intent.putExtra("total_price", jsonObject.getString("total_price"));
                            intent.putExtra("status_id", jsonObject.getString("status_id"));
                            intent.putExtra("status_name", jsonObject.getString("status_name"));
                            intent.putExtra("orderNo", jsonObject.getString("id"));
                            // Converted here to dd-MM-yyyy, the format the static date field
                            // needs.
                            intent.putExtra("date", Constant.getdd_MM_yyyy(jsonObject.getString("date")));
                            intent.putExtra("name", jsonObject.getString("name"));
                            intent.putExtra("address", jsonObject.getString("add"));
                            intent.putExtra("city", jsonObject.getString("city"));
                            intent.putExtra("state", jsonObject.getString("state"));
                            intent.putExtra("pincode", jsonObject.getString("pincode"));
                            intent.putExtra("gst", jsonObject.getString("bill_gst"));
                            // optString gives an empty string for a missing note, which hides the
                            // note row; ship_chrg defaults to "0", which hides the charge row.
                            intent.putExtra("note", jsonObject.optString("note"));
                            intent.putExtra("email", jsonObject.getString("email"));
                            intent.putExtra("mobile", jsonObject.getString("mobile"));
                            intent.putExtra("cod_charge", jsonObject.optString("ship_chrg", "0"));
                            // MyOrderActivity.products turns the products array into the value
                            // read back as prod.
                            intent.putExtra("prod", MyOrderActivity.products(jsonObject.getJSONArray("products")));
                            reference();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A parse error shows the retry message, and the screen keeps its empty fields.
                Toast.makeText(context, "Could not load the order. Please try again.", Toast.LENGTH_LONG).show();
            }
        }, error -> {
            VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
            Toast.makeText(context, "Could not load the order. Please try again.", Toast.LENGTH_LONG).show();
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The user's whole order list is requested; matching by order_id happens on the
                // device.
                params.put("user_id", shared.getUserID());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Review image picked for ViewOrderAdapter's review dialog: 100/101 from the gallery, 99/102
     * from the camera (file at mCurrentPhotoPath). It is shown in the open dialog and sent with
     * the review.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or shot leaves the previous image in place.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Gallery codes need the returned data URI; camera codes ignore data and use
        // mCurrentPhotoPath instead.
        if ((requestCode == 100 || requestCode == 101) && data != null) {
            imageUriWeb = data.getData();
        } else if (requestCode == 99 || requestCode == 102) {
            imageUriWeb = Uri.parse(mCurrentPhotoPath);
        } else {
            // Any other request code returns before viewreview is touched.
            return;
        }
        ((ImageView) viewreview.findViewById(R.id.img_web_logo)).setImageURI(imageUriWeb);
        ((TextView) viewreview.findViewById(R.id.txt_web_logo)).setText(imageUriWeb.getLastPathSegment());
    }

    @Override
    public void onBackPressed() {
        if (isFlagBackMaintain) {
            Intent i = new Intent(ViewOrderActivity.this, DashboardActivity.class);
            // CLEAR_TOP with NEW_TASK brings up the dashboard and closes the screens above an
            // existing one in the task.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        } else {
            super.onBackPressed();
        }
    }
}
