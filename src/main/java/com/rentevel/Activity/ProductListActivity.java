/*
 * Lists products for a category, vendor, search text or timed deal in a one- or two-column grid,
 * and lets each row add a product to the cart or step its cart quantity up or down. onCreate
 * fetches the cart into mShoppingCart first. Only when that call answers or fails does reference()
 * pick the layout and request page one, so each parsed product can be matched to its cart line.
 * AppProductList fills mProductList and copies it into mTempProductList for display, and
 * LoadAdapter's callback, fired by the scroll listener, appends later pages. Every later onResume
 * restarts the activity, which runs this whole sequence again.
 */
package com.rentevel.Activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.rentevel.Adapter.ProductListAdapter;
import com.rentevel.Adapter.SearchListingNewAdapter;
import com.rentevel.Adapter.ShopbannerAdapter;
import com.rentevel.Fragment.AttributeSpinnerFragment;
import com.rentevel.Interface.OnLoadMoreListener;
import com.rentevel.Pojo.ExtraModelClass;
import com.rentevel.Pojo.ProductListAttributesClass;
import com.rentevel.Pojo.ProductListModelClass;
import com.rentevel.Pojo.ShopBannerClass;
import com.rentevel.Pojo.ShoppingCartModelClass;
import com.rentevel.R;
import com.rentevel.Utils.AppController;
import com.rentevel.Utils.Constant;
import com.rentevel.Utils.EndlessScrollListener;
import com.rentevel.Utils.ItemClickListener;
import com.rentevel.Utils.MessageBox;
import com.rentevel.Utils.Shared;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ItemClickListener so that taps on the adapter's rows and row buttons arrive in
 * itemClicked. Implements OnDataPass so that AttributeSpinnerFragment can report which variant
 * index a row now has selected.
 */
public class ProductListActivity extends AppCompatActivity implements ItemClickListener, AttributeSpinnerFragment.OnDataPass {

    /**
     * A new adapter is built on every list load and every layout switch. LoadAdapter has to run
     * after each rebuild, because the scroll listener calls the load-more listener held by
     * whichever adapter object this field holds at that moment.
     */
    private ProductListAdapter adapter;
    /**
     * Replaced whenever the column count changes. The scroll listener reads whichever instance the
     * field holds when it runs, to get the item count and the last visible position.
     */
    private GridLayoutManager layoutManager;
    /**
     * Every product fetched so far, page after page, in server order, or reversed when reverarray
     * is set. Being public and static, it is one list shared by every instance of this activity,
     * including instances opened from the search dropdown. itemClicked and onDataPass index into
     * it by row position.
     */
    public static ArrayList<ProductListModelClass> mProductList = new ArrayList<ProductListModelClass>();
    /**
     * Cart lines as last returned by the cart endpoint. Product parsing reads it to mark rows
     * already in the cart, and the plus and minus handlers find and edit entries in it by product
     * id.
     */
    private ArrayList<ShoppingCartModelClass> mShoppingCart;
    private ShopbannerAdapter shopbannerAdapter;
    /**
     * Badge counts that setupBadge shows; both are read from Shared each time the options menu is
     * built.
     */
    int mCartItemCount = 0;
    int mNotificationItemCount = 0;
    protected Handler handler;
    TextView textCartItemCount, textNotificationItemCount;
    @BindView(R.id.imglogobook)
    ImageView imglogobook;
    @BindView(R.id.toolbarproductlist)
    Toolbar toolbarproductlist;
    private Shared shared;
    /**
     * Index of the sort option last picked in the dialog, so that the dialog reopens with that
     * option checked; it starts at 0, New Arrival.
     */
    int mainCheckedItem = 0;
    private String cat_id = "";
    /**
     * Read from the reverarray extra. When true, every product load reverses mProductList after
     * parsing, so the last product the server sent is shown first.
     */
    private boolean reverarray = false;
    private Context mContext;
    int socketTimeout = 100000;
    /**
     * Stops the scroll listener from firing load-more again while a page is pending; it is set
     * true on each trigger and set back to false in onCreate. Being public and static, it is one
     * flag shared by every instance and readable from other classes.
     */
    public static boolean loading = false;
    /**
     * Volley's DefaultRetryPolicy takes the initial timeout in milliseconds, the retry count and
     * the backoff multiplier: here a 100000 ms timeout, one retry, and a multiplier of 1, so the
     * retry waits just as long. The list, deal, load-more and search requests set this policy; the
     * cart requests don't set it here.
     */
    RetryPolicy policy = new DefaultRetryPolicy((int) socketTimeout, 1, 1);
    @BindView(R.id.spin_kit)
    SpinKitView spinKit;
    @BindView(R.id.txtRemainingTime)
    TextView txtRemainingTime;

    /**
     * Rows for the search dropdown. Both search methods clear and refill it, and the dropdown's
     * item listener maps a clicked position back into it.
     */
    private ArrayList<ProductListModelClass> mSearchProductList = new ArrayList<>();
    /**
     * The visible slice of mProductList in non-deal mode. loadData and the load-more callback copy
     * items into it from mProductList in order, starting at index 0 on the first page, so a
     * visible position is also the product's index in mProductList.
     */
    private ArrayList<ProductListModelClass> mTempProductList = new ArrayList<>();
    private ArrayList<ShopBannerClass> shopBannerClasses = new ArrayList<>();
    /**
     * Sent as ord_name together with order_by as ord_by: both are empty for New Arrival; otherwise
     * name or price paired with asc or desc.
     */
    private String order_name = "";
    private String inquiry_button = "";
    private String order_by = "";
    /**
     * Search text sent as srch. While it is non-empty, list requests leave out the cat_id
     * parameter.
     */
    private String srch = "";
    private ProgressBar progressBar, LoadMorePgr;
    private int cartcount = 0, notificationcount = 0;
    /**
     * ofstr is the offset sent for the next product page and grows by ofend (4) after each page,
     * so requests ask for offsets 0, 4, 8 and so on. loadData sets staticLimit to mProductList's
     * size; load-more then uses it as the number of items to reveal per page. staticOffset stays
     * 0.
     */
    private int ofstr = 0, ofend = 4, total_prods = 0, staticOffset = 0, staticLimit = 4;
    /**
     * Reset to 0 by every re-sort. The product loaders read it only to decide whether the loading
     * animation ends up visible (0) or hidden (above 0).
     */
    private int start;

    private EndlessScrollListener scrollListener;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    /**
     * How many rows from the end the last visible row may be when load-more fires; see the scroll
     * listener for a worked example.
     */
    private int visibleThreshold = 4;
    private int lastVisibleItem = 0;
    private int totalItemCount = 0;

    /**
     * Deal start and end dates as yyyy-MM-dd strings from the deal response; itemClicked passes
     * both to the detail screen. strRemaining is rebuilt on every countdown tick.
     */
    String startDate = "", endDate = "", strRemaining = "";
    /**
     * milliseconds holds the epoch time of the deal's end, at midnight starting end_date.
     * startTime holds the epoch time at which the countdown began. diff is the first minus the
     * second.
     */
    long milliseconds = 0, startTime = 0, diff = 0;
    /**
     * Each deal load cancels any earlier timer, then creates and starts a new one; onDestroy
     * cancels the last one.
     */
    CountDownTimer mCountDownTimer;

    /**
     * The text field inside the toolbar SearchView. It is null until onCreateOptionsMenu finds it,
     * and both search methods set its adapter and open or close its dropdown.
     */
    SearchView.SearchAutoComplete searchAutoComplete = null;
    /**
     * The latest text typed in the search box; each change passes it to AppSearchList.
     */
    CharSequence searchValue = "";

    /**
     * False until the first onResume. Every later resume sees true and restarts the activity.
     */
    Boolean onResume = false;

    /**
     * Delivery location mode, set in onCreate: 1 sends the saved city as citi_name, 2 sends the
     * saved pincode, and 0 sends neither.
     */
    int pincode_city = 0;

