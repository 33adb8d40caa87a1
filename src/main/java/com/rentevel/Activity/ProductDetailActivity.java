/*
 * Shows one product's detail page and handles everything a shopper can do from it: price, stock,
 * images, attributes, extras, reviews, related items, video, wishlist, inquiry, sharing, a pincode
 * check, search, and adding to the cart or buying now. onCreate binds views and reads preference
 * flags, then AppShoppingCart loads the cart, and only that request's reply (success or error)
 * calls reference(), which wires the controls and starts AppProductDetail. The product reply fills
 * many static fields (prod_id, prices, quantity limits, image lists, extras) that later requests
 * read back, so cart actions depend on it having arrived. Adding to the cart goes CheckAddCartApi,
 * then AddTocartApi, then AppUpdateCart, and onResume rebuilds the page when the static prod_id
 * belongs to another product.
 */
package com.rentevel.Activity;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.rentevel.Adapter.ExtraProductAdapter;
import com.rentevel.Adapter.HomeProductAdapter;
import com.rentevel.Adapter.MainAttributeAdapter;
import com.rentevel.Adapter.ProductDetailImageBannerAdapter;
import com.rentevel.Adapter.QtyDiscountSelecterAdapter;
import com.rentevel.Adapter.RelatedProductListAdapter;
import com.rentevel.Adapter.ReviewAdapter;
import com.rentevel.Adapter.SearchListingNewAdapter;
import com.rentevel.Fragment.AttributeSpinnerFragment;
import com.rentevel.Pojo.AppCategoryModelClass;
import com.rentevel.Pojo.AtrributeModelClass;
import com.rentevel.Pojo.AttributeValueModelClass;
import com.rentevel.Pojo.ExtraModelClass;
import com.rentevel.Pojo.FilterGetCat;
import com.rentevel.Pojo.ProductExtraModelClass;
import com.rentevel.Pojo.ProductListAttributesClass;
import com.rentevel.Pojo.ProductListModelClass;
import com.rentevel.Pojo.ProductReviewModelClass;
import com.rentevel.Pojo.QtyDiscountClass;
import com.rentevel.Pojo.SectionModelClass;
import com.rentevel.Pojo.ShoppingCartModelClass;
import com.rentevel.R;
import com.rentevel.Utils.AppController;
import com.rentevel.Utils.BadgeDrawable;
import com.rentevel.Utils.Constant;
import com.rentevel.Utils.ItemClickListener;
import com.rentevel.Utils.MessageBox;
import com.rentevel.Utils.Shared;
import com.rentevel.Utils.VolleyMultipartRequest;
import com.rentevel.Utils.VolleySingleton;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product state lives in static fields so the static helpers price_setting and qtyMinMax can reach
 * it. The static TextView and EditText fields are looked up in reference() rather than bound by
 * ButterKnife. The class receives related-product taps through itemClicked and attribute picks for
 * related products through onDataPass.
 */
public class ProductDetailActivity extends AppCompatActivity implements ItemClickListener, AttributeSpinnerFragment.OnDataPass {

    /**
     * Category id from the intent; it is only read while walking the cached "catInq" list in
     * reference().
     */
    public static String cat_id = "";
    /**
     * Banner adapter over Imagelist, replaced whenever the image list changes;
     * setPageViewIndicator sizes the dot row from its page count.
     */
    public static ProductDetailImageBannerAdapter adapter;
    /**
     * Images currently shown in the banner, in display order. AppProductDetail, AppColorImage and
     * AppImages clear and refill it, callDiscount sends its first entry as the cart image, and
     * DownloadImage downloads every entry for sharing.
     */
    public static ArrayList<String> Imagelist = new ArrayList<String>();
    /**
     * Filled from the detail reply together with Imagelist, but AppColorImage and AppImages leave
     * it alone, so it keeps the product's own images after an attribute has switched the banner.
     */
    public static ArrayList<String> DefaultImagelist = new ArrayList<String>();
    /**
     * Reset to 0 in onCreate each time a product page opens.
     */
    public static int default_attributes = 0;
    /**
     * Replaced with the reply's "attribute_price" object for products whose type is neither "1"
     * nor "3".
     */
    public static JSONObject objAtribute_price_selection = new JSONObject();
    /**
     * Replaced with the reply's "attribute_image" object for the same products as
     * objAtribute_price_selection.
     */
    public static JSONObject objAtribute_image_selection = new JSONObject();
    /**
     * Both gate the add-to-cart, buy-now and WhatsApp order handlers. out_of_stock is initialised
     * to true, and this class clears it only when the reply reports a non-zero quantity for a type
     * "1" or "3" product, or when a product of another type has an attribute block that does not
     * succeed. have_attribute becomes true when the attribute block succeeds.
     */
    public static Boolean have_attribute = false, out_of_stock = true;

