/*
 * Screen where a user types a new password twice and submits it to a remote endpoint with a Volley
 * POST. reference() reads the intent extras, finds the views and wires the listeners. Each
 * password field re-validates after every edit through MyTextWatcher. Save runs the new and
 * confirm validators before ChangePassword sends the trimmed confirm text with the stored user id.
 * On a success reply the returned id is saved in Shared, and the app moves to MainActivity when
 * the screen was opened for a forgotten password, otherwise to DashboardActivity.
 */
package com.rentevel.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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
import com.rentevel.Utils.MessageBox;
import com.rentevel.Utils.Shared;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends AppCompatActivity {
    private TextView txtCancel, txtSave, txtEmailID, txtMobileNo;
    private ImageView imglogobook;
    private Toolbar toolbar;
    private EditText edt_old_password, edt_new_password, edt_retype_password;
    private TextInputLayout input_old_password, input_new_password, input_retype_password;
    private RelativeLayout layout_change_password;
    private Shared shared;
    private Context context;
    /**
     * Mobile number passed in the intent; shown only when no user is logged in.
     */
    private String mobile;
    /**
     * True when opened from the forgotten-password flow; it decides which screen follows a
     * successful change.
     */
    private boolean isForget;

    /**
     * Timeout in milliseconds, as Volley expects, so each attempt may wait up to 100 seconds.
     */
    int socketTimeout = 100000;
    /**
     * Allows one retry after a timeout; the 1.0 multiplier sets how much the timeout grows for
     * that retry.
     */
    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
            1,
            1.0f);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        context = this;
        // Shared must exist before reference(), which reads the login state and stored mobile from
        // it.
        shared = new Shared(context);

        reference();

    }


    /**
     * The click listeners set up below read the password fields only when clicked, so it does not
     * matter that those fields are found later in this method.
     */
    void reference() {
        mobile = getIntent().getStringExtra("mobile");
        isForget = getIntent().getBooleanExtra("isForget", false);
        toolbar = findViewById(R.id.toolbar);
        txtEmailID = findViewById(R.id.txtEmailID);
        txtMobileNo = findViewById(R.id.txtMobileNo);
        txtCancel = findViewById(R.id.txtCancel);
        txtSave = findViewById(R.id.txtSave);
        imglogobook = findViewById(R.id.imglogobook);
        layout_change_password = findViewById(R.id.layout_change_password);

        // The logo goes through the normal back handling, while Cancel below simply finishes the
        // screen.
        imglogobook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        txtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the new and confirm fields are checked before sending; an empty field stops
                // the save and puts focus on it.
                if (!validateNewPassword()) {
                    return;
                }

                if (!validateConfpassword()) {
                    return;
                }

                // The trimmed confirm text is what gets sent; since the match check compares
                // untrimmed text, typing 'abc ' in both fields passes and sends 'abc'.
                String confPassword = edt_retype_password.getText().toString().trim();
                ChangePassword(confPassword);
            }
        });

        input_old_password = findViewById(R.id.input_old_password);
        input_new_password = findViewById(R.id.input_new_password);
        input_retype_password = findViewById(R.id.input_retype_password);
        edt_old_password = findViewById(R.id.edt_old_password);
        // Each watcher is built with the TextInputLayout, not the EditText, because
        // afterTextChanged switches on the layout's id.
        edt_old_password.addTextChangedListener(new MyTextWatcher(input_old_password));

        edt_new_password = findViewById(R.id.edt_new_password);
        edt_new_password.addTextChangedListener(new MyTextWatcher(input_new_password));

        edt_retype_password = findViewById(R.id.edt_retype_password);
        edt_retype_password.addTextChangedListener(new MyTextWatcher(input_retype_password));

        // A logged-in user's stored mobile takes precedence over the one passed in the intent.
        if (shared.isLoggedIn()) {
            txtMobileNo.setText(shared.getMobile());
        } else {
            txtMobileNo.setText(mobile);
        }
    }

    void ChangePassword(String confPassword) {
        String TAG = "Card";
        // Volley delivers the response and error callbacks on the main thread, so they can start
        // activities and show dialogs directly.
        StringRequest request = new StringRequest(Request.Method.POST, "https://shop-api.example/mobilev2/app_change_pw.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VolleyLog.d(TAG, "BannerCard: " + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int success = jsonObject.getInt("success");

                    // data is read before success is checked, so a reply without a data object
                    // throws JSONException, which is only printed and shows no message.
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (success == 1) {
                        // The id returned by the server replaces the stored user id before
                        // navigating.
                        shared.setUserID(data.getString("id"));
                        if (isForget) {
                            Intent intent = new Intent(ChangePasswordActivity.this, MainActivity.class);
                            // CLEAR_TOP returns to an existing MainActivity by removing the
                            // screens above it, whereas the dashboard branch below uses CLEAR_TASK
                            // to empty the whole back stack first.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(ChangePasswordActivity.this, DashboardActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                        // The message is shown with this activity's context after the next screen
                        // has been started.
                        MessageBox.getmessage(context, "Change Password", "Password change successfully..!");
                    } else {
                        MessageBox.getmessage(context, "Change Password", "Something went wrong..!");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and timeout failures are only logged; the user sees no message.
                VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
            }
        }) {
            @Nullable
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends these as form-encoded fields of the POST body; user_id comes from
                // Shared, not from the intent.
                Map<String, String> param = new HashMap<>();
                param.put("password", confPassword);
                param.put("user_id", shared.getUserID());
                return param;
            }
        };
        request.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(request);
    }


    /**
     * Sets or clears the old-password error; it runs only from the watcher, not on save.
     */
    boolean validateOLDPassword() {
        if (edt_old_password.getText().toString().trim().isEmpty()) {
            input_old_password.setError("Please enter old password!");
            requestFocus(edt_old_password);
            return false;
        } else {
            input_old_password.setErrorEnabled(false);
        }
        return true;
    }

    boolean validateNewPassword() {
        if (edt_new_password.getText().toString().trim().isEmpty()) {
            input_new_password.setError("Please enter New Password!");
            requestFocus(edt_new_password);
            return false;
        } else {
            input_new_password.setErrorEnabled(false);
        }
        return true;
    }

    boolean validateConfpassword() {
        if (edt_retype_password.getText().toString().trim().isEmpty()) {
            input_retype_password.setError("Please enter confirm Password!");
            requestFocus(edt_retype_password);
            return false;
        }
        // contentEquals compares the raw texts, so leading or trailing spaces must match too; a
        // mismatch puts the error on the EditText itself.
        if (!edt_retype_password.getText().toString().contentEquals(edt_new_password.getText().toString())) {
            edt_retype_password.setError("Please enter valid Password!");
            requestFocus(edt_retype_password);
            return false;
        } else {
            // The layout error is cleared only here, once both fields are non-empty and equal.
            input_retype_password.setErrorEnabled(false);
        }
        return true;
    }


    /**
     * Runs one validator after every edit, chosen by the id of the TextInputLayout it was built
     * with; any other id does nothing.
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
            switch (view.getId()) {
                case R.id.input_old_password:
                    validateOLDPassword();
                    break;
                case R.id.input_new_password:
                    validateNewPassword();
                    break;
                case R.id.input_retype_password:
                    validateConfpassword();
                    break;
            }
        }
    }

    /**
     * If the view takes focus, the soft keyboard is asked to stay visible so the user can correct
     * the field at once.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

}
