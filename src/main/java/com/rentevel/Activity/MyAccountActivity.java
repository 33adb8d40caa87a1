/*
 * Collects a delivery address, either a new one or an edit of an existing one, and submits it to
 * the server, registering and logging in a guest first when needed. onCreate tints the loading
 * animation, records the "from" extra and calls reference(), which binds views, shows sections
 * switched on by flags in Shared, prefills fields in edit mode and loads the area list. onClick
 * validates the form in a fixed order, copies the inputs into instance fields, then calls
 * getUserUpdateAddress directly for a logged-in user. For a guest it runs checkRegistration, which
 * either logs the known account in or goes through SendOtp, ProductReview, getRegistration and
 * loginApi, and every success path ends in getUserUpdateAddress. The request parameters read the
 * copied instance fields and the public static coordinates, so those must be set before the chain
 * starts.
 */
package com.rentevel.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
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
import com.rentevel.Pojo.PincodeAreaModelClass;
import com.rentevel.R;
import com.rentevel.Utils.AppController;
import com.rentevel.Utils.Constant;
import com.rentevel.Utils.MessageBox;
import com.rentevel.Utils.Shared;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the click listener of the submit button, so submission is handled by the onClick
 * override rather than by an anonymous listener.
 */
public class MyAccountActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Each TextInputLayout wraps one EditText and shows that field's error text; the validators
     * set and clear errors on these layouts, not on the EditTexts.
     */
    private TextInputLayout input_fname, input_email, input_pincode, input_state, input_city, input_mobile, input_password, input_conf_password, input_lname, input_username;
    private Button btnSubmit_New_User;
    private Context context;
    private Shared shared;
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private EditText edt_confirm_password, edt_password, edt_Pincode, edt_city, edt_State, edt_mobileno_for_user, edt_emailforuser, edt_lastname, edt_firstname, edt_verify_otp, edt_username, edt_company_name;
    private EditText txtAddress;
    private Toolbar toolbar;
    private LinearLayout lay_area, lay_gst_on_off, open_map;
    private String user_name, password;
    private ImageView imglogobook;
    private TextView txtaccount;
    private RelativeLayout activity_register_user;
    private ProgressBar progressBar;
    /**
     * Null means add mode. Any non-null value, even one other than "AddressEdit", makes
     * getUserUpdateAddress use the update endpoint and send "id". In that case ID is not read from
     * the intent and stays null.
     */
    private String AddressEdit = null;
    /**
     * onClick copies the form into these fields before the network chain starts, and
     * getUserUpdateAddress sends them from getParams. The request therefore carries the values as
     * they were at submit time, not what the user typed afterwards. In edit mode they are first
     * filled from intent extras.
     */
    private String ID, fname = "", lname = "", address = "", email = "", mobile = "", str_area = "", city = "", pincode = "", state = "", gst = "", company_name = "";
    /**
     * Timeout in milliseconds for the shared retry policy below.
     */
    int socketTimeout = 100000;
    private String device_ID;
    /**
     * Shared by every request in this class: 100000 ms timeout, one retry and backoff multiplier
     * 1.0. Volley grows the timeout by timeout times multiplier, so the retry waits up to 200000
     * ms.
     */
    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0F);
    private TextView txtchangeAddressType;
    /**
     * Only the value "home" matters; it is forwarded to SelectAddressActivity after a successful
     * save.
     */
    private String from = "";
    private AppCompatSpinner area;
    /**
     * Filled by ButterKnife.bind; onCreate looks it up again by the same id, which yields the same
     * view.
     */
    @BindView(R.id.animationView)
    LottieAnimationView animationView;
    @BindView(R.id.spin_kit)
    SpinKitView spinKit;
    @BindView(R.id.input_gst)
    TextInputLayout inputGst;
    @BindView(R.id.edt_gst)
    EditText edtGst;
    /**
     * Public static coordinates. When the geo-location flag is "1", submission is blocked while
     * either is empty, and both are sent with the address.
     */
    public static String add_latitude = "";
    public static String add_longitude = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        // Must run right after setContentView and before reference(), because reference() prefills
        // edtGst, which only ButterKnife binds.
        ButterKnife.bind(this);
        context = this;
        shared = new Shared(context);

        animationView = (LottieAnimationView) findViewById(R.id.animationView);
        // KeyPath("**") matches every layer, so every colour in the animation is replaced by
        // colorPrimary. SRC_ATOP keeps the animation's alpha and swaps only the colour.
        animationView.addValueCallback(
                new KeyPath("**"),
                LottieProperty.COLOR_FILTER,
                new SimpleLottieValueCallback<ColorFilter>() {
                    @Override
                    public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
                        return new PorterDuffColorFilter(context.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                    }
                });
        // Without the extra, from stays "" and the "home" check after saving never matches.
        if (getIntent().getStringExtra("from") != null) {
            from = getIntent().getStringExtra("from");
        }

        reference();
    }

    /**
     * Binds the views and attaches a live validator to most inputs. It then picks add or edit mode
     * from the intent, prefills edit mode and registers the map launcher.
     */
    void reference() {
        toolbar = findViewById(R.id.toolbar);
        open_map = findViewById(R.id.open_map);
        // Shared stores feature flags as strings; only "1" switches a feature on, and any other
        // value hides the map picker.
        if (shared.getDEL_BOY_GEO_LOCATION().equalsIgnoreCase("1")) {
            open_map.setVisibility(View.VISIBLE);
        } else {
            open_map.setVisibility(View.GONE);
        }
        progressBar = findViewById(R.id.progressBar);
        imglogobook = findViewById(R.id.imglogobook);
        txtchangeAddressType = findViewById(R.id.txtchangeAddressType);
        imglogobook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logo image acts as a back button.
                onBackPressed();
            }
        });
        input_fname = findViewById(R.id.input_fname);
        input_lname = findViewById(R.id.input_lname);
        input_email = findViewById(R.id.input_email);
        input_mobile = findViewById(R.id.input_mobile);
        input_password = findViewById(R.id.input_password);
        input_conf_password = findViewById(R.id.input_conf_password);
        input_city = findViewById(R.id.input_city);
        input_state = findViewById(R.id.input_state);
        input_pincode = findViewById(R.id.input_pincode);
        area = findViewById(R.id.area);
        input_username = findViewById(R.id.input_username);

        edt_firstname = findViewById(R.id.edt_firstname);
        // Each watcher is given the wrapping TextInputLayout, not the EditText. MyTextWatcher
        // picks the validator from that layout's id, so a watcher built with the wrong layout
        // would run the wrong check.
        edt_firstname.addTextChangedListener(new MyTextWatcher(input_fname));
        edt_username = findViewById(R.id.edt_username);
        edt_username.addTextChangedListener(new MyTextWatcher(input_username));
        edt_lastname = findViewById(R.id.edt_lastname);
        edt_lastname.addTextChangedListener(new MyTextWatcher(input_lname));
        edt_emailforuser = findViewById(R.id.edt_emailforuser);
        edt_emailforuser.addTextChangedListener(new MyTextWatcher(input_email));
        edt_mobileno_for_user = findViewById(R.id.edt_mobileno_for_user);
        edt_mobileno_for_user.addTextChangedListener(new MyTextWatcher(input_mobile));
        edt_verify_otp = findViewById(R.id.edt_verify_otp);
        // The address field has no watcher; it is checked only in onClick, for exact emptiness.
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
        lay_area = findViewById(R.id.lay_area);
        lay_gst_on_off = findViewById(R.id.lay_gst_on_off);
        edt_company_name = findViewById(R.id.edt_company_name);
        // These sections are only ever made visible here, never hidden, so their hidden state
        // depends on the layout's default.
        if (shared.getAREA_PINCODE_ON_OFF().equalsIgnoreCase("1")) {
            lay_area.setVisibility(View.VISIBLE);
        }
        if (shared.getGST_ON_OFF().equalsIgnoreCase("1")) {
            lay_gst_on_off.setVisibility(View.VISIBLE);
        }
        btnSubmit_New_User.setOnClickListener(this);
        device_ID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        device_ID = shared.getToken();
        // The extra key is spelled "updateAddtress"; callers must use the same spelling.
        if (getIntent().getStringExtra("updateAddtress") != null) {
            AddressEdit = getIntent().getStringExtra("updateAddtress");
        } else {
            AddressEdit = null;
        }

        if (AddressEdit != null) {
            // matches() needs the whole string to fit the pattern. "AddressEdit" has no regex
            // metacharacters, so this is an exact comparison.
            if (AddressEdit.matches("AddressEdit")) {
                ID = getIntent().getStringExtra("id");
                fname = getIntent().getStringExtra("fname");
                lname = getIntent().getStringExtra("lname");
                address = getIntent().getStringExtra("address");
                city = getIntent().getStringExtra("city");
                state = getIntent().getStringExtra("state");
                pincode = getIntent().getStringExtra("pincode");
                mobile = getIntent().getStringExtra("mobile");
                str_area = getIntent().getStringExtra("area");
                company_name = getIntent().getStringExtra("company_name");
                gst = getIntent().getStringExtra("gst");

                // Calling setText fires the watchers attached above, so the prefilled fields are
                // validated at once. Setting the pincode also starts a city/state lookup and, with
                // the area flag on, an area request.
                edt_firstname.setText(fname);
                edt_lastname.setText(lname);
                // The email is taken from Shared, not from the intent extras.
                edt_emailforuser.setText(shared.getKeyEmail());
                edt_mobileno_for_user.setText(mobile);
                txtAddress.setText(address);
                edt_city.setText(city);
                edt_State.setText(state);
                edt_Pincode.setText(pincode);
                edtGst.setText(gst);
                edt_company_name.setText(company_name);
                btnSubmit_New_User.setText("Update");
                txtchangeAddressType.setText("Update Address");

            } else {
                btnSubmit_New_User.setText("Submit");
                txtchangeAddressType.setText("Add New Address");
            }
        } else {

            btnSubmit_New_User.setText("Submit");
            txtchangeAddressType.setText("Add New Address");
        }
        // Loads the area list when the screen opens. In add mode the pincode is still empty, so
        // the server receives an empty pincode; in edit mode the preselection uses str_area.
        if (shared.getAREA_PINCODE_ON_OFF().equalsIgnoreCase("1")) {
            getPincodeArea();
        }

        // registerForActivityResult must be called before the activity is STARTED; calling it from
        // onCreate through reference() meets that rule.
        ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                        }
                    }
                });

        open_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the map screen through the launcher registered above.
                Intent intent = new Intent(MyAccountActivity.this, MapActivity.class);

                someActivityResultLauncher.launch(intent);
            }
        });
    }

    int LAUNCH_SECOND_ACTIVITY = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == LAUNCH_SECOND_ACTIVITY) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("result");
            }
        }
    }

    public void openSomeActivityForResult() {

    }


    /**
     * Every validateX method follows the same pattern: on failure it sets the layout error, moves
     * focus to the field and returns false; on success it clears the error and returns true.
     * onClick and MyTextWatcher both call them.
     */
    boolean validateFName() {
        if (edt_firstname.getText().toString().trim().isEmpty()) {
            input_fname.setError("Please enter first name!");
            requestFocus(edt_firstname);
            return false;
        } else {
            input_fname.setErrorEnabled(false);
        }
        return true;
    }

    boolean validateLName() {
        if (edt_lastname.getText().toString().trim().isEmpty()) {
            input_lname.setError("Please enter last name!");
            requestFocus(edt_lastname);
            return false;
        } else {
            input_lname.setErrorEnabled(false);
        }
        return true;
    }

    boolean validateUsetname() {
        if (edt_username.getText().toString().trim().isEmpty()) {
            input_username.setError("Please enter last name!");
            requestFocus(edt_username);
            return false;
        } else {
            input_username.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Fails on empty text or when Constant.isValidEmail rejects the trimmed value.
     */
    private boolean validateEmail() {

        String email = edt_emailforuser.getText().toString().trim();

        if (email.isEmpty() || !Constant.isValidEmail(email)) {
            input_email.setError("Please enter valid email!");
            requestFocus(edt_emailforuser);
            return false;
        } else {
            input_email.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * The emptiness check trims, but the length check uses the raw text. For example, 9 characters
     * fail and 10 pass, and trailing spaces count toward the 10.
     */
    boolean validateMobileNO() {
        if (edt_mobileno_for_user.getText().toString().trim().isEmpty()) {
            input_mobile.setError("Please enter Mobile No!");
            requestFocus(edt_mobileno_for_user);
            return false;
        } else if (edt_mobileno_for_user.getText().toString().length() <= 9) {
            input_mobile.setError("Please enter valid Mobile No!");
            requestFocus(edt_mobileno_for_user);
            return false;
        } else {
            input_mobile.setErrorEnabled(false);
        }
        return true;
    }

    boolean validatepassword() {
        if (edt_password.getText().toString().trim().isEmpty()) {
            input_password.setError("Please enter Password!");
            requestFocus(edt_password);
            return false;
        } else {
            input_password.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Compares the raw, untrimmed texts exactly, so "abc " and "abc" do not match. Focus goes to
     * the wrapping layout, not the EditText.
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
        }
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

    /**
     * Not a pure check. Once the raw text is at least 6 characters it posts a city/state lookup
     * and, with the area flag on, refreshes the area list. It returns true before either reply
     * arrives. For example, "12345" fails the length check, while "123456" starts both requests.
     * Because the watcher calls it on every edit, each keystroke past six characters sends new
     * requests.
     */
    boolean validatePincode() {
        if (edt_Pincode.getText().toString().trim().isEmpty()) {
            input_pincode.setError("Please enter pincode!");
            requestFocus(edt_Pincode);
            return false;
        } else if (edt_Pincode.getText().toString().length() < 6) {
            input_pincode.setError("Please enter valid 6 digit pincode!");
            requestFocus(edt_Pincode);
            return false;
        } else {

            // Looks up city and state for the entered pincode
            StringRequest req = new StringRequest(Request.Method.POST, "https://api.shop.example/mobilev2/app_pincode.php", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    VolleyLog.d("Card", "BannerCard: " + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int success = jsonObject.getInt("success");

                        // On success the first entry of the data array fills city and state.
                        // Otherwise both are cleared, and their watchers then show "Please enter
                        // city!" and "Please enter state!".
                        if (success == 1) {
                            JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                            // JSONArray.get throws JSONException when the array is empty. The
                            // catch below takes that, leaving city and state as they were.
                            JSONObject jsonObject1 = new JSONObject(jsonArray.get(0).toString());

                            edt_city.setText(jsonObject1.getString("city").trim());
                            edt_State.setText(jsonObject1.getString("state").trim());

                        } else {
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
                    Map<String, String> params = new HashMap<>();

                    // Volley calls getParams when it builds the request body, so the current
                    // pincode text is sent.
                    params.put("pin_code", edt_Pincode.getText().toString().trim());

                    return params;
                }
            };
            req.setRetryPolicy(policy);
            AppController.getInstance().addToRequestQueue((req));
            // The error is cleared right away, before the lookup replies.
            input_pincode.setErrorEnabled(false);
        }
        // Reached only on the valid branch, since both failing branches return early.
        if (shared.getAREA_PINCODE_ON_OFF().equalsIgnoreCase("1")) {
            getPincodeArea();
        }
        return true;

    }

    /**
     * The keyboard is forced visible only when the view actually took focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * The checks run in this order and stop at the first failure: map coordinates, first name,
     * last name, mobile, address, pincode, area, city, state. The pincode check sends a lookup
     * that may rewrite city and state after the form has been accepted.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit_New_User:

                if (shared.getDEL_BOY_GEO_LOCATION().equalsIgnoreCase("1") &&
                        (add_longitude.equalsIgnoreCase("") || add_latitude.equalsIgnoreCase(""))) {
                    MessageBox.getmessage(context, "My Account", "Please select an Address!");
                } else if (!validateFName()) {
                    return;
                } else if (!validateLName()) {
                    return;
                } else if (!validateMobileNO()) {
                    return;
                } else if (txtAddress.getText().toString().contentEquals("")) {
                    MessageBox.getmessage(context, "My Account", "Please enter Address!");
                } else if (!validatePincode()) {
                    return;
                } else if (shared.getAREA_PINCODE_ON_OFF().equalsIgnoreCase("1") && (area.getSelectedItem() == null || area.getSelectedItem().toString().equalsIgnoreCase("choose area"))) {
                    MessageBox.getmessage(context, "My Account", "Please choose Area!");
                } else if (!validatecity()) {
                    return;
                } else if (!validateState()) {
                    return;
                } else {
                    // Snapshot of the form for the asynchronous requests, which read these fields
                    // instead of the views.
                    fname = edt_firstname.getText().toString().trim();
                    lname = edt_lastname.getText().toString().trim();
                    email = edt_emailforuser.getText().toString().trim();
                    company_name = edt_company_name.getText().toString().trim();
                    gst = edtGst.getText().toString().trim();
                    mobile = edt_mobileno_for_user.getText().toString().trim();
                    address = txtAddress.getText().toString();
                    city = edt_city.getText().toString().trim();
                    state = edt_State.getText().toString().trim();
                    pincode = edt_Pincode.getText().toString().trim();
                    // The pincode is saved to Shared before any request, so it is kept even if the
                    // chain later fails.
                    shared.setPincode(pincode);
                    // A logged-in user saves the address directly. A guest must first be matched
                    // to or registered as an account.
                    if (shared.isLoggedIn())

                    {
                        getUserUpdateAddress();
                    } else {
                        checkRegistration();
                    }
                }
                break;
        }
    }

    /**
     * Rebuilds the area spinner for the current pincode. Index 0 is always a placeholder (pincode
     * "0", area "Choose Area"), followed by the server's list when success is 1. With any other
     * success value, the spinner holds only the placeholder.
     */
    private void getPincodeArea() {

        StringRequest req = new StringRequest(Request.Method.POST, "https://api.shop.example/mobilev2/app_area_pincode.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VolleyLog.d("Card", "BannerCard: " + response);
                try {
                    // Cleared first so repeated calls do not append the same areas again.
                    pincodeAreaModelClasses.clear();
                    JSONObject jsonObject = new JSONObject(response);
                    int success = jsonObject.getInt("success");
                    PincodeAreaModelClass pamc = new PincodeAreaModelClass();
                    pamc.setPincode("0");
                    pamc.setArea("Choose Area");
                    pincodeAreaModelClasses.add(pamc);
                    if (success == 1) {
                        Gson gson = new Gson();
                        String dataString = jsonObject.getString("data");
                        Type type = new TypeToken<ArrayList<PincodeAreaModelClass>>() {
                        }.getType();
                        ArrayList<PincodeAreaModelClass> aList = gson.fromJson(dataString, type);
                        pincodeAreaModelClasses.addAll(aList);
                    }

                    // ArrayAdapter shows each item through its toString(), and onClick and
                    // getUserUpdateAddress compare that same text against "Choose Area".
                    ArrayAdapter<PincodeAreaModelClass> arrayAdapter = new ArrayAdapter<PincodeAreaModelClass>(MyAccountActivity.this, R.layout.support_simple_spinner_dropdown_item, pincodeAreaModelClasses);
                    arrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                    area.setAdapter(arrayAdapter);
                    // In edit mode the first area whose name matches str_area, ignoring case, is
                    // selected. With no match the placeholder stays selected.
                    if (!str_area.equalsIgnoreCase("")) {
                        // Index 0 is the "Choose Area" placeholder
                        for (int i = 1; i < pincodeAreaModelClasses.size(); i++) {
                            if (pincodeAreaModelClasses.get(i).getArea().equalsIgnoreCase(str_area)) {
                                area.setSelection(i);
                                break;
                            }
                        }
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

                params.put("pincode", edt_Pincode.getText().toString().trim());

                return params;
            }
        };
        req.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue((req));
    }


    /**
     * The spinner's adapter is built on this list, which getPincodeArea clears and refills.
     */
    ArrayList<PincodeAreaModelClass> pincodeAreaModelClasses = new ArrayList<>();


    /**
     * Asks the server whether the snapshot mobile number already has an account. On success 1 it
     * copies the returned profile into Shared, marks the user logged in and saves the address.
     * Otherwise it starts OTP verification for a new registration.
     */
    private void checkRegistration() {
        animationView.setVisibility(View.VISIBLE);
        StringRequest req = new StringRequest(Request.Method.POST, "https://api.shop.example/mobilev2/app_mobile_data.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VolleyLog.d("Card", "BannerCard response received");
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    int success = jsonObject.getInt("success");
                    // "count" is read before success is checked. If it is missing, a JSONException
                    // sends even a success reply to the generic error message.
                    shared.setCartTotalValue(jsonObject.getString("count"));
                    if (success == 1) {
                        animationView.setVisibility(View.GONE);
                        JSONObject data = jsonObject.getJSONObject("data");

                        shared.setUserID(data.getString("id"));
                        shared.setRole(data.getString("role"));
                        shared.setFname(data.getString("fname"));
                        shared.setLname(data.getString("lname"));
                        shared.setMobile(data.getString("mobile"));
                        shared.setKeyEmail(data.getString("email"));
                        shared.setGst(data.getString("gst"));
                        shared.setKeyUsername(data.getString("user_name"));
                        shared.setQrPostMobile(data.getString("mobile"));
                        shared.setQrPostPassword(data.getString("password"));
                        // From here on shared.isLoggedIn() is true, so a later submit goes
                        // straight to getUserUpdateAddress.
                        shared.setlogin(true);
                        shared.setSkip(false);
                        shared.setIscart(data.getBoolean("cart"));
                        getUserUpdateAddress();
                    } else {
                        animationView.setVisibility(View.GONE);
                        // The mobile field holds the onClick snapshot.
                        SendOtp(mobile);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    animationView.setVisibility(View.GONE);
                    MessageBox.getmessage(context, "My Account", "Something went wrong, please try again!");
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

                params.put("mobile", mobile);
                params.put("token", shared.getToken());

                return params;
            }
        };
        req.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue((req));
    }

    /**
     * Requests an OTP for the mobile number. The server returns the code in "data", and
     * ProductReview compares it on the device. A non-1 reply or a network error only logs, so the
     * user sees no message.
     */
    void SendOtp(final String mobile) {

        StringRequest req = new StringRequest(Request.Method.POST, "https://api.shop.example/mobilev2/app_send_otp.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VolleyLog.d("Card", "BannerCard response received");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int success = jsonObject.getInt("success");
                    if (success == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String otpapi = data.getString("otp");
                        // Registration goes ahead with the email snapshot and a fixed password
                        // literal; that same literal later becomes the login password.
                        ProductReview(otpapi, mobile, email, "<DEFAULT_USER_PASSWORD>");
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
        req.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue((req));
    }

    // Shows the OTP dialog and registers the user once the entered OTP matches
    private void ProductReview(String otpapi, String mobile, String email, String password) {
        // Inflated with a null parent, so the dialog view gets no layout parameters from a
        // container.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_verify_otp, null);
        builder = new AlertDialog.Builder(context);
        builder.setView(view);
        TextInputLayout input_message = view.findViewById(R.id.input_message);
        EditText edt_verify_otp = view.findViewById(R.id.edt_verify_otp);
        Button btnSubmitRate = view.findViewById(R.id.btnSubmitRate);
        ImageView cancel = view.findViewById(R.id.cancel);
        // A second builder replaces the first one. The dialog field is assigned from this builder
        // below, and both click handlers read that field.
        builder = new AlertDialog.Builder(context);
        builder.setView(view);
        btnSubmitRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty-input message reads "Please enter comment!".
                if (edt_verify_otp.getText().toString().trim().isEmpty()) {
                    input_message.setError("Please enter comment!");
                    requestFocus(edt_verify_otp);
                } else if (edt_verify_otp.getText().toString().trim().equalsIgnoreCase(otpapi)) {
                    input_message.setErrorEnabled(false);
                    // The dialog closes before registration starts, so a failed registration does
                    // not bring it back.
                    dialog.dismiss();
                    getRegistration(email, mobile, password);
                } else {
                    input_message.setError("Please enter valid OTP!");
                    requestFocus(edt_verify_otp);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling sends no request; the user stays on the form and must submit again to
                // get a new OTP.
                if (dialog.isShowing()) {
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    dialog.dismiss();
                }
            }
        });
        dialog = builder.create();
        // getWindow() is only available after create(), which is why the soft-input mode is set
        // here and not on the builder.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();
    }

    /**
     * Registers a new account with token, device "1", email, mobile and password. On success 1 it
     * shows a message and logs in with the mobile number as username. Any other success value
     * shows an error message.
     */
    void getRegistration(final String email, final String Mobileno, final String password) {
        animationView.setVisibility(View.VISIBLE);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.shop.example/mobilev2/app_register.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("responce_123", "" + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int success = jsonObject.getInt("success");
                    if (success == 1) {
                        animationView.setVisibility(View.GONE);

                        JSONObject data = jsonObject.getJSONObject("data");
                        MessageBox.getmessage(MyAccountActivity.this, "Registration", "Registration Successfully..!");
                        // The mobile number is used as the login username.
                        loginApi(Mobileno, password);
                    } else {
                        animationView.setVisibility(View.GONE);

                        MessageBox.getmessage(MyAccountActivity.this, "Registration", "Please enter valid credential..!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
                params.put("token", shared.getToken());
                params.put("device", "1");
                params.put("email", email);
                params.put("mobile", Mobileno);
                params.put("password", password);
                return params;
            }
        };
        stringRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Logs in and copies the profile into Shared, including the credentials it was given and the
     * snapshot pincode. It then saves the address, so the address is stored under the user ID just
     * received.
     */
    void loginApi(final String usernameformanuallogin, final String passwordformanuallogin) {


        StringRequest req = new StringRequest(Request.Method.POST, "https://api.shop.example/mobilev2/app_login.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VolleyLog.d("Card", "BannerCard: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int success = jsonObject.getInt("success");
                    shared.setCartTotalValue(jsonObject.getString("count"));
                    if (success == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        shared.setUserID(data.getString("id"));
                        shared.setRole(data.getString("role"));
                        shared.setFname(data.getString("fname"));
                        shared.setLname(data.getString("lname"));
                        shared.setMobile(data.getString("mobile"));
                        shared.setKeyEmail(data.getString("email"));
                        shared.setKeyUsername(data.getString("user_name"));
                        // The profile address is stored only when the key exists and is not empty,
                        // so an older value in Shared is kept otherwise.
                        if (data.has("address") && !data.getString("address").isEmpty())
                            shared.setProfileAddr(data.getString("address"));
                        // Stores the credentials passed in, which in this flow are the mobile
                        // number and the fixed password from SendOtp.
                        shared.setQrPostMobile(usernameformanuallogin);
                        shared.setQrPostPassword(passwordformanuallogin);
                        shared.setlogin(true);
                        shared.setSkip(false);
                        shared.setIscart(data.getBoolean("cart"));
                        shared.setPincode(pincode);
                        if (data.has("code") && data.getString("code") != null) {
                            shared.setCode(data.getString("code"));
                        }
                        // The optional keys are checked with has() so a missing one does not throw
                        // and cancel the login.
                        if (data.has("wallet_balance")) {
                            shared.setBalance(data.getString("wallet_balance"));
                        }
                        getUserUpdateAddress();

                    } else {
                        MessageBox.getmessage(MyAccountActivity.this, "Login", "Please enter valid credential..!");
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
                params.put("username", usernameformanuallogin);
                params.put("password", passwordformanuallogin);
                params.put("token", shared.getToken());
                params.put("device", "1");

                return params;
            }
        };
        req.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue((req));
    }

    /**
     * Sends the address to the update endpoint when AddressEdit is non-null, and to the add
     * endpoint otherwise. On success it shows a message and opens SelectAddressActivity. A non-1
     * reply only hides the animation, with no message.
     */
    void getUserUpdateAddress() {
        animationView.setVisibility(View.VISIBLE);
        String URL = "";
        if (AddressEdit != null) {
            URL = "https://api.shop.example/mobilev2/app_update_address.php";
        } else {
            URL = "https://api.shop.example/mobilev2/app_add_address.php";
        }
        StringRequest req = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VolleyLog.d("Card", "BannerCard: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int success = jsonObject.getInt("success");

                    if (success == 1) {
                        animationView.setVisibility(View.GONE);

                        JSONObject data = jsonObject.getJSONObject("data");
                        String msg = "";
                        if (AddressEdit != null) {
                            // In edit mode the message text comes from the server's "msg"; in add
                            // mode it is fixed.
                            msg = data.getString("msg");
                            MessageBox.getmessage(context, "My Account", msg);
                        } else {
                            MessageBox.getmessage(context, "My Account", "Add Address Successfully!");
                        }
                        Intent intent = new Intent(MyAccountActivity.this, SelectAddressActivity.class);
                        // CLEAR_TOP finishes every activity above an existing
                        // SelectAddressActivity in the task, including this screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        if (from.equalsIgnoreCase("home")) {
                            intent.putExtra("from", "home");
                        }
                        startActivity(intent);
                    } else {
                        animationView.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    animationView.setVisibility(View.GONE);
                    MessageBox.getmessage(context, "My Account", "Something went wrong, please try again!");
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
                // Edits are keyed by the address ID, new addresses by the user ID from Shared.
                // That is why a guest must be logged in by checkRegistration or loginApi first.
                Map<String, String> params = new HashMap<>();
                if (AddressEdit != null) {
                    params.put("id", ID);
                } else {
                    params.put("user_id", shared.getUserID());
                }
                params.put("fname", MyAccountActivity.this.fname);
                params.put("lname", MyAccountActivity.this.lname);
                params.put("email", MyAccountActivity.this.email);
                // GST and company name are sent only when the GST flag is "1", matching when their
                // section is shown.
                if (shared.getGST_ON_OFF().equalsIgnoreCase("1")) {
                    params.put("company_name", MyAccountActivity.this.company_name);
                    params.put("gst", MyAccountActivity.this.gst);
                }

                params.put("mobile", MyAccountActivity.this.mobile);
                params.put("address", MyAccountActivity.this.address);
                params.put("city", MyAccountActivity.this.city);

                params.put("state", MyAccountActivity.this.state);
                params.put("pin_code", MyAccountActivity.this.pincode);
                // The selected area is sent only with the area flag on and when it is not the
                // placeholder.
                if (shared.getAREA_PINCODE_ON_OFF().equalsIgnoreCase("1") && !area.getSelectedItem().toString().equalsIgnoreCase("Choose Area")) {
                    params.put("area", area.getSelectedItem().toString());
                }


                // Every address saved from this screen is sent with is_shipping "2".
                params.put("is_shipping", "2");
                if (shared.getDEL_BOY_GEO_LOCATION().equalsIgnoreCase("1")) {
                    params.put("latitude", add_latitude);
                    params.put("longitude", add_longitude);
                }
                return params;
            }
        };
        req.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue((req));
    }

    /**
     * Runs live validation after each text change. It picks the validator from the id of the
     * TextInputLayout passed to the constructor. A layout with no case, such as input_email, gets
     * no live check.
     */
    private class MyTextWatcher implements TextWatcher {
        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.input_fname:
                    validateFName();
                    break;
                case R.id.input_lname:
                    validateLName();
                    break;

                case R.id.input_mobile:
                    validateMobileNO();
                    break;

                case R.id.input_state:
                    validateState();
                    break;

                case R.id.input_city:
                    validatecity();
                    break;

                case R.id.input_pincode:
                    // Every edit of the pincode runs validatePincode, which can send network
                    // requests.
                    validatePincode();
                    break;

                case R.id.input_username:
                    validateUsetname();
                    break;

                case R.id.input_password:
                    validatepassword();
                    break;
                case R.id.input_conf_password:
                    validateConfpassword();
                    break;
            }
        }
    }
}
