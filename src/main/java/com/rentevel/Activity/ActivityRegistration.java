/*
 * Runs the sign-up screen for a regular user (user_type 1) or a vendor (user_type 2), in a
 * mobile-OTP mode or an email mode chosen by the stored LOGIN_SYS_IS_EMAIL flag ("0" means
 * mobile). The identifier is first checked by app_check; in mobile mode a passing check sends an
 * OTP, and the typed code must match the one the server returned, while in email mode a passing
 * check unlocks the rest of the form at once. Submitting validates the form, posts to the user or
 * vendor register endpoint, and on success logs in with the same credentials, saves the profile in
 * Shared and opens the cart or the dashboard. Every call is a Volley POST queued on AppController,
 * and its callback updates the views. The fields mobile, otpapi and takenStoreUrl carry state from
 * one step to the next.
 */
package com.rentevel.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.rentevel.MainActivity;
import com.rentevel.R;
import com.rentevel.Utils.AppController;
import com.rentevel.Utils.Constant;
import com.rentevel.Utils.MessageBox;
import com.rentevel.Utils.Shared;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityRegistration extends AppCompatActivity implements View.OnClickListener {
    /**
     * mobile holds whatever identifier the last app_check request used: the trimmed phone number
     * in mobile mode, or the trimmed email text in email mode. getRegistration later receives it
     * as the mobile value.
     */
    private String mobile, device_ID;
    private CountDownTimer countDownTimer;
    private Context mContext;
    private Shared shared;
    /**
     * otpapi holds the OTP returned by app_send_otp.php, and both OTP comparisons in onClick check
     * the typed code against it. It is only assigned once a successful send response arrives.
     */
    private String otpapi, password, otp = "";
    // The last store URL that the server's check found taken; validateStoreURL refuses it.
    private String takenStoreUrl = "";
    private String email = "";
    /**
     * 100000 ms socket timeout with Volley's default retry count and backoff multiplier. SendOtp,
     * validateStoreURL, validatePincode, getRegistration and loginApi all share this single policy
     * object.
     */
    int socketTimeout = 100000;
    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    @BindView(R.id.btnSubmit_New_User)
    Button btnSubmit_New_User;

    @BindView(R.id.btnSubmit_Otp)
    Button btnSubmit_Otp;

    @BindView(R.id.btnSubmit_Email)
    Button btnSubmit_Email;

    @BindView(R.id.edt_name)
    EditText edt_name;

    @BindView(R.id.edt_confirm_password)
    EditText edt_confirm_password;

    @BindView(R.id.edt_verify_otp)
    EditText edt_verify_otp;

    @BindView(R.id.edt_mobileno_for_user)
    EditText edt_mobileno_for_user;

    @BindView(R.id.edt_mobile_mobile_flow)
    EditText edt_mobile_mobile_flow;

    @BindView(R.id.edt_email_email_flow)
    EditText edt_email_email_flow;

    @BindView(R.id.edt_emailforuser)
    EditText edt_emailforuser;

    @BindView(R.id.edt_password)
    EditText edt_password;

    @BindView(R.id.btnVerify_Otp)
    Button btnVerifyOtp;

    @BindView(R.id.input_code)
    TextInputLayout inputCode;

    @BindView(R.id.edt_code)
    EditText edtCode;

    @BindView(R.id.chkSelectRef)
    CheckBox chkSelectRef;

    @BindView(R.id.input_name)
    TextInputLayout input_name;

    @BindView(R.id.txtAddress)
    EditText txtAddress;

    @BindView(R.id.input_address)
    TextInputLayout input_address;

    @BindView(R.id.edt_Pincode)
    EditText edt_Pincode;

    @BindView(R.id.input_pincode)
    TextInputLayout input_pincode;

    @BindView(R.id.edt_city)
    EditText edt_city;

    @BindView(R.id.input_city)
    TextInputLayout input_city;


    @BindView(R.id.edt_State)
    EditText edt_State;

    @BindView(R.id.input_state)
    TextInputLayout input_state;

    @BindView(R.id.edt_gst_pan)
    EditText edt_gst_pan;

    @BindView(R.id.edt_store_name)
    EditText edt_store_name;

    @BindView(R.id.input_gst_pan)
    TextInputLayout input_gst_pan;
    @BindView(R.id.lay_ref)
    LinearLayout layRef;

    @BindView(R.id.edt_store_url)
    EditText edt_store_url;

    @BindView(R.id.input_store_url)
    TextInputLayout input_store_url;

    @BindView(R.id.input_store_name)
    TextInputLayout input_store_name;
    @BindView(R.id.lay_edt_code)
    LinearLayout layEdtCode;

    @BindView(R.id.btnlogin)
    Button btnLogin;

    @BindView(R.id.imglogobook)
    ImageView imglogobook;

    @BindView(R.id.input_email)
    TextInputLayout input_email;

    @BindView(R.id.input_mobile)
    TextInputLayout input_mobile;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.lay_address)
    LinearLayout lay_address;
    @BindView(R.id.mobile_flow)
    LinearLayout mobile_flow;

    @BindView(R.id.email_flow)
    LinearLayout email_flow;

    @BindView(R.id.lay_gst)
    LinearLayout lay_gst;

    @BindView(R.id.lay_address_pin)
    LinearLayout lay_address_pin;


    @BindView(R.id.lay_edt_name)
    LinearLayout lay_edt_name;

    @BindView(R.id.lay_store_name)
    LinearLayout lay_store_name;
    LinearLayout lay_resend_otp;


    @BindView(R.id.mainLnrValue)
    LinearLayout mainLnrValue;


    @BindView(R.id.mainLnrValueOtp)
    LinearLayout mainLnrValueOtp;
    @BindView(R.id.animationView)
    LottieAnimationView animationView;


    TextView txt_timer, txt_resend;


    /**
     * Read from the "user_type" intent extra with a default of 1. A value of 2 shows the vendor
     * fields, selects the vendor register endpoint and adds the vendor parameters.
     */
    private int user_type = 1;
    @BindView(R.id.spin_kit)
    SpinKitView spinKit;
    @BindView(R.id.store_url)
    TextView store_url;
    /**
     * Referral code passed in by the launching intent; it stays null when the extra is absent.
     */
    String code = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        mContext = ActivityRegistration.this;
        // The bind must come before any use of the annotated views. Every view touched below,
        // including the Lottie view, is null until this call.
        ButterKnife.bind(this);
        shared = new Shared(mContext);

        // The key path "**" matches every layer of the animation, so each frame recolours all of
        // it to colorPrimary with SRC_ATOP. The animation keeps its shapes and alpha but takes on
        // the app's primary colour.
        animationView.addValueCallback(
                new KeyPath("**"),
                LottieProperty.COLOR_FILTER,
                new SimpleLottieValueCallback<ColorFilter>() {
                    @Override
                    public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
                        return new PorterDuffColorFilter(mContext.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                    }
                });


        code = getIntent().getStringExtra("code");
        // The referral row is shown only when the stored wallet flag equals "1", compared
        // case-insensitively. Any other value hides it.
        if (shared.getWalOnOff().equalsIgnoreCase("1")) {
            layRef.setVisibility(View.VISIBLE);
        } else {
            layRef.setVisibility(View.GONE);
        }

        btnSubmit_New_User.setOnClickListener(this);
        btnVerifyOtp.setOnClickListener(this);
        btnSubmit_Otp.setOnClickListener(this);
        btnSubmit_Email.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        imglogobook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        device_ID = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        device_ID = shared.getToken();

        user_type = getIntent().getIntExtra("user_type", 1);
        if (user_type == 2) {
            lay_address.setVisibility(View.VISIBLE);
            lay_address_pin.setVisibility(View.VISIBLE);
            lay_edt_name.setVisibility(View.VISIBLE);
            lay_store_name.setVisibility(View.VISIBLE);
            lay_gst.setVisibility(View.VISIBLE);

            store_url.setVisibility(View.VISIBLE);
            // The fixed store prefix shown to vendors. validateStoreURL later appends the slug
            // typed into edt_store_url.
            store_url.setText("https://backend.example/store/");

        }
        // Each edit to these two fields triggers validateStoreURL or validatePincode through
        // MyTextWatcher. Typing therefore sends a network request per change.
        edt_store_url.addTextChangedListener(new MyTextWatcher(edt_store_url));
        edt_Pincode.addTextChangedListener(new MyTextWatcher(edt_Pincode));
        // The text is set before the edtCode watcher is added below, so that watcher does not fire
        // here; the checkbox is ticked directly instead. setChecked does not go through the click
        // listener, so onViewClicked does not run and layEdtCode keeps its layout visibility.
        if (code != null) {
            edtCode.setText(code);
            chkSelectRef.setChecked(true);
        }
        // Keeps the referral checkbox ticked exactly while the code field is non-empty.
        // getRegistration sends ref_code only when the box is checked.
        edtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    chkSelectRef.setChecked(true);
                } else {
                    chkSelectRef.setChecked(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs last so that the bound views and the Shared instance already exist when init reads
        // the flag and wires the resend row.
        init();

    }

    /**
     * Only a user tap on the checkbox reaches this handler: it shows the code entry row when
     * checked and hides it when unchecked.
     */
    @OnClick({R.id.chkSelectRef})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.chkSelectRef) {
            if (chkSelectRef.isChecked()) {
                layEdtCode.setVisibility(View.VISIBLE);
            } else {
                layEdtCode.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posts the identifier to app_check.php, sending it as "mobile" or "email" depending on the
     * login-mode flag, and shows the Lottie loader until a response or an error arrives. A success
     * of 1 moves the flow forward, while 0 shows the server's message. Any other success value
     * produces no visible reaction.
     */
    void ApiCheckMobileNo(final String strMobile) {
        animationView.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/mobilev2/app_check.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            animationView.setVisibility(View.GONE);
                            JSONObject obj = new JSONObject(response);
                            int success = obj.getInt("success");
                            // "data" is read before success is tested, so a response without it
                            // throws JSONException. The catch only prints the exception, and
                            // neither branch runs.
                            JSONObject dataObje = obj.getJSONObject("data");
                            if (success == 1) {
                                if (shared.getLOGIN_SYS_IS_EMAIL().equalsIgnoreCase("0")) {
                                    MessageBox.getmessage(mContext, "Registration", "OTP Send..!");
                                    // Passes the field mobile, not strMobile. Both callers assign
                                    // the field just before calling this method, so the two values
                                    // match.
                                    SendOtp(mobile);
                                } else {
                                    MessageBox.getmessage(mContext, "Registration", "Email is valid.");
                                    // Email mode needs no OTP. The OTP views are hidden, the email
                                    // field is frozen, and the remaining form fields and the
                                    // submit button are enabled.
                                    mainLnrValueOtp.setVisibility(View.GONE);
                                    lay_resend_otp.setVisibility(View.GONE);
                                    edt_email_email_flow.setEnabled(false);
                                    btnSubmit_Email.setVisibility(View.GONE);
                                    edt_emailforuser.setEnabled(true);
                                    edt_mobile_mobile_flow.setEnabled(true);
                                    edt_store_name.setEnabled(true);
                                    edt_store_url.setEnabled(true);
                                    txtAddress.setEnabled(true);
                                    edt_Pincode.setEnabled(true);
                                    edt_city.setEnabled(true);
                                    edt_State.setEnabled(true);
                                    edt_gst_pan.setEnabled(true);
                                    edt_password.setEnabled(true);
                                    edt_confirm_password.setEnabled(true);
                                    chkSelectRef.setEnabled(true);
                                    edtCode.setEnabled(true);
                                    btnSubmit_New_User.setEnabled(true);


                                }
                            } else if (success == 0) {
                                // Shows data.msg from the server, which explains why the
                                // identifier was rejected.
                                MessageBox.getmessage(mContext, "Registration", dataObje.getString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only hides the loader and logs the error; the user sees no
                // message.
                animationView.setVisibility(View.GONE);
                VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                if (shared.getLOGIN_SYS_IS_EMAIL().equalsIgnoreCase("0")) {
                    params.put("mobile", strMobile);

                } else {
                    params.put("email", strMobile);
                }

                return params;
            }
        };

        // Gives this call its own policy: a 100000 ms timeout and 1 retry with a backoff
        // multiplier of 1.0, so the timeout stays the same on the retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                100000,
                1,
                1.0f));
        AppController.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * Shows the resend row and starts a 30-second lockout on resending, then posts the number to
     * app_send_otp.php. On success it reveals the OTP entry box, stores the returned code in
     * otpapi and saves the sender id in Shared. The timer starts before the request, so the
     * lockout runs even if the send fails.
     */
    void SendOtp(final String mobile) {

        lay_resend_otp.setVisibility(View.VISIBLE);
        txt_resend.setEnabled(false);
        // Ticks once a second and shows whole seconds through integer division: with 12400 ms
        // left, 12400 / 1000 gives "Resend OTP After: 12". onFinish clears the label and
        // re-enables txt_resend.
        countDownTimer = new CountDownTimer(30000, 1000) {

            public void onTick(long millisUntilFinished) {
                txt_timer.setText("Resend OTP After: " + millisUntilFinished / 1000);
            }

            public void onFinish() {
                txt_timer.setText("");
                txt_resend.setEnabled(true);
            }
        }.start();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/mobilev2/app_send_otp.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            int success = obj.getInt("success");
                            // Only success 1 is acted on. Any other value leaves otpapi unchanged
                            // and the OTP box hidden.
                            if (success == 1) {
                                mainLnrValueOtp.setVisibility(View.VISIBLE);
                                JSONObject dataObje = obj.getJSONObject("data");
                                otpapi = dataObje.getString("otp");
                                shared.setSenderID(dataObje.getString("sender"));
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
                params.put("mobile", mobile);

                return params;
            }
        };

        stringRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * Dispatches on the clicked view's id. Submit-OTP and Submit-Email start the identifier check,
     * Verify checks the typed OTP, Login goes to MainActivity, and Submit-New-User validates the
     * form and registers.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit_Otp) {
            if (!validateMobileNO()) {
                return;
            } else {
                mobile = edt_mobileno_for_user.getText().toString().trim();
                ApiCheckMobileNo(mobile);
            }

        } else if (v.getId() == R.id.btnSubmit_Email) {
            if (!validateEmail()) {
                return;
            } else {
                // In email mode the email text is stored in the mobile field, so later steps that
                // read mobile receive the email.
                mobile = edt_email_email_flow.getText().toString().trim();
                ApiCheckMobileNo(mobile);
            }

        } else if (v.getId() == R.id.btnlogin) {
            Intent intent = new Intent(ActivityRegistration.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (v.getId() == R.id.btnVerify_Otp) {
            // contentEquals is an exact, case-sensitive match on the untrimmed input, so a stray
            // space makes a correct code fail.
            if (!edt_verify_otp.getText().toString().contentEquals(otpapi)) {
                MessageBox.getmessage(mContext, "Registration", "OTP is invalid!");
            } else {
                mainLnrValueOtp.setVisibility(View.GONE);
                lay_resend_otp.setVisibility(View.GONE);
                MessageBox.getmessage(mContext, "Registration", "OTP verified successfully!");
                // After a match the phone field is frozen, so the verified number cannot be
                // changed before submitting. The other fields and the submit button are enabled.
                edt_mobileno_for_user.setEnabled(false);
                edt_emailforuser.setEnabled(true);
                edt_store_name.setEnabled(true);
                edt_store_url.setEnabled(true);
                txtAddress.setEnabled(true);
                edt_Pincode.setEnabled(true);
                edt_city.setEnabled(true);
                edt_State.setEnabled(true);
                edt_gst_pan.setEnabled(true);
                edt_password.setEnabled(true);
                edt_confirm_password.setEnabled(true);
                chkSelectRef.setEnabled(true);
                edtCode.setEnabled(true);
                btnSubmit_New_User.setEnabled(true);

            }

        } else if (v.getId() == R.id.btnSubmit_New_User) {
            // Vendor checks run in a fixed order and stop at the first failure, so only one field
            // shows an error at a time. validateStoreURL and validatePincode also send network
            // requests on every pass.
            if (user_type == 2) {
                if (!validateName()) {
                    return;
                } else if (!validEmail()) {
                    return;
                } else if (!validateStoreName()) {
                    return;
                } else if (!validateStoreURL()) {
                    return;
                } else if (!validateAddress()) {
                    return;
                } else if (!validatePincode()) {
                    return;
                } else if (!validatecity()) {
                    return;
                } else if (!validateState()) {
                    return;
                } else if (!validateGstPancard()) {
                    return;
                } else if (!validatepassword()) {
                    return;
                } else if (!validateConfpassword()) {
                    return;
                }

                // The password comes from the confirm field. validateConfpassword has already
                // required it to match edt_password exactly before trimming.
                email = edt_emailforuser.getText().toString().trim();
                password = edt_confirm_password.getText().toString().trim();
                // mobile here is whatever the last identifier check stored, which in email mode is
                // the email text.
                getRegistration(email, mobile, password);
            } else {
                // In mobile mode the OTP is checked again on submit, so pressing submit without
                // verifying still requires the correct code to be typed.
                if (shared.getLOGIN_SYS_IS_EMAIL().equalsIgnoreCase("0")) {
                    if (!edt_verify_otp.getText().toString().contentEquals(otpapi)) {
                        MessageBox.getmessage(mContext, "Registration", "OTP is invalid!");
                        return;
                    }
                }

                if (!validatepassword()) {
                    return;
                } else if (!validateConfpassword()) {
                    return;
                }
                // The two modes use different field pairs: email mode reads edt_email_email_flow
                // and edt_mobile_mobile_flow, while mobile mode reads edt_mobileno_for_user and
                // edt_emailforuser.
                if (shared.getLOGIN_SYS_IS_EMAIL().equalsIgnoreCase("1")) {
                    email = edt_email_email_flow.getText().toString().trim();
                    mobile = edt_mobile_mobile_flow.getText().toString().trim();
                } else {
                    mobile = edt_mobileno_for_user.getText().toString().trim();
                    email = edt_emailforuser.getText().toString().trim();
                }

                password = edt_confirm_password.getText().toString().trim();

                getRegistration(email, mobile, password);
            }


        } else if (v.getId() == R.id.txtsetLogin) {
            Intent intent = new Intent(ActivityRegistration.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

    }

    boolean validateName() {
        if (edt_name.getText().toString().trim().isEmpty()) {
            input_name.setError("Please enter name!");
            requestFocus(edt_name);
            return false;
        } else {
            input_name.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Email is optional here. An empty field passes, and only a non-empty value that fails
     * Patterns.EMAIL_ADDRESS is rejected.
     */
    boolean validEmail() {
        if (!edt_emailforuser.getText().toString().trim().isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(edt_emailforuser.getText().toString().trim()).matches()) {
            input_email.setError("Please enter valid email!");
            requestFocus(edt_emailforuser);
            return false;
        } else {
            input_email.setErrorEnabled(false);
        }

        return true;
    }

    boolean validateStoreName() {
        if (edt_store_name.getText().toString().trim().isEmpty()) {
            input_store_name.setError("Please enter store name!");
            requestFocus(edt_store_name);
            return false;
        } else {
            input_store_name.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * An empty slug fails at once. Otherwise the method builds the full URL, shows it, and fires
     * an asynchronous availability check. The boolean it returns cannot wait for that check; it
     * only compares the current URL with takenStoreUrl, which holds the last URL a response
     * reported as taken. As a result, a URL is refused only when an earlier, already-received
     * check for that exact URL failed.
     */
    boolean validateStoreURL() {
        if (edt_store_url.getText().toString().trim().isEmpty()) {
            input_store_url.setError("Please enter store url!");
            requestFocus(edt_store_url);
            return false;
        } else {
            store_url.setText("https://backend.example/store/" + edt_store_url.getText().toString().trim().replaceAll(" +", "-"));
            // The URL is captured in a final local, so both the request parameter and the recorded
            // taken value refer to the URL checked by this call, even if the field changes before
            // the response arrives.
            final String checkedUrl = store_url.getText().toString();
            input_store_url.setErrorEnabled(false);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/mobilev2/app_check_store_url.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            VolleyLog.d("Card", "BannerCard: " + response);
                            try {

                                JSONObject obj = new JSONObject(response);
                                int success = obj.getInt("success");
                                // Any success value other than 1 counts as taken. That URL is
                                // recorded, a prompt is shown, and focus returns to the slug
                                // field.
                                if (success != 1) {
                                    takenStoreUrl = checkedUrl;
                                    MessageBox.getmessage(ActivityRegistration.this, "Store_url", "Cahnge Store Url!");
                                    requestFocus(edt_store_url);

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
                    params.put("store_url", checkedUrl);

                    return params;
                }
            };
            stringRequest.setRetryPolicy(policy);
            AppController.getInstance().addToRequestQueue(stringRequest);

        }
        input_store_url.setErrorEnabled(false);
        return !store_url.getText().toString().equals(takenStoreUrl);
    }

    boolean validateAddress() {
        if (txtAddress.getText().toString().trim().isEmpty()) {
            input_address.setError("Please enter address!");
            requestFocus(txtAddress);
            return false;
        } else {
            input_address.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * An empty pincode fails. Otherwise the method posts it to app_pincode.php and, when the
     * response arrives, fills city and state from the first result or clears them.
     */
    boolean validatePincode() {
        if (edt_Pincode.getText().toString().trim().isEmpty()) {
            input_pincode.setError("Please enter pincode!");
            requestFocus(edt_Pincode);
            return false;
        } else {

            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/mobilev2/app_pincode.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            VolleyLog.d("Card", "BannerCard: " + response);
                            try {

                                JSONObject obj = new JSONObject(response);
                                int success = obj.getInt("success");
                                if (success == 1) {
                                    // "data" is read as a string and then parsed as a JSON array,
                                    // and only its first element is used. An empty array throws in
                                    // get(0); the catch prints the exception and the fields keep
                                    // their previous values.
                                    JSONArray jsonarry = new JSONArray(obj.getString("data"));
                                    JSONObject data = new JSONObject(jsonarry.get(0).toString());


                                    edt_city.setText(data.getString("city").trim());
                                    edt_State.setText(data.getString("state").trim());
                                } else {
                                    // Clearing city and state on a failed lookup makes
                                    // validatecity and validateState reject the form until valid
                                    // values are entered.
                                    edt_city.setText("");
                                    edt_State.setText("");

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
                    params.put("pin_code", edt_Pincode.getText().toString().trim());
                    return params;
                }
            };

            stringRequest.setRetryPolicy(policy);
            AppController.getInstance().addToRequestQueue(stringRequest);

        }
        input_pincode.setErrorEnabled(false);
        // The method returns true whenever the field is non-empty, whatever the lookup later
        // finds. On submit, the following city and state checks see only values filled in by
        // earlier responses.
        return true;
    }

    boolean validatecity() {
        if (edt_city.getText().toString().trim().isEmpty()) {
            input_city.setError("Please enter city!");
            requestFocus(edt_city);
            return false;
        } else {
            input_city.setErrorEnabled(false);
        }

        return true;
    }

    boolean validateState() {
        if (edt_State.getText().toString().trim().isEmpty()) {
            input_state.setError("Please enter state!");
            requestFocus(edt_State);
            return false;
        } else {
            input_state.setErrorEnabled(false);
        }

        return true;
    }

    boolean validateGstPancard() {
        if (edt_gst_pan.getText().toString().trim().isEmpty()) {
            input_gst_pan.setError("Please enter GST / Pancard!");
            requestFocus(edt_gst_pan);
            return false;
        } else {
            input_gst_pan.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Shows the keyboard only when the view actually accepted focus; the soft-input mode stays at
     * always-visible for the window afterwards.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }


    /**
     * Shows the mobile or email section according to the login-mode flag. Mobile mode hides
     * input_mobile and shows input_email as the secondary field; email mode does the reverse. The
     * method also finds the resend-row views that are not bound by ButterKnife.
     */
    void init() {
        if (shared.getLOGIN_SYS_IS_EMAIL().equalsIgnoreCase("0")) {
            email_flow.setVisibility(View.GONE);
            mobile_flow.setVisibility(View.VISIBLE);
            input_mobile.setVisibility(View.GONE);
            input_email.setVisibility(View.VISIBLE);
        } else {
            mobile_flow.setVisibility(View.GONE);
            email_flow.setVisibility(View.VISIBLE);
            input_email.setVisibility(View.GONE);
            input_mobile.setVisibility(View.VISIBLE);
        }

        lay_resend_otp = findViewById(R.id.lay_resend_otp);
        txt_timer = findViewById(R.id.txt_timer);
        txt_resend = findViewById(R.id.txt_resend);
        // Resending repeats the whole identifier check rather than calling SendOtp directly; a
        // passing check then starts a fresh countdown and sends a new OTP. The link stays disabled
        // until the previous countdown finishes.
        txt_resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!validateMobileNO()) {
                    return;
                } else {
                    mobile = edt_mobileno_for_user.getText().toString().trim();
                    ApiCheckMobileNo(mobile);
                }
            }
        });


    }


    /**
     * The empty test uses trimmed text, but the length test counts the untrimmed text and needs at
     * least 10 characters. Digits are not checked. For example, " 123456789" (a leading space and
     * nine digits) is 10 characters and passes, and onClick then stores the trimmed nine digits.
     */
    boolean validateMobileNO() {
        if (edt_mobileno_for_user.getText().toString().trim().isEmpty()) {
            MessageBox.getmessage(mContext, "Registration", "Please enter Mobile No!");
            return false;
        } else if (edt_mobileno_for_user.getText().toString().length() <= 9) {
            MessageBox.getmessage(mContext, "Registration", "Please enter valid Mobile No!");
            return false;
        }
        return true;
    }

    /**
     * Fails on an empty trimmed email or when Constant.isValidEmail rejects it; the local variable
     * shadows the email field.
     */
    private boolean validateEmail() {
        String email = edt_email_email_flow.getText().toString().trim();

        if (email.isEmpty() || !Constant.isValidEmail(email)) {
            MessageBox.getmessage(mContext, "ForgotPassword", "Please enter valid email!");
            return false;
        }

        return true;
    }

    boolean validatepassword() {
        if (edt_password.getText().toString().trim().isEmpty()) {
            MessageBox.getmessage(mContext, "Registration", "Please enter Password!");
            return false;
        }
        return true;
    }

    /**
     * The confirm password must be non-empty after trimming and must match edt_password exactly as
     * typed, spaces included.
     */
    boolean validateConfpassword() {
        if (edt_confirm_password.getText().toString().trim().isEmpty()) {
            MessageBox.getmessage(mContext, "Registration", "Please enter confirm Password!");
            return false;
        } else if (!edt_confirm_password.getText().toString().contentEquals(edt_password.getText().toString())) {
            MessageBox.getmessage(mContext, "Registration", "Please enter valid confirm Password!");
            return false;
        }
        return true;
    }

    /**
     * Chooses the vendor or user register endpoint from user_type and posts the credentials, the
     * device token, the vendor fields when user_type is 2, and the referral code. On success it
     * logs straight in. Failure responses and parse errors show a message, while network errors
     * only hide the loader.
     */
    void getRegistration(final String email, final String mobile, final String password) {
        animationView.setVisibility(View.VISIBLE);
        String Url;
        if (user_type == 2) {
            Url = "https://backend.example/mobilev2/app_vendor_register.php";
        } else {
            Url = "https://backend.example/mobilev2/app_register.php";
        }


        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("responce_123", "" + response);
                        try {

                            JSONObject obj = new JSONObject(response);

                            int i = obj.getInt("success");

                            if (i == 1) {
                                animationView.setVisibility(View.GONE);
                                // The result is unused, but the call throws if "data" is missing.
                                // That sends a success response without data to the catch, which
                                // reports the registration as failed.
                                obj.getJSONObject("data");
                                MessageBox.getmessage(mContext, "Registration", "Registration Successfully..!");

                                // Login uses the phone number in mobile mode and the email in
                                // email mode, matching the identifier the user signed up with.
                                if (shared.getLOGIN_SYS_IS_EMAIL().equalsIgnoreCase("0")) {
                                    loginApi(mobile, password);
                                } else {
                                    loginApi(email, password);
                                }


                            } else {
                                animationView.setVisibility(View.GONE);
                                MessageBox.getmessage(mContext, "Registration", "Please enter valid credential..!");

                            }


                        } catch (JSONException e) {
                            // A malformed body is reported to the user as a failed registration,
                            // unlike the identifier and login calls, which only print the
                            // exception.
                            e.printStackTrace();
                            animationView.setVisibility(View.GONE);
                            MessageBox.getmessage(mContext, "Registration", "Registration failed, please try again!");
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

                Map<String, String> params = new HashMap<String, String>();
                // "device" is always sent as "1", and the token comes from Shared, as in loginApi.
                params.put("token", shared.getToken());
                params.put("device", "1");
                params.put("email", email);
                params.put("mobile", mobile);
                params.put("password", password);
                if (user_type == 2) {
                    params.put("fname", edt_name.getText().toString().trim());
                    params.put("store_name", edt_store_name.getText().toString().trim());
                    // store_url is sent as the trimmed slug text, without the prefix and without
                    // the hyphen replacement that validateStoreURL applies for display and for the
                    // availability check.
                    params.put("store_url", edt_store_url.getText().toString().trim());
                    params.put("address", txtAddress.getText().toString().trim());
                    params.put("pin_code", edt_Pincode.getText().toString().trim());
                    params.put("city", edt_city.getText().toString().trim());
                    params.put("state", edt_State.getText().toString().trim());
                    params.put("gst_no", edt_gst_pan.getText().toString().trim());
                }

                // An unchecked box sends an empty ref_code, so the key is always present in the
                // request.
                if (chkSelectRef.isChecked()) {
                    params.put("ref_code", edtCode.getText().toString().trim());
                } else {
                    params.put("ref_code", "");
                }
                return params;
            }
        };
        stringRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * One watcher class serves two fields. afterTextChanged picks the validator by the id of the
     * view passed in, and views with other ids do nothing.
     */
    private class MyTextWatcher implements TextWatcher {

        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        public void afterTextChanged(Editable editable) {
            int id = view.getId();
            if (id != R.id.edt_store_url) {
                if (id == R.id.edt_Pincode) {
                    validatePincode();
                }
            } else {
                validateStoreURL();
            }
        }
    }

    /**
     * Posts the credentials to app_login.php. On success it copies the profile into Shared,
     * records the credentials and the login state, and opens the cart or the dashboard depending
     * on the cart flag returned by the server.
     */
    void loginApi(final String usernameformanuallogin, final String passwordformanuallogin) {


        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/mobilev2/app_login.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {

                            JSONObject obj = new JSONObject(response);

                            int i = obj.getInt("success");
                            // The cart count is stored before success is tested. A response
                            // without "count" throws, and the catch skips the rest of the handler
                            // even when success is 1.
                            shared.setCartTotalValue(obj.getString("count"));

                            if (i == 1) {
                                JSONObject dataObject = obj.getJSONObject("data");
                                shared.setUserID(dataObject.getString("id"));
                                shared.setRole(dataObject.getString("role"));
                                shared.setFname(dataObject.getString("fname"));
                                shared.setLname(dataObject.getString("lname"));
                                shared.setMobile(dataObject.getString("mobile"));

                                shared.setKeyEmail(dataObject.getString("email"));
                                shared.setKeyUsername(dataObject.getString("user_name"));
                                // The saved address changes only when the response has a non-empty
                                // address, so an earlier stored address survives a blank one.
                                if (dataObject.has("address")) {
                                    if (!dataObject.getString("address").isEmpty()) {
                                        shared.setProfileAddr(dataObject.getString("address"));
                                    }
                                }
                                // The credentials used for this login are stored for later use,
                                // and the login and skip flags are set to mark a signed-in
                                // session.
                                shared.setQrPostMobile(usernameformanuallogin);
                                shared.setQrPostPassword(passwordformanuallogin);
                                shared.setlogin(true);
                                shared.setSkip(false);
                                shared.setIscart(dataObject.getBoolean("cart"));
                                // getString throws rather than returning null, so a missing key is
                                // handled by the has check; a present code is always stored.
                                if (dataObject.has("code")) {
                                    if (dataObject.getString("code") != null) {
                                        shared.setCode(dataObject.getString("code"));
                                    }
                                }
                                if (dataObject.has("wallet_balance")) {
                                    shared.setBalance(dataObject.getString("wallet_balance"));
                                }
                                // iscart reads back the flag just stored from data.cart. When it
                                // is true the user goes to the cart with isFlagBackMaintain set;
                                // otherwise the dashboard opens.
                                if (shared.iscart()) {
                                    Intent intent = new Intent(ActivityRegistration.this, ShoppingCartActivity.class);
                                    intent.putExtra("isFlagBackMaintain", true);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else {

                                    Intent intent = new Intent(ActivityRegistration.this, DashboardActivity.class);
                                    // NEW_TASK together with CLEAR_TASK clears the existing task,
                                    // so pressing back on the dashboard does not return to this
                                    // registration screen.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                }

                                // The message is shown through this activity's context right after
                                // startActivity, while the new screen is still starting.
                                MessageBox.getmessage(mContext, "Login", "Login Successfully..");

                            } else {


                                MessageBox.getmessage(mContext, "Login", "Please enter valid credential..!");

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
                params.put("username", usernameformanuallogin);
                params.put("password", passwordformanuallogin);
                params.put("token", shared.getToken());
                params.put("device", "1");
                return params;
            }
        };

        stringRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown stops later ticks from writing to txt_timer and txt_resend
        // after the activity is gone; it stays null if no OTP was ever sent.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
