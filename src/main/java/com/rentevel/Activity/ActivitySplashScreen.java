/*
 * Shows a full-screen splash with a Lottie animation tinted to the app's primary color. If the
 * connectivity check passes, a worker thread requests the Firebase Cloud Messaging token, queues a
 * POST for app-wide settings, waits three seconds and opens the next screen. The settings response
 * is parsed in its own callback and written field by field into Shared. The navigation step reads
 * login, skip and login-compulsory state from that same store. The thread never waits for the
 * response, so the two meet only through Shared. When the check fails, an alert appears instead,
 * and its button closes the splash.
 */
package com.rentevel.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.rentevel.MainActivity;
import com.rentevel.R;
import com.rentevel.Utils.AppController;
import com.rentevel.Utils.Constant;
import com.rentevel.Utils.Shared;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySplashScreen extends AppCompatActivity {
    private Uri uriData;
    private Context context;
    /**
     * Store shared by both halves of the flow: app_setting writes server values into it, and the
     * finally block of the splash thread reads isLoggedIn, isSkip and getAPP_LOGIN_COMPULSORY from
     * it.
     */
    private Shared shared;

    /**
     * Per-attempt timeout in milliseconds for Volley, so 100000 lets each attempt wait 100 seconds
     * before it counts as failed.
     */
    int socketTimeout = 100000;
    /**
     * Volley's DefaultRetryPolicy retries a timed-out request up to DEFAULT_MAX_RETRIES more times
     * and grows the timeout by the backoff multiplier on each retry; it is built once per activity
     * instance and attached to the settings request.
     */
    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call and the fullscreen
        // flag come first; requesting the feature after the layout is set would throw.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);
        // The activity itself serves as the context for Shared, for resource lookups and for the
        // animation callback.
        context = ActivitySplashScreen.this;
        shared = new Shared(context);

        final LottieAnimationView animationView = findViewById(R.id.animationView);
        // The "**" key path matches every layer and every piece of content in the animation, so
        // this callback replaces the color filter on all of them.
        animationView.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new SimpleLottieValueCallback<ColorFilter>() {
            @Override
            public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {

                // SRC_ATOP paints colorPrimary only over pixels the animation already draws and
                // keeps each shape's alpha, so the whole animation shows in one color; a new
                // filter is built each time Lottie asks for the value.
                return new PorterDuffColorFilter(context.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            }
        });

        // The whole splash flow, navigation included, depends on this check; when it returns
        // false, nothing is requested and only the alert appears.
        if (Constant.checkConn(context)) {
            // Runs on a worker thread so the three-second sleep below does not block the UI thread
            // and the animation keeps playing.
            Thread splashThread = new Thread() {
                @Override
                public void run() {
                    try {
                        // getToken is asynchronous: its listener runs later, the thread does not
                        // wait for it, and the token is only written to the log, not stored or
                        // sent anywhere here.
                        FirebaseMessaging.getInstance().getToken()
                                .addOnCompleteListener(new OnCompleteListener<String>() {
                                    @Override
                                    public void onComplete(@NonNull Task<String> task) {
                                        // On failure the exception is logged and the callback
                                        // returns before touching the result, since getResult
                                        // throws on a failed task.
                                        if (!task.isSuccessful()) {
                                            Log.w("tocken warning", "Fetching FCM registration token failed", task.getException());
                                            return;
                                        }

                                        String token = task.getResult();
                                        Log.d("DEVICE_TOKEN", token);
                                    }
                                });

                        // Only queues the request and returns at once; Volley's callback parses
                        // the response later. The navigation below may therefore read settings
                        // before this response has updated them, and in that case it uses values
                        // stored earlier.
                        app_setting();

                        try {
                            // Fixed splash length of 3000 ms, that is 3 seconds after the request
                            // is queued; this is also the only time the settings response gets
                            // before navigation.
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            // An interrupt only cuts the wait short: the stack trace is printed
                            // and navigation still runs from the finally block.
                            e.printStackTrace();
                        }
                    } finally {
                        // Placed in finally so a screen opens even if something in the try block
                        // throws. Branches are checked in order: a logged-in user goes to the
                        // dashboard; otherwise a user who chose skip goes to MainActivity;
                        // otherwise, if APP_LOGIN_COMPULSORY is "1", to MainActivity; any other
                        // value sends a guest to the dashboard. Example: isLoggedIn false, isSkip
                        // false and "0" ends in the last branch.
                        if (shared.isLoggedIn()) {
                            Intent intent = new Intent(ActivitySplashScreen.this, DashboardActivity.class);
                            // CLEAR_TASK together with NEW_TASK empties the current task before
                            // the new activity starts, so Back from the next screen does not
                            // return to the splash; CLEAR_TASK has no effect without NEW_TASK.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // This branch calls no finish(); the splash is removed only through
                            // the CLEAR_TASK flag, while the other three branches also finish it
                            // explicitly.
                            startActivity(intent);
                        } else if (shared.isSkip()) {
                            Intent intent = new Intent(ActivitySplashScreen.this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            ActivitySplashScreen.this.finish();
                        } else if (shared.getAPP_LOGIN_COMPULSORY().equalsIgnoreCase("1")) {
                            Intent intent = new Intent(ActivitySplashScreen.this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            ActivitySplashScreen.this.finish();
                        } else {
                            // Fallback for a user who is not logged in when login is not required:
                            // the dashboard opens without a signed-in session.
                            Intent intent = new Intent(ActivitySplashScreen.this, DashboardActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            ActivitySplashScreen.this.finish();
                        }
                    }
                }
            };
            // onCreate returns right away after this, and the animation plays while the thread
            // waits.
            splashThread.start();
        } else {
            // Offline path: no token request, no settings request and no navigation take place.
            checkInternetAlert();
        }
    }


    /**
     * Fetches app-wide settings with a POST that carries no body parameters and stores each
     * returned field in Shared. Volley calls the listener on the main thread once the request
     * finishes, so the method has no result of its own: its only effect is the writes into Shared
     * that other code reads. A failed request or a bad success value leaves Shared unchanged.
     */
    private void app_setting() {
        StringRequest Card_req = new StringRequest(Request.Method.POST, "https://appserver.example/mobilev2/app_setting.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            JSONObject jObj = new JSONObject(response);
                            // A missing or non-numeric success key throws JSONException and skips
                            // everything; any value other than 1 stores nothing and leaves the
                            // earlier settings in place.
                            int success = jObj.getInt("success");
                            if (success == 1) {
                                // The nine keys up to CANCEL_ORDER are read without has() checks.
                                // If one is absent, getString throws, and every key after it, the
                                // optional ones included, is skipped, while keys already stored
                                // stay written. Android's getString also turns numbers into text,
                                // so a numeric 1 is stored as "1".
                                String SHIPPING_ON_OFF = jObj.getString("SHIPPING_ON_OFF");
                                shared.setShippingOnOff(SHIPPING_ON_OFF);
                                String SHIPPING_FREE = jObj.getString("SHIPPING_FREE");
                                shared.setShippingFree(SHIPPING_FREE);
                                String COUPON_ON_OFF = jObj.getString("COUPON_ON_OFF");
                                shared.setCouponOnOff(COUPON_ON_OFF);
                                String COD_CHARGE = jObj.getString("COD_CHARGE");
                                shared.setCodCharge(COD_CHARGE);
                                String PAYONLINE_BY = jObj.getString("PAYONLINE_BY");
                                shared.setPayonlineBy(PAYONLINE_BY);
                                String PAYONLINE_AMT = jObj.getString("PAYONLINE_AMT");
                                shared.setPayonlineAmt(PAYONLINE_AMT);
                                String COD_LIMIT = jObj.getString("COD_LIMIT");
                                shared.setCodLimitAmt(COD_LIMIT);
                                String CALL_US = jObj.getString("CALL_US");
                                shared.setPhoneNo(CALL_US);
                                String CANCEL_ORDER = jObj.getString("CANCEL_ORDER");
                                shared.setCancelOrder(CANCEL_ORDER);

                                // From here on each key is optional: when the server omits one,
                                // the has() check skips its write and the value already in Shared
                                // from an earlier response remains.
                                if (jObj.has("RETURN_ALLOW")) {
                                    String RETURN_ALLOW = jObj.getString("RETURN_ALLOW");
                                    shared.setReturnAllow(RETURN_ALLOW);
                                }
                                if (jObj.has("RETURN_DAYS")) {
                                    String RETURN_DAYS = jObj.getString("RETURN_DAYS");
                                    shared.setReturnDays(RETURN_DAYS);
                                }

                                if (jObj.has("PAYMENT_METHOD")) {
                                    String PAYMENT_METHOD = jObj.getString("PAYMENT_METHOD");
                                    shared.setPaymentMethod(PAYMENT_METHOD);
                                }

                                if (jObj.has("VENDOR_NAME")) {
                                    String VENDOR_NAME = jObj.getString("VENDOR_NAME");
                                    shared.setVendorName(VENDOR_NAME);
                                }

                                if (jObj.has("MULTI_VENDOR")) {
                                    String MULTI_VENDOR = jObj.getString("MULTI_VENDOR");
                                    shared.setMultiVendor(MULTI_VENDOR);

                                }

                                if (jObj.has("SKIP_LOGIN")) {
                                    String SKIP_LOGIN = jObj.getString("SKIP_LOGIN");
                                    shared.setSkipLogin(SKIP_LOGIN);
                                }

                                if (jObj.has("SHOP_BY_DEPT")) {
                                    String SHOP_BY_DEPT = jObj.getString("SHOP_BY_DEPT");
                                    shared.setShopByDept(SHOP_BY_DEPT);
                                }

                                if (jObj.has("SHOP_3BANNERS")) {
                                    String SHOP_3BANNERS = jObj.getString("SHOP_3BANNERS");
                                    shared.setShopBanners(SHOP_3BANNERS);
                                }

                                if (jObj.has("WHATSAPP")) {
                                    String WHATSAPP = jObj.getString("WHATSAPP");
                                    shared.setWhatsApp(WHATSAPP);
                                }

                                if (jObj.has("SHOP_BY_CATEGORY")) {
                                    String SHOP_BY_CATEGORY = jObj.getString("SHOP_BY_CATEGORY");
                                    shared.setShopByCategory(SHOP_BY_CATEGORY);
                                }
                                if (jObj.has("HOME_LIST_APP")) {
                                    String HOME_LIST_APP = jObj.getString("HOME_LIST_APP");
                                    shared.setHomeListingCategory(HOME_LIST_APP);
                                }

                                if (jObj.has("CART_TOTAL_LIMIT")) {
                                    String cart_amount_limit = jObj.getString("CART_TOTAL_LIMIT");
                                    shared.setCartTotalLimit(cart_amount_limit);
                                }

                                if (jObj.has("PROD_WITH_VARI_APP")) {
                                    String PROD_WITH_VARI_APP = jObj.getString("PROD_WITH_VARI_APP");
                                    shared.setProdWithVari(PROD_WITH_VARI_APP);
                                }

                                if (jObj.has("WLT_ON_OFF")) {
                                    String WLT_ON_OFF = jObj.getString("WLT_ON_OFF");
                                    shared.setWalOnOff(WLT_ON_OFF);
                                }
                                if (jObj.has("WLT_ORDER_LIMIT")) {
                                    String WLT_ORDER_LIMIT = jObj.getString("WLT_ORDER_LIMIT");
                                    shared.setWalOrderLimit(WLT_ORDER_LIMIT);
                                }

                                if (jObj.has("APP_LIST_LAYOUT")) {
                                    String APP_LIST_LAYOUT = jObj.getString("APP_LIST_LAYOUT");
                                    shared.setAppListLayout(APP_LIST_LAYOUT);
                                }

                                if (jObj.has("SHIP_PINCODES")) {
                                    String SHIP_PINCODES = jObj.getString("SHIP_PINCODES");
                                    shared.setPinCodes(SHIP_PINCODES);
                                }
                                if (jObj.has("PICKUP_ADDRESS")) {
                                    String PICKUP_ADDRESS = jObj.getString("PICKUP_ADDRESS");
                                    shared.setPickupAddress(PICKUP_ADDRESS);
                                }

                                if (jObj.has("ORDER_ON_WHATSAPP")) {
                                    String ORDER_ON_WHATSAPP = jObj.getString("ORDER_ON_WHATSAPP");
                                    shared.setOrderOnWhatsapp(ORDER_ON_WHATSAPP);
                                }
                                if (jObj.has("MANAGE_STOCK")) {
                                    String MANAGE_STOCK = jObj.getString("MANAGE_STOCK");
                                    shared.setManageStock(MANAGE_STOCK);
                                }
                                if (jObj.has("SHIP_FREE_ORDER")) {
                                    String SHIP_FREE_ORDER = jObj.getString("SHIP_FREE_ORDER");
                                    shared.setShipFreeOrder(SHIP_FREE_ORDER);
                                }
                                if (jObj.has("APP_VERSION")) {
                                    String APP_VERSION = jObj.getString("APP_VERSION");
                                    shared.setAppVersion(APP_VERSION);
                                }
                                if (jObj.has("PINCODE_ON_OFF")) {
                                    String PINCODE_ON_OFF = jObj.getString("PINCODE_ON_OFF");
                                    shared.setPincodeWise(PINCODE_ON_OFF);
                                }
                                if (jObj.has("CITYWISE_ON_OFF")) {
                                    String CITYWISE_ON_OFF = jObj.getString("CITYWISE_ON_OFF");
                                    shared.setCityWise(CITYWISE_ON_OFF);
                                }

                                // Derived flag, computed after both inputs may have been updated
                                // above. It reads them back from Shared rather than from the
                                // response, so an omitted key still counts with its stored value.
                                // Example: stored PINCODE_ON_OFF "0" and CITYWISE_ON_OFF "1" give
                                // "1"; both "0" give "0".
                                if (shared.getPincodeWise().equalsIgnoreCase("1") || shared.getCityWise().equalsIgnoreCase("1")) {
                                    shared.setViewCheckAvaibility("1");
                                } else {
                                    shared.setViewCheckAvaibility("0");
                                }

                                if (jObj.has("DELIVERY_ON_OFF")) {
                                    String DELIVERY_ON_OFF = jObj.getString("DELIVERY_ON_OFF");
                                    shared.setDeliveryOnOff(DELIVERY_ON_OFF);
                                }

                                if (jObj.has("COD_MAX_LIMIT")) {
                                    String COD_MAX_LIMIT = jObj.getString("COD_MAX_LIMIT");
                                    shared.setCodMaxLimit(COD_MAX_LIMIT);
                                }

                                if (jObj.has("DISCOUNT_SYSTEM")) {
                                    String DISCOUNT_SYSTEM = jObj.getString("DISCOUNT_SYSTEM");
                                    shared.setDiscountSystem(DISCOUNT_SYSTEM);
                                }

                                if (jObj.has("DELIVERY_DATE_ON")) {
                                    String DELIVERY_DATE_ON = jObj.getString("DELIVERY_DATE_ON");
                                    shared.setDeliveryDateOn(DELIVERY_DATE_ON);
                                }
                                if (jObj.has("CAT_3_BANNER_ON_OFF")) {
                                    String CAT_3_BANNER_ON_OFF = jObj.getString("CAT_3_BANNER_ON_OFF");
                                    shared.setCat3BannerOnOff(CAT_3_BANNER_ON_OFF);
                                }
                                if (jObj.has("IMAGE_ON_OFF")) {
                                    String IMAGE_ON_OFF = jObj.getString("IMAGE_ON_OFF");
                                    shared.setImageOnOff(IMAGE_ON_OFF);
                                }
                                if (jObj.has("QUICK_ORDER_TITLE")) {
                                    String QUICK_ORDER_TITLE = jObj.getString("QUICK_ORDER_TITLE");
                                    shared.setQUICK_ORDER_TITLE(QUICK_ORDER_TITLE);
                                }
                                if (jObj.has("QUICK_ORDER_TEXT")) {
                                    String QUICK_ORDER_TEXT = jObj.getString("QUICK_ORDER_TEXT");
                                    shared.setQUICK_ORDER_TEXT(QUICK_ORDER_TEXT);
                                }
                                if (jObj.has("QUICK_ORDER")) {
                                    String QUICK_ORDER = jObj.getString("QUICK_ORDER");
                                    shared.setQUICK_ORDER(QUICK_ORDER);
                                }
                                if (jObj.has("HOME_POPUP_ONOFF")) {
                                    String HOME_POPUP_ONOFF = jObj.getString("HOME_POPUP_ONOFF");
                                    shared.setHOME_POPUP_ONOFF(HOME_POPUP_ONOFF);
                                }
                                if (jObj.has("HOME_POPUP_LINK")) {
                                    String HOME_POPUP_LINK = jObj.getString("HOME_POPUP_LINK");
                                    shared.setHOME_POPUP_LINK(HOME_POPUP_LINK);
                                }
                                if (jObj.has("HOME_POPUP_IMAGE")) {
                                    String HOME_POPUP_IMAGE = jObj.getString("HOME_POPUP_IMAGE");
                                    shared.setHOME_POPUP_IMAGE(HOME_POPUP_IMAGE);
                                }
                                if (jObj.has("PROD_MIN_MAX_ON")) {
                                    String PROD_MIN_MAX_ON = jObj.getString("PROD_MIN_MAX_ON");
                                    shared.setPROD_MIN_MAX_ON(PROD_MIN_MAX_ON);
                                }
                                if (jObj.has("PROD_MIN_MAX_REGULAR")) {
                                    String PROD_MIN_MAX_REGULAR = jObj.getString("PROD_MIN_MAX_REGULAR");
                                    shared.setPROD_MIN_MAX_REGULAR(PROD_MIN_MAX_REGULAR);
                                }
                                if (jObj.has("AREA_PINCODE_ON_OFF")) {
                                    String AREA_PINCODE_ON_OFF = jObj.getString("AREA_PINCODE_ON_OFF");
                                    shared.setAREA_PINCODE_ON_OFF(AREA_PINCODE_ON_OFF);
                                }
                                if (jObj.has("DEL_BOY_GEO_LOCATION")) {
                                    String DEL_BOY_GEO_LOCATION = jObj.getString("DEL_BOY_GEO_LOCATION");
                                    shared.setDEL_BOY_GEO_LOCATION(DEL_BOY_GEO_LOCATION);
                                }
                                if (jObj.has("GST_ON_OFF")) {
                                    String GST_ON_OFF = jObj.getString("GST_ON_OFF");
                                    shared.setGST_ON_OFF(GST_ON_OFF);
                                }
                                if (jObj.has("SAME_DAY_ORDER")) {
                                    String SAME_DAY_ORDER = jObj.getString("SAME_DAY_ORDER");
                                    shared.setSAME_DAY_ORDER(SAME_DAY_ORDER);
                                }
                                // This stored value drives the third navigation branch of the
                                // splash thread, on this launch if the response arrives in time
                                // and on later launches.
                                if (jObj.has("APP_LOGIN_COMPULSORY")) {
                                    String APP_LOGIN_COMPULSORY = jObj.getString("APP_LOGIN_COMPULSORY");
                                    shared.setAPP_LOGIN_COMPULSORY(APP_LOGIN_COMPULSORY);
                                }

                                if (jObj.has("TRACKING_AUTO_ON_OFF")) {
                                    String TRACKING_AUTO_ON_OFF = jObj.getString("TRACKING_AUTO_ON_OFF");
                                    shared.setTRACKING_AUTO_ON_OFF(TRACKING_AUTO_ON_OFF);
                                }

                                if (jObj.has("DIRECT_CHECKOUT")) {
                                    String DIRECT_CHECKOUT = jObj.getString("DIRECT_CHECKOUT");
                                    shared.setDIRECT_CHECKOUT(DIRECT_CHECKOUT);
                                }

                                if (jObj.has("AUTO_PINCODE_CITY")) {
                                    String AUTO_PINCODE_CITY = jObj.getString("AUTO_PINCODE_CITY");
                                    shared.setAUTO_PINCODE_CITY(AUTO_PINCODE_CITY);
                                }

                                if (jObj.has("LOGIN_SYS_IS_EMAIL")) {
                                    String LOGIN_SYS_IS_EMAIL = jObj.getString("LOGIN_SYS_IS_EMAIL");
                                    shared.setLOGIN_SYS_IS_EMAIL(LOGIN_SYS_IS_EMAIL);
                                }

                                // On every successful response the home grid setting is forced to
                                // "0" and the saved city and pincode are reset to empty strings,
                                // whatever the server sent.
                                shared.setHomeSingleGrid("0");
                                shared.setgetGlobleCity("");
                                shared.setgetGloblePincode("");

                            }

                        } catch (JSONException e) {
                            // The error is only logged; the splash thread is not affected because
                            // it never waits on this callback.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors, and timeouts left after the retries in policy, are only logged:
                // no setting changes, and navigation still happens after the sleep.
                VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
            }
        });
        // Without this the request would use Volley's much shorter default timeout; here each
        // attempt gets 100 seconds.
        Card_req.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(Card_req);
    }


    /**
     * Built only when the connectivity check fails; the single button dismisses the dialog and
     * finishes the splash without opening another screen.
     */
    void checkInternetAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivitySplashScreen.this);
        builder.setTitle("No internet Connection");
        builder.setMessage("Please turn on internet connection to continue");
        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ActivitySplashScreen.this.finish();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

}
