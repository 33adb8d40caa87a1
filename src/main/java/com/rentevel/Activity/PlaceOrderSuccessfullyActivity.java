package com.rentevel.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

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

/**
 * Confirmation screen shown after a cart order is placed; it refreshes the stored wallet balance.
 */
public class PlaceOrderSuccessfullyActivity extends AppCompatActivity {
    int socketTimeout = 1000 * 100;
    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    private Button btnOrderSummary;
    private Shared shared;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order_successfully);
        context = PlaceOrderSuccessfullyActivity.this;
        shared = new Shared(context);
        btnOrderSummary = findViewById(R.id.btnOrderSummary);
        btnOrderSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delivery flag chooses the orders screen, as in the user menu.
                Intent intent;
                if (shared.getDeliveryOnOff().equalsIgnoreCase("1")) {
                    intent = new Intent(context, DeliveryMyOrderActivity.class);
                } else {
                    intent = new Intent(context, MyOrderActivity.class);
                }
                intent.putExtra("isFlagBackMaintain", true);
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
                            jsonObject.getInt("success");
                            shared.setBalance(jsonObject.getString("wallet_balance"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyLog.d("dff", "FeesDetailsError : " + volleyError.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", shared.getUserID());
                return params;
            }
        };
        wallet_balance.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(wallet_balance);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(PlaceOrderSuccessfullyActivity.this, DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
