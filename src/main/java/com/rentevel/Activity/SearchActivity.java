/*
 * Search screen with two lists. One is a four-column grid of distinct recent terms read from the
 * local SQLite table tblsearch. The other is a single-column list of up to 15 matching products,
 * refreshed by posting the toolbar text to the product-list endpoint on each edit. Submitting a
 * term, by the search icon or the keyboard's search action, stores it in tblsearch and opens
 * ProductListActivity with the term as the "srch" extra. onResume opens the database handle that
 * the listeners share. The network callback fills mProductList and the click handler reads it, and
 * a per-request sequence number lets only the latest edit's answer update the list.
 */
package com.rentevel.Activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.rentevel.Adapter.SearchListAdapter;
import com.rentevel.Adapter.SearchListingAdapter;
import com.rentevel.Pojo.ProductListModelClass;
import com.rentevel.R;
import com.rentevel.Utils.AppController;
import com.rentevel.Utils.DBHelper;
import com.rentevel.Utils.ItemClickListener;
import com.rentevel.Utils.Shared;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends AppCompatActivity implements ItemClickListener {
    int socketTimeout = 100000;
    /**
     * Volley retry policy shared by every product request: a 100000 ms initial timeout, with
     * Volley's default retry count and backoff multiplier.
     */
    RetryPolicy policy = new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    private GridLayoutManager layoutManager;
    private SearchListAdapter adapter;
    private SearchListingAdapter adapterSearch;
    /**
     * Location mode set in onCreate: 0 sends no location parameter, 1 sends the stored city and 2
     * sends the stored pincode.
     */
    int pincode_city = 0;
    private Context mContext;
    /**
     * The same list instance is handed to SearchListingAdapter, so itemClicked's position indexes
     * this list directly.
     */
    private ArrayList<ProductListModelClass> mProductList;
    @BindView(R.id.imgback)
    ImageView imgback;
    @BindView(R.id.clear_all)
    AppCompatButton clear_all;
    @BindView(R.id.txtSearchFromToolbar)
    EditText txtSearchFromToolbar;
    @BindView(R.id.list_serch)
    RecyclerView list_serch;

    @BindView(R.id.imgSerachMain)
    ImageView imgSerachMain;
    @BindView(R.id.list_searched_prodcuts)
    RecyclerView list_searched_prodcuts;
    @BindView(R.id.lnr_recent_search)
    LinearLayout lnr_recent_search;
    private Shared shared;
    private ArrayList<String> alistSearchList;
    /**
     * Recent terms in query order. The recent-search adapter and itemClicked both index into this
     * list.
     */
    private ArrayList<String> mlist;
    private DBHelper dbHelper;
    /**
     * Opened in onResume. The listeners below use it without a null check, so they rely on
     * onResume having run before any tap.
     */
    private SQLiteDatabase db;
    private int start = 0;
    private String order_name = "";
    private String order_by = "";
    /**
     * Incremented for each request. A response is applied only if the number it captured still
     * equals this value.
     */
    private int searchSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mContext = this;
        shared = new Shared(mContext);
        mProductList = new ArrayList<>();
        // Must come before the listener setup below, because it fills imgback,
        // txtSearchFromToolbar and the other bound views.
        ButterKnife.bind(this);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        imgSerachMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Search from the icon: the term is saved to the history table, then
                // ProductListActivity starts. A failed insert is only logged, and the navigation
                // still happens.
                Intent intent = new Intent(SearchActivity.this, ProductListActivity.class);
                intent.putExtra("srch", txtSearchFromToolbar.getText().toString());
                try {
                    ContentValues contentValues = new ContentValues();
                    // The stored term is trimmed, but the "srch" extra above is not. The keyboard
                    // path below stores it trimmed as well.
                    contentValues.put("search", txtSearchFromToolbar.getText().toString().trim());
                    db.insert("tblsearch", null, contentValues);
                } catch (SQLiteException e) {
                    e.printStackTrace();
                }
                // With CLEAR_TOP, an existing ProductListActivity in the back stack is brought
                // forward and the activities above it are finished, rather than another copy being
                // stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        txtSearchFromToolbar.addTextChangedListener(new MyTextWatcher(txtSearchFromToolbar));
        txtSearchFromToolbar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    Intent intent = new Intent(SearchActivity.this, ProductListActivity.class);
                    intent.putExtra("srch", txtSearchFromToolbar.getText().toString());
                    try {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("search", txtSearchFromToolbar.getText().toString().trim());
                        db.insert("tblsearch", null, contentValues);
                    } catch (SQLiteException e) {
                        e.printStackTrace();
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });
        clear_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empties the whole history table and hides the panel. The grid is rebuilt from
                // the table on the next onResume.
                db.execSQL("delete from tblsearch");
                lnr_recent_search.setVisibility(View.GONE);
            }
        });
        // When both flags are "1", city wins. Pincode "1" with city "1" gives pincode_city 1;
        // pincode "1" with city "0" gives 2; neither flag set leaves it at 0.
        if (shared.getPincodeWise().equalsIgnoreCase("1") ||
                shared.getCityWise().equalsIgnoreCase("1")) {
            if (shared.getCityWise().equalsIgnoreCase("1")) {
                pincode_city = 1;
            } else {
                pincode_city = 2;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The lists are rebuilt on every resume, so terms saved before leaving the screen show up
        // on return without repeating the old entries.
        alistSearchList = new ArrayList<>();
        mlist = new ArrayList<>();
        if (dbHelper == null) {
            dbHelper = new DBHelper(getApplicationContext());
        }
        db = dbHelper.getWritableDatabase();
        db = dbHelper.getReadableDatabase();
        // Reloads the recent-search grid from the table each time the screen comes back.
        getSeacrh();
    }

    @Override
    protected void onDestroy() {
        // Closing the helper releases the database opened in onResume.
        if (dbHelper != null) {
            dbHelper.close();
        }
        super.onDestroy();
    }

    void getSeacrh() {
        // distinct collapses repeated saves of the same term, so a term searched three times
        // appears once.
        String selectQuery = "select distinct search from tblsearch";
        Cursor cursor = db.rawQuery(selectQuery, null);
        // With no rows, the recent-search panel is hidden and no adapter is attached.
        if (cursor.getCount() > 0) {
            lnr_recent_search.setVisibility(View.VISIBLE);
            while (cursor.moveToNext()) {
                String serch_name = cursor.getString(cursor.getColumnIndex("search"));
                mlist.add(serch_name);
            }
            adapter = new SearchListAdapter(mContext, mlist);
            // Four recent terms per row.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
            list_serch.setLayoutManager(layoutManager);
            list_serch.setAdapter(adapter);
            adapter.setClickListener(this);
        } else {
            lnr_recent_search.setVisibility(View.GONE);
        }
        cursor.close();
    }

    /**
     * Stores the list as a JSON array string in Shared under key; getArrayList reads it back.
     */
    public void saveArrayList(ArrayList<String> list, String key) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        shared.putString(key, json);
    }

    /**
     * When nothing is stored under key, json is null and Gson returns null, so callers get null
     * rather than an empty list.
     */
    public ArrayList<String> getArrayList(String key) {
        Gson gson = new Gson();
        String json = shared.getString(key, null);
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    @Override
    public void itemClicked(View view, int position) {
        if (view.getId() == R.id.txtsearch) {
            String keyword = mlist.get(position);
            Intent intent = new Intent(this, ProductListActivity.class);
            intent.putExtra("srch", keyword);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, ProductDetailActivity.class);
            intent.putExtra("prod_id", mProductList.get(position).getId());
            startActivity(intent);
        }
    }

    /**
     * Posts the current search text, filters and location, then fills mProductList from the
     * response. The response is applied only if searchSeq has not moved on since the call.
     */
    void AppProductList(final int endinx) {

        final int start2 = start;
        // Captured per request. Typing "a" and then "ab" sends seq 1 and then 2. If the answer for
        // "a" arrives after "ab" was sent, 1 != 2 and that answer is dropped.
        final int seq = ++searchSeq;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.shop.example/mobilev2/app_products_list.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        VolleyLog.d("Card", "BannerCard: " + response);
                        if (seq != searchSeq) {
                            return;
                        }
                        try {
                            JSONObject jObj = new JSONObject(response);
                            // A success value other than 1, or malformed JSON, leaves the previous
                            // results on screen.
                            if (jObj.getInt("success") == 1) {
                                try {
                                    JSONArray dataArray = jObj.getJSONArray("data");
                                    int count = 0;
                                    // Cleared only after a successful response, so results from an
                                    // earlier keystroke stay visible until a newer answer arrives.
                                    // Responses to superseded requests are ignored above.
                                    mProductList.clear();

                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject jsonObject = dataArray.getJSONObject(i);
                                        String category_name = jsonObject.getString("name");
                                        JSONObject productObject = jsonObject.getJSONObject("products");
                                        // Each category carries its own nested products object. A
                                        // category whose success is not 1, or whose data is empty,
                                        // adds nothing.
                                        if (productObject.getInt("success") == 1) {
                                            JSONArray dataProductArray = productObject.getJSONArray("data");
                                            if (dataProductArray.length() > 0) {

                                                // at most 15 matching products are listed
                                                for (int j = 0; j < dataProductArray.length(); j++) {
                                                    // count is shared across all categories, so the cap
                                                    // of 15 applies to the whole result, not to each
                                                    // category. Once it is reached, the remaining
                                                    // products are skipped.
                                                    if (count < 15) {
                                                        JSONObject object = dataProductArray.getJSONObject(j);
                                                        // Matching uses the field's text at response time,
                                                        // lowercased and untrimmed. An empty field matches
                                                        // every name, because contains("") is true. For
                                                        // example, the text "Cam" becomes "cam", which keeps
                                                        // "Camera Lens" but not "Tripod".
                                                        String name_to_filter = object.getString("name").toLowerCase();
                                                        String input_searchText = txtSearchFromToolbar.getText().toString().toLowerCase();
                                                        if (name_to_filter.contains(input_searchText)) {
                                                            ProductListModelClass plmc = new ProductListModelClass();
                                                            plmc.setName(object.getString("name"));
                                                            plmc.setId(object.getString("id"));
                                                            plmc.setPrice(object.getString("price"));
                                                            plmc.setSprice(object.getString("sprice"));
                                                            plmc.setImage(object.getString("image"));
                                                            mProductList.add(plmc);
                                                            count++;
                                                        }
                                                    }
                                                }
                                            }

                                        }
                                    }
                                    // Each response creates a new adapter over the same
                                    // mProductList and registers the activity again as its click
                                    // listener.
                                    layoutManager = new GridLayoutManager(getApplicationContext(), 1);
                                    list_searched_prodcuts.setLayoutManager(layoutManager);
                                    adapterSearch = new SearchListingAdapter(mContext, mProductList);
                                    list_searched_prodcuts.setAdapter(adapterSearch);
                                    adapterSearch.setClickListener(SearchActivity.this);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network errors are only logged, and the list keeps its previous
                        // contents.
                        VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // cat_id is sent only when the field is exactly empty, checked before trimming. A
                // field of only spaces omits cat_id but sends srch as an empty string after
                // trimming.
                if (txtSearchFromToolbar.getText().toString().contentEquals("")) {
                    params.put("cat_id", shared.getCatID());
                }
                // The requested window is fixed at offsets 0 to 15, which matches the client-side
                // cap of 15.
                params.put("ofstr", 0 + "");
                params.put("ofend", 15 + "");
                params.put("srch", txtSearchFromToolbar.getText().toString().trim());
                params.put("ord_name", order_name);
                params.put("ord_by", order_by);
                if (FilterActivity.aarFinalFilterData.toString().contentEquals("[]")) {
                    FilterActivity.aarFinalFilterData.toString().replace("[]", "");

                }
                // Filters come from the static list in FilterActivity, turned into text with
                // toString, so an empty list is sent as "[]".
                params.put("filters", FilterActivity.aarFinalFilterData.toString());
                // The location parameter follows pincode_city. If the stored value for the chosen
                // mode is empty, nothing is sent.
                if (pincode_city == 2) {
                    if (!shared.getGloblePincode().equalsIgnoreCase("")) {
                        params.put("pincode", shared.getGloblePincode());
                    }
                } else {
                    if (pincode_city == 1) {
                        if (!shared.getGlobleCity().equalsIgnoreCase("")) {
                            params.put("citi_name", shared.getGlobleCity());
                        }
                    }
                }
                return params;
            }
        };
        // Every product request uses the shared retry policy and goes through the app-wide request
        // queue.
        stringRequest.setRetryPolicy(policy);
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Watches the search field. Each finished edit, including deleting the last character, sends a
     * new product request.
     */
    private class MyTextWatcher implements TextWatcher {

        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The switch on the view id limits the watcher to txtSearchFromToolbar; attached to
            // any other view, it does nothing.
            switch (view.getId()) {
                case R.id.txtSearchFromToolbar:

                    AppProductList(0);
                    break;
            }

        }
    }

}
