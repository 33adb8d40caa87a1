/*
 * Shows the signed-in user's orders in a vertical list. On creation it posts the stored user id to
 * an orders endpoint, turns each returned order and its products into model objects kept in the
 * static mClass list, and binds that list to MyOrderAdapter. A second request loads the user's
 * reviews into a static list at the same time. Row taps come back through itemClicked, which
 * either opens ViewOrderActivity with the order's fields as extras or asks to cancel the order. A
 * confirmed cancel posts to a cancel endpoint and, on success, marks the row Cancelled in place.
 * Back navigation goes to the dashboard when an order was just placed, or when the launching
 * intent asked for it.
 */
package com.rentevel.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.rentevel.Adapter.MyOrderAdapter;
import com.rentevel.Pojo.ExtraModelClass;
import com.rentevel.Pojo.MyOrderModelClass;
import com.rentevel.Pojo.ProductOrderModelClass;
import com.rentevel.Pojo.ProductReviewModelClass;
import com.rentevel.Pojo.StoreLocationModelClass;
import com.rentevel.R;
import com.rentevel.Utils.AppController;
import com.rentevel.Utils.Constant;
import com.rentevel.Utils.ItemClickListener;
import com.rentevel.Utils.MessageBox;
import com.rentevel.Utils.Shared;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ItemClickListener so the adapter can report row taps as a tapped view plus a row
 * position, and that position is used directly as an index into mClass.
 */
public class MyOrderActivity extends AppCompatActivity implements ItemClickListener {


    /**
     * Header image that acts as a back button: it uses the same place-order check as onBackPressed
     * before delegating to it.
     */
    private ImageView imglogobook;
    private RecyclerView listview_myorder;
    /**
     * Public and static, so it outlives this instance. onCreate replaces it with an empty list and
     * MyorderApi appends every parsed order. itemClicked and ChangeStatusToCancel index it by
     * adapter position, so the adapter rows and this list must stay in the same order.
     */
    public static ArrayList<MyOrderModelClass> mClass;
    private MyOrderAdapter myOrderAdapter;
    private Context context;
    private Shared shared;

    /**
     * Read from the launching intent's extra of the same name, false when the extra is absent.
     * When true, back opens DashboardActivity instead of just finishing.
     */
    private boolean isFlagBackMaintain;
    /**
     * Empty-state view, made visible only when the orders response reports a success value other
     * than 0.
     */
    private RelativeLayout no_record_found;

    /**
     * Serves as the loading indicator: shown while the orders or cancel request is in flight and
     * hidden in both their response and error listeners; the review request does not touch it.
     */
    @BindView(R.id.animationView)
    LottieAnimationView animationView;

    @BindView(R.id.spin_kit)
    SpinKitView spinKit;
    private ProgressBar progressBar;

