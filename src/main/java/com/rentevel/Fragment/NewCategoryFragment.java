/*
 * Fetches the category list from the server and shows it in a two-column grid. Location settings
 * held in Shared decide which filter goes with the request: city, pincode, or none. onCreateView
 * finds the views, works out that filter mode in pincode_city, then calls AppCategory.
 * AppCategory's getParams reads the mode when Volley builds the request body, and the response
 * handler swaps in a new adapter. It also has wishlist removal code: itemClicked sends
 * remove-label taps to RemoveWishList, which posts flag 3 and takes the item out of the adapter on
 * success.
 */
package com.rentevel.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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
import com.rentevel.Adapter.ShopByCategorySubAdapter;
import com.rentevel.Adapter.WishListAdapter;
import com.rentevel.Pojo.ProductListModelClass;
import com.rentevel.Pojo.ShopByCategorySubClass;
import com.rentevel.R;
import com.rentevel.Utils.AppController;
import com.rentevel.Utils.Constant;
import com.rentevel.Utils.ItemClickListener;
import com.rentevel.Utils.MessageBox;
import com.rentevel.Utils.Shared;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ItemClickListener so adapter taps can come back to itemClicked.
 */
public class NewCategoryFragment extends Fragment implements ItemClickListener {


    private ShopByCategorySubAdapter shopByCategoryAdapter;
    /**
     * Replaced as a whole by the Gson result each time the server reports success 1.
     */
    private ArrayList<ShopByCategorySubClass> shopByCategoryClassArrayList = new ArrayList<>();
    RecyclerView shop_by_category;
    private ArrayList<ProductListModelClass> mWishList;
    private WishListAdapter adapter;
    private Context mContext;
    private Shared shared;
    private GridLayoutManager layoutManager;
    /**
     * 1000 * 100 = 100000 ms, so each attempt may take 100 seconds; the same policy is set on
     * every request this fragment sends.
     */
    int socketTimeout = 1000 * 100;
    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    /**
     * 0 sends no location filter, 1 filters by city and 2 by pincode; it is set in onCreateView
     * before AppCategory runs and read later in getParams.
     */
    int pincode_city = 0;


    TextView no_record_found;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_category_new, container, false);

        mContext = getActivity();
        shared = new Shared(mContext);

        mWishList = new ArrayList<>();

        // The fields below are looked up with findViewById instead of through bindings.
        ButterKnife.bind(rootView);
        /*Dynamic Row wise like depended on hight n width*/

        int mNoOfColumns = Constant.calculateNoOfColumns(mContext);

        shop_by_category = (RecyclerView) rootView.findViewById(R.id.listWish);
        no_record_found = (TextView) rootView.findViewById(R.id.no_record_found);
        layoutManager = new GridLayoutManager(mContext, mNoOfColumns);
        layoutManager.setOrientation(RecyclerView.VERTICAL);


        // City wins when both flags are "1". For example, pincode "1" and city "1" give 1, while
        // pincode "1" and city "0" give 2. If neither flag is "1", the value stays 0.
        if (shared.getPincodeWise().equalsIgnoreCase("1") || shared.getCityWise().equalsIgnoreCase("1")) {
            if (shared.getCityWise().equalsIgnoreCase("1")) {
                pincode_city = 1;//City wise used
            } else {
                pincode_city = 2;//pincode wise used
            }
        }
        // A new request is sent every time the view is created.
        AppCategory();
        return rootView;
    }


    private void AppCategory() {

        // The shared loading animation on DashboardActivity stays visible until the success or
        // error callback hides it.
        DashboardActivity.animationView.setVisibility(View.VISIBLE);
        StringRequest str = new StringRequest(Request.Method.POST, "https://api.storefront.example/mobilev2/app_categories.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        DashboardActivity.animationView.setVisibility(View.GONE);
                        VolleyLog.d("Card", "BannerCard: " + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only success 1 is handled; any other value leaves the grid as it
                            // was.
                            if (jsonObject.getInt("success") == 1) {

                                // Cleared first, then replaced outright by the list Gson parses
                                // from the "data" string.
                                shopByCategoryClassArrayList.clear();
                                Gson gson = new Gson();//Parse category list through Gson
                                String data = jsonObject.getString("data");
                                // The anonymous TypeToken subclass keeps the generic
                                // ArrayList<ShopByCategorySubClass> type, so Gson can build the
                                // right element class.
                                Type type = new TypeToken<ArrayList<ShopByCategorySubClass>>() {
                                }.getType();
                                shopByCategoryClassArrayList = gson.fromJson(data, type);
                                try {
                                    // An empty list leaves the RecyclerView's current adapter and
                                    // layout as they are.
                                    if (shopByCategoryClassArrayList.size() > 0) {
                                        shopByCategoryAdapter = new ShopByCategorySubAdapter(mContext, shopByCategoryClassArrayList);
                                        layoutManager = new GridLayoutManager(mContext, 2);
                                        shop_by_category.setLayoutManager(layoutManager);
                                        shop_by_category.setAdapter(shopByCategoryAdapter);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DashboardActivity.animationView.setVisibility(View.GONE);
                        VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
                    }
                }) {
            // Volley calls this when it builds the POST body, so it uses the pincode_city value
            // and stored location at send time.
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                Log.d("URL ", params.toString());

                // An empty stored pincode or city leaves the parameter out, so that request
                // carries no location filter.
                if (pincode_city == 2) {
                    if (!shared.getGloblePincode().equalsIgnoreCase("")) {
                        params.put("pincode", shared.getGloblePincode());
                    }
                } else if (pincode_city == 1) {
                    if (!shared.getGlobleCity().equalsIgnoreCase("")) {
                        params.put("citi_name", shared.getGlobleCity());
                    }
                }

                return params;
            }
        };
        str.setRetryPolicy(policy);
        // Sent through the app-wide queue from AppController; the callbacks above run when it
        // finishes.
        AppController.getInstance().addToRequestQueue(str);
    }

    void AppWishList() {

    }

    /**
     * Looks up the model by position in mWishList first; only a tap on the remove label leads to a
     * server call.
     */
    @Override
    public void itemClicked(View view, int position) {

        ProductListModelClass plmc = mWishList.get(position);
        if (view.getId() == R.id.small_label_remove_wishlist) {
            RemoveWishList(plmc.getId(), position);
        }

    }

    /**
     * Posts flag "3" with prod_id to remove one product from the wishlist; pos is the adapter
     * position at tap time.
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

                                // Removes by the position captured at tap time.
                                adapter.removeAt(pos);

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

}
