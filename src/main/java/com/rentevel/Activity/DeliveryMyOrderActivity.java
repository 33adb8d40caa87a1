/*
 * Shows the signed-in user's orders in a list and lets the user open an order's details or cancel
 * it. onCreate binds the views. reference() then wires the logo button and sends two independent
 * POST requests with the stored user id. MyorderApi() parses the orders into the static mClass
 * list and attaches DeliveryMyOrderAdapter, while AppListReview() refills the static review list.
 * Row clicks come back through itemClicked, which looks up mClass by position, so the adapter and
 * this screen share the same list. Cancelling goes through a confirmation dialog and then a
 * request whose success updates the row in place.
 */
package com.rentevel.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.rentevel.Adapter.DeliveryMyOrderAdapter;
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
 * This activity is the ItemClickListener given to the adapter once the order list is built, so row
 * clicks reach this screen only after MyorderApi has parsed a response.
 */
public class DeliveryMyOrderActivity extends AppCompatActivity implements ItemClickListener {
    private Context context;
    /**
     * Static and shared with the adapter. onCreate replaces it with an empty list each time the
     * screen is created, and MyorderApi only appends to it, so adapter positions map directly onto
     * this list.
     */
    public static ArrayList<MyOrderModelClass> mClass;
    /**
     * Stays null until an order response with success 0 is parsed. It is created together with the
     * list's layout manager.
     */
    private DeliveryMyOrderAdapter myOrderAdapter;
    private RecyclerView listview_myorder;
    private ProgressBar progressBar;
    private Shared shared;
    /**
     * Made visible when the order response's success value is anything other than 0.
     */
    private RelativeLayout no_record_found;
    /**
     * Read from the launching intent and false when the extra is absent. When true, and no order
     * has just been placed, back opens the dashboard instead of the previous screen.
     */
    private boolean isFlagBackMaintain = false;
    /**
     * Static. AppListReview clears it before adding the rows of a successful response, so reviews
     * loaded by earlier instances of this screen are replaced rather than appended to.
     */
    public static ArrayList<ProductReviewModelClass> productReviewModelClassArrayList = new ArrayList<>();
    private ImageView imglogobook;

