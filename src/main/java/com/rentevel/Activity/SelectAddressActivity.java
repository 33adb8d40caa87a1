/*
 * Lists the signed-in user's saved addresses and lets the user pick, add, edit or delete one.
 * onCreate binds views and reads the optional "from" extra. init() then attaches click handlers
 * and starts getUserAddress(), whose response caches profile fields in Shared and fills the
 * RecyclerView through PlaceOrderListAdapter; that adapter reports taps back through itemClicked.
 * The chosen address is read from static members of PlaceOrderListAdapter: with no "from" value it
 * goes to CheckoutActivity, and with "home" it is posted with a resized bitmap as a quick order.
 * Every server call is a Volley POST on the AppController queue, and all of them share one retry
 * policy.
 */
package com.rentevel.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.rentevel.Adapter.PlaceOrderListAdapter;
import com.rentevel.Pojo.MyAddressModelClass;
import com.rentevel.R;
import com.rentevel.Utils.AppController;
import com.rentevel.Utils.Constant;
import com.rentevel.Utils.ItemClickListener;
import com.rentevel.Utils.MessageBox;
import com.rentevel.Utils.Shared;
import com.rentevel.Utils.VolleyMultipartRequest;
import com.github.ybq.android.spinkit.SpinKitView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectAddressActivity extends AppCompatActivity implements ItemClickListener{

    /**
     * The activity itself, set in onCreate; handlers, dialogs and the adapter use it as their
     * Context.
     */
    private Context context;

    /**
     * Supplies the user id for requests and receives the profile fields that getUserAddress saves.
     */
    private Shared shared;

    public static int pincode_city = 0;
    private Toolbar toolbar;
    private ProgressBar progressBar;
    private ImageView img_back;
    private RecyclerView listview_multiple_address;
    private LinearLayout lnr_add_new_address;
    private Button btnSelectAddress;
    /**
     * Backs the address list; getUserAddress appends entries in server order, and itemClicked and
     * indexOfAddress index into it.
     */
    private ArrayList<MyAddressModelClass> alist;
    private PlaceOrderListAdapter addressListadapter;
    /**
     * Milliseconds per attempt, passed to the retry policy below.
     */
    int socketTimeout = 100000;

    @BindView(R.id.animationView)
    LottieAnimationView animationView;
    @BindView(R.id.spin_kit)
    SpinKitView spinKit;

    /**
     * Allows one retry with backoff multiplier 1.0: the first attempt may wait 100000 ms, and
     * Volley adds timeout times multiplier before the retry, so the retry may wait 200000 ms.
     */
    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);

    /**
     * An empty value means the checkout flow, and "home" means the quick-order flow. The value is
     * never null, so the equalsIgnoreCase calls below cannot throw.
     */
    private String from="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        // Must run before addValueCallback below, because it is what assigns animationView.
        ButterKnife.bind(this);

        context = this;

        shared = new Shared(context);

        alist = new ArrayList<>();

        // KeyPath("**") matches every layer, so the whole animation is tinted colorPrimary;
        // SRC_ATOP keeps each layer's alpha and replaces its colour.
        animationView.addValueCallback(
                new KeyPath("**"), LottieProperty.COLOR_FILTER,
                new SimpleLottieValueCallback<ColorFilter>() {
                    @Override
                    public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
                        return new PorterDuffColorFilter(context.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                    }
                });


        // Only a present extra replaces the default "", so a missing extra keeps the checkout
        // flow.
        if(getIntent().getStringExtra("from")!= null) {
            from=getIntent().getStringExtra("from");
        }

        // reference() must come before init(), because init() attaches listeners to the views that
        // reference() finds.
        reference();
        init();
    }

    /**
     * Finds the views that are not bound through ButterKnife; img_back uses the imglogobook id.
     */
    void reference()
    {
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.img_back = (ImageView) findViewById(R.id.imglogobook);
        this.lnr_add_new_address = (LinearLayout) findViewById(R.id.lnr_add_new_address);
        this.listview_multiple_address = (RecyclerView) findViewById(R.id.listview_multiple_address);
        this.btnSelectAddress = (Button) findViewById(R.id.btnSelectAddress);
    }

    void init()
    {
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        lnr_add_new_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectAddressActivity.this, MyAccountActivity.class);
                // CLEAR_TOP finishes any activities above an existing MyAccountActivity in the
                // task, instead of stacking a new copy on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Only "home" is forwarded; in the checkout flow no extra is added.
                if(from.equalsIgnoreCase("home"))
                    intent.putExtra("from","home");

                startActivity(intent);
            }
        });

        btnSelectAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isSelectaddress and the address values read below are static members of
                // PlaceOrderListAdapter; this class only reads them.
                if (PlaceOrderListAdapter.isSelectaddress) {

                    // A "from" value other than "" or "home" matches neither branch, so the tap
                    // does nothing.
                    if (from.equalsIgnoreCase("")) {

                        Intent intent = new Intent(SelectAddressActivity.this, CheckoutActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("isAddresstrue", true);
                        // Joins first and last name with one space; for example, "Jo" and "Lee"
                        // give "Jo Lee".
                        intent.putExtra("name", PlaceOrderListAdapter.fname + " " + PlaceOrderListAdapter.lname);
                        intent.putExtra("address", PlaceOrderListAdapter.address);
                        intent.putExtra("mobile", PlaceOrderListAdapter.mobile);
                        startActivity(intent);
                    } else if (from.equalsIgnoreCase("home")){

                        // A multipart POST that carries the text fields from getParams and the
                        // image from getByteData in one request.
                        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                                "https://api.shop.example/mobilev2/app_add_quick_order.php", new Response.Listener<NetworkResponse>() {
                            @Override
                            public void onResponse(NetworkResponse response) {

                                VolleyLog.d("Card", "BannerCard: " + response);

                                try {
                                    JSONObject object = new JSONObject(new String(response.data));

                                    // Only success == 1 counts as success. A body that cannot be
                                    // parsed is reported to the user as a failure.
                                    if (object.getInt("success") == 1){

                                        // Only a success value of 1 reaches the confirmation
                                        // screen.
                                        Intent intent = new Intent(SelectAddressActivity.this, PlaceQuickOrderSuccessfullyActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    } else {

                                        MessageBox.getmessage(SelectAddressActivity.this, "Status Add", "Failed to upload quick order image");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    MessageBox.getmessage(SelectAddressActivity.this, "Status Add", "Failed to upload quick order image");
                                }
                            }

                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Network errors are logged here and a message is shown.
                                VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
                                MessageBox.getmessage(SelectAddressActivity.this, "Status Add", "Failed to upload quick order image");
                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                Map<String, String> params = new HashMap<>();
                                params.put("user_id", shared.getUserID());
                                // Sends the id of the address currently chosen in the adapter.
                                params.put("add_id", PlaceOrderListAdapter.Add_Id);
                                return params;
                            }


                            @Override
                            protected Map<String, VolleyMultipartRequest.DataPart> getByteData() {
                                Map<String, VolleyMultipartRequest.DataPart> params = new HashMap<>();
                                Bitmap bitmap = null;
                                // The current time in milliseconds makes each file name distinct;
                                // for example, 1234 gives "1234image1.png".
                                long imagename = System.currentTimeMillis();

                                // Takes the bitmap held in DashboardActivity's static field and
                                // passes it through Constant.resize with a 1280 by 1280 bound.
                                // That bitmap must be set before this branch runs, or the PNG
                                // encoding below fails.
                                bitmap = Constant.resize(DashboardActivity.bitmap,1280,1280);
                                params.put("image", new VolleyMultipartRequest.DataPart(imagename + "image1.png", getFileDataFromDrawable(bitmap)));

                                return params;
                            }
                        };

                        // Uses the same 100000 ms, one-retry policy as the other requests.
                        volleyMultipartRequest.setRetryPolicy(policy);
                        // This request uses the shared AppController queue, like the other
                        // requests in this class.
                        AppController.getInstance().addToRequestQueue(volleyMultipartRequest);
                    }
                } else {
                    MessageBox.getmessage(context, "Address", "Please select address...!");
                }


            }
        });

        // Started last, once all listeners exist; the list fills in asynchronously when the
        // response arrives.
        getUserAddress();

    }

    /**
     * Fetches the profile for the stored user id, caches its fields in Shared and builds the
     * address list. Each address object must contain id, first_name, last_name, address, city,
     * state, pin_code, mobile, gst and company_name. A missing key throws JSONException, which the
     * catch only prints, so the adapter is then never installed.
     */
    void getUserAddress()
    {
        StringRequest request = new StringRequest(Request.Method.POST,
                "https://api.shop.example/mobilev2/app_myacc.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                VolleyLog.d("Card", "BannerCard: " + response);

                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("success") == 1){

                        // Success, failure and network error each hide the loading animation.
                        animationView.setVisibility(View.GONE);

                        JSONObject data = object.getJSONObject("data");

                        // Overwrites the cached profile with the server's values, including the
                        // user id itself.
                        shared.setUserID(data.getString("id"));
                        shared.setFname(data.getString("fname"));
                        shared.setLname(data.getString("lname"));
                        shared.setMobile(data.getString("mobile"));
                        shared.setGst(data.getString("gst"));
                        shared.setKeyEmail(data.getString("email"));

                        // Without an "address" key the add-address screen is opened; getJSONArray
                        // on the next line then throws, and the catch ends parsing.
                        if(!data.has("address"))
                            lnr_add_new_address.performClick();

                        JSONArray array = data.getJSONArray("address");

                        // An empty array leaves alist empty, but the adapter is still installed
                        // below.
                        for(int i=0; i< array.length(); i++){

                            JSONObject dataObj = array.getJSONObject(i);

                            MyAddressModelClass mamc = new MyAddressModelClass();
                            mamc.setId(dataObj.getString("id"));
                            mamc.setFirst_name(dataObj.getString("first_name"));
                            mamc.setLast_name(dataObj.getString("last_name"));
                            mamc.setAddress(dataObj.getString("address"));
                            mamc.setCity(dataObj.getString("city"));
                            mamc.setState(dataObj.getString("state"));
                            mamc.setPin_code(dataObj.getString("pin_code"));
                            mamc.setMobile(dataObj.getString("mobile"));
                            // area, latitude and longitude are optional and become "" when absent.
                            if(dataObj.has("area")) {
                                mamc.setArea(dataObj.getString("area"));
                            } else {
                                mamc.setArea("");
                            }
                            if(dataObj.has("latitude")) {
                                mamc.setLatitude(dataObj.getString("latitude"));
                            } else {
                                mamc.setLatitude("");
                            }
                            if(dataObj.has("longitude")) {
                                mamc.setLongitude(dataObj.getString("longitude"));
                            } else {
                                mamc.setLongitude("");
                            }
                            mamc.setGst(dataObj.getString("gst"));
                            mamc.setCompany_name(dataObj.getString("company_name"));

                            // itemClicked uses adapter positions as indexes into alist, so the
                            // order here follows the server array.
                            alist.add(mamc);
                        }

                        // The adapter receives the same alist instance and this activity.
                        addressListadapter = new PlaceOrderListAdapter(context, alist, SelectAddressActivity.this);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                        listview_multiple_address.setLayoutManager(layoutManager);
                        listview_multiple_address.setAdapter(addressListadapter);

                        // Sends the edit and delete taps from each row to itemClicked.
                        addressListadapter.setClickListener(SelectAddressActivity.this);


                    } else {

                        animationView.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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

                // The server picks which profile to return by this id alone.
                params.put("user_id", shared.getUserID());
                return params;
            }
        };

        request.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(request);
    }

    @Override
    public void itemClicked(View view, int position) {

        // position is used directly as an index into alist. Taps on views other than the edit and
        // delete buttons do nothing further.
        MyAddressModelClass mamc = alist.get(position);
        if(view.getId() == R.id.my_edit_address){

            Intent intent = new Intent(this, MyAccountActivity.class);
            // Passes the address id and its stored fields as extras under the keys below; latitude
            // and longitude are not included.
            intent.putExtra("updateAddtress", "AddressEdit");
            intent.putExtra("id", mamc.getId());
            intent.putExtra("fname", mamc.getFirst_name());
            intent.putExtra("lname", mamc.getLast_name());
            intent.putExtra("address", mamc.getAddress());
            intent.putExtra("city", mamc.getCity());
            intent.putExtra("state", mamc.getState());
            intent.putExtra("pincode", mamc.getPin_code());
            intent.putExtra("mobile", mamc.getMobile());
            intent.putExtra("area", mamc.getArea());
            intent.putExtra("gst", mamc.getGst());
            intent.putExtra("company_name", mamc.getCompany_name());
            startActivity(intent);

        } else if(view.getId() == R.id.my_delete_address) {

            // Passes the id for the server request; the row is later found again by that id.
            ShowDeleteAlert(mamc.getId(), position);
        }
    }

    /**
     * id and position are final because the dialog lambdas capture them.
     */
    void ShowDeleteAlert(final String id, final int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Set the message show for the Alert time
        builder.setMessage("Are you sure want to delete this item!");

        // Set Cancelable false for when the user clicks on the outside the Dialog Box then it will remain show
        builder.setCancelable(false);

        // The "Delete" button removes the address
        builder.setPositiveButton("Delete", (DialogInterface.OnClickListener) (dialog, which) -> {
            // The delete request is sent only after the user confirms.
            deleteAddress(id, position);
        });

        // The "Cancel" button closes this screen
        builder.setNegativeButton("Cancel", (DialogInterface.OnClickListener) (dialog, which) -> {
            finish();
        });

        // Create the Alert dialog
        builder.show();
    }

    /**
     * Asks the server to delete address id. On success it shows the server's message and removes
     * the matching row. The index is looked up by id when the response arrives, not taken from
     * pos; if no entry has that id, nothing is removed.
     */
    void deleteAddress(final String id, final int pos)
    {
        StringRequest request = new StringRequest(Request.Method.POST,
                "https://api.shop.example/mobilev2/app_delete_address.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                VolleyLog.d("Card", "BannerCard: " + response);

                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("success") == 1){

                        animationView.setVisibility(View.GONE);

                        JSONObject obj = object.getJSONObject("data");

                        String msg = obj.getString("msg");

                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

                        // For example, with ids 7, 9 and 12 in alist, deleting 9 gives index 1.
                        int index = indexOfAddress(id);
                        if (index != -1) {
                            addressListadapter.removeAt(index);
                        }

                    } else{
                        // A non-1 success value removes nothing and leaves the list as it was.
                        MessageBox.getmessage(context, "Address","Something went wrong!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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

                // Only the address id is sent; no user id goes with this request.
                params.put("id", id);
                return params;
            }
        };

        request.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Encodes the bitmap as PNG into memory. PNG is lossless, so the quality argument 100 does not
     * change the output. A null bitmap throws NullPointerException.
     */
    public byte[] getFileDataFromDrawable(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Scans alist in order and returns the first index whose id equals the given one, or -1. id
     * must be non-null; entries with a null id simply never match.
     */
    private int indexOfAddress(String id) {
        for (int i = 0; i < alist.size(); i++) {
            if (id.equals(alist.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }
}
