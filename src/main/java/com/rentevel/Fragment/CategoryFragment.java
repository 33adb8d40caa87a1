/*
 * Loads the app's category tree from a backend endpoint and shows it as a vertical list of
 * top-level categories above a two-column grid of sub-categories. onCreateView binds the views,
 * tints the Lottie animation, chooses city or pincode filtering from Shared settings and starts
 * AppCategory. The POST response is cached in Shared under "catFilter" and parsed into mlist.
 * ApiFilterCategory then re-reads that cache to refill subList for one category id and rebinds the
 * grid. The "see all" link acts on the public static redirection_type, which every instance
 * shares.
 */
package com.rentevel.Fragment;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.rentevel.Activity.DashboardActivity;
import com.rentevel.Adapter.CategoryAdapter;
import com.rentevel.Adapter.SubCategoryAdapter;
import com.rentevel.Pojo.AppCategoryChildModelClass;
import com.rentevel.Pojo.AppCategoryModelClass;
import com.rentevel.R;
import com.rentevel.Utils.AppController;
import com.rentevel.Utils.ItemClickListener;
import com.rentevel.Utils.Shared;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryFragment extends Fragment implements ItemClickListener {

    private Context context;
    private RecyclerView listview_category;
    private RecyclerView listview_category_product;
    /**
     * Static so other classes can reach it; onDestroyView nulls it so it does not keep a destroyed
     * view.
     */
    public static LinearLayout lnrSeeAll;
    private ProgressBar progressBar;
    /**
     * Top-level categories in response order, each carrying its direct sub-categories.
     */
    private ArrayList<AppCategoryModelClass> mlist;
    /**
     * The same list object is given to every SubCategoryAdapter; ApiFilterCategory clears and
     * refills it in place.
     */
    ArrayList<AppCategoryChildModelClass> subList = null;
    private CategoryAdapter categoryAdapter;
    private SubCategoryAdapter adapter;
    private Shared shared;
    /**
     * "1" and "2" pick the category or product toast; the default "0" matches neither, so the link
     * does nothing.
     */
    public static String redirection_type="0";
    public static String redirection_id="0";
    /**
     * 0 sends no location filter, 1 sends the city and 2 sends the pincode; it is set below from
     * Shared.
     */
    int pincode_city=0;

    @BindView(R.id.animationView)
    LottieAnimationView animationView;
    @BindView(R.id.spin_kit)
    SpinKitView spinKit;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        shared = new Shared(context);

        View view = inflater.inflate(R.layout.fragment_category, container, false);
        // Bind before the bound views are used
        unbinder = ButterKnife.bind(this, view);

        // The "**" key path matches every layer, so the whole animation is painted in
        // colorPrimary. SRC_ATOP keeps each layer's own transparency.
        animationView.addValueCallback(
                new KeyPath("**"),
                LottieProperty.COLOR_FILTER,
                new SimpleLottieValueCallback<ColorFilter>() {
                    @Override
                    public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
                        return new PorterDuffColorFilter(context.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                    }
                }
        );

        listview_category = view.findViewById(R.id.listview_category);
        listview_category_product = view.findViewById(R.id.listview_category_product);
        lnrSeeAll = view.findViewById(R.id.lnr_see_all);
        listview_category.setNestedScrollingEnabled(false);
        listview_category_product.setNestedScrollingEnabled(false);
        progressBar = view.findViewById(R.id.progressBar);

        mlist = new ArrayList<>();
        subList = new ArrayList<>();
        lnrSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (redirection_type.equalsIgnoreCase("1")){
                    Toast.makeText(context, "Redirectin to Category", Toast.LENGTH_SHORT).show();
                }else if (redirection_type.equalsIgnoreCase("2")){
                    Toast.makeText(context, "Redirectin to Product", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The city setting wins when both flags are "1". Example: pincode "1" and city "0" gives
        // 2, while both "1" gives 1. If neither is "1", the value stays 0.
        if (shared.getPincodeWise().equalsIgnoreCase("1") ||
                shared.getCityWise().equalsIgnoreCase("1")) {
            if (shared.getCityWise().equalsIgnoreCase("1")) {
                pincode_city = 1;
            } else {
                pincode_city = 2;
            }
        }
        AppCategory();
        return view;
    }

    void AppCategory() {
        // A loading animation owned by DashboardActivity is shown here and hidden in both the
        // success and the error callback.
        DashboardActivity.animationView.setVisibility(View.VISIBLE);
        // Volley runs these callbacks on the main thread, so the views can be updated inside them.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/mobilev2/app_categories.php", response -> {
            DashboardActivity.animationView.setVisibility(View.GONE);
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Only a response with success 1 fills and binds the lists; any other value leaves
                // the screen empty.
                if (jsonObject.getInt("success") == 1) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // The raw array is cached before the loop, because ApiFilterCategory, called
                    // inside the loop, reads its data from this cache.
                    shared.putString("catFilter", jsonArray.toString());

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        AppCategoryModelClass appCategoryModelClass = new AppCategoryModelClass();
                        appCategoryModelClass.setName(jsonObject1.getString("name"));
                        appCategoryModelClass.setCat_id(jsonObject1.getString("id"));
                        appCategoryModelClass.setInquiry_button(jsonObject1.getString("inquiry_button"));
                        appCategoryModelClass.setImage(jsonObject1.getString("image"));
                        // Every category must have a "sub" array and every child a "type". A
                        // missing key throws JSONException, which ends parsing and leaves the
                        // category list unbound, since the catch only prints the error.
                        JSONArray array = jsonObject1.getJSONArray("sub");
                        ArrayList<AppCategoryChildModelClass> list = new ArrayList<>();
                        for (int j = 0; j < array.length(); j++) {
                            JSONObject jsonObject2 = array.getJSONObject(j);
                            AppCategoryChildModelClass model = new AppCategoryChildModelClass();
                            model.setName(jsonObject2.getString("name"));
                            model.setCat_id(jsonObject2.getString("id"));
                            // Each child takes its parent's inquiry_button value.
                            model.setInquiry_button(jsonObject1.getString("inquiry_button"));
                            model.setImage(jsonObject2.getString("image"));
                            model.setType(jsonObject2.getString("type"));
                            list.add(model);
                        }
                        appCategoryModelClass.setModelClasses(list);
                        mlist.add(appCategoryModelClass);
                        // Called once per top-level category, after that category is added to
                        // mlist. Each call clears subList and rebuilds it, so the last call
                        // decides what the sub-category grid finally shows.
                        ApiFilterCategory(jsonObject1.getString("id"));
                    }

                    // The list adapter is built once all categories have been added; its clicks go
                    // to itemClicked.
                    categoryAdapter = new CategoryAdapter(context, mlist, CategoryFragment.this);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                    listview_category.setLayoutManager(layoutManager);
                    listview_category.setAdapter(categoryAdapter);
                    listview_category.setNestedScrollingEnabled(false);
                    categoryAdapter.notifyDataSetChanged();
                    categoryAdapter.setClickListener(CategoryFragment.this);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
            DashboardActivity.animationView.setVisibility(View.GONE);
        }) {
            @Nullable
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();

                // Parameters go in the POST body, and only when the chosen stored value is
                // non-empty. With pincode_city 0, the body is empty.
                if (pincode_city == 2) {
                    if (!shared.getGloblePincode().equalsIgnoreCase(""))
                        map.put("pincode", shared.getGloblePincode());
                } else if (pincode_city == 1) {
                    if (!shared.getGlobleCity().equalsIgnoreCase(""))
                        map.put("citi_name", shared.getGlobleCity());
                }


                Log.d("URL ", map.toString());

                return map;
            }
        };
        // Sends the request through the app-wide queue held by AppController.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Rebuilds subList for catid from the cached JSON rather than from mlist. A category's direct
     * children are added, each followed at once by its own children, flattened into one level. The
     * grid adapter is then recreated for each pair of cached category and mlist entry.
     */
    public void ApiFilterCategory(String catid) {

        try {
            // Without a cache, "[{}]" yields one object with no "id", so getString throws
            // JSONException and the grid is left unchanged.
            JSONArray catFilter = new JSONArray(shared.getString("catFilter", "[{}]"));
            subList.clear();
            for (int i = 0; i < catFilter.length(); i++) {
                AppCategoryModelClass appCategoryModelClass = new AppCategoryModelClass();
                JSONObject jsonObject1 = catFilter.getJSONObject(i);
                String categoryID = jsonObject1.getString("id");
                appCategoryModelClass.setCat_id(categoryID);
                appCategoryModelClass.setName(jsonObject1.getString("name"));

                // Items are added only when both the cached entry and this mlist entry have catid.
                // Example: with mlist [A, B] and catid B, scanning cached B adds B's children
                // once, during the pass for model B. When called from AppCategory, mlist already
                // holds catid, because the category is added just before the call.
                for (AppCategoryModelClass model : mlist) {
                    if (categoryID.contentEquals(catid)) {
                        JSONArray jsonArray = jsonObject1.getJSONArray("sub");
                        for (int j = 0; j < jsonArray.length(); j++) {
                            AppCategoryChildModelClass appCategoryChildModelClass = new AppCategoryChildModelClass();
                            JSONObject jsonObject = jsonArray.getJSONObject(j);
                            appCategoryChildModelClass.setName(jsonObject.getString("name"));
                            appCategoryChildModelClass.setCat_id(jsonObject.getString("id"));
                            appCategoryChildModelClass.setImage(jsonObject.getString("image"));
                            // Here "type" is optional, unlike in AppCategory, where every direct
                            // child must have it.
                            if (jsonObject.has("type"))
                                appCategoryChildModelClass.setType(jsonObject.getString("type"));

                            if (model.getCat_id().contentEquals(catid)) {
                                subList.add(appCategoryChildModelClass);
                            }

                            // Each direct child must have its own "sub" array. If it is missing,
                            // the JSONException stops the loops with subList only partly filled.
                            JSONArray jsonArray1 = jsonObject.getJSONArray("sub");
                            for (int k = 0; k < jsonArray1.length(); k++) {
                                AppCategoryChildModelClass model1 = new AppCategoryChildModelClass();
                                JSONObject jsonObject2 = jsonArray1.getJSONObject(k);
                                model1.setName(jsonObject2.getString("name"));
                                model1.setCat_id(jsonObject2.getString("id"));
                                model1.setImage(jsonObject2.getString("image"));

                                if (jsonObject2.has("type"))
                                    model1.setType(jsonObject2.getString("type"));

                                if (model.getCat_id().contentEquals(catid))
                                    subList.add(model1);

                            }
                        }
                        // Both branches rebind a fresh two-column grid scrolled to the top. Only
                        // this branch attaches the click listener.
                        adapter = new SubCategoryAdapter(context, subList, CategoryFragment.this);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
                        listview_category_product.scrollToPosition(0);
                        listview_category_product.setLayoutManager(gridLayoutManager);
                        listview_category_product.setAdapter(adapter);
                        listview_category_product.setNestedScrollingEnabled(false);
                        adapter.notifyDataSetChanged();
                        adapter.setClickListener(CategoryFragment.this);
                    } else {
                        adapter = new SubCategoryAdapter(context, subList, CategoryFragment.this);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
                        listview_category_product.scrollToPosition(0);
                        listview_category_product.setLayoutManager(gridLayoutManager);
                        listview_category_product.setAdapter(adapter);
                        listview_category_product.setNestedScrollingEnabled(false);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Unbinding releases the ButterKnife-bound views of the destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        lnrSeeAll = null;
    }

    /**
     * Clicks from both the category and sub-category adapters arrive here and are ignored.
     */
    @Override
    public void itemClicked(View view, int position) {

    }
}
