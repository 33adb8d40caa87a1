/*
 * Turns an incoming app link into a redirect through the splash screen. onResume reads the link's
 * URI. A non-empty code query parameter marks it as a registration link, and any other link is
 * sent to the server to be resolved to a product id. The chosen target is recorded in Shared as a
 * redirect name plus an id before the splash activity starts, and the activity finishes after
 * starting it. onNewIntent swaps in the newer intent, so a link that arrives while the activity is
 * alive is handled on the next onResume.
 */
package com.rentevel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.rentevel.Activity.ActivitySplashScreen;
import com.rentevel.Utils.AppController;
import com.rentevel.Utils.Shared;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkingActivity extends AppCompatActivity {
    private Context context;
    String prod_id = "";
    String code = "";
    /**
     * Kept as a field because the request's getParams runs later, outside onResume, and posts the
     * full URI.
     */
    private Uri uriData;
    private Shared shared;
    public static final String KEY_CD = "cd";
    private TextView dataTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deep_linking);
        context = this;
        shared = new Shared(context);
        dataTextView = findViewById(R.id.dataTextViewId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent appLinkIntent = getIntent();
        if (appLinkIntent != null) {
            uriData = appLinkIntent.getData();
            if (uriData != null) {

                String scheme = uriData.getScheme();
                String skey = uriData.getHost();
                // The screen key starts at 4 (product details), and a non-empty code switches it
                // to 1 (registration). For example, a link whose query carries code=AB12 takes the
                // registration branch, while one without a code goes to the server lookup.
                int screenkey = Integer.parseInt("4");

                prod_id = uriData.getQueryParameter("prod_id");
                code = uriData.getQueryParameter("code");

                if (code != null && !code.equalsIgnoreCase("")) {
                    screenkey = 1;
                }

                if (screenkey == 1) {//for registration
                    // Only a signed-out user gets the registration redirect, with the code saved
                    // in Shared and also passed as the code extra. A signed-in user just goes to
                    // the splash screen.
                    if (!shared.isLoggedIn()) {
                        shared.setRedirect("registration");
                        shared.setId(code);
                        Intent intent = new Intent(this, ActivitySplashScreen.class);
                        intent.putExtra("code", code);
                        startActivity(intent);
                        finish();
                    } else {
                        startActivity(new Intent(this, ActivitySplashScreen.class));
                        finish();
                    }
                } else if (screenkey == 2) {
                } else if (screenkey == 3) {
                } else if (screenkey == 4) {//for prod_details screen
                    // The server maps the whole link URL to a product. A success value of 1 with a
                    // data.id switches the redirect to product details. Any other success value, a
                    // malformed body or a network error falls back to a plain splash launch.
                    StringRequest notiCardStringRequest = new StringRequest(Request.Method.POST, "https://developer.vendor.example/mobilev2/app_prod_id_by_url.php",
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    VolleyLog.d("Card", "BannerCard: " + response);
                                    try {
                                        final JSONObject jsonObject = new JSONObject(response);
                                        int success_code = jsonObject.getInt("success");
                                        if (success_code == 1) {
                                            JSONObject jsonObjectCategory = jsonObject.getJSONObject("data");

                                            // Replaces any prod_id read from the query string with
                                            // the id the server returned.
                                            prod_id = jsonObjectCategory.getString("id");
                                            shared.setRedirect("product_details");
                                            shared.setId(prod_id);

                                            Intent i = new Intent(DeepLinkingActivity.this, ActivitySplashScreen.class);
                                            i.putExtra("prod_id", prod_id);
                                            startActivity(i);
                                            finish();

                                        } else {
                                            Intent i = new Intent(DeepLinkingActivity.this, ActivitySplashScreen.class);
                                            startActivity(i);
                                            finish();
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        startActivity(new Intent(DeepLinkingActivity.this, ActivitySplashScreen.class));
                                        finish();
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
                            startActivity(new Intent(DeepLinkingActivity.this, ActivitySplashScreen.class));
                            finish();
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<>();
                            params.put("url", uriData.toString());
                            return params;
                        }
                    };
                    // Sets a 100 000 ms timeout, with Volley's default retry count and backoff
                    // multiplier.
                    notiCardStringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    AppController.getInstance().addToRequestQueue(notiCardStringRequest);
                }
            }
        }
    }




    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, getIntent in onResume would keep returning the intent that first created
        // the activity.
        setIntent(intent);
    }
}
