/*
 * Lets a user recover a password by mobile number or by email, depending on the LOGIN_SYS_IS_EMAIL
 * flag in Shared, which picks both the visible field and the validation. On submit it POSTs the
 * entered value to the forgot-password endpoint. On success the returned user_id is stored in
 * Shared; the mobile flow then opens ForgetPasswordVerficationActivity, and the email flow shows a
 * message and goes back after five seconds. SendOtp posts a mobile number to an OTP endpoint and
 * opens the same verification screen with the returned OTP.
 */
package com.rentevel.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.rentevel.R;
import com.rentevel.Utils.AppController;
import com.rentevel.Utils.Constant;
import com.rentevel.Utils.MessageBox;
import com.rentevel.Utils.Shared;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Bound by ButterKnife.bind in onCreate, so these fields are null before it runs.
     */
    @BindView(R.id.edt_mobile_no_forgat)
    EditText edt_mobile_no_forgat;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.imglogobook)
    ImageView imglogobook;

    @BindView(R.id.edt_email_forgat)
    EditText edt_email_forgat;

    /**
     * 100 s timeout with one retry, the same policy as the filter screen.
     */
    int socketTimeout = 100000;
    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    private Context mContext;
    private Shared shared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        this.mContext = this;
        shared = new Shared(mContext);
        // Must follow setContentView so the ids resolve, and precede the listener setup that reads
        // these fields.
        ButterKnife.bind(this);
        btnSubmit.setOnClickListener(this);
        imglogobook.setOnClickListener(this);
        // Any value other than "0" shows the email field.
        if (shared.getLOGIN_SYS_IS_EMAIL().equalsIgnoreCase("0")) {
            edt_email_forgat.setVisibility(View.GONE);
            edt_mobile_no_forgat.setVisibility(View.VISIBLE);
        } else {
            edt_mobile_no_forgat.setVisibility(View.GONE);
            edt_email_forgat.setVisibility(View.VISIBLE);
        }
        checkPermission();
    }

    void checkPermission() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            // A flag that is neither "0" nor "1" skips both checks and still submits, sending the
            // mobile field's text.
            if (shared.getLOGIN_SYS_IS_EMAIL().equalsIgnoreCase("0")) {
                if (!validateMobileNO()) {
                    return;
                }
            }
            if (shared.getLOGIN_SYS_IS_EMAIL().equalsIgnoreCase("1")) {
                if (!validateEmail()) {
                    return;
                }
            }
            String mobile = edt_mobile_no_forgat.getText().toString();
            // Sends the email when the flag is "1" and the mobile number otherwise; both go to the
            // server under the "mobile" key.
            ForgotPassword(shared.getLOGIN_SYS_IS_EMAIL().equalsIgnoreCase("1") ? edt_email_forgat.getText().toString() : mobile);
        } else if (v.getId() == R.id.imglogobook) {
            onBackPressed();
        }
    }

    /**
     * Rejects blank input and anything of 9 characters or fewer. Length is measured before
     * trimming and digits are not checked, so "98765 4321" (10 characters with a space) passes.
     */
    boolean validateMobileNO() {
        if (edt_mobile_no_forgat.getText().toString().trim().isEmpty()) {
            MessageBox.getmessage(mContext, "ForgotPassword", "Please enter Mobile No!");
            return false;
        } else if (edt_mobile_no_forgat.getText().toString().length() <= 9) {
            MessageBox.getmessage(mContext, "ForgotPassword", "Please enter valid Mobile No!");
            return false;
        }

        return true;
    }

    /**
     * Trims before checking; Constant.isValidEmail decides whether the format is accepted.
     */
    private boolean validateEmail() {
        String email = edt_email_forgat.getText().toString().trim();
        if (email.isEmpty() || !Constant.isValidEmail(email)) {
            MessageBox.getmessage(mContext, "ForgotPassword", "Please enter valid email!");
            return false;
        }

        return true;
    }


    /**
     * The response needs success and a data object holding msg, even on failure; a missing key
     * lands in the catch, which shows a generic error.
     */
    void ForgotPassword(final String mobile) {
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/mobilev2/app_forgot_pw.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VolleyLog.d("Card", "BannerCard: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int success = jsonObject.getInt("success");
                    JSONObject object = jsonObject.getJSONObject("data");
                    String msgreturn = object.getString("msg");
                    if (success == 1) {

                        shared.setUserID(object.getString("user_id"));

                        if (shared.getLOGIN_SYS_IS_EMAIL().equalsIgnoreCase("0")) {
                            MessageBox.getmessage(mContext, "ForgotPassword", "Otp send successfully...");
                            Intent intent = new Intent(ForgetPasswordActivity.this, ForgetPasswordVerficationActivity.class);
                            intent.putExtra("mobile", mobile);
                            // Passes an empty otp, while SendOtp passes the one returned by its
                            // endpoint.
                            intent.putExtra("otp", "");
                            startActivity(intent);
                        } else {
                            MessageBox.getmessage(mContext, "ForgotPassword", "Please check your mail for new password...");
                            // Goes back after 5000 ms, leaving the message visible until then;
                            // Handler() uses the main looper because this runs on the main thread.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    onBackPressed();
                                }
                            }, 5000);

                        }
                    } else {
                        // The server's msg is shown as-is for any success value other than 1.
                        MessageBox.getmessage(mContext, "ForgotPassword", "" + msgreturn);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    MessageBox.getmessage(mContext, "ForgotPassword", "Something went wrong..!");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
                MessageBox.getmessage(mContext, "ForgotPassword", "Something went wrong..!");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("mobile", mobile);
                return params;
            }
        };
        request.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Posts the number, stores the returned sender in Shared and passes the returned otp to the
     * verification screen. A response other than success 1 shows a generic error; network and
     * parse failures are only logged.
     */
    void SendOtp(final String mobile) {
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/mobilev2/app_send_otp.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VolleyLog.d("Card", "BannerCard: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("success") == 1) {
                        JSONObject jaar = jsonObject.getJSONObject("data");
                        String otp = jaar.getString("otp");
                        shared.setSenderID(jaar.getString("sender"));
                        Intent intent = new Intent(ForgetPasswordActivity.this, ForgetPasswordVerficationActivity.class);
                        intent.putExtra("mobile", mobile);
                        intent.putExtra("otp", otp);
                        startActivity(intent);

                    } else {
                        MessageBox.getmessage(mContext, "ForgotPassword", "Something went wrong..!");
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
                params.put("mobile", mobile);
                return params;
            }
        };
        request.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(request);
    }

}
