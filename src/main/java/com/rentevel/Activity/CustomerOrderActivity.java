package com.rentevel.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.rentevel.Pojo.CustomerOrderNewModelClass;
import com.rentevel.R;
import com.rentevel.Utils.AppController;
import com.rentevel.Utils.Constant;
import com.rentevel.Utils.Shared;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The vendor's customer orders: the orders holding the vendor's products. A tap opens
 * ViewCustomerOrderActivity, which updates mClass and myOrderAdapter after a status change.
 */
public class CustomerOrderActivity extends AppCompatActivity {

    public static ArrayList<CustomerOrderNewModelClass> mClass;
    public static OrderAdapter myOrderAdapter;
    private Context context;
    private Shared shared;
    private RecyclerView listview_customer_order;
    private ProgressBar progressBar;
    private TextView txtNoRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_order);
        context = this;
        shared = new Shared(context);
        mClass = new ArrayList<>();
        listview_customer_order = findViewById(R.id.listview_customer_order);
        progressBar = findViewById(R.id.progressBar);
        txtNoRecord = findViewById(R.id.txtNoRecord);
        myOrderAdapter = new OrderAdapter();
        listview_customer_order.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        listview_customer_order.setAdapter(myOrderAdapter);
        CustomerOrderApi();
    }

    void CustomerOrderApi() {
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://developer.shop-backend.example/mobilev2/app_vendor_orders.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressBar.setVisibility(View.GONE);
                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getInt("success") == 1) {
                                JSONArray jsonArray = object.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    mClass.add(new Gson().fromJson(jsonArray.get(i).toString(), CustomerOrderNewModelClass.class));
                                }
                                myOrderAdapter.notifyDataSetChanged();
                            }
                            if (mClass.isEmpty()) {
                                txtNoRecord.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
                        progressBar.setVisibility(View.GONE);
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", shared.getUserID());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    void openOrder(int position) {
        CustomerOrderNewModelClass m = mClass.get(position);
        Intent i = new Intent(context, ViewCustomerOrderActivity.class);
        Bundle bundle = new Bundle();
        i.putExtra("position", position);
        i.putExtra("total_price", m.getTotalPrice());
        i.putExtra("status_id", m.getStatusId());
        i.putExtra("status_name", m.getStatusName());
        i.putExtra("vem_order_status_id", m.getVemOrderStatusId());
        i.putExtra("vem_order_status_name", m.getVemOrderStatusName());
        i.putExtra("orderNo", m.getId());
        i.putExtra("date", Constant.getdd_MM_yyyy(m.getDate()));
        i.putExtra("name", m.getName());
        i.putExtra("address", m.getAdd());
        i.putExtra("city", m.getCity());
        i.putExtra("state", m.getState());
        i.putExtra("pincode", m.getPincode());
        i.putExtra("gst", m.getBillGst());
        i.putExtra("note", m.getNote());
        i.putExtra("email", m.getEmail());
        i.putExtra("mobile", m.getMobile());
        i.putExtra("pay_method", m.getPayMethod());
        i.putExtra("is_multi_vendor", m.getIsMultiVendor());
        bundle.putSerializable("prod", m.getProducts());
        i.putExtras(bundle);
        startActivity(i);
    }

    class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            TextView txtorderNo, txtOrderDate, txtName, txtTotalPrice, lblOrderStatus;

            Holder(View v) {
                super(v);
                txtorderNo = v.findViewById(R.id.txtorderNo);
                txtOrderDate = v.findViewById(R.id.txtOrderDate);
                txtName = v.findViewById(R.id.txtName);
                txtTotalPrice = v.findViewById(R.id.txtTotalPrice);
                lblOrderStatus = v.findViewById(R.id.lblOrderStatus);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_customer_order, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            CustomerOrderNewModelClass m = mClass.get(position);
            holder.txtorderNo.setText("#" + m.getId());
            holder.txtOrderDate.setText(Constant.getdd_MM_yyyy(m.getDate()));
            holder.txtName.setText(m.getName());
            holder.txtTotalPrice.setText("\u20b9 " + m.getTotalPrice());
            holder.lblOrderStatus.setText(m.getVemOrderStatusName());
            holder.itemView.setOnClickListener(v -> openOrder(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return mClass.size();
        }
    }
}
