/*
 * Shows the user's cart as kept on the server and lets them change quantities, delete lines, open
 * an attached image, send the cart as a chat message and go to checkout. AppShoppingCart loads the
 * cart four lines at a time into mShoppingCart and the static cartProductAlist, which stay aligned
 * by index, and sets up ShoppingCartAdapter. itemClicked gets row clicks from the adapter and
 * hands them to UpdateCart, ShowDeleteAlert/removeCartItem or the image dialog. After each server
 * change, totals and counts go into Shared, and checkout reads the cart total from there. Every
 * request sends the Shared token plus the user id, or "0" for a guest.
 */
package com.rentevel.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.rentevel.Adapter.ShoppingCartAdapter;
import com.rentevel.Fragment.ImageViewerDialogFragment;
import com.rentevel.Pojo.AppStockCheckModel;
import com.rentevel.Pojo.CartParseModel;
import com.rentevel.Pojo.ExtraModelClass;
import com.rentevel.Pojo.ShoppingCartModelClass;
import com.rentevel.R;
import com.rentevel.Utils.AppController;
import com.rentevel.Utils.ItemClickListener;
import com.rentevel.Utils.MessageBox;
import com.rentevel.Utils.Shared;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ItemClickListener so the adapter can send row clicks back with the row's index. The
 * activity is given to the adapter both in its constructor and through setClickListener.
 */
public class ShoppingCartActivity extends AppCompatActivity implements ItemClickListener {

    @BindView(R.id.listShoopingCart)
    RecyclerView listShoopingCart;
    @BindView(R.id.btnCheckOut)
    Button btnCheckOut;
    private ShoppingCartAdapter adapter;

