/*
 * Shows the signed-in user's quick orders in a vertical list and also loads that user's product
 * reviews into a shared static list. onCreate binds the views and sets up state, then reference()
 * wires the screen and fires two independent Volley POST requests, each sending only the user id.
 * The order response fills mClass and builds the adapter. Both the header logo and the back button
 * read the same place-order-success flag in Shared to decide whether to reset navigation to the
 * dashboard.
 */
package com.rentevel.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.rentevel.Adapter.MyQuickOrderAdapter;
import com.rentevel.Pojo.MyQuickOrderModelClass;
import com.rentevel.Pojo.ProductReviewModelClass;
import com.rentevel.R;
import com.rentevel.Utils.AppController;
import com.rentevel.Utils.ItemClickListener;
import com.rentevel.Utils.Shared;
import com.github.ybq.android.spinkit.SpinKitView;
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
 * Implements ItemClickListener so that the list adapter can report row taps back through
 * itemClicked.
 */
public class MyQuickOrderActivity extends AppCompatActivity implements ItemClickListener {
    private RecyclerView listview_myorder;
    /**
     * Static, but replaced with a new empty list on every onCreate; only the order response adds
     * to it, and adapter positions index into it.
     */
    public static ArrayList<MyQuickOrderModelClass> mClass;
    private Context context;
    private MyQuickOrderAdapter myOrderAdapter;
    private ProgressBar progressBar;
    private RelativeLayout no_record_found;
    private ImageView imglogobook;
    /**
     * Static and created once with the class; AppListReview clears it and refills it on each
     * successful response.
     */
    public static ArrayList<ProductReviewModelClass> productReviewModelClassArrayList = new ArrayList<>();
    private Shared shared;
    /**
     * Read from the launching intent (false if absent); onBackPressed uses it to pick between
     * returning to the dashboard and a normal back.
     */
    private boolean isFlagBackMaintain;
    @BindView(R.id.spin_kit)
    SpinKitView spinKit;
    @BindView(R.id.txt_activity_title)
    TextView txtActivityTitle;
    @BindView(R.id.animationView)
    LottieAnimationView animationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_quick_order);
        // Must run before animationView is used below, because ButterKnife fills the @BindView
        // fields here.
        ButterKnife.bind(this);
        context = MyQuickOrderActivity.this;
        // The "**" key path matches every layer, so the whole loading animation is tinted with
        // colorPrimary on each frame.
        animationView.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new SimpleLottieValueCallback<ColorFilter>() {
            @Override
            public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
                return new PorterDuffColorFilter(context.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            }
        });
        shared = new Shared(context);
        mClass = new ArrayList<>();
        isFlagBackMaintain = getIntent().getBooleanExtra("isFlagBackMaintain", false);
        // Runs last because reference() needs shared and mClass set and the bound views ready.
        this.reference();

    }

    /**
     * Looks up the plain views, sets the header logo's click handling and the title, then starts
     * both requests; their responses may arrive in either order.
     */
    void reference() {
        listview_myorder = findViewById(R.id.listview_myorder);
        progressBar = findViewById(R.id.progressBar);
        no_record_found = findViewById(R.id.no_record_found);
        imglogobook = findViewById(R.id.imglogobook);

        imglogobook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When an order was just placed, the flag is cleared first so the reset to the
                // dashboard happens only once; otherwise onBackPressed decides, including the
                // isFlagBackMaintain case.
                if (shared.IS_Place_order_success()) {

                    shared.setIS_Place_order_success(false);

                    Intent intent = new Intent(MyQuickOrderActivity.this, DashboardActivity.class);
                    // NEW_TASK with CLEAR_TASK discards the whole existing task, so the dashboard
                    // becomes the only screen left.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                } else {
                    onBackPressed();
                }
            }
        });


        // For example, a stored title of "Quick" gives "My Quick Order".
        txtActivityTitle.setText("My "+shared.getQUICK_ORDER_TITLE()+" Order");
        MyorderApi();
        AppListReview();
    }

    private void AppListReview() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://backend.example/mobilev2/app_list_review.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VolleyLog.d("Card", "BannerCard: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any success value other than 1 leaves the review list untouched; a missing
                    // key throws and is only logged below.
                    if (jsonObject.getInt("success") == 1) {
                        JSONArray dataArray = jsonObject.getJSONArray("data");
                        productReviewModelClassArrayList.clear();
                        for (int i = 0; i < dataArray.length(); i++) {
                            // Each array element is turned back into a JSON string and mapped on
                            // its own into a ProductReviewModelClass.
                            ProductReviewModelClass prmc = new Gson().fromJson(dataArray.get(i).toString(), ProductReviewModelClass.class);
                            productReviewModelClassArrayList.add(prmc);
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
                // Volley sends this map as the form-encoded POST body, so the server sees
                // user_id=<id>.
                params.put("user_id", shared.getUserID());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Shows the loading animation, posts the user id, and on success fills mClass and attaches the
     * adapter; otherwise it shows the empty-state layout.
     */
    void MyorderApi() {
        animationView.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://backend.example/mobilev2/app_my_quick_orders.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Hidden before parsing, so the animation is gone whatever the parse outcome.
                animationView.setVisibility(View.GONE);
                VolleyLog.d("Card", "BannerCard: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("success") == 1) {

                        Gson gson = new Gson();
                        String data = jsonObject.getString("data");
                        // The anonymous TypeToken subclass keeps the generic element type, which a
                        // plain ArrayList.class would lose, so Gson builds MyQuickOrderModelClass
                        // objects.
                        Type founderSet = new TypeToken<ArrayList<MyQuickOrderModelClass>>() {
                        }.getType();
                        // Appends rather than replaces; with two orders in data and an empty list,
                        // mClass ends with size 2.
                        mClass.addAll((gson.fromJson(data.toString(), founderSet)));

                        // A new adapter and layout manager are attached for each successful
                        // response, and the click listener is set on that adapter afterwards.
                        myOrderAdapter = new MyQuickOrderAdapter(context, mClass);
                        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                        listview_myorder.setLayoutManager(manager);
                        listview_myorder.setAdapter(myOrderAdapter);
                        myOrderAdapter.notifyDataSetChanged();
                        myOrderAdapter.setClickListener(MyQuickOrderActivity.this);

                    } else {
                        animationView.setVisibility(View.GONE);
                        // Shown only when the server answers with a success value other than 1.
                        no_record_found.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    // On malformed JSON neither the list nor the empty-state layout is shown.
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors only hide the animation, leaving the screen blank.
                VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
                animationView.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", shared.getUserID());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);

    }

    @Override
    public void itemClicked(View view, int position) {
        // position comes from the adapter, which was built over this same mClass list.
        MyQuickOrderModelClass qomc = mClass.get(position);
    }

    @Override
    public void onBackPressed() {
        // Three cases in order: a just-placed order clears the flag and restarts at the dashboard,
        // a launch extra returns to the dashboard, otherwise a normal back.
        if (shared.IS_Place_order_success()) {

            shared.setIS_Place_order_success(false);

            Intent intent = new Intent(MyQuickOrderActivity.this, DashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        } else if (isFlagBackMaintain) {
            Intent intent = new Intent(MyQuickOrderActivity.this, DashboardActivity.class);
            // CLEAR_TOP, unlike CLEAR_TASK above, brings an existing dashboard in this task
            // forward and closes only the screens above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        } else {
            super.onBackPressed();
        }

    }

    /**
     * Builds a dialog that cannot be dismissed by tapping outside it or pressing back, so the user
     * must choose one of the two buttons.
     */
    void ShowDeleteAlert(final String id, final int position) {

        AlertDialog.Builder dialog = new AlertDialog.Builder(MyQuickOrderActivity.this);
        dialog.setMessage("Are you sure want to cancel order!");
        dialog.setCancelable(false);
        dialog.setPositiveButton("Cancel Order", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id1) {
                // The order id and list position are captured from the outer call as final values.
                ChangeStatusToCancel(id, position);

            }
        });

        dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Declining only closes the dialog and leaves the order and the list unchanged.
                dialog.dismiss();
            }
        });

        AlertDialog alert11 = dialog.create();
        alert11.show();
    }

    private void ChangeStatusToCancel(String id, final int position) {
    }
}
