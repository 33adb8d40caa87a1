/*
 * Loads the user's wishlist from the server into a two-column grid, lets a product be opened, and
 * lets it be removed. onCreateView starts AppWishList, which posts flag 1 and fills mWishList from
 * the "data" array. It then builds a WishListAdapter over that list, with this fragment as click
 * listener. itemClicked either opens the product detail or calls RemoveWishList, which posts flag
 * 3. On success, the product is found again by id through indexOfProduct and removed from the
 * adapter. The no-records label is shown when the server returns success 0 or the last item is
 * removed.
 */
package com.rentevel.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.rentevel.Activity.DashboardActivity;
import com.rentevel.Activity.ProductDetailActivity;
import com.rentevel.Adapter.WishListAdapter;
import com.rentevel.Pojo.ProductListModelClass;
import com.rentevel.R;
import com.rentevel.Utils.AppController;
import com.rentevel.Utils.ItemClickListener;
import com.rentevel.Utils.MessageBox;
import com.rentevel.Utils.Shared;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ItemClickListener so adapter taps reach itemClicked.
 */
public class WishLitstFragment extends Fragment implements ItemClickListener {
    RecyclerView listWish;

    /**
     * The adapter is built over this list, and itemClicked indexes into it by tap position.
     */
    private ArrayList<ProductListModelClass> mWishList;
    private WishListAdapter adapter;

    private Context mContext;
    private Shared shared;

    TextView no_record_found;
    
    /**
     * 1000 * 100 = 100000 ms, so each attempt may take 100 seconds; both requests use this policy.
     */
    int socketTimeout = 1000 * 100;
    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            
            
    /**
     * The framework needs a public no-argument constructor to re-create the fragment.
     */
    public WishLitstFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_wish_litst, container, false);
        mContext = getActivity();
        shared = new Shared(mContext);
        // A new list on each view creation, so a reload never appends to items from an earlier
        // view.
        mWishList = new ArrayList<>();
        ButterKnife.bind(root);

        listWish = root.findViewById(R.id.listWish);
        no_record_found = root.findViewById(R.id.no_record_found);

        AppWishList();
        
        return root;
    }

    void AppWishList() {

        // The loading animation is hidden once any reply arrives and on network error.
        DashboardActivity.animationView.setVisibility(View.VISIBLE);

        StringRequest str = new StringRequest(Request.Method.POST, "https://api.storefront.example/mobilev2/app_wishlist.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        DashboardActivity.animationView.setVisibility(View.GONE);

                        try {
                            JSONObject jObj = new JSONObject(response);
                            // 1 means the list came back, and 0 means there is nothing to show;
                            // other values change nothing.
                            int success = jObj.getInt("success");

                            if (success == 1) {
                                DashboardActivity.animationView.setVisibility(View.GONE);

                                no_record_found.setVisibility(View.GONE);
                                JSONArray jsonArray = jObj.getJSONArray("data");
                                // An empty array still leads to an empty adapter below, with the
                                // no-records label hidden.
                                if (jsonArray.length() > 0) {

                                    // Each entry needs name, id, price, sprice and image. A
                                    // missing key throws JSONException and stops parsing; earlier
                                    // entries stay in mWishList, but no adapter is set.
                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        JSONObject jobj = jsonArray.getJSONObject(i);

                                        ProductListModelClass plmc = new ProductListModelClass();
                                        plmc.setName(jobj.getString("name"));
                                        plmc.setId(jobj.getString("id"));
                                        plmc.setPrice(jobj.getString("price"));
                                        plmc.setSprice(jobj.getString("sprice"));
                                        plmc.setImage(jobj.getString("image"));
                                        mWishList.add(plmc);

                                    }
                                }

                                // A new adapter and a two-column grid are set on every successful
                                // load.
                                adapter = new WishListAdapter(mContext, mWishList);

                                GridLayoutManager gridLM =
                                        new GridLayoutManager(mContext, 2);

                                listWish.setLayoutManager(gridLM);
                                listWish.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                // Set after the adapter is attached; from then on, taps call
                                // itemClicked.
                                adapter.setClickListener(WishLitstFragment.this);

                            } else if (success == 0) {

                                DashboardActivity.animationView.setVisibility(View.GONE);
                                // Success 0 shows the no-records label in place of the grid.
                                no_record_found.setVisibility(View.VISIBLE);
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

                        DashboardActivity.animationView.setVisibility(View.GONE);
                    }
                }) {

            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();


                // Flag "1" asks for the list; user_id is added only when the user is logged in.
                params.put("flag", "1");

                if (shared.isLoggedIn()) {
                    params.put("user_id", shared.getUserID());
                }

                return params;
            }
        };
        str.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(str);
    }

    /**
     * A tap on the remove label starts removal; a tap on any other view opens the detail screen
     * for that product id.
     */
    @Override
    public void itemClicked(View view, int position) {

        ProductListModelClass plmc = mWishList.get(position);
        if (view.getId() == R.id.small_label_remove_wishlist) {
            RemoveWishList(plmc.getId(), position);
        } else {

            Intent prod_detail = new Intent(mContext, ProductDetailActivity.class);

            prod_detail.putExtra("prod_id", plmc.getId());
            startActivity(prod_detail);

        }

    }

    /**
     * Flag "3" with prod_id removes one item; pos is the adapter position at tap time, and the item
     * is looked up again by prod_id when the server returns success 1.
     */
    void RemoveWishList(final String prod_id, final int pos) {

        final ProgressDialog pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Loading wait...");

        StringRequest str = new StringRequest(Request.Method.POST, "https://api.storefront.example/mobilev2/app_wishlist.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {

                        VolleyLog.d("Card", "BannerCard: " + response);

                        // Dismissed as soon as any reply arrives, before parsing.
                        pDialog.dismiss();

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int success = jsonObject.getInt("success");

                            // "data" must be a JSON object. Otherwise JSONException skips straight
                            // to the catch, and no message is shown and nothing is removed.
                            JSONObject jdata = jsonObject.getJSONObject("data");

                            if (success == 1) {

                                MessageBox.getmessage(mContext, "Wishlist", "" + jdata.getString("msg"));

                                // For example, the list is [A, B, C] and remove is tapped on B at
                                // pos 1. If A goes first, B moves to index 0; indexOfProduct
                                // returns 0, while the stale pos would have hit C.
                                int idx = indexOfProduct(prod_id);
                                // -1 means the product is no longer in the list, so nothing is
                                // removed.
                                if (idx >= 0)
                                    adapter.removeAt(idx);

                                // Once the last item is gone, the no-records label is shown.
                                if (adapter.getItemCount() == 0)
                                    no_record_found.setVisibility(View.VISIBLE);


                            } else if (success == 0) {

                                // A success 0 message is shown only to logged-in users.
                                if (shared.isLoggedIn())
                                    MessageBox.getmessage(mContext, "Wishlist", "" + jdata.getString("msg"));

                            }

                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
                    }
                }) {

            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();

                // Flag "3" selects removal; user_id is added only for a logged-in user.
                params.put("flag", "3");

                if (shared.isLoggedIn()) {
                    params.put("user_id", shared.getUserID());
                }
                params.put("prod_id", prod_id);

                return params;
            }
        };
        str.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(str);
    }

    /**
     * Scans from the start and returns the first entry whose id equals prod_id, or -1 if none
     * does; prod_id must not be null, because equals is called on it.
     */
    private int indexOfProduct(String prod_id) {
        for (int i = 0; i < mWishList.size(); i++) {
            if (prod_id.equals(mWishList.get(i).getId()))
                return i;
        }
        return -1;
    }

}
