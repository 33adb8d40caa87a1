/*
 * Runs the sign-in screen. onCreate binds views through ButterKnife and switches between an email
 * field and a mobile-number field according to a login-mode flag in Shared. It also picks up
 * optional order_id and from_page extras and wires the sign-up, forgot-password and login buttons.
 * A login click validates the active field and calls loginApi, which posts the credentials. On
 * success it writes the returned profile into Shared, then chooses the next screen from the
 * pending order, the cart flag or the dashboard. The skip-login link is shown only when the flags
 * allow it and goes to checkout or the dashboard depending on from_page.
 */
package com.rentevel;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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
import com.rentevel.Activity.ActivityRegistration;
import com.rentevel.Activity.CheckoutActivity;
import com.rentevel.Activity.DashboardActivity;
import com.rentevel.Activity.ForgetPasswordActivity;
import com.rentevel.Activity.ShoppingCartActivity;
import com.rentevel.Activity.ViewOrderActivity;
import com.rentevel.Utils.AppController;
import com.rentevel.Utils.Constant;
import com.rentevel.Utils.MessageBox;
import com.rentevel.Utils.Shared;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.spin_kit)
    SpinKitView spinKit;
    @BindView(R.id.animationView)
    LottieAnimationView animationView;
    @BindView(R.id.skip_login)
    LinearLayout skipLogin;
    @BindView(R.id.lay_multi_vendor)
    LinearLayout layMultiVendor;
    @BindView(R.id.txtSignUp)
    TextView txtSignUp;
    @BindView(R.id.edt_username)
    EditText edt_username;
    @BindView(R.id.edt_password_for_login)
    EditText edt_password_for_login;
    @BindView(R.id.progressBarLogin)
    ProgressBar progressBarLogin;
    @BindView(R.id.lblForgotPassword)
    TextView lblForgotPassword;
    @BindView(R.id.imglogobook)
    ImageView imglogobook;
    @BindView(R.id.btnlogin)
    Button btnlogin;
    @BindView(R.id.txt_ven_account)
    TextView txt_ven_account;
    @BindView(R.id.txtVenSignUp)
    TextView txtVenSignUp;
    @BindView(R.id.lay_email)
    LinearLayout lay_email;
    @BindView(R.id.lay_mobile)
    LinearLayout lay_mobile;
    @BindView(R.id.edt_emailforuser)
    EditText edt_emailforuser;
    private Shared shared;
    private Context mContext;
    /**
     * Request timeout in milliseconds (100 s), used by policy for every login request.
     */
    int socketTimeout = 100000;
    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    private String device_ID;
    String order_id = "";
    String from_page = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before setContentView, because Android rejects window features
        // requested after the content is set.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        setContentView(R.layout.activity_main);
        mContext = this;
        shared = new Shared(mContext);

        // Must follow setContentView so the bound views exist. Every view field stays null until
        // this line runs.
        ButterKnife.bind(this);

        // The "**" key path matches every layer, so the whole loading animation is tinted with
        // colorPrimary using SRC_ATOP.
        animationView.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new SimpleLottieValueCallback<ColorFilter>() {
            @Override
            public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
                return new PorterDuffColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            }
        });

        device_ID = android.provider.Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);

        // A login-mode value of "1" shows the email field. Any other value, not only "0", shows
        // the mobile field.
        if (shared.getLOGIN_SYS_IS_EMAIL().equalsIgnoreCase("1")) {
            lay_mobile.setVisibility(View.GONE);
            lay_email.setVisibility(View.VISIBLE);
        } else {
            lay_email.setVisibility(View.GONE);
            lay_mobile.setVisibility(View.VISIBLE);
        }

        // Both extras default to empty strings, which loginApi and onViewClicked read as no
        // pending order and not coming from the cart.
        if (getIntent().getStringExtra("order_id") != null) {
            order_id = getIntent().getStringExtra("order_id");
        }
        if (getIntent().getStringExtra("from_page") != null) {
            from_page = getIntent().getStringExtra("from_page");
        }
        device_ID = shared.getToken();
        shared.getMultiVendor().equalsIgnoreCase("2");
        // The skip link stays hidden unless skipping is enabled ("1") and login is not compulsory
        // ("0").
        if (shared.getSkipLogin().equalsIgnoreCase("1") && shared.getAPP_LOGIN_COMPULSORY().equalsIgnoreCase("0")) {
            skipLogin.setVisibility(View.VISIBLE);
        }

        txt_ven_account.setText("Sell On " + getResources().getString(R.string.app_name));
        txtVenSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ActivityRegistration.class);
                // user_type 2 opens registration for a seller account, while the plain sign-up
                // link below sends 1.
                intent.putExtra("user_type", 2);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        txtSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ActivityRegistration.class);
                intent.putExtra("user_type", 1);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        imglogobook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation follows the login mode. A mode value other than "0" or "1" skips
                // validation entirely and logs in with the mobile field's text.
                if (shared.getLOGIN_SYS_IS_EMAIL().equalsIgnoreCase("0")) {
                    if (!validateMobileNO()) {
                        return;
                    }
                } else if (shared.getLOGIN_SYS_IS_EMAIL().equalsIgnoreCase("1")) {
                    if (!validateEmail()) {
                        return;
                    }
                }

                // The mobile field is read first and replaced by the email field only in email
                // mode, so the two modes share one loginApi call.
                String username = edt_username.getText().toString().trim();
                if (shared.getLOGIN_SYS_IS_EMAIL().equalsIgnoreCase("1")) {
                    username = edt_emailforuser.getText().toString().trim();
                }

                loginApi(username, edt_password_for_login.getText().toString().trim());
            }
        });

        lblForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ForgetPasswordActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    private boolean validateEmail() {
        String email = edt_emailforuser.getText().toString().trim();
        if (email.isEmpty() || !Constant.isValidEmail(email)) {
            MessageBox.getmessage(mContext, "Login", "Please enter valid email!");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Rejects an empty number, or one of nine characters or fewer after trimming. "9876543210" (10
     * characters) passes, while "987654321" (9) shows a message and returns false. No digit check
     * is made.
     */
    boolean validateMobileNO() {
        if (edt_username.getText().toString().trim().isEmpty()) {
            MessageBox.getmessage(mContext, "Login", "Please enter Mobile No!");
            return false;
        } else if (edt_username.getText().toString().trim().length() <= 9) {
            MessageBox.getmessage(mContext, "Login", "Please enter valid Mobile No!");
            return false;
        } else {
            return true;
        }
    }

    /*Api call for manual login*/
    void loginApi(final String usernameformanuallogin, final String passwordformanuallogin) {
        // Posts the credentials together with the device token and device "1". The Lottie view
        // acts as the progress indicator and is hidden again on success, on a rejected login and
        // on a network error.
        animationView.setVisibility(View.VISIBLE);
        StringRequest loginRequest = new StringRequest(Request.Method.POST, "https://developer.vendor.example/mobilev2/app_login.php",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            final JSONObject jsonObject = new JSONObject(response);
                            int success_code = jsonObject.getInt("success");

                            // count is read before success is checked, so every response must
                            // carry it. Without it getString throws, and the catch path stores
                            // nothing else.
                            shared.setCartTotalValue(jsonObject.getString("count"));

                            if (success_code == 1) {
                                animationView.setVisibility(View.GONE);
                                JSONObject jsonObjectCategory = jsonObject.getJSONObject("data");

                                // These values form the signed-in session that later screens read
                                // back from Shared. The typed username and password are stored as
                                // well.
                                shared.setUserID(jsonObjectCategory.getString("id"));
                                shared.setRole(jsonObjectCategory.getString("role"));
                                shared.setFname(jsonObjectCategory.getString("fname"));
                                shared.setLname(jsonObjectCategory.getString("lname"));
                                shared.setMobile(jsonObjectCategory.getString("mobile"));
                                shared.setKeyEmail(jsonObjectCategory.getString("email"));
                                shared.setKeyUsername(jsonObjectCategory.getString("user_name"));
                                shared.setQrPostMobile(usernameformanuallogin);
                                shared.setQrPostPassword(passwordformanuallogin);
                                shared.setlogin(true);
                                shared.setSkip(false);
                                shared.setIscart(jsonObjectCategory.getBoolean("cart"));
                                // code and wallet_balance are optional in the response, so each is
                                // stored only when present and otherwise keeps its earlier value.
                                if (jsonObjectCategory.has("code") && jsonObjectCategory.getString("code") != null) {
                                    shared.setCode(jsonObjectCategory.getString("code"));
                                }
                                if (jsonObjectCategory.has("wallet_balance")) {
                                    shared.setBalance(jsonObjectCategory.getString("wallet_balance"));
                                }
                                // The next screen is chosen in priority order: the order passed in
                                // as order_id, then the cart when the server reports one, then the
                                // dashboard. Only the dashboard launch clears the task.
                                if (!order_id.equalsIgnoreCase("")) {
                                    Intent intent = new Intent(MainActivity.this, ViewOrderActivity.class);
                                    intent.putExtra("isFlagBackMaintain", true);
                                    intent.putExtra("order_id", order_id);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                            Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else if (shared.iscart()) {
                                    Intent intent = new Intent(MainActivity.this, ShoppingCartActivity.class);
                                    intent.putExtra("isFlagBackMaintain",true);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                            Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                                else {
                                    Intent intent = new Intent(MainActivity.this, DashboardActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                            Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                                // Shown after startActivity has been called, while this activity
                                // is still up.
                                MessageBox.getmessage(mContext, "Login", "Login Successfully..");
                            } else {
                                animationView.setVisibility(View.GONE);
                                MessageBox.getmessage(mContext, "Login", "Please enter valid credential..!");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure or timeout only hides the animation and reports the failure;
                // Shared is left untouched.
                animationView.setVisibility(View.GONE);
                VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
                MessageBox.getmessage(mContext, "Login", "Unable to login, please try again!");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("username", usernameformanuallogin);
                params.put("password", passwordformanuallogin);
                params.put("token", shared.getToken());
                params.put("device", "1");
                return params;
            }
        };
        // Applies the shared 100 s timeout with Volley's default retries and backoff.
        loginRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(loginRequest);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.skip_login)
    public void onViewClicked() {
        // A skip from the cart goes straight to checkout. Any other from_page, including the empty
        // default, goes to the dashboard.
        if (from_page.equalsIgnoreCase("cart")) {
            Intent intent = new Intent(MainActivity.this, CheckoutActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            Intent intent = new Intent(MainActivity.this, DashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
}
