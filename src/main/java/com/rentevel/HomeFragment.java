/*
 * Builds a store home screen from several HTTP endpoints and keeps a local copy of the cart so
 * product cards can show and change quantities. onCreateView queues the slider, category and
 * banner requests, then calls HomeProductGrid, which, with the category id at "0", loads the cart.
 * The cart response calls HomeProduct, which renders sections and active deals or, in single-grid
 * mode, picks the first section and re-enters HomeProductGrid to page it with AppProductList and
 * LoadAdapter. Tap handlers edit mShoppingCart rows in place and send cart requests whose
 * responses write counts and totals into Shared. Click indexes must match the lists as last
 * parsed.
 */
package com.rentevel;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.rentevel.Activity.DashboardActivity;
import com.rentevel.Activity.ProductDetailActivity;
import com.rentevel.Activity.ProductListActivity;
import com.rentevel.Adapter.BannerAdapter;
import com.rentevel.Adapter.HomeDealOfTheDayAdapter;
import com.rentevel.Adapter.HomeProductAdapter;
import com.rentevel.Adapter.ProductListAdapter;
import com.rentevel.Adapter.ShopByCategoryAdapter;
import com.rentevel.Adapter.ShopbannerAdapter;
import com.rentevel.Pojo.ExtraModelClass;
import com.rentevel.Pojo.MainBannerClass;
import com.rentevel.Pojo.ProductListAttributesClass;
import com.rentevel.Pojo.ProductListModelClass;
import com.rentevel.Pojo.SectionDealModelClass;
import com.rentevel.Pojo.SectionModelClass;
import com.rentevel.Pojo.ShopBannerClass;
import com.rentevel.Pojo.ShopByCategoryClass;
import com.rentevel.Pojo.ShoppingCartModelClass;
import com.rentevel.Utils.AppController;
import com.rentevel.Utils.ItemClickListener;
import com.rentevel.Utils.ItemClickListenerNew;
import com.rentevel.Utils.MessageBox;
import com.rentevel.Utils.Shared;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both itemClicked overloads live here: the three-argument one serves the section and deal
 * adapters, and the two-argument one serves the grid adapter. The section, grid and cart lists,
 * the adapters, mContext and shared are static, so they outlive a single view and are reachable
 * from other classes.
 */
public class HomeFragment extends Fragment implements ItemClickListener, ItemClickListenerNew {

    private TabLayout tabDots;
    private BannerAdapter adapter;
    ViewPager viewpagermainbanner;
    /**
     * Filled only by BannerCardapi's response. Its size is the wrap point for the banner
     * auto-advance Runnable, so it is 0 until the slider request answers.
     */
    private ArrayList<MainBannerClass> alistBanner;
    private RecyclerView home_product_list;
    RecyclerView listviewproductlist;
    /**
     * Created anew on each HomeProduct response in list mode. The section click handlers and
     * onDataPassB call notifyDataSetChanged on it, so it must exist before those callbacks run.
     */
    public static HomeProductAdapter homeProductAdapter;
    public static ProductListAdapter productListAdapter;
    /**
     * Sections from the last HomeProduct response, in server order, deals excluded. A non-negative
     * home_position from the section adapter is an index into this list, and its first entry also
     * picks the category in single-grid mode.
     */
    public static ArrayList<SectionModelClass> arrayList;
    /**
     * Active deals from the last HomeProduct response. Deal taps arrive with a negative
     * home_position, and -1 - home_position is the index here, so -1 maps to 0 and -3 to 2.
     */
    private ArrayList<SectionDealModelClass> arrayDealList;
    private HomeDealOfTheDayAdapter dealOfTheDayAdapter;
    /**
     * Products shown in the single-category grid. The first-page response clears it, and each
     * LoadAdapter response appends a page to it. The grid adapter wraps this same list, and grid
     * taps index into it.
     */
    public static ArrayList<ProductListModelClass> mProductList = new ArrayList<>();
    /**
     * Created in onCreateView and attached to the pager in the slider response, after the adapter
     * is set.
     */
    private ViewPager.OnPageChangeListener viewPagerPageChangeListener;
    /**
     * Index of the banner page that the next timer tick shows. The page-change listener and the
     * auto-advance Runnable both write it, and both run on the main thread.
     */
    int currentPage = 0;
    /**
     * Started in onCreateView and cancelled in onDestroyView.
     */
    private Timer bannerTimer;
    /**
     * Two-column grid created in HomeProductGrid when a category is chosen. AppProductList
     * attaches it on the first page, so HomeProductGrid must run before that response arrives.
     */
    private GridLayoutManager layoutManager;
    public static DashboardActivity dashboardActivity;
    /**
     * Local cart rows. HomeProductGrid's "0" branch replaces this list before the first cart
     * request, and AppShoppingCart or AppUpdateCart rebuilds its rows. The product parsers read it
     * to mark products that are already in the cart, so it must be non-null before any product
     * list is parsed.
     */
    public static ArrayList<ShoppingCartModelClass> mShoppingCart;
    /**
     * Replaced by the Gson result in AppCategory, so the object set here in onCreateView is
     * dropped once a successful category response arrives.
     */
    public static ArrayList<ShopByCategoryClass> shopByCategoryClassArrayList;
    /**
     * The id "0" means that no single category is chosen, and HomeProductGrid branches on it.
     * Otherwise it holds the first section's id and is sent as cat_id by both grid page requests.
     * The name is used only as the grid title.
     */
    private String homeSingleCategoryId = "0", homeSingleCategoryName = "";
    AppCompatButton btnLoadMore;
    LinearLayout lay_home_grid;
    /**
     * Grid paging state: ofstr is the next offset sent, ofend the page size, and total_prods the
     * server's product count. With 25 products the first page moves ofstr from 0 to 10,
     * LoadAdapter moves it to 20 and then to 30, and 30 > 25 hides the load-more button.
     */
    private int ofstr = 0, ofend = 10, total_prods = 0;
    /**
     * Socket timeout in milliseconds, so 100000 is 100 seconds per attempt.
     */
    int socketTimeout = 100000;
    /**
     * Shared retry policy with the default retry count and backoff. The requests that call
     * setRetryPolicy use it, and the rest keep the request's own default policy.
     */
    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    /**
     * Cleared along with mProductList on each first-page response.
     */
    private ArrayList<ProductListModelClass> mTempProductList = new ArrayList<>();
    private int start;
    private Parcelable recyclerViewState;
    /**
     * Settings and session store. Feature switches are read from it as strings and compared with
     * "1" or "0", and the cart count, totals and cart payloads are written back to it.
     */
    public static Shared shared;
    /**
     * The host activity, set in onCreateView. The adapters, dialogs and Intents use it, and
     * selectImage casts it to Activity.
     */
    public static Context mContext;
    LinearLayout lnr_see_all;
    TextView txttitle,quick_order_text_title,quick_order_text;
    TextView btn_quick_order;
    private LinearLayout lay_shop_by_category,lay_quick_module;
    private RecyclerView shop_by_category;
    private ShopByCategoryAdapter shopByCategoryAdapter;
    private RecyclerView deal_banners, deal_banners_below, footer_banners;
    private LinearLayout lay_deal_banners, lay_deal_banners_below, lay_footer_banners;
    private ShopbannerAdapter shopbannerAdapter;
    private ArrayList<ShopBannerClass> shopBannerClasses;
    private ArrayList<ShopBannerClass> dealBannerClasses;
    private ArrayList<ShopBannerClass> footerBannerClasses;
    private RecyclerView rec_del_of_the_day;
    /**
     * Location filter mode: 0 sends no location, 1 sends the city name and 2 sends the pincode. It
     * is decided once in onCreateView and read by each request that filters by location.
     */
    int pincode_city=0;