    /**
     * Vendor whose products are listed. When non-empty it is sent as vendor_id, and cat_id is left
     * out.
     */
    String vendor_id = "";
    @BindView(R.id.no_record_found)
    RelativeLayout no_record_found;
    @BindView(R.id.animationView)
    LottieAnimationView animationView;
    @BindView(R.id.lay_deal_banners)
    LinearLayout layDealBanners;
    @BindView(R.id.btnOrderBy)
    LinearLayout btnOrderBy;
    @BindView(R.id.btnFilter)
    LinearLayout btnFilter;
    @BindView(R.id.lbl_del_banners)
    TextView lblDelBanners;
    @BindView(R.id.deal_banners)
    RecyclerView dealBanners;
    @BindView(R.id.list_product)
    ImageView list_product;
    @BindView(R.id.grid_product)
    ImageView grid_product;
    @BindView(R.id.listviewproductlist)
    RecyclerView listviewproductlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);

        mContext = ProductListActivity.this;
        shared = new Shared(mContext);
        ButterKnife.bind(this);
        // Tints every layer of the loading animation with colorPrimary; the ** key path matches
        // all layers. A new SRC_ATOP filter is returned each time Lottie asks for the value.
        animationView.addValueCallback(
                new KeyPath("**"),
                LottieProperty.COLOR_FILTER,
                new SimpleLottieValueCallback<ColorFilter>() {
                    @Override
                    public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
                        return new PorterDuffColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                    }
                });
        // Sub-category banners show only when this setting is 1 and the launching intent carries a
        // non-empty SUB_CATE_BANNERS list. A null or empty list hides the section. With the
        // setting on but no extras at all, the section keeps the visibility set in the layout.
        if (shared.getCat3BannerOnOff().equalsIgnoreCase("1")) {
            //sub category banner
            if (getIntent().getExtras() != null) {
                shopBannerClasses = (ArrayList<ShopBannerClass>) getIntent().getExtras().getSerializable("SUB_CATE_BANNERS");
                if (shopBannerClasses != null && shopBannerClasses.size() > 0) {
                    shopbannerAdapter = new ShopbannerAdapter(mContext, shopBannerClasses);
                    dealBanners.setHasFixedSize(true);
                    dealBanners.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    dealBanners.setAdapter(shopbannerAdapter);
                } else {
                    layDealBanners.setVisibility(View.GONE);
                }
            }
        }
        else {
            layDealBanners.setVisibility(View.GONE);
        }
        // Clears the static flag that another instance may have left set, so the scroll listener
        // can trigger load-more on this screen.
        loading = false;

        setSupportActionBar(toolbarproductlist);

        // Sort dialog. Each of the five choices sets the ordering fields, empties the loaded
        // products, scrolls to the top and zeroes the paging counters. It then reloads page one
        // from the deal endpoint when a non-empty data_type extra is present, or from the product
        // list endpoint otherwise.
        btnOrderBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(ProductListActivity.this);

                builder.setTitle("Sort By");
                final String[] sortby = {"New Arrival", "Name: A-Z", "Name: Z-A", "Price -- Low To High", "Price -- High To Low"};

                builder.setSingleChoiceItems(sortby, mainCheckedItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choice to parameters: 0 New Arrival sends empty ord_name and ord_by; 1
                        // sends name asc, 2 name desc, 3 price asc and 4 price desc.
                        if (which == 0) {
                            order_name = "";
                            order_by = "";
                            mProductList.clear();
                            listviewproductlist.scrollToPosition(0);
                            // Both counters go back to 0, so the request asks for the first page
                            // and the loading animation is shown again.
                            start = 0;
                            ofstr = 0;
                            if (getIntent().getStringExtra("data_type") != null && !getIntent().getStringExtra("data_type").isEmpty()) {
                                AppDealProductList(0);
                            } else {
                                AppProductList(0);
                            }
                        } else if (which == 1) {
                            order_name = "name";
                            order_by = "asc";
                            mProductList.clear();
                            listviewproductlist.scrollToPosition(0);
                            start = 0;
                            ofstr = 0;
                            if (getIntent().getStringExtra("data_type") != null && !getIntent().getStringExtra("data_type").isEmpty()) {
                                AppDealProductList(0);
                            } else {
                                AppProductList(0);
                            }
                        } else if (which == 2) {
                            order_name = "name";
                            order_by = "desc";
                            mProductList.clear();
                            listviewproductlist.scrollToPosition(0);
                            start = 0;
                            ofstr = 0;
                            if (getIntent().getStringExtra("data_type") != null && !getIntent().getStringExtra("data_type").isEmpty()) {
                                AppDealProductList(0);
                            } else {
                                AppProductList(0);
                            }
                        } else if (which == 3) {
                            order_name = "price";
                            order_by = "asc";
                            mProductList.clear();
                            listviewproductlist.scrollToPosition(0);
                            start = 0;
                            ofstr = 0;
                            if (getIntent().getStringExtra("data_type") != null && !getIntent().getStringExtra("data_type").isEmpty()) {
                                AppDealProductList(0);
                            } else {
                                AppProductList(0);
                            }
                        } else if (which == 4) {
                            order_name = "price";
                            order_by = "desc";
                            mProductList.clear();
                            listviewproductlist.scrollToPosition(0);
                            start = 0;
                            ofstr = 0;
                            if (getIntent().getStringExtra("data_type") != null && !getIntent().getStringExtra("data_type").isEmpty()) {
                                AppDealProductList(0);
                            } else {
                                AppProductList(0);
                            }
                        }
                        // Stored so that the next dialog opens with this choice checked.
                        mainCheckedItem = which;
                        dialog.dismiss();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

        // City-wise delivery takes precedence over pincode-wise delivery
        if (shared.getPincodeWise().equalsIgnoreCase("1") || shared.getCityWise().equalsIgnoreCase("1")) {
            // pincode_city becomes 1 when city-wise is on, whether or not pincode-wise is on. It
            // becomes 2 when only pincode-wise is on and stays 0 when both are off. The list and
            // search requests read it to choose which location parameter to send.
            if (shared.getCityWise().equalsIgnoreCase("1")) {
                pincode_city = 1;
            } else {
                pincode_city = 2;
            }
        }
        // A long press on the sort button opens the same five options as a context menu, which
        // onContextItemSelected handles.
        registerForContextMenu(btnOrderBy);

        handler = new Handler();
        mShoppingCart = new ArrayList<>();
        // reference(), which sets up the list and requests products, is called from this request's
        // success and error callbacks. mShoppingCart is therefore already filled when products are
        // matched against it.
        AppShoppingCart();
    }

    /**
     * Second half of setup, run once the cart request returns. It reads the intent extras, chooses
     * the layout, requests the first products and attaches the load-more scroll listener. A
     * non-empty data_type extra puts the screen in deal mode: the countdown text is shown, the
     * filter button is hidden and the load-more callback does nothing.
     */
    void reference() {

        if (getIntent().getStringExtra("data_type") != null && !getIntent().getStringExtra("data_type").isEmpty()) {
            txtRemainingTime.setVisibility(View.VISIBLE);
        } else {
            txtRemainingTime.setVisibility(View.GONE);
        }

        // Missing extras become empty strings, so the later isEmpty and contentEquals calls on
        // srch, cat_id and vendor_id don't meet null.
        cat_id = getIntent().getStringExtra("cat_id");
        reverarray = getIntent().getBooleanExtra("reverarray", false);
        srch = getIntent().getStringExtra("srch");
        if (srch == null)
            srch = "";
        if (cat_id == null)
            cat_id = "";

        vendor_id = getIntent().getStringExtra("vendor_id");
        if (vendor_id == null)
            vendor_id = "";

        imglogobook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        LoadMorePgr = findViewById(R.id.LoadMorePgr);
        progressBar = findViewById(R.id.progressBar);


        // This column count feeds only the first layout manager. The view-type block below
        // replaces that manager before any product response can attach it.
        int mNoOfColumns = Constant.calculateNoOfColumns(getApplicationContext());

        layoutManager = new GridLayoutManager(mContext, mNoOfColumns);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // The response is delivered later on the main thread. By then layoutManager holds the
        // manager chosen below, and that is the one the response attaches.
        if (getIntent().getStringExtra("data_type") != null && !getIntent().getStringExtra("data_type").isEmpty()) {
            AppDealProductList(0);
            btnFilter.setVisibility(View.GONE);
        } else {
            AppProductList(0);
        }

        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProductListActivity.this, FilterActivity.class);
                // FilterActivity writes the static filter data that every list request sends as
                // filters. When this activity resumes afterwards, onResume restarts it, so page
                // one is fetched again with the new filters.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });

        // On every setup the app-wide list layout setting overrides any earlier toggle: 1 forces
        // the one-column list, and anything else forces the two-column grid.
        if (shared.getAppListLayout().equalsIgnoreCase("1")) {
            shared.setViewType("1");
        } else {
            shared.setViewType("0");
        }

        // grid_product's tag is grid only while the one-column list is showing. That is the one
        // state in which the grid button's handler switches layouts.
        if (shared.getViewType().equals("0")) {
            list_product.setColorFilter(ContextCompat.getColor(this, R.color.light_white), PorterDuff.Mode.MULTIPLY);
            grid_product.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
            grid_product.setTag("list");
            layoutManager = new GridLayoutManager(mContext, 2);
        } else {
            list_product.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
            grid_product.setColorFilter(ContextCompat.getColor(this, R.color.light_white), PorterDuff.Mode.MULTIPLY);
            grid_product.setTag("grid");
            layoutManager = new GridLayoutManager(mContext, 1);
        }


        // Runs only while list_product's tag is list. Switching to one column replaces both the
        // layout manager and the adapter. In deal mode the new adapter shows mProductList
        // directly; otherwise it shows the paged mTempProductList. LoadAdapter then attaches
        // load-more to the new adapter.
        list_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list_product.getTag().toString().contentEquals("list")) {
                    shared.setViewType("1");
                    list_product.setColorFilter(ContextCompat.getColor(ProductListActivity.this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                    grid_product.setColorFilter(ContextCompat.getColor(ProductListActivity.this, R.color.light_white), PorterDuff.Mode.MULTIPLY);
                    grid_product.setTag("grid");

                    layoutManager = new GridLayoutManager(getApplicationContext(), 1);

                    listviewproductlist.setLayoutManager(layoutManager);

                    if (getIntent().getStringExtra("data_type") != null && !getIntent().getStringExtra("data_type").isEmpty()) {
                        adapter = new ProductListAdapter(mContext, mProductList);
                    } else {
                        adapter = new ProductListAdapter(mContext, mTempProductList);
                    }

                    listviewproductlist.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    adapter.setClickListener(ProductListActivity.this);

                    LoadAdapter();
                }
            }
        });

        // Mirror of the list button. Runs only while the list is showing (tag grid): it switches
        // to two columns, rebuilds the adapter over the same list as in the list case, and
        // reattaches load-more.
        grid_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (grid_product.getTag().toString().contentEquals("grid")) {
                    shared.setViewType("0");
                    list_product.setColorFilter(ContextCompat.getColor(ProductListActivity.this, R.color.light_white), PorterDuff.Mode.MULTIPLY);
                    grid_product.setColorFilter(ContextCompat.getColor(ProductListActivity.this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
                    grid_product.setTag("list");
                    layoutManager = new GridLayoutManager(getApplicationContext(), 2);
                    listviewproductlist.setLayoutManager(layoutManager);

                    if (getIntent().getStringExtra("data_type") != null && !getIntent().getStringExtra("data_type").isEmpty()) {
                        adapter = new ProductListAdapter(mContext, mProductList);
                    } else {
                        adapter = new ProductListAdapter(mContext, mTempProductList);
                    }

                    listviewproductlist.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    adapter.setClickListener(ProductListActivity.this);

                    LoadAdapter();
                }
            }
        });
        // Drives paging. Each scroll compares the adapter's item count with the last visible
        // position and fires the adapter's load-more callback once the end is near.
        listviewproductlist.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        totalItemCount = layoutManager.getItemCount();
                        lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                        // Fires when no load is marked in progress and the item count is at most
                        // the last visible position plus visibleThreshold. With 20 rows loaded,
                        // scrolling until row index 16 is visible fires it, because 20 <= 16 + 4.
                        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            // End has been reached :  append more data
                            if (adapter.onLoadMoreListener != null) {
                                adapter.onLoadMoreListener.onLoadMore();
                            }

                            // Once set, further scroll events don't trigger another fetch until
                            // the flag is cleared.
                            loading = true;

                        }
                    }
                }
        );
    }

    //Start Of Shopping Cart List
    void AppShoppingCart() {

        // Fetches the current cart for the logged-in user, or for user 0 when logged out. It
        // stores the totals, count and raw lines in Shared, rebuilds mShoppingCart and then calls
        // reference(). A JSONException is caught inside the listener, so reference() still runs
        // after a malformed answer.
        animationView.setVisibility(View.VISIBLE);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.shop.example/mobilev2/app_my_cart.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        animationView.setVisibility(View.GONE);

                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int success = jsonObject.getInt("success");
                            int count = jsonObject.getInt("count");
                            // Totals arrive as strings and are rounded to two places, halves up:
                            // 12.345 becomes 12.35 and 7 becomes 7.00. They are stored before
                            // success is checked, so an unsuccessful answer updates them too. A
                            // missing key throws and skips everything after it in this block.
                            BigDecimal total = new BigDecimal(jsonObject.getString("total")).setScale(2, BigDecimal.ROUND_HALF_UP);
                            BigDecimal ship_charge = new BigDecimal(jsonObject.getString("ship_charge")).setScale(2, BigDecimal.ROUND_HALF_UP);
                            shared.setTotalShippingPrice("" + ship_charge);
                            shared.setTotalPrice("" + total);
                            if (success == 1) {
                                shared.setCartTotalValue(String.valueOf(count));
                                JSONArray data = jsonObject.getJSONArray("data");
                                // The raw cart array is kept in Shared under cartParsePlaceOrder.
                                shared.putString("cartParsePlaceOrder", data.toString());
                                // mShoppingCart is cleared only when the array has entries, so an
                                // empty array leaves the earlier lines in place.
                                if (data.length() > 0) {
                                    mShoppingCart.clear();
                                    for (int i = 0; i < data.length(); i++) {
                                        JSONObject catObj = data.getJSONObject(i);
                                        ShoppingCartModelClass shoppingCart_classes = new ShoppingCartModelClass();
                                        shoppingCart_classes.setId(catObj.getString("id"));
                                        shoppingCart_classes.setName(catObj.getString("name"));
                                        shoppingCart_classes.setProd_id(catObj.getString("prod_id"));
                                        shoppingCart_classes.setQty(catObj.getString("qty"));
                                        shoppingCart_classes.setPrice(catObj.getString("price"));
                                        shoppingCart_classes.setTotal_price(catObj.getString("total_price"));
                                        // min_qty, max_qty and the structured extra list come from
                                        // the nested cart_product object, while the raw extra
                                        // string comes from the line itself. The plus and minus
                                        // handlers later parse min_qty and max_qty as integers.
                                        JSONObject productObj = catObj.getJSONObject("cart_product");
                                        JSONArray extra = productObj.getJSONArray("extra");
                                        ArrayList<ExtraModelClass> extralist = new ArrayList<>();
                                        for (int e = 0; e < extra.length(); e++) {
                                            JSONObject exo = extra.getJSONObject(e);
                                            ExtraModelClass mec = new ExtraModelClass();
                                            mec.setMain(exo.getString("main"));
                                            mec.setSub(exo.getString("sub"));
                                            extralist.add(mec);
                                        }
                                        shoppingCart_classes.setListExtra(extralist);
                                        shoppingCart_classes.setExtra(catObj.getString("extra"));
                                        shoppingCart_classes.setImage(catObj.getString("image"));
                                        shoppingCart_classes.setMin_qty(productObj.getString("min_qty"));
                                        shoppingCart_classes.setMax_qty(productObj.getString("max_qty"));
                                        mShoppingCart.add(shoppingCart_classes);
                                    }
                                }
                            } else {
                                shared.setCartTotalValue(String.valueOf(count));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        reference();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                animationView.setVisibility(View.GONE);
                VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
                // A failed cart fetch still continues setup. mShoppingCart stays empty, so no row
                // starts in the in-cart state.
                reference();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The token identifies the session; user_id is 0 for guests.
                params.put("token", shared.getToken());
                if (shared.isLoggedIn()) {
                    params.put("user_id", shared.getUserID());
                } else {
                    params.put("user_id", "0");
                }
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(stringRequest);
    }
    //End Of Shopping Cart List

    @Override
    protected void onResume() {
        // invalidateOptionsMenu rebuilds the menu, so the badges pick up counts changed elsewhere.
        // The first resume follows onCreate and only sets the flag. Any later resume finishes this
        // instance and starts a new one with the same intent; that refetches the cart and page one
        // and applies new filters. The new instance starts again from the first sort option and
        // the top of the list.
        super.onResume();
        invalidateOptionsMenu();
        if (onResume) {
            finish();
            startActivity(getIntent());
        } else {
            onResume = true;

        }
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    //Start Option Menu
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Cart opens the shopping cart screen when the DIRECT_CHECKOUT setting is 0, and goes
        // straight to checkout for any other value.
        switch (item.getItemId()) {
            case R.id.action_cart:
                if (shared.getDIRECT_CHECKOUT().equalsIgnoreCase("0")) {
                    Intent cartdetails_activity = new Intent(this, ShoppingCartActivity.class);
                    cartdetails_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(cartdetails_activity);
                } else {
                    Intent cartdetails_activity = new Intent(this, CheckoutActivity.class);
                    cartdetails_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(cartdetails_activity);
                }
                return true;
            case R.id.action_notifications:

                Intent notification_activity = new Intent(this, NotificationActivity.class);
                notification_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(notification_activity);
                return true;
            // This case has no return, so it falls into default and ends with the superclass's
            // result.
            case R.id.misearchproduct:
                Intent intent = new Intent(this, SearchActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Builds the toolbar menu: cart and notification badges with click handlers, and a search
        // view whose typing feeds AppSearchList. Everything runs inside one catch-all try, so a
        // failure part way, such as a missing view or a cart count that isn't a number, leaves the
        // rest unset while the menu is still shown.
        try {
            getMenuInflater().inflate(R.menu.main_menu, menu);
            final MenuItem actionView = menu.findItem(R.id.action_cart);
            textCartItemCount = (TextView) actionView.getActionView().findViewById(
                    R.id.cart_badge);
            // A menu item with a custom action view doesn't deliver taps to onOptionsItemSelected
            // by itself, so each action view forwards its click there.
            actionView.getActionView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOptionsItemSelected(actionView);
                }
            });
            // An empty stored count leaves the previous count in place. Any other value has to
            // parse as an integer, or the catch below ends menu setup.
            if (!shared.getCartTotalValue().contentEquals("")) {
                cartcount = Integer.parseInt(shared.getCartTotalValue());
                mCartItemCount = cartcount;
            }

            final MenuItem notification_badge = menu.findItem(R.id.action_notifications);
            textNotificationItemCount = (TextView) notification_badge.getActionView().findViewById(R.id.notification_badge);
            notification_badge.getActionView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOptionsItemSelected(notification_badge);
                }
            });
            notificationcount = shared.getNotifocationTotalValue();
            mNotificationItemCount = notificationcount;
            // Runs after both badge text views are found, since setupBadge writes to them.
            setupBadge();

            SearchManager searchManager = (SearchManager) ProductListActivity.this.getSystemService(Context.SEARCH_SERVICE);

            SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();

            searchView.setQueryHint("Search for Products..");
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            searchAutoComplete = searchView.findViewById(R.id.search_src_text);
            searchAutoComplete.setTextColor(Color.BLACK);

            // A picked suggestion is looked up by its dropdown position in mSearchProductList.
            // Type 1, which AppSearchList fills from is_cat, opens this screen again for that
            // category and stores the id as both the current and the main-filter category in
            // Shared. List requests send Shared's category id, not the cat_id extra. Any other
            // type opens the product detail.
            searchAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView adapterView, View view, int itemIndex, long id) {
                    ProductListModelClass plmc = ((ProductListModelClass) mSearchProductList.get(itemIndex));
                    if (plmc.getType().equalsIgnoreCase("1")) {
                        Intent intent = new Intent(ProductListActivity.this, ProductListActivity.class);
                        intent.putExtra("cat_id", plmc.getId());
                        shared.setCatID(plmc.getId());
                        shared.setMainCategoryFilterId(plmc.getId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ProductListActivity.this, ProductDetailActivity.class);
                        intent.putExtra("prod_id", plmc.getId());
                        startActivity(intent);
                    }
                }

            });

            // Every change to the text, deletions included, sends a new suggestion request
            // carrying the whole current text.
            searchAutoComplete.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    searchValue = charSequence;
                    AppSearchList(0, searchValue.toString());
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting a query reloads this screen's list with it as srch. Because srch
                    // is now non-empty, the request leaves out cat_id.
                    srch = query;
                    ofstr = 0;
                    AppProductList(0);
                    // Returning false lets the SearchView also carry out its own default submit
                    // handling.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    return false;
                }
            });

            searchAutoComplete.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The keyboard's search action instead opens a new instance with the typed
                    // text as its srch extra. Returning true marks the action as handled.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        Intent intent = new Intent(mContext, ProductListActivity.class);
                        intent.putExtra("srch", v.getText().toString());
                        mContext.startActivity(intent);
                        return true;
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    //Start Data Pass In Fragment For Attibute Price
    @Override
    public void onDataPass(String data, String price, String sprice, int position, String prodcut_position, String home_position) {

        // Called by AttributeSpinnerFragment when a variant is picked in a row. The row index
        // arrives as text and is parsed, and position becomes that product's selected variant
        // index, which itemClicked later uses for price, name and quantity. A prodcut_position
        // that isn't a number throws NumberFormatException.
        Log.d("LOG", "hello " + data);
        mProductList.get(Integer.parseInt(prodcut_position)).setLocalSeclected(position);
        adapter.notifyDataSetChanged();
    }

    //Start Check Product Available In Shopping Cart List
    void CheckAddCartApi(final String prod_id, final String prod_price, final String prod_sprice, final String main_name, final String att_name, final String prod_qty) {

        // Asks the cart-check endpoint about this product, sending the same cart_product body that
        // AddTocartApi builds. A success of 1 ends here with no further action. A success of 0
        // passes all six arguments on to AddTocartApi, so a product reaches the cart only through
        // that second request.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.shop.example/mobilev2/app_cart_check.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int success = jsonObject.getInt("success");
                            if (success == 1) {
                                JSONArray available_products = jsonObject.getJSONArray("available_products");
                                Boolean noproduct = false;
                            } else if (success == 0) {
                                AddTocartApi(prod_id, prod_price, prod_sprice, main_name, att_name, prod_qty);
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
                Map<String, String> params = new HashMap<String, String>();

                params.put("token", shared.getToken());
                params.put("prod_id", prod_id);
                if (shared.isLoggedIn()) {
                    params.put("user_id", shared.getUserID());
                } else {
                    params.put("user_id", "0");
                }
                ShoppingCartModelClass scmc = new ShoppingCartModelClass();
                scmc.setProd_id(prod_id);
                scmc.setQty(prod_qty);
                scmc.setPrice(prod_sprice);
                // The price sent is prod_sprice, except when prod_sprice is the text 1, in which
                // case prod_price is sent.
                if (prod_sprice.equalsIgnoreCase("1")) {
                    scmc.setPrice(prod_price);
                }
                try {
                    // main_name and att_name become a one-key object such as {"Size":"L"}, stored
                    // as text in extra. An empty main_name, as passed for products without
                    // variants, leaves extra unset.
                    if (!main_name.isEmpty()) {
                        JSONObject temp = new JSONObject();
                        temp.put(main_name, att_name);
                        scmc.setExtra(temp.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Gson gson = new Gson();

                // Gson writes extra as an escaped string, for example "extra":"{\"Size\":\"L\"}".
                // The rewrite below removes every backslash, then turns "{" into {" and "}" into
                // "}, giving "extra":{"Size":"L"}. The server thus receives a nested object inside
                // a one-element array. Any other backslash in the serialized fields is removed
                // too.
                String s = "[" + gson.toJson(scmc).toString() + "]";
                // Shared keeps the text as Gson wrote it, before that rewrite.
                shared.setCartProduct(s);
                String str = s.replace("\\", "").replaceAll("(\"\\{\")", "\\{\"").replaceAll("(\"\\}\")", "\"\\}");
                params.put("cart_product", str);

                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }
    //End Of Check Product Available In Shopping Cart List

    //Start Add To Cart
    void AddTocartApi(final String prod_id, final String prod_price, final String prod_sprice, final String main_name, final String att_name, final String prod_qty) {

        // Posts the product as a one-line cart_product array. On a parsable answer it marks the
        // cart as used, stores the new count and rebuilds the menu so the badge updates. It then
        // refetches the cart with AppUpdateCart so that the plus and minus handlers can find the
        // new line and its cart id. An answer without a data object holding msg throws before any
        // of that runs.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.shop.example/mobilev2/app_add_cart.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int success = jsonObject.getInt("success");
                            JSONObject cartObj = jsonObject.getJSONObject("data");
                            String msg = cartObj.getString("msg");

                            shared.setCartAddLogin(true);

                            shared.setCartTotalValue(jsonObject.getString("count"));
                            invalidateOptionsMenu();

                            AppUpdateCart();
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
                Map<String, String> params = new HashMap<String, String>();
                if (shared.isLoggedIn()) {
                    params.put("user_id", shared.getUserID());
                } else {
                    params.put("user_id", "0");
                }
                params.put("token", shared.getToken());
                ShoppingCartModelClass scmc = new ShoppingCartModelClass();
                scmc.setProd_id(prod_id);
                scmc.setQty(prod_qty);
                scmc.setPrice(prod_sprice);
                if (prod_sprice.equalsIgnoreCase("1")) {
                    scmc.setPrice(prod_price);
                }
                try {
                    if (!main_name.isEmpty()) {
                        JSONObject temp = new JSONObject();
                        temp.put(main_name, att_name);
                        scmc.setExtra(temp.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Gson gson = new Gson();

                String s = "[" + gson.toJson(scmc).toString() + "]";
                shared.setCartProduct(s);
                String str = s.replace("\\", "").replaceAll("(\"\\{\")", "\\{\"").replaceAll("(\"\\}\")", "\"\\}");
                params.put("cart_product", str);
                // Log the request without the session token
                Map<String, String> loggedParams = new HashMap<String, String>(params);
                loggedParams.remove("token");
                Log.d("par", "" + loggedParams.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }
    //End Of Add To Cart

    //Start Of Cart Count
    private void setupBadge() {

        // Shows each count capped at 99, so 150 is shown as 99, and hides a badge whose count is
        // 0. Visibility is only set when it would change. The cart badge is skipped while its view
        // is null, which is the case before the menu has been built.
        if (textCartItemCount != null) {
            if (mCartItemCount == 0) {
                if (textCartItemCount.getVisibility() != View.GONE) {
                    textCartItemCount.setVisibility(View.GONE);
                }
            } else {
                textCartItemCount.setText(String.valueOf(Math.min(mCartItemCount, 99)));
                if (textCartItemCount.getVisibility() != View.VISIBLE) {
                    textCartItemCount.setVisibility(View.VISIBLE);
                }
            }
        }


        // The notification badge has no null check, so this part expects onCreateOptionsMenu to
        // have found its view already.
        if (mNotificationItemCount == 0) {
            if (textNotificationItemCount.getVisibility() != View.GONE) {
                textNotificationItemCount.setVisibility(View.GONE);
            }
        } else {
            textNotificationItemCount.setText(String.valueOf(Math.min(mNotificationItemCount, 99)));
            if (textNotificationItemCount.getVisibility() != View.VISIBLE) {
                textNotificationItemCount.setVisibility(View.VISIBLE);
            }
        }


    }
    //End Of Cart Count

    //Start Of Deals Product List
    void AppDealProductList(final int endinx) {

        // Loads every deal product in one request: the deal's dates drive the countdown, each
        // product is parsed into mProductList and matched against the cart, and mProductList is
        // shown directly. The request sends only the location parameter, so sort, filters and
        // paging offsets have no effect here. endinx chooses between attaching the new adapter (0)
        // and only notifying it.
        if (start == 0) {
            // The paired visibility calls leave the animation visible when start is 0 and hidden
            // when start is above 0.
            animationView.setVisibility(View.GONE);
            animationView.setVisibility(View.VISIBLE);
        } else if (start > 0) {
            animationView.setVisibility(View.VISIBLE);
            animationView.setVisibility(View.GONE);
        }

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.shop.example/mobilev2/app_deal_product_list.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        animationView.setVisibility(View.GONE);
                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            JSONObject mainJson = new JSONObject(response);

                            int success = mainJson.getInt("success");
                            if (success == 1) {
                                animationView.setVisibility(View.GONE);

                                JSONObject dataObj = mainJson.getJSONObject("data");

                                startDate = dataObj.getString("start_date");
                                endDate = dataObj.getString("end_date");
                                // The countdown runs only when both dates are present and the
                                // current moment lies between them. Both dates are parsed as
                                // yyyy-MM-dd at local midnight, so any moment on the end date
                                // itself is already after the end and hides the countdown.
                                if (!endDate.isEmpty() && !endDate.equalsIgnoreCase("") && !startDate.isEmpty() && !startDate.equalsIgnoreCase("")) {

                                    SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd");
                                    java.util.Date d1 = sdformat.parse(endDate);
                                    java.util.Date d2 = sdformat.parse(startDate);
                                    if (new Date().after(d1) || new Date().before(d2)) {
                                        txtRemainingTime.setVisibility(View.GONE);
                                    } else {

                                        SimpleDateFormat myFormat = new SimpleDateFormat("dd.MM.yyyy, HH:mm:ss");
                                        myFormat.setLenient(false);
                                        // The yyyy-MM-dd end date is rewritten for the dd.MM.yyyy,
                                        // HH:mm:ss pattern: its three dash-separated parts are
                                        // reversed, joined with dots, and a midnight time is
                                        // added. Strict parsing rejects out-of-range fields, and a
                                        // ParseException leaves milliseconds at its earlier value.
                                        String[] parts = dataObj.getString("end_date").split("-");
                                        String last = parts[2] + "." + parts[1] + "." + parts[0] + ", 00:00:00";
                                        try {
                                            java.util.Date date = myFormat.parse(last);
                                            milliseconds = date.getTime();
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }


                                        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+5:30"));
                                        Date currentLocalTime = cal.getTime();

                                        DateFormat date = new SimpleDateFormat("HH:mm a");

                                        // you can get seconds by adding  "...:ss" to it
                                        date.setTimeZone(TimeZone.getTimeZone("GMT+5:30"));

                                        String localTime = date.format(currentLocalTime);

                                        // startTime is now in epoch milliseconds, and diff is how
                                        // far away the end is, also in milliseconds.
                                        startTime = System.currentTimeMillis();
                                        diff = milliseconds - startTime;

                                        // The timer runs for diff, the time left until the end,
                                        // with a tick every second, so millisUntilFinished is the
                                        // time left. Any earlier timer is cancelled first.
                                        if (mCountDownTimer != null) {
                                            mCountDownTimer.cancel();
                                        }
                                        mCountDownTimer = new CountDownTimer(diff, 1000) {

                                            @Override
                                            public void onTick(long millisUntilFinished) {
                                                strRemaining = "";
                                                // The remaining milliseconds become whole seconds,
                                                // truncated toward zero.
                                                Long secondsRemaining =
                                                        millisUntilFinished / 1000;
                                                // Seconds are split by 86400, 3600 and 60. For
                                                // example, 90061 seconds gives 1 day, 1 hour, 1
                                                // minute and 1 second, shown as 1Day 1:1:1 with no
                                                // zero padding.
                                                String daysLeft = String.format("%d", secondsRemaining / 86400);
                                                // 0 and 1 days take the singular Day; 2 or more take
                                                // Days, as in 2Days.
                                                if (Integer.parseInt(daysLeft) > 1) {
                                                    strRemaining += daysLeft + "Days ";
                                                } else {
                                                    strRemaining += daysLeft + "Day ";
                                                }
                                                String hoursLeft = String.format("%d", (secondsRemaining % 86400) / 3600);
                                                String minutesLeft = String.format("%d", ((secondsRemaining % 86400) % 3600) / 60);
                                                String secondsLeft = String.format("%d", ((secondsRemaining % 86400) % 3600) % 60);
                                                strRemaining += hoursLeft + ":" + minutesLeft + ":" + secondsLeft;
                                                txtRemainingTime.setText(strRemaining);
                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        }.start();
                                    }
                                } else {
                                    txtRemainingTime.setVisibility(View.GONE);
                                }
                                // Both lists are emptied, so each deal load replaces the products
                                // rather than adding to them. In deal mode mTempProductList stays
                                // empty and the adapter shows mProductList.
                                mProductList.clear();
                                mTempProductList.clear();
                                JSONArray mProductTempList = dataObj.getJSONArray("products");
                                if (mProductTempList.length() > 0) {
                                    for (int j = 0; j < mProductTempList.length(); j++) {
                                        JSONObject productObj = mProductTempList.getJSONObject(j);
                                        ProductListModelClass productListModelClass = new ProductListModelClass();
                                        productListModelClass.setType(productObj.getString("prod_type"));
                                        productListModelClass.setName(productObj.getString("name"));
                                        productListModelClass.setId(productObj.getString("id"));

                                        productListModelClass.setPrice(productObj.getString("price"));
                                        productListModelClass.setSprice(productObj.getString("sprice"));
                                        // featured_image is used when present and non-empty;
                                        // otherwise the image key is used, and it must then exist.
                                        if (productObj.has("featured_image") && !productObj.getString("featured_image").isEmpty()) {
                                            productListModelClass.setImage(productObj.getString("featured_image"));
                                        } else {
                                            productListModelClass.setImage(productObj.getString("image"));
                                        }
                                        productListModelClass.setQty(productObj.getString("qty"));
                                        // When the min/max setting is 0, the limits are 0 and the
                                        // starting quantity is 1. Otherwise the server's limits
                                        // apply and the starting quantity is min_qty, or 1 when
                                        // min_qty is 0; a min_qty of 3 starts the row at 3.
                                        if (shared.getPROD_MIN_MAX_ON().equalsIgnoreCase("0")) {
                                            productListModelClass.setMinQty("0");
                                            productListModelClass.setMaxQty("0");
                                            productListModelClass.setQtyOldValue("1");
                                        } else {
                                            productListModelClass.setMinQty(productObj.getString("min_qty"));
                                            productListModelClass.setMaxQty(productObj.getString("max_qty"));
                                            if (productObj.getString("min_qty").equalsIgnoreCase("0")) {
                                                productListModelClass.setQtyOldValue("1");
                                            } else {
                                                productListModelClass.setQtyOldValue(productListModelClass.getMinQty());
                                            }
                                        }
                                        productListModelClass.setAttrOnOff("0");
                                        productListModelClass.setQtyOnOff("0");

                                        // min_qty is parsed as an integer for every product,
                                        // whether or not limits are on.
                                        int mini_qty = Integer.parseInt(productObj.getString("min_qty"));
                                        List<String> MainCatModelClasses = new ArrayList<>();
                                        // Variants are read only when the with-variation setting
                                        // is 1, the attribute block reports success 1, and it
                                        // holds exactly one attribute group. Products with two or
                                        // more groups stay plain, with AttrOnOff 0. The group's
                                        // values.data is a JSON string that Gson turns into one
                                        // ProductListAttributesClass per option.
                                        if (shared.getProdWithVari().equalsIgnoreCase("1")) {
                                            try {
                                                JSONObject attributeobj = productObj.getJSONObject("attribute");
                                                int attsuccess = attributeobj.getInt("success");
                                                if (attsuccess == 1) {
                                                    JSONArray mattributes = attributeobj.getJSONArray("data");
                                                    if (mattributes.length() == 1) {
                                                        productListModelClass.setAttributes(mattributes.getJSONObject(0).getJSONObject("values").getString("data"));

                                                        ArrayList<ProductListAttributesClass> MainCatModelClass = new Gson().fromJson(productListModelClass.getAttributes().toString(),
                                                                new TypeToken<ArrayList<ProductListAttributesClass>>() {
                                                                }.getType());
                                                        for (int i = 0; i < MainCatModelClass.size(); i++) {

                                                            MainCatModelClasses.add(MainCatModelClass.get(i).getName());

                                                            // Each option's price, sale price, stock and limits
                                                            // are read from attribute_price.data under the key
                                                            // mainId_filterId, for example 3_7 for main id 3 and
                                                            // filter id 7. A missing key throws into the catch
                                                            // below. AttrOnOff is set to 1 only after the loop,
                                                            // so the product then stays without variants.
                                                            MainCatModelClass.get(i).setPrice(productObj.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(MainCatModelClass.get(i).getMainId() + "_" + MainCatModelClass.get(i).getFilterId()).getString("price"));
                                                            MainCatModelClass.get(i).setSprice(productObj.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(MainCatModelClass.get(i).getMainId() + "_" + MainCatModelClass.get(i).getFilterId()).getString("sale_price"));
                                                            MainCatModelClass.get(i).setQty(productObj.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(MainCatModelClass.get(i).getMainId() + "_" + MainCatModelClass.get(i).getFilterId()).getString("qty"));
                                                            if (shared.getPROD_MIN_MAX_ON().equalsIgnoreCase("0")) {
                                                                MainCatModelClass.get(i).setMinQty("0");
                                                                MainCatModelClass.get(i).setMaxQty("0");
                                                                MainCatModelClass.get(i).setQtyOldValue("1");
                                                            } else {
                                                                MainCatModelClass.get(i).setMinQty(productObj.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(MainCatModelClass.get(i).getMainId() + "_" + MainCatModelClass.get(i).getFilterId()).getString("min_qty"));
                                                                MainCatModelClass.get(i).setMaxQty(productObj.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(MainCatModelClass.get(i).getMainId() + "_" + MainCatModelClass.get(i).getFilterId()).getString("max_qty"));
                                                                MainCatModelClass.get(i).setQtyOldValue(MainCatModelClass.get(i).getMinQty());
                                                            }

                                                            mini_qty = Integer.parseInt(productObj.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(MainCatModelClass.get(i).getMainId() + "_" + MainCatModelClass.get(i).getFilterId()).getString("min_qty"));
                                                        }
                                                        productListModelClass.setProductListAttributesClasses(MainCatModelClass);
                                                        productListModelClass.setAttrOnOff("1");

                                                    }


                                                }

                                            } catch (JSONException e) {

                                            }

                                        }
                                        // Matches the product with the first cart line that has
                                        // the same id. A match shows the quantity controls and
                                        // selects option 0. It then looks for the option whose
                                        // name equals the sub value in the first element of that
                                        // line's extra array, selects it and gives it the cart
                                        // quantity. In both cases the product's own quantity
                                        // becomes the cart quantity.
                                        for (int k = 0; k < mShoppingCart.size(); k++) {
                                            if (mShoppingCart.get(k).getProd_id().equalsIgnoreCase(productListModelClass.getId())) {
                                                productListModelClass.setQtyOnOff("1");
                                                productListModelClass.setLocalSeclected(0);
                                                for (int kk = 0; kk < MainCatModelClasses.size(); kk++) {

                                                    // The extra text has to be a JSON array whose first
                                                    // element holds sub. A JSONException here isn't
                                                    // caught locally, so it ends the parsing of the
                                                    // whole response and leaves the list partly filled.
                                                    // This only runs for products that have options.
                                                    JSONArray extra = new JSONArray(mShoppingCart.get(k).getExtra());
                                                    JSONObject jsonObject = extra.getJSONObject(0);
                                                    String sv = jsonObject.getString("sub");
                                                    if (MainCatModelClasses.get(kk).equalsIgnoreCase(sv)) {
                                                        productListModelClass.setLocalSeclected(kk);
                                                        productListModelClass.getProductListAttributesClasses().get(kk).setQtyOldValue(mShoppingCart.get(k).getQty());
                                                        break;
                                                    }
                                                }
                                                productListModelClass.setQtyOldValue(mShoppingCart.get(k).getQty());
                                                break;
                                            }
                                        }
                                        // attribute_price and attribute_image are kept on the
                                        // model as raw JSON text.
                                        productListModelClass.setAttributesPrice(productObj.getString("attribute_price"));
                                        productListModelClass.setAttributesImages(productObj.getString("attribute_image"));
                                        productListModelClass.setVendorId(productObj.getString("vendor_id"));
                                        productListModelClass.setVendorName(productObj.getString("vendor_name"));
                                        mProductList.add(productListModelClass);

                                    }
                                } else {
                                    // An empty products array shows the no-records view.
                                    no_record_found.setVisibility(View.VISIBLE);
                                    animationView.setVisibility(View.GONE);
                                }
                                if (mProductList.size() == 0) {
                                    no_record_found.setVisibility(View.VISIBLE);
                                }
                                // Reversal happens after all products are parsed, so the cart
                                // matching above is unaffected.
                                if (reverarray) {
                                    Collections.reverse(mProductList);
                                }
                                // A new adapter is built for every load. With endinx 0, which
                                // every call in this class passes, it is attached with the current
                                // layout manager and click listener. A positive endinx only
                                // notifies the new adapter without attaching it.
                                adapter = new ProductListAdapter(mContext, mProductList);
                                if (endinx > 0) {
                                    adapter.notifyDataSetChanged();
                                } else {

                                    listviewproductlist.setLayoutManager(layoutManager);
                                    listviewproductlist.setAdapter(adapter);

                                    adapter.notifyDataSetChanged();
                                    adapter.setClickListener(ProductListActivity.this);
                                }
                                // Attaches load-more to the new adapter; in deal mode that
                                // callback does nothing.
                                LoadAdapter();
                            } else if (success == 0) {
                                // A success of 0 shows the no-records view but leaves any earlier
                                // products in the list.
                                no_record_found.setVisibility(View.VISIBLE);
                                animationView.setVisibility(View.GONE);
                            }
                        } catch (JSONException | ParseException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());

                animationView.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();

                // At most one location parameter is sent, and only when its stored value is
                // non-empty: pincode in mode 2, citi_name in mode 1.
                if (pincode_city == 2) {
                    if (!shared.getGloblePincode().equalsIgnoreCase("")) {
                        params.put("pincode", shared.getGloblePincode());
                    }
                } else if (pincode_city == 1) {
                    if (!shared.getGlobleCity().equalsIgnoreCase("")) {
                        params.put("citi_name", shared.getGlobleCity());
                    }
                }
                return params;
            }
        };
        stringRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(stringRequest);
    }
    //End Of Deals Product List

    //Start Of ProductList
    void AppProductList(final int endinx) {


        // Fetches one page of products (offset ofstr, ofend items) for the current category,
        // search text, vendor, sort order, filters and location. The response is a list of
        // categories, each with its own products object. All their products are flattened into
        // mProductList in order; then ofstr advances by one page and loadData copies them into
        // mTempProductList for display.
        if (start == 0) {
            animationView.setVisibility(View.GONE);
            animationView.setVisibility(View.VISIBLE);
        } else if (start > 0) {
            animationView.setVisibility(View.VISIBLE);
            animationView.setVisibility(View.GONE);
        }

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.shop.example/mobilev2/app_products_list.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        animationView.setVisibility(View.GONE);
                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            JSONObject mainJson = new JSONObject(response);
                            int success = mainJson.getInt("success");
                            if (success == 1) {
                                animationView.setVisibility(View.GONE);
                                JSONArray dataArray = mainJson.getJSONArray("data");
                                mProductList.clear();
                                mTempProductList.clear();
                                // Each element is a category block. Its products are used only
                                // when that block's own success is 1; other blocks are skipped
                                // without affecting the rest.
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject dataObj = dataArray.getJSONObject(i);
                                    String cat_name = dataObj.getString("name");
                                    JSONObject prodobj = dataObj.getJSONObject("products");
                                    int prod_success = prodobj.getInt("success");

                                    if (prod_success == 1) {
                                        // Overwritten by every category block that has products,
                                        // so it ends up holding the last one's total.
                                        total_prods = prodobj.getInt("total_prods");
                                        JSONArray mProductTempList = prodobj.getJSONArray("data");
                                        if (mProductTempList.length() > 0) {
                                            for (int j = 0; j < mProductTempList.length(); j++) {
                                                JSONObject productObj = mProductTempList.getJSONObject(j);
                                                ProductListModelClass productListModelClass = new ProductListModelClass();
                                                productListModelClass.setType(productObj.getString("prod_type"));
                                                productListModelClass.setName(productObj.getString("name"));
                                                productListModelClass.setId(productObj.getString("id"));

                                                productListModelClass.setPrice(productObj.getString("price"));
                                                productListModelClass.setSprice(productObj.getString("sprice"));

                                                if (productObj.has("featured_image") && !productObj.getString("featured_image").isEmpty()) {
                                                    productListModelClass.setImage(productObj.getString("featured_image"));
                                                } else {
                                                    productListModelClass.setImage(productObj.getString("image"));
                                                }
                                                productListModelClass.setQty(productObj.getString("qty"));

                                                if (shared.getPROD_MIN_MAX_ON().equalsIgnoreCase("0")) {
                                                    productListModelClass.setMinQty("0");
                                                    productListModelClass.setMaxQty("0");
                                                    productListModelClass.setQtyOldValue("1");
                                                } else {
                                                    productListModelClass.setMinQty(productObj.getString("min_qty"));
                                                    productListModelClass.setMaxQty(productObj.getString("max_qty"));
                                                    if (productObj.getString("min_qty").equalsIgnoreCase("0")) {
                                                        productListModelClass.setQtyOldValue("1");
                                                    } else {
                                                        productListModelClass.setQtyOldValue(productListModelClass.getMinQty());
                                                    }
                                                }
                                                productListModelClass.setAttrOnOff("0");
                                                productListModelClass.setQtyOnOff("0");

                                                int mini_qty = Integer.parseInt(productObj.getString("min_qty"));
                                                List<String> MainCatModelClasses = new ArrayList<>();
                                                // Variant and cart matching follow the same rules as
                                                // in the deal loader: exactly one attribute group,
                                                // prices read by the mainId_filterId key, and
                                                // matching on the first cart line with the same
                                                // product id.
                                                if (shared.getProdWithVari().equalsIgnoreCase("1")) {
                                                    try {
                                                        JSONObject attributeobj = productObj.getJSONObject("attribute");
                                                        int attsuccess = attributeobj.getInt("success");
                                                        if (attsuccess == 1) {
                                                            JSONArray mattributes = attributeobj.getJSONArray("data");
                                                            if (mattributes.length() == 1) {
                                                                productListModelClass.setAttributes(mattributes.getJSONObject(0).getJSONObject("values").getString("data"));

                                                                ArrayList<ProductListAttributesClass> MainCatModelClass = new Gson().fromJson(productListModelClass.getAttributes().toString(),
                                                                        new TypeToken<ArrayList<ProductListAttributesClass>>() {
                                                                        }.getType());
                                                                for (int ii = 0; ii < MainCatModelClass.size(); ii++) {

                                                                    MainCatModelClasses.add(MainCatModelClass.get(ii).getName());

                                                                    MainCatModelClass.get(ii).setPrice(productObj.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(MainCatModelClass.get(ii).getMainId() + "_" + MainCatModelClass.get(ii).getFilterId()).getString("price"));
                                                                    MainCatModelClass.get(ii).setSprice(productObj.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(MainCatModelClass.get(ii).getMainId() + "_" + MainCatModelClass.get(ii).getFilterId()).getString("sale_price"));
                                                                    MainCatModelClass.get(ii).setQty(productObj.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(MainCatModelClass.get(ii).getMainId() + "_" + MainCatModelClass.get(ii).getFilterId()).getString("qty"));
                                                                    if (shared.getPROD_MIN_MAX_ON().equalsIgnoreCase("0")) {
                                                                        MainCatModelClass.get(ii).setMinQty("0");
                                                                        MainCatModelClass.get(ii).setMaxQty("0");
                                                                        MainCatModelClass.get(ii).setQtyOldValue("1");
                                                                    } else {
                                                                        MainCatModelClass.get(ii).setMinQty(productObj.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(MainCatModelClass.get(ii).getMainId() + "_" + MainCatModelClass.get(ii).getFilterId()).getString("min_qty"));
                                                                        MainCatModelClass.get(ii).setMaxQty(productObj.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(MainCatModelClass.get(ii).getMainId() + "_" + MainCatModelClass.get(ii).getFilterId()).getString("max_qty"));
                                                                        MainCatModelClass.get(ii).setQtyOldValue(MainCatModelClass.get(ii).getMinQty());
                                                                    }

                                                                    mini_qty = Integer.parseInt(productObj.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(MainCatModelClass.get(ii).getMainId() + "_" + MainCatModelClass.get(ii).getFilterId()).getString("min_qty"));
                                                                }
                                                                productListModelClass.setProductListAttributesClasses(MainCatModelClass);
                                                                productListModelClass.setAttrOnOff("1");
                                                            }
                                                        }
                                                    } catch (JSONException e) {
                                                        Log.d("product list", "onResponse: jordan " + mShoppingCart.size());
                                                        Log.d("product list", "onResponse: jordan " + mShoppingCart.toString());
                                                    }

                                                }
                                                Log.d("product list", "onResponse: jordan " + mShoppingCart.size());
                                                Log.d("product list", "onResponse: jordan " + mShoppingCart.toString());
                                                // A JSONException from a cart line's extra text
                                                // leaves this loop uncaught and ends parsing of the
                                                // response at this product.
                                                for (int k = 0; k < mShoppingCart.size(); k++) {
                                                    if (mShoppingCart.get(k).getProd_id().equalsIgnoreCase(productListModelClass.getId())) {
                                                        productListModelClass.setQtyOnOff("1");
                                                        productListModelClass.setLocalSeclected(0);
                                                        for (int kk = 0; kk < MainCatModelClasses.size(); kk++) {

                                                            JSONArray extra = new JSONArray(mShoppingCart.get(k).getExtra());
                                                            JSONObject jsonObject = extra.getJSONObject(0);
                                                            String sv = jsonObject.getString("sub");
                                                            if (MainCatModelClasses.get(kk).equalsIgnoreCase(sv)) {
                                                                productListModelClass.setLocalSeclected(kk);
                                                                productListModelClass.getProductListAttributesClasses().get(kk).setQtyOldValue(mShoppingCart.get(k).getQty());
                                                                break;
                                                            }
                                                        }
                                                        productListModelClass.setQtyOldValue(mShoppingCart.get(k).getQty());
                                                        break;
                                                    }
                                                }
                                                productListModelClass.setAttributesPrice(productObj.getString("attribute_price"));
                                                productListModelClass.setAttributesImages(productObj.getString("attribute_image"));
                                                productListModelClass.setVendorId(productObj.getString("vendor_id"));
                                                productListModelClass.setVendorName(productObj.getString("vendor_name"));
                                                mProductList.add(productListModelClass);
                                            }
                                        } else {
                                            no_record_found.setVisibility(View.VISIBLE);
                                            animationView.setVisibility(View.GONE);
                                        }
                                    }
                                }

                                // The no-records view is shown once nothing has been parsed from
                                // any category.
                                if (mProductList.size() == 0) {
                                    no_record_found.setVisibility(View.VISIBLE);
                                }
                                if (reverarray) {
                                    Collections.reverse(mProductList);
                                }
                                // ofstr moves to the next page only when something was parsed.
                                // After a 4-item first page it goes from 0 to 4, and the first
                                // load-more sends 4.
                                if (mProductList.size() > 0) {
                                    ofstr = ofstr + ofend;
                                    loadData();
                                }
                                // The adapter shows mTempProductList, which loadData has just
                                // filled, not mProductList.
                                adapter = new ProductListAdapter(mContext, mTempProductList);
                                if (endinx > 0) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    listviewproductlist.setLayoutManager(layoutManager);
                                    listviewproductlist.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    adapter.setClickListener(ProductListActivity.this);
                                }
                                LoadAdapter();
                            } else if (success == 0) {
                                no_record_found.setVisibility(View.VISIBLE);
                                animationView.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());

                // On a network error only the animation is hidden; the list and the no-records
                // view keep their state.
                animationView.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                // The category comes from Shared, not from the cat_id extra. It is sent only for a
                // plain category listing; any search text or vendor id leaves it out.
                if (srch.contentEquals("") && vendor_id.isEmpty()) {
                    params.put("cat_id", shared.getCatID());
                }
                // Volley calls getParams when it builds the request body, so the offset, sort and
                // filter values are read at send time, not when the request is queued.
                params.put("ofstr", String.valueOf(ofstr));
                params.put("ofend", String.valueOf(ofend));
                params.put("srch", srch);
                params.put("ord_name", order_name);
                params.put("ord_by", order_by);

                if (FilterActivity.aarFinalFilterData.toString().contentEquals("[]")) {
                    FilterActivity.aarFinalFilterData.toString().replace("[]", "");
                }
                // The static filter selection held by FilterActivity is sent in its string form.
                params.put("filters", FilterActivity.aarFinalFilterData.toString());

                if (pincode_city == 2) {
                    if (!shared.getGloblePincode().equalsIgnoreCase("")) {
                        params.put("pincode", shared.getGloblePincode());
                    }
                } else if (pincode_city == 1) {
                    if (!shared.getGlobleCity().equalsIgnoreCase("")) {
                        params.put("citi_name", shared.getGlobleCity());
                    }
                }

                if (!vendor_id.isEmpty()) {
                    params.put("vendor_id", vendor_id);
                }
                return params;
            }
        };
        stringRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(stringRequest);
    }
    //End Of ProductList

    //Start Item Click Event Of RecyclerView
    @Override
    public void itemClicked(View view, int position) {

        // Handles taps from the adapter: the add button, the plus and minus buttons of a row
        // already in the cart, and any other view, which opens the product detail. The row is
        // looked up in mProductList by position; mTempProductList is copied from mProductList
        // starting at index 0.
        ProductListModelClass plmc = mProductList.get(position);
        if (view.getId() == R.id.btnAdd) {
            // For a product with variants, the price, sale price, group name, option name and
            // starting quantity all come from the selected option, and a stored quantity of 0 is
            // sent as 1. An option whose stock reads 0 isn't sent to the cart; an out-of-stock
            // message is shown instead.
            if (plmc.getAttrOnOff().equalsIgnoreCase("1")) {
                String prod_price = plmc.getProductListAttributesClasses().get(plmc.getLocalSeclected()).getPrice();
                String prod_sprice = plmc.getProductListAttributesClasses().get(plmc.getLocalSeclected()).getSprice();
                String main_name = plmc.getProductListAttributesClasses().get(plmc.getLocalSeclected()).getMainName();
                String att_name = plmc.getProductListAttributesClasses().get(plmc.getLocalSeclected()).getName();
                String prod_qty = plmc.getProductListAttributesClasses().get(plmc.getLocalSeclected()).getQtyOldValue();
                if (prod_qty.equalsIgnoreCase("0")) {
                    prod_qty = "1";
                }
                if (!plmc.getProductListAttributesClasses().get(plmc.getLocalSeclected()).getQty().equalsIgnoreCase("0")) {
                    CheckAddCartApi(plmc.getId(), prod_price, prod_sprice, main_name, att_name, prod_qty);
                    // The quantity controls appear at once, before the server answers.
                    plmc.setQtyOnOff("1");
                } else {
                    plmc.setQtyOnOff("0");
                    MessageBox.getmessage(mContext, "Product List", "Sorry, Product out of stock, so choose different options");
                }
            } else {
                // A plain product sends its own price, sale price and current quantity, with no
                // variant names.
                plmc.setQtyOnOff("1");
                String prod_price = plmc.getPrice();
                String prod_sprice = plmc.getSprice();
                String prod_qty = plmc.getQtyOldValue();
                CheckAddCartApi(plmc.getId(), prod_price, prod_sprice, "", "", prod_qty);
            }
            // plmc is the list's own object, so set() at the same index stores the same object
            // back; the redraw shows the changed controls.
            mProductList.set(position, plmc);
            adapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.cart_plus_img) {

            // The cart line for this product is found by product id. When none matches, as before
            // the cart refresh after an add returns, the index stays -1 and the tap is ignored.
            int cartIndex = -1;
            ShoppingCartModelClass scmc = new ShoppingCartModelClass();
            for (int i = 0; i < mShoppingCart.size(); i++) {
                if (mShoppingCart.get(i).getProd_id().equalsIgnoreCase(mProductList.get(position).getId())) {
                    // scmc is the object held in mShoppingCart, so changing its quantity below
                    // changes the cart list as well.
                    scmc = mShoppingCart.get(i);
                    cartIndex = i;
                    break;
                }
            }

            if (cartIndex < 0) {
                return;
            }
            String cartID = scmc.getId();
            int incCartQty = 0;
            // The step is the line's min_qty when the regular min/max setting is 0 and min_qty is
            // non-zero, and 1 otherwise. Quantity 3 with min_qty 2 goes to 5; with min_qty 0 it
            // goes to 4.
            if (shared.getPROD_MIN_MAX_REGULAR().equalsIgnoreCase("0")) {
                if (Integer.parseInt(scmc.getMin_qty()) != 0) {
                    incCartQty = Integer.parseInt(scmc.getQty()) + Integer.parseInt(scmc.getMin_qty());
                } else {
                    incCartQty = Integer.parseInt(scmc.getQty()) + 1;
                }
            } else {
                incCartQty = Integer.parseInt(scmc.getQty()) + 1;
            }
            // The new quantity is kept when min_qty is 0, whatever max_qty is, or when it lies
            // within min_qty..max_qty inclusive. With limits 2 and 6, 5 is kept but 8 is not, and
            // the quantity stays as it was. The selected option's stored quantity follows the same
            // decision.
            if ((Integer.parseInt(scmc.getMin_qty()) == 0 && Integer.parseInt(scmc.getMax_qty()) != 0) || (Integer.parseInt(scmc.getMin_qty()) == 0 && Integer.parseInt(scmc.getMax_qty()) == 0)) {
                if (plmc.getAttrOnOff().equalsIgnoreCase("1")) {
                    plmc.getProductListAttributesClasses().get(plmc.getLocalSeclected()).setQtyOldValue(String.valueOf(incCartQty));
                }
                scmc.setQty(String.valueOf(incCartQty));
            } else if (Integer.parseInt(scmc.getMin_qty()) <= incCartQty && Integer.parseInt(scmc.getMax_qty()) >= incCartQty) {
                if (plmc.getAttrOnOff().equalsIgnoreCase("1")) {
                    plmc.getProductListAttributesClasses().get(plmc.getLocalSeclected()).setQtyOldValue(String.valueOf(incCartQty));
                }
                scmc.setQty(String.valueOf(incCartQty));
            }
            scmc.getQty();
            // The line total is price times quantity, rounded to two places with halves up: 19.99
            // times 3 gives 59.97.
            BigDecimal p = new BigDecimal(scmc.getPrice()).multiply(new BigDecimal(scmc.getQty()));
            BigDecimal Totalprice = p.setScale(2, BigDecimal.ROUND_HALF_UP);
            scmc.setTotal_price(Totalprice.toString());
            mShoppingCart.set(cartIndex, scmc);
            // UpdateCart sends the edited line. The row and the list are updated right away,
            // without waiting for the answer.
            UpdateCart(cartID, cartIndex, scmc);
            plmc.setQtyOldValue(scmc.getQty());
            mProductList.set(position, plmc);
            adapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.cart_minus_img) {

            int cartIndex = -1;
            ShoppingCartModelClass scmc = new ShoppingCartModelClass();
            for (int i = 0; i < mShoppingCart.size(); i++) {
                if (mShoppingCart.get(i).getProd_id().equalsIgnoreCase(mProductList.get(position).getId())) {
                    scmc = mShoppingCart.get(i);
                    cartIndex = i;
                    break;
                }
            }
            if (cartIndex < 0) {
                return;
            }
            String cartID = scmc.getId();
            // Reaching 0, or going below min_qty, removes the line through removeCartItem and
            // hides the row's quantity controls. The row's stored quantity is left as it was.
            int selQty = Integer.parseInt(scmc.getQty()) - 1;
            if (selQty == 0 || selQty < Integer.parseInt(scmc.getMin_qty())) {
                removeCartItem(cartID, cartIndex, scmc);
                plmc.setQtyOnOff("0");
                mProductList.set(position, plmc);
                adapter.notifyDataSetChanged();
            } else {
                int decCartQty = 0;
                // Steps down by min_qty or by 1, using the same rule as the plus button. The
                // result is kept only when it is at least 1 and within the limits. Quantity 4 with
                // min_qty 2 becomes 2, but quantity 3 with min_qty 2 would give 1, which is below
                // the minimum, so it stays 3.
                if (shared.getPROD_MIN_MAX_REGULAR().equalsIgnoreCase("0")) {
                    if (Integer.parseInt(scmc.getMin_qty()) != 0) {
                        decCartQty = Integer.parseInt(scmc.getQty()) - Integer.parseInt(scmc.getMin_qty());
                    } else {
                        decCartQty = Integer.parseInt(scmc.getQty()) - 1;
                    }
                } else {
                    decCartQty = Integer.parseInt(scmc.getQty()) - 1;
                }
                if (decCartQty >= 1) {
                    if ((Integer.parseInt(scmc.getMin_qty()) == 0 && Integer.parseInt(scmc.getMax_qty()) != 0) || (Integer.parseInt(scmc.getMin_qty()) == 0 && Integer.parseInt(scmc.getMax_qty()) == 0)) {
                        if (plmc.getAttrOnOff().equalsIgnoreCase("1")) {
                            plmc.getProductListAttributesClasses().get(plmc.getLocalSeclected()).setQtyOldValue(String.valueOf(decCartQty));
                        }
                        scmc.setQty(String.valueOf(decCartQty));
                    } else if (Integer.parseInt(scmc.getMin_qty()) <= decCartQty && Integer.parseInt(scmc.getMax_qty()) >= decCartQty) {
                        if (plmc.getAttrOnOff().equalsIgnoreCase("1")) {
                            plmc.getProductListAttributesClasses().get(plmc.getLocalSeclected()).setQtyOldValue(String.valueOf(decCartQty));
                        }
                        scmc.setQty(String.valueOf(decCartQty));
                    }
                }
                scmc.getQty();
                BigDecimal p = new BigDecimal(scmc.getPrice()).multiply(new BigDecimal(scmc.getQty()));
                BigDecimal Totalprice = p.setScale(2, BigDecimal.ROUND_HALF_UP);
                scmc.setTotal_price(Totalprice.toString());
                // The line is sent to UpdateCart even when its quantity didn't change.
                UpdateCart(cartID, cartIndex, scmc);
                plmc.setQtyOldValue(scmc.getQty());
                mProductList.set(position, plmc);
                adapter.notifyDataSetChanged();

            }
        } else {

            // Deal rows pass the deal's start and end dates to the detail screen along with the
            // product id.
            Intent intent = new Intent(ProductListActivity.this, ProductDetailActivity.class);
            if (getIntent().getStringExtra("data_type") != null && !getIntent().getStringExtra("data_type").isEmpty()) {
                intent.putExtra("start_date", startDate);
                intent.putExtra("end_date", endDate);
            }
            intent.putExtra("prod_id", plmc.getId());
            startActivity(intent);

        }
    }
    //End Item Click Event Of RecyclerView

    //Remove Item From Shopping Cart
    void removeCartItem(final String cartID, final int cartIndex, final ShoppingCartModelClass tempModelClass) {

        // Deletes a cart line by its cart id. On success it stores the new total and count,
        // clearing the cart-used flag when the count falls to 0. It then removes the tapped entry
        // from mShoppingCart and rebuilds the menu for the badge. The local
        // entry is removed only after the server confirms, so a failed delete keeps it.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.shop.example/mobilev2/app_delete_cart.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int success = jsonObject.getInt("success");
                            if (success == 1) {
                                int count = jsonObject.getInt("count");
                                if (count == 0) {
                                    shared.setCartAddLogin(false);
                                    shared.setCartTotalValue("0");
                                }
                                BigDecimal total = new BigDecimal(jsonObject.getString("total")).setScale(2, BigDecimal.ROUND_HALF_UP);
                                shared.setTotalPrice("" + total);
                                shared.setCartTotalValue(String.valueOf(count));
                                mShoppingCart.remove(tempModelClass);
                                invalidateOptionsMenu();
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

                Map<String, String> params = new HashMap<String, String>();
                params.put("cart_id", cartID);
                params.put("token", shared.getToken());
                if (shared.isLoggedIn()) {
                    params.put("user_id", shared.getUserID());
                } else {
                    params.put("user_id", "0");
                }
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }
    //End Remove Item From Shopping Cart

    //Start Update Cart Values
    private void UpdateCart(final String cartID, final int cartIndex, final ShoppingCartModelClass tempModelClass) {
        // Sends the whole edited line with its cart id, as a one-element cart_product array
        // rewritten the same way as in CheckAddCartApi. Only a success of 0 has an effect:
        // tempModelClass is put back at cartIndex and the returned count is stored. The
        // response must hold a data object, or the catch skips that step.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.shop.example/mobilev2/app_update_cart.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int success = jsonObject.getInt("success");
                            JSONObject cartObj = jsonObject.getJSONObject("data");
                            if (success == 0) {
                                mShoppingCart.set(cartIndex, tempModelClass);
                                shared.setCartTotalValue(jsonObject.getString("count"));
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
                Map<String, String> params = new HashMap<String, String>();
                if (shared.isLoggedIn()) {
                    params.put("user_id", shared.getUserID());
                } else {
                    params.put("user_id", "0");
                }
                params.put("token", shared.getToken());
                Gson gson = new Gson();
                String s = "[" + gson.toJson(tempModelClass).toString() + "]";
                String str = s.replace("\\", "").replaceAll("(\"\\{\")", "\\{\"").replaceAll("(\"\\}\")", "\"\\}");
                params.put("cart_product", str);
                params.put("cart_id", cartID);
                // Log the request without the session token
                Map<String, String> loggedParams = new HashMap<String, String>(params);
                loggedParams.remove("token");
                Log.d("par", "" + loggedParams.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }
    //End Update Cart Values

    //Start Of Shopping Cart Refresh
    void AppUpdateCart() {

        // Same request and parsing as AppShoppingCart, run after an add to refresh mShoppingCart
        // and the stored totals. It doesn't call reference(), so the product list isn't reloaded.
        animationView.setVisibility(View.VISIBLE);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.shop.example/mobilev2/app_my_cart.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        animationView.setVisibility(View.GONE);

                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            int success = jsonObject.getInt("success");
                            int count = jsonObject.getInt("count");
                            BigDecimal total = new BigDecimal(jsonObject.getString("total")).setScale(2, BigDecimal.ROUND_HALF_UP);
                            BigDecimal ship_charge = new BigDecimal(jsonObject.getString("ship_charge")).setScale(2, BigDecimal.ROUND_HALF_UP);
                            shared.setTotalShippingPrice("" + ship_charge);
                            shared.setTotalPrice("" + total);

                            if (success == 1) {
                                shared.setCartTotalValue(String.valueOf(count));
                                JSONArray data = jsonObject.getJSONArray("data");
                                shared.putString("cartParsePlaceOrder", data.toString());
                                if (data.length() > 0) {
                                    // As in AppShoppingCart, an empty data array leaves the
                                    // earlier lines in mShoppingCart.
                                    mShoppingCart.clear();
                                    for (int i = 0; i < data.length(); i++) {
                                        JSONObject catObj = data.getJSONObject(i);
                                        ShoppingCartModelClass shoppingCart_classes = new ShoppingCartModelClass();
                                        shoppingCart_classes.setId(catObj.getString("id"));
                                        shoppingCart_classes.setName(catObj.getString("name"));
                                        shoppingCart_classes.setProd_id(catObj.getString("prod_id"));
                                        shoppingCart_classes.setQty(catObj.getString("qty"));
                                        shoppingCart_classes.setPrice(catObj.getString("price"));
                                        shoppingCart_classes.setTotal_price(catObj.getString("total_price"));
                                        JSONObject productObj = catObj.getJSONObject("cart_product");
                                        JSONArray extra = productObj.getJSONArray("extra");
                                        ArrayList<ExtraModelClass> extralist = new ArrayList<>();
                                        for (int e = 0; e < extra.length(); e++) {
                                            JSONObject exo = extra.getJSONObject(e);
                                            ExtraModelClass mec = new ExtraModelClass();
                                            mec.setMain(exo.getString("main"));
                                            mec.setSub(exo.getString("sub"));
                                            extralist.add(mec);
                                        }
                                        shoppingCart_classes.setListExtra(extralist);
                                        shoppingCart_classes.setExtra(catObj.getString("extra"));
                                        shoppingCart_classes.setImage(catObj.getString("image"));
                                        shoppingCart_classes.setMin_qty(productObj.getString("min_qty"));
                                        shoppingCart_classes.setMax_qty(productObj.getString("max_qty"));
                                        mShoppingCart.add(shoppingCart_classes);
                                    }
                                }
                            } else {
                                shared.setCartTotalValue(String.valueOf(count));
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
                params.put("token", shared.getToken());
                if (shared.isLoggedIn()) {
                    params.put("user_id", shared.getUserID());
                } else {
                    params.put("user_id", "0");
                }
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(stringRequest);
    }
    //End Of Shopping Cart Refresh

    // Product Wise Pop Mneu Here
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Adds the five sort labels, each with the pressed view's id as its item id.
        // onContextItemSelected therefore tells them apart by title alone.
        super.onCreateContextMenu(menu, v, menuInfo);

        String[] sortby = {"New Arrival", "Name: A-Z", "Name: Z-A", "Price -- Low To High", "Price -- High To Low"};

        menu.setHeaderTitle("Sort By");

        menu.add(Menu.NONE, v.getId(), Menu.NONE, sortby[0]);
        menu.add(Menu.NONE, v.getId(), Menu.NONE, sortby[1]);
        menu.add(Menu.NONE, v.getId(), Menu.NONE, sortby[2]);
        menu.add(Menu.NONE, v.getId(), Menu.NONE, sortby[3]);
        menu.add(Menu.NONE, v.getId(), Menu.NONE, sortby[4]);

    }

    /**
     * Chooses the ordering from the selected item's title, then resets the paging counters and
     * reloads exactly as the sort dialog does. It returns true in every case, so the item counts
     * as handled.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getTitle() == "New Arrival") {
            order_name = "";
            order_by = "";
            mProductList.clear();
            listviewproductlist.scrollToPosition(0);
            start = 0;
            ofstr = 0;
            if (getIntent().getStringExtra("data_type") != null && !getIntent().getStringExtra("data_type").isEmpty()) {
                AppDealProductList(0);
            } else {
                AppProductList(0);
            }
        } else if (item.getTitle() == "Name: A-Z") {
            order_name = "name";
            order_by = "asc";
            mProductList.clear();
            listviewproductlist.scrollToPosition(0);
            start = 0;
            ofstr = 0;
            if (getIntent().getStringExtra("data_type") != null && !getIntent().getStringExtra("data_type").isEmpty()) {
                AppDealProductList(0);
            } else {
                AppProductList(0);
            }
        } else if (item.getTitle() == "Name: Z-A") {
            order_name = "name";
            order_by = "desc";
            mProductList.clear();
            listviewproductlist.scrollToPosition(0);
            start = 0;
            ofstr = 0;
            if (getIntent().getStringExtra("data_type") != null && !getIntent().getStringExtra("data_type").isEmpty()) {
                AppDealProductList(0);
            } else {
                AppProductList(0);
            }
        } else if (item.getTitle() == "Price -- Low To High") {
            order_name = "price";
            order_by = "asc";
            mProductList.clear();
            listviewproductlist.scrollToPosition(0);
            start = 0;
            ofstr = 0;
            if (getIntent().getStringExtra("data_type") != null && !getIntent().getStringExtra("data_type").isEmpty()) {
                AppDealProductList(0);
            } else {
                AppProductList(0);
            }
        } else if (item.getTitle() == "Price -- High To Low") {
            order_name = "price";
            order_by = "desc";
            mProductList.clear();
            listviewproductlist.scrollToPosition(0);
            start = 0;
            ofstr = 0;
            if (getIntent().getStringExtra("data_type") != null && !getIntent().getStringExtra("data_type").isEmpty()) {
                AppDealProductList(0);
            } else {
                AppProductList(0);
            }
        }
        return true;
    }

    // End Of Product Wise Pop Mneu Here

    private void loadData() {

        // Sets staticLimit to the number of products loaded and copies mProductList from
        // staticOffset (0) up to that size into mTempProductList. AppProductList empties
        // mTempProductList first, so nothing is copied twice. A first page of 4 makes each later
        // load-more reveal up to 4 items.
        staticLimit = mProductList.size();

        for (int i = staticOffset; i < staticLimit; i++) {
            mTempProductList.add(mProductList.get(i));
        }
    }


    /**
     * Gives the current adapter its load-more callback. In deal mode the callback does nothing.
     * Otherwise it requests the page at offset ofstr with the same parameters as AppProductList
     * and appends the parsed products to mProductList without clearing it. It then moves the next
     * slice into mTempProductList and tells the adapter the load is finished.
     */
    private void LoadAdapter() {

        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.d("JORDAN", "onLoadMore: dsfadsfdsf");
                if (getIntent().getStringExtra("data_type") == null || getIntent().getStringExtra("data_type").isEmpty()) {
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.shop.example/mobilev2/app_products_list.php",
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    animationView.setVisibility(View.GONE);
                                    try {
                                        // Parsing follows AppProductList, but nothing is cleared:
                                        // each product from this page is added after those already
                                        // loaded.
                                        JSONObject mainJson = new JSONObject(response);
                                        int success = mainJson.getInt("success");
                                        if (success == 1) {
                                            animationView.setVisibility(View.GONE);
                                            JSONArray dataArray = mainJson.getJSONArray("data");
                                            int pageStart = mProductList.size();
                                            for (int i = 0; i < dataArray.length(); i++) {
                                                JSONObject dataObj = dataArray.getJSONObject(i);
                                                String cat_name = dataObj.getString("name");
                                                JSONObject prodobj = dataObj.getJSONObject("products");
                                                int prod_success = prodobj.getInt("success");

                                                if (prod_success == 1) {
                                                    JSONArray mProductTempList = prodobj.getJSONArray("data");
                                                    if (mProductTempList.length() > 0) {
                                                        for (int j = 0; j < mProductTempList.length(); j++) {
                                                            JSONObject productObj = mProductTempList.getJSONObject(j);
                                                            ProductListModelClass productListModelClass = new ProductListModelClass();
                                                            productListModelClass.setType(productObj.getString("prod_type"));
                                                            productListModelClass.setName(productObj.getString("name"));
                                                            productListModelClass.setId(productObj.getString("id"));

                                                            productListModelClass.setPrice(productObj.getString("price"));
                                                            productListModelClass.setSprice(productObj.getString("sprice"));

                                                            if (productObj.has("featured_image") && !productObj.getString("featured_image").isEmpty()) {
                                                                productListModelClass.setImage(productObj.getString("featured_image"));
                                                            } else {
                                                                productListModelClass.setImage(productObj.getString("image"));
                                                            }
                                                            productListModelClass.setQty(productObj.getString("qty"));

                                                            if (shared.getPROD_MIN_MAX_ON().equalsIgnoreCase("0")) {
                                                                productListModelClass.setMinQty("0");
                                                                productListModelClass.setMaxQty("0");
                                                                productListModelClass.setQtyOldValue("1");
                                                            } else {
                                                                productListModelClass.setMinQty(productObj.getString("min_qty"));
                                                                productListModelClass.setMaxQty(productObj.getString("max_qty"));
                                                                if (productObj.getString("min_qty").equalsIgnoreCase("0")) {
                                                                    productListModelClass.setQtyOldValue("1");
                                                                } else {
                                                                    productListModelClass.setQtyOldValue(productListModelClass.getMinQty());
                                                                }
                                                            }
                                                            productListModelClass.setAttrOnOff("0");
                                                            productListModelClass.setQtyOnOff("0");
                                                            int mini_qty = Integer.parseInt(productObj.getString("min_qty"));
                                                            List<String> MainCatModelClasses = new ArrayList<>();

                                                            if (shared.getProdWithVari().equalsIgnoreCase("1")) {

                                                                try {
                                                                    JSONObject attributeobj = productObj.getJSONObject("attribute");
                                                                    int attsuccess = attributeobj.getInt("success");
                                                                    if (attsuccess == 1) {
                                                                        JSONArray mattributes = attributeobj.getJSONArray("data");
                                                                        if (mattributes.length() == 1) {
                                                                            productListModelClass.setAttributes(mattributes.getJSONObject(0).getJSONObject("values").getString("data"));

                                                                            ArrayList<ProductListAttributesClass> MainCatModelClass = new Gson().fromJson(productListModelClass.getAttributes().toString(),
                                                                                    new TypeToken<ArrayList<ProductListAttributesClass>>() {
                                                                                    }.getType());
                                                                            for (int ii = 0; ii < MainCatModelClass.size(); ii++) {

                                                                                MainCatModelClasses.add(MainCatModelClass.get(ii).getName());

                                                                                MainCatModelClass.get(ii).setPrice(productObj.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(MainCatModelClass.get(ii).getMainId() + "_" + MainCatModelClass.get(ii).getFilterId()).getString("price"));
                                                                                MainCatModelClass.get(ii).setSprice(productObj.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(MainCatModelClass.get(ii).getMainId() + "_" + MainCatModelClass.get(ii).getFilterId()).getString("sale_price"));
                                                                                MainCatModelClass.get(ii).setQty(productObj.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(MainCatModelClass.get(ii).getMainId() + "_" + MainCatModelClass.get(ii).getFilterId()).getString("qty"));
                                                                                if (shared.getPROD_MIN_MAX_ON().equalsIgnoreCase("0")) {
                                                                                    MainCatModelClass.get(ii).setMinQty("0");
                                                                                    MainCatModelClass.get(ii).setMaxQty("0");
                                                                                    MainCatModelClass.get(ii).setQtyOldValue("1");
                                                                                } else {
                                                                                    MainCatModelClass.get(ii).setMinQty(productObj.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(MainCatModelClass.get(ii).getMainId() + "_" + MainCatModelClass.get(ii).getFilterId()).getString("min_qty"));
                                                                                    MainCatModelClass.get(ii).setMaxQty(productObj.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(MainCatModelClass.get(ii).getMainId() + "_" + MainCatModelClass.get(ii).getFilterId()).getString("max_qty"));
                                                                                    MainCatModelClass.get(ii).setQtyOldValue(MainCatModelClass.get(ii).getMinQty());
                                                                                }

                                                                                mini_qty = Integer.parseInt(productObj.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(MainCatModelClass.get(ii).getMainId() + "_" + MainCatModelClass.get(ii).getFilterId()).getString("min_qty"));
                                                                                // When limits are off, the option's limits and
                                                                                // starting quantity are set to the no-limit defaults
                                                                                // again after the min_qty read, giving the same
                                                                                // values as the branch above.
                                                                                if (shared.getPROD_MIN_MAX_ON().equalsIgnoreCase("0")) {
                                                                                    MainCatModelClass.get(ii).setMinQty("0");
                                                                                    MainCatModelClass.get(ii).setMaxQty("0");
                                                                                    MainCatModelClass.get(ii).setQtyOldValue("1");
                                                                                }
                                                                            }
                                                                            productListModelClass.setProductListAttributesClasses(MainCatModelClass);
                                                                            productListModelClass.setAttrOnOff("1");
                                                                        }
                                                                    }
                                                                } catch (JSONException e) {

                                                                }

                                                            }
                                                            // Cart matching follows the same rule as on the
                                                            // first page. A bad extra text throws here, ends
                                                            // parsing of this page, and leaves the products
                                                            // added before it.
                                                            for (int k = 0; k < mShoppingCart.size(); k++) {
                                                                if (mShoppingCart.get(k).getProd_id().equalsIgnoreCase(productListModelClass.getId())) {
                                                                    productListModelClass.setQtyOnOff("1");
                                                                    productListModelClass.setLocalSeclected(0);
                                                                    for (int kk = 0; kk < MainCatModelClasses.size(); kk++) {

                                                                        JSONArray extra = new JSONArray(mShoppingCart.get(k).getExtra());
                                                                        JSONObject jsonObject = extra.getJSONObject(0);
                                                                        String sv = jsonObject.getString("sub");
                                                                        if (MainCatModelClasses.get(kk).equalsIgnoreCase(sv)) {
                                                                            productListModelClass.setLocalSeclected(kk);
                                                                            productListModelClass.getProductListAttributesClasses().get(kk).setQtyOldValue(mShoppingCart.get(k).getQty());
                                                                            break;
                                                                        }
                                                                    }
                                                                    productListModelClass.setQtyOldValue(mShoppingCart.get(k).getQty());
                                                                    break;
                                                                }
                                                            }
                                                            productListModelClass.setAttributesPrice(productObj.getString("attribute_price"));
                                                            productListModelClass.setAttributesImages(productObj.getString("attribute_image"));
                                                            productListModelClass.setVendorId(productObj.getString("vendor_id"));
                                                            productListModelClass.setVendorName(productObj.getString("vendor_name"));
                                                            mProductList.add(productListModelClass);
                                                        }
                                                    } else {
                                                        animationView.setVisibility(View.GONE);
                                                    }
                                                }
                                            }
                                            // With reverarray set, only the items of this page
                                            // are reversed after it is added.
                                            if (reverarray) {
                                                Collections.reverse(mProductList.subList(pageStart, mProductList.size()));
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // Move the next page of loaded products into the visible list
                                    ofstr = ofstr + ofend;
                                    // This runs even when parsing failed or found nothing, so
                                    // ofstr still advances by 4. The slice starts at the current
                                    // visible size, spans staticLimit items and is capped at
                                    // mProductList's size. With 4 visible, staticLimit 4 and 8
                                    // loaded, items 4 to 7 are copied; if the page brought only 2,
                                    // making 6, items 4 and 5 are copied.
                                    int nextStart = mTempProductList.size();
                                    int nextEnd = staticLimit + nextStart;
                                    if (nextEnd > mProductList.size()) {
                                        nextEnd = mProductList.size();
                                    }
                                    for (int i = nextStart; i < nextEnd; i++) {
                                        mTempProductList.add(mProductList.get(i));
                                        // Each copied item is reported to the adapter separately,
                                        // using its index in the list as the position.
                                        adapter.notifyItemInserted(mTempProductList.size() - 1);
                                    }
                                    // setLoaded runs after any answer, parsable or not; the error
                                    // listener doesn't call it.
                                    adapter.setLoaded();
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());

                            animationView.setVisibility(View.GONE);
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<String, String>();

                            // Same parameters as AppProductList. ofstr is read at send time, so it
                            // already holds the offset advanced after the previous page.
                            if (srch.contentEquals("") && vendor_id.isEmpty()) {
                                params.put("cat_id", shared.getCatID());
                            }
                            params.put("ofstr", String.valueOf(ofstr));
                            params.put("ofend", String.valueOf(ofend));
                            params.put("srch", srch);
                            params.put("ord_name", order_name);
                            params.put("ord_by", order_by);

                            if (FilterActivity.aarFinalFilterData.toString().contentEquals("[]")) {
                                FilterActivity.aarFinalFilterData.toString().replace("[]", "");
                            }
                            params.put("filters", FilterActivity.aarFinalFilterData.toString());

                            if (pincode_city == 2) {
                                if (!shared.getGloblePincode().equalsIgnoreCase("")) {
                                    params.put("pincode", shared.getGloblePincode());
                                }
                            } else if (pincode_city == 1) {
                                if (!shared.getGlobleCity().equalsIgnoreCase("")) {
                                    params.put("citi_name", shared.getGlobleCity());
                                }
                            }

                            if (!vendor_id.isEmpty()) {
                                params.put("vendor_id", vendor_id);
                            }
                            return params;
                        }
                    };
                    stringRequest.setRetryPolicy(policy);
                    AppController.getInstance().addToRequestQueue(stringRequest);
                }
            }
        });

    }

    //Start of Product Wise Search Data
    void AppSearchProductList(final int endinx, final String searchValue) {

        // Fills the search dropdown from the product list endpoint. It asks for 5 items from
        // offset 0 matching searchValue, keeps only products whose names contain the text ignoring
        // case, and opens the dropdown when any match. Unlike the suggestion search, it sends no
        // vendor_id and no category.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.shop.example/mobilev2/app_products_list.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            mSearchProductList.clear();
                            JSONObject mainJson = new JSONObject(response);
                            int success = mainJson.getInt("success");
                            if (success == 1) {
                                JSONArray dataArray = mainJson.getJSONArray("data");
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject dataObj = dataArray.getJSONObject(i);
                                    String cat_name = dataObj.getString("name");
                                    JSONObject prodobj = dataObj.getJSONObject("products");
                                    int prod_success = prodobj.getInt("success");
                                    if (prod_success == 1) {
                                        JSONArray mProductTempList = prodobj.getJSONArray("data");
                                        if (mProductTempList.length() > 0) {

                                            for (int j = 0; j < mProductTempList.length(); j++) {
                                                JSONObject catObj = mProductTempList.getJSONObject(j);
                                                // The match is a contains test ignoring case: typing
                                                // tea keeps Green Tea and Teapot.
                                                if (catObj.getString("name").toLowerCase().contains(searchValue.toLowerCase())) {
                                                    ProductListModelClass productListModelClass = new ProductListModelClass();
                                                    productListModelClass.setType(catObj.getString("prod_type"));
                                                    productListModelClass.setName(catObj.getString("name"));
                                                    productListModelClass.setId(catObj.getString("id"));

                                                    productListModelClass.setPrice(catObj.getString("price"));
                                                    productListModelClass.setSprice(catObj.getString("sprice"));

                                                    if (catObj.has("featured_image") && !catObj.getString("featured_image").isEmpty()) {
                                                        productListModelClass.setImage(catObj.getString("featured_image"));
                                                    } else {
                                                        productListModelClass.setImage(catObj.getString("image"));
                                                    }
                                                    productListModelClass.setQty(catObj.getString("qty"));
                                                    mSearchProductList.add(productListModelClass);
                                                }
                                            }
                                        }
                                    }
                                }
                                // Text that is empty or only whitespace empties the list, so the
                                // dropdown is closed below.
                                if (searchValue.toString().trim().isEmpty()) {
                                    mSearchProductList.clear();
                                }
                                SearchListingNewAdapter searchListingNewAdapter = new SearchListingNewAdapter(mContext, R.layout.activity_product_detail, R.id.txtproductname_for_grid, mSearchProductList);
                                searchAutoComplete.setAdapter(searchListingNewAdapter);
                                if (mSearchProductList.size() > 0) {
                                    searchAutoComplete.showDropDown();
                                } else {
                                    searchAutoComplete.dismissDropDown();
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
                Map<String, String> params = new HashMap<String, String>();
                // Always asks for the first 5 results from offset 0, with the current sort,
                // filters and location.
                params.put("ofstr", "0");
                params.put("ofend", "5");
                params.put("srch", searchValue);
                params.put("ord_name", order_name);
                params.put("ord_by", order_by);

                if (FilterActivity.aarFinalFilterData.toString().contentEquals("[]")) {
                    FilterActivity.aarFinalFilterData.toString().replace("[]", "");
                }
                params.put("filters", FilterActivity.aarFinalFilterData.toString());


                if (pincode_city == 2) {
                    if (!shared.getGloblePincode().equalsIgnoreCase("")) {
                        params.put("pincode", shared.getGloblePincode());
                    }
                } else if (pincode_city == 1) {
                    if (!shared.getGlobleCity().equalsIgnoreCase("")) {
                        params.put("citi_name", shared.getGlobleCity());
                    }
                }

                return params;
            }
        };
        stringRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(stringRequest);
    }
    //End of Product Wise Search Data

    //Start of Search Suggestion Data
    void AppSearchList(final int endinx, final String searchValue) {

        // Fills the search dropdown from the suggestion endpoint, whose rows can be categories as
        // well as products; is_cat becomes the row type that the dropdown's click handler checks.
        // Names are kept only when they contain the typed text ignoring case. Text that is only
        // whitespace empties the list, and the dropdown opens only when something is left.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.shop.example/mobilev2/app_search_list.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            mSearchProductList.clear();
                            JSONObject mainJson = new JSONObject(response);
                            int success = mainJson.getInt("success");
                            if (success == 1) {
                                JSONArray dataArray = mainJson.getJSONArray("data");
                                if (dataArray.length() > 0) {

                                    for (int j = 0; j < dataArray.length(); j++) {
                                        JSONObject catObj = dataArray.getJSONObject(j);
                                        if (catObj.getString("name").toLowerCase().contains(searchValue.toLowerCase())) {
                                            ProductListModelClass productListModelClass = new ProductListModelClass();
                                            productListModelClass.setType(catObj.getString("is_cat"));
                                            productListModelClass.setName(catObj.getString("name"));
                                            productListModelClass.setId(catObj.getString("id"));

                                            productListModelClass.setPrice(catObj.getString("price"));
                                            productListModelClass.setSprice(catObj.getString("sprice"));

                                            if (catObj.has("featured_image") && !catObj.getString("featured_image").isEmpty()) {
                                                productListModelClass.setImage(catObj.getString("featured_image"));
                                            } else {
                                                productListModelClass.setImage(catObj.getString("image"));
                                            }
                                            productListModelClass.setQty(catObj.getString("qty"));
                                            productListModelClass.setVendorId(catObj.getString("vendor_id"));
                                            productListModelClass.setVendorName(catObj.getString("vendor_name"));
                                            mSearchProductList.add(productListModelClass);
                                        }
                                    }

                                }

                                if (searchValue.toString().trim().isEmpty()) {
                                    mSearchProductList.clear();
                                }
                                SearchListingNewAdapter searchListingNewAdapter = new SearchListingNewAdapter(mContext, R.layout.activity_product_detail, R.id.txtproductname_for_grid, mSearchProductList);
                                searchAutoComplete.setAdapter(searchListingNewAdapter);
                            }
                            // This check runs even when success isn't 1. The list was cleared
                            // above, so such an answer closes the dropdown while the earlier
                            // adapter stays set.
                            if (mSearchProductList.size() > 0) {
                                searchAutoComplete.showDropDown();
                            } else {
                                searchAutoComplete.dismissDropDown();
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
                Map<String, String> params = new HashMap<String, String>();
                // Suggestions always ask for the first 5 results from offset 0, with the current
                // sort, filters, location and vendor.
                params.put("ofstr", "0");
                params.put("ofend", "5");
                params.put("srch", searchValue);
                params.put("ord_name", order_name);
                params.put("ord_by", order_by);

                if (FilterActivity.aarFinalFilterData.toString().contentEquals("[]")) {
                    FilterActivity.aarFinalFilterData.toString().replace("[]", "");
                }
                params.put("filters", FilterActivity.aarFinalFilterData.toString());


                if (pincode_city == 2) {
                    if (!shared.getGloblePincode().equalsIgnoreCase("")) {
                        params.put("pincode", shared.getGloblePincode());
                    }
                } else if (pincode_city == 1) {
                    if (!shared.getGlobleCity().equalsIgnoreCase("")) {
                        params.put("citi_name", shared.getGlobleCity());
                    }
                }

                if (!vendor_id.isEmpty()) {
                    params.put("vendor_id", vendor_id);
                }
                return params;
            }
        };
        stringRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(stringRequest);
    }
    //End of Search Suggestion Data

}
