/*
 * Shows the signed-in user's saved addresses and lets the user edit or delete each one. onCreate
 * binds the views and tints the loading animation. reference() then finds the remaining views, and
 * init() wires the clicks and starts getUserAddress(). That fetch posts the stored user id, caches
 * the profile fields in Shared and fills alist, which backs the RecyclerView adapter. Row clicks
 * return through itemClicked: edit opens MyAccountActivity with the address as extras, while
 * delete asks for confirmation, posts the id and, on a success reply, removes the row found by
 * that id through the adapter.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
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
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.rentevel.Adapter.MyAddressListadapter;
import com.rentevel.Pojo.MyAddressModelClass;
import com.rentevel.R;
import com.rentevel.Utils.AppController;
import com.rentevel.Utils.ItemClickListener;
import com.rentevel.Utils.MessageBox;
import com.rentevel.Utils.Shared;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ItemClickListener so the adapter can report edit and delete taps on a row, together
 * with that row's position, back to this screen.
 */
public class MyAccountAddressActivity extends AppCompatActivity implements ItemClickListener {
    private static final String TAG = "MyAccountAddressActivity";
    private Context context;
    private Toolbar toolbar;
    private ProgressBar progressBar;
    /**
     * Bound by ButterKnife.bind in onCreate, so it is null until that call and must not be touched
     * earlier.
     */
    @BindView(R.id.animationView)
    LottieAnimationView animationView;
    @BindView(R.id.spin_kit)
    SpinKitView spinKit;
    private Shared shared;
    private RecyclerView listview_multiple_address;
    private MyAddressListadapter addressListadapter;
    /**
     * Addresses parsed from the server in reply order. It is created once in onCreate, indexed by
     * adapter position in itemClicked and searched by id in indexOfAddress.
     */
    private ArrayList<MyAddressModelClass> alist;
    private ImageView imglogobook;
    private LinearLayout lnr_add_new_address;

    private GoogleMap googleMap;