    /**
     * Stock quantity string copied from the detail reply's "qty".
     */
    public static String product_qty = "0";
    /**
     * prod_id comes from the intent and is compared again in onResume. final_s_price is the unit
     * price used for the WhatsApp total: the special price when one exists, otherwise the base
     * price, both scaled to 2 decimals. default_price and default_discount hold the raw "price"
     * and "sprice" strings.
     */
    public static String prod_id = "", final_s_price, default_price, default_discount;
    /**
     * Quantity entry. The plus and minus handlers parse it as an int, and every cart payload sends
     * its text as the main item's qty.
     */
    public static EditText cart_product_quantity_txt;
    /**
     * Serialized into the "extra" field of each cart item built here; this class only creates it
     * empty in onCreate.
     */
    public static JSONObject jsonObject;
    /**
     * Filled by price_setting. The cart requests read selling_price's text back, minus its "₹ "
     * prefix, as the price they send.
     */
    public static TextView selling_price, price, discount;
    public static TextView outOfStock;
    /**
     * Product ids for the cart check. AppProductDetail resets it to the main product id alone, so
     * index 0 is always the main product. CheckAddCartApi removes ids the server reports, and
     * extras go into a cart payload only while their id is still listed here.
     */
    public static List<String> extra_product_list = new ArrayList<String>();
    /**
     * Optional extra products parsed from the reply's "product_extra" array. The cart payloads
     * append the ones with stock above 0 that are still listed in extra_product_list.
     */
    public static ArrayList<ProductExtraModelClass> productExtraModelClasses = new ArrayList<ProductExtraModelClass>();
    /**
     * Related products shown in the horizontal list; itemClicked and onDataPass index into it by
     * adapter position.
     */
    public static ArrayList<ProductListModelClass> mRelatedProductList = new ArrayList<ProductListModelClass>();
    /**
     * Picked upload image and its display name. A non-empty name is what makes AddTocartApi attach
     * the bitmap as a file part; both are reset when an add-to-cart reply is parsed.
     */
    public static Uri imageUriWeb = Uri.parse("");
    public static String imageUriWebName = "";
    /**
     * One entry per attribute choice. The cart handlers refuse to go on while any entry is empty
     * and have_attribute is true. This class only creates it empty in onCreate.
     */
    public static ArrayList<String> default_selection;
    /**
     * Quantity limits kept as strings and parsed with Integer.parseInt wherever they are used; "0"
     * for both min and max means no limit. min_max_reg is the step the plus and minus buttons may
     * use, and PROD_MIN_MAX_ON caches the preference that switches the limits on.
     */
    public static String min_qty = "0", max_qty = "0", min_max_reg = "0", PROD_MIN_MAX_ON = "";
    /**
     * Copied from the intent extra of the same name.
     */
    public static String inquiry_button;
    /**
     * originalPrice is the displayed selling price set by price_setting. newPrice is copied from
     * it when the description is shared and printed in the shared text.
     */
    public static BigDecimal newPrice, originalPrice;
    /**
     * Holds the reply's "sprice" for the quantity discount system.
     */
    public static String qtyBaseDiscountPrice;
    /**
     * Quantity discount tiers parsed from "product_qty_discount"; setQtySelecter marks one of them
     * as selected.
     */
    public static ArrayList<QtyDiscountClass> qtyDiscountClassArrayList;
    /**
     * Weak reference so the static qtyMinMax can reach the live activity to call callDiscount
     * without keeping a destroyed page in memory; onResume refreshes it.
     */
    private static WeakReference<ProductDetailActivity> currentInstance;
    @BindView(R.id.imglogobook)
    ImageView imglogobook;
    @BindView(R.id.btnLayCatalog)
    LinearLayout btnLayCatalog;
    @BindView(R.id.btnCatalog)
    Button btnCatalog;
    @BindView(R.id.animationView)
    LottieAnimationView animationView;
    @BindView(R.id.add_wishlist_img)
    ImageView add_wishlist_img;
    @BindView(R.id.btnlastInquity)
    LinearLayout btnlastInquity;
    @BindView(R.id.btn_inq_new)
    ImageView btnInqNew;
    @BindView(R.id.cart_minus_img)
    ImageView cart_minus_img;
    @BindView(R.id.cart_plus_img)
    ImageView cart_plus_img;
    @BindView(R.id.cardVideoWebView)
    CardView cardVideoWebView;
    @BindView(R.id.txtRemainingTime)
    TextView txtRemainingTime;
    @BindView(R.id.stock_line)
    RelativeLayout stockLine;
    @BindView(R.id.btnInquiry)
    Button btnInquiry;
    @BindView(R.id.cardQtySelecter)
    CardView cardQtySelecter;
    @BindView(R.id.videoWebView)
    WebView videoWebView;
    @BindView(R.id.lnrAtrribute)
    LinearLayout lnrAtrribute;
    @BindView(R.id.listAttribute)
    RecyclerView listAttribute;
    /**
     * socketTimeout is in milliseconds (100 seconds) and feeds policy below; the two item counts
     * drive the toolbar badges.
     */
    int mCartItemCount = 0, mNotificationItemCount = 0, socketTimeout = 100000;
    /**
     * Static like the other price views so the static helpers can update them; looked up in
     * reference().
     */
    public static TextView txt_min_max, lbl_min_max, stock_number;
    public static LinearLayout lay_min_max;
    /**
     * Set by the buy-now button. AppUpdateCart and CheckAddCartApiForByNow only move on to the
     * cart or checkout screen while it is true.
     */
    private boolean isbyNow = false;
    private ImageView cancel;
    @BindView(R.id.linearlayoutmainviewpager)
    RelativeLayout linearlayoutmainviewpager;
    private Shared shared;
    /**
     * Raw "wishlist" value from the detail reply: 1 means the product is on the list, 0 means it
     * is not.
     */
    private int wishlist = 0;
    /**
     * True while the product is on the wishlist; a tap on the heart removes when true and adds
     * when false.
     */
    private boolean isAddOrRemoveWishList = false;
    private boolean isAddtocart = false;
    private Context mContext;
    private AlertDialog dialog;
    private ImageView[] dots;
    /**
     * dots and dotsCount are rebuilt by setPageViewIndicator and read by the page change listener;
     * incQty is scratch space for the plus and minus handlers.
     */
    private int dotsCount, incQty, cartcount = 0, notificationcount = 0;
    /**
     * Cart rows parsed from the my-cart reply by AppShoppingCart and AppUpdateCart.
     */
    private ArrayList<ShoppingCartModelClass> mShoppingCart;
    @BindView(R.id.listview_qty_selecter)
    RecyclerView listViewQtySelecter;
    @BindView(R.id.txt_discount_price)
    TextView txtDiscountPrice;
    @BindView(R.id.lay_discount_price)
    RelativeLayout layDiscountPrice;
    @BindView(R.id.viewPagerIndicator_product_detail)
    RelativeLayout viewPagerIndicator_product_detail;
    @BindView(R.id.viewPagerCountDots_product_detail)
    LinearLayout viewPagerCountDots_product_detail;
    @BindView(R.id.viewpager_product_detail)
    ViewPager viewpager_product_detail;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.spin_kit)
    SpinKitView spinKit;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.webViewSort)
    WebView webViewSort;
    @BindView(R.id.listviewproductlist)
    RecyclerView listviewproductlist;
    @BindView(R.id.listExtraProducts)
    RecyclerView listExtraProducts;
    @BindView(R.id.toolbarproductDetails)
    Toolbar toolbarproductDetails;
    @BindView(R.id.mainlayout)
    NestedScrollView mainlayout;
    @BindView(R.id.cart_plus_minus_layout)
    LinearLayout cartPlusMinusLayout;
    @BindView(R.id.tabDots)
    TabLayout tabDots;
    @BindView(R.id.lnr_qty_selecter)
    LinearLayout lnrQtySelecter;
    @BindView(R.id.lbl_qty_selecter)
    TextView lblQtySelecter;
    @BindView(R.id.reviews_list)
    RecyclerView reviewsList;
    @BindView(R.id.reviews)
    TextView reviews;
    @BindView(R.id.lnr_reviews)
    LinearLayout lnrReviews;
    @BindView(R.id.lbl_related_products)
    TextView lblRelatedProducts;
    @BindView(R.id.lnr_related_products)
    LinearLayout lnrRelatedProducts;
    @BindView(R.id.lnr_see_all)
    LinearLayout lnr_see_all;
    @BindView(R.id.longview)
    View longview;
    @BindView(R.id.lnr_long_desc)
    LinearLayout lnr_long_desc;
    @BindView(R.id.txtlongdesc)
    TextView txtlongdesc;
    @BindView(R.id.txtLongdsColor)
    TextView txtLongdsColor;
    @BindView(R.id.shorview)
    View shorview;
    @BindView(R.id.lnr_shor_desc)
    LinearLayout lnr_shor_desc;
    @BindView(R.id.txtShortDescription)
    TextView txtShortDescription;
    @BindView(R.id.txtShortDesColor)
    TextView txtShortDesColor;
    @BindView(R.id.txtproductname)
    TextView txtproductname;
    @BindView(R.id.block_reviews)
    RelativeLayout blockReviews;
    @BindView(R.id.block_related)
    RelativeLayout blockRelated;
    @BindView(R.id.block_details)
    RelativeLayout blockDetails;
    @BindView(R.id.share_link)
    ImageView shareLink;
    @BindView(R.id.share_share)
    AppCompatImageView shareShare;
    @BindView(R.id.wshatsapp_order)
    ImageView wshatsappOrder;
    @BindView(R.id.lastAddToCartButton)
    LinearLayout lastAddToCartButton;
    @BindView(R.id.lay_img_web_logo)
    LinearLayout layImgWebLogo;
    @BindView(R.id.img_web_logo)
    ImageView imgWebLogo;
    @BindView(R.id.txt_web_logo)
    TextView txtWebLogo;
    @BindView(R.id.lay_message)
    LinearLayout layMessage;
    @BindView(R.id.input_message)
    TextInputLayout inputMessage;
    @BindView(R.id.txtMessage)
    EditText txtMessage;
    @BindView(R.id.lay_store_checck)
    LinearLayout layStoreChecck;
    @BindView(R.id.input_pincode)
    TextInputLayout inputPincode;
    @BindView(R.id.edt_pincode)
    EditText edtPincode;
    @BindView(R.id.check_availability)
    TextView checkAvailability;
    @BindView(R.id.txt_store_check)
    TextView txtStoreCheck;
    @BindView(R.id.lay_vendor_name)
    RelativeLayout layVendorName;
    @BindView(R.id.lbl_vendor_name)
    TextView lblVendorName;
    @BindView(R.id.txt_vendor_name)
    TextView txtVendorName;
    private ExtraProductAdapter extraProductAdapter;
    private QtyDiscountSelecterAdapter qtyDiscountSelecterAdapter;
    private ArrayList<ProductReviewModelClass> productReviewModelClassArrayList = new ArrayList<ProductReviewModelClass>();
    private MainAttributeAdapter mainAttributeAdapter;
    /**
     * mlist collects one AtrributeModelClass per attribute from the detail reply and backs
     * MainAttributeAdapter.
     */
    private ArrayList<AtrributeModelClass> mlist, mlist1;
    private ReviewAdapter reviewAdapter;
    /**
     * When true, the toolbar logo opens DashboardActivity with a cleared task instead of going
     * back.
     */
    private boolean isFlagBackMaintain;
    private Button btnSubmit_New_User;
    @BindView(R.id.qty)
    TextView qty;
    private TextInputLayout input_name, input_mobile, input_email, input_message;
    private EditText edt_name, edt_mobileno, edt_emailforuser, edt_message;
    private AlertDialog.Builder builder;
    /**
     * Sent as "token" by the discount, cart check, add-to-cart and pincode requests.
     */
    private String device_ID;
    String strRemaining = "";
    private RelatedProductListAdapter relatedAdapter;
    /**
     * milliseconds is the epoch time at which the countdown ends, startTime the time it started,
     * and diff their difference, which becomes the timer length.
     */
    long milliseconds = 0, startTime = 0, diff = 0;
    CountDownTimer mCountDownTimer;
    /**
     * Text box inside the toolbar SearchView; set in onCreateOptionsMenu and given suggestion
     * adapters by the search requests.
     */
    SearchView.SearchAutoComplete searchAutoComplete = null;
    CharSequence searchValue = "";
    /**
     * Search suggestions in dropdown order. The suggestion click handler indexes it by position,
     * so it must match the adapter last handed to searchAutoComplete.
     */
    private ArrayList<ProductListModelClass> mProductList = new ArrayList<ProductListModelClass>();
    /**
     * 100 s timeout, one retry, backoff multiplier 1.0; used by the add-to-cart and search
     * requests.
     */
    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
    TextView textCartItemCount;
    TextView textNotificationItemCount;
    String attribute_price_key;
    /**
     * Bitmap of the picked upload image, resized and sent by AddTocartApi. imagename is the pick
     * time in milliseconds and prefixes the uploaded file name.
     */
    Bitmap bitmaWeb;
    Long imagename;
    VolleyMultipartRequest.DataPart dataPart;
    String catalog_pdf = "";
    String catalog_image = "";
    String product_name = "";
    String product_link = "";
    String vendor_name = "";
    String sdesc = "";
    /**
     * Target for the image share: 0 looks up the com.facebook.katana package, 1 uses com.whatsapp
     * and 3 uses com.whatsapp.w4b.
     */
    int share_button = 0;
    /**
     * Location filter for search: 1 sends the saved city, 2 the saved pincode, and 0 neither.
     */
    int pincode_city = 0;
    /**
     * Set when the add-to-cart button exists, so that the WhatsApp order button also runs the cart
     * check before opening the chat.
     */
    Boolean whats_app_add_cart = false;


    /**
     * Only part of the setup happens here. The rest waits in reference(), which AppShoppingCart
     * runs from its network reply, so controls are not wired until the cart request returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);

        // Must run before any @BindView field is touched; animationView is used a few lines below.
        ButterKnife.bind(ProductDetailActivity.this);


        mContext = ProductDetailActivity.this;
        shared = new Shared(mContext);
        // The "**" key path matches every layer of the animation, so the whole loader is tinted
        // with colorPrimary on each frame.
        animationView.addValueCallback(
                new KeyPath("**"),
                LottieProperty.COLOR_FILTER,
                new SimpleLottieValueCallback<ColorFilter>() {
                    @Override
                    public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
                        return new PorterDuffColorFilter(mContext.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                    }
                });
        // A preference value of "1" hides the pincode availability block; any other value shows
        // it.
        if (shared.getViewCheckAvaibility().equalsIgnoreCase("1")) {
            layStoreChecck.setVisibility(View.GONE);
        } else {
            layStoreChecck.setVisibility(View.VISIBLE);
        }
        // Cached for callDiscount, which uses it to decide whether the min/max label is shown.
        PROD_MIN_MAX_ON = shared.getPROD_MIN_MAX_ON();

        // Read by the logo click in reference() to choose between the dashboard and a plain back.
        isFlagBackMaintain = getIntent().getBooleanExtra("isFlagBackMaintain", false);
        jsonObject = new JSONObject();
        mlist = new ArrayList<>();
        mlist1 = new ArrayList<>();
        device_ID = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The token from Shared is what the cart, discount and pincode requests send as device_ID.
        device_ID = shared.getToken();

        setSupportActionBar(toolbarproductDetails);
        // Static, so it is still set when onResume compares it with the intent of this or a later
        // page.
        prod_id = getIntent().getStringExtra("prod_id");
        // Static per-product state is reset here because it outlives this page and would otherwise
        // carry over from the previous product.
        default_attributes = 0;
        DefaultImagelist = new ArrayList<>();
        default_selection = new ArrayList<>();
        // The WhatsApp order button is only made visible when the preference is "1".
        if (shared.getOrderOnWhatsapp().equalsIgnoreCase("1")) {
            wshatsappOrder.setVisibility(View.VISIBLE);
        }

        // City filtering wins when both preferences are "1". Example: cityWise "1" and pincodeWise
        // "1" give pincode_city 1; only pincodeWise "1" gives 2; neither leaves 0.
        if (shared.getPincodeWise().equalsIgnoreCase("1") || shared.getCityWise().equalsIgnoreCase("1")) {
            if (shared.getCityWise().equalsIgnoreCase("1")) {
                pincode_city = 1;

            } else {
                pincode_city = 2;

            }

        }


        mShoppingCart = new ArrayList<>();
        // The cart request's reply calls reference(), which in turn starts the product request, so
        // the page loads in that order.
        AppShoppingCart();


    }


    /**
     * Second half of setup, run from AppShoppingCart's reply: looks up the static views, starts
     * the sale countdown, wires the description tabs and buttons, starts AppProductDetail, and
     * prepares the video WebView and the quantity tier list.
     */
    void reference() {
        // Static views are found by id here because ButterKnife only binds instance fields.
        cart_product_quantity_txt = findViewById(R.id.cart_product_quantity_txt);
        selling_price = findViewById(R.id.selling_price);
        price = findViewById(R.id.price);
        discount = findViewById(R.id.discount);
        lay_min_max = findViewById(R.id.lay_min_max);
        lbl_min_max = findViewById(R.id.lbl_min_max);
        txt_min_max = findViewById(R.id.txt_min_max);
        stock_number = findViewById(R.id.stock_number);
        outOfStock = findViewById(R.id.out_of_stock);
        // With stock management off ("0") the stock row stays hidden for every product.
        if (shared.getManageStock().equalsIgnoreCase("0")) {

            stockLine.setVisibility(View.GONE);
        }

        try {
            // The countdown only appears when the intent carries both dates, non-null and
            // non-empty; otherwise the label is hidden.
            if (getIntent().getStringExtra("end_date") != null && !getIntent().getStringExtra("end_date").isEmpty() && getIntent().getStringExtra("start_date") != null && !getIntent().getStringExtra("start_date").isEmpty()) {
                // Both dates are parsed as yyyy-MM-dd. A badly formed date throws ParseException,
                // which the outer catch only logs, leaving the label as the layout set it.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");


                Date endDate = (Date) sdf.parse(getIntent().getStringExtra("end_date"));

                Date startDate = (Date) sdf.parse(getIntent().getStringExtra("start_date"));


                // Each date parses to midnight at the start of that day, so the label hides once
                // the current time passes midnight of the end day, or while it is still before
                // midnight of the start day.
                if (new Date().after(endDate) || new Date().before(startDate)) {

                    txtRemainingTime.setVisibility(View.GONE);
                } else {
                    txtRemainingTime.setVisibility(View.VISIBLE);

                    getIntent().getStringExtra("start_date");
                    String EndTime = getIntent().getStringExtra("end_date");
                    // Strict parsing: with lenient off, an out-of-range field such as month 13
                    // throws instead of rolling over.
                    SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy, HH:mm:ss");
                    format.setLenient(false);
                    // The yyyy-MM-dd end date is split on '-' and reordered into dd.MM.yyyy, with
                    // a midnight time added, so it fits the format above.
                    String[] s = EndTime.split("-");
                    String new_date = s[2] + "." + s[1] + "." + s[0];
                    new_date = new_date + ", 00:00:00";
                    try {
                        // Epoch milliseconds of midnight at the start of the end day, read in the
                        // device's default time zone because format has no zone set.
                        milliseconds = format.parse(new_date).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+5:30"));
                    Date currentLocalTime = calendar.getTime();
                    DateFormat date = new SimpleDateFormat("HH:mm a");
                    date.setTimeZone(TimeZone.getTimeZone("GMT+5:30"));
                    date.format(currentLocalTime);
                    // diff below is the time left until that midnight and becomes the timer
                    // length.
                    startTime = System.currentTimeMillis();


                    diff = milliseconds - startTime;

                    // Ticks every 1000 ms; onDestroy cancels it so ticks stop writing to a
                    // finished page.
                    mCountDownTimer = new CountDownTimer(diff, 1000) {
                        public void onTick(long millisUntilFinished) {
                            strRemaining = "";
                            // Worked example: 90,061,000 ms left gives 90,061 s, which is 1 day
                            // (86,400 s), 1 hour, 1 minute and 1 second, shown as "1Day 1:1:1".
                            // The parts are not zero-padded.
                            Long secondsRemaining = millisUntilFinished / 1000;

                            String daysLeft = String.format("%d", secondsRemaining / 86400);
                            // Only counts above 1 get the plural label, so 0 and 1 both read
                            // "Day".
                            if (Integer.parseInt(daysLeft) > 1) {
                                strRemaining = strRemaining + daysLeft + "Days ";
                            } else {
                                strRemaining = strRemaining + daysLeft + "Day ";
                            }
                            // Hours come from the remainder after whole days, minutes from the
                            // remainder after whole hours, and seconds from the remainder after
                            // whole minutes.
                            String hoursLeft = String.format("%d", (secondsRemaining % 86400) / 3600);

                            String minutesLeft = String.format("%d", ((secondsRemaining % 86400) % 3600) / 60);

                            String secondsLeft = String.format("%d", ((secondsRemaining % 86400) % 3600) % 60);
                            strRemaining = strRemaining + hoursLeft + ":" + minutesLeft + ":" + secondsLeft;
                            txtRemainingTime.setText(strRemaining);
                        }

                        public void onFinish() {

                        }
                    }.start();

                }


            } else {
                txtRemainingTime.setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The short description is the default view; the two tab handlers below swap which WebView
        // and underline are visible.
        webViewSort.setVisibility(View.VISIBLE);
        shorview.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        longview.setVisibility(View.GONE);

        // Short tab: shows the short description and its underline and hides the long pair.
        lnr_shor_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shorview.setVisibility(View.VISIBLE);
                webViewSort.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                longview.setVisibility(View.GONE);
            }
        });
        // Long tab: the reverse of the short tab.
        lnr_long_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webViewSort.setVisibility(View.GONE);
                shorview.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                longview.setVisibility(View.VISIBLE);
            }
        });


        // The logo either returns to the dashboard with a cleared task or acts as back, depending
        // on isFlagBackMaintain.
        imglogobook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFlagBackMaintain) {
                    Intent intent = new Intent(ProductDetailActivity.this, DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    onBackPressed();
                }

            }
        });

        // Logged-out users only get a message; for logged-in users the current wishlist state
        // picks remove or add.
        add_wishlist_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shared.isLoggedIn()) {
                    if (isAddOrRemoveWishList) {
                        RemoveWishList();
                    } else {
                        AppWishList(prod_id);
                    }
                } else {
                    MessageBox.getmessage(mContext, "Product Details", "Please login to add product in wishlist..");

                }
            }
        });

        btnInquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductInquiry();

            }
        });


        // Plus: the step is min_max_reg when PROD_MIN_MAX_REGULAR is "0" and the field is not 0,
        // otherwise 1. The new value is kept only if min_qty is 0 (the first two clauses together)
        // or it lies within min_qty..max_qty. Example with that preference at "0", min 5, max 20
        // and step 5: 15 becomes 20, but 20 would become 25, so the field stays 20.
        cart_plus_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                incQty = Integer.parseInt(cart_product_quantity_txt.getText().toString());
                if (shared.getPROD_MIN_MAX_REGULAR().equalsIgnoreCase("0")) {
                    if (incQty != 0) {

                        incQty = incQty + Integer.parseInt(min_max_reg);
                    } else {
                        incQty++;
                    }
                } else {
                    incQty++;
                }
                if ((Integer.parseInt(min_qty) == 0 && Integer.parseInt(max_qty) != 0)
                        || (Integer.parseInt(min_qty) == 0 && Integer.parseInt(max_qty) == 0)
                        || (Integer.parseInt(min_qty) <= incQty && Integer.parseInt(max_qty) >= incQty)) {
                    cart_product_quantity_txt.setText(String.valueOf(incQty));
                }

                // With the discount system on, every tap, whether or not the value changed, asks
                // the server again for the discounted price of the field's current quantity.
                if (shared.getDiscountSystem().equalsIgnoreCase("1")) {
                    callDiscount();
                }

            }
        });
        // Minus: the step is min_max_reg when PROD_MIN_MAX_REGULAR is "0" and min_qty is not 0,
        // otherwise 1. The result must be at least 1 and pass the same min/max test as plus.
        // Example with min 5, max 20 and step 5: 10 becomes 5, but 5 would become 0, so the field
        // stays 5.
        cart_minus_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                incQty = Integer.parseInt(cart_product_quantity_txt.getText().toString());

                if (shared.getPROD_MIN_MAX_REGULAR().equalsIgnoreCase("0")) {

                    if (Integer.parseInt(min_qty) != 0) {
                        incQty = incQty - Integer.parseInt(min_max_reg);

                    } else {
                        incQty--;
                    }
                } else {
                    incQty--;
                }

                if (incQty >= 1 && ((Integer.parseInt(min_qty) == 0 && Integer.parseInt(max_qty) != 0)
                        || (Integer.parseInt(min_qty) == 0 && Integer.parseInt(max_qty) == 0)
                        || (Integer.parseInt(min_qty) <= incQty && Integer.parseInt(max_qty) >= incQty))) {
                    cart_product_quantity_txt.setText(String.valueOf(incQty));
                }
                if (shared.getDiscountSystem().equalsIgnoreCase("1")) {
                    callDiscount();
                }
            }
        });


        // Started only after the listeners above exist, because its reply fills the views they
        // read.
        AppProductDetail();
        inquiry_button = getIntent().getStringExtra("inquiry_button");

        cat_id = getIntent().getStringExtra("cat_id");
        if (cat_id != null) {
            // Cached category list stored under "catInq"; the default "[{}]" is a single empty
            // object.
            String result = shared.getString("catInq", "[{}]");
            try {
                JSONArray jsArr = new JSONArray(result);
                for (int i = 0; i < jsArr.length(); i++) {
                    JSONObject catInq_obj = jsArr.getJSONObject(i);
                    AppCategoryModelClass appCategoryModelClass = new AppCategoryModelClass();
                    appCategoryModelClass.setName(catInq_obj.getString("name"));
                    appCategoryModelClass.setCat_id(catInq_obj.getString("id"));
                    appCategoryModelClass.setInquiry_button(catInq_obj.getString("inquiry_button"));
                    appCategoryModelClass.setImage(catInq_obj.getString("image"));
                    for (SectionModelClass inquiry_needed : HomeProductAdapter.data) {
                        cat_id.contentEquals(inquiry_needed.getId());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // Repaints the dot row so only the selected page's dot uses the selected drawable; dots
        // comes from setPageViewIndicator.
        viewpager_product_detail.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
                Log.d("###onPageSelected, pos ", String.valueOf(i));
                for (int j = 0; j < dotsCount; j++) {
                    dots[j].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot_for_product_detail_images));
                }
                dots[i].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot_for_product_detail_images));
            }

        });

        // JavaScript is needed by the embedded player iframe; ChromeClient supplies the
        // full-screen handling.
        WebSettings webSettings = videoWebView.getSettings();
        videoWebView.setWebChromeClient(new ChromeClient());
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);


        // With the discount system on, the discount price row starts hidden, and callDiscount
        // shows it once the server returns a non-zero price.
        if (shared.getDiscountSystem().equalsIgnoreCase("1")) {
            layDiscountPrice.setVisibility(View.GONE);
        }

        // The tier adapter is attached later by AppProductDetail, once the reply lists the tiers.
        listViewQtySelecter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

    }

    /**
     * Loads the visitor's cart with the token and the user id ("0" when logged out), caches the
     * totals, the count and the raw cart rows in Shared, and rebuilds mShoppingCart. It then calls
     * reference() whether the request succeeded or failed.
     */
    void AppShoppingCart() {
        animationView.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-api.example/mobilev2/app_my_cart.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        animationView.setVisibility(View.GONE);

                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            JSONObject jsobj = new JSONObject(response);
                            int isSuccess = jsobj.getInt("success");
                            int count = jsobj.getInt("count");
                            // Totals are rounded to 2 places half-up, so "12.345" is stored as
                            // "12.35". They are saved before the success check, so a reply with
                            // success 0 still updates them.
                            BigDecimal total_price = new BigDecimal(jsobj.getString("total")).setScale(2, RoundingMode.HALF_UP);
                            BigDecimal ship_charge = new BigDecimal(jsobj.getString("ship_charge")).setScale(2, RoundingMode.HALF_UP);
                            shared.setTotalShippingPrice("" + ship_charge);
                            shared.setTotalPrice("" + total_price);
                            if (isSuccess == 1) {
                                // The count is saved in both branches; onCreateOptionsMenu reads
                                // it back for the cart badge.
                                shared.setCartTotalValue(String.valueOf(count));
                                JSONArray jaarData = jsobj.getJSONArray("data");
                                // The raw rows are kept as a JSON string under
                                // "cartParsePlaceOrder".
                                shared.putString("cartParsePlaceOrder", jaarData.toString());
                                if (jaarData.length() > 0) {
                                    // An empty data array leaves mShoppingCart as it was; only a
                                    // non-empty one replaces it.
                                    mShoppingCart.clear();
                                    for (int i = 0; i < (jaarData.length()); i++) {
                                        JSONObject object = jaarData.getJSONObject(i);

                                        ShoppingCartModelClass shoppingCartModelClass = new ShoppingCartModelClass();
                                        shoppingCartModelClass.setId(object.getString("id"));
                                        shoppingCartModelClass.setName(object.getString("name"));
                                        shoppingCartModelClass.setProd_id(object.getString("prod_id"));
                                        shoppingCartModelClass.setQty(object.getString("qty"));
                                        shoppingCartModelClass.setPrice(object.getString("price"));
                                        shoppingCartModelClass.setTotal_price(object.getString("total_price"));

                                        // Each row's nested cart_product object carries an "extra"
                                        // array of main/sub pairs, copied into ExtraModelClass
                                        // entries.
                                        JSONObject objCart = object.getJSONObject("cart_product");
                                        JSONArray extra = objCart.getJSONArray("extra");
                                        ArrayList<ExtraModelClass> extraModelClasses = new ArrayList<ExtraModelClass>();
                                        for (int j = 0; j < extra.length(); j++) {
                                            JSONObject objExtra = extra.getJSONObject(j);
                                            ExtraModelClass extraModelClass = new ExtraModelClass();
                                            extraModelClass.setMain(objExtra.getString("main"));
                                            extraModelClass.setSub(objExtra.getString("sub"));
                                            extraModelClasses.add(extraModelClass);
                                        }
                                        shoppingCartModelClass.setListExtra(extraModelClasses);
                                        shoppingCartModelClass.setExtra(object.getString("extra"));
                                        shoppingCartModelClass.setImage(object.getString("image"));
                                        mShoppingCart.add(shoppingCartModelClass);


                                    }
                                }

                            } else {


                                shared.setCartTotalValue(String.valueOf(count));

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Placed after the try, so the rest of setup still runs when the reply
                        // cannot be parsed.
                        reference();

                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        animationView.setVisibility(View.GONE);
                        VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
                        // The error path also continues setup, so a cart failure does not stop the
                        // product page from loading.
                        reference();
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
        AppController.getInstance().addToRequestQueue(stringRequest);

        // Queued right after the cart request rather than from its reply, so the two requests run
        // side by side.
        AppWishList();
    }

    /**
     * Refreshes the min/max label, makes sure the quantity field is filled, then posts the same
     * cart payload the add-to-cart request uses and shows the server's discounted price. It
     * changes no cart state.
     */
    void callDiscount() {
        // Same label rule as in AppProductDetail: hidden when limits are off or when both limits
        // are "0".
        if (PROD_MIN_MAX_ON.equalsIgnoreCase("0")) {
            lay_min_max.setVisibility(View.GONE);
        } else {
            if (Integer.parseInt(min_qty) != 0 || Integer.parseInt(max_qty) != 0) {

                lay_min_max.setVisibility(View.VISIBLE);
                txt_min_max.setText("Min Qty:" + min_qty + " Max Qty:" + max_qty);
            } else {
                lay_min_max.setVisibility(View.GONE);
            }
        }
        // An empty field gets min_qty, or 1 when min_qty is "0", so the payload never carries an
        // empty quantity.
        if (cart_product_quantity_txt.getText().toString().equalsIgnoreCase("")) {
            if (min_qty.equalsIgnoreCase("0")) {
                cart_product_quantity_txt.setText("1");
            } else {
                cart_product_quantity_txt.setText(min_qty);

            }
        }

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-api.example/mobilev2/app_product_discount.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            JSONObject jsobj = new JSONObject(response);
                            int success = jsobj.getInt("success");
                            // The returned price is shown scaled to 2 places after the rupee sign.
                            BigDecimal total_price = new BigDecimal(jsobj.getString("price")).setScale(2, RoundingMode.HALF_UP);

                            // The check is on the raw string, so only an exact "0" hides the row;
                            // "0.00" would show "₹0.00".
                            if (jsobj.getString("price").equalsIgnoreCase("0")) {
                                layDiscountPrice.setVisibility(View.GONE);
                            } else {
                                layDiscountPrice.setVisibility(View.VISIBLE);
                                txtDiscountPrice.setText("Your discounted price is \u20b9" + total_price);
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

                if (shared.isLoggedIn()) {
                    params.put("user_id", shared.getUserID());
                } else {
                    params.put("user_id", "0");
                }
                // Sends the Shared token held in device_ID.
                params.put("token", device_ID);
                // The main item: quantity from the field, price from selling_price with its "₹ "
                // prefix removed (so "₹ 499.00" becomes "499.00"), the extra JSON, and the first
                // banner image.
                ShoppingCartModelClass shoppingCartModelClass = new ShoppingCartModelClass();
                shoppingCartModelClass.setProd_id(prod_id);
                shoppingCartModelClass.setQty(cart_product_quantity_txt.getText().toString());
                shoppingCartModelClass.setPrice((selling_price.getText().toString().replace("\u20b9 ", "")));
                shoppingCartModelClass.setExtra(jsonObject.toString());
                shoppingCartModelClass.setImage(Imagelist.get(0));
                String json = new Gson().toJson(shoppingCartModelClass);
                // An extra joins the payload only when it is not the main product, its stock qty
                // is above 0, and its id is still in extra_product_list. Each one goes in with qty
                // "1" and its special price, or its base price when the special price is empty.
                for (int i = 0; i < productExtraModelClasses.size(); i++) {
                    if (!productExtraModelClasses.get(i).getId().toString().equalsIgnoreCase(prod_id)) {
                        if (Integer.parseInt(productExtraModelClasses.get(i).getQty()) > 0) {
                            if (extra_product_list.contains(productExtraModelClasses.get(i).getId())) {
                                ShoppingCartModelClass shoppingCartModelClass1 = new ShoppingCartModelClass();
                                shoppingCartModelClass1.setProd_id(productExtraModelClasses.get(i).getId().toString());
                                shoppingCartModelClass1.setQty("1");
                                if (productExtraModelClasses.get(i).getSprice().equalsIgnoreCase("")) {
                                    shoppingCartModelClass1.setPrice(productExtraModelClasses.get(i).getPrice());
                                } else {
                                    shoppingCartModelClass1.setPrice(productExtraModelClasses.get(i).getSprice());
                                }
                                shoppingCartModelClass1.setExtra(jsonObject.toString());
                                String json1 = new Gson().toJson(shoppingCartModelClass1);
                                // Items are joined by commas and then wrapped in brackets, so a
                                // main item plus one extra gives "[{...},{...}]".
                                json = json + "," + json1;

                            }
                        }
                    }
                }
                json = "[" + json.toString() + "]";
                // The payload is also cached in Shared.
                shared.setCartProduct(json);

                // unescape the nested JSON objects inside the cart payload
                params.put("cart_product", json.replace("\\", "").replaceAll("(\"\\{\")", "\\{\"").replaceAll("(\"\\}\")", "\"\\}"));

                Log.d("par", "" + params.toString());

                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Posts prod_id and the user id, then fills the page from the reply: name, vendor, prices,
     * stock, descriptions, wishlist state, purchase buttons, catalog, images, attributes, extras,
     * reviews, video, related products, upload block, discount tiers and quantity limits, ending
     * with qtyMinMax. When success is not 1, only the loader is hidden and the main layout shown.
     */
    void AppProductDetail() {

        final ProgressDialog pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Loading wait...");
        animationView.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://shop-api.example/mobilev2/app_products_detail.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        animationView.setVisibility(View.GONE);
                        // The main layout becomes visible on any reply, even one whose success
                        // flag is not 1.
                        mainlayout.setVisibility(View.VISIBLE);
                        VolleyLog.d("Card", "BannerCard: " + response);
                        pDialog.dismiss();
                        try {
                            JSONObject jsobj = new JSONObject(response);
                            int isSuccess = jsobj.getInt("success");

                            if (isSuccess == 1) {
                                JSONObject obj = jsobj.getJSONObject("data");
                                String prod_type = obj.getString("prod_type");
                                String name = obj.getString("name");


                                product_name = obj.getString("name");
                                product_link = obj.getString("product_link");


                                // Reset to the main product id alone; CheckAddCartApi relies on
                                // index 0 being this product.
                                extra_product_list.clear();
                                extra_product_list.add(obj.getString("id"));
                                // The vendor row shows only when the preference is on and the
                                // reply has a non-empty vendor name; tapping it lists that
                                // vendor's products.
                                if (shared.getVendorName().equalsIgnoreCase("1")) {
                                    if (obj.has("vendor_name")) {
                                        if (!obj.getString("vendor_name").isEmpty()) {
                                            layVendorName.setVisibility(View.VISIBLE);
                                            txtVendorName.setText(obj.getString("vendor_name"));
                                            String vender_id = obj.getString("vendor_id");

                                            layVendorName.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    Intent intent = new Intent(mContext, ProductListActivity.class);
                                                    intent.putExtra("vendor_id", vender_id);
                                                    mContext.startActivity(intent);
                                                }
                                            });
                                        }
                                    }
                                }


                                txtproductname.setText(name);

                                // The raw prices are kept, and price_setting fills the price views
                                // right away.
                                default_price = obj.getString("price");
                                default_discount = obj.getString("sprice");
                                // base price and special price kept for the qty based discount system
                                qtyBaseDiscountPrice = obj.getString("sprice");
                                price_setting(obj.getString("price"), obj.getString("sprice"));
                                product_qty = obj.getString("qty");

                                // For types "1" and "3", stock comes from the product's own qty:
                                // "0" marks it out of stock in red, and anything else shows "<qty>
                                // In Stock" in green. The same block runs again after the images.
                                if (prod_type.equalsIgnoreCase("3") || prod_type.equalsIgnoreCase("1")) {
                                    if (obj.getString("qty").equalsIgnoreCase("0")) {
                                        outOfStock.setVisibility(View.VISIBLE);
                                        out_of_stock = true;
                                        stock_number.setText("Out Of Stock");
                                        stock_number.setTextColor(getResources().getColor(R.color.colorDanger));
                                    } else {
                                        out_of_stock = false;
                                        outOfStock.setVisibility(View.GONE);
                                        stock_number.setText(obj.getString("qty") + " In Stock");
                                        stock_number.setTextColor(getResources().getColor(R.color.green));
                                    }
                                }

                                obj.getString("id");

                                String desc = obj.getString("desc");

                                // HTML descriptions are loaded only when non-empty, with no base
                                // URL, so relative links inside them have nothing to resolve
                                // against.
                                if (!desc.contentEquals("")) {
                                    webView.loadDataWithBaseURL(null, desc, "text/html", "utf-8", null);
                                }
                                // Kept in a field because the description share sends it.
                                sdesc = obj.getString("sdesc");

                                if (!sdesc.contentEquals("")) {
                                    webViewSort.loadDataWithBaseURL(null, sdesc, "text/html", "utf-8", null);
                                }
                                obj.getString("qty");

                                // Values other than 0 and 1 leave the icon and the state as they
                                // were.
                                wishlist = obj.getInt("wishlist");
                                if (wishlist == 1) {
                                    add_wishlist_img.setColorFilter(ContextCompat.getColor(ProductDetailActivity.this, R.color.cb_errorRed), PorterDuff.Mode.MULTIPLY);
                                    add_wishlist_img.setImageResource(R.drawable.favorite_24);
                                    isAddOrRemoveWishList = true;
                                } else if (wishlist == 0) {
                                    add_wishlist_img.setColorFilter(ContextCompat.getColor(ProductDetailActivity.this, R.color.iconColor), PorterDuff.Mode.MULTIPLY);
                                    add_wishlist_img.setImageResource(R.drawable.remove_24);
                                    isAddOrRemoveWishList = false;
                                }

                                // The codes are matched by substring, from the widest combination
                                // down, and the first match wins: "2" brings the add-to-cart
                                // button, "3" buy now, and "1" the inquiry button. For example
                                // "2,3,1" gets all three, while "1,2,3" contains "2,3" and takes
                                // that branch instead.
                                String prod_inquiry = obj.getString("prod_inquiry");

                                int cat_inquiry = obj.getInt("cat_inquiry");

                                Boolean have_add_cart = false, by_now_btn = false;
                                if (prod_inquiry.contains("2,3,1")) {
                                    btnInqNew.setVisibility(View.VISIBLE);
                                    // The chosen layout is inflated into the bottom bar, and which
                                    // layout it is decides which of the two buttons looked up
                                    // below exist.
                                    View stubView = getLayoutInflater().inflate(R.layout.custom_add_buy, lastAddToCartButton, false);
                                    lastAddToCartButton.addView(stubView);
                                    lastAddToCartButton.setVisibility(View.VISIBLE);
                                    have_add_cart = true;
                                    by_now_btn = true;
                                } else if (prod_inquiry.contains("2,3")) {
                                    btnInqNew.setVisibility(View.GONE);
                                    View stubView = getLayoutInflater().inflate(R.layout.custom_add_buy, lastAddToCartButton, false);
                                    lastAddToCartButton.addView(stubView);
                                    lastAddToCartButton.setVisibility(View.VISIBLE);
                                    have_add_cart = true;
                                    by_now_btn = true;
                                } else if (prod_inquiry.contains("2,1")) {
                                    btnInqNew.setVisibility(View.VISIBLE);
                                    View stubView = getLayoutInflater().inflate(R.layout.custom_add_inq, lastAddToCartButton, false);
                                    lastAddToCartButton.addView(stubView);
                                    lastAddToCartButton.setVisibility(View.VISIBLE);
                                    have_add_cart = true;
                                } else if (prod_inquiry.contains("3,1")) {
                                    btnInqNew.setVisibility(View.VISIBLE);
                                    View stubView = getLayoutInflater().inflate(R.layout.custom_buy_inq, lastAddToCartButton, false);
                                    lastAddToCartButton.addView(stubView);
                                    lastAddToCartButton.setVisibility(View.VISIBLE);
                                    by_now_btn = true;
                                } else if (prod_inquiry.contains("2")) {
                                    View stubView = getLayoutInflater().inflate(R.layout.custom_add_inq, lastAddToCartButton, false);
                                    lastAddToCartButton.addView(stubView);
                                    lastAddToCartButton.setVisibility(View.VISIBLE);
                                    have_add_cart = true;
                                } else if (prod_inquiry.contains("3")) {
                                    View stubView = getLayoutInflater().inflate(R.layout.custom_buy_inq, lastAddToCartButton, false);
                                    lastAddToCartButton.addView(stubView);
                                    lastAddToCartButton.setVisibility(View.VISIBLE);
                                    by_now_btn = true;
                                } else if (prod_inquiry.contains("1")) {
                                    // Inquiry only: the bottom inquiry bar is shown and no cart or
                                    // buy button is added.
                                    btnlastInquity.setVisibility(View.VISIBLE);
                                } else if (obj.getString("prod_inquiry").equalsIgnoreCase("")) {

                                } else {
                                    // Any other non-empty value is parsed as an integer here. 1
                                    // means inquiry only; otherwise cat_inquiry 1 still forces
                                    // inquiry only, and anything else gets both cart buttons.
                                    if (Integer.parseInt(obj.getString("prod_inquiry")) == 1) {
                                        lastAddToCartButton.setVisibility(View.GONE);
                                        btnlastInquity.setVisibility(View.VISIBLE);

                                    } else {
                                        if (cat_inquiry == 1) {
                                            lastAddToCartButton.setVisibility(View.GONE);
                                            btnlastInquity.setVisibility(View.VISIBLE);
                                        } else {
                                            lastAddToCartButton.setVisibility(View.VISIBLE);
                                            btnInqNew.setVisibility(View.GONE);
                                            View stubView = getLayoutInflater().inflate(R.layout.custom_add_buy, lastAddToCartButton, false);
                                            lastAddToCartButton.addView(stubView);
                                            lastAddToCartButton.setVisibility(View.VISIBLE);
                                            btnlastInquity.setVisibility(View.GONE);
                                            have_add_cart = true;
                                            by_now_btn = true;
                                        }
                                    }
                                }
                                // Validation order for the cart button: a missing attribute choice
                                // first, then stock, and only then the cart check. For example,
                                // with have_attribute true and default_selection ["Red", ""], the
                                // shopper is asked to choose an option.
                                if (have_add_cart) {
                                    Button btnCart = lastAddToCartButton.findViewById(R.id.btnAddToCardproductdetail);
                                    // Lets the WhatsApp order button run the same cart check.
                                    whats_app_add_cart = true;
                                    btnCart.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Boolean have_selection_value = true;
                                            for (int i = 0; i < default_selection.size(); i++) {
                                                if (default_selection.get(i).isEmpty()) {
                                                    have_selection_value = false;
                                                    break;
                                                }
                                            }
                                            if (have_attribute && !have_selection_value) {
                                                MessageBox.getmessage(mContext, "Product Details", "Please choose option!");
                                            } else if (out_of_stock) {
                                                MessageBox.getmessage(mContext, "Product Details", "Sorry, Product out of stock, so choose different options");
                                            } else {
                                                CheckAddCartApi();
                                            }
                                        }
                                    });
                                }
                                // Buy now sets isbyNow before validating, then uses the
                                // single-product cart check, whose follow-up moves on to the cart
                                // or checkout.
                                if (by_now_btn) {
                                    Button btnBuy = lastAddToCartButton.findViewById(R.id.btnBuyNow);
                                    btnBuy.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            isbyNow = true;
                                            Boolean have_selection_value = true;
                                            for (int i = 0; i < default_selection.size(); i++) {
                                                if (default_selection.get(i).isEmpty()) {
                                                    have_selection_value = false;
                                                    break;
                                                }
                                            }
                                            if (have_attribute && !have_selection_value) {
                                                MessageBox.getmessage(mContext, "Product Details", "Please choose option!");
                                            } else if (out_of_stock) {
                                                MessageBox.getmessage(mContext, "Product Details", "Sorry, Product out of stock, so choose different options");
                                            } else {
                                                CheckAddCartApiForByNow();
                                            }
                                        }
                                    });
                                }


                                // Type "3" products have a catalog: the catalog button appears,
                                // and its image and PDF are kept for the banner and the viewer.
                                if (prod_type.equalsIgnoreCase("3")) {
                                    btnLayCatalog.setVisibility(View.VISIBLE);
                                    catalog_image = obj.getString("catalog_image");
                                    catalog_pdf = obj.getString("catalog_pdf");
                                }


                                // Banner order is catalog image (type "3" only), featured image,
                                // then the gallery. When the images block fails, only the featured
                                // image is used.
                                JSONObject images = obj.getJSONObject("images");

                                int success = images.getInt("success");
                                if (success == 1) {
                                    DefaultImagelist.clear();
                                    Imagelist.clear();
                                    if (prod_type.equalsIgnoreCase("3")) {
                                        Imagelist.add(obj.getString("catalog_image"));
                                        DefaultImagelist.add(obj.getString("catalog_image"));
                                    }
                                    if (obj.has("featured_image")) {
                                        if (!obj.getString("featured_image").isEmpty()) {
                                            Imagelist.add(obj.getString("featured_image"));
                                            DefaultImagelist.add(obj.getString("featured_image"));
                                        }
                                    }
                                    JSONArray jarr = images.getJSONArray("data");
                                    for (int k = 0; k < (jarr.length()); k++) {

                                        JSONObject objectimage = jarr.getJSONObject(k);
                                        String image = objectimage.getString("image");
                                        Imagelist.add(image);
                                        DefaultImagelist.add(image);
                                    }
                                } else {
                                    DefaultImagelist.clear();
                                    Imagelist.clear();
                                    if (obj.has("featured_image")) {
                                        if (!obj.getString("featured_image").isEmpty()) {
                                            Imagelist.add(obj.getString("featured_image"));
                                            DefaultImagelist.add(obj.getString("featured_image"));
                                        }
                                    }
                                }

                                // A fresh adapter is built on each load, and dots are drawn only
                                // for more than one image.
                                adapter = new ProductDetailImageBannerAdapter(getSupportFragmentManager(), Imagelist);
                                viewpager_product_detail.setPageTransformer(true, new CardTransformer());
                                viewpager_product_detail.setAdapter(adapter);
                                if (Imagelist.size() > 1) {
                                    setPageViewIndicator();
                                }

                                if (prod_type.equalsIgnoreCase("3") || prod_type.equalsIgnoreCase("1")) {
                                    if (obj.getString("qty").equalsIgnoreCase("0")) {
                                        out_of_stock = true;
                                        outOfStock.setVisibility(View.VISIBLE);
                                        stock_number.setText("Out Of Stock");
                                        stock_number.setTextColor(getResources().getColor(R.color.colorDanger));
                                    } else {
                                        out_of_stock = false;
                                        outOfStock.setVisibility(View.GONE);
                                        stock_number.setText(obj.getString("qty") + " In Stock");
                                        stock_number.setTextColor(getResources().getColor(R.color.green));
                                    }
                                } else {
                                    // For other types, stock and price depend on attribute
                                    // choices. When the attribute block succeeds, this branch
                                    // leaves out_of_stock unchanged.
                                    JSONObject attribute = obj.getJSONObject("attribute");

                                    int isSuccessAttribute = attribute.getInt("success");
                                    if (isSuccessAttribute == 1) {
                                        have_attribute = true;
                                        JSONArray jarran = attribute.getJSONArray("data");
                                        // af_arr is created once before the loop, so every
                                        // attribute's setMlist1 gets the same list, which grows by
                                        // one entry per value across all attributes. Each entry is
                                        // that attribute's single FilterGetCat, added once per
                                        // value and left holding its last value's ids.
                                        ArrayList<FilterGetCat> af_arr = new ArrayList<FilterGetCat>();
                                        for (int k = 0; k < (jarran.length()); k++) {

                                            JSONObject objectMc_AttrImg = jarran.getJSONObject(k);
                                            FilterGetCat filtercat_get = new FilterGetCat();
                                            AtrributeModelClass atrributeModelClass = new AtrributeModelClass();
                                            atrributeModelClass.setId(objectMc_AttrImg.getString("id"));
                                            atrributeModelClass.setName(objectMc_AttrImg.getString("name"));
                                            atrributeModelClass.setType(objectMc_AttrImg.getString("type"));

                                            filtercat_get.setName(objectMc_AttrImg.getString("name"));


                                            JSONObject values = objectMc_AttrImg.getJSONObject("values");

                                            int isSuccessValues = values.getInt("success");
                                            ArrayList<AttributeValueModelClass> attributeValueModelClasses = new ArrayList<AttributeValueModelClass>();
                                            // An attribute whose values block fails is still added
                                            // to mlist, with no value list set.
                                            if (isSuccessValues == 1) {
                                                JSONArray jarrValues = values.getJSONArray("data");
                                                for (int b = 0; b < (jarrValues.length()); b++) {

                                                    JSONObject objValues = jarrValues.getJSONObject(b);
                                                    AttributeValueModelClass attributeValueModelClass = new AttributeValueModelClass();
                                                    attributeValueModelClass.setId(objValues.getString("id"));

                                                    attributeValueModelClass.setName(objValues.getString("name"));

                                                    attributeValueModelClass.setMain_name(objValues.getString("main_name"));
                                                    attributeValueModelClass.setMain_id(objValues.getString("main_id"));
                                                    attributeValueModelClass.setFilter_id(objValues.getString("filter_id"));
                                                    filtercat_get.setMain_id(objValues.getString("main_id"));
                                                    filtercat_get.setFilter_id(objValues.getString("filter_id"));

                                                    af_arr.add(filtercat_get);
                                                    attributeValueModelClass.setPrice(objValues.getString("price"));
                                                    attributeValueModelClass.setSprice(objValues.getString("sprice"));

                                                    attributeValueModelClasses.add(attributeValueModelClass);

                                                }

                                                atrributeModelClass.setMlist(attributeValueModelClasses);
                                            }
                                            mlist.add(atrributeModelClass);
                                            atrributeModelClass.setMlist1(af_arr);
                                        }
                                        mainAttributeAdapter = new MainAttributeAdapter(mContext, mlist, ProductDetailActivity.this);
                                        listAttribute.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                                        listAttribute.setAdapter(mainAttributeAdapter);
                                        mainAttributeAdapter.notifyDataSetChanged();
                                    } else {
                                        // Without a successful attribute block the product counts
                                        // as in stock and shows its base prices.
                                        out_of_stock = false;
                                        default_price = obj.getString("price");
                                        default_discount = obj.getString("sprice");
                                        price_setting(obj.getString("price"), obj.getString("sprice"));
                                    }
                                    // Read for every product of these types, even when the
                                    // attribute block failed. A reply missing either key throws
                                    // JSONException, and the rest of the page fill is skipped.
                                    objAtribute_price_selection = obj.getJSONObject("attribute_price");
                                    objAtribute_image_selection = obj.getJSONObject("attribute_image");
                                }
                                // Only a non-empty array is parsed and handed to a new
                                // extra-product adapter.
                                if (obj.getJSONArray("product_extra").length() > 0) {


                                    productExtraModelClasses.clear();

                                    productExtraModelClasses = new Gson().fromJson(obj.getString("product_extra"), new TypeToken<ArrayList<ProductExtraModelClass>>() {
                                    }.getType());
                                    extraProductAdapter = new ExtraProductAdapter(mContext, productExtraModelClasses, ProductDetailActivity.this);
                                    listExtraProducts.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                                    listExtraProducts.setAdapter(extraProductAdapter);
                                }


                                // Reviews
                                JSONObject review = obj.getJSONObject("review");

                                int isSuccessReview = review.getInt("success");
                                // Cleared first, so a reload does not append to earlier reviews.
                                productReviewModelClassArrayList.clear();
                                if (isSuccessReview == 1) {
                                    if (review.has("data")) {

                                        JSONArray jsArrReview = review.getJSONArray("data");


                                        for (int q = 0; q < jsArrReview.length(); q++) {
                                            Gson gson = new Gson();
                                            ProductReviewModelClass productReviewModelClass = gson.fromJson(jsArrReview.get(q).toString(), ProductReviewModelClass.class);
                                            // Only reviews whose status parses to 1 are listed.
                                            // The block is hidden when none remain, when "data" is
                                            // missing, or when the review block failed.
                                            if (Integer.parseInt(productReviewModelClass.getStatus()) == 1) {
                                                productReviewModelClassArrayList.add(productReviewModelClass);
                                            }

                                        }
                                        reviewAdapter = new ReviewAdapter(mContext, productReviewModelClassArrayList, ProductDetailActivity.this);
                                        reviewsList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                                        reviewsList.setAdapter(reviewAdapter);
                                        if (productReviewModelClassArrayList.size() > 0) {
                                            reviews.setText("Reviews (" + productReviewModelClassArrayList.size() + ")");
                                        } else {
                                            blockReviews.setVisibility(View.GONE);
                                        }
                                    } else {
                                        blockReviews.setVisibility(View.GONE);
                                    }
                                } else {
                                    blockReviews.setVisibility(View.GONE);

                                }


                                if (obj.has("youtube_link")) {
                                    if (!obj.getString("youtube_link").isEmpty()) {
                                        // getYouTubeId returns the literal "error" when no id is
                                        // found, which is how a bad link is told apart here.
                                        String youtubeLink = getYouTubeId(obj.getString("youtube_link"));
                                        if (youtubeLink.equalsIgnoreCase("error")) {
                                            Toast.makeText(ProductDetailActivity.this, "Youtube broken URL", Toast.LENGTH_LONG).show();
                                        } else {
                                            // The id is placed in an embed iframe sized to fill
                                            // the WebView.
                                            videoWebView.loadData("<iframe width=\"100%\" height=\"100%\" src=\"https://www.youtube.com/embed/" + youtubeLink + "\" frameborder=\"0\" allowfullscreen></iframe>", "text/html", "utf-8");

                                        }

                                    } else {
                                        // An empty or missing link hides the video card.
                                        cardVideoWebView.setVisibility(View.GONE);
                                    }
                                } else {
                                    cardVideoWebView.setVisibility(View.GONE);
                                }


                                JSONObject like_data = obj.getJSONObject("like_data");

                                int isSuccesslike_data = like_data.getInt("success");
                                if (isSuccesslike_data == 1) {
                                    int total_prods = like_data.getInt("total_prods");
                                    mRelatedProductList.clear();
                                    if (total_prods > 0) {

                                        // "See all" opens the product list for the most specific
                                        // category given: sub_cat_tw_id unless it is "0", else
                                        // sub_cat_id unless "0", else m_cat_id. For example "0",
                                        // "14" and "3" open category 14.
                                        lnr_see_all.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                String prodid = "";

                                                try {
                                                    if (!obj.getString("sub_cat_tw_id").equalsIgnoreCase("0")) {
                                                        prodid = obj.getString("sub_cat_tw_id");
                                                    } else if (!obj.getString("sub_cat_id").equalsIgnoreCase("0")) {
                                                        prodid = obj.getString("sub_cat_id");
                                                    } else {
                                                        prodid = obj.getString("m_cat_id");
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                Intent i = new Intent(ProductDetailActivity.this.mContext, ProductListActivity.class);

                                                shared.setCatID(prodid);
                                                shared.setMainCategoryFilterId(prodid);

                                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                ProductDetailActivity.this.mContext.startActivity(i);
                                            }
                                        });


                                        JSONArray jarran1 = like_data.getJSONArray("data");
                                        for (int k = 0; k < (jarran1.length()); k++) {

                                            JSONObject object = jarran1.getJSONObject(k);

                                            ProductListModelClass plmc = new ProductListModelClass();


                                            plmc.setName(object.getString("name"));
                                            plmc.setId(object.getString("id"));
                                            plmc.setPrice(object.getString("price"));
                                            plmc.setSprice(object.getString("sprice"));
                                            // A non-empty featured image is preferred over the
                                            // plain image.
                                            if (object.has("featured_image") && !object.getString("featured_image").isEmpty()) {
                                                plmc.setImage(object.getString("featured_image"));
                                            } else {
                                                plmc.setImage(object.getString("image"));
                                            }
                                            plmc.setQty(object.getString("qty"));
                                            plmc.setAttrOnOff("0");
                                            plmc.setQtyOnOff("0");
                                            plmc.setQtyOldValue("1");
                                            // With variants on, only products with exactly one
                                            // attribute get per-value prices. Each value's price
                                            // and sale price are read from attribute_price.data
                                            // under the key "<mainId>_<filterId>", e.g. "4_9", and
                                            // attrOnOff becomes "1". A missing key throws
                                            // JSONException, which is caught for that product
                                            // alone.
                                            if (shared.getProdWithVari().equalsIgnoreCase("1")) {
                                                try {
                                                    JSONObject attribute = object.getJSONObject("attribute");

                                                    int isSuccessAttribute = attribute.getInt("success");
                                                    if (isSuccessAttribute == 1) {
                                                        JSONArray jarran = attribute.getJSONArray("data");
                                                        if (jarran.length() == 1) {
                                                            JSONObject objectMc_AttrImg = jarran.getJSONObject(0);

                                                            JSONObject values = objectMc_AttrImg.getJSONObject("values");
                                                            plmc.setAttributes(values.getString("data"));


                                                            ArrayList<ProductListAttributesClass> productListAttributesClasses = new Gson().fromJson(plmc.getAttributes().toString(), new TypeToken<ArrayList<ProductListAttributesClass>>() {
                                                            }.getType());
                                                            for (int b = 0; b < productListAttributesClasses.size(); b++) {
                                                                ProductListAttributesClass productListAttributesClass = productListAttributesClasses.get(b);
                                                                JSONObject data = object.getJSONObject("attribute_price").getJSONObject("data");
                                                                productListAttributesClass.setPrice(data.getJSONObject(productListAttributesClasses.get(b).getMainId() + "_" + productListAttributesClasses.get(b).getFilterId()).getString("price"));
                                                                productListAttributesClass.setSprice(object.getJSONObject("attribute_price").getJSONObject("data").getJSONObject(productListAttributesClasses.get(b).getMainId() + "_" + productListAttributesClasses.get(b).getFilterId()).getString("sale_price"));
                                                            }
                                                            plmc.setProductListAttributesClasses(productListAttributesClasses);
                                                            plmc.setAttrOnOff("1");
                                                        }
                                                    }

                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            plmc.setAttributesPrice(object.getString("attribute_price"));
                                            plmc.setAttributesImages(object.getString("attribute_image"));


                                            mRelatedProductList.add(plmc);


                                        }

                                    } else {
                                        blockRelated.setVisibility(View.GONE);
                                    }

                                    // The adapter is set even when there are no related products;
                                    // in that case the block is simply hidden.
                                    relatedAdapter = new RelatedProductListAdapter(mContext, mRelatedProductList);
                                    listviewproductlist.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                                    listviewproductlist.setAdapter(relatedAdapter);
                                    relatedAdapter.notifyDataSetChanged();
                                    relatedAdapter.setClickListener(ProductDetailActivity.this);
                                } else {
                                    blockRelated.setVisibility(View.GONE);
                                }

                                // "1" shows the block for attaching an image to the cart item.
                                if (obj.getString("is_upload").equalsIgnoreCase("1")) {
                                    layImgWebLogo.setVisibility(View.VISIBLE);
                                }
                                // bulk quantity discounts

                                qtyDiscountClassArrayList = new Gson().fromJson(obj.getString("product_qty_discount"), new TypeToken<ArrayList<QtyDiscountClass>>() {
                                }.getType());

                                // The tier list shows only with the discount system on and at
                                // least one tier; otherwise its card is hidden.
                                if (shared.getDiscountSystem().equalsIgnoreCase("1") && qtyDiscountClassArrayList.size() > 0) {

                                    qtyDiscountSelecterAdapter = new QtyDiscountSelecterAdapter(qtyDiscountClassArrayList, ProductDetailActivity.this);
                                    listViewQtySelecter.setAdapter(qtyDiscountSelecterAdapter);
                                } else {
                                    cardQtySelecter.setVisibility(View.GONE);
                                }


                                // With limits off, min and max are "0" and the step is 1. With
                                // limits on, the step equals min_qty, so with PROD_MIN_MAX_REGULAR
                                // at "0", min 6 makes plus go 6, 12, 18.
                                if (shared.getPROD_MIN_MAX_ON().equalsIgnoreCase("0")) {
                                    min_qty = "0";
                                    max_qty = "0";
                                    min_max_reg = "1";
                                } else {

                                    min_qty = obj.getString("min_qty");
                                    max_qty = obj.getString("max_qty");
                                    min_max_reg = obj.getString("min_qty");

                                }
                                // "Min Qty:x Max Qty:y" shows only when limits are on and at least
                                // one of them is non-zero.
                                if (shared.getPROD_MIN_MAX_ON().equalsIgnoreCase("0")) {
                                    lay_min_max.setVisibility(View.GONE);
                                } else {
                                    if (Integer.parseInt(min_qty) != 0 || Integer.parseInt(max_qty) != 0) {

                                        lay_min_max.setVisibility(View.VISIBLE);
                                        txt_min_max.setText("Min Qty:" + min_qty + " Max Qty:" + max_qty);
                                    } else {
                                        lay_min_max.setVisibility(View.GONE);
                                    }
                                }

                                // Sets the starting quantity and asks for the discounted price.
                                qtyMinMax();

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
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("prod_id", prod_id);
                if (shared.isLoggedIn()) {
                    params.put("user_id", shared.getUserID());

                } else {
                    params.put("user_id", "0");

                }


                Log.e("responece", "" + params);
                return params;
            }
        };


        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Puts min_qty in the quantity field, or "1" when min_qty is 0 (also resetting the step to 1),
     * then calls callDiscount on the live activity, if there is one. Being static, it reaches the
     * activity only through currentInstance, and it needs the static views to have been looked up.
     */
    public static void qtyMinMax() {
        ProductDetailActivity productDetailActivity = currentInstance != null ? currentInstance.get() : null;
        if (Integer.parseInt(min_qty) > 0) {
            cart_product_quantity_txt.setText(String.valueOf(min_qty));
        } else {
            min_max_reg = "1";
            if (Integer.parseInt(min_qty) == 0) {
                cart_product_quantity_txt.setText("1");
            }

        }
        if (productDetailActivity != null) {
            productDetailActivity.callDiscount();
        }
    }

    /**
     * Extracts a video id. The lookbehind accepts an id after "youtu.be/", "watch?v=", "/videos/"
     * or "embed/", and the id runs until '#', '&' or '?'. For a link ending in
     * "watch?v=abc123&t=5" the result is "abc123"; no match gives the string "error".
     */
    private String getYouTubeId(String youTubeUrl) {
        String pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(youTubeUrl);
        if (matcher.find()) {
            return matcher.group();
        } else {
            return "error";
        }
    }


    /**
     * Selects the tier at position and clears all the others, puts that tier's minimum in the
     * quantity field, asks for the discounted price, then hands the updated list back to the tier
     * adapter. A position outside the list clears every tier and leaves the field alone.
     */
    public void setQtySelecter(int position) {
        for (int i = 0; i < qtyDiscountClassArrayList.size(); i++) {
            if (i == position) {
                qtyDiscountClassArrayList.get(i).setSelected(true);
                cart_product_quantity_txt.setText(String.valueOf(qtyDiscountClassArrayList.get(i).getMinQty()));

                if (shared.getDiscountSystem().equalsIgnoreCase("1")) {
                    callDiscount();
                }
            } else {
                qtyDiscountClassArrayList.get(i).setSelected(false);
            }
        }
        qtyDiscountSelecterAdapter.addData(qtyDiscountClassArrayList);
    }

    /**
     * Fills the three price views, final_s_price and originalPrice. Because it is static,
     * reference() must have looked up those views first.
     */
    public static void price_setting(String pricee, String sprice) {
        // No special price: the base price is both the selling and the listed price, and no
        // discount badge is shown.
        if (sprice.contentEquals("")) {
            final_s_price = new BigDecimal(pricee).setScale(2, RoundingMode.HALF_UP).toString();
            selling_price.setText("\u20b9 " + new BigDecimal(pricee).setScale(2, RoundingMode.HALF_UP));
            price.setText("\u20b9 " + new BigDecimal(pricee).setScale(2, RoundingMode.HALF_UP));
            originalPrice = new BigDecimal(pricee).setScale(2, RoundingMode.HALF_UP);
            discount.setVisibility(View.GONE);
        } else {
            // With a special price, the listed price is struck through, and the special price
            // becomes both the selling price and final_s_price.
            final_s_price = new BigDecimal(sprice).setScale(2, RoundingMode.HALF_UP).toString();
            discount.setVisibility(View.VISIBLE);
            price.setText("\u20b9 " + new BigDecimal(pricee).setScale(2, RoundingMode.HALF_UP));
            selling_price.setText("\u20b9 " + new BigDecimal(sprice).setScale(2, RoundingMode.HALF_UP));
            originalPrice = new BigDecimal(sprice).setScale(2, RoundingMode.HALF_UP);

            price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            if (!pricee.toString().equalsIgnoreCase("")) {
                // The discount is (price − sprice) / price rounded half-up to 2 places, then
                // multiplied by 100, so it moves in whole percents. Example: 1000 and 750 give
                // 0.25, shown as "25.00%"; 999 and 500 give 0.4995, rounded to 0.50 and shown as
                // "50.00%". A zero price yields 0 and hides the badge.
                BigDecimal mnf = new BigDecimal(pricee).subtract(new BigDecimal(sprice));
                BigDecimal mnf1 = new BigDecimal(pricee).signum() == 0 ? BigDecimal.ZERO : mnf.divide(new BigDecimal(pricee), 2, RoundingMode.HALF_UP);
                BigDecimal mnf3 = new BigDecimal("100");
                BigDecimal data = mnf1.multiply(mnf3);
                // compareTo ignores scale, so 0, 0.00 and 0.0000 all hide the badge.
                if (data.compareTo(new BigDecimal("0.00")) == 0) {
                    discount.setVisibility(View.GONE);
                } else {
                    discount.setText(data.setScale(2, RoundingMode.HALF_UP) + "%");
                }
            }
        }
    }

    /**
     * Fetches the images for one attribute value (main_id, filter_id). On success it replaces
     * Imagelist and rebuilds the banner, leaving DefaultImagelist as it was; any other reply keeps
     * the current images.
     */
    public void AppColorImage(final String main_id, final String filter_id) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-api.example/mobilev2/app_get_products_image.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            JSONObject jsobj = new JSONObject(response);
                            int isSuccess = jsobj.getInt("success");

                            if (isSuccess == 1) {
                                Imagelist.clear();
                                JSONArray jaarData = jsobj.getJSONArray("data");
                                for (int i = 0; i < (jaarData.length()); i++) {
                                    JSONObject obj = jaarData.getJSONObject(i);
                                    String image = obj.getString("image");
                                    Imagelist.add(image);
                                }

                                adapter = new ProductDetailImageBannerAdapter(getSupportFragmentManager(), Imagelist);
                                viewpager_product_detail.setPageTransformer(true, new CardTransformer());
                                viewpager_product_detail.setAdapter(adapter);
                                if (Imagelist.size() > 1) {
                                    setPageViewIndicator();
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
                params.put("prod_id", prod_id);
                params.put("main_id", main_id);
                params.put("filter_id", filter_id);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * Shows a given image list in the banner without a request; with one image or none the dot row
     * is emptied.
     */
    public void AppImages(final ArrayList<String> AttImagelist) {

        Imagelist.clear();
        Imagelist.addAll(AttImagelist);
        adapter = new ProductDetailImageBannerAdapter(getSupportFragmentManager(), Imagelist);
        viewpager_product_detail.setPageTransformer(true, new CardTransformer());
        viewpager_product_detail.setAdapter(adapter);
        if (Imagelist.size() > 1) {
            setPageViewIndicator();
        } else {
            viewPagerCountDots_product_detail.removeAllViews();
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_cart:
                // DIRECT_CHECKOUT "0" opens the cart screen; any other value goes straight to
                // checkout.
                if (shared.getDIRECT_CHECKOUT().equalsIgnoreCase("0")) {
                    Intent intent = new Intent(ProductDetailActivity.this, ShoppingCartActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(ProductDetailActivity.this, CheckoutActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                return true;
            case R.id.action_notifications:
                Intent intent1 = new Intent(ProductDetailActivity.this, NotificationActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                return true;

            // The search case has no return, so after starting the search screen it falls through
            // to super.
            case R.id.misearchproduct:
                Intent intent3 = new Intent(ProductDetailActivity.this, SearchActivity.class);
                intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent3);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds one dot per banner page, with the first one selected, and a touch on a dot jumps the
     * pager to its page. Callers only run it for more than one image, and it indexes dots[0].
     */
    private void setPageViewIndicator() {
        Log.d("###setPageViewIndicator", " : called");
        dots = new ImageView[adapter.getCount()];
        dotsCount = dots.length;
        viewPagerCountDots_product_detail.removeAllViews();
        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot_for_product_detail_images));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // Margins are raw pixel values, not scaled for screen density.
            params.setMargins(4, 0, 4, 0);
            // Copied into a final local so each listener keeps its own page index.
            final int presentPosition = i;

            dots[presentPosition].setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {

                    viewpager_product_detail.setCurrentItem(presentPosition);
                    return true;
                }
            });
            viewPagerCountDots_product_detail.addView(dots[presentPosition], params);
        }
        dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot_for_product_detail_images));
        viewPagerCountDots_product_detail.setVisibility(View.VISIBLE);
    }


    /**
     * ButterKnife routes taps on these views here.
     */
    @OnClick({R.id.btnCatalog, R.id.wshatsapp_order, R.id.img_web_logo, R.id.txt_web_logo, R.id.btn_inq_new, R.id.share_link, R.id.share_share, R.id.check_availability})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCatalog:
                Intent intent = new Intent(ProductDetailActivity.this, PdfViewPageActivity.class);
                intent.putExtra("title", "Catalog of " + product_name);
                intent.putExtra("pdf", catalog_pdf);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.check_availability:

                checkAvailability();

                break;
            case R.id.img_web_logo:
            case R.id.txt_web_logo:
                // Both the image and its label open the image picker for the upload block.
                selectImage("web_logo");
                break;
            case R.id.btn_inq_new:
                ProductInquiry();
                break;

            case R.id.share_link:
                Constant.shareLink(mContext, product_link);
                break;

            case R.id.share_share:
                openBottomShare(share_button);
                break;

            case R.id.wshatsapp_order:

                try {

                    // When the product has a cart button, the same validation runs and the cart
                    // check starts; the chat still opens below, whatever the validation decided.
                    if (whats_app_add_cart) {
                        Boolean have_selection_value = true;
                        for (int i = 0; i < default_selection.size(); i++) {
                            if (default_selection.get(i).isEmpty()) {
                                have_selection_value = false;
                                break;
                            }
                        }
                        if (have_attribute && !have_selection_value) {
                            MessageBox.getmessage(mContext, "Product Details", "Please choose option!");
                        } else if (out_of_stock) {
                            MessageBox.getmessage(mContext, "Product Details", "Sorry, Product out of stock, so choose different options");
                        } else {
                            CheckAddCartApi();
                        }
                    }


                    // The chat goes to the shop number stored in Shared.
                    String contact = shared.getPhoneNo();
                    String url = "http://api.whatsapp.com/send?phone=" + contact;
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // Total = final_s_price × quantity, rounded to 2 places; for example 249.50 ×
                    // 3 gives 748.50. The asterisks around each label are part of the message
                    // text.
                    String message_final = "*URL:* " + product_link + " " + product_name + " " + "*Quantity:* " + cart_product_quantity_txt.getText() + " " + "*Price:* " + selling_price.getText() + " " + "*Total Price:* \u20b9 " + new BigDecimal(final_s_price).multiply(new BigDecimal(cart_product_quantity_txt.getText().toString())).setScale(2, RoundingMode.HALF_UP).toString();
                    // Html.fromHtml turns the text into plain characters, and Uri.encode escapes
                    // it for the query string.
                    Spanned message = Html.fromHtml(message_final);
                    url = url + "&text=" + Uri.encode(message.toString());
                    i.setData(Uri.parse(url));
                    startActivity(i);


                } catch (Exception e) {
                    // Any failure, such as a quantity that does not parse as a number, is logged
                    // and nothing opens.
                    e.printStackTrace();
                }
                break;


        }
    }

    /**
     * Sends the token, the product id and the typed pincode. The server's data.msg is shown in
     * black on success and in red otherwise; a reply without that message is only logged.
     */
    private void checkAvailability() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://shop-api.example/mobilev2/app_check_pincode.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int success = jsonObject.getInt("success");
                            if (success == 1) {
                                txtStoreCheck.setText(jsonObject.getJSONObject("data").getString("msg"));

                                txtStoreCheck.setTextColor(Color.BLACK);
                                txtStoreCheck.setVisibility(View.VISIBLE);


                            } else {
                                txtStoreCheck.setText(jsonObject.getJSONObject("data").getString("msg"));
                                txtStoreCheck.setTextColor(Color.RED);
                                txtStoreCheck.setVisibility(View.VISIBLE);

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
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", device_ID);
                params.put("product_id", prod_id);
                params.put("pincode", edtPincode.getText().toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Bottom sheet with two choices: share the short description and price as text, or go on to
     * the image share sheet.
     */
    private void openBottomShare(int share_button) {
        View view = getLayoutInflater().inflate(R.layout.share_bottom_menu, null);
        ImageView cancel = view.findViewById(R.id.cancel);
        LinearLayout status_pending = view.findViewById(R.id.status_pending);

        AppCompatButton btnDescriptionShare = view.findViewById(R.id.btnDescriptionShare);
        LinearLayout status_processing = view.findViewById(R.id.status_processing);
        AppCompatButton btnShareImages = view.findViewById(R.id.btnShareImages);


        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        dialog.show();


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnDescriptionShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The shared price is the selling price currently displayed.
                newPrice = originalPrice;
                List<Intent> targetedShareIntents = new ArrayList<Intent>();
                List<Intent> OtherTargetedShareIntents = new ArrayList<Intent>();
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.setType("text/plain");
                // Lists every app that takes plain-text sends, so each can get its own intent.
                List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(share, 0);
                if (!resInfo.isEmpty()) {
                    System.out.println("Have package");
                    for (ResolveInfo resolveInfo : resInfo) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        Log.i("Package Name", packageName);
                        // Intents for packages containing com.whatsapp, com.whatsapp.w4b or
                        // com.facebook.katana go first; every other app is appended after them.
                        if (packageName.contains("com.whatsapp") || packageName.contains("com.whatsapp.w4b") || packageName.contains("com.facebook.katana")) {
                            Intent intent = new Intent();
                            intent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
                            intent.setAction(Intent.ACTION_SEND);
                            intent.setType("text/*");

                            // sdesc is HTML, so fromHtml turns it and the price line into plain
                            // text for the share.
                            intent.putExtra(Intent.EXTRA_TEXT, "" + Html.fromHtml(sdesc + "*Price* : \u20b9 " + newPrice));
                            intent.setPackage(packageName);
                            targetedShareIntents.add(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
                            intent.setAction(Intent.ACTION_SEND);
                            intent.setType("text/*");
                            String priceWithSymbol = "*Price* : \u20b9 " + newPrice;
                            intent.putExtra(Intent.EXTRA_TEXT, "" + Html.fromHtml(sdesc + priceWithSymbol));
                            intent.setPackage(packageName);
                            OtherTargetedShareIntents.add(intent);
                        }
                    }
                    // The chooser only opens when at least one of those three packages was found;
                    // otherwise a toast says the app is missing, even if other apps could take the
                    // text.
                    if (!targetedShareIntents.isEmpty()) {
                        targetedShareIntents.addAll(OtherTargetedShareIntents);

                        Intent chooserIntent = Intent.createChooser(share, "Choose app to share");
                        // The per-app intents are offered as the initial choices in the system
                        // chooser.
                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
                        startActivity(chooserIntent);

                    } else {
                        Toast.makeText(mContext, "Required app not installed.", Toast.LENGTH_LONG).show();
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }


                }
            }

        });

        btnShareImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Image sharing goes through a second sheet.
                openImageShareOptions();

            }
        });


    }

    /**
     * Second bottom sheet. Each share icon is shown only when its app is present, and choosing one
     * sets share_button and starts DownloadImage, which downloads the banner images and opens the
     * share.
     */
    private void openImageShareOptions() {
        View view = getLayoutInflater().inflate(R.layout.share_bottom_image, null);
        ImageView cancel1 = view.findViewById(R.id.cancel);
        AppCompatImageView whatsapp_share = view.findViewById(R.id.whatsapp_share);
        AppCompatImageView whatsapp_share_business = view.findViewById(R.id.whatsapp_share_business);
        AppCompatImageView facebook_share = view.findViewById(R.id.facebook_share);

        // Presence is checked by package name through isAppInstalled.
        if (isAppInstalled("com.whatsapp")) {

            whatsapp_share.setVisibility(View.VISIBLE);
        }
        if (isAppInstalled("com.whatsapp.w4b")) {
            whatsapp_share_business.setVisibility(View.VISIBLE);
        }


        // show the Facebook option only if Facebook can receive the images
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND_MULTIPLE);

        share.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");

        share.setType("image/*");
        boolean found = false;
        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(share, 0);
        for (ResolveInfo info : resInfo) {
            if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {

                share.setPackage(info.activityInfo.packageName);
                found = true;
                break;
            }
        }
        if (found) {
            facebook_share.setVisibility(View.VISIBLE);
        }

        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        dialog.show();


        cancel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        whatsapp_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // 1 makes DownloadImage target com.whatsapp.
                share_button = 1;
                new DownloadImage().execute("Download Images");

            }
        });
        whatsapp_share_business.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // 3 makes DownloadImage target com.whatsapp.w4b.
                share_button = 3;

                new DownloadImage().execute("Download Images");

            }
        });
        facebook_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // 0 makes DownloadImage look up the com.facebook.katana package.
                share_button = 0;

                new DownloadImage().execute("Download Images");


            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, so the static qtyMinMax reaches whichever page is in front.
        currentInstance = new WeakReference<>(this);
        // The product's fields are static: when another product's page has been opened over this
        // one, this page is built again for its own product.
        if (!TextUtils.equals(prod_id, getIntent().getStringExtra("prod_id"))) {
            recreate();
        }

        // Forces the menu to be built again, which re-reads the cart and notification counts for
        // the badges.
        invalidateOptionsMenu();

    }

    /**
     * Stops the countdown so its ticks no longer update this page once it is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Drops trailing '\n' characters, so "ab\n\n" becomes "ab". The text must contain at least one
     * other character: an empty sequence, or one made only of newlines, ends with charAt(-1),
     * which throws IndexOutOfBoundsException.
     */
    private CharSequence noTrailingwhiteLines(CharSequence text) {

        while (text.charAt(text.length() - 1) == '\n') {
            text = text.subSequence(0, text.length() - 1);
        }
        return text;
    }

    /**
     * Asks the window to keep the soft keyboard hidden.
     */
    public void hideSoftKeyboard() {
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Shows the inquiry form as a dialog. The dialog is kept in the dialog field so
     * ProductInquiryApi's reply can dismiss it.
     */
    public void ProductInquiry() {
        View inquiryView = getLayoutInflater().inflate(R.layout.layout_inquiry, null);
        cancel = inquiryView.findViewById(R.id.cancel);
        input_name = inquiryView.findViewById(R.id.input_name);
        input_mobile = inquiryView.findViewById(R.id.input_mobile);
        input_email = inquiryView.findViewById(R.id.input_email);
        input_message = inquiryView.findViewById(R.id.input_message);

        edt_name = inquiryView.findViewById(R.id.edt_name);
        edt_mobileno = inquiryView.findViewById(R.id.edt_mobileno);
        edt_emailforuser = inquiryView.findViewById(R.id.edt_emailforuser);
        edt_message = inquiryView.findViewById(R.id.edt_message);

        btnSubmit_New_User = inquiryView.findViewById(R.id.btnSubmit_New_User);

        builder = new AlertDialog.Builder(this);
        builder.setView(inquiryView);
        hideSoftKeyboard();
        dialog = builder.create();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();

        btnSubmit_New_User.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks in order: name filled, mobile not blank, mobile longer than 9 characters
                // (so at least 10, counted before trimming), then message filled; email is not
                // checked. A 5-digit number gets "Enter valid Mobile No!".
                if (edt_name.getText().toString().contentEquals("")) {
                    MessageBox.getmessage(mContext, "Product Details", "Enter Name!");
                } else if (edt_mobileno.getText().toString().trim().isEmpty()) {
                    MessageBox.getmessage(mContext, "Product Details", "Enter Mobile No!");
                } else if (edt_mobileno.getText().toString().length() > 9) {

                    if (edt_message.getText().toString().contentEquals("")) {
                        MessageBox.getmessage(mContext, "Product Details", "Enter Message");
                    } else {


                        String name = edt_name.getText().toString().trim();
                        String mobile = edt_mobileno.getText().toString().trim();
                        String email = edt_emailforuser.getText().toString().trim();
                        String msg = edt_message.getText().toString().trim();
                        ProductInquiryApi(name, msg, mobile, email);
                    }
                } else {
                    MessageBox.getmessage(mContext, "Product Details", "Enter valid Mobile No!");
                }

            }
        });

        // Closes the form without sending anything.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    dialog.dismiss();

                }
            }
        });

    }


    /**
     * Posts flag "3" with the product id, and the user id when logged in, to the wishlist
     * endpoint. On success the product counts as off the list and the icon turns grey; a failure
     * message shows only to logged-in users.
     */
    void RemoveWishList() {
        final ProgressDialog pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Loading wait...");
        animationView.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://shop-api.example/mobilev2/app_wishlist.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        animationView.setVisibility(View.GONE);

                        VolleyLog.d("Card", "BannerCard: " + response);
                        pDialog.dismiss();


                        try {
                            JSONObject jsobj = new JSONObject(response);
                            int isSuccess = jsobj.getInt("success");
                            // "data" is read before the success check, so a reply without it skips
                            // both branches.
                            JSONObject obj = jsobj.getJSONObject("data");
                            if (isSuccess == 1) {
                                isAddOrRemoveWishList = false;
                                MessageBox.getmessage(mContext, "Product Details", "" + obj.getString("msg"));
                                add_wishlist_img.setColorFilter(ContextCompat.getColor(ProductDetailActivity.this, R.color.iconColor), PorterDuff.Mode.MULTIPLY);
                                add_wishlist_img.setImageResource(R.drawable.remove_24);


                            } else {
                                if (isSuccess == 0) {
                                    if (shared.isLoggedIn()) {
                                        MessageBox.getmessage(mContext, "Product Details", "" + obj.getString("msg"));
                                    }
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
                params.put("flag", "3");
                if (shared.isLoggedIn()) {
                    params.put("user_id", shared.getUserID());
                }
                params.put("prod_id", prod_id);

                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Posts flag "1" with only the user id and no product id. Its success branch sets the in-list
     * state and the red icon, as AppWishList(prod_id) does. AppProductDetail's "wishlist" value
     * sets the same state, so whichever reply arrives last decides what the icon shows.
     */
    void AppWishList() {
        new ProgressDialog(mContext);

        animationView.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://shop-api.example/mobilev2/app_wishlist.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        animationView.setVisibility(View.GONE);
                        VolleyLog.d("Card", "BannerCard: " + response);

                        try {
                            JSONObject jsobj = new JSONObject(response);
                            int isSuccess = jsobj.getInt("success");
                            JSONObject obj = jsobj.getJSONObject("data");

                            if (isSuccess == 1) {
                                isAddOrRemoveWishList = true;
                                MessageBox.getmessage(mContext, "Product Details", "" + obj.getString("msg"));
                                add_wishlist_img.setColorFilter(ContextCompat.getColor(ProductDetailActivity.this, R.color.cb_errorRed), PorterDuff.Mode.MULTIPLY);
                                add_wishlist_img.setImageResource(R.drawable.favorite_24);


                            } else {
                                if (isSuccess == 0) {
                                    if (shared.isLoggedIn()) {
                                        MessageBox.getmessage(mContext, "Product Details", "" + obj.getString("msg"));
                                    }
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

                        animationView.setVisibility(View.GONE);

                    }
                }) {


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("flag", "1");
                if (shared.isLoggedIn()) {
                    params.put("user_id", shared.getUserID());
                }


                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Adds the product: flag "2" with its id, plus the user id when logged in. On success the
     * heart turns red, and a later tap removes it.
     */
    void AppWishList(final String prod_id) {

        new ProgressDialog(mContext);

        animationView.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://shop-api.example/mobilev2/app_wishlist.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        animationView.setVisibility(View.GONE);
                        VolleyLog.d("Card", "BannerCard: " + response);

                        animationView.setVisibility(View.GONE);
                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            JSONObject jsobj = new JSONObject(response);
                            int isSuccess = jsobj.getInt("success");
                            JSONObject obj = jsobj.getJSONObject("data");
                            if (isSuccess == 1) {
                                isAddOrRemoveWishList = true;
                                MessageBox.getmessage(mContext, "Product Details", "" + obj.getString("msg"));

                                add_wishlist_img.setColorFilter(ContextCompat.getColor(ProductDetailActivity.this, R.color.cb_errorRed), PorterDuff.Mode.MULTIPLY);
                                add_wishlist_img.setImageResource(R.drawable.favorite_24);


                            } else {
                                if (isSuccess == 0) {
                                    if (shared.isLoggedIn()) {
                                        MessageBox.getmessage(mContext, "Product Details", "" + obj.getString("msg"));
                                    }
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
                        animationView.setVisibility(View.GONE);

                    }
                }) {


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("flag", "2");
                if (shared.isLoggedIn()) {
                    params.put("user_id", shared.getUserID());
                }
                params.put("prod_id", prod_id);


                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * Inflates the menu and wires the cart and notification badges and the search box. Everything
     * sits in one try, so a missing menu item stops the rest of the setup but not the menu itself;
     * it always returns true.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.main_menu, menu);

            final MenuItem actionView = menu.findItem(R.id.action_cart);
            textCartItemCount = (TextView) actionView.getActionView().findViewById(R.id.cart_badge);
            // Taps on the custom action views are forwarded to onOptionsItemSelected, since a
            // custom action view does not trigger it by itself.
            actionView.getActionView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    onOptionsItemSelected(actionView);
                }
            });
            // An empty cached count leaves the badge count at its previous value.
            if (!shared.getCartTotalValue().contentEquals("")) {
                mCartItemCount = cartcount = Integer.parseInt(shared.getCartTotalValue());
            }

            final MenuItem notification_badge = menu.findItem(R.id.action_notifications);
            textNotificationItemCount = (TextView) notification_badge.getActionView().findViewById(R.id.notification_badge);
            notification_badge.getActionView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOptionsItemSelected(notification_badge);
                }
            });
            mNotificationItemCount = notificationcount = shared.getNotifocationTotalValue();
            setupBadge();
            final SearchManager searchManager = (SearchManager) this.getSystemService(Context.SEARCH_SERVICE);
            final SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
            searchView.setQueryHint("Search for Products..");
            searchView.setSearchableInfo(searchManager.getSearchableInfo(this.getComponentName()));
            searchAutoComplete = searchView.findViewById(R.id.search_src_text);
            searchAutoComplete.setTextColor(Color.BLACK);
            searchAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // The position indexes mProductList, which the search replies keep in the same
                    // order as the adapter.
                    ProductListModelClass plmc = mProductList.get(position);
                    // Type "1" is a category, opened as a product list with its id saved as the
                    // current category; anything else opens another product page.
                    if (plmc.getType().equalsIgnoreCase("1")) {

                        Intent intent = new Intent(ProductDetailActivity.this, ProductListActivity.class);
                        intent.putExtra("cat_id", plmc.getId());
                        shared.setCatID(plmc.getId());
                        shared.setMainCategoryFilterId(plmc.getId());
                        startActivity(intent);

                    } else {
                        Intent intent = new Intent(ProductDetailActivity.this, ProductDetailActivity.class);
                        intent.putExtra("prod_id", plmc.getId());
                        startActivity(intent);
                    }

                }
            });
            searchAutoComplete.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Each text change sends a new search request.
                    searchValue = s;
                    AppSearchList(0, searchValue.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
            });

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting opens the product list with the query as "srch"; returning false
                    // lets the SearchView run its default handling too.
                    Intent intent = new Intent(ProductDetailActivity.this, ProductListActivity.class);
                    intent.putExtra("srch", query);
                    startActivity(intent);
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    return false;
                }
            });
            searchAutoComplete.setOnEditorActionListener(new EditText.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                    // The keyboard's search key does the same and consumes the event.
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


    /**
     * Puts count on the badge layer of a layered icon, building a new BadgeDrawable when the layer
     * does not already hold one.
     */
    public static void setBadgeCount(Context context, LayerDrawable icon, String count) {

        BadgeDrawable badge;

        // Reuse drawable if possible
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_badge);
        if (reuse != null && reuse instanceof BadgeDrawable) {
            badge = (BadgeDrawable) reuse;
        } else {
            badge = new BadgeDrawable(context);
        }

        badge.setCount(count);
        // mutate() gives this drawable its own state, so changing the layer does not affect other
        // icons loaded from the same resource.
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_badge, badge);
    }

    /**
     * Shows each count capped at 99 (150 shows "99") and hides a badge whose count is 0. The cart
     * badge is skipped when its view was not found.
     */
    private void setupBadge() {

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

    /**
     * Multipart add-to-cart: the same cart_product payload as callDiscount plus the "file_text"
     * message, with the picked image as a file part. On a reply it shows the message, clears the
     * picked image, marks a cart add in Shared, reloads the cart with AppUpdateCart, stores the
     * new count and rebuilds the menu badges.
     */
    void AddTocartApi() {
        VolleyMultipartRequest stringRequest = new VolleyMultipartRequest(Request.Method.POST,
                "https://shop-api.example/mobilev2/app_add_cart.php",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        VolleyLog.d("Card", "BannerCard: " + response);
                        // The multipart response arrives as raw bytes and is decoded with the
                        // platform's default charset.
                        String resultResponse = new String(response.data);
                        try {


                            JSONObject obj = new JSONObject(resultResponse);
                            int success = obj.getInt("success");
                            JSONObject jsonObject = obj.getJSONObject("data");
                            String msg = jsonObject.getString("msg");
                            Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
                            imageUriWeb = Uri.parse("");
                            imageUriWebName = "";
                            shared.setCartAddLogin(true);
                            // AppUpdateCart also carries out the buy-now navigation when isbyNow
                            // is set.
                            AppUpdateCart();

                            String count = obj.getString("count");
                            shared.setCartTotalValue(count);
                            isAddtocart = true;
                            invalidateOptionsMenu();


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
                }

        ) {


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {


                Map<String, String> params = new HashMap<String, String>();
                if (shared.isLoggedIn()) {
                    params.put("user_id", shared.getUserID());
                } else {
                    params.put("user_id", "0");
                }

                params.put("token", device_ID);

                ShoppingCartModelClass shoppingCartModelClass = new ShoppingCartModelClass();
                shoppingCartModelClass.setProd_id(prod_id);
                shoppingCartModelClass.setQty(cart_product_quantity_txt.getText().toString());
                shoppingCartModelClass.setPrice((selling_price.getText().toString().replace("\u20b9 ", "")));
                shoppingCartModelClass.setExtra(jsonObject.toString());
                // An empty banner sends an empty image string.
                shoppingCartModelClass.setImage(Imagelist.isEmpty() ? "" : Imagelist.get(0));
                String json = new Gson().toJson(shoppingCartModelClass);
                for (int x = 0; x < productExtraModelClasses.size(); x++) {
                    if (!productExtraModelClasses.get(x).getId().toString().equalsIgnoreCase(prod_id)) {
                        if (Integer.parseInt(productExtraModelClasses.get(x).getQty()) > 0) {
                            if (extra_product_list.contains(productExtraModelClasses.get(x).getId())) {
                                ShoppingCartModelClass shoppingCartModelClass1 = new ShoppingCartModelClass();
                                shoppingCartModelClass1.setProd_id(productExtraModelClasses.get(x).getId().toString());
                                shoppingCartModelClass1.setQty("1");
                                if (productExtraModelClasses.get(x).getSprice().equalsIgnoreCase("")) {
                                    shoppingCartModelClass1.setPrice(productExtraModelClasses.get(x).getPrice());
                                } else {
                                    shoppingCartModelClass1.setPrice(productExtraModelClasses.get(x).getSprice());
                                }
                                shoppingCartModelClass1.setExtra(jsonObject.toString());
                                String json1 = new Gson().toJson(shoppingCartModelClass1);
                                json = json + "," + json1;

                            }
                        }
                    }
                }
                json = "[" + json.toString() + "]";
                shared.setCartProduct(json);
                // Gson writes extra as an escaped string; stripping backslashes and swapping the
                // quote-brace pairs turns it back into a nested object. Example:
                // "extra":"{\"a\":\"b\"}" becomes "extra":"{"a":"b"}" and then "extra":{"a":"b"}.
                // An empty object stays the string "{}", since "{}" matches neither pattern.
                params.put("cart_product", json.replace("\\", "").replaceAll("(\"\\{\")", "\\{\"").replaceAll("(\"\\}\")", "\"\\}"));
                params.put("file_text", txtMessage.getText().toString());
                Log.d("data cart par", "" + params.toString());


                return params;
            }

            // the picked image is sent as the multipart "file" part

            @Override
            protected Map<String, DataPart> getByteData() {
                // Nothing is attached while imageUriWebName is empty. Otherwise the bitmap goes
                // through Constant.resize with 1280 by 1280, and its name is the pick timestamp
                // followed by "image1.jpg".
                Map<String, DataPart> params = new HashMap<>();
                System.currentTimeMillis();

                if (!imageUriWebName.equals("")) {
                    Bitmap bitmaWeb_reized = Constant.resize(bitmaWeb, 1280, 1280);
                    params.put("file", new DataPart(imagename + "image1.jpg", getFileDataFromDrawable(bitmaWeb_reized)));

                }

                return params;
            }
        };
        // 100 s timeout with one retry, as set in policy.
        stringRequest.setRetryPolicy(policy);

        // Queued on VolleySingleton's queue rather than AppController's.
        VolleySingleton.getInstance(getBaseContext()).addToRequestQueue(stringRequest);


    }

    /**
     * Reloads the cart like AppShoppingCart but does not call reference() afterwards. With isbyNow
     * set, a successful reply moves on to checkout (DIRECT_CHECKOUT "1") or to the cart screen.
     */
    void AppUpdateCart() {


        animationView.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-api.example/mobilev2/app_my_cart.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        animationView.setVisibility(View.GONE);

                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            JSONObject jsobj = new JSONObject(response);
                            int isSuccess = jsobj.getInt("success");
                            int count = jsobj.getInt("count");
                            BigDecimal total_price = new BigDecimal(jsobj.getString("total")).setScale(2, RoundingMode.HALF_UP);
                            BigDecimal ship_charge = new BigDecimal(jsobj.getString("ship_charge")).setScale(2, RoundingMode.HALF_UP);
                            shared.setTotalShippingPrice("" + ship_charge);
                            shared.setTotalPrice("" + total_price);
                            if (isSuccess == 1) {
                                shared.setCartTotalValue(String.valueOf(count));
                                JSONArray jaarData = jsobj.getJSONArray("data");
                                shared.putString("cartParsePlaceOrder", jaarData.toString());

                                if (jaarData.length() > 0) {
                                    mShoppingCart.clear();
                                    for (int i = 0; i < (jaarData.length()); i++) {
                                        JSONObject object = jaarData.getJSONObject(i);

                                        ShoppingCartModelClass shoppingCartModelClass = new ShoppingCartModelClass();
                                        shoppingCartModelClass.setId(object.getString("id"));
                                        shoppingCartModelClass.setName(object.getString("name"));
                                        shoppingCartModelClass.setProd_id(object.getString("prod_id"));
                                        shoppingCartModelClass.setQty(object.getString("qty"));
                                        shoppingCartModelClass.setPrice(object.getString("price"));
                                        shoppingCartModelClass.setTotal_price(object.getString("total_price"));

                                        JSONObject objCart = object.getJSONObject("cart_product");
                                        // The row's image fields are copied into its cart_product
                                        // object before its extra list is read.
                                        objCart.put("cart_image", object.getString("cart_image"));
                                        objCart.put("cart_image_name", object.getString("cart_image_name"));
                                        objCart.put("file_text", object.getString("file_text"));
                                        JSONArray extra = objCart.getJSONArray("extra");
                                        ArrayList<ExtraModelClass> extraModelClasses = new ArrayList<ExtraModelClass>();
                                        for (int j = 0; j < extra.length(); j++) {
                                            JSONObject objExtra = extra.getJSONObject(j);
                                            ExtraModelClass extraModelClass = new ExtraModelClass();
                                            extraModelClass.setMain(objExtra.getString("main"));
                                            extraModelClass.setSub(objExtra.getString("sub"));
                                            extraModelClasses.add(extraModelClass);
                                        }
                                        shoppingCartModelClass.setListExtra(extraModelClasses);
                                        shoppingCartModelClass.setExtra(object.getString("extra"));
                                        shoppingCartModelClass.setImage(object.getString("image"));


                                        mShoppingCart.add(shoppingCartModelClass);


                                    }
                                }
                                // Navigation happens only on success, after the cart rows are
                                // stored.
                                if (isbyNow) {
                                    if (shared.getDIRECT_CHECKOUT().equalsIgnoreCase("1")) {
                                        Intent intent = new Intent(ProductDetailActivity.this, CheckoutActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);

                                    } else {
                                        Intent intent = new Intent(ProductDetailActivity.this, ShoppingCartActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    }
                                }


                            } else {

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
                        animationView.setVisibility(View.GONE);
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

        AppController.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * Asks the server which of the listed products are already in the cart before adding. prod_id
     * is extra_product_list joined by commas, for example "12,40" for the main product and one
     * extra.
     */
    void CheckAddCartApi() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-api.example/mobilev2/app_cart_check.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            JSONObject jsobj = new JSONObject(response);
                            int isSuccess = jsobj.getInt("success");
                            if (isSuccess == 1) {
                                JSONArray jaarData = jsobj.getJSONArray("available_products");
                                Boolean mainProduct = false;
                                for (int i = 0; i < (jaarData.length()); i++) {
                                    JSONObject object = jaarData.getJSONObject(i);
                                    // If the main product (index 0) is already there, the server's
                                    // message and count are shown, nothing is added, and the loop
                                    // stops.
                                    if (extra_product_list.get(0).equalsIgnoreCase(object.getString("id"))) {

                                        JSONObject dataObj = jsobj.getJSONObject("data");
                                        shared.setCartTotalValue(dataObj.getString("add"));
                                        String msg = dataObj.getString("msg");
                                        MessageBox.getmessage(mContext, "Product Details", msg);
                                        mainProduct = true;
                                        isAddtocart = true;
                                        break;
                                    } else {
                                        // extra product already in the cart, do not add it again
                                        extra_product_list.remove(extra_product_list.indexOf(object.getString("id")));
                                    }
                                }
                                // Otherwise AddTocartApi sends the main product together with the
                                // extras still listed. The removals stay in the static list, so
                                // later checks on this page leave those extras out.
                                if (!mainProduct) AddTocartApi();

                            } else {
                                if (isSuccess == 0) {
                                    // success 0 means none of them are in the cart, so everything
                                    // is added.
                                    AddTocartApi();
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
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", device_ID);
                params.put("prod_id", TextUtils.join(",", extra_product_list));
                if (shared.isLoggedIn()) {
                    params.put("user_id", shared.getUserID());
                } else {
                    params.put("user_id", "0");
                }

                ShoppingCartModelClass shoppingCartModelClass = new ShoppingCartModelClass();
                shoppingCartModelClass.setProd_id(prod_id);
                shoppingCartModelClass.setQty(cart_product_quantity_txt.getText().toString());
                shoppingCartModelClass.setPrice(selling_price.getText().toString().replace("\u20b9 ", ""));
                shoppingCartModelClass.setExtra(jsonObject.toString());
                String json = new Gson().toJson(shoppingCartModelClass);
                for (int i = 0; i < productExtraModelClasses.size(); i++) {
                    if (!productExtraModelClasses.get(i).getId().toString().equalsIgnoreCase(prod_id)) {
                        if (Integer.parseInt(productExtraModelClasses.get(i).getQty()) > 0) {
                            if (extra_product_list.contains(productExtraModelClasses.get(i).getId())) {
                                ShoppingCartModelClass shoppingCartModelClass1 = new ShoppingCartModelClass();
                                shoppingCartModelClass1.setProd_id(productExtraModelClasses.get(i).getId().toString());
                                shoppingCartModelClass1.setQty("1");
                                if (productExtraModelClasses.get(i).getSprice().equalsIgnoreCase("")) {
                                    shoppingCartModelClass1.setPrice(productExtraModelClasses.get(i).getPrice());
                                } else {
                                    shoppingCartModelClass1.setPrice(productExtraModelClasses.get(i).getSprice());
                                }
                                shoppingCartModelClass1.setExtra(jsonObject.toString());
                                String json1 = new Gson().toJson(shoppingCartModelClass1);
                                json = json + "," + json1;

                            }
                        }
                    }
                }
                json = "[" + json.toString() + "]";
                shared.setCartProduct(json);
                params.put("cart_product", json.replace("\\", "").replaceAll("(\"\\{\")", "\\{\"").replaceAll("(\"\\}\")", "\"\\}"));

                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Sends the inquiry form with the product id. On success 1 or 0 the loader hides, the form
     * closes and the server's message shows.
     */
    void ProductInquiryApi(final String name, final String msg, final String mobile, final String email) {
        animationView.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-api.example/mobilev2/app_product_inq.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            JSONObject jsobj = new JSONObject(response);
                            int isSuccess = jsobj.getInt("success");
                            JSONObject obj = jsobj.getJSONObject("data");
                            if (isSuccess == 1) {
                                animationView.setVisibility(View.GONE);
                                if (dialog.isShowing()) {
                                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                                    dialog.dismiss();
                                }

                                MessageBox.getmessage(mContext, "Product Details", "" + obj.getString("msg"));

                            } else {
                                if (isSuccess == 0) {
                                    animationView.setVisibility(View.GONE);
                                    if (dialog.isShowing()) {

                                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                                        dialog.dismiss();
                                    }
                                    MessageBox.getmessage(mContext, "Product Details", "" + obj.getString("msg"));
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
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("pid", prod_id);
                params.put("name", name);
                params.put("desc", msg);
                params.put("mobile", mobile);
                params.put("email", email);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * Single-product cart check used by buy now: prod_id carries only the main product. If it is
     * already in the cart, the count is updated and the shopper moves straight on without adding
     * it again. success 0 adds it through AddTocartApi, whose reply leads to AppUpdateCart and the
     * same navigation.
     */
    void CheckAddCartApiForByNow() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-api.example/mobilev2/app_cart_check.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            JSONObject jsobj = new JSONObject(response);
                            int isSuccess = jsobj.getInt("success");
                            if (isSuccess == 1) {
                                JSONObject dataObj = jsobj.getJSONObject("data");
                                shared.setCartTotalValue(dataObj.getString("add"));
                                String msg = dataObj.getString("msg");

                                isAddtocart = true;
                                if (isbyNow) {
                                    if (shared.getDIRECT_CHECKOUT().equalsIgnoreCase("1")) {
                                        Intent intent = new Intent(ProductDetailActivity.this, CheckoutActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);

                                    } else {
                                        Intent intent = new Intent(ProductDetailActivity.this, ShoppingCartActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    }
                                }

                            } else {
                                if (isSuccess == 0) {
                                    AddTocartApi();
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
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", device_ID);
                params.put("prod_id", prod_id);
                if (shared.isLoggedIn()) {
                    params.put("user_id", shared.getUserID());
                } else {
                    params.put("user_id", "0");
                }

                ShoppingCartModelClass shoppingCartModelClass = new ShoppingCartModelClass();
                shoppingCartModelClass.setProd_id(prod_id);
                shoppingCartModelClass.setQty(cart_product_quantity_txt.getText().toString());
                shoppingCartModelClass.setPrice(selling_price.getText().toString().replace("\u20b9 ", ""));
                shoppingCartModelClass.setExtra(jsonObject.toString());
                String json = new Gson().toJson(shoppingCartModelClass);
                for (int i = 0; i < productExtraModelClasses.size(); i++) {
                    if (!productExtraModelClasses.get(i).getId().toString().equalsIgnoreCase(prod_id)) {
                        if (Integer.parseInt(productExtraModelClasses.get(i).getQty()) > 0) {
                            if (extra_product_list.contains(productExtraModelClasses.get(i).getId())) {
                                ShoppingCartModelClass shoppingCartModelClass1 = new ShoppingCartModelClass();
                                shoppingCartModelClass1.setProd_id(productExtraModelClasses.get(i).getId().toString());
                                shoppingCartModelClass1.setQty("1");
                                if (productExtraModelClasses.get(i).getSprice().equalsIgnoreCase("")) {
                                    shoppingCartModelClass1.setPrice(productExtraModelClasses.get(i).getPrice());
                                } else {
                                    shoppingCartModelClass1.setPrice(productExtraModelClasses.get(i).getSprice());
                                }
                                shoppingCartModelClass1.setExtra(jsonObject.toString());
                                String json1 = new Gson().toJson(shoppingCartModelClass1);
                                json = json + "," + json1;

                            }
                        }
                    }
                }
                json = "[" + json.toString() + "]";
                shared.setCartProduct(json);
                params.put("cart_product", json.replace("\\", "").replaceAll("(\"\\{\")", "\\{\"").replaceAll("(\"\\}\")", "\"\\}"));

                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * Category-grouped search. The reply lists categories, each with its own products block, and
     * only products whose name contains the typed text, ignoring case, become suggestions. Blank
     * text empties the list, and the dropdown opens only when something matched.
     */
    void AppSearchProductList(final int endinx, final String newText) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-api.example/mobilev2/app_products_list.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        VolleyLog.d("Card", "BannerCard: " + response);

                        try {
                            mProductList.clear();

                            JSONObject jsobj = new JSONObject(response);
                            int isSuccess = jsobj.getInt("success");
                            if (isSuccess == 1) {
                                JSONArray jsData = jsobj.getJSONArray("data");
                                for (int i = 0; i < jsData.length(); i++) {
                                    JSONObject catData = jsData.getJSONObject(i);
                                    String name = catData.getString("name");
                                    JSONObject objProduct = catData.getJSONObject("products");

                                    int success_cat = objProduct.getInt("success");
                                    if (success_cat == 1) {

                                        JSONArray jsArrProductData = objProduct.getJSONArray("data");


                                        if (jsArrProductData.length() > 0) {

                                            for (int j = 0; j < jsArrProductData.length(); j++) {
                                                JSONObject jsobjProduct = jsArrProductData.getJSONObject(j);
                                                if (jsobjProduct.getString("name").toLowerCase().contains(newText.toLowerCase())) {
                                                    ProductListModelClass productListModelClass = new ProductListModelClass();

                                                    productListModelClass.setName(jsobjProduct.getString("name"));
                                                    productListModelClass.setId(jsobjProduct.getString("id"));
                                                    productListModelClass.setPrice(jsobjProduct.getString("price"));
                                                    productListModelClass.setSprice(jsobjProduct.getString("sprice"));
                                                    productListModelClass.setImage(jsobjProduct.getString("image"));
                                                    productListModelClass.setQty(jsobjProduct.getString("qty"));
                                                    mProductList.add(productListModelClass);
                                                }
                                            }

                                        }
                                    }
                                }
                                if (newText.toString().trim().isEmpty()) {
                                    mProductList.clear();
                                }
                                SearchListingNewAdapter searchListAdapter = new SearchListingNewAdapter(mContext, R.layout.activity_product_detail, R.id.txtproductname_for_grid, mProductList);
                                searchAutoComplete.setAdapter(searchListAdapter);
                                if (mProductList.size() > 0) {
                                    searchAutoComplete.showDropDown();
                                } else {
                                    searchAutoComplete.dismissDropDown();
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
                // ofstr and ofend ask for the first 5 results.
                params.put("ofstr", "0");
                params.put("ofend", "5");
                params.put("srch", newText);
                params.put("ord_name", "");
                params.put("ord_by", "");
                if (FilterActivity.aarFinalFilterData.toString().contentEquals("[]")) {
                    FilterActivity.aarFinalFilterData.toString().replace("[]", "");
                }
                // The current filter selection from FilterActivity, sent in its string form.
                params.put("filters", FilterActivity.aarFinalFilterData.toString());

                // Location by pincode_city: 2 adds the saved pincode and 1 the saved city, each
                // only when non-empty.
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

    /**
     * Taps on a related product's add, plus or minus controls are ignored here; any other tap
     * opens that product and finishes this page.
     */
    @Override
    public void itemClicked(View view, int position) {
        ProductListModelClass plmc = mRelatedProductList.get(position);
        if (view.getId() != R.id.btnAdd && view.getId() != R.id.cart_plus_img && view.getId() != R.id.cart_minus_img) {
            Intent intent = new Intent(mContext, ProductDetailActivity.class);
            intent.putExtra("prod_id", plmc.getId());
            startActivity(intent);
            finish();
        }

    }

    /**
     * prodcut_position is the related product's index as a string, and position is the chosen
     * value, stored as its local selection before the list is redrawn.
     */
    @Override
    public void onDataPass(String data, String price, String sprice, int position, String prodcut_position, String home_position) {
        Log.d("LOG", "hello " + data);
        mRelatedProductList.get(Integer.parseInt(prodcut_position)).setLocalSeclected(position);

        relatedAdapter.notifyDataSetChanged();

    }

    /**
     * getPackageInfo throws NameNotFoundException for a missing package, which is turned into
     * false.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }


    /**
     * Same check as isAppInstalled.
     */
    private boolean whatsappInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }


    /**
     * Opens the send link with a number and text fixed in code; any failure to open is logged.
     */
    public void openWhatsApp() {
        try {
            String smsNumber = "910000000000"; //without '+'
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + smsNumber + "&text=" + "This is a test"));
            startActivity(sendIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Suggestion search used by the toolbar box. It returns a flat list in which "is_cat" marks
     * categories, keeps only names containing the typed text with case ignored, and clears the
     * list for blank text. The list is cleared before parsing, so after any reply the dropdown
     * closes unless something matched.
     */
    void AppSearchList(final int endinx, final String newText) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://shop-api.example/mobilev2/app_search_list.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        VolleyLog.d("Card", "BannerCard: " + response);

                        try {
                            mProductList.clear();

                            JSONObject jsobj = new JSONObject(response);
                            int isSuccess = jsobj.getInt("success");
                            if (isSuccess == 1) {

                                JSONArray jsArrData = jsobj.getJSONArray("data");
                                if (jsArrData.length() > 0) {

                                    for (int index = 0; index < jsArrData.length(); index++) {
                                        JSONObject jsobjProduct = jsArrData.getJSONObject(index);
                                        // Server results are filtered again on the device, so
                                        // typing "Red" keeps "red shirt" but drops items the
                                        // server matched for other reasons.
                                        if (jsobjProduct.getString("name").toLowerCase().contains(newText.toLowerCase())) {

                                            ProductListModelClass productListModelClass = new ProductListModelClass();
                                            productListModelClass.setType(jsobjProduct.getString("is_cat"));
                                            productListModelClass.setName(jsobjProduct.getString("name"));
                                            productListModelClass.setId(jsobjProduct.getString("id"));
                                            productListModelClass.setPrice(jsobjProduct.getString("price"));
                                            productListModelClass.setSprice(jsobjProduct.getString("sprice"));

                                            productListModelClass.setImage(jsobjProduct.getString("image"));

                                            productListModelClass.setQty(jsobjProduct.getString("qty"));
                                            productListModelClass.setVendorId(jsobjProduct.getString("vendor_id"));
                                            productListModelClass.setVendorName(jsobjProduct.getString("vendor_name"));

                                            mProductList.add(productListModelClass);
                                        }
                                    }
                                }

                                if (newText.toString().trim().isEmpty()) {
                                    mProductList.clear();
                                }

                                // The adapter is built over mProductList itself, so dropdown
                                // positions match the list the click handler reads.
                                SearchListingNewAdapter searchListAdapter = new SearchListingNewAdapter(mContext, R.layout.activity_product_detail, R.id.txtproductname_for_grid, mProductList);
                                searchAutoComplete.setAdapter(searchListAdapter);
                            }
                            if (mProductList.size() > 0) {
                                searchAutoComplete.showDropDown();
                            } else {
                                searchAutoComplete.dismissDropDown();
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
                params.put("ofstr", "0");
                params.put("ofend", "5");
                params.put("srch", newText);
                params.put("ord_name", "");
                params.put("ord_by", "");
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


    /**
     * Offers "Choose from Gallery" and "Cancel". Gallery picks return with request code 100 for
     * "web_logo" and 101 for "app_logo".
     */
    private void selectImage(String image_for) {

        final CharSequence[] options = {"Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(ProductDetailActivity.this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    try {
                        dispatchTakePictureIntent(image_for);
                    } catch (IOException e) {
                        Toast.makeText(ProductDetailActivity.this, "Testdsf a adsf", Toast.LENGTH_LONG).show();
                    }
                } else if (options[item].equals("Choose from Gallery")) {
                    if (image_for.equalsIgnoreCase("web_logo")) {
                        Intent intent = new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        );
                        startActivityForResult(intent, 100);
                    } else if (image_for.equalsIgnoreCase("app_logo")) {
                        Intent intent = new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        );
                        startActivityForResult(intent, 101);
                    }
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }


    /**
     * Codes 100 (gallery) and 99 (camera) store the image's URI, display name, bitmap and pick
     * time for upload with the next cart add; a cancelled pick changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // image picked from the gallery
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data != null) {
                imageUriWeb = data.getData();
                imageUriWebName = getFileName(imageUriWeb);
                txtWebLogo.setText(getFileName(imageUriWeb).toString());
                try {
                    bitmaWeb = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUriWeb);
                    imgWebLogo.setImageBitmap(bitmaWeb);
                    // The pick time later prefixes the uploaded file name.
                    imagename = System.currentTimeMillis();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        } else if (requestCode == 99 && resultCode == RESULT_OK) {
            // photo taken with the camera
            imageUriWeb = Uri.parse(ViewOrderActivity.mCurrentPhotoPath);
            // The camera path was saved with a "file:" prefix by createImageFile, so it parses to
            // a file URI.
            imageUriWebName = getFileName(imageUriWeb);
            txtWebLogo.setText(getFileName(imageUriWeb).toString());
            try {
                bitmaWeb = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUriWeb);
                imgWebLogo.setImageBitmap(bitmaWeb);
                imagename = System.currentTimeMillis();

            } catch (IOException e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Returns the display name for content URIs from OpenableColumns.DISPLAY_NAME. Otherwise, or
     * when the provider gives none, it returns the part of the path after the last '/', so
     * ".../Pictures/IMG_1.jpg" gives "IMG_1.jpg". The cursor is closed in finally.
     */
    public String getFileName(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    // For Camera
    private void dispatchTakePictureIntent(String image_for) throws IOException {
        // Starts the camera with the output file's URI attached, so the photo is written there;
        // for "web_logo" the result arrives with request code 99.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File

            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoURI;
                // Before API 24 a plain file URI is passed. From 24 on, the file is shared through
                // the app's FileProvider authority, because file URIs handed to other apps raise
                // FileUriExposedException there.
                if (Build.VERSION.SDK_INT < 24) {
                    photoURI = Uri.fromFile(createImageFile());
                } else {
                    photoURI = FileProvider.getUriForFile(this, "com.rentevel.provider", createImageFile());
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                if (image_for.equalsIgnoreCase("web_logo")) {
                    startActivityForResult(takePictureIntent, 99);
                } else if (image_for.equalsIgnoreCase("web_logo")) {
                    startActivityForResult(takePictureIntent, 102);
                }

            }
        }
    }

    /**
     * Creates an empty, uniquely named JPEG file in the public Pictures folder, named "JPEG_" plus
     * the time to the second and a random suffix from createTempFile.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        // mkdirs makes sure the folder exists; its result is not checked.
        storageDir.mkdirs();
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Remember the path so the camera result can be read back
        ViewOrderActivity.mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        return image;
    }

    /**
     * Encodes the bitmap as PNG; the quality value is ignored for this lossless format.
     */
    public byte[] getFileDataFromDrawable(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Background task that saves every banner image to a folder named after the app on external
     * storage, then opens a multi-image share aimed by share_button. The progress bar is shown but
     * never advanced.
     */
    private class DownloadImage extends AsyncTask<String, Void, Void> {
        ProgressDialog mProgressDialog = new ProgressDialog(ProductDetailActivity.this);


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Create a progressbar
            mProgressDialog.setMessage("Downloading");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Show progressbar
            mProgressDialog.show();
        }


        @Override
        protected Void doInBackground(String... urls) {

            ArrayList<Uri> files = new ArrayList<>();
            // A failing image is logged and left out, and the others still go into the share.
            for (int i = 0; i < Imagelist.size(); i++) {
                String imageURL = Imagelist.get(i);

                InputStream in = null;
                FileOutputStream fos = null;
                try {
                    in = new URL(imageURL).openStream();


                    File sdCard = Environment.getExternalStorageDirectory();
                    File dir = new File(sdCard.getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/");
                    dir.mkdirs();
                    // The file name comes from the URL through Constant.getFileNameFromUrl; an
                    // existing file with that name is deleted and written fresh.
                    File file = new File(dir, Constant.getFileNameFromUrl(new URL(imageURL)));


                    if (file.exists()) {
                        file.delete();
                    }


                    fos = new FileOutputStream(file);
                    Constant.getFileNameFromUrl(new URL(imageURL));
                    // Copies the stream in 1 KB chunks until read returns -1.
                    byte[] buffer = new byte[1024];
                    int read = 0;
                    while ((read = in.read(buffer)) != -1) {
                        fos.write(buffer, 0, read);
                    }
                    fos.flush();
                    fos.close();
                    // Registers the file with the media scanner so gallery apps can see it.
                    MediaScannerConnection.scanFile(ProductDetailActivity.this, new String[]{file.getPath()}, new String[]{"image/*"}, null);

                    // Put files in array to be shared.
                    files.add(FileProvider.getUriForFile(ProductDetailActivity.this, "com.rentevel.provider", file));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (in != null) in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (fos != null) fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }


            }
            Log.d("haveimage", "doInBackground: TEST");
            if (mProgressDialog.isShowing())

                mProgressDialog.dismiss();
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND_MULTIPLE);

            share.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");

            share.setType("image/*");

            // Target app by share_button: 0 looks for a package starting with com.facebook.katana
            // and leaves the share open to every app when none is found; 1 and 3 name the package
            // directly.
            if (share_button == 0) {
                List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(share, 0);
                for (ResolveInfo info : resInfo) {
                    if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
                        share.setPackage(info.activityInfo.packageName);
                        break;
                    }
                }
            }
            if (share_button == 1) {
                share.setPackage("com.whatsapp");
            }
            if (share_button == 3) {
                share.setPackage("com.whatsapp.w4b");
            }

            // The collected content URIs go in EXTRA_STREAM, and the chooser is built even when
            // the list is empty.
            share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
            startActivity(Intent.createChooser(share, "Share image"));


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // Runs after the share has been started.
            Toast.makeText(ProductDetailActivity.this, "Download Image Successfully", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Stacks banner pages. Pages to the right stay in place instead of sliding, shrinking
     * horizontally by 2% and dropping 30 px per page of distance; pages to the left are untouched
     * and slide out normally.
     */
    private class CardTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float position) {
            if (position >= 0) {
                // Example at position 1: scaleX is 0.98, translationX is −width, which cancels the
                // slide, and translationY is 30.
                float scale = 1.0F - 0.02F * position;
                page.setScaleX(scale);
                page.setScaleY(1.0F);
                page.setTranslationX((float) (-page.getWidth() * position));
                page.setTranslationY(position * 30.0F);
            }

        }


    }


    /**
     * Gives the video WebView full-screen playback by placing the player's view over the whole
     * window and restoring the window afterwards.
     */
    private class ChromeClient extends WebChromeClient {
        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;
        protected FrameLayout mFullscreenContainer;
        private int mOriginalOrientation;
        private int mOriginalSystemUiVisibility;

        ChromeClient() {
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // There is no poster until a full-screen view exists.
            if (mCustomView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(getApplicationContext().getResources(), 2130837573);
        }

        /**
         * Removes the full-screen view, restores the saved system UI flags and orientation, then
         * tells the WebView the view is hidden.
         */
        @Override
        public void onHideCustomView() {
            ((FrameLayout) getWindow().getDecorView()).removeView(this.mCustomView);
            this.mCustomView = null;
            getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
            setRequestedOrientation(this.mOriginalOrientation);
            this.mCustomViewCallback.onCustomViewHidden();
            this.mCustomViewCallback = null;
        }

        /**
         * A second show request while one is already up hides the current view instead.
         */
        @Override
        public void onShowCustomView(View paramView, CustomViewCallback paramCustomViewCallback) {
            if (this.mCustomView != null) {
                onHideCustomView();
                return;
            }
            // The current UI flags and orientation are saved for onHideCustomView, and the player
            // view is added with -1 (MATCH_PARENT) for both sides so it fills the window.
            this.mCustomView = paramView;
            this.mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            this.mOriginalOrientation = getRequestedOrientation();
            this.mCustomViewCallback = paramCustomViewCallback;
            ((FrameLayout) getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(-1, -1));
            getWindow().getDecorView().setSystemUiVisibility(3846);
        }
    }

}
