package com.rentevel.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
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
import com.rentevel.Adapter.DeliveryDatePickerAdapter;
import com.rentevel.Adapter.DeliveryTimePickerAdapter;
import com.rentevel.Adapter.PlaceOrderListAdapter;
import com.rentevel.Adapter.ShoppingCheckoutAdapter;
import com.rentevel.Adapter.StorePickupAddressListAdapter;
import com.rentevel.Fragment.ImageViewerDialogFragment;
import com.rentevel.Pojo.AppStockCheckModel;
import com.rentevel.Pojo.AvailableDateModelClass;
import com.rentevel.Pojo.AvailableTimeModelClass;
import com.rentevel.Pojo.CartOrderParseModel;
import com.rentevel.Pojo.DeliveryBlocksModelClass;
import com.rentevel.Pojo.ExtraModelClass;
import com.rentevel.Pojo.MyAddressModelClass;
import com.rentevel.Pojo.ShoppingCartModelClass;
import com.rentevel.Pojo.StorePickupAddressesModelClass;
import com.rentevel.R;
import com.rentevel.Utils.AppController;
import com.rentevel.Utils.ItemClickListener;
import com.rentevel.Utils.MessageBox;
import com.rentevel.Utils.RequestTask;
import com.rentevel.Utils.Shared;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This activity is the check listener of the four payment radio buttons and the row click listener
 * of ShoppingCheckoutAdapter. By implementing PaymentResultWithDataListener, it also receives the
 * Razorpay result after checkout.open is called with this activity.
 */
public class CheckoutActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, ItemClickListener, PaymentResultWithDataListener {
    private Toolbar toolbar;
    private TextView txttotalcheckout, txtcarttotalcheckout, txttotalCODcheckout, lbltotalCODcheckout, txttotalShippingcheckout, lbltotalShippingcheckout;
    private ImageView imglogobook;
    private RadioButton radio_cash_on_delivery, radio_online_paymeny, radio_online_razorpay;
    private Button btnPlaceOrder, btnSelectAddresss, btnProcessPay;
    private LinearLayout linearlayouttotalCOD, lnr_add_new_address, linearlayouttotalShipping;
    private Context context;
    private ArrayList<ShoppingCartModelClass> mShoppingCart;
    private RecyclerView listview_shopping_cart, listview_multiple_address;
    private PlaceOrderListAdapter addressListadapter;
    private ShoppingCheckoutAdapter adapter;
    private TextView txtusername_pay, txtAddress, txtMobileNo, txtFinalTotalDelivery;
    private ArrayList<MyAddressModelClass> alist;
    private ItemClickListener clickListener;
    private Shared shared;
    int socketTimeout = 100000;
    /**
     * Applies only to requests that call setRetryPolicy(policy). The first attempt may take 100000
     * ms, and Volley's single retry grows that timeout by the 1.0 multiplier to 200000 ms, so the
     * error listener can be reached only after about five minutes. Requests without setRetryPolicy
     * keep Volley's default policy.
     */
    RetryPolicy policy = new DefaultRetryPolicy(100000, 1, 1.0f);
    String paytmChecksum = null;
    private ProgressBar progressBar;
    private String device_ID, ptype;
    String paytm_url, paytm_mod, paytm_website, paytm_type;
    PaytmPGService Service;
    /**
     * Assigned from order.orderid in ApiOrderPlace before the success test, then read by every
     * Paytm callback when it reports through Order_Update. Because it is static, it holds the last
     * value written by any instance of this screen.
     */
    public static String orderid;
    private LinearLayout lnraddressput;
    /**
     * Running count of units in the cart. AppShoppingCart adds each line's qty, the plus and minus
     * handlers add or subtract the change, and removeCartItem subtracts a removed line.
     * countPrepaiddiscount multiplies it when the prepaid discount is given per unit.
     */
    private int quentity = 0;
    /**
     * final_amt is the payable total last written by finalCalculation; it becomes the Paytm
     * TXN_AMOUNT and, times 100, the Razorpay amount. before_coupan_total is the figure put back
     * on screen when the coupon is cancelled.
     */
    private String final_amt = "0", before_coupan_total = "0";
    private boolean isAddresstrue;
    /**
     * Both flags gate btnProcessPay. finalCalculation sets order_limit when the cart total reaches
     * the cart limit. checkPincode sets shippingChecked when the address can be delivered to or
     * served by pickup.
     */
    private Boolean order_limit = false, shippingChecked = false;
    @BindView(R.id.imgCancel)
    AppCompatButton imgCancel;
    @BindView(R.id.free_shipping)
    TextView freeShipping;
    @BindView(R.id.chkPickup)
    CheckBox chkPickup;
    @BindView(R.id.layoutradiobtnSelectPayType)
    LinearLayout layoutradiobtnSelectPayType;
    @BindView(R.id.animationView)
    LottieAnimationView animationView;
    @BindView(R.id.btnApplyCoupan)
    Button btnApplyCoupan;
    @BindView(R.id.lay_order_limit)
    LinearLayout layOrderLimit;
    @BindView(R.id.txt_order_limit)
    TextView txtOrderLimit;
    @BindView(R.id.lay_coupan_code)
    LinearLayout layCoupanCode;
    @BindView(R.id.txtGst)
    TextView txtGst;
    @BindView(R.id.txtCoupanMessage)
    TextView txtCoupanMessage;
    @BindView(R.id.txtCoupanDiscount)
    TextView txtCoupanDiscount;
    @BindView(R.id.txt_pickup_address)
    TextView txtPickupAddress;
    @BindView(R.id.radio_pay_on_pickup)
    RadioButton radioPayOnPickup;
    @BindView(R.id.linearLayouttotalWallet)
    LinearLayout linearLayouttotalWallet;
    @BindView(R.id.lblTotalWallet)
    TextView lblTotalWallet;
    @BindView(R.id.txtTotalWallet)
    TextView txtTotalWallet;
    @BindView(R.id.lnr_Coupan)
    CardView lnrCoupan;
    @BindView(R.id.lnr_GST)
    CardView lnrGST;
    @BindView(R.id.wshatsapp_order)
    ImageView wshatsappOrder;
    @BindView(R.id.spin_kit)
    SpinKitView spinKit;
    @BindView(R.id.txtPrepaidMessage)
    TextView txtPrepaidMessage;
    @BindView(R.id.txtPrepaidDiscount)
    TextView txtPrepaidDiscount;
    @BindView(R.id.linearlayoutprepaiddiscount)
    LinearLayout linearlayoutprepaiddiscount;
    @BindView(R.id.input_note)
    TextInputLayout inputNote;
    @BindView(R.id.edt_note)
    EditText edtNote;
    @BindView(R.id.txtShippingError)
    TextView txtShippingError;
    @BindView(R.id.lay_pickup)
    CardView layPickup;
    @BindView(R.id.chkWallet)
    CheckBox chkWallet;
    @BindView(R.id.lay_wallet)
    CardView layWallet;
    @BindView(R.id.checkout_storePickups)
    RecyclerView checkoutStorePickups;
    @BindView(R.id.rv_delivery_date)
    RecyclerView rvDeliveryDate;
    @BindView(R.id.rv_delivery_time)
    RecyclerView rvDeliveryTime;
    @BindView(R.id.lay_delivery_date_time)
    CardView layDeliveryDateTime;
    @BindView(R.id.payment_webview)
    WebView paymentWebview;
    /**
     * An empty coupon code means no coupon. finalCalculation subtracts txt_discount_amt only when
     * the code is non-empty, and subtracts txt_prepaid_disc_amt only while an online payment radio
     * is checked. All three are kept as strings and parsed with BigDecimal, so each must stay a
     * valid number.
     */
    private String txt_coupan_code = "", txt_discount_amt = "0", txt_prepaid_disc_amt = "0";
    /**
     * ShippingCharge starts from Shared and is replaced by the replies of AppShippingCharge and
     * AppUpdateCart; finalCalculation adds it to every total and ApiOrderPlace sends it as
     * ship_charge. recommended_courier_company_id is sent as shipping_comany only when it is not
     * "0".
     */
    String ShippingCharge = "0", recommended_courier_company_id = "0";
    /**
     * Payment kind read across the whole flow: "C" for cash on delivery or pay on pickup, "P" for
     * Paytm or Razorpay. onCheckedChanged and finalCalculation switch it, and the stock check and
     * ApiOrderPlace branch on it.
     */
    public static String CODType = "P";
    /**
     * Amount taken from the wallet. finalCalculation sets it to the balance, or to the whole total
     * when the total is smaller, and ApiOrderPlace sends it as wallet when the wallet box is
     * checked and its row is shown.
     */
    BigDecimal wallet_discount = new BigDecimal("0").setScale(2, BigDecimal.ROUND_HALF_UP);
    /**
     * Stays true except after checkPincode has forced store pickup for an address that cannot be
     * delivered to. While it is false, tapping the pickup box ticks it again instead of turning
     * pickup off.
     */
    boolean chk_change = true;
    /**
     * Store id of the pickup location chosen in setSelectedAddress, and "0" until a store list has
     * arrived. It is sent as store_location_id whenever pickup applies.
     */
    String selected_store_id = "0";
    private StorePickupAddressListAdapter storePickupAddressListAdapter;
    private ArrayList<StorePickupAddressesModelClass> storePickupAddressesModelClasses;
    /**
     * Filled by setDelverySelectedDate and setDelverySelectedTime. They are sent with the order
     * only when the delivery-date setting is "1".
     */
    private String delivery_date = "", delivery_time = "";
    private ArrayList<AvailableDateModelClass> availableDateModelClasses;
    private ArrayList<AvailableTimeModelClass> availableTimeModelClasses;
    private ArrayList<DeliveryBlocksModelClass> deliveryBlocksModelClasses;
    private DeliveryDatePickerAdapter deliveryDatePickerAdapter;
    private DeliveryTimePickerAdapter deliveryTimePickerAdapter;

    /**
     * Pincodes where store pickup is offered, split from the comma list in Shared. An empty
     * setting gives a one-element list holding the empty string. The pickup card, the COD charge
     * waiver and the store_pickup flag all test the address pincode against this list.
     */
    public static List<String> Pincodes;
    private int cartTotal;
    /**
     * Result of checkCodBlock. It is 0 until the reply arrives and while COD is allowed; any other
     * value makes finalCalculation hide the COD radio.
     */
    private int code_on_off = 0;
    /**
     * Coupon dialog built in ApplayCoupan. apply_coupan dismisses it when a coupon is accepted,
     * and its cancel icon dismisses it as well.
     */
    private AlertDialog dialog;
    private AlertDialog.Builder builder;
    /**
     * Request code passed to startActivityForResult when a UPI app is opened, so that app's result
     * comes back to onActivityResult.
     */
    private int REQUEST_CODE = 123;
    Integer ActivityRequestCode = 2;
    Button bhimButton, gpayButton, upiButton, phonepeButton, paytmButton;
    /**
     * 0 when neither city-wise nor pincode-wise products are on, 1 for city-wise and 2 for
     * pincode-wise. ApiOrderPlace uses it to decide whether to add product_city or pincode to the
     * order.
     */
    int pincode_city = 0;

