/*
 * Collects a wholesale customer's details in a form, checks them field by field and posts them to
 * a backend, showing a Lottie animation while the request runs. onCreate binds the annotated views
 * and tints the animation. It then calls reference, which looks up the other views and, when the
 * intent asks for address editing, prefills the form. Tapping submit runs the validators in a
 * fixed order and stops at the first failure. On success it copies the text into the string fields
 * and calls getUserUpdateAddress, whose getParams reads those fields when the request is built. A
 * success reply clears the form; any other outcome hides the animation.
 */
package com.rentevel.Activity;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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
import com.rentevel.R;
import com.rentevel.Utils.AppController;
import com.rentevel.Utils.Constant;
import com.rentevel.Utils.MessageBox;
import com.rentevel.Utils.Shared;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WholeSaleActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate and used for resources and message boxes, including inside
     * the request callbacks.
     */
    private Context context;
    private Toolbar toolbar;
    private TextView txtaccount, txtchangeAddressType;
    private EditText edt_firstname, edt_lastname;
    private RelativeLayout activity_register_user;
    private TextInputLayout input_fname, input_lname, input_city,
            input_state, input_mobile, input_whatsapp;
    private ProgressBar progressBar;
    private TextInputLayout input_conf_password, input_password, input_email,input_username,
            input_job_type, input_address, input_pincode;
    private ImageView imglogobook;
    private Button btnSubmit_New_User;
    private EditText edt_mobileno_for_user, edt_whatsappno_for_user,
            edt_verify_otp, edt_password, edt_confirm_password, edt_emailforuser,edt_username,
            edt_job_type, edt_Pincode, edt_city, edt_State;
    private String AddressEdit = null;
    /**
     * Form values written by onClick after validation and read by getParams when the request is
     * sent; in edit mode reference also fills several of them from the intent. As getParams shows,
     * lname carries the shop name and email the shop product.
     */
    private String ID, user_name, password, fname = "", lname = "", address = "", email = "",
            mobile = "", whatsapp = "", city = "", pincode = "", state = "";
    private Shared shared;
    private EditText txtAddress;
    private String job_type = "";
    /**
     * Bound by ButterKnife in onCreate, not in reference; it is shown while a submit request is in
     * flight.
     */
    @BindView(R.id.animationView)
    LottieAnimationView animationView;
    @BindView(R.id.spin_kit)
    SpinKitView spinKit;

    /**
     * Initial request timeout in milliseconds. With one retry and a backoff multiplier of 1.0, the
     * first attempt waits 100000 ms and the retry waits 100000 + 100000 × 1.0 = 200000 ms.
     */
    int socketTimeout = 100000;
    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whole_sale);
        // Must follow setContentView so the annotated views exist. It must also come before the
        // animation tint below, which would otherwise hit a null animationView.
        ButterKnife.bind(this);
        context = this;
        shared = new Shared(context);
        // The ** key path matches every layer of the animation, so all of it is drawn in the
        // primary colour; SRC_ATOP keeps each layer's shape and alpha and replaces only its
        // colour.
        animationView.addValueCallback(
                new KeyPath("**"),
                LottieProperty.COLOR_FILTER,
                new SimpleLottieValueCallback<ColorFilter>() {
                    @Override
                    public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
                        return new PorterDuffColorFilter(context.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                    }
                });
        // Runs last so the context and shared fields it uses are already set.
        reference();
    }

    /**
     * Looks up every form view, attaches listeners and sets the button and heading text; it is
     * only called from onCreate, after the content view is set.
     */
    void reference(){
        toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.progressBar);
        imglogobook = findViewById(R.id.imglogobook);
        txtchangeAddressType = findViewById(R.id.txtchangeAddressType);
        // The logo acts as a back button.
        imglogobook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });

        input_fname = findViewById(R.id.input_fname);
        input_lname = findViewById(R.id.input_lname);
        input_email = findViewById(R.id.input_email);
        input_job_type = findViewById(R.id.input_job_type);
        input_mobile = findViewById(R.id.input_mobile);
        input_whatsapp = findViewById(R.id.input_whatsapp);
        input_password = findViewById(R.id.input_password);
        input_conf_password = findViewById(R.id.input_conf_password);
        input_address = findViewById(R.id.input_address);
        input_city = findViewById(R.id.input_city);
        input_state = findViewById(R.id.input_state);
        input_pincode = findViewById(R.id.input_pincode);
        input_username = findViewById(R.id.input_username);

        edt_firstname = findViewById(R.id.edt_firstname);
        // Each watcher only holds its layout and does nothing on typing, so an error stays on a
        // field until that field's validator runs again.
        edt_firstname.addTextChangedListener(new MyTextWatcher(input_fname));
        edt_username = findViewById(R.id.edt_username);
        edt_username.addTextChangedListener(new MyTextWatcher(input_username));
        edt_lastname = findViewById(R.id.edt_lastname);
        edt_lastname.addTextChangedListener(new MyTextWatcher(input_lname));
        edt_emailforuser = findViewById(R.id.edt_emailforuser);
        edt_emailforuser.addTextChangedListener(new MyTextWatcher(input_email));
        edt_job_type = findViewById(R.id.edt_job_type);
        edt_job_type.addTextChangedListener(new MyTextWatcher(input_job_type));
        edt_mobileno_for_user = findViewById(R.id.edt_mobileno_for_user);
        edt_mobileno_for_user.addTextChangedListener(new MyTextWatcher(input_mobile));
        edt_whatsappno_for_user = findViewById(R.id.edt_whatsappno_for_user);
        edt_whatsappno_for_user.addTextChangedListener(new MyTextWatcher(input_whatsapp));
        edt_verify_otp = findViewById(R.id.edt_verify_otp);
        txtAddress = findViewById(R.id.txtAddress);
        edt_city = findViewById(R.id.edt_city);
        edt_city.addTextChangedListener(new MyTextWatcher(input_city));
        edt_State = findViewById(R.id.edt_State);
        edt_State.addTextChangedListener(new MyTextWatcher(input_state));
        edt_Pincode = findViewById(R.id.edt_Pincode);
        edt_Pincode.addTextChangedListener(new MyTextWatcher(input_pincode));
        txtaccount = findViewById(R.id.txtaccount);

        edt_password = findViewById(R.id.edt_password);
        edt_password.addTextChangedListener(new MyTextWatcher(input_password));
        edt_confirm_password = findViewById(R.id.edt_confirm_password);
        edt_confirm_password.addTextChangedListener(new MyTextWatcher(input_conf_password));
        btnSubmit_New_User = findViewById(R.id.btnSubmit_New_User);
        btnSubmit_New_User.setOnClickListener(this);
        // Edit mode needs this extra to equal AddressEdit exactly; matches treats it as a pattern,
        // and this one has no special characters. Any other value, or a missing extra, leaves the
        // form empty.
        AddressEdit = getIntent().getStringExtra("updateAddtress");
        if (AddressEdit != null) {
            if (AddressEdit.matches("AddressEdit")) {
                ID = getIntent().getStringExtra("id");
                fname = getIntent().getStringExtra("fname");
                lname = getIntent().getStringExtra("lname");
                address = getIntent().getStringExtra("address");
                city = getIntent().getStringExtra("city");
                state = getIntent().getStringExtra("state");
                pincode = getIntent().getStringExtra("pincode");
                mobile = getIntent().getStringExtra("mobile");
                edt_firstname.setText(fname);
                edt_lastname.setText(lname);
                // The email is not taken from the intent but from the Shared store.
                edt_emailforuser.setText(shared.getKeyEmail());
                edt_mobileno_for_user.setText(mobile);
                txtAddress.setText(address);
                edt_city.setText(city);
                edt_State.setText(state);
                edt_Pincode.setText(pincode);
                // All three branches set the same button and heading text, so the modes differ
                // only in the prefill.
                btnSubmit_New_User.setText("Submit");
                txtchangeAddressType.setText("Whole Sale Customer");

            } else {
                btnSubmit_New_User.setText("Submit");
                txtchangeAddressType.setText("Whole Sale Customer");
            }
        } else {
            btnSubmit_New_User.setText("Submit");
            txtchangeAddressType.setText("Whole Sale Customer");
        }

    }
    /**
     * Each validator follows one pattern: on blank (trimmed) input it sets an error on the layout,
     * focuses the field and returns false; otherwise it clears the error and returns true.
     */
    boolean validateFName() {
        if (edt_firstname.getText().toString().trim().isEmpty()) {
            input_fname.setError("Please enter Name!");
            requestFocus(edt_firstname);
            return false;
        } else {
            input_fname.setErrorEnabled(false);
            return true;
        }
    }

    /**
     * The lname field holds the shop name, as the message and the shop_name key in getParams show.
     */
    boolean validateLName() {
        if (edt_lastname.getText().toString().trim().isEmpty()) {
            input_lname.setError("Please enter Shop Name!");
            requestFocus(edt_lastname);
            return false;
        } else {
            input_lname.setErrorEnabled(false);
            return true;
        }
    }
    boolean validateUsetname() {
        if (edt_username.getText().toString().trim().isEmpty()) {
            input_username.setError("Please enter Father's Name!");
            requestFocus(edt_username);
            return false;
        } else {
            input_username.setErrorEnabled(false);
            return true;
        }
    }


    /**
     * Rejects blank text and anything Constant.isValidEmail refuses.
     */
    private boolean validateEmail() {
        String email = edt_emailforuser.getText().toString().trim();
        if (email.isEmpty() || !Constant.isValidEmail(email)) {
            input_email.setError("Please enter valid email!");
            requestFocus(edt_emailforuser);
            return false;
        } else {
            input_email.setErrorEnabled(false);
            return true;
        }
    }

    /**
     * The job type field holds the GST number, which is sent under the gst key.
     */
    boolean validateJobType() {
        if (edt_job_type.getText().toString().trim().isEmpty()) {
            input_job_type.setError("Please enter GST. No!");
            requestFocus(edt_job_type);
            return false;
        } else {
            input_job_type.setErrorEnabled(false);
            return true;
        }
    }

    /**
     * Checks the email field but asks for the shop product, which getParams sends from that field
     * under shop_product.
     */
    boolean validateEducation() {
        if (edt_emailforuser.getText().toString().trim().isEmpty()) {
            input_email.setError("Please enter Shop in Product!");
            requestFocus(edt_emailforuser);
            return false;
        } else {
            input_email.setErrorEnabled(false);
            return true;
        }
    }

    /**
     * Blankness is tested on trimmed text but length on the raw text. For example, 1234567890 (10
     * characters) passes and 123456789 (9) fails, and spaces count toward the length.
     */
    boolean validateMobileNO() {
        if (edt_mobileno_for_user.getText().toString().trim().isEmpty()) {
            input_mobile.setError("Please enter Contact No!");
            requestFocus(edt_mobileno_for_user);
            return false;
        } else if (edt_mobileno_for_user.getText().toString().length() <= 9) {
            input_mobile.setError("Please enter valid Contact No!");
            requestFocus(edt_mobileno_for_user);
            return false;
        } else {
            input_mobile.setErrorEnabled(false);
            return true;
        }
    }

    /**
     * Same rules as validateMobileNO, applied to the WhatsApp number.
     */
    boolean validateWhatsappNO() {
        if (edt_whatsappno_for_user.getText().toString().trim().isEmpty()) {
            input_whatsapp.setError("Please enter Whatsapp No!");
            requestFocus(edt_whatsappno_for_user);
            return false;
        } else if (edt_whatsappno_for_user.getText().toString().length() <= 9) {
            input_whatsapp.setError("Please enter valid Whatsapp No!");
            requestFocus(edt_whatsappno_for_user);
            return false;
        } else {
            input_whatsapp.setErrorEnabled(false);
            return true;
        }
    }

    /**
     * Needs at least six raw characters: 560001 passes, 56000 fails.
     */
    boolean validatePincode() {
        if (edt_Pincode.getText().toString().trim().isEmpty()) {
            input_pincode.setError("Please enter Pincode!");
            requestFocus(edt_Pincode);
            return false;
        } else if (edt_Pincode.getText().toString().length() <= 5) {
            input_pincode.setError("Please enter valid Pincode!");
            requestFocus(edt_Pincode);
            return false;
        } else {
            input_pincode.setErrorEnabled(false);
            return true;
        }
    }

    boolean validatepassword() {
        if (edt_password.getText().toString().trim().isEmpty()) {
            input_password.setError("Please enter Password!");
            requestFocus(edt_password);
            return false;
        } else {
            input_password.setErrorEnabled(false);
            return true;
        }
    }

    /**
     * Requires a non-blank confirmation that equals the password exactly, untrimmed; here focus
     * goes to the layout rather than the text field.
     */
    boolean validateConfpassword() {
        if (edt_confirm_password.getText().toString().trim().isEmpty()) {
            input_conf_password.setError("Please enter confirm Password!");
            requestFocus(input_conf_password);
            return false;
        } else if (!edt_confirm_password.getText().toString().contentEquals(edt_password.getText().toString())) {
            input_conf_password.setError("Please enter valid Password!");
            requestFocus(input_conf_password);
            return false;
        } else {
            input_conf_password.setErrorEnabled(false);
            return true;
        }
    }

    boolean validatecity() {
        if (edt_city.getText().toString().trim().isEmpty()) {
            input_city.setError("Please enter city!");
            requestFocus(edt_city);
            return false;
        } else {
            input_city.setErrorEnabled(false);
            return true;
        }
    }

    boolean validateState() {
        if (edt_State.getText().toString().trim().isEmpty()) {
            input_state.setError("Please enter state!");
            requestFocus(edt_State);
            return false;
        } else {
            input_state.setErrorEnabled(false);
            return true;
        }
    }

    /**
     * If the view takes focus, the window is asked to keep the soft keyboard shown so the user can
     * correct the field.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Keeps the layout it was created for; all three of its callbacks are empty.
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

        }
    }

    /**
     * Runs the checks in form order and stops at the first failure, so at most one field shows an
     * error per tap. A blank address shows a dialog instead of a field error and sends nothing.
     * City and state are not checked here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit_New_User:
                if (!validateFName()) {
                    return;
                } else if (!validateLName()) {
                    return;
                } else if (!validateEducation()) {
                    return;
                } else if (!validateJobType()) {
                    return;
                } else if (txtAddress.getText().toString().contentEquals("")) {
                    MessageBox.getmessage(context, "My Account", "Please enter Address!");
                } else if (!validatePincode()) {
                    return;
                } else if (!validateMobileNO()) {
                    return;
                } else if (!validateWhatsappNO()) {
                    return;
                } else {
                    // The values go into fields because getParams reads them later, when Volley
                    // builds the request body; address and pincode are taken untrimmed.
                    fname = edt_firstname.getText().toString().trim();
                    lname = edt_lastname.getText().toString().trim();
                    email = edt_emailforuser.getText().toString().trim();
                    job_type = edt_job_type.getText().toString().trim();
                    mobile = edt_mobileno_for_user.getText().toString().trim();
                    whatsapp = edt_whatsappno_for_user.getText().toString().trim();
                    address = txtAddress.getText().toString();
                    pincode = edt_Pincode.getText().toString();
                    getUserUpdateAddress();
                }
                break;

        }
    }

    /**
     * Posts the eight form values and reports the outcome in a dialog. The animation is shown
     * first and hidden on every reply path, including errors.
     */
    void getUserUpdateAddress() {
        animationView.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/mobilev2/app_add_whole_sale.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VolleyLog.d("Card", "BannerCard: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only success == 1 clears the form; a missing key or bad JSON goes to the
                    // catch, which hides the animation and shows a failure message.
                    if (jsonObject.getInt("success") == 1) {
                        animationView.setVisibility(View.GONE);
                        // The returned object is not kept, but the call throws if data is missing
                        // or not an object. That sends a success reply to the catch, which shows
                        // the failure message and leaves the form filled.
                        jsonObject.getJSONObject("data");
                        MessageBox.getmessage(context,"Wholesale Job","Whole Sale Customer Request Submitted Successfully!");
                        edt_firstname.setText("");
                        edt_lastname.setText("");
                        edt_emailforuser.setText("");
                        edt_job_type.setText("");
                        txtAddress.setText("");
                        edt_Pincode.setText("");
                        edt_mobileno_for_user.setText("");
                        edt_whatsappno_for_user.setText("");
                    } else {
                        animationView.setVisibility(View.GONE);
                        MessageBox.getmessage(context,"Wholesale Job","Failed to Submit Please contact "+getResources().getString(R.string.app_name)+"!");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    animationView.setVisibility(View.GONE);
                    MessageBox.getmessage(context,"Wholesale Job","Failed to Submit Please contact "+getResources().getString(R.string.app_name)+"!");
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
                params.put("name", fname);
                params.put("shop_name", lname);
                params.put("shop_product", email);
                params.put("gst", job_type);
                params.put("address", address);
                params.put("pincode", pincode);
                params.put("contact", mobile);
                params.put("watsapp", whatsapp);
                return params;
            }
        };
        // Applies the shared policy; see socketTimeout for the resulting timeouts.
        stringRequest.setRetryPolicy(policy);
        // The app-wide queue sends the request off the main thread and calls both listeners on the
        // main thread, so they may touch views directly.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }
}
