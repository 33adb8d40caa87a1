/*
 * Shows the confirmation screen after a quick order is placed, putting the quick-order title read
 * from Shared into its title, message and button text. While the screen opens it also posts the
 * user id to the wallet endpoint and stores the returned balance back into Shared, whatever the
 * user taps. Both ways out, the list button and Back, start a fresh cleared task, so the screens
 * beneath this one are dropped.
 */
package com.rentevel.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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
import com.rentevel.Utils.Shared;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaceQuickOrderSuccessfullyActivity extends AppCompatActivity {
    /**
     * Timeout per attempt in milliseconds: 1000 * 100 = 100000, that is 100 seconds, passed to the
     * retry policy below.
     */
    int socketTimeout = 1000 * 100;
    /**
     * Volley's default retry count and backoff multiplier; this policy object is attached to the
     * wallet request.
     */
    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    private TextView txt_title_success, txt_quick_order_view_message;
    private Button btnOrderSummary;
    private Shared shared;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_quick_order_successfully);
        context = PlaceQuickOrderSuccessfullyActivity.this;
        // Shared supplies the quick-order title used in all three labels, plus the user id and the
        // balance store used by the wallet request.
        shared = new Shared(context);
        txt_title_success = findViewById(R.id.txt_title_success);
        txt_title_success.setText("Your " + shared.getQUICK_ORDER_TITLE() + " Order Place Successfully");
        txt_quick_order_view_message = findViewById(R.id.txt_quick_order_view_message);
        txt_quick_order_view_message.setText("You can view your order by going to user menu and by clicking my " + shared.getQUICK_ORDER_TITLE() + " orders.");
        btnOrderSummary = findViewById(R.id.btnOrderSummary);
        btnOrderSummary.setText("My " + shared.getQUICK_ORDER_TITLE() + " Order List");
        btnOrderSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PlaceQuickOrderSuccessfullyActivity.this,
                        MyQuickOrderActivity.class);
                // The list screen always receives this extra as true when it is opened from here.
                intent.putExtra("isFlagBackMaintain", true);
                // CLEAR_TASK only takes effect together with NEW_TASK; with both, the current task
                // is emptied, so Back from the list does not return to this screen or the ones
                // below it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        //get Wallet Balance
        StringRequest wallet_balance = new StringRequest(Request.Method.POST, "https://shop-backend.example/mobilev2/app_wallet.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The value is discarded, but getInt throws JSONException when
                            // "success" is absent or not numeric, which skips setBalance and
                            // leaves the stored balance unchanged.
                            jsonObject.getInt("success");
                            shared.setBalance(jsonObject.getString("wallet_balance"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network and HTTP failures are only logged; the balance already stored in Shared
                // stays as it was.
                VolleyLog.d("dff", "FeesDetailsError : " + volleyError.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Sent as the form parameter user_id; the request carries no other fields.
                params.put("user_id", shared.getUserID());
                return params;
            }
        };
        wallet_balance.setRetryPolicy(policy);
        // Queued asynchronously, so the screen renders without waiting, and the response can
        // arrive after the user has already left this activity.
        AppController.getInstance().addToRequestQueue(wallet_balance);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(PlaceQuickOrderSuccessfullyActivity.this,
                DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