    /**
     * One handler for the three ButterKnife-bound clickable views, dispatched on the view id.
     */
    @OnClick({R.id.btnApplyCoupan, R.id.wshatsapp_order, R.id.chkWallet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnApplyCoupan:
                // Only opens the coupon dialog; the coupon itself is sent from the dialog's submit
                // button.
                ApplayCoupan();
                break;
            case R.id.chkWallet:
                // finalCalculation runs first so the wallet deduction and the remaining-balance
                // label match the new box state before the row visibility is set.
                finalCalculation();
                if (chkWallet.isChecked()) {
                    linearLayouttotalWallet.setVisibility(View.VISIBLE);
                } else {
                    // Unticking shows the full balance again, because finalCalculation only
                    // rewrites this label on the ticked path.
                    chkWallet.setText("Wallet Remaining ₹ " +
                            new BigDecimal(shared.getBalance()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                    linearLayouttotalWallet.setVisibility(View.GONE);
                }
                break;
            case R.id.wshatsapp_order:
                // Builds one block per cart line: index and link, name, quantity, unit price and
                // line total. The line total is price times qty rounded half up to two places, so
                // price 12.5 with qty 3 shows 37.50. Blocks are separated by <br><br>.
                String message = "";
                for (int i = 0; i < mShoppingCart.size(); i++) {
                    message += "*" + (i + 1) + "*" + " " + "*URL:* " + mShoppingCart.get(i).getProduct_link() + " ";
                    message += mShoppingCart.get(i).getName() + " ";
                    message += "*Quantity:* " + mShoppingCart.get(i).getQty() + " ";
                    message += "*Price:* ₹ " + mShoppingCart.get(i).getPrice() + " ";
                    message += "*Total Price:* ₹ " + new BigDecimal(mShoppingCart.get(i).getPrice()).multiply(new BigDecimal(mShoppingCart.get(i).getQty())).
                            setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "<br><br>";
                }

                String phoneNo = shared.getPhoneNo();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String text = message + "";
                // Html.fromHtml turns the <br> separators into line breaks and drops any markup,
                // and appending an empty string turns the Spanned result back into plain text. The
                // asterisks are left as they are.
                text = Html.fromHtml(text) + "";
                // The shop phone number from Shared and the URL-encoded text form a WhatsApp send
                // link, which ACTION_VIEW hands to whichever installed app claims it.
                intent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" +
                        phoneNo + "&text=" + Uri.encode(text)));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        // Must follow setContentView, because it fills every @BindView field from the inflated
        // layout, and reference() and the listeners below use those fields at once.
        ButterKnife.bind(this);
        context = this;
        alist = new ArrayList<>();
        mShoppingCart = new ArrayList<>();
        // Created before reference() and the first requests because nearly every method below
        // reads settings, totals or the address from it.
        shared = new Shared(context);
        // Package names are listed in the same order as upiButtons below, and the loop pairs the
        // two lists by index.
        List<String> upiPackages = Arrays.asList("net.one97.paytm", "com.google.android.apps.nbu.paisa.user", "com.phonepe.app", "in.org.npci.upiapp");

        upiButton = findViewById(R.id.upi);
        paytmButton = findViewById(R.id.paytm);
        gpayButton = findViewById(R.id.gpay);
        phonepeButton = findViewById(R.id.phonepe);
        bhimButton = findViewById(R.id.bhim);
        // Index i here must match index i in upiPackages. The generic upi button is looked up but
        // is not in this list, so the loop gives it no listener.
        List<Button> upiButtons = Arrays.asList(paytmButton, gpayButton, phonepeButton, bhimButton);

        // One pay URI with fixed payee, name, note, amount and currency parameters is shared by
        // all the UPI buttons.
        Uri uri = Uri.parse("upi://pay").buildUpon()
                .appendQueryParameter("pa", "payee@examplebank")
                .appendQueryParameter("pn", "Example%20Payee")
                .appendQueryParameter("tn", "it developer test")
                .appendQueryParameter("am", "1")
                .appendQueryParameter("cu", "INR")
                .build();
        Intent upiPayIntent = new Intent(Intent.ACTION_VIEW, uri);
        upiPayIntent.setData(uri);

        // When both the city and the pincode settings are "1", city-wise wins and pincode_city
        // becomes 1. It stays 0 when neither setting is "1".
        if (shared.getPincodeWise().equalsIgnoreCase("1") || shared.getCityWise().equalsIgnoreCase("1")) {
            if (shared.getCityWise().equalsIgnoreCase("1")) {
                pincode_city = 1;
            } else {
                pincode_city = 2;
            }
        }


        // each UPI button opens the payment link in its own app
        for (int i = 0; i < upiPackages.size(); i++) {
            System.out.println(upiPackages.get(i));
            Button b = upiButtons.get(i);
            String packageName = upiPackages.get(i);
            // Each click builds a fresh intent from the shared URI and pins it with setPackage, so
            // only that one app can take it. packageName is captured separately on each pass of
            // the loop.
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent upiPayIntent1 = new Intent(Intent.ACTION_VIEW, uri);
                    upiPayIntent1.setData(uri);
                    upiPayIntent1.setPackage(packageName);
                    // The app's reply comes back through onActivityResult with REQUEST_CODE.
                    startActivityForResult(upiPayIntent1, REQUEST_CODE);
                }
            });

        }

        // The "**" key path matches every layer, so the whole loading animation is tinted with
        // colorPrimary in SRC_ATOP mode. The same view doubles as the busy flag that btnProcessPay
        // reads with isAnimating.
        animationView.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new SimpleLottieValueCallback<ColorFilter>() {
            @Override
            public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
                return new PorterDuffColorFilter(context.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            }
        });
        device_ID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        device_ID = shared.getToken();
        // Must be filled before reference(), whose checkPincode and pickup logic test the address
        // pincode against it.
        Pincodes = Arrays.asList(shared.getPinCodes().split(","));
        // reference() binds the views and starts the address, wallet, store, delivery-slot and COD
        // requests. The cart and shipping requests follow, and all replies are handled in the
        // order they arrive. Checkout.preload prepares the Razorpay checkout ahead of use.
        reference();
        AppShoppingCart();
        AppShippingCharge();
        Checkout.preload(getApplicationContext());
        // Sets the pickup card before any reply arrives, so an address outside the pickup list
        // never starts with pickup ticked. checkPincode repeats the same test later.
        if (Pincodes.contains(shared.getAddrPincode())) {
            layPickup.setVisibility(View.VISIBLE);
        } else {
            layPickup.setVisibility(View.GONE);
            chkPickup.setChecked(false);
        }
        // Toggles between pay on pickup and cash on delivery. When chk_change is false the address
        // cannot be delivered to, so the box is ticked again and pickup stays on. Both paths end
        // by asking the server for a new shipping charge with the current store_pickup flag.
        chkPickup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (chk_change) {
                    if (chkPickup.isChecked()) {
                        radioPayOnPickup.setVisibility(View.VISIBLE);
                        radio_cash_on_delivery.setVisibility(View.GONE);
                        lbltotalCODcheckout.setText("Pay On Pickup");
                    } else {
                        radioPayOnPickup.setVisibility(View.GONE);
                        radio_cash_on_delivery.setText("Cash On Delivery");
                        lbltotalCODcheckout.setText("Cash On Delivery");
                        txtPickupAddress.setVisibility(View.GONE);
                    }
                } else {
                    chkPickup.setChecked(true);
                    radioPayOnPickup.setVisibility(View.VISIBLE);
                    radio_cash_on_delivery.setVisibility(View.GONE);
                    lbltotalCODcheckout.setText("Pay On Pickup");
                }
                // The reply resets ShippingCharge and calls finalCalculation, which also removes
                // or restores the COD charge for pickup.
                AppShippingCharge();
            }
        });
        // Shows the WhatsApp order button when the order-on-WhatsApp setting is "1"; otherwise its
        // visibility from the layout is left unchanged.
        if (shared.getOrderOnWhatsapp().equalsIgnoreCase("1")) {
            wshatsappOrder.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Receives the result of every activity started for a result here, which in this screen are
     * the UPI apps. Every path passes a one-element list to upiPaymentDataOperation: either the
     * app's response extra when there is one, or the marker "nothing".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        Log.e("main ", "response " + resultCode);

        //when user simply back without payment
        if (RESULT_OK != resultCode && resultCode != REQUEST_CODE) {
            Log.e("UPI", "onActivityResult: " + "Return data is null");
            ArrayList<String> dataList = new ArrayList<>();
            // "nothing" has no '=' sign, so upiPaymentDataOperation reads it as a cancellation.
            dataList.add("nothing");
            upiPaymentDataOperation(dataList);
        } else {
            if (data != null) {
                // The UPI app returns its outcome as an ampersand-separated key=value string in
                // the response extra. The extra may be null, which upiPaymentDataOperation turns
                // into "discard".
                String trxt = data.getStringExtra("response");
                Log.e("UPI", "onActivityResult: " + trxt);
                ArrayList<String> dataList = new ArrayList<>();
                dataList.add(trxt);
                upiPaymentDataOperation(dataList);
            } else {
                Log.e("UPI", "onActivityResult: " + "Return data is null"); //when data is null
                ArrayList<String> dataList = new ArrayList<>();
                dataList.add("nothing");
                upiPaymentDataOperation(dataList);
            }
        }
    }

    /**
     * Parses the UPI app response passed on from onActivityResult and shows the result.
     *
     * @param data response to check result
     */

    private void upiPaymentDataOperation(ArrayList<String> data) {
        // Works only with a connection; without one it shows the offline toast and parses nothing.
        if (isConnectionAvailable(this)) {
            String str = data.get(0);
            Log.e("UPIPAY", "upiPaymentDataOperation: " + str);
            String paymentCancel = "";
            if (str == null) str = "discard";
            String status = "";
            String approvalRefNo = "";
            // Splits the reply on '&' and each part on '='. Keys are compared case-insensitively:
            // Status gives the lowercased status, ApprovalRefNo or txnRef gives the reference, and
            // any part without a value sets the cancel marker. For
            // txnId=1&Status=SUCCESS&ApprovalRefNo=77 the status is success and the reference is
            // 77. For nothing or discard, only the cancel marker is set.
            String response[] = str.split("&");
            for (int i = 0; i < response.length; i++) {
                String equalStr[] = response[i].split("=");
                if (equalStr.length >= 2) {
                    if (equalStr[0].toLowerCase().equals("Status".toLowerCase())) {
                        status = equalStr[1].toLowerCase();
                    } else if (equalStr[0].toLowerCase().equals("ApprovalRefNo".toLowerCase()) || equalStr[0].toLowerCase().equals("txnRef".toLowerCase())) {
                        approvalRefNo = equalStr[1];
                    }
                } else {
                    paymentCancel = "Payment cancelled by user.";
                }
            }

            // Success is tested first, so a reply with status success still counts as paid even
            // when another part lacked '='. Any other status without a cancel marker gives the
            // failure toast. Only toasts and logs result here; no order request is sent.
            if (status.equals("success")) {
                Toast.makeText(this, "Transaction successful.", Toast.LENGTH_SHORT).show();
                Log.e("UPI", "payment successfull: " + approvalRefNo);
            } else if ("Payment cancelled by user.".equals(paymentCancel)) {
                Toast.makeText(this, "Payment cancelled by user.", Toast.LENGTH_SHORT).show();
                Log.e("UPI", "Cancelled by user: " + approvalRefNo);
            } else {
                Toast.makeText(this, "Transaction failed.Please try again", Toast.LENGTH_SHORT).show();
                Log.e("UPI", "failed payment: " + approvalRefNo);
            }
        } else {
            Log.e("UPI", "Internet issue: ");
            Toast.makeText(this, "Internet connection is not available. Please check and try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException for a package that is not installed, and
     * catching that exception gives the false result.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns true only when the system service exists and the active network is reported as
     * connected and available. No active network gives null, and therefore false.
     */
    public static boolean isConnectionAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()
                    && netInfo.isConnectedOrConnecting()
                    && netInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called once from onCreate after ButterKnife.bind. It binds the remaining views, wires the
     * click and check listeners, and fills the totals from values already in Shared so the screen
     * shows figures before any reply. It ends by starting the address or pincode, store,
     * delivery-slot and COD requests.
     */
    void reference() {
        isAddresstrue = getIntent().getBooleanExtra("isAddresstrue", false);
        imglogobook = (ImageView) findViewById(R.id.imglogobook);
        imglogobook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        toolbar = findViewById(R.id.toolbar);
        txttotalcheckout = findViewById(R.id.txttotalcheckout);
        txtcarttotalcheckout = findViewById(R.id.txtcarttotalcheckout);
        txttotalCODcheckout = findViewById(R.id.txttotalCODcheckout);
        lbltotalCODcheckout = findViewById(R.id.lbltotalCODcheckout);
        linearlayouttotalCOD = findViewById(R.id.linearlayouttotalCOD);
        txttotalShippingcheckout = findViewById(R.id.txttotalShippingcheckout);
        lbltotalShippingcheckout = findViewById(R.id.lbltotalShippingcheckout);
        linearlayouttotalShipping = findViewById(R.id.linearlayouttotalShipping);
         /*Wallet*/
        if (shared.getWalOnOff().equalsIgnoreCase("1")) {
            // The wallet card follows the on/off setting here. finalCalculation may hide it again
            // when the total is below the wallet order limit.
            layWallet.setVisibility(View.VISIBLE);
        } else {
            layWallet.setVisibility(View.GONE);
        }
        // The balance is fetched whatever the setting, so the label is already filled if the card
        // is shown later.
        getWalletData();

        /*lnr_coupan_code*/
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the code is what stops finalCalculation from subtracting the coupon.
                // The restored label is at once replaced by finalCalculation's own total.
                txt_coupan_code = "";
                txt_discount_amt = "0";
                txtFinalTotalDelivery.setText("₹ " + new BigDecimal(before_coupan_total).setScale(2, BigDecimal.ROUND_HALF_UP));
                finalCalculation();
                layCoupanCode.setVisibility(View.GONE);
            }
        });

        // Only the word Off, in any letter case, hides the coupon button.
        if (shared.getCouponOnOff().equalsIgnoreCase("Off")) {
            btnApplyCoupan.setVisibility(View.GONE);
        }
        lbltotalCODcheckout.setText("Cash on Delivery Charge");
        txttotalCODcheckout.setText("₹ " + new BigDecimal(shared.getCodCharge()).setScale(2, BigDecimal.ROUND_HALF_UP));
        txttotalcheckout.setText("₹ " + new BigDecimal(shared.getTotalprice()).setScale(2, BigDecimal.ROUND_HALF_UP));
        radio_cash_on_delivery = (RadioButton) findViewById(R.id.radio_cash_on_delivery);
        radio_online_paymeny = (RadioButton) findViewById(R.id.radio_online_paymeny);
        radio_online_razorpay = (RadioButton) findViewById(R.id.radio_online_razorpay);
        // Payment methods are a comma list. "razor" shows and ticks Razorpay; "paytm" then shows
        // and ticks Paytm and unticks Razorpay, so with both present, as in cod,razor,paytm, Paytm
        // starts selected. COD visibility is left to finalCalculation.
        if (shared.getPaymentMethod() != null && !shared.getPaymentMethod().equalsIgnoreCase("")) {
            String[] payment_method = shared.getPaymentMethod().split(",");
            if (Arrays.asList(payment_method).contains("razor")) {
                radio_online_razorpay.setVisibility(View.VISIBLE);
                radio_online_razorpay.setChecked(true);
                CODType = "P";
            }
            if (Arrays.asList(payment_method).contains("paytm")) {
                radio_online_paymeny.setVisibility(View.VISIBLE);
                radio_online_razorpay.setChecked(false);
                radio_online_paymeny.setChecked(true);
                CODType = "P";
            }
        } else {
            radio_online_paymeny.setVisibility(View.GONE);
            radio_online_razorpay.setVisibility(View.GONE);
        }
        BigDecimal cod = new BigDecimal(shared.getCodCharge());
        BigDecimal cartPrice = new BigDecimal(shared.getTotalprice());
        BigDecimal totalprice = cod.add(cartPrice);
        txttotalCODcheckout.setText("₹ " + new BigDecimal(shared.getCodCharge()).setScale(2, BigDecimal.ROUND_HALF_UP));
        // The initial cart total is shipping plus cart price, so 40 + 460 shows 500.00.
        // AppShippingCharge and finalCalculation replace it once their data arrives.
        txttotalShippingcheckout.setText("₹ " + new BigDecimal(shared.getTotalShippingPrice()).setScale(2, BigDecimal.ROUND_HALF_UP));
        ShippingCharge = shared.getTotalShippingPrice();
        BigDecimal tottalmrp = new BigDecimal(shared.getTotalShippingPrice());
        BigDecimal tottalmp = new BigDecimal(shared.getTotalprice());
        BigDecimal totalmrpprice = tottalmrp.add(tottalmp);
        txtcarttotalcheckout.setText("₹ " + totalmrpprice.setScale(2, BigDecimal.ROUND_HALF_UP));

        btnPlaceOrder = findViewById(R.id.btnPlaceOrder);
        // Listeners are attached only after the default ticks above, so those setChecked calls do
        // not run onCheckedChanged.
        radioPayOnPickup.setOnCheckedChangeListener(this);
        radio_cash_on_delivery.setOnCheckedChangeListener(this);
        radio_online_paymeny.setOnCheckedChangeListener(this);
        radio_online_razorpay.setOnCheckedChangeListener(this);
        btnSelectAddresss = findViewById(R.id.btnSelectAddresss);
        btnSelectAddresss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens address selection with CLEAR_TOP and NEW_TASK; this screen is not finished
                // here.
                Intent intent = new Intent(CheckoutActivity.this, SelectAddressActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        txtusername_pay = (TextView) findViewById(R.id.txtusername_pay);
        txtAddress = (TextView) findViewById(R.id.txtAddress);
        txtMobileNo = (TextView) findViewById(R.id.txtMobileNo);
        lnraddressput = findViewById(R.id.lnraddressput);
        txtFinalTotalDelivery = findViewById(R.id.txtFinalTotalDelivery);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        btnProcessPay = (Button) findViewById(R.id.btnProcessPay);
        lnr_add_new_address = findViewById(R.id.lnr_add_new_address);
        listview_shopping_cart = findViewById(R.id.listview_shopping_cart);
        txtFinalTotalDelivery.setText("₹ " + new BigDecimal(shared.getTotalprice()).setScale(2, BigDecimal.ROUND_HALF_UP));
        // Overrides the line above, so the first final total shown is cart plus shipping, and
        // before_coupan_total keeps that same sum unscaled.
        txtFinalTotalDelivery.setText("₹ " + totalmrpprice.setScale(2, BigDecimal.ROUND_HALF_UP));
        before_coupan_total = String.valueOf(totalmrpprice);
        lnr_add_new_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CheckoutActivity.this, MyAccountActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        // The free-shipping hint is hidden when the threshold is empty or "0". Otherwise it gets
        // its text here, and finalCalculation shows it only while the cart total is below the
        // threshold.
        if (shared.getShipFreeOrder().equalsIgnoreCase("") || shared.getShipFreeOrder().equalsIgnoreCase("0")) {
            freeShipping.setVisibility(View.GONE);
        } else {
            freeShipping.setText("Free shipping on more than ₹ " + shared.getShipFreeOrder());
        }

        //Done Click Listener
        btnProcessPay.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                // A running loading animation means a request is in flight, so taps are ignored.
                // The button is hidden at once so it cannot be pressed twice, and every path that
                // stops short of ApiPlaceOrder shows it again.
                if (!animationView.isAnimating()) {
                    if (order_limit) {
                        btnProcessPay.setVisibility(View.GONE);
                        // An empty address id means no address has been chosen.
                        if (!shared.getUserAddressId().contentEquals("")) {
                            // An area is required on the address unless the area-pincode setting
                            // is "0".
                            if (!shared.getAREA_PINCODE_ON_OFF().equalsIgnoreCase("0") && shared.getAddr_area().equalsIgnoreCase("")) {
                                MessageBox.getmessage(CheckoutActivity.this, "Checkout", "Please select address with an area...");
                                btnProcessPay.setVisibility(View.VISIBLE);
                            } else if (shippingChecked) {
                                // Asks the server for the stock of the cart identified by token
                                // and user id. Only a clean reply goes on to ApiPlaceOrder.
                                StringRequest stringRequest = new StringRequest(
                                        Request.Method.POST,
                                        "https://api.shop.example/mobilev2/app_stock_check.php",
                                        new Response.Listener<String>() {
                                            @Override
                                            public void onResponse(String response) {
                                                try {
                                                    JSONObject jsonObject = new JSONObject(response);
                                                    int success = jsonObject.getInt("success");
                                                    ArrayList<AppStockCheckModel> appStockCheckModels = new ArrayList<>();
                                                    // data is a list of stock rows, and each row is
                                                    // matched to a cart line by product id, ignoring
                                                    // case.
                                                    if (success == 1) {
                                                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                                                        appStockCheckModels = new Gson().fromJson(jsonObject.getString("data"),
                                                                new TypeToken<ArrayList<AppStockCheckModel>>() {
                                                                }.getType());
                                                        String out_of_stock = "";
                                                        String low_stock = "";
                                                        // For each stock row, the first cart line with the
                                                        // same product id is compared, and the row is
                                                        // reported if its stock qty is below the cart qty. A
                                                        // row flagged unavailable with qty 0 goes into
                                                        // out_of_stock by name; any other short row goes
                                                        // into low_stock as name only qty. For example, cart
                                                        // qty 5 and stock qty 2 gives Pen only 2. The break
                                                        // ends the search after that first matching line.
                                                        for (int i = 0; i < appStockCheckModels.size(); i++) {
                                                            if (appStockCheckModels.get(i).getAvailable() == 0) {

                                                                for (int k = 0; k < mShoppingCart.size(); k++) {
                                                                    if (mShoppingCart.get(k).getProd_id().equalsIgnoreCase(appStockCheckModels.get(i).getProdId())) {
                                                                        if (Integer.parseInt(appStockCheckModels.get(i).getQty()) < Integer.parseInt(mShoppingCart.get(k).getQty())) {
                                                                            //out of stock

                                                                            if (Integer.parseInt(appStockCheckModels.get(i).getQty()) == 0) {
                                                                                if (out_of_stock.isEmpty()) {
                                                                                    out_of_stock = appStockCheckModels.get(i).getName();
                                                                                } else {
                                                                                    out_of_stock += ", " + appStockCheckModels.get(i).getName();
                                                                                }

                                                                                break;
                                                                            } else {
                                                                                if (low_stock.isEmpty()) {
                                                                                    low_stock = appStockCheckModels.get(i).getName() + " only " + appStockCheckModels.get(i).getQty();
                                                                                    break;
                                                                                } else {
                                                                                    low_stock += ", " + appStockCheckModels.get(i).getName() + " only " + appStockCheckModels.get(i).getQty();
                                                                                    break;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            } else {
                                                                // Rows marked available are still checked against
                                                                // the cart qty, and can only land in low_stock, even
                                                                // when their qty is 0.
                                                                for (int k = 0; k < mShoppingCart.size(); k++) {
                                                                    if (mShoppingCart.get(k).getProd_id().equalsIgnoreCase(appStockCheckModels.get(i).getProdId())) {
                                                                        if (Integer.parseInt(appStockCheckModels.get(i).getQty()) < Integer.parseInt(mShoppingCart.get(k).getQty())) {
                                                                            if (low_stock.isEmpty()) {
                                                                                low_stock = appStockCheckModels.get(i).getName() + " only " + appStockCheckModels.get(i).getQty();
                                                                                break;
                                                                            } else {
                                                                                low_stock += ", " + appStockCheckModels.get(i).getName() + " only " + appStockCheckModels.get(i).getQty();
                                                                                break;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }

                                                        // Messages are chosen in this order: both lists,
                                                        // then out of stock only, then low stock only, and
                                                        // each shows the button again. The order is placed
                                                        // only when both lists are empty, and both payment
                                                        // kinds take the same ApiPlaceOrder path. A CODType
                                                        // other than C or P does nothing.
                                                        if (!out_of_stock.isEmpty() && !low_stock.isEmpty()) {
                                                            MessageBox.getmessage(CheckoutActivity.this, "Shopping Cart", "Products " + out_of_stock + " are out of stock and " + low_stock + " Only available in stock.");
                                                            btnProcessPay.setVisibility(View.VISIBLE);
                                                        } else if (!out_of_stock.isEmpty()) {
                                                            MessageBox.getmessage(CheckoutActivity.this, "Shopping Cart", "Products " + out_of_stock + " are out of stock.");
                                                            btnProcessPay.setVisibility(View.VISIBLE);
                                                        } else if (!low_stock.isEmpty()) {
                                                            MessageBox.getmessage(CheckoutActivity.this, "Shopping Cart", "Products " + low_stock + " left in stock.");
                                                            btnProcessPay.setVisibility(View.VISIBLE);
                                                        } else if (CODType.contentEquals("C")) {

                                                            ApiPlaceOrder();


                                                        } else if (CODType.contentEquals("P")) {
                                                            ApiPlaceOrder();
                                                        }
                                                    } else {
                                                        // A success value other than 1 only restores the
                                                        // button, with no message.
                                                        btnProcessPay.setVisibility(View.VISIBLE);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    btnProcessPay.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        },
                                        new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                                btnProcessPay.setVisibility(View.VISIBLE);
                                                VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
                                            }
                                        }) {
                                    // Volley calls getParams when it builds the request body, so
                                    // the user id reflects the login state at send time.
                                    @Override
                                    protected Map<String, String> getParams() throws AuthFailureError {
                                        Map<String, String> params = new HashMap<String, String>();
                                        params.put("token", device_ID);
                                        if (shared.isLoggedIn()) {
                                            params.put("user_id", shared.getUserID());
                                        } else {
                                            params.put("user_id", "0");
                                        }
                                        return params;
                                    }
                                };
                                AppController.getInstance().addToRequestQueue(stringRequest);

                            } else {
                                // Shown when checkPincode has not confirmed delivery or pickup.
                                MessageBox.getmessage(context, "Pincode", "Delivery not available in your area!");
                                btnProcessPay.setVisibility(View.VISIBLE);
                            }
                        } else {
                            MessageBox.getmessage(CheckoutActivity.this, "Checkout", "Please select address...");
                            btnProcessPay.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // order_limit is false while the cart total is below the cart limit set in
                        // Shared.
                        MessageBox.getmessage(CheckoutActivity.this, "Login", "Sorry Order total must be more than ₹ " + new BigDecimal(shared.getCartTotalLimit()).setScale(2, BigDecimal.ROUND_HALF_UP));
                        btnProcessPay.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

        // Without a saved name or pincode, the address is fetched from the server, and
        // getUserAddress then runs checkPincode and the store lookup for the first address.
        // Otherwise the saved address is shown and checked now.
        if (shared.getAddr_name().contentEquals("") || shared.getAddrPincode().contentEquals("")) {
            getUserAddress();
        } else {
            lnraddressput.setVisibility(View.VISIBLE);
            txtusername_pay.setText(shared.getAddr_name());
            txtAddress.setText(shared.getAddr());
            checkPincode();
            txtMobileNo.setText(shared.getAddr_mobile_no());
            txtGst.setText(shared.getGst());
        }


        checkoutStorePickups.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Stores are looked up for the current pincode; getUserAddress repeats this once it has
        // saved a new address.
        getStoreLocationAddresses();

        rvDeliveryDate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Delivery slots are requested only when the delivery-date setting is "1". Otherwise the
        // card is hidden and no date or time is sent.
        if (shared.getDeliveryDateOn().equalsIgnoreCase("1")) {
            layDeliveryDateTime.setVisibility(View.VISIBLE);
            getDeliveryBlocks();
        } else {
            layDeliveryDateTime.setVisibility(View.GONE);
        }
        rvDeliveryTime.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // The COD switch is requested last. Its reply does not recalculate, so it takes effect at
        // the next finalCalculation.
        checkCodBlock();
    }

    /**
     * Resets code_on_off to 0, so COD is allowed until the reply says otherwise, then stores
     * data.code_on_off. A malformed reply leaves it at 0.
     */
    private void checkCodBlock() {
        code_on_off = 0;
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "https://api.shop.example/mobilev2/app_check_cod.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            code_on_off = jsonObject1.getInt("code_on_off");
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
                params.put("user_id", shared.getUserID());
                return params;
            }
        };
        stringRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Replaces the store list on each call. With success 1 the data list gets a new adapter and
     * the first store is selected, which also sets selected_store_id. Any other reply leaves the
     * adapter and selected_store_id as they were.
     */
    private void getStoreLocationAddresses() {
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "https://api.shop.example/mobilev2/app_store_locations.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        VolleyLog.d("Card", "" + response);
                        storePickupAddressesModelClasses = new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int success = jsonObject.getInt("success");

                            if (success == 1) {

                                Gson gson = new Gson();
                                String data = jsonObject.getString("data");
                                Type listType = new TypeToken<ArrayList<StorePickupAddressesModelClass>>() {
                                }.getType();
                                storePickupAddressesModelClasses = gson.fromJson(data, listType);
                                storePickupAddressListAdapter = new StorePickupAddressListAdapter(storePickupAddressesModelClasses, CheckoutActivity.this);
                                checkoutStorePickups.setAdapter(storePickupAddressListAdapter);
                                setSelectedAddress(0);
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
                params.put("pin_code", shared.getAddrPincode());

                return params;
            }
        };
        stringRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Requests the delivery calendar with an empty body. data.available_dates becomes the date
     * list. When that list is not empty, the first date's times fill the time list, and the first
     * date and then its first time are selected, which sets delivery_date and delivery_time.
     */
    private void getDeliveryBlocks() {
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "https://api.shop.example/mobilev2/app_delivery_blocks.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        VolleyLog.d("Card", "" + response);
                        deliveryBlocksModelClasses = new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int success = jsonObject.getInt("success");

                            if (success == 1) {

                                String data = jsonObject.getString("data");
                                JSONObject jsonObject1 = new JSONObject(data);

                                String available_dates = jsonObject1.getString("available_dates");

                                Gson gson = new Gson();
                                Type listType = new TypeToken<ArrayList<AvailableDateModelClass>>() {
                                }.getType();
                                availableDateModelClasses = gson.fromJson(available_dates, listType);
                                deliveryDatePickerAdapter = new DeliveryDatePickerAdapter(availableDateModelClasses, CheckoutActivity.this);
                                rvDeliveryDate.setAdapter(deliveryDatePickerAdapter);

                                if (!availableDateModelClasses.isEmpty()) {
                                    // A new list is made from the first date's times, so the time
                                    // adapter does not share that date's own list.
                                    // setDelverySelectedDate replaces it when another date is
                                    // picked.
                                    availableTimeModelClasses = new ArrayList<>(availableDateModelClasses.get(0).getAvailableTimes());
                                    deliveryTimePickerAdapter = new DeliveryTimePickerAdapter(availableTimeModelClasses, CheckoutActivity.this);
                                    rvDeliveryTime.setAdapter(deliveryTimePickerAdapter);
                                    setDelverySelectedDate(0);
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
                        animationView.setVisibility(View.GONE);
                        VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }
        };
        stringRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Marks only the store at pos as selected, stores its id in selected_store_id, and hands the
     * whole list to the adapter to redraw. A pos outside the list selects nothing and leaves
     * selected_store_id unchanged. The id is used by the next AppShippingCharge or order, not sent
     * here.
     */
    public void setSelectedAddress(int pos) {
        for (int i = 0; i < storePickupAddressesModelClasses.size(); i++) {
            if (i == pos) {
                storePickupAddressesModelClasses.get(i).getStoreLocation().setSelected(true);
                selected_store_id = storePickupAddressesModelClasses.get(i).getStoreLocation().getId();
            } else {
                storePickupAddressesModelClasses.get(i).getStoreLocation().setSelected(false);
            }
        }

        storePickupAddressListAdapter.addData(storePickupAddressesModelClasses);
    }

    /**
     * Marks the date at pos, stores its date string and redraws the dates. It then loads that
     * date's times and selects the first, so changing the date always resets the time. pos must be
     * a valid index, because the times are read with get(pos).
     */
    public void setDelverySelectedDate(int pos) {
        for (int i = 0; i < availableDateModelClasses.size(); i++) {
            if (i == pos) {
                availableDateModelClasses.get(i).setSelected(true);
                delivery_date = availableDateModelClasses.get(i).getDate();
            } else {
                availableDateModelClasses.get(i).setSelected(false);
            }
        }

        deliveryDatePickerAdapter.addData(availableDateModelClasses);

        availableTimeModelClasses = new ArrayList<AvailableTimeModelClass>(availableDateModelClasses.get(pos).getAvailableTimes());

        deliveryTimePickerAdapter.addData(availableTimeModelClasses);
        setDelverySelectedTime(0);

    }

    /**
     * Marks the time at pos and stores it in delivery_time. An empty time list selects nothing and
     * leaves delivery_time from the previous date.
     */
    public void setDelverySelectedTime(int pos) {
        for (int i = 0; i < availableTimeModelClasses.size(); i++) {
            if (i == pos) {
                availableTimeModelClasses.get(i).setSelected(true);
                delivery_time = availableTimeModelClasses.get(i).getTime();
            } else {
                availableTimeModelClasses.get(i).setSelected(false);
            }
        }

        deliveryTimePickerAdapter.addData(availableTimeModelClasses);
    }

    /**
     * Stores wallet_balance in Shared before setting the label, because finalCalculation and the
     * wallet handler read the balance from there. The balance is stored whatever the success
     * value; a reply without wallet_balance leaves both unchanged.
     */
    private void getWalletData() {
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "https://api.shop.example/mobilev2/app_wallet.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int success = jsonObject.getInt("success");
                            shared.setBalance(jsonObject.getString("wallet_balance"));
                            chkWallet.setText("Wallet Remaining ₹ " +
                                    new BigDecimal(shared.getBalance()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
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
                params.put("user_id", shared.getUserID());
                return params;
            }
        };
        stringRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Sets the pickup card from the pickup list, then asks the server whether the address pincode
     * can be delivered to. The reply decides shippingChecked, and for an undeliverable pincode
     * inside the pickup list it forces store pickup.
     */
    private void checkPincode() {

        if (Pincodes.contains(shared.getAddrPincode())) {
            layPickup.setVisibility(View.VISIBLE);
        } else {
            layPickup.setVisibility(View.GONE);
            chkPickup.setChecked(false);
        }

        animationView.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "https://api.shop.example/mobilev2/app_pincode.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        animationView.setVisibility(View.GONE);
                        Log.e("Cardxccxc", "" + response);
                        // chk_change is reset on every reply and set to false again only when
                        // pickup is forced below.
                        chk_change = true;
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            int success = jsonObject.getInt("success");
                            // success 1 with a first status other than "0" means deliverable, so
                            // shippingChecked is true. For status "0", or success other than 1, a
                            // pincode in the pickup list forces pickup: the box is ticked, pay on
                            // pickup is shown, shipping is re-requested, chk_change goes false and
                            // shippingChecked is true. Otherwise the no-delivery message shows and
                            // shippingChecked is false.
                            if (success == 1) {
                                JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                                JSONObject jsonObject1 = new JSONObject(jsonArray.get(0).toString());
                                if (jsonObject1.getString("status").equals("0")) {
                                    if (Pincodes.contains(shared.getAddrPincode())) {
                                        shippingChecked = true;
                                        chkPickup.setChecked(true);
                                        radioPayOnPickup.setVisibility(View.VISIBLE);
                                        radio_cash_on_delivery.setVisibility(View.GONE);
                                        lbltotalCODcheckout.setText("Pay On Pickup");
                                        AppShippingCharge();
                                        chk_change = false;
                                    } else {
                                        MessageBox.getmessage(context, "Pincode", "Delivery not available in your area!");
                                        shippingChecked = false;
                                    }
                                } else {
                                    shippingChecked = true;
                                }

                            } else {
                                Log.d("TAG", "Pincode in address" + shared.getAddrPincode());
                                if (Pincodes.contains(shared.getAddrPincode())) {
                                    shippingChecked = true;
                                    chkPickup.setChecked(true);
                                    radioPayOnPickup.setVisibility(View.VISIBLE);
                                    radio_cash_on_delivery.setVisibility(View.GONE);
                                    lbltotalCODcheckout.setText("Pay On Pickup");
                                    AppShippingCharge();
                                    chk_change = false;
                                } else {
                                    shippingChecked = false;
                                    MessageBox.getmessage(context, "Pincode", "Delivery not available in your area!");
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
                params.put("pin_code", shared.getAddrPincode());
                return params;
            }
        };
        stringRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Loads the Paytm settings for the user, picks the production or staging service and callback
     * base from mod, and passes them with final_amt to getMidFromServer. Only the exact,
     * case-sensitive value Live selects production, because matches needs the whole string to
     * match. A reply without success 1 ends the Paytm flow without a message.
     */
    void AppProductDetail(final String orderid) {
        ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading wait...");
        animationView.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "https://api.shop.example/mobilev2/app_paytm_settings.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        animationView.setVisibility(View.GONE);
                        Log.e("Cardxccxc", "" + response);
                        pDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int success = jsonObject.getInt("success");
                            if (success == 1) {
                                String mid = jsonObject.getString("mid");
                                paytm_website = jsonObject.getString("website");
                                paytm_type = jsonObject.getString("type");
                                paytm_mod = jsonObject.getString("mod");
                                if (paytm_mod.matches("Live")) {
                                    paytm_url = "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=";
                                    Service = PaytmPGService.getProductionService();
                                } else {
                                    paytm_url = "https://securegw-stage.paytm.in/theia/paytmCallback?ORDER_ID=";
                                    Service = PaytmPGService.getStagingService("");
                                }

                                // final_amt is read when the reply arrives, so it is the total
                                // from the latest finalCalculation.
                                getMidFromServer(mid, orderid, shared.getUserID(), final_amt, paytm_url);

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
     * Builds the Paytm order fields as one form string, where CALLBACK_URL is the callback base
     * plus the order id, and passes it to RequestTask for the checksum URL. The result must be
     * JSON holding CHECKSUMHASH; an empty result or any parse error shows the unable-to-start
     * message.
     */
    void getMidFromServer(final String mid, final String orderId, final String custid, final String amount, final String Paytm_callback_url) {
        String url = "https://api.shop.example/generateChecksum.php";
        String params =
                "MID=" + mid +
                        "&ORDER_ID=" + orderId +
                        "&CUST_ID=" + custid +
                        "&CHANNEL_ID=WAP" +
                        "&TXN_AMOUNT=" + amount +
                        "&WEBSITE=" + paytm_website +
                        "&CALLBACK_URL=" + Paytm_callback_url + orderId +
                        "&INDUSTRY_TYPE_ID=" + paytm_type;

        RequestTask requestTask = new RequestTask(url) {
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                if (result != null && !result.trim().isEmpty()) {
                    try {
                        JSONObject object = new JSONObject(result);
                        String CHECKSUMHASH = object.getString("CHECKSUMHASH");
                        payGService(CHECKSUMHASH, mid, orderId, custid, amount);
                    } catch (Exception e) {
                        e.printStackTrace();
                        MessageBox.getmessage(context, "Checkout", "Unable to start payment, please try again");
                    }
                } else {
                    MessageBox.getmessage(context, "Checkout", "Unable to start payment, please try again");
                }
            }
        };
        requestTask.execute(params);
    }

    /**
     * Sends the same fields plus the checksum to the Paytm SDK, and the outcome arrives in
     * callBack. Service must already have been set by AppProductDetail. TXN_AMOUNT is formatted to
     * two decimal places, so 499.5 becomes 499.50.
     */
    private void payGService(String CHECKSUMHASH, String mid, String orderId, String custid, String amount) {

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("MID", mid);
        paramMap.put("ORDER_ID", orderId);
        paramMap.put("CUST_ID", custid);
        paramMap.put("CHANNEL_ID", "WAP");
        double value = Double.parseDouble(amount);
        paramMap.put("TXN_AMOUNT", String.format("%.2f", new BigDecimal(value)));
        paramMap.put("WEBSITE", paytm_website);
        paramMap.put("CALLBACK_URL", paytm_url + orderId);
        paramMap.put("CHECKSUMHASH", CHECKSUMHASH);
        paramMap.put("INDUSTRY_TYPE_ID", paytm_type);

        Log.e("final_paytm", "" + paramMap);
        PaytmOrder Order = new PaytmOrder(paramMap);
        Service.initialize(Order, null);
        Service.startPaymentTransaction(this, true, true, callBack);
    }


    /**
     * Fetches the account for the current user id. With success 1, the profile goes into Shared
     * and the first address in the list becomes the chosen address: its id, name, joined address,
     * pincode, mobile and area are saved, shown, and checked with checkPincode and the store
     * lookup. An empty address list changes none of these. Any other reply shows the
     * select-address message.
     */
    void getUserAddress() {
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "https://api.shop.example/mobilev2/app_myacc.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        VolleyLog.d("Card", "" + response);

                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            int success = jsonObject.getInt("success");
                            if (success == 1) {
                                animationView.setVisibility(View.GONE);
                                AppShippingCharge();
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                shared.setUserID(jsonObject1.getString("id"));
                                shared.setFname(jsonObject1.getString("fname"));
                                shared.setLname(jsonObject1.getString("lname"));
                                shared.setMobile(jsonObject1.getString("mobile"));
                                shared.setKeyEmail(jsonObject1.getString("email"));

                                JSONArray jsonArray1 = jsonObject1.getJSONArray("address");
                                for (int k = 0; k < jsonArray1.length(); k++) {
                                    JSONObject jsonObject2 = jsonArray1.getJSONObject(k);

                                    MyAddressModelClass mamc = new MyAddressModelClass();
                                    mamc.setId(jsonObject2.getString("id"));
                                    mamc.setFirst_name(jsonObject2.getString("first_name"));
                                    mamc.setLast_name(jsonObject2.getString("last_name"));
                                    mamc.setAddress(jsonObject2.getString("address"));
                                    mamc.setCity(jsonObject2.getString("city"));
                                    mamc.setState(jsonObject2.getString("state"));
                                    mamc.setPin_code(jsonObject2.getString("pin_code"));
                                    mamc.setMobile(jsonObject2.getString("mobile"));
                                    mamc.setArea(jsonObject2.optString("area"));
                                    if (k == 0) {
                                        lnraddressput.setVisibility(View.VISIBLE);
                                        shared.setUserAddressId(mamc.getId());
                                        shared.setAddr_name(mamc.getFirst_name() + " " + mamc.getLast_name());
                                        // The joined address reads address,city, state-pincode.
                                        // The pincode is also stored on its own for the pickup and
                                        // delivery checks.
                                        shared.setAddr(mamc.getAddress() + "," + mamc.getCity() + ", " + mamc.getState() + "-" + mamc.getPin_code());
                                        shared.setAddrPincode(mamc.getPin_code());
                                        shared.setAddr_mobile_no(mamc.getMobile());
                                        shared.setAddr_area(mamc.getArea());
                                        txtusername_pay.setText(shared.getAddr_name());
                                        txtAddress.setText(shared.getAddr());
                                        checkPincode();
                                        getStoreLocationAddresses();
                                        txtMobileNo.setText(shared.getAddr_mobile_no());
                                    }
                                    // This runs once for each address entry, in addition to the
                                    // call made when the reply succeeds.
                                    AppShippingCharge();
                                }

                            } else {
                                MessageBox.getmessage(CheckoutActivity.this.context, "Checkout", "Please Select Address...");
                                animationView.setVisibility(View.GONE);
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

                params.put("user_id", shared.getUserID());


                return params;
            }
        };
        stringRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(stringRequest);


    }

    /**
     * Reports a Paytm outcome for the order. With success 1, TXN_FAILURE only hides the animation,
     * and any other status opens the success screen with CLEAR_TASK and NEW_TASK, which drops this
     * screen from the task. A success value other than 1 shows Try Again.
     */
    void Order_Update(final String str_ORDERID, final String str_TXNID, final String str_STATUS) {

        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "https://api.shop.example/mobilev2/app_paytm_update.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Cardnvbxjfvbjk", "" + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int success = jsonObject.getInt("success");
                            if (success == 1) {
                                if (str_STATUS.equalsIgnoreCase("TXN_FAILURE")) {
                                    animationView.setVisibility(View.GONE);
                                } else {
                                    animationView.setVisibility(View.GONE);
                                    MessageBox.getmessage(context, "Checkout", "Place order Successfully");
                                    Intent intent = new Intent(CheckoutActivity.this, PlaceOrderSuccessfullyActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            } else {
                                MessageBox.getmessage(context, "Checkout", "Try Again");
                                animationView.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("errororor", "" + e.getMessage());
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
                params.put("ORDERID", str_ORDERID);
                params.put("TXNID", str_TXNID);
                params.put("STATUS", str_STATUS);


                return params;
            }
        };
        stringRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Loads the cart for the token and user. Only a non-empty data list replaces mShoppingCart.
     * With DIRECT_CHECKOUT "1" it also rebuilds ShoppingCartActivity.cartProductAlist from each
     * line's cart_product JSON plus its image fields, and that list is what ApiOrderPlace sends.
     * After the loop the prepaid discount is counted before finalCalculation, which subtracts it.
     */
    void AppShoppingCart() {

        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "https://api.shop.example/mobilev2/app_my_cart.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int success = jsonObject.getInt("success");
                            int count = jsonObject.getInt("count");
                            // count and total are read before success is tested, so a reply
                            // without them ends in the JSONException catch and changes nothing.
                            BigDecimal total = new BigDecimal(jsonObject.getString("total")).setScale(2, BigDecimal.ROUND_HALF_UP);
                            if (success == 1) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                if (jsonArray.length() > 0) {
                                    mShoppingCart.clear();
                                    if (shared.getDIRECT_CHECKOUT().equalsIgnoreCase("1")) {
                                        ShoppingCartActivity.cartProductAlist = new ArrayList<>();
                                    }
                                    for (int k = 0; k < jsonArray.length(); k++) {
                                        JSONObject jsonObject1 = jsonArray.getJSONObject(k);

                                        ShoppingCartModelClass scmc = new ShoppingCartModelClass();
                                        scmc.setId(jsonObject1.getString("id"));
                                        scmc.setName(jsonObject1.getString("name"));
                                        scmc.setProduct_link(jsonObject1.getString("product_link"));
                                        scmc.setProd_id(jsonObject1.getString("prod_id"));
                                        scmc.setQty(jsonObject1.getString("qty"));
                                        // quentity is added to, not reset, so it counts units
                                        // across every cart reply this screen handles.
                                        quentity = quentity + Integer.parseInt(jsonObject1.getString("qty"));
                                        scmc.setPrice(jsonObject1.getString("price"));
                                        scmc.setTotal_price(jsonObject1.getString("total_price"));


                                        JSONObject cart_product = jsonObject1.getJSONObject("cart_product");
                                        scmc.setGst_per(cart_product.getString("gst_per"));
                                        scmc.setGst_charge(cart_product.getString("gst_charge"));
                                        scmc.setAdmin_charge(cart_product.getString("admin_charge"));

                                        if (shared.getDIRECT_CHECKOUT().equalsIgnoreCase("1")) {
                                            cart_product.put("cart_image", jsonObject1.getString("cart_image"));
                                            cart_product.put("cart_image_name", jsonObject1.getString("cart_image_name"));
                                            cart_product.put("file_text", jsonObject1.getString("file_text"));
                                            // cart_product is stored as a JSON string.
                                            // ApiOrderPlace parses it back and reads prod_id, qty,
                                            // price, GST, admin charge, images and extra from it.
                                            ShoppingCartActivity.cartProductAlist.add(cart_product.toString());
                                        }

                                        scmc.setMin_qty(cart_product.getString("min_qty"));
                                        scmc.setMax_qty(cart_product.getString("max_qty"));
                                        int cartTotalLimit = Integer.parseInt(cart_product.getString("min_qty"));

                                        JSONArray extra = cart_product.getJSONArray("extra");
                                        ArrayList<ExtraModelClass> listExtra = new ArrayList<>();
                                        for (int extraI = 0; extraI < extra.length(); extraI++) {
                                            JSONObject jsonObject2 = extra.getJSONObject(extraI);
                                            ExtraModelClass emc = new ExtraModelClass();
                                            emc.setMain(jsonObject2.getString("main"));
                                            emc.setSub(jsonObject2.getString("sub"));
                                            listExtra.add(emc);
                                        }
                                        scmc.setListExtra(listExtra);
                                        scmc.setExtra(jsonObject1.getString("extra"));
                                        String Pricechange;
                                        Pricechange = jsonObject1.getString("total_price");
                                        scmc.setImage(jsonObject1.getString("image"));
                                        scmc.setCart_image(jsonObject1.getString("cart_image"));
                                        scmc.setCart_image_name(jsonObject1.getString("cart_image_name"));
                                        scmc.setFile_text(jsonObject1.getString("file_text"));
                                        mShoppingCart.add(scmc);
                                    }
                                    countPrepaiddiscount();
                                    finalCalculation();
                                    // A new adapter is created on every reply and given this
                                    // activity as click listener, so the row buttons reach
                                    // itemClicked.
                                    adapter = new ShoppingCheckoutAdapter(CheckoutActivity.this.context, mShoppingCart, CheckoutActivity.this);
                                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(CheckoutActivity.this.context, RecyclerView.VERTICAL, false);
                                    listview_shopping_cart.setLayoutManager(mLayoutManager);
                                    listview_shopping_cart.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    adapter.setClickListener(CheckoutActivity.this);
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
     * Asks the server for the shipping charge of the chosen address, sending store_pickup 1 and
     * the store id only when pickup is ticked for a pickup pincode. A success reply sets
     * ShippingCharge, the shown shipping, the totals and before_coupan_total. finalCalculation
     * then replaces both total labels with its own figure.
     */
    void AppShippingCharge() {
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "https://api.shop.example/mobilev2/app_shipping_checkout.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int success = jsonObject.getInt("success");
                            int count = jsonObject.getInt("count");
                            BigDecimal total = new BigDecimal(jsonObject.getString("total")).setScale(2, BigDecimal.ROUND_HALF_UP);
                            // The error text is shown first and hidden only when the reply proves
                            // shipping is fine, so a reply without success 1 leaves it shown.
                            txtShippingError.setText("Change Address.");
                            txtShippingError.setVisibility(View.VISIBLE);
                            if (success == 1) {

                                txttotalCODcheckout.setText("₹ " + new BigDecimal(shared.getCodCharge()).setScale(2, BigDecimal.ROUND_HALF_UP));
                                txttotalShippingcheckout.setText("₹ " + new BigDecimal(jsonObject.getString("ship_charge")).setScale(2, BigDecimal.ROUND_HALF_UP));
                                // Shipping method "2" carries a ship_info status, and only "200"
                                // counts as valid and shows the charge. Any other method shows the
                                // charge without that test.
                                if (jsonObject.getString("ship_method").equalsIgnoreCase("2")) {
                                    JSONObject ship_info = jsonObject.getJSONObject("ship_info");
                                    if (ship_info.getString("status").equalsIgnoreCase("200")) {
                                        txtShippingError.setVisibility(View.GONE);
                                        txttotalShippingcheckout.setVisibility(View.VISIBLE);
                                    } else {
                                        txttotalShippingcheckout.setVisibility(View.GONE);
                                        txtShippingError.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    txtShippingError.setVisibility(View.GONE);
                                    txttotalShippingcheckout.setVisibility(View.VISIBLE);
                                }

                                ShippingCharge = jsonObject.getString("ship_charge");

                                txtcarttotalcheckout.setText("₹ " + total.setScale(2, BigDecimal.ROUND_HALF_UP));
                                txtFinalTotalDelivery.setText("₹ " + total.setScale(2, BigDecimal.ROUND_HALF_UP));
                                before_coupan_total = String.valueOf(total);
                                finalCalculation();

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
                params.put("add_id", shared.getUserAddressId());
                if (chkPickup.isChecked() && Pincodes.contains(shared.getAddrPincode())) {
                    params.put("store_pickup", "1");
                    params.put("store_location_id", selected_store_id);
                } else {
                    params.put("store_pickup", "0");
                }

                return params;
            }
        };
        stringRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * Acts only when a radio becomes checked. It sets CODType, unchecks the other three radios by
     * hand, and shows the prepaid-discount row only for online payment. The unchecks fire this
     * listener again with b false, which is ignored, so there is no loop. Each branch ends in
     * finalCalculation.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        if (b) {
            if (compoundButton.getId() == R.id.radio_pay_on_pickup) {
                CODType = "C";
                radio_cash_on_delivery.setChecked(false);
                radio_online_paymeny.setChecked(false);
                radio_online_razorpay.setChecked(false);
                linearlayoutprepaiddiscount.setVisibility(View.GONE);
                finalCalculation();
            } else if (compoundButton.getId() == R.id.radio_cash_on_delivery) {
                CODType = "C";
                radioPayOnPickup.setChecked(false);
                radio_online_paymeny.setChecked(false);
                radio_online_razorpay.setChecked(false);
                linearlayoutprepaiddiscount.setVisibility(View.GONE);
                finalCalculation();
            } else if (compoundButton.getId() == R.id.radio_online_paymeny) {
                CODType = "P";
                radioPayOnPickup.setChecked(false);
                radio_cash_on_delivery.setChecked(false);
                radio_online_razorpay.setChecked(false);
                linearlayoutprepaiddiscount.setVisibility(View.VISIBLE);
                finalCalculation();

            } else if (compoundButton.getId() == R.id.radio_online_razorpay) {
                radioPayOnPickup.setChecked(false);
                radio_cash_on_delivery.setChecked(false);
                CODType = "P";
                radio_online_paymeny.setChecked(false);
                linearlayoutprepaiddiscount.setVisibility(View.VISIBLE);
                finalCalculation();
            }
        }
    }

    /**
     * With the same-day setting "0" the order is placed directly. Otherwise today's date, as
     * yyyy-MM-dd in the device time zone, is sent with the user id, and only a reply with success
     * 0 and count 0 places the order. success 0 with a non-zero count restores the button with the
     * one-order-a-day message, and success 1 runs no branch.
     */
    void ApiPlaceOrder() {
        if (shared.getSAME_DAY_ORDER().equalsIgnoreCase("0")) {
            ApiOrderPlace();
        } else {
            StringRequest stringRequest = new StringRequest(
                    Request.Method.POST,
                    "https://api.shop.example/mobilev2/app_my_orders.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            animationView.setVisibility(View.GONE);
                            VolleyLog.d("Card", "BannerCard: " + response);

                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int success = jsonObject.getInt("success");
                                if (success == 0) {
                                    int count = jsonObject.getInt("count");
                                    if (count == 0) {
                                        ApiOrderPlace();
                                    } else {
                                        MessageBox.getmessage(context, "Checkout", "You can't place more then 1 order on single day...!");
                                        btnProcessPay.setVisibility(View.VISIBLE);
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
                    params.put("user_id", shared.getUserID());

                    Date currentTime = Calendar.getInstance().getTime();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    String dateTime = formatter.format(currentTime);

                    params.put("date", dateTime);

                    return params;
                }
            };
            AppController.getInstance().addToRequestQueue(stringRequest);
        }
    }

    /**
     * Sends the order and acts on the reply; orderid is read before success is tested. With
     * success 1 the cart count is cleared. Cash orders then go to the success screen, Paytm orders
     * to AppProductDetail, and Razorpay orders to AppRazorpayDetail with the ids and key from the
     * reply. Any other success value shows the server msg and restores the button.
     */
    void ApiOrderPlace() {
        animationView.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "https://api.shop.example/mobilev2/app_order.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Cardrespobveee", response);
                        animationView.setVisibility(View.GONE);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int success = jsonObject.getInt("success");
                            JSONObject order = jsonObject.getJSONObject("order");
                            orderid = order.getString("orderid");
                            String msg = order.getString("msg");
                            if (success == 1) {
                                shared.setCartTotalValue("0");
                                if (CODType.contentEquals("C")) {
                                    PlaceOrderListAdapter.Add_Id = "";
                                    shared.setIS_Place_order_success(true);
                                    MessageBox.getmessage(context, "Checkout", "Place order Successfully");
                                    Intent intent = new Intent(CheckoutActivity.this, PlaceOrderSuccessfullyActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else if (CODType.contentEquals("P")) {
                                    if (radio_online_paymeny.isChecked()) {
                                        PlaceOrderListAdapter.Add_Id = "";
                                        shared.setIS_Place_order_success(true);
                                        AppProductDetail(orderid);
                                    } else if (radio_online_razorpay.isChecked()) {
                                        PlaceOrderListAdapter.Add_Id = "";
                                        shared.setIS_Place_order_success(true);
                                        String razor_order_id = order.getString("razor_order_id");
                                        String razor_key = order.getString("razor_key");
                                        String razor_secret = order.getString("razor_secret");
                                        AppRazorpayDetail(razor_order_id, razor_key, razor_secret, orderid);
                                    }
                                }
                            } else {
                                Toast.makeText(CheckoutActivity.this.context, "" + msg, Toast.LENGTH_SHORT).show();
                                animationView.setVisibility(View.GONE);
                                btnProcessPay.setVisibility(View.VISIBLE);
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
                params.put("user_id", shared.getUserID());
                params.put("add_id", shared.getUserAddressId());
                params.put("token", shared.getToken());
                // Volley reads these values when it builds the body, so the note and the payment
                // radios are taken at send time.
                params.put("note", edtNote.getText().toString());
                if (CODType.contentEquals("C")) {
                    params.put("pay_method", "cod");

                    // The COD charge is waived exactly when pickup applies, the same test
                    // finalCalculation uses to set it to zero.
                    if (chkPickup.isChecked() && Pincodes.contains(shared.getAddrPincode())) {
                        params.put("cod_charge", "0");
                    } else {
                        params.put("cod_charge", shared.getCodCharge());
                    }
                } else if (CODType.contentEquals("P")) {

                    if (radio_online_paymeny.isChecked()) {
                        params.put("pay_method", "paytm");
                    }
                    if (radio_online_razorpay.isChecked()) {
                        params.put("pay_method", "razor");
                    }
                    // Prepaid orders send the prepaid discount string; cash orders send none.
                    params.put("pay_dicount", txt_prepaid_disc_amt);
                }
                Gson gson = new Gson();
                // add the products into the orderList
                if (ShoppingCartActivity.cartProductAlist != null) {
                    try {
                        ArrayList<String> orderProducts = new ArrayList<>();
                        for (int i = 0; i < ShoppingCartActivity.cartProductAlist.size(); i++) {
                            CartOrderParseModel cartOrderModel = new CartOrderParseModel();
                            // Each stored cart_product JSON is copied into a CartOrderParseModel,
                            // with prod_id and qty read as numbers.
                            JSONObject jsonObject = new JSONObject(ShoppingCartActivity.cartProductAlist.get(i));
                            cartOrderModel.setProd_id(jsonObject.getInt("prod_id"));
                            cartOrderModel.setPrice(jsonObject.getString("price"));
                            cartOrderModel.setQty(jsonObject.getInt("qty"));
                            cartOrderModel.setGst_per(jsonObject.getString("gst_per"));
                            cartOrderModel.setGst_charge(jsonObject.getString("gst_charge"));
                            cartOrderModel.setAdmin_charge(jsonObject.getString("admin_charge"));
                            cartOrderModel.setCart_image(jsonObject.getString("cart_image"));
                            cartOrderModel.setCart_image_name(jsonObject.getString("cart_image_name"));
                            cartOrderModel.setFile_text(jsonObject.getString("file_text"));

                            // When extra is present and not an empty array, its list of main/sub
                            // pairs is turned into one object, so [{"main":"Size","sub":"L"}]
                            // becomes {"Size":"L"}. A malformed pair stops the loop but keeps the
                            // pairs read so far.
                            if (jsonObject.has("extra") && !jsonObject.getString("extra").equalsIgnoreCase("[]")) {
                                JSONArray jsonArray1 = new JSONArray(jsonObject.getString("extra"));
                                JsonObject object = new JsonObject();
                                try {
                                    for (int extraI = 0; extraI < jsonArray1.length(); extraI++) {
                                        JSONObject jsonObject2 = new JSONObject(jsonArray1.get(extraI).toString());
                                        object.addProperty(jsonObject2.getString("main"), jsonObject2.getString("sub"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                cartOrderModel.setExtra(object);
                            }

                            String json = gson.toJson(cartOrderModel);
                            orderProducts.add(json);
                        }
                        // The list of JSON strings is serialized and read back as
                        // ArrayList<String>, whose toString joins the items with ", " inside
                        // brackets. This gives [{...}, {...}] as the cart_product value.
                        params.put("cart_product", gson.fromJson(gson.toJson(orderProducts), getTypeToken()).toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Coupon fields are sent only when a coupon is applied; discoun_amt is the
                // server's amount stored by apply_coupan.
                if (!txt_coupan_code.equalsIgnoreCase("")) {
                    params.put("code", txt_coupan_code);
                    params.put("discoun_amt", txt_discount_amt);
                }

                // The wallet amount is sent only while the box is ticked and its total row is
                // shown, which is the state finalCalculation leaves when it makes a deduction.
                if (chkWallet.isChecked() && linearLayouttotalWallet.getVisibility() == View.VISIBLE) {
                    params.put("wallet", wallet_discount.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                }

                if(!recommended_courier_company_id.equalsIgnoreCase("0")){
                    params.put("shipping_comany", recommended_courier_company_id.toString());
                }

                // Uses the same pickup rule as AppShippingCharge, so the order and the quoted
                // shipping agree.
                if (chkPickup.isChecked() && Pincodes.contains(shared.getAddrPincode())) {
                    params.put("store_pickup", "1");
                    params.put("store_location_id", selected_store_id);
                } else {
                    params.put("store_pickup", "0");
                }

                if (shared.getDeliveryDateOn().equalsIgnoreCase("1")) {
                    params.put("delivery_date", delivery_date);
                    params.put("delivery_time", delivery_time);

                }
                // ShippingCharge must be numeric, because BigDecimal parses it here; it is sent
                // rounded half up to two places.
                params.put("ship_charge",new BigDecimal(ShippingCharge).setScale(2, BigDecimal.ROUND_HALF_UP).toString());

                // pincode_city 2 sends the global pincode and 1 sends the global city, each only
                // when it is non-empty.
                if (pincode_city==2){
                    if (!shared.getGloblePincode().equalsIgnoreCase("")){
                        params.put("pincode",shared.getGloblePincode());
                    }
                }else if (pincode_city==1){
                    if (!shared.getGlobleCity().equalsIgnoreCase("")){
                        params.put("product_city",shared.getGlobleCity());
                    }
                }

                Log.e("parasasa",""+params);
                return params;
            }

        };
        stringRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Posts a Paytm outcome for an order, with pay_method paytm. With success 1 it clears the
     * saved address choice, marks the order placed, empties the cart count and opens the success
     * screen in a new task. Otherwise it toasts the server msg.
     */
    void ApiPaymentOrder(final String ordid, final String txnid, final String status) {
        animationView.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "https://api.shop.example/mobilev2/app_order_update.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        VolleyLog.d("Card", "BannerCard: " + response);
                        animationView.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int success = jsonObject.getInt("success");
                            String msg = jsonObject.getString("msg");
                            if (success == 1) {
                                PlaceOrderListAdapter.Add_Id = "";
                                shared.setIS_Place_order_success(true);
                                shared.setCartTotalValue("0");

                                Toast.makeText(CheckoutActivity.this.context, "" + msg, Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(CheckoutActivity.this, PlaceOrderSuccessfullyActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } else {
                                Toast.makeText(CheckoutActivity.this.context, "" + msg, Toast.LENGTH_SHORT).show();
                                animationView.setVisibility(View.GONE);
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
                params.put("orderid", ordid);
                params.put("pay_txid", txnid);
                params.put("pay_status", status);
                params.put("pay_method", "paytm");
                return params;
            }
        };


        stringRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * The anonymous TypeToken subclass keeps ArrayList<String> as a generic type at run time,
     * which Gson needs to read the list back in ApiOrderPlace.
     */
    private Type getTypeToken() {
        Type type = new TypeToken<ArrayList<String>>() {
            private static final long serialVersionUID = 1L;
        }.getType();
        return type;
    }


    /**
     * Sends one edited cart line. On success 1, the entry at postion in cart_data refreshes id,
     * price, qty and total price. The line and its JSON then replace position postion in
     * mShoppingCart and cartProductAlist, the list redraws, AppUpdateCart refetches totals and the
     * cart count is stored. The server's cart_data must be in the same order as mShoppingCart for
     * the index to match.
     */
    private void UpdateCart(final String cartid, final int postion, final ShoppingCartModelClass scmc) {
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "https://api.shop.example/mobilev2/app_update_cart.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int success = jsonObject.getInt("success");
                            // data is read before success is tested, so a reply without it ends in
                            // the catch and nothing changes.
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (success == 1) {

                                JSONArray jsonArray = data.getJSONArray("cart_data");
                                if (jsonArray.length() > 0) {

                                    JSONObject jsonObject1 = jsonArray.getJSONObject(postion);
                                    scmc.setId(jsonObject1.getString("id"));
                                    scmc.setPrice(jsonObject1.getString("price"));
                                    scmc.setQty(jsonObject1.getString("qty"));
                                    scmc.setTotal_price(jsonObject1.getString("total_price"));

                                }
                                mShoppingCart.set(postion, scmc);
                                String json = new Gson().toJson(scmc);
                                ShoppingCartActivity.cartProductAlist.set(postion, json);
                                adapter.notifyDataSetChanged();
                                AppUpdateCart();
                                shared.setCartTotalValue(jsonObject.getString("count"));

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
                params.put("token", shared.getToken());
                // The line is sent as a one-item JSON array. Removing every backslash, then
                // turning "{" into {" and "}" into "}, unquotes nested JSON held in string fields.
                // For example, "extra":"{\"a\":\"b\"}" becomes "extra":{"a":"b"}.
                String str_product = new Gson().toJson(scmc);
                str_product = str_product.replace("\\", "");
                str_product = "[" + str_product + "]";
                str_product = str_product.replaceAll("(\"\\{\")", "\\{\"");
                str_product = str_product.replaceAll("(\"\\}\")", "\"\\}");
                params.put("cart_product", str_product);
                params.put("cart_id", cartid);
                Log.d("par", "" + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Dispatches the row buttons. tempModelClass and scmc are the same object, so edits to scmc
     * change the list entry directly.
     */
    @Override
    public void itemClicked(View view, int postion) {

        ShoppingCartModelClass tempModelClass = mShoppingCart.get(postion);
        ShoppingCartModelClass scmc = mShoppingCart.get(postion);
        if (view.getId() == R.id.imgremovecartitem) {
            // Delete asks for confirmation first; the line itself is removed in removeCartItem.
            ShowDeleteAlertCart(tempModelClass.getId(), postion, tempModelClass);
        } else if (view.getId() == R.id.cart_minus_img) {
            String id = tempModelClass.getId();
            int aa = Integer.parseInt(tempModelClass.getQty()) - 1;
            int qty = Integer.parseInt(tempModelClass.getQty());
            // At qty 1 the minus button only warns, but UpdateCart below still runs and sends the
            // unchanged line.
            if (aa == 0) {
                MessageBox.getmessage(CheckoutActivity.this, "Login", "Select valid quantity!");
            } else {
                int quentity;
                // The step is min_qty when the min/max setting is "0" and min_qty is not 0, and 1
                // otherwise, so qty 6 with min 2 becomes 4.
                if (shared.getPROD_MIN_MAX_REGULAR().equalsIgnoreCase("0")) {
                    if (Integer.parseInt(scmc.getMin_qty()) == 0) {
                        quentity = Integer.parseInt(scmc.getQty()) - 1;
                    } else {
                        quentity = Integer.parseInt(scmc.getQty()) - Integer.parseInt(scmc.getMin_qty());
                    }
                } else {
                    quentity = Integer.parseInt(scmc.getQty()) - 1;
                }

                // the running total drops by the removed amount only
                if (quentity >= 1) {
                    // The new quantity is accepted when it is at least 1 and either min_qty is 0
                    // or the quantity lies within min_qty to max_qty. For qty 2 with min 2, the
                    // result 0 fails and nothing changes. For qty 4, min 2 and max 10, it becomes
                    // 2 and quentity drops by 2.
                    if (Integer.parseInt(tempModelClass.getMin_qty()) == 0 && Integer.parseInt(tempModelClass.getMax_qty()) != 0) {
                        scmc.setQty(String.valueOf(quentity));
                        this.quentity = this.quentity - (qty - quentity);
                    } else if (Integer.parseInt(tempModelClass.getMin_qty()) == 0 && Integer.parseInt(tempModelClass.getMax_qty()) == 0) {
                        scmc.setQty(String.valueOf(quentity));
                        this.quentity = this.quentity - (qty - quentity);
                    } else if (Integer.parseInt(tempModelClass.getMin_qty()) <= quentity && Integer.parseInt(tempModelClass.getMax_qty()) >= quentity) {
                        scmc.setQty(String.valueOf(quentity));
                        this.quentity = this.quentity - (qty - quentity);
                    }
                }

                // The line total is recomputed from price and qty whether or not the quantity
                // changed; 3 × 12.50 gives 37.50.
                countPrepaiddiscount();
                BigDecimal price;
                price = new BigDecimal(scmc.getPrice());
                BigDecimal total;
                total = price.multiply(new BigDecimal(scmc.getQty()));


                scmc.setTotal_price(total.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }

            UpdateCart(id, postion, scmc);


        } else if (view.getId() == R.id.cart_plus_img) {
            String id = tempModelClass.getId();
            int qty = Integer.parseInt(scmc.getQty());
            int quentity;
            // Uses the same step rule as minus, so qty 4 with min 3 becomes 7. With min_qty 0 the
            // new quantity is accepted whatever max_qty is. Otherwise it must lie within min_qty
            // to max_qty, so qty 4 with min 2 and max 5 stepping to 6 is refused and the line
            // stays at 4.
            if (shared.getPROD_MIN_MAX_REGULAR().equalsIgnoreCase("0")) {
                if (Integer.parseInt(scmc.getMin_qty()) == 0) {
                    quentity = Integer.parseInt(scmc.getQty()) + 1;
                } else {
                    quentity = Integer.parseInt(scmc.getQty()) + Integer.parseInt(scmc.getMin_qty());
                }
            } else {
                quentity = Integer.parseInt(scmc.getQty()) + 1;
            }


            // the running total grows by the added amount only
            if (Integer.parseInt(tempModelClass.getMin_qty()) == 0 && Integer.parseInt(tempModelClass.getMax_qty()) != 0) {
                scmc.setQty(String.valueOf(quentity));
                this.quentity = this.quentity + (quentity - qty);
            } else if (Integer.parseInt(tempModelClass.getMin_qty()) == 0 && Integer.parseInt(tempModelClass.getMax_qty()) == 0) {
                scmc.setQty(String.valueOf(quentity));
                this.quentity = this.quentity + (quentity - qty);
            } else if (Integer.parseInt(tempModelClass.getMin_qty()) <= quentity && Integer.parseInt(tempModelClass.getMax_qty()) >= quentity) {
                scmc.setQty(String.valueOf(quentity));
                this.quentity = this.quentity + (quentity - qty);
            }

            countPrepaiddiscount();
            BigDecimal price;
            price = new BigDecimal(scmc.getPrice());
            BigDecimal total;
            total = price.multiply(new BigDecimal(scmc.getQty()));

            scmc.setTotal_price(total.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            // The line is written back and sent even when the quantity was refused, so the server
            // receives the current value.
            mShoppingCart.set(postion, scmc);
            UpdateCart(id, postion, scmc);

        } else if (view.getId() == R.id.img_web_logo) {
            // Shows the line's cart image in ImageViewerDialogFragment, added to the back stack so
            // Back closes it.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.addToBackStack(null);
            DialogFragment newFragment = new ImageViewerDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("banner_image", scmc.getCart_image());
            newFragment.setArguments(bundle);
            newFragment.show(ft, "imageViewer");
        }
    }

    /**
     * Refetches the cart totals after an edit. Shipping and total go into Shared and
     * ShippingCharge, the labels are redrawn, and before_coupan_total becomes the cart total
     * alone. An applied coupon is sent again so its discount fits the new total, and its success
     * path recalculates; without a coupon, finalCalculation runs directly.
     */
    void AppUpdateCart() {
        animationView.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "https://api.shop.example/mobilev2/app_my_cart.php",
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
                            ShippingCharge = shared.getTotalShippingPrice();
                            txttotalcheckout.setText("₹ " + new BigDecimal(shared.getTotalprice()).setScale(2, BigDecimal.ROUND_HALF_UP));
                            BigDecimal tottalmrp = new BigDecimal(shared.getTotalShippingPrice());
                            BigDecimal tottalmp = new BigDecimal(shared.getTotalprice());
                            BigDecimal totalmrpprice = tottalmrp.add(tottalmp);
                            txtcarttotalcheckout.setText("₹ " + totalmrpprice.setScale(2, BigDecimal.ROUND_HALF_UP));
                            txttotalShippingcheckout.setText("₹ " + new BigDecimal(shared.getTotalShippingPrice()).setScale(2, BigDecimal.ROUND_HALF_UP));
                            txtFinalTotalDelivery.setText("₹ " + new BigDecimal(shared.getTotalprice()).setScale(2, BigDecimal.ROUND_HALF_UP));
                            before_coupan_total = String.valueOf(shared.getTotalprice());
                            if (!txt_coupan_code.equalsIgnoreCase("")) {
                                apply_coupan(txt_coupan_code);
                            } else {
                                finalCalculation();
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
                params.put("add_id", shared.getUserAddressId());

                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);


    }

    /**
     * Asks before deleting an address. Delete calls deleteAddress, and Cancel calls finish(),
     * which closes this screen.
     */
    void ShowDeleteAlert(final String id, final int position) {
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(context);
        alertDialogBuilder.setMessage("Are you sure want to delete this item!");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                deleteAddress(id, position);
            }
        });
        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alertDialogBuilder.show();
    }

    /**
     * A confirmation that cannot be dismissed by tapping outside it. Only Delete reaches
     * removeCartItem; Cancel just closes the dialog.
     */
    void ShowDeleteAlertCart(final String id, final int position, final ShoppingCartModelClass tempModelClass) {
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(CheckoutActivity.this);
        alertDialogBuilder.setMessage("Are you sure want to delete this cart item!");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                removeCartItem(id, position, tempModelClass);
            }
        });
        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialogBuilder.show();
    }

    /**
     * On success 1, the removed qty is subtracted from quentity, the prepaid discount is recounted
     * and the totals are refetched. A count of 0 clears the cart-added flag and quentity. The line
     * is then removed at its index from both the adapter and cartProductAlist, which relies on the
     * two lists being in the same order.
     */
    void removeCartItem(final String cartId, final int position, final ShoppingCartModelClass tempModelClass) {
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "https://api.shop.example/mobilev2/app_delete_cart.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        VolleyLog.d("Card", "BannerCard: " + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int success = jsonObject.getInt("success");
                            if (success == 1) {
                                quentity = quentity - Integer.parseInt(tempModelClass.getQty());
                                countPrepaiddiscount();
                                // AppUpdateCart starts before the total below is stored, but its
                                // reply arrives later and writes Shared again.
                                AppUpdateCart();
                                int count = jsonObject.getInt("count");

                                if ((count == 0)) {
                                    shared.setCartAddLogin(false);
                                    quentity = 0;
                                }

                                BigDecimal total = new BigDecimal(jsonObject.getString("total")).setScale(2, BigDecimal.ROUND_HALF_UP);
                                shared.setTotalPrice("" + total);
                                shared.setCartTotalValue(String.valueOf(count));

                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                Toast.makeText(CheckoutActivity.this, jsonObject1.getString("msg"), Toast.LENGTH_LONG).show();
                                // indexOf finds the line by equals. A result of -1 means the line
                                // is no longer in the list, so nothing is removed.
                                int index = mShoppingCart.indexOf(tempModelClass);
                                if (index != -1) {
                                    adapter.removeAt(index);
                                    ShoppingCartActivity.cartProductAlist.remove(index);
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

                params.put("cart_id", cartId);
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
     * Deletes an address by id. On success 1 the row at pos is removed from addressListadapter and
     * the pay button is hidden.
     */
    void deleteAddress(final String id, final int pos) {
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "https://api.shop.example/mobilev2/app_delete_address.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int success = jsonObject.getInt("success");
                            if (success == 1) {
                                animationView.setVisibility(View.GONE);
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                String msg = jsonObject1.getString("msg");
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                addressListadapter.removeAt(pos);
                                btnProcessPay.setVisibility(View.GONE);

                            } else {
                                Toast.makeText(context, "Something went wrong!", Toast.LENGTH_SHORT).show();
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

                params.put("id", id);

                return params;
            }
        };
        stringRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Loads the Razorpay settings and, on success 1, opens the Razorpay checkout with razor_key,
     * the app name, the server order id and INR. The amount is final_amt times 100, the smallest
     * currency unit, so 499.50 becomes 49950.00. The result arrives in onPaymentSuccess or
     * onPaymentError.
     */
    public void AppRazorpayDetail(final String razor_order_id, final String razor_key, final String razor_secret, final String orderid) {
        animationView.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "https://api.shop.example/mobilev2/app_razorpay_settings.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        animationView.setVisibility(View.GONE);
                        Log.e("Cardxccxc", "" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int success = jsonObject.getInt("success");
                            if (success == 1) {
                                final Checkout checkout = new Checkout();
                                checkout.setKeyID(razor_key);
                                checkout.setImage(R.drawable.logo);
                                final Activity activity = CheckoutActivity.this;

                                try {
                                    JSONObject options = new JSONObject();
                                    options.put("name", getResources().getString(R.string.app_name));
                                    // The key option comes from the settings mid field, while
                                    // setKeyID above uses razor_key from the order reply.
                                    options.put("key", jsonObject.getString("mid"));
                                    options.put("order_id", razor_order_id);
                                    options.put("currency", "INR");

                                    options.put("amount", new BigDecimal(final_amt).multiply(new BigDecimal("100")));
                                    checkout.open(activity, options);

                                } catch (Exception e) {
                                    Log.e("Razopay error", "Error in starting Razorpay Checkout", e);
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
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Sends the Razorpay payment id, signature and order id to the server. success 1 opens the
     * success screen. Any other reply, a parse error or a network error returns to
     * ShoppingCartActivity in a new task. Checkout.clearUserData runs after a reply arrives, not
     * after a network error.
     */
    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {

        String razor_payment_id = paymentData.getPaymentId();
        String razor_signature = paymentData.getSignature();
        String razor_order_id = paymentData.getOrderId();
        animationView.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "https://api.shop.example/mobilev2/app_razor_pay.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        animationView.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int success = jsonObject.getInt("success");
                            if (success == 1) {
                                MessageBox.getmessage(context, "Checkout", "Place order Successfully");
                                Intent intent = new Intent(CheckoutActivity.this, PlaceOrderSuccessfullyActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } else {
                                animationView.setVisibility(View.GONE);
                                Intent intent = new Intent(CheckoutActivity.this, ShoppingCartActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            animationView.setVisibility(View.GONE);
                            Intent intent = new Intent(CheckoutActivity.this, ShoppingCartActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        Checkout.clearUserData(context);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
                        animationView.setVisibility(View.GONE);
                        MessageBox.getmessage(context, "Checkout", "Failed to place order");
                        Intent intent = new Intent(CheckoutActivity.this, ShoppingCartActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("razorpay_order_id", razor_order_id);
                params.put("razorpay_payment_id", razor_payment_id);
                params.put("razorpay_signature", razor_signature);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Nothing is done here, so a failed or cancelled Razorpay payment leaves the screen as it was,
     * with the pay button still hidden.
     */
    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {

    }

    private void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Forces the soft keyboard to show, but only when the view actually took focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }


    /**
     * Sends the code with the user id. error 1 is the accepted case: the server's order_total is
     * shown, the code and discount are stored, the coupon row is shown, finalCalculation runs and
     * the dialog is closed if open. Any other value shows the server msg and keeps the previous
     * coupon state.
     */
    private void apply_coupan(final String coupan) {

        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "https://api.shop.example/mobilev2/app_coupons.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int error = jsonObject.getInt("error");

                            if (error == 1) {
                                // This label is replaced at once by finalCalculation, which
                                // subtracts discoun_amt from its own total.
                                txtFinalTotalDelivery.setText("₹ " + new BigDecimal(jsonObject.getString("order_total")).setScale(2, BigDecimal.ROUND_HALF_UP));
                                txt_coupan_code = jsonObject.getString("code");
                                txt_discount_amt = jsonObject.getString("discoun_amt");
                                txtCoupanMessage.setText("Coupon " + txt_coupan_code + " Applied!");
                                txtCoupanDiscount.setText("- ₹ " + new BigDecimal(jsonObject.getString("discoun_amt")).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                                layCoupanCode.setVisibility(View.VISIBLE);

                                finalCalculation();
                                if(dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            } else {
                                MessageBox.getmessage(context, "Coupon Code", jsonObject.getString("msg"));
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

                params.put("user_id", shared.getUserID());
                params.put("code", coupan);

                return params;
            }
        };
        stringRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Builds and shows the coupon dialog with the keyboard hidden. Submit rejects an empty trimmed
     * code with an error and moves focus to the field; otherwise it calls apply_coupan with the
     * trimmed code. The dialog field is set before show, so the click handlers that read it find
     * it.
     */
    private void ApplayCoupan() {
        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View alertLayout = factory.inflate(R.layout.layout_apply_coupan, null);
        builder = new AlertDialog.Builder(context);
        builder.setView(alertLayout);


        TextInputLayout input_coupancode = alertLayout.findViewById(R.id.input_coupancode);
        EditText edt_coupancode = (EditText) alertLayout.findViewById(R.id.edt_coupancode);
        Button btnSubmitRate = (Button) alertLayout.findViewById(R.id.btnSubmitRate);
        ImageView cancel = (ImageView) alertLayout.findViewById(R.id.cancel);
        builder = new AlertDialog.Builder(context);
        builder.setView(alertLayout);

        btnSubmitRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (edt_coupancode.getText().toString().trim().isEmpty()) {
                    input_coupancode.setError("Please enter valid coupon!");

                    requestFocus(edt_coupancode);
                } else {
                    input_coupancode.setErrorEnabled(false);
                    apply_coupan(edt_coupancode.getText().toString().trim());
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    dialog.dismiss();
                }
            }
        });

        dialog = builder.create();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();
    }


    /**
     * PayonlineBy "1" gives a per-unit discount, quentity times the amount, so 3 units × 10 gives
     * 30. "2" gives the flat amount, and any other value keeps the previous string. The amount
     * must be a whole number for parseInt. Zero shows as ₹ 0.00, and any other value shows as a
     * green deduction.
     */
    public void countPrepaiddiscount() {
        if (shared.getPayonlineBy().equalsIgnoreCase("1")) {
            txt_prepaid_disc_amt = String.valueOf(quentity * Integer.parseInt(shared.getPayonlineAmt()));
        } else if (shared.getPayonlineBy().equalsIgnoreCase("2")) {
            txt_prepaid_disc_amt = shared.getPayonlineAmt();
        }
        if (new BigDecimal(txt_prepaid_disc_amt).setScale(2, BigDecimal.ROUND_HALF_UP).compareTo(new BigDecimal("0.00")) == 0) {
            txtPrepaidDiscount.setText("₹ " + new BigDecimal(txt_prepaid_disc_amt).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        } else {
            txtPrepaidDiscount.setText("- ₹ " + new BigDecimal(txt_prepaid_disc_amt).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            txtPrepaidDiscount.setTextColor(context.getResources().getColor(R.color.green));
        }

    }

    /**
     * Rebuilds the payable total from the cart total in Shared each time, so it can run any number
     * of times. The steps are: add the COD charge when COD or pickup is ticked, subtract the
     * prepaid discount for online payment, subtract the coupon, add shipping, subtract the wallet.
     * Cart 500, COD 30, shipping 40 and wallet 100 give 470.00. Online with prepaid 20, coupon 50,
     * no shipping and wallet 600 give 0.00, with 170.00 left.
     */
    public void finalCalculation() {
        BigDecimal total = new BigDecimal(shared.getTotalprice());
        BigDecimal codLimitAmt = new BigDecimal(shared.getCodLimitAmt());
        BigDecimal codMaxLimit = new BigDecimal(shared.getCodMaxLimit());
        BigDecimal cod_charge = new BigDecimal(shared.getCodCharge());

        // The free-shipping hint shows only while the cart total is below a non-empty threshold,
        // such as 450 under 500; ShipFreeOrder must then be numeric.
        if (!shared.getShipFreeOrder().equalsIgnoreCase("") && total.compareTo(new BigDecimal(shared.getShipFreeOrder()).setScale(2, BigDecimal.ROUND_HALF_UP)) == -1) {
            freeShipping.setVisibility(View.VISIBLE);
        } else {
            freeShipping.setVisibility(View.GONE);
        }
        // Pickup at a pickup pincode sets the COD charge to zero and hides the free-shipping hint.
        if (chkPickup.isChecked() && Pincodes.contains(shared.getAddrPincode())) {
            freeShipping.setVisibility(View.GONE);
            cod_charge = new BigDecimal("0");
            txttotalCODcheckout.setText("₹ " + new BigDecimal("0").setScale(2, BigDecimal.ROUND_HALF_UP));
        } else {
            txttotalCODcheckout.setText("₹ " + new BigDecimal(shared.getCodCharge()).setScale(2, BigDecimal.ROUND_HALF_UP));

        }
        // Below the cart limit, order_limit goes false and the payment choices are hidden;
        // btnProcessPay reads order_limit.
        if (total.compareTo(new BigDecimal(shared.getCartTotalLimit())) == -1) {
            layOrderLimit.setVisibility(View.VISIBLE);
            order_limit = false;
            txtOrderLimit.setText("Sorry Order total must be more than ₹ " + new BigDecimal(shared.getCartTotalLimit()).setScale(2, BigDecimal.ROUND_HALF_UP));
            layoutradiobtnSelectPayType.setVisibility(View.GONE);
        } else {
            order_limit = true;
            layOrderLimit.setVisibility(View.GONE);
            layoutradiobtnSelectPayType.setVisibility(View.VISIBLE);

        }


        // COD is possible only when the cart total lies between the COD minimum and maximum, both
        // inclusive, such as 100 to 5000. Outside that range the radio and the charge row are
        // hidden.
        int min_limit = total.compareTo(codLimitAmt);
        int max_limit = total.compareTo(codMaxLimit);
        if (min_limit == -1 || max_limit == 1) {
            radio_cash_on_delivery.setVisibility(View.GONE);
            linearlayouttotalCOD.setVisibility(View.GONE);
        } else {
            // With pickup ticked, the COD radio is left as the pickup handlers set it.
            if (!chkPickup.isChecked()) {
                if (code_on_off == 0) {
                    if (shared.getPaymentMethod() != null && !shared.getPaymentMethod().equalsIgnoreCase("")) {
                        String[] payment_method = shared.getPaymentMethod().split(",");
                        if (Arrays.asList(payment_method).contains("cod")) {
                            radio_cash_on_delivery.setVisibility(View.VISIBLE);
                            // When cod is listed without razor or paytm, COD is ticked. setChecked
                            // fires onCheckedChanged, which runs finalCalculation inside this
                            // call. The inner run finds COD already checked, so it does not
                            // recurse again.
                            if (!Arrays.asList(payment_method).contains("razor") && !Arrays.asList(payment_method).contains("paytm")) {
                                radio_cash_on_delivery.setChecked(true);
                                CODType = "C";
                            }
                        }
                    } else {
                        radio_cash_on_delivery.setVisibility(View.GONE);
                    }
                } else {
                    radio_cash_on_delivery.setVisibility(View.GONE);
                }
            }

            // Pay on pickup also adds cod_charge, which the pickup branch above has set to 0.
            if (radio_cash_on_delivery.isChecked() || radioPayOnPickup.isChecked()) {
                linearlayouttotalCOD.setVisibility(View.VISIBLE);
                total = total.add(new BigDecimal(String.valueOf(cod_charge)));

            } else {
                linearlayouttotalCOD.setVisibility(View.GONE);
            }
        }

        // reference and onCheckedChanged keep at most one of the two online radios ticked, so the
        // prepaid discount is subtracted once.
        if (radio_online_paymeny.isChecked()) {
            total = total.subtract(new BigDecimal(txt_prepaid_disc_amt));

        }
        if (radio_online_razorpay.isChecked()) {
            total = total.subtract(new BigDecimal(txt_prepaid_disc_amt));

        }

        if (!txt_coupan_code.equalsIgnoreCase("")) {
            total = total.subtract(new BigDecimal(txt_discount_amt));

        }

        // Shipping is added after the COD and discount steps. The COD range and the order limit
        // above were judged on the cart total alone, without shipping.
        total = total.add(new BigDecimal(ShippingCharge));

        /*Wallet Start*/

        if (shared.getWalOnOff().equalsIgnoreCase("1")) {
            // With an empty wallet order limit the card is shown. Otherwise it is hidden while the
            // running total, which already includes COD, discounts and shipping, is below the
            // limit.
            if (shared.getWalOrderLimit().equalsIgnoreCase("")) {
                layWallet.setVisibility(View.VISIBLE);
            } else {
                int compate = total.compareTo(new BigDecimal(shared.getWalOrderLimit()).setScale(2, BigDecimal.ROUND_HALF_UP));
                if (compate == -1) {
                    layWallet.setVisibility(View.GONE);
                } else {
                    layWallet.setVisibility(View.VISIBLE);
                }
            }

        } else {
            layWallet.setVisibility(View.GONE);
        }

        if (chkWallet.isChecked() && layWallet.getVisibility() == View.VISIBLE) {

            linearLayouttotalWallet.setVisibility(View.VISIBLE);
            // The full balance is offered. When the total is smaller, the deduction is capped at
            // the total, leaving 0 to pay.
            wallet_discount = new BigDecimal(shared.getBalance()).setScale(2, BigDecimal.ROUND_HALF_UP);
            int wallet_compare = total.compareTo(wallet_discount);

            if (wallet_compare == -1) {
                wallet_discount = total;
                total = total.subtract(total);
                txtTotalWallet.setText("- ₹ " + wallet_discount.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                chkWallet.setText("Wallet Remaining ₹ " +
                        new BigDecimal(shared.getBalance()).subtract(wallet_discount).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            } else {
                total = total.subtract(wallet_discount);
                // A zero balance shows ₹ 0.00 without the green deduction colour.
                if (wallet_discount.compareTo(new BigDecimal("0.00")) == 0) {
                    txtTotalWallet.setText("₹ " + wallet_discount.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                } else {
                    txtTotalWallet.setText("- ₹ " + wallet_discount.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                    txtTotalWallet.setTextColor(context.getResources().getColor(R.color.green));
                    chkWallet.setText("Wallet Remaining ₹ " +
                            new BigDecimal(shared.getBalance()).subtract(wallet_discount).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                }
            }
        } else {
            linearLayouttotalWallet.setVisibility(View.GONE);
        }
        /*Wallet End*/

        total = total.setScale(2, BigDecimal.ROUND_HALF_UP);

        txtcarttotalcheckout.setText("₹ " + new BigDecimal(total.toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
        txtFinalTotalDelivery.setText("₹ " + new BigDecimal(total.toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
        // final_amt keeps the two-place string, such as 470.00, for the Paytm and Razorpay steps.
        final_amt = total.toString();
    }

    /*paytm*/
    private PaytmPaymentTransactionCallback callBack = new PaytmPaymentTransactionCallback() {
        @Override
        public void onTransactionResponse(Bundle bundle) {

            // STATUS decides the report. TXN_FAILURE and TXN_SUCCESS both go to Order_Update with
            // orderid and TXNID, and any other status sends nothing. The other bundle values are
            // only read here.
            Log.e("responce", "" + bundle);
            String status = bundle.getString("STATUS");
            String msg = bundle.getString("RESPMSG");
            String txnId = bundle.getString("TXNID");
            String checksumhash = bundle.getString("CHECKSUMHASH");
            String amount = bundle.getString("TXNAMOUNT");
            String mid = bundle.getString("MID");
            String status_code = bundle.getString("RESPCODE");
            String bank_txn_id = bundle.getString("BANKTXNID");
            String currency = bundle.getString("CURRENCY");
            if (status.equalsIgnoreCase("TXN_FAILURE")) {
                Log.e("param_responce", orderid + " ** " + txnId + "  ** " + status);
                Order_Update(orderid, txnId, status);

            } else if(status.equalsIgnoreCase("TXN_SUCCESS")) {
                Order_Update(orderid, txnId, status);
                Log.e("param_responce", orderid + " ** " + txnId + "  ** " + status);
            }

        }

        @Override
        public void networkNotAvailable() {
            // Each SDK error callback that calls Order_Update reports TXN_FAILURE with an empty
            // transaction id for the current orderid.
            Order_Update(orderid, "", "TXN_FAILURE");
        }

        // This callback reports nothing.
        @Override
        public void onErrorProceed(String s) {

        }

        @Override
        public void clientAuthenticationFailed(String s) {
            Order_Update(orderid, "", "TXN_FAILURE");
        }

        @Override
        public void someUIErrorOccurred(String s) {
            Order_Update(orderid, "", "TXN_FAILURE");
        }

        @Override
        public void onErrorLoadingWebPage(int i, String s, String s1) {
            Order_Update(orderid, "", "TXN_FAILURE");
        }

        @Override
        public void onBackPressedCancelTransaction() {
            Order_Update(orderid, "", "TXN_FAILURE");
        }

        @Override
        public void onTransactionCancel(String s, Bundle bundle) {
            // A cancel passes the bundle's own STATUS and TXNID through to Order_Update unchanged.
            String status = bundle.getString("STATUS");
            String txnId = bundle.getString("TXNID");
            Order_Update(orderid, txnId, status);
        }
    };


}
