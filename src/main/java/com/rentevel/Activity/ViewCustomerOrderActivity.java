/*
 * Shows one customer order handed over in the launching Intent: header and shipping fields, a
 * horizontal list of the order's product lines, and an order-level status label. onCreate finds
 * the views, then reference() copies the Intent extras into fields and fills the screen, and only
 * then builds the adapter with the status_id read there. Tapping the order label, or a line's
 * status view inside the list, opens a bottom sheet of five statuses. Each choice is posted
 * through Volley, by changeStatus for the whole order or by changeStatusProdcut for one line. A
 * reply with success 1 updates mlist, this adapter, and the row at position in
 * CustomerOrderActivity's static list and adapter.
 */
package com.rentevel.Activity;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.rentevel.Adapter.ViewCustomerOrderAdapter;
import com.rentevel.Pojo.CustomerOrderNewModelClass;
import com.rentevel.Pojo.ProductOrderNewModelClass;
import com.rentevel.R;
import com.rentevel.Utils.AppController;
import com.rentevel.Utils.ItemClickListener;
import com.rentevel.Utils.Shared;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewCustomerOrderActivity extends AppCompatActivity implements ItemClickListener {
    private Context context;

    private ImageView imglogobook;
    private RecyclerView listview_vieworder;
    /**
     * Set to "0" in reference(), so a COD order shows "₹ 0" in txtCodCharge.
     */
    private String cod_charge;

    /**
     * Index of this order in CustomerOrderActivity.mClass, read from the "position" extra (default
     * 0). Both status handlers write back to that row, so it must point at the order being shown.
     */
    private int position = 0;

    private TextView txtorderNo, txtOrderDate, txtTotalPrice, txtCodCharge, txtName, txtAddress, txtCity, txtState, txtPincode, txtEmail, txtMobileNo, txtStatus;

    /**
     * Raw Intent extras. vem_order_status_id holds a code "0" to "4" that picks the label colours,
     * and changeStatus rewrites it after a successful order-level change.
     */
    private String orderNo, status_id, total_price, status_name, date, name, address, city, state,
            pincode, gst, note, email, mobile, vem_order_status_id, vem_order_status_name, orderProductId;

    private TextView lblOrderStatus;
    private TextView txtOrdDetalColor, lblCancledOrderShowCanceled;
    private TextView txtShippingAddresColor;

    /**
     * Bound by ButterKnife.bind in onCreate; reference() writes txtGst and txtNote, so bind has to
     * run before it.
     */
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
    private Shared shared;

    /**
     * Product lines of the order, replaced in onCreate by the "prod" extra. Status edits change
     * these objects and then notify the adapter.
     */
    private ArrayList<ProductOrderNewModelClass> mlist;

    private ViewCustomerOrderAdapter adapter;

    private LinearLayout layCod;
    private Toolbar toolbar;
    /**
     * 100 * 1000 ms gives a first timeout of 100 s. DefaultRetryPolicy with one retry and backoff
     * multiplier 1f grows it by 100 s × 1, so the retry waits 200 s. Both requests share this
     * policy.
     */
    int socketTimeout = 100 * 1000;
    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_order);
        // Must run before reference(), which uses the bound txtGst and txtNote.
        ButterKnife.bind(this);
        context = this;
        shared = new Shared(context);
        mlist = new ArrayList<>();
        imglogobook = findViewById(R.id.imglogobook);
        listview_vieworder = findViewById(R.id.listview_vieworder);
        lblOrderStatus = findViewById(R.id.lblOrderStatus);
        txtOrdDetalColor = findViewById(R.id.txtOrdDetalColor);
        txtShippingAddresColor = findViewById(R.id.txtShippingAddresColor);
        // layCod and txtCodCharge are looked up before reference(), which sets their visibility
        // and text.
        layCod = findViewById(R.id.layCod);
        txtCodCharge = findViewById(R.id.txtCodCharge);

        imglogobook.setOnClickListener(v -> onBackPressed());

        Bundle args = getIntent().getExtras();
        args.getSerializable("prod");

        // reference() sets status_id, which the adapter constructor below receives, so it must run
        // first.
        reference();
        // Raw cast; the "prod" extra has to be an ArrayList of ProductOrderNewModelClass, because
        // later code calls their setters and getOrderProdId.
        mlist = (ArrayList) args.getSerializable("prod");
        Log.d("product list", "" + mlist.toString());

        adapter = new ViewCustomerOrderAdapter(context, mlist, status_id);
        // Horizontal, non-reversed layout, so product lines scroll sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        listview_vieworder.setLayoutManager(layoutManager);
        listview_vieworder.setAdapter(adapter);

        // Routes adapter clicks to itemClicked, where only a click on a line's lblOrderStatus view
        // opens the status sheet.
        adapter.setClickListener(this);
    }

    /**
     * Copies every Intent extra into fields, finds the remaining views, fills them, and styles
     * lblOrderStatus from vem_order_status_id. vem_order_status_id must be non-null, because
     * equalsIgnoreCase is called on it.
     */
    void reference() {

        // Missing "position" falls back to 0, which is then used as the row in
        // CustomerOrderActivity.mClass.
        position = getIntent().getIntExtra("position", 0);
        total_price = getIntent().getStringExtra("total_price");
        status_id = getIntent().getStringExtra("status_id");
        status_name = getIntent().getStringExtra("status_name");

        vem_order_status_id = getIntent().getStringExtra("vem_order_status_id");
        vem_order_status_name = getIntent().getStringExtra("vem_order_status_name");

        orderNo = getIntent().getStringExtra("orderNo");
        // ViewCustomerOrderAdapter reads the order id of its lines (return info) from here.
        ViewOrderActivity.orderId = orderNo;
        orderProductId = getIntent().getStringExtra("orderProductId");
        date = getIntent().getStringExtra("date");
        name = getIntent().getStringExtra("name");
        address = getIntent().getStringExtra("address");
        city = getIntent().getStringExtra("city");
        state = getIntent().getStringExtra("state");
        pincode = getIntent().getStringExtra("pincode");
        gst = getIntent().getStringExtra("gst");
        note = getIntent().getStringExtra("note");
        email = getIntent().getStringExtra("email");
        mobile = getIntent().getStringExtra("mobile");

        cod_charge = "0";

        // The extra must be present, since equalsIgnoreCase is called on it; a missing pay_method
        // ends onCreate with a NullPointerException.
        if (getIntent().getStringExtra("pay_method").equalsIgnoreCase("cod")) {
            layCod.setVisibility(View.VISIBLE);
            txtCodCharge.setText("\u20b9 " + cod_charge);
        } else {
            layCod.setVisibility(View.GONE);
        }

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

        txtorderNo.setText("#" + orderNo);
        txtOrderDate.setText(date);
        // An is_multi_vendor extra of 1 hides the order-level label; a missing extra defaults to 0
        // and shows it.
        if (getIntent().getIntExtra("is_multi_vendor", 0) == 1) {
            lblOrderStatus.setVisibility(View.GONE);
        } else {
            lblOrderStatus.setVisibility(View.VISIBLE);
        }
        lblOrderStatus.setText(vem_order_status_name);

        // Code to style: "0" orange, "1" blue, "2" yellow with black text, "3" green, "4" red, and
        // any other value orange. For example, "2" gives a yellow background and black text and
        // icon. changeStatus repeats this mapping after an update.
        if (vem_order_status_id.equalsIgnoreCase("0")) {
            lblOrderStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_orange));
            lblOrderStatus.setTextColor(context.getResources().getColor(R.color.white));
            setTextViewDrawableColor(lblOrderStatus, R.color.white);
        } else if (vem_order_status_id.equalsIgnoreCase("1")) {
            lblOrderStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_blue));
            lblOrderStatus.setTextColor(context.getResources().getColor(R.color.white));
            setTextViewDrawableColor(lblOrderStatus, R.color.white);
        } else if (vem_order_status_id.equalsIgnoreCase("2")) {
            lblOrderStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_yellow));
            lblOrderStatus.setTextColor(context.getResources().getColor(R.color.black));
            setTextViewDrawableColor(lblOrderStatus, R.color.black);
        } else if (vem_order_status_id.equalsIgnoreCase("3")) {
            lblOrderStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_green));
            lblOrderStatus.setTextColor(context.getResources().getColor(R.color.white));
        } else if (vem_order_status_id.equalsIgnoreCase("4")) {
            lblOrderStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_red));
            lblOrderStatus.setTextColor(context.getResources().getColor(R.color.white));
            setTextViewDrawableColor(lblOrderStatus, R.color.white);
        } else {
            lblOrderStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_orange));
            lblOrderStatus.setTextColor(context.getResources().getColor(R.color.white));
            setTextViewDrawableColor(lblOrderStatus, R.color.white);
        }

        // Each option of the sheet passes a numeric code and display name to changeStatus, e.g.
        // Shipped sends 2 and "Shipped".
        lblOrderStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = getLayoutInflater().inflate(R.layout.change_status_menu, null);
                ImageView cancel = view.findViewById(R.id.cancel);
                LinearLayout pending = view.findViewById(R.id.status_pending);
                LinearLayout processing = view.findViewById(R.id.status_processing);
                LinearLayout shipped = view.findViewById(R.id.status_shipped);
                LinearLayout delivered = view.findViewById(R.id.status_delivered);
                LinearLayout cancelled = view.findViewById(R.id.status_cancelled);

                BottomSheetDialog dialog = new BottomSheetDialog(ViewCustomerOrderActivity.this);
                dialog.setContentView(view);
                dialog.show();

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                pending.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the sheet at once; the request's response or error callback
                        // dismisses it again later.
                        changeStatus(dialog, 0, "Pending");
                        dialog.dismiss();
                    }
                });
                processing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeStatus(dialog, 1, "Processing");
                        dialog.dismiss();

                    }
                });
                shipped.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeStatus(dialog, 2, "Shipped");
                        dialog.dismiss();

                    }
                });
                delivered.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeStatus(dialog, 3, "Delivered");
                        dialog.dismiss();

                    }
                });
                cancelled.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeStatus(dialog, 4, "Cancelled");
                        dialog.dismiss();

                    }
                });
            }
        });

        // These texts come straight from the extras; a missing extra leaves its view empty.
        txtStatus.setText(status_name);
        txtTotalPrice.setText("\u20b9 " + total_price);
        txtName.setText(name);
        txtAddress.setText(address);
        txtCity.setText(city);
        txtState.setText(state);
        txtPincode.setText(pincode);
        txtGst.setText(gst);
        txtNote.setText(note);
        txtEmail.setText(email);
        txtMobileNo.setText(mobile);
    }

    /**
     * Tints each non-null compound drawable of the label with SRC_IN, so its icon takes the same
     * colour as the text. color is a resource id that ContextCompat.getColor resolves.
     */
    private void setTextViewDrawableColor(TextView textView, int color) {
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, color), PorterDuff.Mode.SRC_IN));
            }
        }
    }

    /**
     * Posts an order-level status change with user_id, order_id, the status code and empty
     * tracking fields. Only a JSON reply whose "success" is 1 changes anything on screen.
     */
    private void changeStatus(final BottomSheetDialog dialog, final int status, final String str_status) {
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://developer.shop-backend.example/mobilev2/app_vendor_order_update.php",
                response -> {
                    // Runs on both outcomes, so the sheet never stays open after a reply.
                    dialog.dismiss();
                    VolleyLog.d("Card", "BannerCard: " + response);
                    try {
                        JSONObject obj = new JSONObject(response);
                        //if no error in response
                        if (obj.getInt("success") == 1) {
                            // The code is stored as a string so the colour chain below can match
                            // it; status 4 becomes "4" and picks the red background.
                            vem_order_status_id = String.valueOf(status);
                            lblOrderStatus.setText(String.valueOf(str_status));

                            if (vem_order_status_id.equalsIgnoreCase("0")) {
                                lblOrderStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_orange));
                                lblOrderStatus.setTextColor(context.getResources().getColor(R.color.white));
                                setTextViewDrawableColor(lblOrderStatus, R.color.white);
                            } else if (vem_order_status_id.equalsIgnoreCase("1")) {
                                lblOrderStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_blue));
                                lblOrderStatus.setTextColor(context.getResources().getColor(R.color.white));
                                setTextViewDrawableColor(lblOrderStatus, R.color.white);
                            } else if (vem_order_status_id.equalsIgnoreCase("2")) {
                                lblOrderStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_yellow));
                                lblOrderStatus.setTextColor(context.getResources().getColor(R.color.black));
                                setTextViewDrawableColor(lblOrderStatus, R.color.black);
                            } else if (vem_order_status_id.equalsIgnoreCase("3")) {
                                lblOrderStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_green));
                                lblOrderStatus.setTextColor(context.getResources().getColor(R.color.white));
                                setTextViewDrawableColor(lblOrderStatus, R.color.white);
                            } else if (vem_order_status_id.equalsIgnoreCase("4")) {
                                lblOrderStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_red));
                                lblOrderStatus.setTextColor(context.getResources().getColor(R.color.white));
                                setTextViewDrawableColor(lblOrderStatus, R.color.white);
                            } else {
                                lblOrderStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_orange));
                                lblOrderStatus.setTextColor(context.getResources().getColor(R.color.white));
                                setTextViewDrawableColor(lblOrderStatus, R.color.white);
                            }

                            // An order-level change gives every line the same vendor status id and
                            // name before the list is redrawn.
                            for (int i = 0; i < mlist.size(); i++) {
                                mlist.get(i).setVendorStatusId(String.valueOf(vem_order_status_id));
                                mlist.get(i).setVendorStatus(String.valueOf(str_status));
                            }
                            adapter.notifyDataSetChanged();
                            // Sets this activity as click listener again after the data refresh.
                            adapter.setClickListener(ViewCustomerOrderActivity.this);

                            // Writes the new status into CustomerOrderActivity's static list at
                            // this order's row and redraws its adapter. That list and adapter must
                            // exist, and position must be in range.
                            CustomerOrderNewModelClass conmc = CustomerOrderActivity.mClass.get(position);
                            conmc.setVemOrderStatusId(String.valueOf(vem_order_status_id));
                            conmc.setVemOrderStatusName(str_status);
                            CustomerOrderActivity.mClass.set(position, conmc);
                            CustomerOrderActivity.myOrderAdapter.notifyDataSetChanged();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    dialog.dismiss();
                    VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when it builds the POST body, reading orderNo and status at
                // that time.
                Map<String, String> params = new HashMap<>();
                params.put("user_id", shared.getUserID());
                params.put("order_id", orderNo);
                params.put("status", String.valueOf(status));

                // Tracking fields are always sent empty from this screen.
                params.put("track_company", "");
                params.put("track_link", "");
                params.put("track_id", "");

                return params;
            }
        };
        postRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(postRequest);
    }

    /**
     * Adapter callback. Here position is the line index in mlist and hides the field of the same
     * name. Clicks on any view other than lblOrderStatus fetch the line and do nothing more.
     */
    @Override
    public void itemClicked(View view, final int position) {
        // The line is captured so each option below sends that line's order_prod_id and index.
        ProductOrderNewModelClass oc = mlist.get(position);
        if (view.getId() == R.id.lblOrderStatus) {
            View view1 = getLayoutInflater().inflate(R.layout.change_status_menu, null);
            ImageView cancel1 = view1.findViewById(R.id.cancel);
            LinearLayout pending1 = view1.findViewById(R.id.status_pending);
            LinearLayout processing1 = view1.findViewById(R.id.status_processing);
            LinearLayout shipped1 = view1.findViewById(R.id.status_shipped);
            LinearLayout delivered1 = view1.findViewById(R.id.status_delivered);
            LinearLayout cancelled1 = view1.findViewById(R.id.status_cancelled);

            BottomSheetDialog dialog1 = new BottomSheetDialog(this);
            dialog1.setContentView(view1);
            dialog1.show();

            cancel1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog1.dismiss();
                }
            });

            pending1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the line's index so only that entry in mlist is updated on success.
                    changeStatusProdcut(dialog1, 0, "Pending", oc.getOrderProdId(), position);
                    dialog1.dismiss();
                }
            });
            processing1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeStatusProdcut(dialog1, 1, "Processing", oc.getOrderProdId(), position);
                    dialog1.dismiss();

                }
            });
            shipped1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeStatusProdcut(dialog1, 2, "Shipped", oc.getOrderProdId(), position);
                    dialog1.dismiss();

                }
            });
            delivered1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeStatusProdcut(dialog1, 3, "Delivered", oc.getOrderProdId(), position);
                    dialog1.dismiss();

                }
            });
            cancelled1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeStatusProdcut(dialog1, 4, "Cancelled", oc.getOrderProdId(), position);
                    dialog1.dismiss();

                }
            });
        }
    }

    /**
     * Same POST as changeStatus plus order_prod_id, changing the status of one product line. On
     * success it updates that line, marks the order multi-vendor in CustomerOrderActivity, and
     * hides the order-level label.
     */
    private void changeStatusProdcut(final BottomSheetDialog dialog, final int status, final String str_status, String orderProdId, int position) {
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://developer.shop-backend.example/mobilev2/app_vendor_order_update.php",
                response -> {
                    dialog.dismiss();
                    VolleyLog.d("Card", "BannerCard: " + response);
                    try {
                        JSONObject obj = new JSONObject(response);
                        //if no error in response
                        if (obj.getInt("success") == 1) {
                            // position here is the parameter, the line index chosen in
                            // itemClicked.
                            mlist.get(position).setVendorStatusId(String.valueOf(status));
                            mlist.get(position).setVendorStatus(str_status);
                            adapter.notifyDataSetChanged();
                            adapter.setClickListener(ViewCustomerOrderActivity.this);

                            // Inside the lambda, this is the activity, so this.position is the
                            // order's row, not the line index. The row is marked multi-vendor,
                            // matching the is_multi_vendor check in reference().
                            CustomerOrderNewModelClass conmc = CustomerOrderActivity.mClass.get(this.position);
                            conmc.setIsMultiVendor(1);
                            CustomerOrderActivity.mClass.set(this.position, conmc);
                            CustomerOrderActivity.myOrderAdapter.notifyDataSetChanged();
                            // Hides the order-level label just as an is_multi_vendor extra of 1
                            // does when the screen opens.
                            lblOrderStatus.setVisibility(View.GONE);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    dialog.dismiss();
                    VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());

                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", shared.getUserID());
                params.put("order_id", orderNo);
                // order_prod_id is what sets this request apart from the order-level one in
                // changeStatus.
                params.put("order_prod_id", orderProdId);
                params.put("status", String.valueOf(status));

                params.put("track_company", "");
                params.put("track_link", "");
                params.put("track_id", "");

                return params;
            }
        };
        postRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(postRequest);
    }
}