    /**
     * Assigned by DeliveryMyOrderActivity_ViewBinding during ButterKnife.bind. It is shown while
     * the order or cancel request is in flight and hidden in each of their response and error
     * callbacks.
     */
    @BindView(R.id.spin_kit)
    SpinKitView spinKit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_my_order);
        // Must run right after setContentView so that spinKit is assigned before reference()
        // starts MyorderApi, which sets its visibility straight away.
        ButterKnife.bind(this);

        context = this;
        shared = new Shared(context);
        // A fresh list per creation keeps orders from an earlier instance off this screen, because
        // MyorderApi appends without clearing.
        mClass = new ArrayList<MyOrderModelClass>();
        isFlagBackMaintain = getIntent().getBooleanExtra("isFlagBackMaintain",false);

        reference();
    }

    /**
     * Looks up the remaining views by id, wires the logo click and starts both network requests.
     * The two responses may arrive in either order.
     */
    void reference() {
        listview_myorder = (RecyclerView) findViewById(R.id.listview_myorder);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        no_record_found = (RelativeLayout) findViewById(R.id.no_record_found);
        imglogobook =  findViewById(R.id.imglogobook);
        // The logo follows the back rules. After a successful order it resets the flag and
        // restarts the dashboard in a cleared task. Otherwise it delegates to onBackPressed, which
        // can still take the isFlagBackMaintain branch.
        imglogobook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shared.IS_Place_order_success()) {
                    shared.setIS_Place_order_success(false);
                    Intent intent = new Intent(DeliveryMyOrderActivity.this, DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    onBackPressed();
                }
            }
        });

        // The order and review requests are queued back to back, and neither waits for the other.
        MyorderApi();
        AppListReview();

    }

    /**
     * Posts the user id and, when the response has success 1, replaces the static
     * productReviewModelClassArrayList with the Gson-mapped rows of its data array. Any other
     * success value, or a network error, leaves the previous list as it was. Nothing on this
     * screen displays the list.
     */
    private void AppListReview() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://shop.example/mobilev2/app_list_review.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Reviews are taken only when success is 1. A JSONException from a
                            // missing success or data key is caught below and only logged.
                            if (jsonObject.getInt("success") == 1) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // Cleared only after the data array has been read, so a response
                                // without data keeps the previous reviews.
                                productReviewModelClassArrayList.clear();

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Gson gson = new Gson();
                                    // Each array element is turned back into a JSON string and
                                    // mapped by Gson onto ProductReviewModelClass fields by name.
                                    ProductReviewModelClass productReviewModelClass = gson.fromJson(jsonArray.get(i).toString(), ProductReviewModelClass.class);
                                    productReviewModelClassArrayList.add(productReviewModelClass);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyLog.d("dff", "FeesDetailsError : " + volleyError.getMessage());

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                // The same stored user id identifies the caller in all three requests, though the
                // cancel request sends it under uid instead of user_id.
                map.put("user_id", shared.getUserID());
                return map;
            }
        };

        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Shows the spinner, posts the user id and turns each element of the response's data array
     * into a MyOrderModelClass, appending it to mClass. Each order carries a nested store
     * location, products and product extras. After the loop it builds a vertical adapter over
     * mClass and registers this activity for clicks. A success value other than 0 shows the
     * no-record panel instead.
     */
    void MyorderApi() {
        spinKit.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://shop.example/mobilev2/app_my_orders.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The spinner is hidden as soon as any response arrives, before parsing
                        // starts.
                        spinKit.setVisibility(View.GONE);
                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The order list is parsed only when success equals 0, and every other
                            // value goes to the no-record branch. Most keys are read with
                            // getString, which throws when a key is missing. A single incomplete
                            // order therefore raises a JSONException that skips the rest of the
                            // loop and the adapter setup, and the exception is only logged.
                            if (jsonObject.getInt("success") == 0) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // looping through all orders

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject orders = jsonArray.getJSONObject(i);

                                    MyOrderModelClass mModel = new MyOrderModelClass();
                                    mModel.setId(orders.getString("id"));
                                    mModel.setName(orders.getString("name"));
                                    mModel.setLname(orders.getString("lname"));
                                    mModel.setEmail(orders.getString("email"));
                                    mModel.setMobile(orders.getString("mobile"));
                                    mModel.setAdd(orders.getString("add"));
                                    mModel.setCity(orders.getString("city"));
                                    mModel.setState(orders.getString("state"));
                                    mModel.setPincode(orders.getString("pincode"));
                                    mModel.setGst(orders.getString("bill_gst"));
                                    // note is optional, so it is read only when present. An absent
                                    // note leaves the model's default.
                                    if (jsonArray.getJSONObject(i).has("note"))
                                        mModel.setNote(orders.getString("note"));
                                    mModel.setDate(orders.getString("date"));
                                    mModel.setTotal_price(orders.getString("total_price"));
                                    mModel.setStatus_id(orders.getString("status_id"));
                                    mModel.setStatus_name(orders.getString("status_name"));
                                    mModel.setStore_pickup(orders.getString("store_pickup"));
                                    mModel.setStore_location_id(orders.getString("store_location_id"));

                                    // A store location is attached only when store_location_id is
                                    // not "0" and store_location is not JSON null. org.json's
                                    // getString turns a JSON null into the text "null", which is
                                    // why that string is compared. getString also throws if
                                    // store_location is absent.
                                    if (!orders.getString("store_location_id").equalsIgnoreCase("0") && orders.getString("store_location") != null && !orders.getString("store_location").equalsIgnoreCase("null")) {
                                        JSONObject store_location = orders.getJSONObject("store_location");
                                        StoreLocationModelClass slMode = new StoreLocationModelClass();
                                        slMode.setId(store_location.getString("id"));
                                        slMode.setName(store_location.getString("name"));
                                        slMode.setAddress(store_location.getString("address"));
                                        slMode.setArea(store_location.getString("area"));
                                        slMode.setPincode(store_location.getString("pincode"));
                                        slMode.setCity(store_location.getString("city"));
                                        slMode.setState(store_location.getString("state"));
                                        slMode.setEmail(store_location.getString("email"));
                                        slMode.setMobile(store_location.getString("mobile"));
                                        slMode.setLandline(store_location.getString("landline"));
                                        slMode.setTiming(store_location.getString("timing"));
                                        mModel.setStoreLocation(slMode);
                                    }

                                    // A missing pay_method defaults to "cod". For store pickup
                                    // (store_pickup "1") the label is rewritten: a missing value
                                    // or "cod" in any case becomes "Pay On Pickup", and anything
                                    // else gets " Store Pickup" appended. For example, "card"
                                    // becomes "card Store Pickup".
                                    if (!orders.has("pay_method")) {
                                        mModel.setPay_method("cod");
                                    } else {
                                        mModel.setPay_method(orders.getString("pay_method"));
                                    }
                                    if (orders.has("store_pickup") && orders.getString("store_pickup").equalsIgnoreCase("1")) {
                                        if (!orders.has("pay_method")) {
                                            mModel.setPay_method("Pay On Pickup");
                                        } else if (orders.getString("pay_method").equalsIgnoreCase("cod")) {
                                            mModel.setPay_method("Pay On Pickup");
                                        } else {
                                            mModel.setPay_method(orders.getString("pay_method") + " Store Pickup");
                                        }
                                    }

                                    mModel.setDelivery_id(orders.getString("delivery_id"));
                                    mModel.setDelivery_status_id(orders.getString("delivery_status_id"));
                                    mModel.setDelivery_paid(orders.getString("delivery_paid"));
                                    mModel.setDelivery_status_date_time(orders.getString("delivery_status_date_time"));
                                    mModel.setDel_name(orders.getString("del_name"));
                                    mModel.setDel_mobile(orders.getString("del_mobile"));
                                    mModel.setDelivery_date(orders.getString("delivery_date"));
                                    mModel.setDelivery_time(orders.getString("delivery_time"));
                                    mModel.setLatitude(orders.getString("latitude"));
                                    mModel.setLongitude(orders.getString("longitude"));
                                    // ship_chrg is stored through setCod_charge, with "0" when the
                                    // key is absent. itemClicked passes this value on as
                                    // cod_charge.
                                    if (!orders.has("ship_chrg")) {
                                        mModel.setCod_charge("0");
                                    } else {
                                        mModel.setCod_charge(orders.getString("ship_chrg"));
                                    }

                                    // A missing wallet_price defaults to "0", so both branches set
                                    // the field.
                                    if (!orders.has("wallet_price")) {
                                        mModel.setWallet_price("0");
                                    } else {
                                        mModel.setWallet_price(orders.getString("wallet_price"));
                                    }
                                    ArrayList<ProductOrderModelClass> mOrderProductlist = new ArrayList<ProductOrderModelClass>();

                                    // products is required. An empty array gives the order an
                                    // empty product list rather than null.
                                    JSONArray productJsonArray = orders.getJSONArray("products");
                                    if (productJsonArray.length() > 0) {
                                        for (int j = 0; j < productJsonArray.length(); j++) {

                                            JSONObject product = productJsonArray.getJSONObject(j);

                                            ProductOrderModelClass pModel = new ProductOrderModelClass();
                                            pModel.setProd_id(product.getString("prod_id"));
                                            pModel.setName(product.getString("name"));
                                            pModel.setQuantity(product.getString("quantity"));
                                            pModel.setPrice(product.getString("price"));
                                            pModel.setTotal_price(product.getString("total_price"));
                                            pModel.setImage(product.getString("image"));
                                            pModel.setCart_image(product.getString("cart_image"));
                                            pModel.setFile_text(product.getString("file_text"));
                                            pModel.setReview(product.getString("review"));
                                            pModel.setInvoice(product.getString("invoice"));
                                            pModel.setOrderTrackLink(product.getString("order_track_link"));
                                            pModel.setOrderTrackInfo(product.getString("order_track_info"));
                                            pModel.setOrderTrackId(product.getString("order_track_id"));

                                            // extra is required on every product. Its main/sub
                                            // pairs become the product's ExtraModelClass list,
                                            // which is empty when the array is empty.
                                            JSONArray extraJsonArray = product.getJSONArray("extra");
                                            ArrayList<ExtraModelClass> mlistExtraModel = new ArrayList<ExtraModelClass>();
                                            if (extraJsonArray.length() > 0) {
                                                for (int k = 0; k < extraJsonArray.length(); k++) {

                                                    JSONObject extra = extraJsonArray.getJSONObject(k);
                                                    ExtraModelClass eModel = new ExtraModelClass();
                                                    eModel.setMain(extra.getString("main"));
                                                    eModel.setSub(extra.getString("sub"));
                                                    mlistExtraModel.add(eModel);
                                                }
                                            }
                                            pModel.setMlistExtraModel(mlistExtraModel);
                                            // The return fields are optional and set only when the
                                            // key exists.
                                            if (product.has("allow_return"))
                                                pModel.setAllow_return(product.getString("allow_return"));
                                            if (product.has("return_type"))
                                                pModel.setReturn_type(product.getString("return_type"));
                                            if (product.has("return_amt"))
                                                pModel.setReturn_amt(product.getString("return_amt"));

                                            // Return status starts as an empty string and is
                                            // overwritten only by a non-empty value, so a missing
                                            // key and an empty value end up the same.
                                            pModel.setReturn_status("");
                                            if (product.has("return_status") && !product.getString("return_status").isEmpty()) {
                                                pModel.setReturn_status(product.getString("return_status"));
                                            }

                                            mOrderProductlist.add(pModel);
                                        }
                                    }

                                    mModel.setmOrderProductlist(mOrderProductlist);
                                    // Appended without clearing; mClass is emptied only in
                                    // onCreate.
                                    mClass.add(mModel);
                                }

                                /*Adapter*/
                                myOrderAdapter = new DeliveryMyOrderAdapter(context, mClass);
                                // A new adapter and layout manager are created on each successful
                                // response, after all orders are appended.
                                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                                listview_myorder.setLayoutManager(layoutManager);
                                listview_myorder.setAdapter(myOrderAdapter);
                                // The click listener is attached after the adapter is set, so taps
                                // reach itemClicked only from this point on.
                                myOrderAdapter.notifyDataSetChanged();
                                myOrderAdapter.setClickListener(DeliveryMyOrderActivity.this);

                            } else {

                                /*No Record Found*/
                                spinKit.setVisibility(View.GONE);
                                // Reached when success is not 0, so no rows are built.
                                no_record_found.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyLog.d("dff", "FeesDetailsError : " + volleyError.getMessage());
                // On a network failure only the spinner is hidden, and neither the list nor the
                // no-record panel appears.
                spinKit.setVisibility(View.GONE);

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("user_id", shared.getUserID());
                return map;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Receives clicks from adapter rows and looks up the order by position in mClass. The details
     * label opens ViewOrderActivity with the order's fields as extras and its product list in a
     * bundle. The cancel label asks for confirmation first. Clicks on other views do nothing.
     */
    @Override
    public void itemClicked(View view, int position) {
        MyOrderModelClass myOrderModelClass = mClass.get(position);

        if (view.getId() == R.id.lblViewOrderDetail) {
            Intent intent = new Intent(this, ViewOrderActivity.class);
            Bundle bundle = new Bundle();
            intent.putExtra("total_price", myOrderModelClass.getTotal_price());
            intent.putExtra("status_id", myOrderModelClass.getStatus_id());
            intent.putExtra("status_name", myOrderModelClass.getStatus_name());
            intent.putExtra("orderNo", myOrderModelClass.getId());
            // The order date is reformatted through Constant.getdd_MM_yyyy before it is passed on.
            intent.putExtra("date", Constant.getdd_MM_yyyy(myOrderModelClass.getDate()));
            intent.putExtra("name", myOrderModelClass.getName());
            intent.putExtra("address", myOrderModelClass.getAdd());
            intent.putExtra("city", myOrderModelClass.getCity());
            intent.putExtra("state", myOrderModelClass.getState());
            intent.putExtra("pincode", myOrderModelClass.getPincode());
            intent.putExtra("email", myOrderModelClass.getEmail());
            intent.putExtra("mobile", myOrderModelClass.getMobile());
            intent.putExtra("pay_method", myOrderModelClass.getPay_method());
            intent.putExtra("cod_charge", myOrderModelClass.getCod_charge());
            intent.putExtra("ship_charge", myOrderModelClass.getShip_chrg());
            // The product list, including each product's extras, is stored as a Serializable under
            // prod and attached through the bundle.
            bundle.putSerializable("prod", myOrderModelClass.getmOrderProductlist());
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else if (view.getId() == R.id.lblCancledOrderShowCanceled) {
            ShowDeleteAlert(myOrderModelClass.getId(), position);
        }
    }

    /**
     * Three exits. Right after a successful order, the dashboard starts in a new, cleared task.
     * When the screen was launched with isFlagBackMaintain, the dashboard is started with
     * CLEAR_TOP, which removes any activities above an existing dashboard. Otherwise back
     * navigation behaves normally.
     */
    @Override
    public void onBackPressed() {
        if (shared.IS_Place_order_success()) {
            // Reset before navigating, so the redirect after a placed order happens only once and
            // later back presses take the other branches.
            shared.setIS_Place_order_success(false);
            Intent intent = new Intent(DeliveryMyOrderActivity.this, DashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if(isFlagBackMaintain){
            Intent intent = new Intent(this, DashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds the confirmation dialog. Only the positive button sends the cancel request, passing
     * the order id and the row position needed to update the list afterwards.
     */
    void ShowDeleteAlert(final String id, final int position)
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure want to cancel order!");
        // With cancelling turned off, neither tapping outside nor pressing back dismisses the
        // dialog; the user must pick a button.
        builder.setCancelable(false);

        builder.setPositiveButton("Cancel Order", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ChangeStatusToCancel(id, position);
            }
        });


        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert11 = builder.create();

        alert11.show();
    }

    /**
     * Posts uid and oid. On success 1 it shows the server's message from data and marks the row at
     * position as cancelled locally (status id "3", name "Cancelled"). It then refreshes the
     * adapter without reloading the list. Otherwise it shows the message from the response's order
     * object.
     */
    private void ChangeStatusToCancel(final String oId, final int position)
    {

        spinKit.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://shop.example/mobilev2/app_cancel_order.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        spinKit.setVisibility(View.GONE);
                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("success") == 1)
                            {
                                JSONObject order = jsonObject.getJSONObject("data");

                                MessageBox.getmessage(DeliveryMyOrderActivity.this, "My Orders","" + order.getString("msg"));

                                // Changes the object already held in mClass, and the set call
                                // stores that same instance back. position was captured when the
                                // dialog opened, so the update relies on mClass not having changed
                                // since.
                                MyOrderModelClass myOrderModelClass = mClass.get(position);
                                myOrderModelClass.setStatus_id("3");
                                myOrderModelClass.setStatus_name("Cancelled");
                                mClass.set(position, myOrderModelClass);
                                myOrderAdapter.notifyDataSetChanged();
                            }
                            else
                            {
                                // Failure responses carry their message under order instead of
                                // data.
                                JSONObject order = jsonObject.getJSONObject("order");
                                spinKit.setVisibility(View.GONE);
                                MessageBox.getmessage(DeliveryMyOrderActivity.this, "My Orders","" + order.getString("msg"));

                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyLog.d("dff", "FeesDetailsError : " + volleyError.getMessage());
                // Hiding the spinner is the only visible effect of a network error here.
                spinKit.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("uid", shared.getUserID());
                map.put("oid", oId);
                return map;
            }
        };

        AppController.getInstance().addToRequestQueue(stringRequest);
    }
}
