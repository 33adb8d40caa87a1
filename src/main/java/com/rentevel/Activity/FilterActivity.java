/*
 * Builds a two-pane filter screen from a POST to the filter endpoint, which returns main filters
 * that each hold nested sub-filter options. The response is parsed into mainFilterList, merged
 * with any per-filter selection stored in Shared under "FilterData_<id>", and shown in the left
 * list. SubFilterProduct fills the right list for one main filter from that stored selection when
 * present, and otherwise falls back to getSubCat, which re-reads the raw response cached under
 * "mainFilter". Apply collects every ticked option into the static aarFinalFilterData and opens
 * ProductListActivity, while Clear and back reset the selection state.
 */
package com.rentevel.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.rentevel.Adapter.MainFilterAdapter;
import com.rentevel.Adapter.SubFilterAdapter;
import com.rentevel.Pojo.MainFilterModelClass;
import com.rentevel.Pojo.SubFilterModelClass;
import com.rentevel.R;
import com.rentevel.Utils.AppController;
import com.rentevel.Utils.Shared;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterActivity extends AppCompatActivity {
    private RecyclerView mainFilterListView, filter_value_listview;
    private TextView lblClearFilter, lblApplyFilter, lblShowEmptyTextFilter;
    private ImageView imgCloseFilter;
    private MainFilterAdapter mainFilterAdapter;
    /**
     * Public and static, so it outlives this activity instance; onCreate replaces it with an empty
     * list each time before AppMainFilter appends to it.
     */
    public static ArrayList<MainFilterModelClass> mainFilterList;
    /**
     * Result of Apply, with one {main_id, filter_id} object per ticked option; static so it is
     * still readable after ProductListActivity starts, and replaced by a new array on each Apply.
     */
    public static JSONArray aarFinalFilterData = new JSONArray();
    private Context context;
    private Shared shared;
    private String cat_id = "";
    private SubFilterAdapter subFilterAdapter;
    private ArrayList<SubFilterModelClass> subFilterList;
    ArrayList<String> aar = new ArrayList<String>();

    /**
     * Timeout of 100000 ms (100 s) with one retry; DefaultRetryPolicy's default multiplier of 1
     * lets the retry wait up to 200 s.
     */
    int socketTimeout = 100000;
    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        this.context = this;
        shared = new Shared(context);
        // Fresh lists on each creation, since AppMainFilter only appends and would otherwise keep
        // entries from an earlier visit.
        mainFilterList = new ArrayList<>();
        subFilterList = new ArrayList<>();

        // A missing extra is normalised to an empty string.
        cat_id = getIntent().getStringExtra("cat_id");
        if (cat_id == null) {
            cat_id = "";
        }
        reference();
    }

    void reference() {
        imgCloseFilter = findViewById(R.id.imgCloseFilter);
        lblClearFilter = findViewById(R.id.lblClearFilter);
        lblApplyFilter = findViewById(R.id.lblApplyFilter);
        lblShowEmptyTextFilter = findViewById(R.id.lblShowEmptyTextFilter);
        mainFilterListView = findViewById(R.id.mainFilterListView);
        filter_value_listview = findViewById(R.id.filter_value_listview);

        imgCloseFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        lblClearFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing to clear until the filter response has loaded and the adapter exists.
                if (mainFilterAdapter != null) {
                    for (int i = 0; i < mainFilterList.size(); i++) {
                        // Empties the stored selection for each main filter so SubFilterProduct
                        // treats it as unsaved, and unticks each option in memory so Apply finds
                        // nothing selected.
                        shared.putString("FilterData_" + mainFilterList.get(i).getMainFilterID(), "");
                        for (int j = 0; j < mainFilterList.get(i).getModelClassArrayList().size(); j++) {
                            mainFilterList.get(i).getModelClassArrayList().get(j).setSelected(false);
                        }
                    }
                    // Redraws the right list for the main filter id held in Shared; its stored
                    // selection is now empty, so SubFilterProduct falls through to getSubCat and
                    // shows every option unticked.
                    SubFilterProduct(shared.getMainFilterID(), false);
                }
            }
        });

        // The request is asynchronous; Volley delivers the response on the main thread, where the
        // lists are filled in.
        AppMainFilter();
        lblApplyFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean atLeastOneSelected = false;
                ArrayList<String> aar = new ArrayList<String>();
                // Rebuilt from scratch on each tap so selections from an earlier Apply do not pile
                // up.
                aarFinalFilterData = new JSONArray();
                for (int i = 0; i < mainFilterList.size(); i++) {
                    for (int j = 0; j < mainFilterList.get(i).getModelClassArrayList().size(); j++) {
                        // Example: main filter "3" with option "7" ticked and "9" unticked adds
                        // only {"main_id":"3","filter_id":"7"}.
                        if (mainFilterList.get(i).getModelClassArrayList().get(j).isSelected()) {
                            atLeastOneSelected = true;
                            JSONObject jsonData = new JSONObject();
                            try {
                                jsonData.put("main_id", mainFilterList.get(i).getMainFilterID());
                                jsonData.put("filter_id", mainFilterList.get(i).getModelClassArrayList().get(j).getFilterID());
                                aarFinalFilterData.put(jsonData);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Both branches open ProductListActivity with CLEAR_TOP, which finishes any
                // activities above an existing instance; only the empty case also turns the filter
                // flag off.
                if (atLeastOneSelected) {
                    Intent intent = new Intent(FilterActivity.this, ProductListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    aarFinalFilterData = new JSONArray();
                    shared.setISFilter(false);
                    Intent intent = new Intent(FilterActivity.this, ProductListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Posts the category id from Shared, caches the returned filter array under "mainFilter" for
     * getSubCat, and builds mainFilterList with each option's stored tick restored.
     */
    void AppMainFilter() {
        ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage("Loading wait...");

        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/mobilev2/app_prod_filters.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                VolleyLog.d("Card", "BannerCard: " + response);
                pDialog.dismiss();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any success value other than 1 shows the empty-text label instead of a list.
                    if (jsonObject.getInt("success") == 1) {
                        lblShowEmptyTextFilter.setVisibility(View.GONE);
                        JSONArray jaar = jsonObject.getJSONArray("data");
                        // Keeping the raw array lets getSubCat rebuild a main filter's options
                        // without another request.
                        shared.putString("mainFilter", jaar.toString());
                        for (int i = 0; i < jaar.length(); i++) {
                            JSONObject jsonObject1 = jaar.getJSONObject(i);
                            MainFilterModelClass mainFilterModelClass = new MainFilterModelClass();
                            mainFilterModelClass.setMainFilterID(jsonObject1.getString("id"));
                            mainFilterModelClass.setMainFilterName(jsonObject1.getString("name"));
                            Boolean isSavedData = false;
                            // A missing or empty stored value is parsed as "[{}]", a single empty
                            // object, so parsing never fails on ""; isSavedData below keeps that
                            // placeholder from being searched.
                            JSONArray jaarOnlySelect = new JSONArray(shared.getString("FilterData_" + mainFilterModelClass.getMainFilterID(), "").equalsIgnoreCase("") ? "[{}]" : shared.getString("FilterData_" + mainFilterModelClass.getMainFilterID(), "[{}]"));
                            if (!shared.getString("FilterData_" + mainFilterModelClass.getMainFilterID(), "").equalsIgnoreCase("")) {
                                isSavedData = true;
                                Log.d("TAG", "Test Data  shared: " + shared.getString("FilterData_" + mainFilterModelClass.getMainFilterID(), ""));
                            }
                            // Each entry must carry sub_filters.data; a missing key throws
                            // JSONException, stopping the parse with mainFilterList partly filled
                            // and no adapter set.
                            JSONArray jsonArray = jsonObject1.getJSONObject("sub_filters").getJSONArray("data");
                            ArrayList<SubFilterModelClass> subFilterModelClassArrayList = new ArrayList<>();
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject jsonObjData = jsonArray.getJSONObject(j);
                                SubFilterModelClass subFilterModelClass = new SubFilterModelClass();
                                subFilterModelClass.setMainFilterID(jsonObject1.getString("id"));
                                subFilterModelClass.setFilterID(jsonObjData.getString("id"));
                                subFilterModelClass.setFilterName(jsonObjData.getString("name"));
                                subFilterModelClass.setSelected(false);

                                // Restore the selection saved earlier for this main filter
                                if (isSavedData) {
                                    // Stored entries are matched on filterID ignoring case; the
                                    // first match that is selected ticks the option and ends the
                                    // scan, while an unselected match lets the scan continue.
                                    for (int k = 0; k < jaarOnlySelect.length(); k++) {
                                        JSONObject jsonFilterObjectOnlySelect = jaarOnlySelect.getJSONObject(k);
                                        if (subFilterModelClass.getFilterID().equalsIgnoreCase(jsonFilterObjectOnlySelect.getString("filterID"))) {
                                            if (jsonFilterObjectOnlySelect.getBoolean("isSelected") == true) {
                                                subFilterModelClass.setSelected(true);
                                                Log.d("TAG", "onResponse Only Selected: " + jsonFilterObjectOnlySelect.getString("filterID"));
                                                break;
                                            }
                                        }
                                    }
                                }
                                subFilterModelClassArrayList.add(subFilterModelClass);
                            }
                            mainFilterModelClass.setModelClassArrayList(subFilterModelClassArrayList);
                            // Always false, since the throwaway object holds isSelected=false, so
                            // every main filter starts unselected.
                            JSONObject jsonData = new JSONObject();
                            jsonData.put("isSelected", false);
                            mainFilterModelClass.setSelected(jsonData.optBoolean("isSelected"));

                            mainFilterList.add(mainFilterModelClass);
                        }
                        // Built once per load, after all entries are parsed; the layout manager is
                        // set before the adapter.
                        mainFilterAdapter = new MainFilterAdapter(context, mainFilterList, FilterActivity.this);
                        LinearLayoutManager mainRecyclerViewLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                        mainFilterListView.setLayoutManager(mainRecyclerViewLayoutManager);
                        mainFilterListView.setAdapter(mainFilterAdapter);
                        mainFilterAdapter.notifyDataSetChanged();
                    } else {
                        lblShowEmptyTextFilter.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
                // On a network failure the left list stays empty and the empty-text label is
                // shown, with no retries beyond the policy's one.
                lblShowEmptyTextFilter.setVisibility(View.VISIBLE);
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                // The category comes from Shared, not from the cat_id extra read in onCreate.
                params.put("catid", shared.getMainCategoryFilterId());
                Log.d("URL ", params.toString());
                return params;
            }
        };

        request.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(request);
    }


    /**
     * Leaving by back or by the close icon turns the filter flag off in Shared before the normal
     * back handling finishes this activity.
     */
    @Override
    public void onBackPressed() {
        aarFinalFilterData.put("");
        shared.setISFilter(false);
        super.onBackPressed();
    }

    /**
     * Shows the options of one main filter in the right list. A non-empty "FilterData_<id>" array
     * in Shared is rendered as stored, taking name, id and tick from each entry; otherwise
     * getSubCat builds the options unticked from the cached response.
     */
    public void SubFilterProduct(String mainFilter_id, boolean isSeletedFilter) {
        if (!shared.getString("FilterData_" + mainFilter_id, "").equalsIgnoreCase("")) {
            ArrayList<SubFilterModelClass> subFilterModelClassArrayList = new ArrayList<>();
            try {
                // Each stored entry needs filterID, filterName and isSelected; a missing key
                // throws, is logged, and leaves the right list as it was.
                JSONArray jaar = new JSONArray(shared.getString("FilterData_" + mainFilter_id, "[{}]"));
                for (int i = 0; i < jaar.length(); i++) {
                    JSONObject jsonObjectJSONArray = jaar.getJSONObject(i);
                    SubFilterModelClass subFilterModelClass = new SubFilterModelClass();
                    subFilterModelClass.setFilterID(jsonObjectJSONArray.getString("filterID"));
                    subFilterModelClass.setFilterName(jsonObjectJSONArray.getString("filterName"));
                    subFilterModelClass.setSelected(jsonObjectJSONArray.getBoolean("isSelected"));
                    subFilterModelClass.setMainFilterID(mainFilter_id);
                    subFilterModelClassArrayList.add(subFilterModelClass);
                }
                // A new adapter per call; the stored list is shown directly, without merging in
                // the server's current options.
                subFilterAdapter = new SubFilterAdapter(context, subFilterModelClassArrayList, this, mainFilter_id);
                LinearLayoutManager mainRecyclerViewLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                filter_value_listview.setLayoutManager(mainRecyclerViewLayoutManager);
                filter_value_listview.setAdapter(subFilterAdapter);
                subFilterAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            getSubCat(mainFilter_id);

        }
    }

    /**
     * Finds the main filter with this id in the cached "mainFilter" array and lists its options
     * unticked. With no cache, the "[{}]" default has no "id", so getString throws and no new
     * adapter is set.
     */
    void getSubCat(String mainfilter_id) {
        try {
            JSONArray jaar = new JSONArray(shared.getString("mainFilter", "[{}]"));
            // subFilterList is reused across calls and cleared first so the options of the
            // previous main filter are dropped.
            subFilterList.clear();
            for (int i = 0; i < jaar.length(); i++) {
                JSONObject jsonObject = jaar.getJSONObject(i);
                // Exact, case-sensitive id match, unlike the equalsIgnoreCase used in
                // AppMainFilter when restoring ticks.
                if (jsonObject.getString("id").contentEquals(mainfilter_id)) {
                    JSONObject jsonObjectJSONArray = jsonObject.getJSONObject("sub_filters");
                    // A sub_filters block whose success is not 1 sets no new adapter.
                    if (jsonObjectJSONArray.getInt("success") == 1) {
                        JSONArray jsonArray = jsonObjectJSONArray.getJSONArray("data");
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject jsonFilterObject = jsonArray.getJSONObject(j);
                            SubFilterModelClass subFilterModelClass = new SubFilterModelClass();
                            subFilterModelClass.setFilterName(jsonFilterObject.getString("name"));
                            subFilterModelClass.setFilterID(jsonFilterObject.getString("id"));
                            // Always false: the temporary object holds isSelected=false.
                            JSONObject jsonData = new JSONObject();
                            jsonData.put("isSelected", false);
                            subFilterModelClass.setSelected(jsonData.optBoolean("isSelected"));

                            subFilterList.add(subFilterModelClass);
                        }
                        subFilterAdapter = new SubFilterAdapter(context, subFilterList, this, mainfilter_id);
                        LinearLayoutManager mainRecyclerViewLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                        filter_value_listview.setLayoutManager(mainRecyclerViewLayoutManager);
                        filter_value_listview.setAdapter(subFilterAdapter);
                        subFilterAdapter.notifyDataSetChanged();
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
