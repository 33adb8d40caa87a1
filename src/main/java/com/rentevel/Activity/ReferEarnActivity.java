/*
 * Shows the user's referral code and wallet balance, loads the wallet history from a server, and
 * lets the user share the code. onCreate binds the views, tints the loading animation, fills in
 * the code and the cached balance from Shared, then calls getWalletData. getWalletData posts the
 * user id; on reply it stores the new balance back into Shared and, if the server reports success
 * with a non-empty list, shows the entries in a vertical list. The Shared instance lives in a
 * static field that onCreate sets, so the static share method needs an activity to have been
 * created first.
 */
package com.rentevel.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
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
import com.rentevel.Adapter.WalletHistoryAdapter;
import com.rentevel.Pojo.WalletHistoryModelClass;
import com.rentevel.R;
import com.rentevel.Utils.AppController;
import com.rentevel.Utils.Shared;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReferEarnActivity extends AppCompatActivity {
    @BindView(R.id.imglogobook)
     ImageView imglogobook;
    @BindView(R.id.toolbarproductlist)
     Toolbar toolbarproductlist;
    @BindView(R.id.toolbarr)
     CardView toolbarr;
    @BindView(R.id.refer_code)
     TextView referCode;
    @BindView(R.id.share_code)
     ImageView shareCode;
    @BindView(R.id.img_wallet)
     ImageView imgWallet;
    @BindView(R.id.txtWalletAmount)
     TextView txtWalletAmount;
    @BindView(R.id.lay_wallet)
     RelativeLayout layWallet;
    @BindView(R.id.lnr_Address)
     CardView lnrAddress;
    @BindView(R.id.listview_shopping_cart)
     RecyclerView listviewShoppingCart;
    @BindView(R.id.cartviewCheckoutOrderSummary)
     CardView cartviewCheckoutOrderSummary;
    @BindView(R.id.progressBar)
     ProgressBar progressBar;
    @BindView(R.id.spin_kit)
     SpinKitView spinKit;
    @BindView(R.id.animationView)
     LottieAnimationView animationView;
    WalletHistoryAdapter adapter;
    Context mContext;
    /**
     * Request timeout in milliseconds, which is 100 seconds.
     */
    int socketTimeout = 100000;
    /**
     * Allows one retry; Volley grows the timeout by the multiplier on each retry, so the retry
     * waits 100000 + 100000 × 1.0 = 200000 ms.
     */
    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0F);
    /**
     * Static so that shareReferCode, which has no activity instance, can read the referral code;
     * it is replaced each time onCreate runs.
     */
    private static Shared shared;
    /**
     * Starts empty and is replaced by the parsed list on a successful reply, so the adapter built
     * there holds that new list rather than this first one.
     */
    ArrayList<WalletHistoryModelClass> walletHistoryModelClassArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_earn);
        mContext = this;
        // Must follow setContentView, because binding looks up views in the layout just set.
        ButterKnife.bind(this);
        // The "**" key path matches every layer, so each layer is drawn in colorPrimary, keeping
        // the animation's shapes but not its colours.
        animationView.addValueCallback(
                new KeyPath("**"),
                LottieProperty.COLOR_FILTER,
                new SimpleLottieValueCallback<ColorFilter>() {
                    @Override
                    public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
                        return new PorterDuffColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                    }
                }
        );
        shared = new Shared(mContext);
        referCode.setText(shared.getCode().toString());
        // Shows the balance cached by an earlier load until the server replies; for example, a
        // stored "150.50" displays as "₹ 150.50", because a BigDecimal built from a string keeps
        // its scale.
        txtWalletAmount.setText("₹ " + new BigDecimal(shared.getBalance()).toString());

        imglogobook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        getWalletData();
    }
    /**
     * Sends a form POST for the user's wallet; Volley runs the reply handlers on the main thread,
     * so they can update views directly.
     */
    private void getWalletData() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/mobilev2/app_wallet.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            JSONObject mainObject = new JSONObject(response);
                            int success = mainObject.getInt("success");
                            // The balance is parsed and saved before success is checked, so even a
                            // reply whose success is not 1 updates the shown and stored amount; a
                            // missing or non-numeric value throws and skips everything below.
                            BigDecimal walletBalance = new BigDecimal(mainObject.getString("wallet_balance"));
                            shared.setBalance(mainObject.getString("wallet_balance"));
                            txtWalletAmount.setText("₹ " + walletBalance.toString());
                            if (success == 1) {

                                // getJSONArray throws if "data" is absent or is not an array, and
                                // the catch below swallows that, leaving any earlier list on
                                // screen.
                                JSONArray jArray = mainObject.getJSONArray("data");
                                // An empty array leaves the current list and adapter as they were.
                                if (jArray.length() > 0) {
                                    walletHistoryModelClassArrayList.clear();
                                    Gson gson = new Gson();
                                    // Gson parses the array's JSON text a second time, this time
                                    // into model objects.
                                    String data = mainObject.getString("data");
                                    Type listType = new TypeToken<ArrayList<WalletHistoryModelClass>>() {
                                    }.getType();
                                    walletHistoryModelClassArrayList = gson.fromJson(data, listType);
                                    // newest entries first
                                    Collections.reverse(walletHistoryModelClassArrayList);
                                    // A new adapter is created on each load instead of the old one
                                    // being updated.
                                    adapter = new WalletHistoryAdapter(mContext, walletHistoryModelClassArrayList, ReferEarnActivity.this);

                                    LinearLayoutManager layoutmanager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
                                    listviewShoppingCart.setLayoutManager(layoutmanager);
                                    listviewShoppingCart.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                }
                            }

                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
                Toast.makeText(mContext, "Unable to load wallet details", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", shared.getUserID());
                return params;
            }
        };
        stringRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(stringRequest);
    }


    @OnClick(R.id.share_code)
    public void onViewClicked(View view) {
        // Only share_code is wired to this handler by the binding, so the switch has one case.
        switch (view.getId()) {
            case R.id.share_code:
                shareReferCode(ReferEarnActivity.this);
                break;
        }
    }

    /**
     * Builds a plain-text send intent holding the referral code and the app's store listing, and
     * starts it so the user can pick an app to send it with; it reads the static shared, so
     * onCreate must have run first.
     */
    public static void shareReferCode(Context context) {
        // The package name builds the store listing link, so the same code works under any
        // application id.
        final String appPackageName = context.getPackageName();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                "Visit Our Website: https://backend.example/?code=" + shared.getCode() + " " + "or Install the App from: https://play.google.com/store/apps/details?id=" + appPackageName
        );
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }

}