    /**
     * Inflates the layout, binds views, decides the location mode, starts the data loads, wires
     * the banner auto-advance and sets up the optional quick-order block.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Set before Shared is built, because the Shared constructor and every request callback
        // use this context.
        mContext = getActivity();
        shared = new Shared(mContext);
        // Fresh lists are made on each view creation, so a recreated view does not keep banners or
        // categories from an earlier one. BannerCardapi appends to alistBanner without clearing
        // it.
        alistBanner = new ArrayList<>();
        shopBannerClasses = new ArrayList<>();
        dealBannerClasses = new ArrayList<>();
        footerBannerClasses = new ArrayList<>();
        shopByCategoryClassArrayList = new ArrayList<>();

        // Declares that this fragment adds to the options menu.
        setHasOptionsMenu(true);
        tabDots = (TabLayout) view.findViewById(R.id.tabDots);
        viewpagermainbanner = (ViewPager) view.findViewById(R.id.viewpagermainbanner);
        home_product_list = (RecyclerView) view.findViewById(R.id.home_product_list);

        listviewproductlist = (RecyclerView) view.findViewById(R.id.listviewproductlist);
        rec_del_of_the_day = (RecyclerView) view.findViewById(R.id.rec_del_of_the_day);

        deal_banners = (RecyclerView) view.findViewById(R.id.deal_banners);
        deal_banners_below = (RecyclerView) view.findViewById(R.id.deal_banners_below);
        footer_banners = (RecyclerView) view.findViewById(R.id.footer_banners);
        shop_by_category = (RecyclerView) view.findViewById(R.id.shop_by_category);
        lay_shop_by_category = (LinearLayout) view.findViewById(R.id.lay_shop_by_category);
        lay_deal_banners = (LinearLayout) view.findViewById(R.id.lay_deal_banners);
        lay_deal_banners_below = (LinearLayout) view.findViewById(R.id.lay_deal_banners_below);
        lay_footer_banners = (LinearLayout) view.findViewById(R.id.lay_footer_banners);

        lay_home_grid = (LinearLayout) view.findViewById(R.id.lay_home_grid);
        lnr_see_all = (LinearLayout) view.findViewById(R.id.lnr_see_all);
        txttitle = (TextView) view.findViewById(R.id.txttitle);
        btnLoadMore = (AppCompatButton) view.findViewById(R.id.btnLoadMore);
        lay_quick_module=view.findViewById(R.id.lay_quick_module);
        quick_order_text_title=view.findViewById(R.id.quick_order_text_title);
        quick_order_text=view.findViewById(R.id.quick_order_text);
        btn_quick_order=view.findViewById(R.id.btn_quick_order);

        // When both switches are "1", the city branch wins and pincode_city becomes 1. Pincode "1"
        // with city "0" gives 2, and with neither switch on it stays 0, so no location parameter
        // is sent.
        if (shared.getPincodeWise().equalsIgnoreCase("1") || shared.getCityWise().equalsIgnoreCase("1")) {
            if (shared.getCityWise().equalsIgnoreCase("1")) {
                pincode_city = 1;
            } else {
                pincode_city = 2;
            }
        }

        // The requests below are queued independently and may answer in any order. Each response
        // touches only its own views, so their order does not matter for display.
        BannerCardapi();
        // The category strip is requested only when the shop-by-department switch is "1", and is
        // hidden otherwise. The log line reads the size of the activity's static category list.
        if (shared.getShopByDept().equalsIgnoreCase("1")) {
            Log.d("full categories", " " + DashboardActivity.AppCategoryList.size());
            AppCategory();
        } else {
            lay_shop_by_category.setVisibility(View.GONE);
        }

        // The banner rows are requested only when the shop-banners switch is "1". Otherwise the
        // top banner row is hidden, and the deal-below and footer rows keep their layout
        // visibility.
        if (shared.getShopBanners().equalsIgnoreCase("1")) {
            ShopBanners();
        } else {
            lay_deal_banners.setVisibility(View.GONE);
        }
        // Reset to "0" so HomeProductGrid takes its cart branch. That starts the chain of cart
        // load, then HomeProduct, which later sets the real category in single-grid mode.
        homeSingleCategoryId = "0";
        HomeProductGrid();


        // The dots follow the pager's adapter, which is attached only when the slider response
        // arrives. The dots therefore appear with the banners.
        tabDots.setupWithViewPager(viewpagermainbanner, true);

        // Created on the main thread inside onCreateView, so posted Runnables run on the main
        // looper, where the pager may be changed.
        final Handler handler = new Handler();

        // Records each newly selected page in currentPage, so the auto-advance Runnable reads the
        // page the user or the timer last settled on.
        viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };


        // Runs on the main thread for each timer tick and moves the slider one page.
        final Runnable update = new Runnable() {

            public void run() {
                // This wraps the slider: with three banners currentPage takes 0, 1 and 2, and when
                // it reaches 3 it is set back to 0 before the call below.
                if (currentPage == alistBanner.size()) {
                    currentPage = 0;
                }
                // Post-increment shows the page at currentPage, then points currentPage at the
                // next one. The true argument animates the scroll.
                viewpagermainbanner.setCurrentItem(currentPage++, true);
            }
        };

        // The Timer fires on a background thread. Each tick is posted to the main-thread Handler
        // because ViewPager may only be changed on the UI thread. It starts after 500 ms and
        // repeats every 3000 ms. It is cancelled in onDestroyView.
        bannerTimer = new Timer();
        bannerTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 500, 3000);

        // The quick-order block is shown only when its switch is "1". Its title and text come from
        // Shared, and the button asks for a photo.
        if (shared.getQUICK_ORDER().equalsIgnoreCase("1")){
            lay_quick_module.setVisibility(View.VISIBLE);
            quick_order_text_title.setText(shared.getQUICK_ORDER_TITLE());
            quick_order_text.setText(shared.getQUICK_ORDER_TEXT());
            btn_quick_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A logged-out user is sent to MainActivity with NEW_TASK and CLEAR_TOP. A
                    // logged-in user gets the photo dialog with the "web_logo" target, which is
                    // the only target here that also allows the camera.
                    if (!shared.isLoggedIn()) {
                        Intent intent = new Intent(mContext, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        selectImage("web_logo");
                    }
                }
            });
        }
        return view;
    }


    /**
     * Loads the main slider with a GET. Each item needs name, id, image, type and redirection_id
     * as strings, and getString throws for a missing key. That stops the loop, keeps the items
     * already added and skips attaching the adapter.
     */
    private void BannerCardapi() {
        final StringRequest stringRequest =
                new StringRequest(Request.Method.GET, "https://api.shop.example/mobilev2/app_slider.php",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // The whole response body is written to the Volley debug log.
                                VolleyLog.d("Card", "BannerCard: " + response);
                                try {
                                    JSONObject jsonResponse = new JSONObject(response);

                                    // The top-level "data" array is required, and without it
                                    // nothing is added.
                                    JSONArray array = jsonResponse.getJSONArray("data");
                                    for (int i = 0; i < array.length(); i++) {

                                        JSONObject jsonObject = array.getJSONObject(i);
                                        String name = jsonObject.getString("name");
                                        String id = jsonObject.getString("id");
                                        String image = jsonObject.getString("image");
                                        String type = jsonObject.getString("type");
                                        String redirection_id = jsonObject.getString("redirection_id");

                                        MainBannerClass mbc = new MainBannerClass();
                                        mbc.setName(name);
                                        mbc.setId(id);
                                        mbc.setImage(image);
                                        mbc.setType(type);
                                        mbc.setRedirection_id(redirection_id);
                                        // Appends without clearing, so each call adds its items to
                                        // whatever the list already holds.
                                        alistBanner.add(mbc);
                                    }

                                    try {

                                        // The adapter gets this fragment's fragment manager and
                                        // the filled banner list. After this, the timer's
                                        // setCurrentItem calls have pages to move between.
                                        adapter = new BannerAdapter(getFragmentManager(), alistBanner);
                                        viewpagermainbanner.setAdapter(adapter);
                                        // The listener is attached once per slider response, so
                                        // currentPage starts tracking selections only after
                                        // banners exist.
                                        viewpagermainbanner.addOnPageChangeListener(viewPagerPageChangeListener);
                                        viewpagermainbanner.setClipToPadding(false);
                                        // The padding is in pixels. With setClipToPadding(false),
                                        // the 60 px side padding lets the neighbouring banners
                                        // show at the edges, and setPageMargin adds 20 px between
                                        // pages.
                                        viewpagermainbanner.setPadding(60, 30, 60, 10);
                                        viewpagermainbanner.setPageMargin(20);

                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // On a network error the slider stays empty and the auto-advance
                                // keeps ticking with no pages.
                                VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
                            }
                        }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        Log.d("URL ", params.toString());

                        return params;
                    }
                };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * Loads the shop-by-category strip with a POST that includes the location filter. The
     * response's "data" string is parsed by Gson into category models. An empty list hides the
     * section, and a non-empty one is shown as a grid or a horizontal row.
     */
    private void AppCategory() {
        final StringRequest stringRequest =
                new StringRequest(Request.Method.POST, "https://api.shop.example/mobilev2/app_categories.php",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                VolleyLog.d("Card", "BannerCard: " + response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // Only success == 1 replaces the categories. Any other value
                                    // leaves the strip as laid out, without an adapter.
                                    if (jsonObject.getInt("success") == 1) {
                                        shopByCategoryClassArrayList.clear();
                                        // The field now points to the Gson result, so the list
                                        // created in onCreateView is replaced rather than
                                        // refilled.
                                        shopByCategoryClassArrayList = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<ArrayList<ShopByCategoryClass>>() {
                                        }.getType());
                                        try {
                                            // An empty result hides the whole category section,
                                            // not just the list.
                                            if (shopByCategoryClassArrayList.size() > 0) {
                                                shopByCategoryAdapter = new ShopByCategoryAdapter(mContext, shopByCategoryClassArrayList);
                                                shop_by_category.setHasFixedSize(true);
                                                // A layout setting of "grid" gives three columns.
                                                // Any other value gives a horizontal single row.
                                                if (shared.getShopByCategory().equalsIgnoreCase("grid")){
                                                    shop_by_category.setLayoutManager(new GridLayoutManager(mContext, 3));
                                                }else {
                                                    shop_by_category.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,
                                                            false));
                                                }
                                                shop_by_category.setAdapter(shopByCategoryAdapter);
                                            } else {
                                                lay_shop_by_category.setVisibility(View.GONE);
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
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
                            }
                        }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        // Location parameters follow pincode_city: 2 sends "pincode", 1 sends
                        // "citi_name", and each is sent only when the stored value is non-empty.
                        // With pincode_city 2 and an empty stored pincode, the body is empty.
                        Map<String, String> params = new HashMap<String, String>();

                        if (pincode_city == 2) {
                            if (!shared.getGloblePincode().equalsIgnoreCase("")) {
                                params.put("pincode", "" + shared.getGloblePincode());
                            }
                    } else if (pincode_city == 1) {
                            if (!shared.getGlobleCity().equalsIgnoreCase("")) {
                                params.put("citi_name", "" + shared.getGlobleCity());
                            }
                        }

                        Log.d("URL ", params.toString());
                        return params;
                    }
                };
        // Uses the shared 100-second policy, unlike the slider request.
        stringRequest.setRetryPolicy(policy);

        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Loads the promotional banners with a GET, then splits them into three rows by category id.
     * Entries with "500001" go to the row below the deals, entries with "500002" go to the footer
     * row, and the rest stay in the top row. Each row gets its own adapter and horizontal layout.
     */
    private void ShopBanners() {
        final StringRequest stringRequest =
                new StringRequest(Request.Method.GET, "https://api.shop.example/mobilev2/app_banners.php",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                VolleyLog.d("Card", "BannerCard: " + response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // A success value other than 1 leaves all three banner rows
                                    // untouched.
                                    if (jsonObject.getInt("success") == 1) {
                                        shopBannerClasses.clear();
                                        dealBannerClasses.clear();
                                        footerBannerClasses.clear();
                                        // The Gson result replaces the field, so the list that was
                                        // just cleared is no longer referenced.
                                        shopBannerClasses = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<ArrayList<ShopBannerClass>>() {
                                        }.getType());
                                        try {
                                            // Only a completely empty result hides the top banner
                                            // row. A result made only of deal and footer entries
                                            // keeps it visible.
                                            if (shopBannerClasses.size() > 0) {
                                                shopbannerAdapter = new ShopbannerAdapter(mContext, shopBannerClasses);
                                                deal_banners.setHasFixedSize(true);
                                                deal_banners.setLayoutManager(new LinearLayoutManager(mContext, LinearLayout.HORIZONTAL, false));
                                                deal_banners.setAdapter(shopbannerAdapter);
                                                // Removing at i shifts the next entry into slot i,
                                                // so i-- makes the loop read that slot again. For
                                                // [A(500001), B, C(500002)], A moves to the deal
                                                // list, B stays, C moves to the footer list, and [B]
                                                // remains.
                                                for (int i = 0; i < shopBannerClasses.size(); i++) {
                                                    if (shopBannerClasses.get(i).getCategoryId().equalsIgnoreCase("500001")) {
                                                        dealBannerClasses.add(shopBannerClasses.get(i));
                                                        shopBannerClasses.remove(i);
                                                        i--;
                                                    } else if (shopBannerClasses.get(i).getCategoryId().equalsIgnoreCase("500002")) {
                                                        footerBannerClasses.add(shopBannerClasses.get(i));
                                                        shopBannerClasses.remove(i);
                                                        i--;
                                                    }
                                                }

                                                // The row below the deals is made visible and filled
                                                // only when at least one "500001" entry was found.
                                                if (dealBannerClasses.size() > 0) {


                                                    lay_deal_banners_below.setVisibility(View.VISIBLE);
                                                    shopbannerAdapter = new ShopbannerAdapter(mContext, dealBannerClasses);
                                                    deal_banners_below.setHasFixedSize(true);
                                                    deal_banners_below.setLayoutManager(new LinearLayoutManager(mContext, LinearLayout.HORIZONTAL, false));
                                                    deal_banners_below.setAdapter(shopbannerAdapter);


                                                }
                                                // Same rule for the footer row with "500002"
                                                // entries. The shopbannerAdapter field ends up
                                                // holding the last adapter created.
                                                if (footerBannerClasses.size() > 0) {
                                                    lay_footer_banners.setVisibility(View.VISIBLE);
                                                    shopbannerAdapter = new ShopbannerAdapter(mContext, footerBannerClasses);
                                                    footer_banners.setHasFixedSize(true);
                                                    footer_banners.setLayoutManager(new LinearLayoutManager(mContext, LinearLayout.HORIZONTAL, false));
                                                    footer_banners.setAdapter(shopbannerAdapter);
                                                }
                                            } else {
                                                lay_deal_banners.setVisibility(View.GONE);
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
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
                            }
                        }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        Log.d("URL ", params.toString());
                        return params;
                    }
                };
        // Uses the shared 100-second retry policy.
        stringRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Loads the home sections with a POST that includes the location filter. Entries with
     * start_date and end_date become deals when today is inside their range. Every other entry
     * becomes a section of parsed products, and in-cart products are marked from mShoppingCart. A
     * JSONException or ParseException outside the per-product try ends parsing, and nothing is
     * rendered.
     */
    void HomeProduct() {
        // The shared loading view on the activity is shown here and hidden at the top of both the
        // success and error callbacks, even when parsing then fails.
        DashboardActivity.animationView.setVisibility(View.VISIBLE);
        final StringRequest stringRequest =
                new StringRequest(Request.Method.POST, "https://api.shop.example/mobilev2/app_home_product.php",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                DashboardActivity.animationView.setVisibility(View.GONE);
                                VolleyLog.d("Card", "BannerCard: " + response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // On a success value other than 1, both lists and adapters
                                    // keep whatever the previous response left.
                                    if (jsonObject.getInt("success") == 1) {
                                        // Each response replaces both lists, so click indexes from
                                        // the adapters refer to this response's order.
                                        arrayList = new ArrayList<>();
                                        arrayDealList = new ArrayList<>();
                                        arrayList.clear();
                                        arrayDealList.clear();

                                        JSONArray array = jsonObject.getJSONArray("data");
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject jsonObject1 = array.getJSONObject(i);

                                            // Entries with a date range are deals; they never become regular sections
                                            if (jsonObject1.has("start_date") && jsonObject1.has("end_date")) {
                                                // An entry that has both keys but a null or empty
                                                // end_date is dropped. It is neither a deal nor a
                                                // section, because the continue below skips it.
                                                if (!jsonObject1.isNull("end_date")
                                                        && !jsonObject1.getString("end_date").equalsIgnoreCase("")) {

                                                    // Both dates are parsed in yyyy-MM-dd form to
                                                    // midnight at the start of that day in the device
                                                    // time zone. A start or end date that does not parse
                                                    // throws ParseException, which aborts the whole
                                                    // response.
                                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                                                    String endDateString = jsonObject1.getString("end_date");
                                                    String startDateString = jsonObject1.getString("start_date");

                                                    Date endDate = sdf.parse(endDateString);
                                                    Date startDate = sdf.parse(startDateString);

                                                    // The entry counts as active when now is neither
                                                    // after endDate nor before startDate, that is, from
                                                    // the start date's midnight up to the end date's
                                                    // midnight inclusive.
                                                    if (!new Date().after(endDate) && !new Date().before(startDate)) {

                                                        SectionDealModelClass sdmc = new SectionDealModelClass();
                                                        sdmc.setId(jsonObject1.getString("id"));
                                                        // Every deal gets the fixed header "Deal of Day";
                                                        // the entry's own name is not read.
                                                        sdmc.setHeaderTitle("Deal of Day");
                                                        sdmc.setStartDate(jsonObject1.getString("start_date"));
                                                        sdmc.setEndDate(jsonObject1.getString("end_date"));
                                                        JSONObject products = jsonObject1.getJSONObject("products");
                                                        // products.success arrives as a string and is parsed
                                                        // to an int. Only 1 leads to product parsing; any
                                                        // other value drops the deal, since it is added only
                                                        // inside that branch.
                                                        int succ = Integer.parseInt(products.getString("success"));
                                                        sdmc.setProductSuccess(succ);
                                                        if (succ == 1) {

                                                            JSONArray array_products = products.getJSONArray("data");

                                                            ArrayList<ProductListModelClass> tempList = new ArrayList<>();
                                                            for (int a = 0; a < array_products.length(); a++) {

                                                                JSONObject p_json = array_products.getJSONObject(a);

                                                                ProductListModelClass plmc = new ProductListModelClass();
                                                                plmc.setType(p_json.getString("prod_type"));
                                                                plmc.setName(p_json.getString("name"));
                                                                plmc.setId(p_json.getString("id"));
                                                                plmc.setPrice(p_json.getString("price"));
                                                                plmc.setSprice(p_json.getString("sprice"));
                                                                plmc.setQty(p_json.getString("qty"));
                                                                // The small featured image is preferred when present
                                                                // and non-empty, otherwise the plain image is used.
                                                                // The grid parsers use the large featured_image
                                                                // instead.
                                                                if (p_json.has("featured_image_small") && !p_json.getString("featured_image_small").isEmpty()) {
                                                                    plmc.setImage(p_json.getString("featured_image_small"));
                                                                } else {
                                                                    plmc.setImage(p_json.getString("image"));
                                                                }


                                                                // With the min/max switch at "0", limits are 0/0 and
                                                                // the starting quantity is 1. Otherwise the server's
                                                                // limits are used, and the starting quantity is
                                                                // min_qty, or 1 when min_qty is "0". For example,
                                                                // min_qty "5" starts at 5.
                                                                if (shared.getPROD_MIN_MAX_ON().equalsIgnoreCase("0")) {
                                                                    plmc.setMinQty("0");
                                                                    plmc.setMaxQty("0");
                                                                    plmc.setQtyOldValue("1");
                                                                } else {
                                                                    plmc.setMinQty(p_json.getString("min_qty"));

                                                                    plmc.setMaxQty(p_json.getString("max_qty"));
                                                                    if (p_json.getString("min_qty").equalsIgnoreCase("0")) {
                                                                        plmc.setQtyOldValue("1");
                                                                    } else {
                                                                        plmc.setQtyOldValue(plmc.getMinQty());
                                                                    }
                                                                }
                                                                // Both flags start at "0". They become "1" below
                                                                // when the product has one attribute group, or when
                                                                // the cart holds it.
                                                                plmc.setAttrOnOff("0");
                                                                plmc.setQtyOnOff("0");

                                                                int pmin_int = Integer.parseInt(p_json.getString("min_qty"));
                                                                List<String> listAttributeName = new ArrayList<>();
                                                                // Variants and in-cart state are parsed only when
                                                                // the variant switch is "1". In this parser the cart
                                                                // matching and vendor fields also sit inside this
                                                                // block, so with the switch off, section and deal
                                                                // products are never marked as in the cart.
                                                                if (shared.getProdWithVari().equalsIgnoreCase("1")) {
                                                                    try {
                                                                        JSONObject jo_attribute = p_json.getJSONObject("attribute");
                                                                        int success = jo_attribute.getInt("success");
                                                                        if (success == 1) {
                                                                            JSONArray ja_data = jo_attribute.getJSONArray("data");
                                                                            // Variants are built only when the attribute data
                                                                            // holds exactly one group. Products with zero
                                                                            // groups, or with two or more, keep AttrOnOff "0"
                                                                            // and are treated as plain products.
                                                                            if (ja_data.length() == 1) {
                                                                                JSONObject jo_inside = ja_data.getJSONObject(0);
                                                                                JSONObject jo_inside_inside = jo_inside.getJSONObject("values");
                                                                                // values.data is kept as a raw JSON string, then
                                                                                // parsed by Gson into the variant list.
                                                                                plmc.setAttributes(jo_inside_inside.getString("data"));

                                                                                ArrayList<ProductListAttributesClass> classes = new Gson().fromJson(plmc.getAttributes(), new TypeToken<ArrayList<ProductListAttributesClass>>() {
                                                                                }.getType());
                                                                                for (int j = 0; j < classes.size(); j++) {
                                                                                    ProductListAttributesClass plac = classes.get(j);
                                                                                    listAttributeName.add(plac.getName());
                                                                                    // Each variant's price data is found under the key
                                                                                    // mainId + "_" + filterId, so mainId 3 and filterId
                                                                                    // 7 read attribute_price.data["3_7"]. A missing key
                                                                                    // throws, and the catch below skips the cart
                                                                                    // matching and vendor fields for this product, but
                                                                                    // the product is still added.
                                                                                    plac.setPrice(p_json.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(classes.get(j).getMainId() + "_" + classes.get(j).getFilterId()).getString("price"));
                                                                                    plac.setSprice(p_json.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(classes.get(j).getMainId() + "_" + classes.get(j).getFilterId()).getString("sale_price"));

                                                                                    plac.setQty(p_json.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(classes.get(j).getMainId() + "_" + classes.get(j).getFilterId()).getString("qty"));

                                                                                    if (shared.getPROD_MIN_MAX_ON().equalsIgnoreCase("0")) {
                                                                                        plac.setMinQty("0");
                                                                                        plac.setMaxQty("0");
                                                                                        plac.setQtyOldValue("1");
                                                                                    } else {
                                                                                        plac.setMinQty(p_json.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(classes.get(j).getMainId() + "_" + classes.get(j).getFilterId()).getString("min_qty"));
                                                                                        plac.setMaxQty(p_json.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(classes.get(j).getMainId() + "_" + classes.get(j).getFilterId()).getString("max_qty"));
                                                                                        // A variant's starting quantity is its raw min_qty,
                                                                                        // which can be "0". The add paths turn "0" into "1"
                                                                                        // before sending.
                                                                                        plac.setQtyOldValue(plac.getMinQty());


                                                                                    }

                                                                                    int attribute_qty_int = Integer.parseInt(p_json.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(classes.get(j).getMainId() + "_" + classes.get(j).getFilterId()).getString("min_qty"));
                                                                                }
                                                                                // AttrOnOff "1" tells the click handlers that
                                                                                // getProductListAttributesClasses is filled and that
                                                                                // getLocalSeclected indexes into it.
                                                                                plmc.setProductListAttributesClasses(classes);
                                                                                plmc.setAttrOnOff("1");
                                                                            }
                                                                        }

                                                                        // The first cart row with the same product id marks
                                                                        // the product as in the cart and selects variant 0.
                                                                        // Only that row is considered, because the loop
                                                                        // breaks after it.
                                                                        for (int j = 0; j < mShoppingCart.size(); j++) {
                                                                            if (mShoppingCart.get(j).getProd_id().equalsIgnoreCase(plmc.getId())) {
                                                                                plmc.setQtyOnOff("1");
                                                                                plmc.setLocalSeclected(0);
                                                                                // Each variant name is compared, ignoring case, with
                                                                                // "sub" of the first object in the cart row's extra
                                                                                // array. With variants ["500g", "1kg"] and a cart
                                                                                // extra whose first "sub" is "1kg", index 1 is
                                                                                // selected and gets the cart quantity.
                                                                                for (int k = 0; k < listAttributeName.size(); k++) {
                                                                                    JSONArray jo_cart = new JSONArray(mShoppingCart.get(j).getExtra());
                                                                                    String cart_extra_attr_name = jo_cart.getJSONObject(0).getString("sub");

                                                                                    if (listAttributeName.get(k).equalsIgnoreCase(cart_extra_attr_name)) {
                                                                                        plmc.setLocalSeclected(k);
                                                                                        plmc.getProductListAttributesClasses().get(k).setQtyOldValue(mShoppingCart.get(j).getQty());
                                                                                        break;
                                                                                    }
                                                                                }
                                                                                // The product-level quantity takes the cart quantity
                                                                                // even when no variant name matched.
                                                                                plmc.setQtyOldValue(mShoppingCart.get(j).getQty());
                                                                                break;
                                                                            }
                                                                        }
                                                                        // The raw JSON strings for variant prices and images
                                                                        // are stored on the model as they arrived.
                                                                        plmc.setAttributesPrice(p_json.getString("attribute_price"));
                                                                        plmc.setAttributesImages(p_json.getString("attribute_image"));
                                                                        plmc.setVendorId(p_json.getString("vendor_id"));
                                                                        plmc.setVendorName(p_json.getString("vendor_name"));
                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                                // A product is added even when its variant or cart
                                                                // step failed.
                                                                tempList.add(plmc);
                                                            }
                                                            sdmc.setClasses(tempList);
                                                            // A deal whose product array is empty is not shown.
                                                            if (array_products.length() > 0)
                                                                arrayDealList.add(sdmc);
                                                        }
                                                    }
                                                }
                                                // Active, expired and future entries with date keys
                                                // all stop here.
                                                continue;
                                            }

                                            // A regular section takes its header from the entry's
                                            // "name", unlike deals.
                                            SectionModelClass smc = new SectionModelClass();
                                            smc.setId(jsonObject1.getString("id"));
                                            smc.setHeaderTitle(jsonObject1.getString("name"));
                                            JSONObject products = jsonObject1.getJSONObject("products");
                                            int succ = Integer.parseInt(products.getString("success"));
                                            smc.setProductSuccess(succ);
                                            // A section whose products.success is not 1 is still
                                            // added below, but no product list is set on it.
                                            if (succ == 1) {

                                                JSONArray array_products = products.getJSONArray("data");

                                                ArrayList<ProductListModelClass> tempList = new ArrayList<>();
                                                for (int a = 0; a < array_products.length(); a++) {

                                                    JSONObject p_json = array_products.getJSONObject(a);

                                                    ProductListModelClass plmc = new ProductListModelClass();
                                                    plmc.setType(p_json.getString("prod_type"));
                                                    plmc.setName(p_json.getString("name"));
                                                    plmc.setId(p_json.getString("id"));
                                                    plmc.setPrice(p_json.getString("price"));
                                                    plmc.setSprice(p_json.getString("sprice"));
                                                    plmc.setQty(p_json.getString("qty"));
                                                    if (p_json.has("featured_image_small") && !p_json.getString("featured_image_small").isEmpty()) {
                                                        plmc.setImage(p_json.getString("featured_image_small"));
                                                    } else {
                                                        plmc.setImage(p_json.getString("image"));
                                                    }


                                                    // Same quantity rules as for deal products: 0/0
                                                    // limits and a starting quantity of 1 when the
                                                    // switch is "0", otherwise the server limits,
                                                    // starting at min_qty, or 1 when min_qty is "0".
                                                    if (shared.getPROD_MIN_MAX_ON().equalsIgnoreCase("0")) {
                                                        plmc.setMinQty("0");
                                                        plmc.setMaxQty("0");
                                                        plmc.setQtyOldValue("1");
                                                    } else {
                                                        plmc.setMinQty(p_json.getString("min_qty"));

                                                        plmc.setMaxQty(p_json.getString("max_qty"));
                                                        if (p_json.getString("min_qty").equalsIgnoreCase("0")) {
                                                            plmc.setQtyOldValue("1");
                                                        } else {
                                                            plmc.setQtyOldValue(plmc.getMinQty());
                                                        }
                                                    }
                                                    plmc.setAttrOnOff("0");
                                                    plmc.setQtyOnOff("0");

                                                    int pmin_int = Integer.parseInt(p_json.getString("min_qty"));
                                                    List<String> listAttributeName = new ArrayList<>();
                                                    // As with deals, the variants, cart matching and
                                                    // vendor fields are read only with the variant
                                                    // switch at "1".
                                                    if (shared.getProdWithVari().equalsIgnoreCase("1")) {
                                                        try {
                                                            JSONObject jo_attribute = p_json.getJSONObject("attribute");
                                                            int success = jo_attribute.getInt("success");
                                                            if (success == 1) {
                                                                JSONArray ja_data = jo_attribute.getJSONArray("data");
                                                                if (ja_data.length() == 1) {
                                                                    JSONObject jo_inside = ja_data.getJSONObject(0);
                                                                    JSONObject jo_inside_inside = jo_inside.getJSONObject("values");
                                                                    plmc.setAttributes(jo_inside_inside.getString("data"));

                                                                    ArrayList<ProductListAttributesClass> classes = new Gson().fromJson(plmc.getAttributes(), new TypeToken<ArrayList<ProductListAttributesClass>>() {
                                                                    }.getType());
                                                                    for (int j = 0; j < classes.size(); j++) {
                                                                        ProductListAttributesClass plac = classes.get(j);
                                                                        listAttributeName.add(plac.getName());
                                                                        plac.setPrice(p_json.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(classes.get(j).getMainId() + "_" + classes.get(j).getFilterId()).getString("price"));
                                                                        plac.setSprice(p_json.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(classes.get(j).getMainId() + "_" + classes.get(j).getFilterId()).getString("sale_price"));

                                                                        plac.setQty(p_json.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(classes.get(j).getMainId() + "_" + classes.get(j).getFilterId()).getString("qty"));

                                                                        if (shared.getPROD_MIN_MAX_ON().equalsIgnoreCase("0")) {
                                                                            plac.setMinQty("0");
                                                                            plac.setMaxQty("0");
                                                                            plac.setQtyOldValue("1");
                                                                        } else {
                                                                            plac.setMinQty(p_json.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(classes.get(j).getMainId() + "_" + classes.get(j).getFilterId()).getString("min_qty"));
                                                                            plac.setMaxQty(p_json.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(classes.get(j).getMainId() + "_" + classes.get(j).getFilterId()).getString("max_qty"));
                                                                            plac.setQtyOldValue(plac.getMinQty());
                                                                        }

                                                                        int attribute_qty_int = Integer.parseInt(p_json.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(classes.get(j).getMainId() + "_" + classes.get(j).getFilterId()).getString("min_qty"));
                                                                    }
                                                                    plmc.setProductListAttributesClasses(classes);
                                                                    plmc.setAttrOnOff("1");
                                                                }
                                                            }

                                                            // Cart matching as in the deal parser: the first row
                                                            // with the same product id decides the selected
                                                            // variant and the quantity.
                                                            for (int j = 0; j < mShoppingCart.size(); j++) {
                                                                if (mShoppingCart.get(j).getProd_id().equalsIgnoreCase(plmc.getId())) {
                                                                    plmc.setQtyOnOff("1");
                                                                    plmc.setLocalSeclected(0);
                                                                    for (int k = 0; k < listAttributeName.size(); k++) {
                                                                        JSONArray jo_cart = new JSONArray(mShoppingCart.get(j).getExtra());
                                                                        String cart_extra_attr_name = jo_cart.getJSONObject(0).getString("sub");

                                                                        if (listAttributeName.get(k).equalsIgnoreCase(cart_extra_attr_name)) {
                                                                            plmc.setLocalSeclected(k);
                                                                            plmc.getProductListAttributesClasses().get(k).setQtyOldValue(mShoppingCart.get(j).getQty());
                                                                            break;
                                                                        }
                                                                    }
                                                                    plmc.setQtyOldValue(mShoppingCart.get(j).getQty());
                                                                    break;
                                                                }
                                                            }
                                                            // These four keys are read inside the try, so a
                                                            // missing one is printed and the product is still
                                                            // added without them.
                                                            plmc.setAttributesPrice(p_json.getString("attribute_price"));
                                                            plmc.setAttributesImages(p_json.getString("attribute_image"));
                                                            plmc.setVendorId(p_json.getString("vendor_id"));
                                                            plmc.setVendorName(p_json.getString("vendor_name"));
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                    tempList.add(plmc);
                                                }
                                                smc.setClasses(tempList);
                                            }
                                            // Every entry without date keys is appended, including
                                            // sections with no products.
                                            arrayList.add(smc);
                                        }

                                        // In single-grid mode, the first section becomes the
                                        // grid's category and the section list is not shown. If
                                        // there are no sections, the category id stays "0" and
                                        // the grid stays hidden.
                                        if (shared.getHomeSingleGrid().equalsIgnoreCase("1")) {
                                            if (!arrayList.isEmpty()) {
                                                homeSingleCategoryId = arrayList.get(0).getId();
                                                homeSingleCategoryName = arrayList.get(0).getHeaderTitle();
                                                HomeProductGrid();
                                            }
                                        } else {
                                            // In list mode the single-category grid is hidden, and
                                            // the sections are shown in one vertical list.
                                            lay_home_grid.setVisibility(View.GONE);

                                            // The fragment is passed both to the constructor and
                                            // as the click listener, so taps come back to the
                                            // three-argument itemClicked with a non-negative
                                            // home_position.
                                            homeProductAdapter = new HomeProductAdapter(mContext, arrayList, HomeFragment.this);
                                            home_product_list.setHasFixedSize(true);
                                            home_product_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                                            home_product_list.setAdapter(homeProductAdapter);
                                            home_product_list.setNestedScrollingEnabled(false);
                                            homeProductAdapter.notifyDataSetChanged();
                                            homeProductAdapter.setClickListener(HomeFragment.this);
                                        }

                                        // The deal list is shown only when at least one deal is
                                        // active.
                                        if (!arrayDealList.isEmpty()) {
                                            // The deal adapter reports taps with a negative
                                            // home_position, which itemClicked and onDataPassB
                                            // turn back into an index here.
                                            dealOfTheDayAdapter = new HomeDealOfTheDayAdapter(mContext, arrayDealList);
                                            rec_del_of_the_day.setHasFixedSize(true);
                                            rec_del_of_the_day.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                                            rec_del_of_the_day.setAdapter(dealOfTheDayAdapter);
                                            rec_del_of_the_day.setNestedScrollingEnabled(false);
                                            dealOfTheDayAdapter.notifyDataSetChanged();
                                            dealOfTheDayAdapter.setClickListener(HomeFragment.this);
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A JSON error anywhere outside the per-product try leaves
                                    // this response unrendered, and the previous lists and
                                    // adapters remain.
                                    e.printStackTrace();
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // On a network error only the loading view is hidden, and no
                                // sections or deals are shown.
                                DashboardActivity.animationView.setVisibility(View.GONE);
                                VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
                            }
                        }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        Log.d("URL ", params.toString());

                        // Same location parameters as the category request: "pincode" in mode 2,
                        // "citi_name" in mode 1, each only when non-empty.
                        if (pincode_city == 2) {
                            if (!shared.getGloblePincode().equalsIgnoreCase("")) {
                                params.put("pincode", "" + shared.getGloblePincode());
                            }
                        } else if (pincode_city == 1) {
                            if (!shared.getGlobleCity().equalsIgnoreCase("")) {
                                params.put("citi_name", "" + shared.getGlobleCity());
                            }
                        }
                        return params;
                    }

                };
        // Uses the shared 100-second retry policy.
        stringRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Chooses between the two home modes by homeSingleCategoryId. With "0" it hides the grid and
     * starts the cart load, which leads to HomeProduct. With a real id it sets up the two-column
     * grid, the see-all and load-more buttons, and requests the first page.
     */
    private void HomeProductGrid() {
        // The single-grid branch runs only after HomeProduct sets the id from the first section,
        // so the cart is loaded before any grid page is parsed.
        if (!homeSingleCategoryId.equalsIgnoreCase("0")) {
            // Two columns; the same manager is attached to the grid list on the first page.
            layoutManager = new GridLayoutManager(mContext, 2);
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            txttitle.setText(homeSingleCategoryName);
            // Setting the listener again on each call replaces the earlier one, so repeated calls
            // do not stack handlers.
            lnr_see_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ProductListActivity.class);
                    // The list screen gets the chosen category through Shared, both as the
                    // category id and as the main filter id, before it starts.
                    shared.setCatID(homeSingleCategoryId);
                    shared.setMainCategoryFilterId(homeSingleCategoryId);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(intent);
                }
            });
            // Each tap requests the next page at the current ofstr.
            btnLoadMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoadAdapter();
                }
            });
            // The cart is already loaded when HomeProduct chooses the category, so the grid's
            // first page is requested directly.
            lay_home_grid.setVisibility(View.VISIBLE);
            // The offset is reset so a new category starts at its first page.
            ofstr = 0;
            AppProductList(0);
        } else {
            // Hidden until HomeProduct picks a category in single-grid mode.
            lay_home_grid.setVisibility(View.GONE);
            // A new empty list is put in place before the request, so the cart matching in later
            // parsers never reads rows from an earlier view.
            mShoppingCart = new ArrayList<>();
            AppShoppingCart();
        }
    }


    /**
     * Loads the cart with token and user_id, user_id being "0" when logged out. It stores totals
     * and the count in Shared, rebuilds mShoppingCart, then calls HomeProduct. That call sits
     * after the catch, so it runs on success and on a JSON error, but not on a network error.
     */
    void AppShoppingCart() {
        final StringRequest stringRequest =
                new StringRequest(Request.Method.POST, "https://api.shop.example/mobilev2/app_my_cart.php",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                VolleyLog.d("Card", "BannerCard: " + response);
                                try {
                                    // Missing success, count, total or ship_charge throws before
                                    // HomeProduct's call is reached in the try, but the call after
                                    // the catch still runs.
                                    JSONObject jsonObject = new JSONObject(response);

                                    int success = jsonObject.getInt("success");
                                    int count = jsonObject.getInt("count");
                                    // Totals are rounded half-up to two decimals, so "12.345"
                                    // becomes 12.35 and "7" becomes 7.00.
                                    BigDecimal bd_sum = new BigDecimal(jsonObject.getString("total")).setScale(2, BigDecimal.ROUND_HALF_UP);
                                    BigDecimal bd_ShipCharges = new BigDecimal(jsonObject.getString("ship_charge")).setScale(2, BigDecimal.ROUND_HALF_UP);
                                    JSONArray array = null;
                                    // The shipping and total prices are written even when success
                                    // is not 1.
                                    shared.setTotalShippingPrice("" + bd_ShipCharges);
                                    shared.setTotalPrice("" + bd_sum);
                                    if (success == 1) {
                                        // The count is stored in both branches.
                                        shared.setCartTotalValue(String.valueOf(count));
                                        array = jsonObject.getJSONArray("data");
                                        // The raw data array is saved as a string under
                                        // "cartParsePlaceOrder" before the rows are parsed.
                                        shared.putString("cartParsePlaceOrder", array.toString());
                                        // An empty array leaves mShoppingCart as it is. On this
                                        // path it is already the fresh empty list from
                                        // HomeProductGrid.
                                        if (array.length() > 0) {
                                            mShoppingCart.clear();
                                            for (int a = 0; a < array.length(); a++) {
                                                JSONObject json_data = array.getJSONObject(a);
                                                ShoppingCartModelClass scmc = new ShoppingCartModelClass();
                                                scmc.setId(json_data.getString("id"));
                                                scmc.setName(json_data.getString("name"));
                                                scmc.setProd_id(json_data.getString("prod_id"));
                                                scmc.setQty(json_data.getString("qty"));
                                                scmc.setPrice(json_data.getString("price"));
                                                scmc.setTotal_price(json_data.getString("total_price"));
                                                // Each row's cart_product object supplies the
                                                // variant choices and the quantity limits.
                                                JSONObject jo_cart_product = json_data.getJSONObject("cart_product");

                                                // The "extra" array of main/sub pairs becomes the
                                                // row's ExtraModelClass list.
                                                JSONArray attr_array = jo_cart_product.getJSONArray("extra");
                                                ArrayList<ExtraModelClass> listExtra = new ArrayList<>();
                                                for (int b = 0; b < attr_array.length(); b++) {
                                                    JSONObject attr_jo = attr_array.getJSONObject(b);
                                                    ExtraModelClass emc = new ExtraModelClass();
                                                    emc.setMain(attr_jo.getString("main"));
                                                    emc.setSub(attr_jo.getString("sub"));
                                                    listExtra.add(emc);
                                                }
                                                scmc.setListExtra(listExtra);
                                                // The row's own "extra" string is also kept raw. The
                                                // product parsers read "sub" from its first object
                                                // to find the chosen variant.
                                                scmc.setExtra(json_data.getString("extra"));
                                                scmc.setImage(json_data.getString("image"));
                                                // The limits are kept as strings. The quantity
                                                // handlers parse them with Integer.parseInt to step
                                                // and bound the quantity.
                                                scmc.setMin_qty(jo_cart_product.getString("min_qty"));
                                                scmc.setMax_qty(jo_cart_product.getString("max_qty"));
                                                int min_qty = Integer.parseInt(jo_cart_product.getString("min_qty"));
                                                mShoppingCart.add(scmc);
                                            }
                                        }
                                    } else {
                                        shared.setCartTotalValue(String.valueOf(count));
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Always reached after a response, so home sections are requested
                                // whether or not the cart parsed.
                                HomeProduct();
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
                            }
                        }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        // The cart is identified by the stored token and the user id.
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("token", shared.getToken());
                        if (shared.isLoggedIn()) {
                            params.put("user_id", shared.getUserID());
                        } else {
                            params.put("user_id", "0");
                        }
                        return params;
                    }

                };
        stringRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Requests one page of the chosen category and replaces mProductList with it. On that first
     * page it builds the grid adapter, stores the view type and attaches the grid layout manager.
     * After a non-empty page, ofstr moves on by one page size.
     */
    void AppProductList(final int endinx) {
        final StringRequest stringRequest =
                new StringRequest(Request.Method.POST, "https://api.shop.example/mobilev2/app_products_list.php",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                VolleyLog.d("Card", "BannerCard: " + response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // A success value other than 1 leaves the grid and the offsets
                                    // unchanged.
                                    if (jsonObject.getInt("success") == 1) {
                                        JSONArray data_array = jsonObject.getJSONArray("data");
                                        // Both lists are cleared before parsing, so this call
                                        // always replaces the grid contents.
                                        mProductList.clear();
                                        mTempProductList.clear();
                                        for (int a = 0; a < data_array.length(); a++) {
                                            JSONObject json = data_array.getJSONObject(a);
                                            json.getString("name");
                                            JSONObject pro_json = json.getJSONObject("products");
                                            int succ = pro_json.getInt("success");
                                            // total_prods is taken from each category entry in
                                            // turn, so with several entries the last one's count
                                            // is kept.
                                            total_prods = pro_json.getInt("total_prods");
                                            if (succ == 1) {
                                                JSONArray pro_array = pro_json.getJSONArray("data");
                                                if (pro_array.length() > 0) {
                                                    for (int i = 0; i < pro_array.length(); i++) {
                                                        JSONObject p_json = pro_array.getJSONObject(i);
                                                        ProductListModelClass plmc = new ProductListModelClass();
                                                        plmc.setType(p_json.getString("prod_type"));
                                                        plmc.setName(p_json.getString("name"));
                                                        plmc.setId(p_json.getString("id"));
                                                        plmc.setPrice(p_json.getString("price"));
                                                        plmc.setSprice(p_json.getString("sprice"));
                                                        // The grid prefers the large featured_image, falling
                                                        // back to image when it is absent or empty.
                                                        if (p_json.has("featured_image") && !p_json.getString("featured_image").isEmpty()) {
                                                            plmc.setImage(p_json.getString("featured_image"));
                                                        } else {
                                                            plmc.setImage(p_json.getString("image"));
                                                        }
                                                        plmc.setQty(p_json.getString("qty"));
                                                        // Same quantity rules as the home sections.
                                                        if (shared.getPROD_MIN_MAX_ON().equalsIgnoreCase("0")) {
                                                            plmc.setMinQty("0");
                                                            plmc.setMaxQty("0");
                                                            plmc.setQtyOldValue("1");
                                                        } else {
                                                            plmc.setMinQty(p_json.getString("min_qty"));
                                                            plmc.setMaxQty(p_json.getString("max_qty"));
                                                            if (p_json.getString("min_qty").equalsIgnoreCase("0")) {
                                                                plmc.setQtyOldValue("1");
                                                            } else {
                                                                plmc.setQtyOldValue(plmc.getMinQty());
                                                            }
                                                        }
                                                        plmc.setAttrOnOff("0");
                                                        plmc.setQtyOnOff("0");

                                                        int pmin_int = Integer.parseInt(p_json.getString("min_qty"));
                                                        List<String> listAttributeName = new ArrayList<>();
                                                        // Variants are parsed only with the variant switch
                                                        // at "1", and exactly one attribute group is
                                                        // required.
                                                        if (shared.getProdWithVari().equalsIgnoreCase("1")) {
                                                            try {
                                                                JSONObject jo_attribute = p_json.getJSONObject("attribute");
                                                                int success = jo_attribute.getInt("success");
                                                                if (success == 1) {
                                                                    JSONArray ja_data = jo_attribute.getJSONArray("data");
                                                                    if (ja_data.length() == 1) {
                                                                        JSONObject jo_inside = ja_data.getJSONObject(0);
                                                                        JSONObject jo_inside_inside = jo_inside.getJSONObject("values");
                                                                        plmc.setAttributes(jo_inside_inside.getString("data"));

                                                                        ArrayList<ProductListAttributesClass> classes = new Gson().fromJson(plmc.getAttributes(), new TypeToken<ArrayList<ProductListAttributesClass>>() {
                                                                        }.getType());
                                                                        for (int j = 0; j < classes.size(); j++) {
                                                                            ProductListAttributesClass plac = classes.get(j);
                                                                            listAttributeName.add(plac.getName());
                                                                            plac.setPrice(p_json.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(classes.get(j).getMainId() + "_" + classes.get(j).getFilterId()).getString("price"));
                                                                            plac.setSprice(p_json.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(classes.get(j).getMainId() + "_" + classes.get(j).getFilterId()).getString("sale_price"));

                                                                            plac.setQty(p_json.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(classes.get(j).getMainId() + "_" + classes.get(j).getFilterId()).getString("qty"));

                                                                            if (shared.getPROD_MIN_MAX_ON().equalsIgnoreCase("0")) {
                                                                                plac.setMinQty("0");
                                                                                plac.setMaxQty("0");
                                                                                plac.setQtyOldValue("1");
                                                                            } else {
                                                                                plac.setMinQty(p_json.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(classes.get(j).getMainId() + "_" + classes.get(j).getFilterId()).getString("min_qty"));
                                                                                plac.setMaxQty(p_json.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(classes.get(j).getMainId() + "_" + classes.get(j).getFilterId()).getString("max_qty"));
                                                                                plac.setQtyOldValue(plac.getMinQty());
                                                                            }

                                                                            int attribute_qty_int = Integer.parseInt(p_json.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(classes.get(j).getMainId() + "_" + classes.get(j).getFilterId()).getString("min_qty"));
                                                                            plac.setQtyOldValue(plac.getMinQty());
                                                                        }
                                                                        plmc.setProductListAttributesClasses(classes);
                                                                        plmc.setAttrOnOff("1");
                                                                    }
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                        // Here the cart matching runs outside the variant
                                                        // block, so grid products are marked as in the cart
                                                        // even when the variant switch is off.
                                                        for (int j = 0; j < mShoppingCart.size(); j++) {
                                                            if (mShoppingCart.get(j).getProd_id().equalsIgnoreCase(plmc.getId())) {
                                                                plmc.setQtyOnOff("1");
                                                                plmc.setLocalSeclected(0);
                                                                for (int k = 0; k < listAttributeName.size(); k++) {
                                                                    JSONArray jo_cart = new JSONArray(mShoppingCart.get(j).getExtra());
                                                                    String cart_extra_attr_name = jo_cart.getJSONObject(0).getString("sub");
                                                                    if (listAttributeName.get(k).equalsIgnoreCase(cart_extra_attr_name)) {
                                                                        plmc.setLocalSeclected(k);
                                                                        plmc.getProductListAttributesClasses().get(k).setQtyOldValue(mShoppingCart.get(j).getQty());
                                                                        break;
                                                                    }
                                                                }
                                                                plmc.setQtyOldValue(mShoppingCart.get(j).getQty());
                                                                break;
                                                            }
                                                        }
                                                        // These four keys are read outside any inner try. A
                                                        // missing one throws to the outer handler, and the
                                                        // whole page is dropped.
                                                        plmc.setAttributesPrice(p_json.getString("attribute_price"));
                                                        plmc.setAttributesImages(p_json.getString("attribute_image"));
                                                        plmc.setVendorId(p_json.getString("vendor_id"));
                                                        plmc.setVendorName(p_json.getString("vendor_name"));
                                                        mProductList.add(plmc);
                                                    }
                                                }
                                            }
                                        }
                                        // The offset advances only after a non-empty page. With
                                        // total_prods 8, ofstr becomes 10, and 10 > 8 hides the
                                        // load-more button at once.
                                        if (mProductList.size() > 0) {
                                            ofstr += ofend;
                                            if (ofstr > total_prods) {
                                                btnLoadMore.setVisibility(View.GONE);
                                            }
                                        }

                                        // A new adapter over the same mProductList is created on
                                        // each response.
                                        productListAdapter = new ProductListAdapter(mContext, mProductList);
                                        // The only call site passes 0, so the else branch attaches
                                        // the adapter.
                                        if (endinx > 0) {
                                            productListAdapter.notifyDataSetChanged();
                                        } else {
                                            // The view type is written to Shared as "1" when the
                                            // list-layout setting is "1", otherwise as "0", before
                                            // the adapter is attached.
                                            if (shared.getAppListLayout().equalsIgnoreCase("1")){
                                                shared.setViewType("1");
                                            }else {
                                                shared.setViewType("0");
                                            }
                                            // Needs the manager from HomeProductGrid, which that
                                            // method creates before calling here.
                                            listviewproductlist.setLayoutManager(layoutManager);
                                            listviewproductlist.setAdapter(productListAdapter);
                                            productListAdapter.notifyDataSetChanged();
                                            // Grid taps come back to the two-argument itemClicked
                                            // with an index into mProductList.
                                            productListAdapter.setClickListener(HomeFragment.this);
                                        }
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
                            }
                        }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        // Volley builds this body when the request is sent, so it reads ofstr as
                        // it is at that moment. Search, sort and filters are sent empty, and
                        // filters as "[]".
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("cat_id", homeSingleCategoryId);
                        params.put("ofstr", String.valueOf(ofstr));
                        params.put("ofend", String.valueOf(ofend));
                        params.put("srch", "");
                        params.put("ord_name", "");
                        params.put("ord_by", "");
                        params.put("filters", "[]");

                        if (pincode_city == 2) {
                            if (!shared.getGloblePincode().equalsIgnoreCase("")) {
                                params.put("pincode", "" + shared.getGloblePincode());
                            }
                        } else if (pincode_city == 1) {
                            if (!shared.getGlobleCity().equalsIgnoreCase("")) {
                                params.put("citi_name", "" + shared.getGlobleCity());
                            }
                        }
                        return params;
                    }

                };
        stringRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Requests the next page at the current ofstr and appends it to mProductList, then notifies
     * the adapter the first page created. The offset advances after every response, even one with
     * success other than 1 or a JSON error, so a failed page is not requested again.
     */
    private void LoadAdapter() {
        final StringRequest stringRequest =
                new StringRequest(Request.Method.POST, "https://api.shop.example/mobilev2/app_products_list.php",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // On success 1 the parsed products are appended; nothing here
                                    // clears mProductList.
                                    if (jsonObject.getInt("success") == 1) {

                                        JSONArray data_array = jsonObject.getJSONArray("data");
                                        // Parsing matches AppProductList, except that total_prods
                                        // is not updated here.
                                        for (int a = 0; a < data_array.length(); a++) {
                                            JSONObject json = data_array.getJSONObject(a);
                                            String cat_name = json.getString("name");
                                            JSONObject pro_json = json.getJSONObject("products");
                                            int succ = pro_json.getInt("success");
                                            if (succ == 1) {
                                                JSONArray pro_array = pro_json.getJSONArray("data");
                                                if (pro_array.length() > 0) {
                                                    for (int i = 0; i < pro_array.length(); i++) {
                                                        JSONObject p_json = pro_array.getJSONObject(i);
                                                        ProductListModelClass plmc = new ProductListModelClass();
                                                        plmc.setType(p_json.getString("prod_type"));
                                                        plmc.setName(p_json.getString("name"));
                                                        plmc.setId(p_json.getString("id"));
                                                        plmc.setPrice(p_json.getString("price"));
                                                        plmc.setSprice(p_json.getString("sprice"));
                                                        if (p_json.has("featured_image") && !p_json.getString("featured_image").isEmpty()) {
                                                            plmc.setImage(p_json.getString("featured_image"));
                                                        } else {
                                                            plmc.setImage(p_json.getString("image"));
                                                        }
                                                        plmc.setQty(p_json.getString("qty"));

                                                        if (shared.getPROD_MIN_MAX_ON().equalsIgnoreCase("0")) {
                                                            plmc.setMinQty("0");
                                                            plmc.setMaxQty("0");
                                                            plmc.setQtyOldValue("1");
                                                        } else {
                                                            plmc.setMinQty(p_json.getString("min_qty"));
                                                            plmc.setMaxQty(p_json.getString("max_qty"));
                                                            if (p_json.getString("min_qty").equalsIgnoreCase("0")) {
                                                                plmc.setQtyOldValue("1");
                                                            } else {
                                                                plmc.setQtyOldValue(plmc.getMinQty());
                                                            }
                                                        }
                                                        plmc.setAttrOnOff("0");
                                                        plmc.setQtyOnOff("0");

                                                        int pmin_int = Integer.parseInt(p_json.getString("min_qty"));
                                                        List<String> listAttributeName = new ArrayList<>();
                                                        if (shared.getProdWithVari().equalsIgnoreCase("1")) {
                                                            try {
                                                                JSONObject jo_attribute = p_json.getJSONObject("attribute");
                                                                int success = jo_attribute.getInt("success");
                                                                if (success == 1) {
                                                                    JSONArray ja_data = jo_attribute.getJSONArray("data");
                                                                    if (ja_data.length() == 1) {
                                                                        JSONObject jo_inside = ja_data.getJSONObject(0);
                                                                        JSONObject jo_inside_inside = jo_inside.getJSONObject("values");
                                                                        plmc.setAttributes(jo_inside_inside.getString("data"));

                                                                        ArrayList<ProductListAttributesClass> classes = new Gson().fromJson(plmc.getAttributes(), new TypeToken<ArrayList<ProductListAttributesClass>>() {
                                                                        }.getType());
                                                                        for (int j = 0; j < classes.size(); j++) {
                                                                            ProductListAttributesClass plac = classes.get(j);
                                                                            listAttributeName.add(plac.getName());
                                                                            plac.setPrice(p_json.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(classes.get(j).getMainId() + "_" + classes.get(j).getFilterId()).getString("price"));
                                                                            plac.setSprice(p_json.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(classes.get(j).getMainId() + "_" + classes.get(j).getFilterId()).getString("sale_price"));
                                                                            plac.setQty(p_json.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(classes.get(j).getMainId() + "_" + classes.get(j).getFilterId()).getString("qty"));

                                                                            if (shared.getPROD_MIN_MAX_ON().equalsIgnoreCase("0")) {
                                                                                plac.setMinQty("0");
                                                                                plac.setMaxQty("0");
                                                                                plac.setQtyOldValue("1");
                                                                            } else {
                                                                                plac.setMinQty(p_json.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(classes.get(j).getMainId() + "_" + classes.get(j).getFilterId()).getString("min_qty"));
                                                                                plac.setMaxQty(p_json.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(classes.get(j).getMainId() + "_" + classes.get(j).getFilterId()).getString("max_qty"));
                                                                                plac.setQtyOldValue(plac.getMinQty());
                                                                            }

                                                                            int attribute_qty_int = Integer.parseInt(p_json.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(classes.get(j).getMainId() + "_" + classes.get(j).getFilterId()).getString("min_qty"));
                                                                        }
                                                                        plmc.setProductListAttributesClasses(classes);
                                                                        plmc.setAttrOnOff("1");
                                                                    }
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                        for (int j = 0; j < mShoppingCart.size(); j++) {
                                                            if (mShoppingCart.get(j).getProd_id().equalsIgnoreCase(plmc.getId())) {
                                                                plmc.setQtyOnOff("1");
                                                                plmc.setLocalSeclected(0);
                                                                for (int k = 0; k < listAttributeName.size(); k++) {
                                                                    JSONArray jo_cart = new JSONArray(mShoppingCart.get(j).getExtra());
                                                                    String cart_extra_attr_name = jo_cart.getJSONObject(0).getString("sub");
                                                                    if (listAttributeName.get(k).equalsIgnoreCase(cart_extra_attr_name)) {
                                                                        plmc.setLocalSeclected(k);
                                                                        plmc.getProductListAttributesClasses().get(k).setQtyOldValue(mShoppingCart.get(j).getQty());
                                                                        break;
                                                                    }
                                                                }
                                                                plmc.setQtyOldValue(mShoppingCart.get(j).getQty());
                                                                break;
                                                            }
                                                        }
                                                        plmc.setAttributesPrice(p_json.getString("attribute_price"));
                                                        plmc.setAttributesImages(p_json.getString("attribute_image"));
                                                        plmc.setVendorId(p_json.getString("vendor_id"));
                                                        plmc.setVendorName(p_json.getString("vendor_name"));
                                                        // Appended after the products already shown.
                                                        mProductList.add(plmc);
                                                    }
                                                }
                                            }
                                        }
                                        mProductList.size();
                                        // Relies on productListAdapter having been created by the
                                        // first-page response.
                                        productListAdapter.notifyDataSetChanged();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // For example, with ofstr at 10 and 25 products, this page moves
                                // it to 20 and the button stays; the next moves it to 30 and the
                                // button is hidden.
                                ofstr += ofend;
                                if (ofstr > total_prods) {
                                    btnLoadMore.setVisibility(View.GONE);
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
                            }
                        }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        // Same parameters as the first-page request, with the current offset.
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("cat_id", homeSingleCategoryId);
                        params.put("ofstr", String.valueOf(ofstr));
                        params.put("ofend", String.valueOf(ofend));
                        params.put("srch", "");
                        params.put("ord_name", "");
                        params.put("ord_by", "");
                        params.put("filters", "[]");

                        if (pincode_city == 2) {
                            if (!shared.getGloblePincode().equalsIgnoreCase("")) {
                                params.put("pincode", "" + shared.getGloblePincode());
                            }
                        } else if (pincode_city == 1) {
                            if (!shared.getGlobleCity().equalsIgnoreCase("")) {
                                params.put("citi_name", "" + shared.getGlobleCity());
                            }
                        }
                        return params;
                    }

                };
        stringRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * Handles taps from the section and deal adapters. The sign of home_position picks the list,
     * and the tapped view id picks the action: add, plus, minus, or open details. Plus and minus
     * change the matching mShoppingCart row in place, send UpdateCart or removeCartItem, and
     * redraw the adapter.
     */
    @Override
    public void itemClicked(View view, int position, int home_position) {

        // Negative values come from the deal adapter, non-negative ones from the section adapter.
        if (home_position < 0) {


            // Add from a deal goes through checkAddCard, which, unlike the section add path, does
            // not read the variant's stock.
            if (view.getId() == R.id.btnAdd) {
                // A negative home_position marks a tap from the deal list: -1 - home_position is
                // the deal's index in arrayDealList, and position indexes that deal's products.
                SectionDealModelClass sdmc = arrayDealList.get(-1 - home_position);
                ArrayList<ProductListModelClass> tempList = sdmc.getClasses();
                ProductListModelClass plmc = tempList.get(position);
                // The card is marked as in the cart right after the request is queued, before any
                // response.
                checkAddCard(plmc);
                plmc.setQtyOnOff("1");
                tempList.set(position, plmc);
                sdmc.setClasses(tempList);
                dealOfTheDayAdapter.notifyDataSetChanged();
                dealOfTheDayAdapter.setClickListener(this);

            } else if (view.getId() == R.id.cart_plus_img) {
                // The cart row is found by product id. When found, scmc is the cart list's own
                // element, so the setQty and setTotal_price calls below change that row directly.
                SectionDealModelClass sdmc = arrayDealList.get(-1 - home_position);
                ArrayList<ProductListModelClass> tempList = sdmc.getClasses();
                ProductListModelClass plmc = tempList.get(position);
                int temp_postion = 0;
                ShoppingCartModelClass scmc = new ShoppingCartModelClass();
                // If the product is not found in the cart, scmc stays a new empty model and
                // temp_postion stays 0. The tap is then ignored until the cart row is loaded.
                for (int i = 0; i < mShoppingCart.size(); i++) {
                    if (mShoppingCart.get(i).getProd_id().equalsIgnoreCase(tempList.get(position).getId())) {
                        scmc = mShoppingCart.get(i);
                        temp_postion = i;
                        break;
                    }
                }
                String cart_id = scmc.getId();
                if (scmc.getId() == null) {
                    return;
                }
                // With the regular min/max switch at "0" and a non-zero min, the quantity steps by
                // min. With min 2 and quantity 4, the new quantity is 6. Otherwise it steps by 1.
                int prod_qty = 0;
                if (shared.getPROD_MIN_MAX_REGULAR().equalsIgnoreCase("0")) {
                    if (Integer.parseInt(scmc.getMin_qty()) != 0) {
                        prod_qty = Integer.parseInt(scmc.getQty()) + Integer.parseInt(scmc.getMin_qty());
                    } else {
                        prod_qty = Integer.parseInt(scmc.getQty()) + 1;
                    }
                } else {
                    prod_qty = Integer.parseInt(scmc.getQty()) + 1;
                }
                // A new quantity is accepted when min is 0 (whatever max is) or when it lies
                // within min..max inclusive. With min 2, max 10 and a new quantity of 12, all
                // checks fail and the quantity stays unchanged.
                boolean check1 = Integer.parseInt(scmc.getMin_qty()) == 0 && Integer.parseInt(scmc.getMax_qty()) != 0;
                boolean check2 = Integer.parseInt(scmc.getMin_qty()) == 0 && Integer.parseInt(scmc.getMax_qty()) == 0;
                boolean check3 = Integer.parseInt(scmc.getMin_qty()) <= prod_qty && Integer.parseInt(scmc.getMax_qty()) >= prod_qty;
                // When the new quantity is refused, the update below still sends the row with its
                // old quantity.
                if (check1 || check2 || check3) {
                    if (plmc.getAttrOnOff().equalsIgnoreCase("1")) {

                        // With variants, the selected variant's shown quantity follows the cart.
                        plmc.getProductListAttributesClasses().get(plmc.getLocalSeclected()).setQtyOldValue(String.valueOf(prod_qty));
                    }
                    scmc.setQty(String.valueOf(prod_qty));
                }
                // The row total is price × quantity, rounded half-up to two decimals, so "12.50" ×
                // 6 gives 75.00.
                BigDecimal total_price = new BigDecimal(scmc.getPrice()).multiply(new BigDecimal(scmc.getQty())).setScale(2, BigDecimal.ROUND_HALF_UP);
                scmc.setTotal_price(total_price.toString());
                // The local cart row is updated before the server call. UpdateCart reloads the
                // cart when the server reports failure.
                mShoppingCart.set(temp_postion, scmc);
                UpdateCart(cart_id, temp_postion, scmc);
                // The card shows the cart quantity whether or not the change was accepted.
                plmc.setQtyOldValue(scmc.getQty());
                tempList.set(position, plmc);
                sdmc.setClasses(tempList);
                dealOfTheDayAdapter.notifyDataSetChanged();
                dealOfTheDayAdapter.setClickListener(this);
            } else if (view.getId() == R.id.cart_minus_img) {
                // Minus uses the same lookup. A product that is not in the cart just has its card
                // reset to the add state.
                SectionDealModelClass sdmc = arrayDealList.get(-1 - home_position);
                ArrayList<ProductListModelClass> tempList = sdmc.getClasses();
                ProductListModelClass plmc = tempList.get(position);
                int temp_postion = 0;
                ShoppingCartModelClass scmc = new ShoppingCartModelClass();
                for (int i = 0; i < mShoppingCart.size(); i++) {
                    if (mShoppingCart.get(i).getProd_id().equalsIgnoreCase(tempList.get(position).getId())) {
                        scmc = mShoppingCart.get(i);
                        temp_postion = i;
                        break;
                    }
                }
                String cart_id = scmc.getId();
                if (scmc.getId() == null) {
                    plmc.setQtyOnOff("0");
                    tempList.set(position, plmc);
                    sdmc.setClasses(tempList);
                    dealOfTheDayAdapter.notifyDataSetChanged();
                    dealOfTheDayAdapter.setClickListener(this);
                    return;
                }
                // A quantity of 1 removes the row, whatever the step size. The card returns to the
                // add state before the removal request answers.
                if (Integer.parseInt(scmc.getQty()) - 1 == 0) {
                    removeCartItem(cart_id, temp_postion, scmc);
                    plmc.setQtyOnOff("0");
                    tempList.set(position, plmc);
                    sdmc.setClasses(tempList);
                    dealOfTheDayAdapter.notifyDataSetChanged();
                    dealOfTheDayAdapter.setClickListener(this);
                    return;
                }
                // The step down mirrors plus: by min when the regular switch is "0" and min is
                // non-zero, otherwise by 1.
                int prod_qty = 0;
                if (shared.getPROD_MIN_MAX_REGULAR().equalsIgnoreCase("0")) {
                    if (Integer.parseInt(scmc.getMin_qty()) != 0) {
                        prod_qty = Integer.parseInt(scmc.getQty()) - Integer.parseInt(scmc.getMin_qty());
                    } else {
                        prod_qty = Integer.parseInt(scmc.getQty()) - 1;
                    }
                } else {
                    prod_qty = Integer.parseInt(scmc.getQty()) - 1;
                }
                boolean check1 = Integer.parseInt(scmc.getMin_qty()) == 0 && Integer.parseInt(scmc.getMax_qty()) != 0;
                boolean check2 = Integer.parseInt(scmc.getMin_qty()) == 0 && Integer.parseInt(scmc.getMax_qty()) == 0;
                boolean check3 = Integer.parseInt(scmc.getMin_qty()) <= prod_qty && Integer.parseInt(scmc.getMax_qty()) >= prod_qty;
                // The result must be at least 1 and pass the min/max checks. With quantity 3 and
                // min 2 the result is 1, which fails check3, so the quantity stays at 3.
                if (prod_qty >= 1 && (check1 || check2 || check3)) {
                    if (plmc.getAttrOnOff().equalsIgnoreCase("1")) {
                        tempList.get(position).getProductListAttributesClasses().get(plmc.getLocalSeclected()).setQtyOldValue(String.valueOf(prod_qty));
                    }
                    scmc.setQty(String.valueOf(prod_qty));
                }
                // The total is recomputed from the possibly unchanged quantity.
                BigDecimal total_price = new BigDecimal(scmc.getPrice()).multiply(new BigDecimal(scmc.getQty())).setScale(2, BigDecimal.ROUND_HALF_UP);
                scmc.setTotal_price(total_price.toString());

                // No mShoppingCart.set is needed here, because scmc is already the element held by
                // that list.
                UpdateCart(cart_id, temp_postion, scmc);
                plmc.setQtyOldValue(scmc.getQty());
                tempList.set(position, plmc);
                sdmc.setClasses(tempList);
                dealOfTheDayAdapter.notifyDataSetChanged();
                dealOfTheDayAdapter.setClickListener(this);


            } else {
                // Any other view in a deal card opens the product details, started from the host
                // activity captured in onAttach.
                ProductListModelClass plmc = arrayDealList.get(-1 - home_position).getClasses().get(position);
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("prod_id", plmc.getId());
                dashboardActivity.startActivity(intent);
            }
        } else {

            // Add from a section reads the selected variant when there is one, otherwise the
            // product's own values.
            if (view.getId() == R.id.btnAdd) {
                SectionModelClass smc = arrayList.get(home_position);
                ArrayList<ProductListModelClass> tempList = smc.getClasses();
                ProductListModelClass plmc = tempList.get(position);
                if (plmc.getAttrOnOff().equalsIgnoreCase("1")) {
                    String program_price = plmc.getProductListAttributesClasses().get(plmc.getLocalSeclected()).getPrice();
                    String program_sprice = plmc.getProductListAttributesClasses().get(plmc.getLocalSeclected()).getSprice();
                    String prod_att_main_name = plmc.getProductListAttributesClasses().get(plmc.getLocalSeclected()).getMainName();
                    String prod_att_name = plmc.getProductListAttributesClasses().get(plmc.getLocalSeclected()).getName();
                    String var_prod_qty = plmc.getProductListAttributesClasses().get(plmc.getLocalSeclected()).getQtyOldValue();

                    // A variant's starting quantity can be "0", so it is sent as 1.
                    if (var_prod_qty.equalsIgnoreCase("0"))
                        var_prod_qty = "1";
                    String var_prod_out_of_stock_qty = plmc.getProductListAttributesClasses().get(plmc.getLocalSeclected()).getQty();
                    // The product-level qty takes the selected variant's stock, which then decides
                    // the out-of-stock branch.
                    plmc.setQty(var_prod_out_of_stock_qty);
                    // Variant stock "0" blocks the add request, shows a message, and leaves the
                    // card in the add state.
                    if (!var_prod_out_of_stock_qty.equalsIgnoreCase("0")) {
                        CheckAddCartApi(plmc.getId(), program_price, program_sprice, prod_att_main_name, prod_att_name, var_prod_qty);
                        plmc.setQtyOnOff("1");
                    } else {
                        plmc.setQtyOnOff("0");
                        MessageBox.getmessage(mContext, "Product List", "Sorry, Product out of stock, so choose different options");
                    }
                } else {
                    // Plain products are marked as in the cart and sent with their shown quantity,
                    // without a stock check.
                    plmc.setQtyOnOff("1");
                    String program_price = plmc.getPrice();
                    String program_sprice = plmc.getSprice();
                    String var_prod_qty = plmc.getQtyOldValue();
                    CheckAddCartApi(plmc.getId(), program_price, program_sprice, "", "", var_prod_qty);
                }
                // The edited model is put back into the section and the whole section list is
                // redrawn.
                tempList.set(position, plmc);
                smc.setClasses(tempList);
                homeProductAdapter.notifyDataSetChanged();
                homeProductAdapter.setClickListener(this);

            } else if (view.getId() == R.id.cart_plus_img) {
                // Section plus uses the same quantity step and min/max checks as deal plus.
                SectionModelClass smc = arrayList.get(home_position);
                ArrayList<ProductListModelClass> tempList = smc.getClasses();
                ProductListModelClass plmc = tempList.get(position);
                int temp_postion = 0;
                ShoppingCartModelClass scmc = new ShoppingCartModelClass();
                for (int i = 0; i < mShoppingCart.size(); i++) {
                    if (mShoppingCart.get(i).getProd_id().equalsIgnoreCase(tempList.get(position).getId())) {
                        scmc = mShoppingCart.get(i);
                        temp_postion = i;
                        break;
                    }
                }
                // Unlike the deal handler, there is no early return when the lookup found nothing.
                String cart_id = scmc.getId();
                int prod_qty = 0;
                if (shared.getPROD_MIN_MAX_REGULAR().equalsIgnoreCase("0")) {
                    if (Integer.parseInt(scmc.getMin_qty()) != 0) {
                        prod_qty = Integer.parseInt(scmc.getQty()) + Integer.parseInt(scmc.getMin_qty());
                    } else {
                        prod_qty = Integer.parseInt(scmc.getQty()) + 1;
                    }
                } else {
                    prod_qty = Integer.parseInt(scmc.getQty()) + 1;
                }
                boolean check1 = Integer.parseInt(scmc.getMin_qty()) == 0 && Integer.parseInt(scmc.getMax_qty()) != 0;
                boolean check2 = Integer.parseInt(scmc.getMin_qty()) == 0 && Integer.parseInt(scmc.getMax_qty()) == 0;
                boolean check3 = Integer.parseInt(scmc.getMin_qty()) <= prod_qty && Integer.parseInt(scmc.getMax_qty()) >= prod_qty;
                if (check1 || check2 || check3) {
                    if (plmc.getAttrOnOff().equalsIgnoreCase("1")) {
                        plmc.getProductListAttributesClasses().get(plmc.getLocalSeclected()).setQtyOldValue(String.valueOf(prod_qty));
                    }
                    scmc.setQty(String.valueOf(prod_qty));
                }
                BigDecimal total_price = new BigDecimal(scmc.getPrice()).multiply(new BigDecimal(scmc.getQty())).setScale(2, BigDecimal.ROUND_HALF_UP);
                scmc.setTotal_price(total_price.toString());
                // Stores the same element back, so the list and scmc refer to one row.
                mShoppingCart.set(temp_postion, scmc);
                UpdateCart(cart_id, temp_postion, scmc);
                plmc.setQtyOldValue(scmc.getQty());
                tempList.set(position, plmc);
                smc.setClasses(tempList);
                homeProductAdapter.notifyDataSetChanged();
                homeProductAdapter.setClickListener(this);

            } else if (view.getId() == R.id.cart_minus_img) {
                // Section minus mirrors deal minus: reset the card when the product is not in the
                // cart, remove the row at quantity 1, otherwise step down within limits.
                SectionModelClass smc = arrayList.get(home_position);
                ArrayList<ProductListModelClass> tempList = smc.getClasses();
                ProductListModelClass plmc = tempList.get(position);
                int temp_postion = 0;
                ShoppingCartModelClass scmc = new ShoppingCartModelClass();
                for (int i = 0; i < mShoppingCart.size(); i++) {
                    if (mShoppingCart.get(i).getProd_id().equalsIgnoreCase(tempList.get(position).getId())) {
                        scmc = mShoppingCart.get(i);
                        temp_postion = i;
                        break;
                    }
                }
                String cart_id = scmc.getId();
                // When no cart row matched, the card returns to the add state and nothing is sent.
                if (scmc.getId() == null) {
                    plmc.setQtyOnOff("0");
                    tempList.set(position, plmc);
                    smc.setClasses(tempList);
                    homeProductAdapter.notifyDataSetChanged();
                    homeProductAdapter.setClickListener(this);
                    return;
                }
                // The card is reset right after the removal is queued, before the server confirms
                // it.
                if (Integer.parseInt(scmc.getQty()) - 1 == 0) {
                    removeCartItem(cart_id, temp_postion, scmc);
                    plmc.setQtyOnOff("0");
                    tempList.set(position, plmc);
                    smc.setClasses(tempList);
                    homeProductAdapter.notifyDataSetChanged();
                    homeProductAdapter.setClickListener(this);
                    return;
                }
                // For example, quantity 6 with min 2 and the regular switch at "0" becomes 4.
                int prod_qty = 0;
                if (shared.getPROD_MIN_MAX_REGULAR().equalsIgnoreCase("0")) {
                    if (Integer.parseInt(scmc.getMin_qty()) != 0) {
                        prod_qty = Integer.parseInt(scmc.getQty()) - Integer.parseInt(scmc.getMin_qty());
                    } else {
                        prod_qty = Integer.parseInt(scmc.getQty()) - 1;
                    }
                } else {
                    prod_qty = Integer.parseInt(scmc.getQty()) - 1;
                }
                boolean check1 = Integer.parseInt(scmc.getMin_qty()) == 0 && Integer.parseInt(scmc.getMax_qty()) != 0;
                boolean check2 = Integer.parseInt(scmc.getMin_qty()) == 0 && Integer.parseInt(scmc.getMax_qty()) == 0;
                boolean check3 = Integer.parseInt(scmc.getMin_qty()) <= prod_qty && Integer.parseInt(scmc.getMax_qty()) >= prod_qty;
                // A refused step leaves the quantity as it was, and the update still sends it.
                if (prod_qty >= 1 && (check1 || check2 || check3)) {
                    if (plmc.getAttrOnOff().equalsIgnoreCase("1")) {
                        tempList.get(position).getProductListAttributesClasses().get(plmc.getLocalSeclected()).setQtyOldValue(String.valueOf(prod_qty));
                    }
                    scmc.setQty(String.valueOf(prod_qty));
                }
                BigDecimal total_price = new BigDecimal(scmc.getPrice()).multiply(new BigDecimal(scmc.getQty())).setScale(2, BigDecimal.ROUND_HALF_UP);
                scmc.setTotal_price(total_price.toString());

                // The server receives the row after the local change.
                UpdateCart(cart_id, temp_postion, scmc);
                plmc.setQtyOldValue(scmc.getQty());
                tempList.set(position, plmc);
                smc.setClasses(tempList);
                homeProductAdapter.notifyDataSetChanged();
                homeProductAdapter.setClickListener(this);

            } else {
                // Other views in a section card open the product details for that product id.
                ProductListModelClass plmc = arrayList.get(home_position).getClasses().get(position);
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("prod_id", plmc.getId());
                dashboardActivity.startActivity(intent);
            }
        }
    }

    /**
     * Checks and adds a card's product: a product with variants sends the selected variant's
     * prices, names and quantity, a plain product its own prices and quantity.
     */
    private void checkAddCard(ProductListModelClass plmc) {
        if (plmc.getAttrOnOff().equalsIgnoreCase("1")) {
            String program_price = plmc.getProductListAttributesClasses().get(plmc.getLocalSeclected()).getPrice();
            String program_sprice = plmc.getProductListAttributesClasses().get(plmc.getLocalSeclected()).getSprice();
            String prod_att_main_name = plmc.getProductListAttributesClasses().get(plmc.getLocalSeclected()).getMainName();
            String prod_att_name = plmc.getProductListAttributesClasses().get(plmc.getLocalSeclected()).getName();
            String var_prod_qty = plmc.getProductListAttributesClasses().get(plmc.getLocalSeclected()).getQtyOldValue();
            // A variant's starting quantity comes from min_qty and can be "0", so at least 1 is
            // sent.
            if (var_prod_qty.equalsIgnoreCase("0"))
                var_prod_qty = "1";
            CheckAddCartApi(plmc.getId(), program_price, program_sprice, prod_att_main_name, prod_att_name, var_prod_qty);

        } else {
            String program_price = plmc.getPrice();
            String program_sprice = plmc.getSprice();
            String var_prod_qty = plmc.getQtyOldValue();
            CheckAddCartApi(plmc.getId(), program_price, program_sprice, "", "", var_prod_qty);

        }
    }

    /**
     * Handles taps from the single-category grid, where position indexes mProductList. Plus and
     * minus here step by exactly 1 without min/max checks, and minus never removes a row.
     */
    @Override
    public void itemClicked(View view, int position) {
        // Taps from the grid list read the variant at the selected index when the product has
        // variants, and the product's own price and quantity otherwise.
        ProductListModelClass plmc = mProductList.get(position);
        // Add marks the card as in the cart as soon as the request is queued.
        if (view.getId() == R.id.btnAdd) {
            checkAddCard(plmc);
            plmc.setQtyOnOff("1");
            mProductList.set(position, plmc);
            productListAdapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.cart_plus_img) {
            // The cart row is found by the tapped product's id. When found, scmc is the list's own
            // element.
            int temp_postion = 0;
            ShoppingCartModelClass scmc = new ShoppingCartModelClass();
            for (int i = 0; i < mShoppingCart.size(); i++) {
                if (mShoppingCart.get(i).getProd_id().equalsIgnoreCase(mProductList.get(position).getId())) {
                    scmc = mShoppingCart.get(i);
                    temp_postion = i;
                    break;
                }
            }
            String cart_id = scmc.getId();
            int prod_qty = 0;
            // A plain increment: quantity 3 becomes 4 whatever the limits are.
            prod_qty = Integer.parseInt(scmc.getQty()) + 1;
            scmc.setQty(String.valueOf(prod_qty));
            BigDecimal total_price = new BigDecimal(scmc.getPrice()).multiply(new BigDecimal(scmc.getQty())).setScale(2, BigDecimal.ROUND_HALF_UP);
            scmc.setTotal_price(total_price.toString());

            // Stores the same element back before UpdateCart sends it.
            mShoppingCart.set(temp_postion, scmc);
            UpdateCart(cart_id, temp_postion, scmc);
            plmc.setQtyOldValue(scmc.getQty());
            mProductList.set(position, plmc);
            productListAdapter.notifyDataSetChanged();

        } else if (view.getId() == R.id.cart_minus_img) {
            int temp_postion = 0;
            ShoppingCartModelClass scmc = new ShoppingCartModelClass();
            for (int i = 0; i < mShoppingCart.size(); i++) {
                if (mShoppingCart.get(i).getProd_id().equalsIgnoreCase(mProductList.get(position).getId())) {
                    scmc = mShoppingCart.get(i);
                    temp_postion = i;
                    break;
                }
            }
            // The cart id of the matched row is sent with the update.
            String cart_id = scmc.getId();
            int prod_qty = 0;

            // At quantity 1 the tap is ignored; the grid has no remove-from-cart step.
            if (Integer.parseInt(scmc.getQty()) - 1 == 0) {
                return;
            }

            // Quantity 4 becomes 3, with no minimum check.
            prod_qty = Integer.parseInt(scmc.getQty()) - 1;
            scmc.setQty(String.valueOf(prod_qty));
            BigDecimal total_price = new BigDecimal(scmc.getPrice()).multiply(new BigDecimal(scmc.getQty())).setScale(2, BigDecimal.ROUND_HALF_UP);
            scmc.setTotal_price(total_price.toString());

            UpdateCart(cart_id, temp_postion, scmc);
            plmc.setQtyOldValue(scmc.getQty());
            mProductList.set(position, plmc);
            productListAdapter.notifyDataSetChanged();
        } else {
            // Other views open the product details using the fragment's own startActivity.
            Intent intent = new Intent(mContext, ProductDetailActivity.class);
            intent.putExtra("prod_id", plmc.getId());
            startActivity(intent);
        }
    }


    /**
     * Deletes one cart row on the server. On success 1 it stores the new count and total, drops
     * the given row object from mShoppingCart, and asks the activity to rebuild its options menu.
     * Errors and other success values change nothing locally.
     */
    void removeCartItem(final String cart_id, final int cart_postion, final ShoppingCartModelClass tempModelClass) {
        final StringRequest stringRequest =
                new StringRequest(Request.Method.POST, "https://api.shop.example/mobilev2/app_delete_cart.php",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                VolleyLog.d("Card", "BannerCard: " + response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // A success value other than 1 keeps the row in mShoppingCart,
                                    // even though the card was already reset.
                                    if (jsonObject.getInt("success") == 1) {
                                        int count = jsonObject.getInt("count");
                                        // An empty cart also clears the cart-add login flag and
                                        // writes "0" as the count; the count is then written again
                                        // below.
                                        if (count == 0) {
                                            shared.setCartAddLogin(false);
                                            shared.setCartTotalValue("0");
                                        }
                                        // The new total is rounded half-up to two decimals before
                                        // storing.
                                        BigDecimal bd_sum = new BigDecimal(jsonObject.getString("total")).setScale(2, BigDecimal.ROUND_HALF_UP);
                                        shared.setTotalPrice("" + bd_sum);

                                        // The server's count replaces the local one.
                                        shared.setCartTotalValue(String.valueOf(count));
                                        // The tapped row itself is removed, so earlier removals do
                                        // not shift it.
                                        mShoppingCart.remove(tempModelClass);
                                        // Makes the host activity recreate its options menu, so
                                        // menu items built from Shared see the new values.
                                        dashboardActivity.invalidateOptionsMenu();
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
                            }
                        }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        // The row to delete is named by cart_id, alongside the token and user id.
                        Map<String, String> params = new HashMap<String, String>();

                        params.put("cart_id", cart_id);
                        params.put("token", shared.getToken());
                        if (shared.isLoggedIn()) {
                            params.put("user_id", shared.getUserID());
                        } else {
                            params.put("user_id", "0");
                        }
                        return params;
                    }
                };
        stringRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * Sends the changed cart row to the server as a one-element JSON array. When the server
     * answers success 0, the row is stored again, the count is updated and the cart is reloaded.
     * This request uses the default retry policy.
     */
    private void UpdateCart(final String carid, final int cart_position, final ShoppingCartModelClass tempModelClass) {
        final StringRequest stringRequest =
                new StringRequest(Request.Method.POST, "https://api.shop.example/mobilev2/app_update_cart.php",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                VolleyLog.d("Card", "BannerCard: " + response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // A missing success or data key throws, and nothing below
                                    // runs.
                                    int success = jsonObject.getInt("success");
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    // A success of 0 reloads the cart from the server so the local
                                    // rows match it again, and refreshes the count. Any other value
                                    // leaves the optimistic local change as it is.
                                    if (success == 0) {
                                        mShoppingCart.set(cart_position, tempModelClass);
                                        shared.setCartTotalValue(jsonObject.getString("count"));
                                        AppUpdateCart();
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
                            }
                        }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        // Logged-out users are sent as user_id "0", with the stored token.
                        Map<String, String> params = new HashMap<String, String>();
                        if (shared.isLoggedIn()) {
                            params.put("user_id", shared.getUserID());
                        } else {
                            params.put("user_id", "0");
                        }
                        params.put("token", shared.getToken());

                        // Gson serializes the whole row model, including nested strings such as
                        // the raw extra JSON, and wraps it in brackets as a single-item array.
                        String temp = "[" + new Gson().toJson(tempModelClass).toString() + "]";
                        // The nested extra string arrives quoted and escaped. Dropping every
                        // backslash and then turning "{" into {" and "}" into "} unquotes it:
                        // "extra":"{\"Weight\":\"1kg\"}" becomes "extra":{"Weight":"1kg"}.
                        // Backslashes inside other values are dropped too.
                        temp = temp.replace("\\", "")
                                .replaceAll("(\"\\{\")", "\\{\"")
                                .replaceAll("(\"\\}\")", "\"\\}");
                        params.put("cart_product", temp);

                        params.put("cart_id", carid);
                        // The log copy omits the token.
                        Map<String, String> logParams = new HashMap<String, String>(params);
                        logParams.remove("token");
                        Log.d("par", "" + logParams.toString());
                        return params;
                    }
                };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Asks the server whether this product can be added directly. Success 1 means the server
     * handled it: the returned count is stored and its message shown. Success 0 passes the same
     * arguments on to AddTocartApi. A JSON error or any other value does nothing.
     */
    void CheckAddCartApi(final String prod_id, final String prod_price, final String prod_sprice, final String main_name, final String att_name, final String prod_qty) {
        final StringRequest stringRequest =
                new StringRequest(Request.Method.POST, "https://api.shop.example/mobilev2/app_cart_check.php",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                VolleyLog.d("Card", "BannerCard: " + response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    int success = jsonObject.getInt("success");
                                    if (success == 1) {
                                        // The available_products array is required. Without it,
                                        // the count and message are skipped.
                                        jsonObject.getJSONArray("available_products");
                                        JSONObject data = jsonObject.getJSONObject("data");
                                        // The cart count comes from data.add.
                                        shared.setCartTotalValue(data.getString("add"));
                                        String msg = data.getString("msg");
                                        MessageBox.getmessage(mContext, "Product Details", msg);
                                    } else if (success == 0) {
                                        // The second step reuses the same product, price, variant
                                        // and quantity values.
                                        AddTocartApi(prod_id, prod_price, prod_sprice, main_name, att_name, prod_qty);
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
                        // Builds a one-row cart payload from the arguments rather than from an
                        // existing cart row.
                        ShoppingCartModelClass scmc = new ShoppingCartModelClass();
                        scmc.setProd_id(prod_id);
                        scmc.setQty(prod_qty);
                        // The sale price is sent unless it is the string "1", in which case the
                        // regular price is sent. Sale price "8.00" sends 8.00; sale price "1" with
                        // price "10.00" sends 10.00.
                        scmc.setPrice(prod_sprice);
                        if (prod_sprice.equalsIgnoreCase("1")) {
                            scmc.setPrice(prod_price);
                        }
                        try {
                            // A variant adds extra as a one-key JSON object, for example
                            // {"Weight":"1kg"}. An empty main name leaves extra unset.
                            if (!main_name.isEmpty()) {
                                JSONObject json = new JSONObject();
                                json.put(main_name, att_name);
                                scmc.setExtra(json.toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The raw Gson string, before unquoting, is saved in Shared as the last
                        // cart product.
                        String cart_product = "[" + new Gson().toJson(scmc).toString() + "]";
                        shared.setCartProduct(cart_product);
                        // Same unquoting of the nested extra string as in UpdateCart.
                        cart_product = cart_product.replace("\\", "")
                                .replaceAll("(\"\\{\")", "\\{\"")
                                .replaceAll("(\"\\}\")", "\"\\}");
                        params.put("cart_product", cart_product);
                        return params;
                    }
                };
        // Uses the shared 100-second retry policy.
        stringRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Adds the product to the server cart with the same payload rules as CheckAddCartApi. Once
     * data.msg parses, it sets the cart-add flag, stores the count, refreshes the activity menu
     * and reloads the cart, whatever the success value.
     */
    void AddTocartApi(final String prod_id, final String prod_price, final String prod_sprice, final String main_name, final String att_name, final String prod_qty) {
        final StringRequest stringRequest =
                new StringRequest(Request.Method.POST, "https://api.shop.example/mobilev2/app_add_cart.php",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                VolleyLog.d("Card", "BannerCard: " + response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // The success value is read but does not decide the steps
                                    // below.
                                    int success = jsonObject.getInt("success");
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    String msg = data.getString("msg");

                                    // Reached only when both data and msg are present; a missing
                                    // key skips every update below.
                                    shared.setCartAddLogin(true);
                                    shared.setCartTotalValue(jsonObject.getString("count"));
                                    dashboardActivity.invalidateOptionsMenu();
                                    // Reloads mShoppingCart so later plus and minus taps find the
                                    // new row and its cart id.
                                    AppUpdateCart();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        },
                        new Response.ErrorListener() {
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
                        // Same payload as CheckAddCartApi: sale price unless it is "1", and extra
                        // only for variants.
                        ShoppingCartModelClass scmc = new ShoppingCartModelClass();
                        scmc.setProd_id(prod_id);
                        scmc.setQty(prod_qty);
                        // The price passed in as sale price is used first.
                        scmc.setPrice(prod_sprice);
                        if (prod_sprice.equalsIgnoreCase("1")) {
                            scmc.setPrice(prod_price);
                        }
                        try {
                            if (!main_name.isEmpty()) {
                                JSONObject json = new JSONObject();
                                json.put(main_name, att_name);
                                scmc.setExtra(json.toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String cart_product = "[" + new Gson().toJson(scmc).toString() + "]";
                        shared.setCartProduct(cart_product);
                        cart_product = cart_product.replace("\\", "")
                                .replaceAll("(\"\\{\")", "\\{\"")
                                .replaceAll("(\"\\}\")", "\"\\}");
                        params.put("cart_product", cart_product);

                        Map<String, String> logParams = new HashMap<String, String>(params);
                        logParams.remove("token");
                        Log.d("par", "" + logParams.toString());
                        return params;
                    }
                };
        // No retry policy is set, so the request's default applies.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Reloads the cart the same way as AppShoppingCart, but does not call HomeProduct. Only
     * mShoppingCart and the Shared totals and count change, and no list is redrawn here.
     */
    void AppUpdateCart() {
        final StringRequest stringRequest =
                new StringRequest(Request.Method.POST, "https://api.shop.example/mobilev2/app_my_cart.php",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                VolleyLog.d("Card", "BannerCard: " + response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // Missing success, count, total or ship_charge throws, and
                                    // nothing is stored.
                                    int success = jsonObject.getInt("success");
                                    int count = jsonObject.getInt("count");
                                    BigDecimal bd_sum = new BigDecimal(jsonObject.getString("total")).setScale(2, BigDecimal.ROUND_HALF_UP);
                                    BigDecimal bd_ShipCharges = new BigDecimal(jsonObject.getString("ship_charge")).setScale(2, BigDecimal.ROUND_HALF_UP);
                                    JSONArray array = null;
                                    shared.setTotalShippingPrice("" + bd_ShipCharges);
                                    shared.setTotalPrice("" + bd_sum);
                                    // The count is stored in both branches, and the totals above
                                    // are stored before this check.
                                    if (success == 1) {
                                        shared.setCartTotalValue(String.valueOf(count));
                                        array = jsonObject.getJSONArray("data");
                                        shared.putString("cartParsePlaceOrder", array.toString());
                                        // An empty data array with success 1 leaves mShoppingCart
                                        // holding its earlier rows.
                                        if (array.length() > 0) {
                                            // Rows are rebuilt in server order, so cached cart
                                            // positions from before this reload may point to other
                                            // rows.
                                            mShoppingCart.clear();
                                            for (int a = 0; a < array.length(); a++) {
                                                JSONObject json_data = array.getJSONObject(a);
                                                ShoppingCartModelClass scmc = new ShoppingCartModelClass();
                                                scmc.setId(json_data.getString("id"));
                                                scmc.setName(json_data.getString("name"));
                                                scmc.setProd_id(json_data.getString("prod_id"));
                                                scmc.setQty(json_data.getString("qty"));
                                                scmc.setPrice(json_data.getString("price"));
                                                scmc.setTotal_price(json_data.getString("total_price"));
                                                JSONObject jo_cart_product = json_data.getJSONObject("cart_product");

                                                JSONArray attr_array = jo_cart_product.getJSONArray("extra");
                                                ArrayList<ExtraModelClass> listExtra = new ArrayList<>();
                                                for (int b = 0; b < attr_array.length(); b++) {
                                                    JSONObject attr_jo = attr_array.getJSONObject(b);
                                                    ExtraModelClass emc = new ExtraModelClass();
                                                    emc.setMain(attr_jo.getString("main"));
                                                    emc.setSub(attr_jo.getString("sub"));
                                                    listExtra.add(emc);
                                                }
                                                scmc.setListExtra(listExtra);
                                                scmc.setExtra(json_data.getString("extra"));
                                                scmc.setImage(json_data.getString("image"));
                                                scmc.setMin_qty(jo_cart_product.getString("min_qty"));
                                                scmc.setMax_qty(jo_cart_product.getString("max_qty"));
                                                int min_qty = Integer.parseInt(jo_cart_product.getString("min_qty"));
                                                mShoppingCart.add(scmc);
                                            }
                                        }
                                    } else {
                                        // With success other than 1 only the count is updated, and
                                        // the rows stay.
                                        shared.setCartTotalValue(String.valueOf(count));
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
                            }
                        }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("token", shared.getToken());
                        if (shared.isLoggedIn()) {
                            params.put("user_id", shared.getUserID());
                        } else {
                            params.put("user_id", "0");
                        }
                        return params;
                    }

                };
        stringRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Keeps the host as the static dashboardActivity only when it is a DashboardActivity; another
     * host leaves the field as it was.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Detail screens and the menu refreshes go through this reference.
        if (context instanceof DashboardActivity) {
            dashboardActivity = (DashboardActivity) context;
        }
    }

    /**
     * Stops the banner timer and detaches the deal adapter when the view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops future ticks. A tick already posted to the handler may still run once.
        if (bannerTimer != null) {
            bannerTimer.cancel();
        }
        // Recycles the deal rows, which cancels their countdowns.
        rec_del_of_the_day.setAdapter(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * An empty home_position means the selection came from the grid list and a negative one the
     * deal list, where "-1" is the first deal and "-2" the second.
     * Otherwise it gives the index of the section, and prodcut_position gives the index of the
     * product within it. Both are decimal strings.
     */
    public void onDataPassB(String data, String price, String sprice, int position, String prodcut_position, String home_position) {
        // Grid selections change only the selected variant index and redraw the grid.
        if (home_position.equalsIgnoreCase("")) {
            mProductList.get(Integer.parseInt(prodcut_position)).setLocalSeclected(position);
            productListAdapter.notifyDataSetChanged();
        } else if (home_position.startsWith("-")) {
            // "-2" parses to -2, and -1 - (-2) is 1, the second deal.
            arrayDealList.get(-1 - Integer.parseInt(home_position)).getClasses().get(Integer.parseInt(prodcut_position)).setLocalSeclected(position);
            dealOfTheDayAdapter.notifyDataSetChanged();
        } else {
            // The data, price and sprice arguments are only logged; the selection itself is just
            // the variant index.
            Log.d("LOG", data + " " + price + " " + sprice + " " + position + "_" + prodcut_position + "_" + home_position + data);

            SectionModelClass smc = arrayList.get(Integer.parseInt(home_position));
            ArrayList<ProductListModelClass> tempList = smc.getClasses();
            // The selected index is stored on the product, so later add, plus and minus taps read
            // that variant.
            ProductListModelClass plmc = tempList.get(Integer.parseInt(prodcut_position));
            plmc.setLocalSeclected(position);
            tempList.set(Integer.parseInt(prodcut_position), plmc);
            smc.setClasses(tempList);
            homeProductAdapter.notifyDataSetChanged();
            homeProductAdapter.setClickListener(this);
        }
    }

    /*For Quick Order web_logo */
    private void selectImage(final String image_for) {

        // Choices are matched by their label text, so changing a label means changing the
        // comparisons below too.
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};

        // The dialog is built on mContext, the host activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // A camera start failure from file creation shows a toast instead of the dialog's
                // result.
                if (options[item].equals("Take Photo")) {
                    try {
                        dispatchTakePictureIntent(image_for);
                    } catch (IOException e) {
                        Toast.makeText(mContext, "Camera have an issue", Toast.LENGTH_LONG).show();
                    }
                } else if (options[item].equals("Choose from Gallery")) {
                    // Gallery picks go through the activity with request code 100 for "web_logo"
                    // and 101 for "app_logo", so results arrive at the activity rather than this
                    // fragment.
                    if (image_for.equalsIgnoreCase("web_logo")) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        ((Activity) mContext).startActivityForResult(intent, 100);
                    } else if (image_for.equalsIgnoreCase("app_logo")) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        ((Activity) mContext).startActivityForResult(intent, 101);
                    }
                } else if (options[item].equals("Cancel")) {
                    // Cancel only closes the dialog.
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Starts the camera with a new file as the output target. Nothing happens when no camera app
     * resolves the intent. A file-creation failure is rethrown to the caller.
     */
    private void dispatchTakePictureIntent(String image_for) throws IOException {
        // An image-capture intent with EXTRA_OUTPUT makes the camera app write the full image to
        // the given URI.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(mContext.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                // The IOException is printed and rethrown so selectImage can show its toast.
                photoFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
                // Error occurred while creating the File
                throw ex;
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The URI handed to the camera app, built below according to the Android version.
                Uri photoURI;
                // Below API 24 a plain file URI is passed. From API 24 on, the file is shared
                // through the "com.rentevel.provider" FileProvider authority, which must match the
                // one declared in the manifest.
                if (Build.VERSION.SDK_INT < 24) {
                    photoURI = Uri.fromFile(photoFile);
                } else {
                    photoURI = FileProvider.getUriForFile(mContext,
                            "com.rentevel.provider",
                            photoFile);
                }

                // The camera writes to the file that createImageFile just recorded in the
                // activity's photo path.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Only "web_logo" starts the camera, with request code 99, on the activity. Other
                // targets create the file but start nothing.
                if (image_for.equalsIgnoreCase("web_logo")) {
                    ((Activity) mContext).startActivityForResult(takePictureIntent, 99);
                }
            }
        }
    }

    /**
     * Creates an empty, uniquely named .jpg in the public Pictures directory and records its path
     * on the activity.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The name is "JPEG_" plus the local time in yyyyMMdd_HHmmss form plus "_". createTempFile
        // then adds its own unique part and ".jpg".
        String imageFileName = "JPEG_" + timeStamp + "_";
        // The shared public Pictures directory on external storage is the target folder.
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        // The result of mkdirs is ignored. If the directory cannot be created, createTempFile
        // fails and the error is thrown to the caller.
        storageDir.mkdirs();
        File image = null;
        try {
            // createTempFile creates the file, so a second call in the same second still gets a
            // distinct name.
            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }

        if (image != null) {
            // The path is stored with a "file:" prefix in the activity's static field.
            DashboardActivity.mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        }
        return image;
    }
}
