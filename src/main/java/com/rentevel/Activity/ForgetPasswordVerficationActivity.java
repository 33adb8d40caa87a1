/*
 * Runs the OTP check screen of the forgot-password flow. onCreate reads the mobile number and a
 * starting OTP from the launching intent and shows the number. init then asks the server for a
 * fresh OTP straight away. That request starts a 30-second countdown that keeps the resend link
 * disabled, and a successful reply replaces the stored otp. Verify compares the typed code with
 * the latest stored value, opening ChangePasswordActivity on a match and showing an error dialog
 * otherwise.
 */
package com.rentevel.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.rentevel.Utils.MessageBox;
import com.rentevel.Utils.Shared;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordVerficationActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    private Shared shared;
    @BindView(R.id.imglogobook)
    ImageView imglogobook;
    @BindView(R.id.lblMobileNoDisplayLable)
    TextView lblMobileNoDisplayLable;
    @BindView(R.id.edt_otp)
    EditText edt_otp;
    @BindView(R.id.btnVerify)
    Button btnVerify;
    private String mobile,otp;
    private CountDownTimer countDownTimer;
    LinearLayout lay_resend_otp;
    TextView txt_timer, txt_resend;
    /**
     * Timeout in milliseconds (100 seconds) for each attempt of the OTP request; retry count and
     * backoff keep Volley's defaults.
     */
    int socketTimeout = 100000;
    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password_verfication);
        mContext = ForgetPasswordVerficationActivity.this;
        shared = new Shared(mContext);
        // Must come after setContentView so the annotated views can be found; the listener calls
        // just below use them.
        ButterKnife.bind(this);
        btnVerify.setOnClickListener(this);
        imglogobook.setOnClickListener(this);
        mobile = getIntent().getStringExtra("mobile");
        lblMobileNoDisplayLable.setText("+91 " + mobile);
        // Starting OTP from the intent; SendOtp's reply overwrites it when success is 1.
        otp = getIntent().getStringExtra("otp");
        init();

    }


    void init() {

        lay_resend_otp = findViewById(R.id.lay_resend_otp);
        txt_timer = findViewById(R.id.txt_timer);
        txt_resend = findViewById(R.id.txt_resend);
        txt_resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendOtp(mobile);
            }
        });
        // An OTP is requested as soon as the screen opens, without waiting for a tap on resend.
        SendOtp(mobile);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imglogobook) {
            onBackPressed();
        } else if (view.getId() == R.id.btnVerify) {
            // The typed text is trimmed, so surrounding spaces still match, but the comparison is
            // otherwise exact.
            if (otp.contentEquals(edt_otp.getText().toString().trim())) {

                Intent intent = new Intent(ForgetPasswordVerficationActivity.this, ChangePasswordActivity.class);
                // Sends the label text, which carries the "+91 " prefix, not the bare mobile
                // value.
                intent.putExtra("mobile", lblMobileNoDisplayLable.getText().toString());
                intent.putExtra("isForget", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            } else
                MessageBox.getmessage(mContext, "Forgot Password", "OTP is invalid!");
        }
    }

    /**
     * The resend link stays disabled until the timer's onFinish, so a new request can only start
     * after the previous countdown has ended.
     */
    void SendOtp(final String mobile) {
        lay_resend_otp.setVisibility(View.VISIBLE);
        txt_resend.setEnabled(false);
        // 30000 ms total with a tick every 1000 ms; the seconds shown use integer division, e.g.
        // 15400 ms left shows 15.
        countDownTimer = new CountDownTimer(30000, 1000) {

            public void onTick(long millisUntilFinished) {
                txt_timer.setText("Resend OTP After: " + millisUntilFinished / 1000);
            }

            public void onFinish() {
                txt_timer.setText("");
                txt_resend.setEnabled(true);

            }

        }.start();
        StringRequest sr = new StringRequest(Request.Method.POST, "https://backend.example/mobilev2/app_send_otp.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VolleyLog.d("Card", "BannerCard: " + response);

                try {
                    JSONObject jo = (new JSONObject(response));
                    // A success value other than 1 leaves otp unchanged and shows no message.
                    int stat = (new JSONObject(response)).getInt("success");
                    if (stat == 1) {
                        JSONObject data = jo.getJSONObject("data");
                        otp = data.getString("otp");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MessageBox.getmessage(mContext, "Forgot Password", "Unable to send OTP. Please try again.");
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Reached on network errors or timeouts once the retry policy gives up.
                VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
                MessageBox.getmessage(mContext, "Forgot Password", "Unable to send OTP. Please try again.");
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Sent as form parameters in the POST body.
                Map<String, String> params = new HashMap<>();
                params.put("mobile", mobile);
                return params;

            }

        };
        sr.setRetryPolicy(policy);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(sr);
    }

    @Override
    protected void onDestroy() {
        // The timer is null if SendOtp never ran. Cancelling it stops onTick and onFinish from
        // updating views after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


}