    private ArrayList<ShoppingCartModelClass> mShoppingCart;
    private ArrayList<ShoppingCartModelClass> tempMShoppingCart;
    /**
     * One JSON string per cart line: the line's cart_product object with cart_image,
     * cart_image_name and file_text copied in. Index i matches mShoppingCart index i, so every
     * add, set and remove must touch both lists at the same index. It is public static so other
     * classes can read it without a reference to this activity.
     */
    public static ArrayList<String> cartProductAlist;
    private String cartTotal = "";
    /**
     * Timeout in milliseconds for DefaultRetryPolicy, so 100000 means 100 seconds. The policy is
     * set only on the cart-load and update-cart requests. The stock-check, totals-refresh and
     * delete requests use the request queue's default.
     */
    int socketTimeout = 100000;
    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    /**
     * Read from the launching intent, false when absent. When true, back navigation opens
     * DashboardActivity with CLEAR_TOP instead of popping this screen.
     */
    private boolean isFlagBackMaintain;
    private ArrayList<CartParseModel> mlist;
    /**
     * False until the first onResume after onCreate. A later onResume finds it true and recreates
     * the activity.
     */
    Boolean onResume = false;
    private Context mContext;
    /**
     * Sent as the token parameter of every request here; its final value comes from
     * Shared.getToken().
     */
    private String device_ID;
    @BindView(R.id.imgBackshopCart)
    LinearLayout imgBackshopCart;
    @BindView(R.id.imglogobook)
    ImageView imglogobook;
    @BindView(R.id.wshatsapp_order)
    ImageView wshatsappOrder;
    @BindView(R.id.animationView)
    LottieAnimationView animationView;
    @BindView(R.id.lnr_empty_cart)
    LinearLayout lnr_empty_cart;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.spin_kit)
    SpinKitView spinKit;
    private Shared shared;
    /**
     * start is never reassigned in this class, so AppShoppingCart always takes its start == 0
     * branch.
     */
    private int start = 0;
    /**
     * Paging offset sent as ofstr. getParams reads it when the request is built, and it grows by
     * ofend after each page that returns data.
     */
    private int ofstr = 0;
    /**
     * Page size sent as ofend. With a count of 10, pages are requested at offsets 0, 4 and 8;
     * after the third, ofstr is 12, which is not below 10, so paging stops.
     */
    private int ofend = 4;


    @BindView(R.id.linearlayoutbtnCheckout)
    LinearLayout linearlayoutbtnCheckout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        mContext = this;
        shared = new Shared(mContext);
        ButterKnife.bind(this);
        // KeyPath("**") matches every layer of the loading animation. The callback recolors all of
        // them with colorPrimary using SRC_ATOP, so the animation's own colors are replaced by the
        // theme color.
        animationView.addValueCallback(
                new KeyPath("**"),
                LottieProperty.COLOR_FILTER,
                new SimpleLottieValueCallback<ColorFilter>() {
                    @Override
                    public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
                        return new PorterDuffColorFilter(mContext.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                    }
                }
        );

        mShoppingCart = new ArrayList<>();
        cartProductAlist = new ArrayList<>();
        mlist = new ArrayList<>();
        device_ID = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Only the Shared token value is kept, and that is what the server receives as token.
        device_ID = shared.getToken();
        isFlagBackMaintain = getIntent().getBooleanExtra("isFlagBackMaintain", false);
        // Same rule as onBackPressed: with the flag set it opens DashboardActivity, otherwise
        // onBackPressed runs and, finding the flag false, falls through to the normal back
        // behavior.
        imglogobook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFlagBackMaintain) {
                    Intent intent = new Intent(ShoppingCartActivity.this, DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    onBackPressed();
                }
            }
        });
        // Checkout is allowed only after a server stock check. A guest is sent to registration
        // instead, with from_page set to "cart".
        btnCheckOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shared.isLoggedIn()) {

                    // Asks the stock endpoint about the current cart, identified by token and user
                    // id. The reply's data array is checked against the quantities in
                    // mShoppingCart before CheckoutActivity may open.
                    StringRequest registerApi = new StringRequest(Request.Method.POST, "https://api.example/mobilev2/app_stock_check.php", new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject obj = new JSONObject(response);
                                int status_code = obj.getInt("success");
                                ArrayList<AppStockCheckModel> appsstockMlist = new ArrayList<>();
                                // When success is not 1 nothing is shown and checkout does not
                                // start. A JSONException is only printed, so the button then
                                // appears to do nothing.
                                if (status_code == 1) {
                                    // The result is unused. The call only throws a JSONException
                                    // when data is missing or not an array, which ends the handler
                                    // before Gson parses it.
                                    obj.getJSONArray("data");
                                    Gson gson = new Gson();
                                    appsstockMlist = (gson.fromJson(obj.getString("data"), new TypeToken<ArrayList<AppStockCheckModel>>() {}.getType()));
                                    String outOfStock = "";
                                    String lowStock = "";

                                    // Each stock record is matched to the first cart line with the
                                    // same prod_id, compared without regard to case. It is
                                    // reported only when its stock qty is below the cart qty.
                                    // Example: cart qty 5 and stock qty 2 adds "Name only 2" to
                                    // lowStock; stock qty 0 with available 0 adds the name to
                                    // outOfStock.
                                    for (int i = 0; i < appsstockMlist.size(); i++) {

                                        // available 0 is the only case where a product can count
                                        // as out of stock, and only when its qty is also 0. With
                                        // available 0 and a qty above 0 the product is still
                                        // listed as low stock.
                                        if (appsstockMlist.get(i).getAvailable() == 0) {

                                            for (int y = 0; y < mShoppingCart.size(); y++) {

                                                if (mShoppingCart.get(y).getProd_id().equalsIgnoreCase(appsstockMlist.get(i).getProdId())
                                                        && Integer.parseInt(appsstockMlist.get(i).getQty()) < Integer.parseInt(mShoppingCart.get(y).getQty())) {
                                                    if (Integer.parseInt(appsstockMlist.get(i).getQty()) == 0) {
                                                        if (outOfStock.isEmpty()) {
                                                            outOfStock = appsstockMlist.get(i).getName();
                                                        } else {
                                                            outOfStock = outOfStock + ", " + appsstockMlist.get(i).getName();
                                                        }
                                                        // The breaks stop after the first matching cart
                                                        // line, so a product appears at most once per stock
                                                        // record.
                                                        break;
                                                    } else {
                                                        if (lowStock.isEmpty()) {
                                                            lowStock = appsstockMlist.get(i).getName() + " only " + appsstockMlist.get(i).getQty();
                                                        } else {
                                                            lowStock = lowStock + ", " + appsstockMlist.get(i).getName() + " only " + appsstockMlist.get(i).getQty();
                                                        }
                                                        break;
                                                    }
                                                }
                                            }

                                        } else {
                                            // For available products a shortfall is always
                                            // reported as low stock, even when the stock qty is 0.
                                            for (int y = 0; y < mShoppingCart.size(); y++) {

                                                if (mShoppingCart.get(y).getProd_id().equalsIgnoreCase(appsstockMlist.get(i).getProdId())
                                                        && Integer.parseInt(appsstockMlist.get(i).getQty()) < Integer.parseInt(mShoppingCart.get(y).getQty())) {
                                                    if (lowStock.isEmpty()) {
                                                        lowStock = appsstockMlist.get(i).getName() + " only " + appsstockMlist.get(i).getQty();
                                                    } else {
                                                        lowStock = lowStock + ", " + appsstockMlist.get(i).getName() + " only " + appsstockMlist.get(i).getQty();
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    // One combined message covers every problem. Checkout opens
                                    // only when both lists stayed empty, meaning every matched
                                    // cart line fits within its stock qty.
                                    if (!outOfStock.isEmpty() && !lowStock.isEmpty()) {
                                        MessageBox.getmessage(mContext, "Shopping Cart", "Products " + outOfStock +  " are out of stock and " + lowStock + " Only available in stock.");
                                    } else if (!outOfStock.isEmpty()) {
                                        MessageBox.getmessage(mContext, "Shopping Cart", "Products " + outOfStock + " are out of stock.");
                                    } else if (!lowStock.isEmpty()) {
                                        MessageBox.getmessage(mContext, "Shopping Cart","Products " +  lowStock + " left in stock." );
                                    } else {
                                        Intent in = new Intent(ShoppingCartActivity.this, CheckoutActivity.class);
                                        // The total passed on is the value last saved by
                                        // AppShoppingCart, AppUpdateCart or removeCartItem,
                                        // already rounded to two decimals.
                                        in.putExtra("cartTotal", shared.getTotalprice());
                                        startActivity(in);
                                    }


                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<>();
                            params.put("token", device_ID);
                            if (shared.isLoggedIn()){
                                params.put("user_id", shared.getUserID());
                            }else {
                                params.put("user_id", "0");
                            }
                            return params;
                        }
                    };

                    AppController.getInstance().addToRequestQueue(registerApi);
                } else {
                    // Not logged in: register before checkout
                    Intent it = new Intent(ShoppingCartActivity.this, ActivityRegistration.class);
                    it.setFlags(1073741824);
                    it.putExtra("from_page", "cart");

                    startActivity(it);
                }
            }
        });
        // Same back handling as the logo click listener above.
        imgBackshopCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFlagBackMaintain) {
                    Intent intent = new Intent(ShoppingCartActivity.this, DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    onBackPressed();
                }
            }
        });
         // The chat-order button is shown only when this Shared setting equals "1", ignoring case.
         // Otherwise it keeps the visibility set by the layout.
         if (shared.getOrderOnWhatsapp().equalsIgnoreCase("1")) {
            wshatsappOrder.setVisibility(View.VISIBLE);
         }

        // Starts paging with endinx 0, so the first response resets the lists and creates the
        // adapter.
        AppShoppingCart(0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * endinx is 0 for the first page and equals the new ofstr for later pages. It only decides
     * whether to reset and build the adapter or to append and notify. The server offset itself
     * comes from the ofstr field in getParams.
     */
    void AppShoppingCart(int endinx) {

        // Because start stays 0, the net effect is that the loading animation is visible until the
        // response or error handler hides it.
        if (start==0){
            animationView.setVisibility(View.GONE);
            animationView.setVisibility(View.VISIBLE);
        }else if (start > 0) {
            animationView.setVisibility(View.VISIBLE);
            animationView.setVisibility(View.GONE);
        }

        StringRequest BannerApi = new StringRequest(Request.Method.POST, "https://api.example/mobilev2/app_my_cart.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The animation is hidden before parsing, so a malformed reply still clears the
                // loading state.
                animationView.setVisibility(View.GONE);
                VolleyLog.d("Card", "BannerCard: " + response);
                try {
                    JSONObject obj = new JSONObject(response);
                    int status_code = obj.getInt("success");
                    int count = obj.getInt("count");
                    // total and ship_charge are parsed and saved even when success is not 1. They
                    // are rounded half-up to two places, so "12.345" becomes 12.35 and "100" is
                    // stored as "100.00". A missing field throws JSONException, and the list is
                    // then left as it was.
                    BigDecimal bdTotal = new BigDecimal(obj.getString("total"));
                    bdTotal = bdTotal.setScale(2, BigDecimal.ROUND_HALF_UP);
                    BigDecimal bdShipCharge = new BigDecimal(obj.getString("ship_charge"));
                    bdShipCharge = bdShipCharge.setScale(2, BigDecimal.ROUND_HALF_UP);
                    shared.setTotalShippingPrice("" + bdShipCharge);
                    shared.setTotalPrice("" + bdTotal);
                    // success 1 with an empty data array and success other than 1 both show the
                    // empty-cart view and hide checkout.
                    if (status_code == 1) {
                        linearlayoutbtnCheckout.setVisibility(View.VISIBLE);
                        lnr_empty_cart.setVisibility(View.GONE);
                        // count is the server's total number of cart lines, not the size of this
                        // page. It drives both the saved cart count and the paging test below.
                        shared.setCartTotalValue(String.valueOf(count));
                        JSONArray jsonArray = obj.getJSONArray("data");
                        // Every page response overwrites this key with that page's data array.
                        shared.putString("cartParsePlaceOrder", jsonArray.toString());
                        if (jsonArray.length() > 0) {
                            linearlayoutbtnCheckout.setVisibility(View.VISIBLE);
                            lnr_empty_cart.setVisibility(View.GONE);
                            // Only the first page resets the lists. Later pages append, so
                            // mShoppingCart and cartProductAlist grow together in server order.
                            if (endinx==0) {
                                // A new list object is assigned, so any class holding the previous
                                // static reference keeps the old contents.
                                cartProductAlist = new ArrayList<>();
                                cartProductAlist.clear();
                                mShoppingCart.clear();
                            }
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonData = jsonArray.getJSONObject(i);
                                ShoppingCartModelClass shoppingCartModelClass = new ShoppingCartModelClass();
                                shoppingCartModelClass.setId(jsonData.getString("id"));
                                shoppingCartModelClass.setName(jsonData.getString("name"));
                                shoppingCartModelClass.setProduct_link(jsonData.getString("product_link"));
                                shoppingCartModelClass.setProd_id(jsonData.getString("prod_id"));
                                shoppingCartModelClass.setQty(jsonData.getString("qty"));
                                shoppingCartModelClass.setPrice(jsonData.getString("price"));
                                shoppingCartModelClass.setTotal_price(jsonData.getString("total_price"));
                                JSONObject jsonObjectproduct = jsonData.getJSONObject("cart_product");
                                shoppingCartModelClass.setGst_per(jsonObjectproduct.getString("gst_per"));
                                shoppingCartModelClass.setGst_charge(jsonObjectproduct.getString("gst_charge"));
                                shoppingCartModelClass.setMin_qty(jsonObjectproduct.getString("min_qty"));
                                shoppingCartModelClass.setMax_qty(jsonObjectproduct.getString("max_qty"));

                                Integer minqty = Integer.valueOf(Integer.parseInt(jsonObjectproduct.getString("min_qty")));

                                shoppingCartModelClass.setAdmin_charge(jsonObjectproduct.getString("admin_charge"));
                                shoppingCartModelClass.setCart_image(jsonData.getString("cart_image"));
                                shoppingCartModelClass.setCart_image_name(jsonData.getString("cart_image_name"));
                                shoppingCartModelClass.setFile_text(jsonData.getString("file_text"));
                                // These three fields are copied into the product object before it
                                // is stringified, so cartProductAlist entries carry the line's
                                // image and text along with the product data.
                                jsonObjectproduct.put("cart_image",jsonData.getString("cart_image"));
                                jsonObjectproduct.put("cart_image_name",jsonData.getString("cart_image_name"));
                                jsonObjectproduct.put("file_text",jsonData.getString("file_text"));
                                cartProductAlist.add(jsonObjectproduct.toString());
                                // Each extra entry becomes an ExtraModelClass holding its main and
                                // sub strings. The raw extra string from the cart line is stored
                                // separately through setExtra.
                                JSONArray jsonArrayExtra = jsonObjectproduct.getJSONArray("extra");
                                ArrayList<ExtraModelClass> listExtra = new ArrayList<>();
                                for (int j = 0; j < jsonArrayExtra.length(); j++) {
                                    JSONObject jsonDataExtra = jsonArrayExtra.getJSONObject(j);
                                    ExtraModelClass extraModelClass = new ExtraModelClass();
                                    extraModelClass.setMain(jsonDataExtra.getString("main"));
                                    extraModelClass.setSub(jsonDataExtra.getString("sub"));
                                    listExtra.add(extraModelClass);
                                }
                                shoppingCartModelClass.setListExtra(listExtra);
                                shoppingCartModelClass.setExtra(jsonData.getString("extra"));
                                cartTotal = jsonData.getString("total_price");
                                shoppingCartModelClass.setImage(jsonData.getString("image"));
                                shoppingCartModelClass.setCart_image(jsonData.getString("cart_image"));
                                shoppingCartModelClass.setFile_text(jsonData.getString("file_text"));
                                mShoppingCart.add(shoppingCartModelClass);
                            }

                            // Later pages appended to the same mShoppingCart list the adapter was
                            // built with, so a notify is enough. The first page builds the adapter
                            // and the vertical layout manager. A later page only follows a first
                            // page, so the adapter already exists.
                            if (endinx > 0) {
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter = new ShoppingCartAdapter(mContext, mShoppingCart, ShoppingCartActivity.this);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                                listShoopingCart.setLayoutManager(linearLayoutManager);
                                listShoopingCart.setAdapter(adapter);
                            }

                            adapter.setClickListener(ShoppingCartActivity.this);
                            // Load the next page until all cart items are fetched
                            ofstr = ofstr + ofend;
                            // The next page starts only after this one has been parsed and added,
                            // so pages arrive in order and never overlap.
                            if (ofstr < count) {
                                AppShoppingCart(ofstr);
                            }
                        } else {
                            // Shown when success is 1 but the page holds no lines.
                            linearlayoutbtnCheckout.setVisibility(View.GONE);
                            lnr_empty_cart.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A failed cart load still records the count returned with it.
                        linearlayoutbtnCheckout.setVisibility(View.GONE);
                        shared.setCartTotalValue(String.valueOf(count));
                        lnr_empty_cart.setVisibility(View.VISIBLE);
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
                params.put("token", device_ID);
                if (shared.isLoggedIn()) {
                    params.put("user_id", shared.getUserID());
                }else {
                    params.put("user_id", "0");
                }
                // ofstr and ofend are read here at send time, so each recursive call asks for the
                // offset reached after the previous page.
                params.put("ofstr", String.valueOf(ofstr));
                params.put("ofend", String.valueOf(ofend));
                return params;
            }
        };

        BannerApi.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(BannerApi);
    }

    /**
     * Refreshes only the saved total and shipping charge after a quantity change. It sends no
     * paging parameters and leaves the list and adapter untouched. The success and count values
     * read from the reply are not used.
     */
    void AppUpdateCart() {
        animationView.setVisibility(View.VISIBLE);

        StringRequest BannerApi = new StringRequest(Request.Method.POST, "https://api.example/mobilev2/app_my_cart.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                animationView.setVisibility(View.GONE);
                VolleyLog.d("Card", "BannerCard: " + response);
                try {
                    JSONObject obj = new JSONObject(response);
                    int count = obj.getInt("success");
                    count = obj.getInt("count");

                    BigDecimal bdTotal = new BigDecimal(obj.getString("total"));
                    bdTotal = bdTotal.setScale(2, BigDecimal.ROUND_HALF_UP);
                    BigDecimal bdShipCharge = new BigDecimal(obj.getString("ship_charge"));
                    bdShipCharge = bdShipCharge.setScale(2, BigDecimal.ROUND_HALF_UP);
                    shared.setTotalShippingPrice("" + bdShipCharge);
                    shared.setTotalPrice("" + bdTotal);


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
                params.put("token", device_ID);
                if (shared.isLoggedIn()) {
                    params.put("user_id", shared.getUserID());
                }else {
                    params.put("user_id", "0");
                }
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(BannerApi);
    }

    /**
     * After the first resume, every return to this screen finishes it and starts it again with the
     * same intent. The new instance starts from ofstr 0 and reloads the whole cart, picking up
     * changes made on other screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        invalidateOptionsMenu();
        if (onResume) {
            finish();
            startActivity(getIntent());
        } else {
            onResume = true;
        }
    }

    //region interface itemClicked
    @Override
    public void itemClicked(View view, int position) {
        // Both variables point at the same list element. Setting qty or total_price on
        // tempModelClass therefore changes the row in mShoppingCart directly, before the server
        // has answered.
        ShoppingCartModelClass shoppingCartModelClass = mShoppingCart.get(position);
        ShoppingCartModelClass tempModelClass = mShoppingCart.get(position);
        // The clicked view's id decides the action: remove, minus, plus or image view. Clicks on
        // other views do nothing.
        if (view.getId() == R.id.imgremovecartitem) {
            ShowDeleteAlert(shoppingCartModelClass.getId(), position, shoppingCartModelClass);
        } else if (view.getId() == R.id.cart_minus_img) {
            String id = shoppingCartModelClass.getId();
            int price = 0;
            int qty = 0;
            // At qty 1 the decrement is refused with a message. UpdateCart below still runs,
            // sending the unchanged line.
            if (Integer.parseInt(shoppingCartModelClass.getQty()) - 1 == 0) {
                MessageBox.getmessage(mContext, "Login", "Select valid quantity!");
            }else{
                // The step is min_qty when this Shared setting is "0" and min_qty is non-zero;
                // otherwise it is 1. Example: qty 6, min 2, max 10 with the setting "0" gives 4.
                if (shared.getPROD_MIN_MAX_REGULAR().equalsIgnoreCase("0")) {
                    if (Integer.parseInt(tempModelClass.getMin_qty()) != 0) {
                        qty = Integer.parseInt(tempModelClass.getQty()) - Integer.parseInt(tempModelClass.getMin_qty());
                    } else {
                        qty = Integer.parseInt(tempModelClass.getQty());
                        qty = qty - 1;
                    }
                } else {
                    qty = Integer.parseInt(tempModelClass.getQty());
                    qty = qty - 1;
                }

            // The new quantity is applied only if it is at least 1 and either min_qty is 0 or it
            // lies within min_qty..max_qty. Example: qty 3, min 2 gives 1, which is below min, so
            // qty stays 3.
            if (qty >= 1) {
                if (Integer.parseInt(tempModelClass.getMin_qty()) == 0 && Integer.parseInt(tempModelClass.getMax_qty()) != 0) {
                    tempModelClass.setQty(String.valueOf(qty));
                } else if (Integer.parseInt(tempModelClass.getMin_qty()) == 0 && Integer.parseInt(tempModelClass.getMax_qty()) == 0) {
                    tempModelClass.setQty(String.valueOf(qty));
                } else if (Integer.parseInt(tempModelClass.getMin_qty()) <= qty && Integer.parseInt(tempModelClass.getMax_qty()) >= qty) {
                    tempModelClass.setQty(String.valueOf(qty));
                }
            }

            price = Integer.parseInt(tempModelClass.getQty());
            // The line total is recomputed from the quantity actually kept, price × qty rounded
            // half-up to two places. Example: 49.995 × 2 = 99.99.
            BigDecimal bdTotal = new BigDecimal(tempModelClass.getPrice()).multiply(new BigDecimal(tempModelClass.getQty()));
            bdTotal = bdTotal.setScale(2, BigDecimal.ROUND_HALF_UP);
            tempModelClass.setTotal_price("" + bdTotal);
            }
            UpdateCart(id, position, tempModelClass);
        } else if (view.getId() == R.id.cart_plus_img) {
            String id = shoppingCartModelClass.getId();
            int price = 0;
            int qty = 0;
            // Same step rule as the minus path, but there is no lower-bound check. When min_qty is
            // 0 the new quantity is kept whatever max_qty is.
            if (shared.getPROD_MIN_MAX_REGULAR().equalsIgnoreCase("0")) {
                if (Integer.parseInt(tempModelClass.getMin_qty()) != 0) {
                    qty = Integer.parseInt(tempModelClass.getQty()) + Integer.parseInt(tempModelClass.getMin_qty());
                } else {
                    qty = Integer.parseInt(tempModelClass.getQty());
                    qty = qty + 1;
                }
            } else {
                qty = Integer.parseInt(tempModelClass.getQty());
                qty = qty + 1;
            }
            if (Integer.parseInt(tempModelClass.getMin_qty()) == 0 && Integer.parseInt(tempModelClass.getMax_qty()) != 0) {
                tempModelClass.setQty(String.valueOf(qty));
            } else if (Integer.parseInt(tempModelClass.getMin_qty()) == 0 && Integer.parseInt(tempModelClass.getMax_qty()) == 0) {
                tempModelClass.setQty(String.valueOf(qty));
            } else if (Integer.parseInt(tempModelClass.getMin_qty()) <= qty && Integer.parseInt(tempModelClass.getMax_qty()) >= qty) {
                tempModelClass.setQty(String.valueOf(qty));
            }

            price = Integer.parseInt(tempModelClass.getQty());
            BigDecimal bdTotal = new BigDecimal(tempModelClass.getPrice()).multiply(new BigDecimal(tempModelClass.getQty()));
            bdTotal = bdTotal.setScale(2, BigDecimal.ROUND_HALF_UP);
            tempModelClass.setTotal_price("" + bdTotal);
            // This set is redundant with the shared reference but harmless, since it stores the
            // same object back.
            mShoppingCart.set(position, tempModelClass);
            UpdateCart(id, position, tempModelClass);
        } else if (view.getId() == R.id.img_web_logo) {
            // The dialog is shown through a transaction added to the back stack, so Back dismisses
            // it. It receives the line's cart_image as banner_image.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.addToBackStack(null);
            DialogFragment imageViewerDialogFragment = new ImageViewerDialogFragment();
            Bundle args = new Bundle();
            args.putString("banner_image", shoppingCartModelClass.getCart_image());
            imageViewerDialogFragment.setArguments(args);
            imageViewerDialogFragment.show(ft, "imageViewer");
        }

    }

    /**
     * Sends one cart line to the update endpoint and takes the server's id, price, qty and total
     * for it. It relies on cart_data listing lines in the same order as mShoppingCart, because the
     * entry at position is read back into this row.
     */
    private void UpdateCart(String id, int position, ShoppingCartModelClass tempModelClass) {
        StringRequest putApi = new StringRequest(Request.Method.POST, "https://api.example/mobilev2/app_update_cart.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Card_response", "" + response);
                try {
                    JSONObject obj = new JSONObject(response);
                    int status_code = obj.getInt("success");
                    // data is read before success is checked, so a reply without it throws
                    // JSONException and nothing is updated.
                    JSONObject jsonData = obj.getJSONObject("data");
                    if (status_code == 1) {
                        JSONArray jsonArray = jsonData.getJSONArray("cart_data");
                        if (jsonArray.length() > 0) {
                            linearlayoutbtnCheckout.setVisibility(View.VISIBLE);
                            lnr_empty_cart.setVisibility(View.GONE);
                            // getJSONObject throws when the array is shorter than position, and
                            // the row then keeps its locally changed values.
                            JSONObject jsonObject = jsonArray.getJSONObject(position);
                            tempModelClass.setId(jsonObject.getString("id"));
                            tempModelClass.setPrice(jsonObject.getString("price"));
                            tempModelClass.setQty(jsonObject.getString("qty"));
                            tempModelClass.setTotal_price(jsonObject.getString("total_price"));

                        }else{
                            linearlayoutbtnCheckout.setVisibility(View.GONE);
                            lnr_empty_cart.setVisibility(View.VISIBLE);
                        }

                        // The row, its JSON entry and the adapter are updated together.
                        // AppUpdateCart then re-fetches the saved total and shipping, because this
                        // reply carries only the line data.
                        mShoppingCart.set(position, tempModelClass);
                        String modelJson = new Gson().toJson(tempModelClass);
                        // The entry is replaced with the Gson form of the row model, not the
                        // cart_product object stored during loading.
                        cartProductAlist.set(position, modelJson);
                        adapter.notifyDataSetChanged();
                        // The cart count is saved from the update reply, not from the totals
                        // refresh.
                        AppUpdateCart();
                        shared.setCartTotalValue(obj.getString("count"));

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();
                if (shared.isLoggedIn()) {
                    param.put("user_id", shared.getUserID());
                } else {
                    param.put("user_id", "0");
                }
                param.put("token", device_ID);
                // Gson writes string fields holding JSON with escaped quotes, so backslashes are
                // removed and the surrounding quotes dropped. Example: a value {"a":"b"} is
                // serialized as "{\"a\":\"b\"}", becomes "{"a":"b"}" after removal, and {"a":"b"}
                // after the two replaces.
                String updatecartdata = "[" + new Gson().toJson(tempModelClass).toString() + "]";
                // Unescape nested JSON so the server receives objects instead of quoted strings
                updatecartdata = updatecartdata.replace("\\", "").replaceAll("(\"\\{\")", "\\{\"").replaceAll("(\"\\}\")", "\"\\}");

                param.put("cart_product", updatecartdata);
                param.put("cart_id", id);
                Log.d("parupdatecart", ("" + param.get("cart_product")));
                return param;
            }
        };
        // Uses the long timeout policy, like the cart load.
        putApi.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(putApi);
    }
    //endregion interface itemClicked
    //region dialog for remove from cart

    void ShowDeleteAlert(String id, int position, ShoppingCartModelClass shoppingCartModelClass) {
        // Confirms before deleting. Nothing is removed locally until the server reports success.
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setMessage("Are you sure want to delete this cart item!");
        // Not cancelable, so only Delete or Cancel closes it.
        dialog.setCancelable(false);

        dialog.setPositiveButton("Delete",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int buttonId) {
                        // The id and position are those captured when the row was clicked.
                        removeCartItem(id, position, shoppingCartModelClass);
                    }
                });

        dialog.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int buttonId) {
                        d.dismiss();
                    }
                });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }
    //endregion dialog for remove from cart


    void removeCartItem(String id, int position, ShoppingCartModelClass shoppingCartModelClass) {

        // Deletes the line on the server by cart_id. On success it updates the saved total and
        // count, shows the server's message, and removes the row from cartProductAlist and the
        // adapter.
        StringRequest putApi = new StringRequest(Request.Method.POST, "https://api.example/mobilev2/app_delete_cart.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VolleyLog.d("Card", "BannerCard: " + response);
                try {
                    JSONObject obj = new JSONObject(response);
                    int status_code = obj.getInt("success");
                    if (status_code == 1) {

                        int count = obj.getInt("count");
                        // When the cart becomes empty, the cart-added flag is cleared and the
                        // empty view replaces the checkout button. The count is then saved a
                        // second time below with the same value.
                        if (count==0){
                            shared.setCartAddLogin(false);
                            lnr_empty_cart.setVisibility(View.VISIBLE);
                            linearlayoutbtnCheckout.setVisibility(View.GONE);
                            shared.setCartTotalValue("0");
                        }
                        // total is rounded half-up to two places like the other totals, so
                        // checkout sees the reduced amount.
                        BigDecimal bdTotal = new BigDecimal(obj.getString("total"));
                        bdTotal = bdTotal.setScale(2, BigDecimal.ROUND_HALF_UP);
                        shared.setTotalPrice("" + bdTotal);

                        shared.setCartTotalValue(String.valueOf(count));
                        JSONObject jsonData = obj.getJSONObject("data");

                        Toast.makeText(mContext, jsonData.getString("msg"), Toast.LENGTH_LONG).show();
                        // Both removals use the row's current index, looked up when the reply
                        // arrives, so the two lists stay aligned after earlier removals.
                        int index = mShoppingCart.indexOf(shoppingCartModelClass);
                        if (index != -1) {
                            cartProductAlist.remove(index);
                            adapter.removeAt(index);
                        }

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();
                param.put("cart_id", id);
                param.put("token", device_ID);
                if (shared.isLoggedIn()) {
                    param.put("user_id", shared.getUserID());
                }else {
                    param.put("user_id", "0");
                }
                return param;
            }
        };


        AppController.getInstance().addToRequestQueue(putApi);
    }

    @Override
    public void onBackPressed() {
        // With the flag set, Back opens DashboardActivity with NEW_TASK and CLEAR_TOP instead of
        // leaving to the previous screen.
        if (isFlagBackMaintain) {
            Intent intent = new Intent(this, DashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.wshatsapp_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wshatsapp_order:
                String submsg = "";
                for (int i=0;i<mShoppingCart.size();i++){
                    submsg += "*" + (i+1) + "*" + " *URL:* " + mShoppingCart.get(i).getProduct_link() + " ";
                    submsg += mShoppingCart.get(i).getName() + " ";
                    submsg += "*Quantity:* " + mShoppingCart.get(i).getQty() + " ";
                    submsg += "*Price:* \u20B9 " + mShoppingCart.get(i).getPrice() + " ";
                    submsg += "*Total Price:* \u20B9 " + new BigDecimal(mShoppingCart.get(i).getPrice()).multiply(new BigDecimal(mShoppingCart.get(i).getQty())).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "<br>" + "<br>";
                }
                Intent i = new Intent(Intent.ACTION_VIEW);

                String ph = shared.getPhoneNo();

                // Html.fromHtml turns the <br> tags into line breaks, and the result is appended
                // to a view link addressed to the phone number saved in Shared. The platform then
                // opens whichever app handles that link.
                String url = "http://api.whatsapp.com/send?phone=" + ph + "&text=" + Html.fromHtml(""+submsg);
                i.setData(Uri.parse(url));
                startActivity(i);
                break;
        }
    }

}