    /**
     * Static and created once per class load, so it survives between activity instances. It is
     * cleared only when a review response has success 1, so a failed or error response leaves the
     * previous reviews in place.
     */
    public static ArrayList<ProductReviewModelClass> productReviewModelClassArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        // Binding has to follow setContentView and come before animationView is used on the next
        // line, or the bound fields are still null.
        ButterKnife.bind(this);
        context = this;
        // The KeyPath "**" matches every layer of the animation, so all of it is tinted with
        // colorPrimary. SRC_ATOP keeps the animation's shapes and alpha but replaces their colour.
        animationView.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER,
                new SimpleLottieValueCallback<ColorFilter>() {
                    @Override
                    public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
                        return new PorterDuffColorFilter(context.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                    }
                });
        shared = new Shared(context);
        // Created fresh before reference() fires the request, so orders from an earlier instance
        // are not shown twice.
        mClass = new ArrayList<>();
        isFlagBackMaintain = getIntent().getBooleanExtra("isFlagBackMaintain", false);
        // Must run after shared and mClass are set, because the requests it starts read the user
        // id and append to mClass.
        reference();
    }

    void reference() {
        listview_myorder = findViewById(R.id.listview_myorder);
        progressBar = findViewById(R.id.progressBar);
        no_record_found = findViewById(R.id.no_record_found);


        imglogobook = findViewById(R.id.imglogobook);

        // When the place-order flag is set, this clears it and restarts DashboardActivity as the
        // root of a new task, dropping the back stack; otherwise onBackPressed handles it,
        // including the isFlagBackMaintain case.
        imglogobook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (shared.IS_Place_order_success()) {

                    // The flag is reset before leaving so the next visit to this screen treats
                    // back as a normal back press.
                    shared.setIS_Place_order_success(false);

                    Intent i = new Intent(MyOrderActivity.this, DashboardActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);

                } else {
                    onBackPressed();

                }

            }
        });


        // Both requests go through the shared Volley queue independently, so their responses can
        // arrive in either order and neither waits for the other.
        MyorderApi();

        AppListReview();

    }

    /**
     * Fetches the user's reviews into the static review list, replacing its previous contents.
     */
    private void AppListReview() {


        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.shop.example/mobilev2/app_list_review.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            JSONObject object = new JSONObject(response);

                            // Only success 1 replaces the list; any other value leaves it
                            // unchanged.
                            if (object.getInt("success") == 1) {

                                JSONArray jsonArray = object.getJSONArray("data");
                                // Clearing comes after the data array is read, so a response
                                // without data throws before the old reviews are discarded.
                                productReviewModelClassArrayList.clear();

                                for (int i = 0; i < jsonArray.length(); i++) {

                                    // Each element is turned back into a JSON string and mapped by
                                    // Gson onto ProductReviewModelClass by field name.
                                    ProductReviewModelClass prmc = new Gson().fromJson(jsonArray.get(i).toString(),
                                            ProductReviewModelClass.class);
                                    productReviewModelClassArrayList.add(prmc);
                                }


                            }
                        } catch (JSONException e) {
                            // Parse errors are only printed; nothing in the UI changes.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());


                    }
                }
        ) {


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                // The user id is read when Volley builds the request body, not when the request
                // object is created.
                params.put("user_id", shared.getUserID());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Posts the user id to the orders endpoint. When the response's success equals 0 it appends
     * one MyOrderModelClass per element of data and then attaches a new adapter over mClass; any
     * other success value shows the no-records view instead.
     */
    void MyorderApi() {
        animationView.setVisibility(View.VISIBLE);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.shop.example/mobilev2/app_my_orders.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Hidden before parsing starts, so the loader disappears even if the
                        // parsing below throws.
                        animationView.setVisibility(View.GONE);
                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getInt("success") == 0) {
                                JSONArray jsonArray = object.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                                    MyOrderModelClass momc = new MyOrderModelClass();

                                    // getString throws JSONException for a missing key. A missing
                                    // required key in any order stops the whole loop before the
                                    // adapter is set, so orders parsed before it stay in mClass
                                    // but are not displayed.
                                    momc.setId(jsonObject.getString("id"));
                                    momc.setName(jsonObject.getString("name"));
                                    momc.setLname(jsonObject.getString("lname"));
                                    momc.setEmail(jsonObject.getString("email"));
                                    momc.setMobile(jsonObject.getString("mobile"));
                                    momc.setAdd(jsonObject.getString("add"));
                                    momc.setCity(jsonObject.getString("city"));
                                    momc.setState(jsonObject.getString("state"));
                                    momc.setPincode(jsonObject.getString("pincode"));
                                    momc.setGst(jsonObject.getString("bill_gst"));
                                    // note is optional; when it is absent the model keeps whatever
                                    // default it has.
                                    if (jsonObject.has("note"))
                                        momc.setNote(jsonObject.getString("note"));
                                    momc.setDate(jsonObject.getString("date"));
                                    momc.setTotal_price(jsonObject.getString("total_price"));
                                    momc.setStatus_id(jsonObject.getString("status_id"));
                                    momc.setStatus_name(jsonObject.getString("status_name"));
                                    momc.setStore_pickup(jsonObject.getString("store_pickup"));
                                    momc.setStore_location_id(jsonObject.getString("store_location_id"));

                                    // The store location is parsed only when store_location_id is
                                    // not "0" and store_location is not the text "null". A JSON
                                    // null comes back from getString as "null", so the second
                                    // check catches it.
                                    if (!jsonObject.getString("store_location_id").equalsIgnoreCase("0") && jsonObject.getString("store_location") != null &&
                                            !jsonObject.getString("store_location").equalsIgnoreCase("null")) {

                                        // getJSONObject throws if store_location is present but is
                                        // not an object, which aborts the response like any other
                                        // parse error.
                                        JSONObject jsonObject1 = jsonObject.getJSONObject("store_location");

                                        StoreLocationModelClass slmc = new StoreLocationModelClass();
                                        slmc.setId(jsonObject1.getString("id"));
                                        slmc.setName(jsonObject1.getString("name"));
                                        slmc.setAddress(jsonObject1.getString("address"));
                                        slmc.setArea(jsonObject1.getString("area"));
                                        slmc.setPincode(jsonObject1.getString("pincode"));
                                        slmc.setCity(jsonObject1.getString("city"));
                                        slmc.setState(jsonObject1.getString("state"));
                                        slmc.setEmail(jsonObject1.getString("email"));
                                        slmc.setMobile(jsonObject1.getString("mobile"));
                                        slmc.setLandline(jsonObject1.getString("landline"));
                                        slmc.setTiming(jsonObject1.getString("timing"));

                                        momc.setStoreLocation(slmc);
                                    }

                                    // A missing pay_method defaults to "cod".
                                    if (!jsonObject.has("pay_method")) {
                                        momc.setPay_method("cod");
                                    } else {
                                        momc.setPay_method(jsonObject.getString("pay_method"));
                                    }

                                    // Relabels pickup orders. For example, store_pickup "1" with
                                    // pay_method "cod" or missing gives "Pay On Pickup"; "1" with
                                    // "online" gives "online Store Pickup"; any other store_pickup
                                    // keeps the value set above.
                                    if (jsonObject.has("store_pickup")) {

                                        if (jsonObject.getString("store_pickup").equalsIgnoreCase("1")) {

                                            if (!jsonObject.has("pay_method")) {
                                                momc.setPay_method("Pay On Pickup");
                                            } else {
                                                if (jsonObject.getString("pay_method").equalsIgnoreCase("cod"))
                                                    momc.setPay_method("Pay On Pickup");
                                                else
                                                    momc.setPay_method(jsonObject.getString("pay_method") + " Store Pickup");
                                            }
                                        }
                                    }

                                    momc.setDelivery_date(jsonObject.getString("delivery_date"));
                                    momc.setDelivery_time(jsonObject.getString("delivery_time"));

                                    // cod_charge and ship_chrg are both filled from ship_chrg, and
                                    // both become "0" when it is missing; ViewOrderActivity still
                                    // receives them as two separate extras.
                                    if (!jsonObject.has("ship_chrg")) {
                                        momc.setCod_charge("0");
                                        momc.setShip_chrg("0");

                                    } else {
                                        momc.setCod_charge(jsonObject.getString("ship_chrg"));
                                        momc.setShip_chrg(jsonObject.getString("ship_chrg"));
                                    }

                                    if (!jsonObject.has("wallet_price")) {
                                        momc.setWallet_price("0");
                                    } else {
                                        momc.setWallet_price(jsonObject.getString("wallet_price"));
                                    }


                                    // products is a required array; the static helper below builds
                                    // its list, and any error there aborts this whole response.
                                    momc.setmOrderProductlist(products(jsonObject.getJSONArray("products")));


                                    mClass.add(momc);
                                }

                                // A new adapter and layout manager are built on each successful
                                // response. The adapter is given mClass itself, so later in-place
                                // edits to mClass appear after notifyDataSetChanged.
                                myOrderAdapter = new MyOrderAdapter(context, mClass);
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                                listview_myorder.setLayoutManager(mLayoutManager);
                                listview_myorder.setAdapter(myOrderAdapter);
                                myOrderAdapter.notifyDataSetChanged();

                                // The adapter reports each tapped view and its row position back
                                // to itemClicked.
                                myOrderAdapter.setClickListener(MyOrderActivity.this);

                            } else {
                                animationView.setVisibility(View.GONE);
                                // Any success value other than 0 is treated as having no orders.
                                no_record_found.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
                        // A network error only hides the loader; the no-records view is not shown,
                        // so the screen stays blank.
                        animationView.setVisibility(View.GONE);
                    }
                }
        ) {

            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", shared.getUserID());
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    @Override
    public void itemClicked(View view, final int position) {
        // Assumes adapter row positions line up one to one with mClass.
        final MyOrderModelClass momc = mClass.get(position);

        // Dispatches on the id of the tapped child view; taps on any other id are ignored.
        switch (view.getId()) {

            case R.id.lblViewOrderDetail:

                Intent i = new Intent(MyOrderActivity.this, ViewOrderActivity.class);
                // Only the product list goes in the bundle, as a Serializable, so it and
                // everything it holds must be serializable for the intent to be delivered. Every
                // other value is a plain string extra.
                Bundle bundle = new Bundle();
                i.putExtra("total_price", momc.getTotal_price());
                i.putExtra("status_id", momc.getStatus_id());
                i.putExtra("status_name", momc.getStatus_name());
                i.putExtra("orderNo", momc.getId());
                // Only the date is reformatted, through Constant.getdd_MM_yyyy; the other values
                // are passed as received. Wallet, delivery and store-location fields are not
                // passed.
                i.putExtra("date", Constant.getdd_MM_yyyy(momc.getDate()));
                i.putExtra("name", momc.getName());
                i.putExtra("address", momc.getAdd());
                i.putExtra("city", momc.getCity());
                i.putExtra("state", momc.getState());
                i.putExtra("pincode", momc.getPincode());
                i.putExtra("gst", momc.getGst());
                i.putExtra("note", momc.getNote());
                i.putExtra("email", momc.getEmail());
                i.putExtra("mobile", momc.getMobile());
                i.putExtra("pay_method", momc.getPay_method());
                i.putExtra("cod_charge", momc.getCod_charge());
                i.putExtra("ship_charge", momc.getShip_chrg());
                bundle.putSerializable("prod", momc.getmOrderProductlist());
                i.putExtras(bundle);
                context.startActivity(i);

                break;

            case R.id.lblCancledOrderShowCanceled:

                // Cancelling goes through a confirmation dialog first; the request is sent only
                // from its positive button.
                ShowDeleteAlert(momc.getId(), position);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Three cases. After an order has just been placed, the flag is reset and the task is
        // rebuilt around the dashboard. When the intent set isFlagBackMaintain, the dashboard is
        // brought forward. Otherwise the default back behaviour finishes this screen.
        if (shared.IS_Place_order_success()) {

            shared.setIS_Place_order_success(false);
            Intent i = new Intent(MyOrderActivity.this, DashboardActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);

        } else {
            if (isFlagBackMaintain) {
                Intent i;
                i = new Intent(MyOrderActivity.this, DashboardActivity.class);
                // CLEAR_TOP brings an existing DashboardActivity forward and finishes the
                // activities above it, rather than clearing the whole task as the first branch
                // does.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            } else {
                super.onBackPressed();
            }

        }

    }

    //    ------------------------alert------------------------
    void ShowDeleteAlert(final String id, final int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(MyOrderActivity.this);
        builder.setMessage("Are you sure want to cancel order!");
        // Not cancelable, so the dialog closes only through one of its two buttons, not by back or
        // an outside tap.
        builder.setCancelable(false);
        builder.setPositiveButton("Cancel Order", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // id and position come from the row that was tapped when the dialog opened.
                ChangeStatusToCancel(id, position);
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }


    //    ------------------------Cancel Order------------------------
    private void ChangeStatusToCancel(final String id, final int position) {

        // Posts uid and oid to the cancel endpoint. On success 1 it shows the server message from
        // data and marks the row as cancelled locally without reloading; any other result shows
        // the message from the order object.
        animationView.setVisibility(View.VISIBLE);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.shop.example/mobilev2/app_cancel_order.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        animationView.setVisibility(View.GONE);

                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            JSONObject object = new JSONObject(response);

                            if (object.getInt("success") == 1) {

                                JSONObject jsonObject = object.getJSONObject("data");

                                MessageBox.getmessage(MyOrderActivity.this, "My Orders", "" + jsonObject.getString("msg"));

                                MyOrderModelClass momc = mClass.get(position);
                                // Status id 3 and the name Cancelled are written locally so the
                                // list updates without fetching the orders again.
                                momc.setStatus_id("3");
                                momc.setStatus_name("Cancelled");

                                mClass.set(position, momc);

                                myOrderAdapter.notifyDataSetChanged();


                            } else {
                                // Failure messages are read from order rather than data; if that
                                // object is missing a JSONException is thrown and only printed, so
                                // no message appears.
                                JSONObject jsonObject = object.getJSONObject("order");

                                animationView.setVisibility(View.GONE);
                                MessageBox.getmessage(MyOrderActivity.this, "My Orders", "" + jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
                        animationView.setVisibility(View.GONE);
                    }
                }
        ) {


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                // This endpoint takes uid and oid, not the user_id key the other two requests
                // send.
                params.put("uid", shared.getUserID());
                params.put("oid", id);
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * The order's products, as app_my_orders.php lists them; ViewOrderActivity reads an order opened by
     * its id the same way.
     */
    public static ArrayList<ProductOrderModelClass> products(JSONArray jsonArray1) throws JSONException {
        // Returns an empty list for an empty array, never null. A missing required key in any
        // product throws JSONException to the caller, which in MyorderApi abandons the whole
        // orders response.
        ArrayList<ProductOrderModelClass> mlistobj = new ArrayList<>();
        if (jsonArray1.length() > 0) {
            for (int j = 0; j < jsonArray1.length(); j++) {
                JSONObject jsonObject1 = jsonArray1.getJSONObject(j);

                ProductOrderModelClass pomc = new ProductOrderModelClass();
                pomc.setProd_id(jsonObject1.getString("prod_id"));
                pomc.setName(jsonObject1.getString("name"));
                pomc.setQuantity(jsonObject1.getString("quantity"));
                pomc.setPrice(jsonObject1.getString("price"));
                pomc.setTotal_price(jsonObject1.getString("total_price"));
                pomc.setImage(jsonObject1.getString("image"));
                pomc.setCart_image(jsonObject1.getString("cart_image"));
                pomc.setFile_text(jsonObject1.getString("file_text"));

                pomc.setReview(jsonObject1.getString("review"));
                pomc.setInvoice(jsonObject1.getString("invoice"));
                pomc.setOrderTrackLink(jsonObject1.getString("order_track_link"));
                pomc.setOrderTrackInfo(jsonObject1.getString("order_track_info"));
                pomc.setOrderTrackId(jsonObject1.getString("order_track_id"));

                // extra is required; each element's main and sub are copied into an
                // ExtraModelClass, and an empty array gives an empty list.
                JSONArray ojbArray = jsonObject1.getJSONArray("extra");

                ArrayList<com.rentevel.Pojo.ExtraModelClass> ocMexcalist = new ArrayList<>();

                if (ojbArray.length() > 0) {
                    for (int k = 0; k < ojbArray.length(); k++) {

                        JSONObject extraobj = ojbArray.getJSONObject(k);
                        com.rentevel.Pojo.ExtraModelClass objectclassextra = new com.rentevel.Pojo.ExtraModelClass();
                        objectclassextra.setMain(extraobj.getString("main"));
                        objectclassextra.setSub(extraobj.getString("sub"));

                        ocMexcalist.add(objectclassextra);


                    }
                }

                pomc.setMlistExtraModel(ocMexcalist);


                // allow_return, return_type and return_amt are optional; when absent, the model
                // keeps its defaults.
                if (jsonObject1.has("allow_return"))
                    pomc.setAllow_return(jsonObject1.getString("allow_return"));

                if (jsonObject1.has("return_type"))
                    pomc.setReturn_type(jsonObject1.getString("return_type"));

                if (jsonObject1.has("return_amt"))
                    pomc.setReturn_amt(jsonObject1.getString("return_amt"));

                // return_status starts as an empty string and stays empty when the key is missing
                // or its value is empty, so it is never left unset.
                pomc.setReturn_status("");
                if (jsonObject1.has("return_status")) {
                    if (!jsonObject1.getString("return_status").isEmpty()) {
                        pomc.setReturn_status(jsonObject1.getString("return_status"));
                    }
                }


                mlistobj.add(pomc);

            }
        }
        return mlistobj;
    }
}