    /**
     * 100000 ms, so each attempt waits up to 100 seconds; retry count and backoff stay at Volley
     * defaults. Both requests in this class share this policy.
     */
    int socketTimeout = 100000;
    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account_address);
        // Must run before the animation setup below, since animationView is only assigned here.
        ButterKnife.bind(this);

        context = this;

        // The "**" key path matches every layer, so the whole animation is drawn in colorPrimary;
        // SRC_ATOP keeps each layer's shape and replaces only its colour.
        animationView.addValueCallback(
                new KeyPath("**"),
                LottieProperty.COLOR_FILTER,
                new SimpleLottieValueCallback<ColorFilter>() {
                    @Override
                    public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
                        return new PorterDuffColorFilter(context.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                    }
                });

        shared = new Shared(context);
        alist = new ArrayList<>();

        // Order matters: init sets listeners on the views that reference() looks up, and it starts
        // the fetch whose reply may click lnr_add_new_address.
        reference();
        init();
    }

    void reference() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        imglogobook = (ImageView) findViewById(R.id.imglogobook);
        lnr_add_new_address = (LinearLayout) findViewById(R.id.lnr_add_new_address);
        listview_multiple_address = (RecyclerView) findViewById(R.id.listview_multiple_address);
    }

    void init() {
        imglogobook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        lnr_add_new_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the address screen with no extras, as a new entry. CLEAR_TOP finishes any
                // activities above an existing MyAccountActivity in the task instead of stacking
                // another one.
                Intent i = new Intent(MyAccountAddressActivity.this, MyAccountActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        // Called last, after both listeners exist, because the reply can call performClick on the
        // add-address row.
        getUserAddress();
    }

    /**
     * Posts the stored user id and, on success, refreshes the cached profile fields and fills the
     * address list. The loading animation is hidden on success, on a non-1 status, on a network
     * error and when the reply fails to parse.
     */
    void getUserAddress() {
        animationView.setVisibility(View.VISIBLE);
        StringRequest req = new StringRequest(Request.Method.POST,
                "https://api.example/mobilev2/app_myacc.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VolleyLog.d("Card", "BannerCard: " + response);
                try {
                    JSONObject jObj = new JSONObject(response);
                    // getInt throws JSONException when "success" is missing or not numeric, which
                    // sends control to the catch block below.
                    int success = jObj.getInt("success");

                    if (success == 1) {
                        animationView.setVisibility(View.GONE);
                        JSONObject data = jObj.getJSONObject("data");


                        // The profile is stored before the addresses are read, so a later parse
                        // failure in the address array still leaves these values updated.
                        shared.setUserID(data.getString("id"));
                        shared.setFname(data.getString("fname"));
                        shared.setLname(data.getString("lname"));
                        shared.setMobile(data.getString("mobile"));
                        shared.setKeyEmail(data.getString("email"));

                        // With no "address" key this opens the add screen, but execution
                        // continues. getJSONArray then throws for the missing key, so the catch
                        // block also runs and shows its message.
                        if (!data.has("address")) {
                            lnr_add_new_address.performClick();
                        }

                        JSONArray jsonArray = data.getJSONArray("address");

                        // Every key read with getString here is required. A missing one throws
                        // mid-loop, leaving the addresses read so far in alist without any adapter
                        // being attached.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject address = jsonArray.getJSONObject(i);
                            MyAddressModelClass addressModelClass = new MyAddressModelClass();

                            addressModelClass.setId(address.getString("id"));
                            addressModelClass.setFirst_name(address.getString("first_name"));
                            addressModelClass.setLast_name(address.getString("last_name"));
                            addressModelClass.setAddress(address.getString("address"));
                            addressModelClass.setCity(address.getString("city"));
                            addressModelClass.setState(address.getString("state"));
                            addressModelClass.setPin_code(address.getString("pin_code"));
                            addressModelClass.setMobile(address.getString("mobile"));
                            addressModelClass.setCompany_name(address.getString("company_name"));
                            addressModelClass.setGst(address.getString("gst"));

                            // Area, latitude and longitude are optional and default to an empty
                            // string, so their getters never return null for parsed entries.
                            if(address.has("area")){
                                addressModelClass.setArea(address.getString("area"));
                            }else{
                                addressModelClass.setArea("");
                            }

                            if(address.has("latitude")){
                                addressModelClass.setLatitude(address.getString("latitude"));
                            }else{
                                addressModelClass.setLatitude("");
                            }

                            if(address.has("longitude")){
                                addressModelClass.setLongitude(address.getString("longitude"));
                            }else{
                                addressModelClass.setLongitude("");
                            }

                            // Appends to whatever alist already holds, because the list is not
                            // cleared before the loop.
                            alist.add(addressModelClass);
                        }

                        // A fresh adapter is created on each successful fetch. The click listener
                        // is set on it afterwards, so taps reach itemClicked.
                        addressListadapter = new MyAddressListadapter(context, alist);

                        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                        listview_multiple_address.setLayoutManager(manager);
                        listview_multiple_address.setAdapter(addressListadapter);

                        addressListadapter.setClickListener(MyAccountAddressActivity.this);

                    } else {
                        animationView.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    animationView.setVisibility(View.GONE);
                    MessageBox.getmessage(context, "Address", "Something went wrong!");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                animationView.setVisibility(View.GONE);

                VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Volley calls getParams when it builds the request body, so the user id is read
                // from Shared at send time rather than when the request is created.
                params.put("user_id", shared.getUserID());
                return params;
            }
        };

        req.setRetryPolicy(policy);

        AppController.getInstance().addToRequestQueue(req);
    }

    @Override
    public void itemClicked(View view, int position) {
        // The position comes from the adapter and indexes alist directly; a position outside alist
        // throws IndexOutOfBoundsException.
        MyAddressModelClass addressModelClass = alist.get(position);

        // The two tapped view ids choose the action; a tap on any other view id does nothing.
        if (view.getId() == R.id.my_edit_address) {
            Intent i = new Intent(this, MyAccountActivity.class);

            i.putExtra("updateAddtress", "AddressEdit");
            i.putExtra("id", addressModelClass.getId());
            i.putExtra("fname", addressModelClass.getFirst_name());
            i.putExtra("lname", addressModelClass.getLast_name());
            i.putExtra("address", addressModelClass.getAddress());
            i.putExtra("city", addressModelClass.getCity());
            i.putExtra("state", addressModelClass.getState());
            i.putExtra("pincode", addressModelClass.getPin_code());
            i.putExtra("mobile", addressModelClass.getMobile());
            // Latitude and longitude are not added as extras, so the edit screen receives only the
            // text fields.
            i.putExtra("area", addressModelClass.getArea());
            i.putExtra("company_name", addressModelClass.getCompany_name());
            i.putExtra("gst", addressModelClass.getGst());

            startActivity(i);
        } else if (view.getId() == R.id.my_delete_address) {
            // Passes the address id, which the delete reply later uses to find the row again.
            ShowDeleteAlert(addressModelClass.getId(), position);
        }
    }

    void ShowDeleteAlert(final String id, final int position) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this.context);
        alert.setMessage("Are you sure want to delete this item!");
        // Not cancelable, so a back press or an outside tap leaves the dialog open; only the two
        // buttons close it.
        alert.setCancelable(false);

        alert.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteAddress(id, position);
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        alert.show();
    }

    /**
     * The request body carries only the address id. pos is accepted for the call but is not used
     * by the reply handler.
     */
    void deleteAddress(final String id, final int pos) {
        StringRequest req = new StringRequest(Request.Method.POST,
                "https://api.example/mobilev2/app_delete_address.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VolleyLog.d("Card", "BannerCard: " + response);
                try {
                    JSONObject jObj = new JSONObject(response);
                    int success = jObj.getInt("success");

                    if (success == 1) {
                        // Hides the animation even though this method never shows it, so any
                        // loader still visible from the fetch is cleared.
                        animationView.setVisibility(View.GONE);
                        JSONObject data = jObj.getJSONObject("data");
                        String msg = data.getString("msg");
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        // Removes the row whose id matches the deleted address, looked up when the
                        // reply arrives, so earlier removals do not shift it.
                        int index = indexOfAddress(id);
                        if (index != -1) {
                            addressListadapter.removeAt(index);
                        }

                    } else {
                        // A non-1 status leaves the list unchanged and only shows the message.
                        MessageBox.getmessage(context, "Address", "Something went wrong!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MessageBox.getmessage(context, "Address", "Something went wrong!");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                animationView.setVisibility(View.GONE);

                VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                return params;
            }
        };

        req.setRetryPolicy(policy);

        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Linear search that returns the first row whose id equals the given one, or -1 when none
     * matches. For example, with ids "7", "9" and "12", an id of "9" returns 1 and an id of "5"
     * returns -1.
     */
    private int indexOfAddress(String id) {
        for (int i = 0; i < alist.size(); i++) {
            // id is called on rather than the stored value, so a null stored id compares as
            // unequal and does not throw.
            if (id.equals(alist.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }
}
