/*
 * Builds an account screen inside a fragment: its rows change with the login state and the flags
 * stored in Shared, and taps open other activities, open dialogs or swap in another fragment.
 * onCreateView inflates the layout and calls reference(), which looks up the views, sets their
 * visibility and starts the page list request. It then binds Butter Knife and tints the Lottie
 * animation. The shop-by-location row opens a pincode or city dialog; a changed choice is saved
 * and a clear-cart request is sent, which restarts the dashboard on success. Information pages
 * arrive through Volley requests, are parsed with org.json or Gson, and fill two RecyclerViews and
 * an ExpandableListView whose children are indexed by group.
 */
package com.rentevel.Fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.rentevel.Activity.AllPageActivity;
import com.rentevel.Activity.ChangePasswordActivity;
import com.rentevel.Activity.CustomerOrderActivity;
import com.rentevel.Activity.DashboardActivity;
import com.rentevel.Activity.DeliveryMyOrderActivity;
import com.rentevel.Activity.MyAccountActivity;
import com.rentevel.Activity.MyAccountAddressActivity;
import com.rentevel.Activity.MyOrderActivity;
import com.rentevel.Activity.ReferEarnActivity;
import com.rentevel.Activity.ScanActivity;
import com.rentevel.Activity.UnemployeedJobActivity;
import com.rentevel.Activity.WholeSaleActivity;
import com.rentevel.Adapter.AboutPagesAdapter;
import com.rentevel.Adapter.PageExpandableAdapter;
import com.rentevel.MainActivity;
import com.rentevel.Pojo.CityModel;
import com.rentevel.Pojo.PageCatModelClass;
import com.rentevel.Pojo.PageListModelClass;
import com.rentevel.Pojo.PageListTypeModel;
import com.rentevel.R;
import com.rentevel.Utils.AppController;
import com.rentevel.Utils.Constant;
import com.rentevel.Utils.MessageBox;
import com.rentevel.Utils.Shared;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserAccountFragment extends Fragment implements View.OnClickListener {

    /**
     * Host activity captured in onCreateView; the intents, dialogs and adapters built in this
     * class use it, so these methods assume onCreateView has already run.
     */
    private Context context;
    private ImageView btn_qr_code;
    private CircleImageView imgUserProfileImage;
    private TextView lblUserAccountName, lblUserAccountEmail;
    private LinearLayout llUserGuestAboutUs, llUserGuestPrivacy;
    private LinearLayout llUserGuestShippingpolicy, llUserGuestTerms, llReferEarn, llShopByPincode;
    private LinearLayout llUserLoginMyReturnOrders, llUserChangePassword,
            llUserLoginCustomerOrders, llUserLoginMyLovelist, llUserLoginLogout;
    private LinearLayout llUserWholeSaleCustomer, llUserUnemployedJob, llUserLogin, llUserMyAccount, llUserLoginMyOrders;
    private LinearLayout llUserGuestShare, llUserGuestHelpline, llUserGuestRateus;
    private Shared shared;
    /**
     * shoppingby is the label of the location row, switched between the pincode and city wording
     * by reference() and onViewClicked.
     */
    private TextView lblAddress, txt_help_line,shoppingby;
    private ExpandableListView listview_page_Cat;
    private RecyclerView recview_page_Cat, recview_page_Policy;
    private PageExpandableAdapter adapter;
    private AboutPagesAdapter aboutPageExpandableAdapter;
    /**
     * Group headers for the expandable list, filled by PAGECAT with category ids 2, 3 and 4 in
     * that order.
     */
    private ArrayList<PageCatModelClass> mPageCatlist;
    /**
     * Child pages for categories 2, 3 and 4 respectively; mpageList3 is also refilled by
     * PAGECATLIST.
     */
    private ArrayList<PageListModelClass> mpageList1, mpageList2, mpageList3;
    /**
     * All pages returned by the page list request, then split into the About and Policy subsets
     * below, which back the two RecyclerViews.
     */
    private ArrayList<PageListTypeModel> pageTypeModels = new ArrayList<>();
    private ArrayList<PageListTypeModel> pageListTypeModelsAbout = new ArrayList<>();
    private ArrayList<PageListTypeModel> pageListTypeModelsPrivacy = new ArrayList<>();

    /**
     * One child list per expandable group, read by the child click handler as get(groupPosition),
     * so its order has to line up with mPageCatlist for a tap to open a page under the header that
     * was tapped.
     */
    private ArrayList<ArrayList<PageListModelClass>> AppChildAlllist;
    private ImageView img_edit;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Injected by ButterKnife.bind, so it stays null until that call in onCreateView has run.
     */
    @BindView(R.id.animationView)
    LottieAnimationView animationView;
    @BindView(R.id.spin_kit)
    SpinKitView spinKit;
    /**
     * Location mode chosen in reference(): 1 means shop by city, 2 means shop by pincode, and the
     * default 0 means neither flag is set, in which case the location row is hidden and
     * onViewClicked does nothing for it.
     */
    int pincode_city=0;

    /**
     * Inflates with attachToRoot false because the fragment manager adds the returned view to the
     * container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment


        View view = inflater.inflate(R.layout.fragment_user_account, container, false);
        context = getActivity();
        // Shared is built from the host activity before reference() reads the login state and
        // flags from it.
        shared = new Shared(context);
        mpageList1 = new ArrayList<>();
        mpageList2 = new ArrayList<>();
        mpageList3 = new ArrayList<>();
        AppChildAlllist = new ArrayList<>();

        // reference() runs before ButterKnife.bind. bind then installs its own listeners for the
        // @OnClick ids, replacing the setOnClickListener(this) that reference() set on
        // llShopByPincode and llReferEarn, so those two rows reach onViewClicked rather than
        // onClick.
        reference(view);
        unbinder = ButterKnife.bind(this, view);

        // animationView is injected by bind on the line above, so this call must stay after it.
        // KeyPath "**" matches every layer, and the SRC_ATOP filter keeps each layer's alpha but
        // paints its pixels in colorPrimary.
        animationView.addValueCallback(
                new KeyPath("**"),
                LottieProperty.COLOR_FILTER,
                new SimpleLottieValueCallback<ColorFilter>() {
                    @Override
                    public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
                        // Lottie calls this when it resolves the colour filter property, and a new
                        // filter is built from the colour resource each time.
                        return new PorterDuffColorFilter(context.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                    }
                });

        return view;
    }

    /**
     * Looks up every view by id and makes this fragment their click listener, then sets row
     * visibility from the login state and Shared flags. It finishes by starting the page list
     * request and installing the expandable list listeners. Only the request waits on the network;
     * everything else completes before onCreateView returns.
     */
    void reference(View v) {

        shoppingby=(TextView) v.findViewById(R.id.shoppingby);
        img_edit = (ImageView) v.findViewById(R.id.img_edit);


        listview_page_Cat = (ExpandableListView) v.findViewById(R.id.listview_page_Cat);
        recview_page_Cat = (RecyclerView) v.findViewById(R.id.recview_page_Cat);
        recview_page_Policy = (RecyclerView) v.findViewById(R.id.recview_page_Policy);
        imgUserProfileImage = (CircleImageView) v.findViewById(R.id.imgUserProfileImage);
        lblUserAccountName = (TextView) v.findViewById(R.id.lblUserAccountName);
        lblUserAccountEmail = (TextView) v.findViewById(R.id.lblUserAccountEmail);

        llUserGuestAboutUs = (LinearLayout) v.findViewById(R.id.llUserGuestAboutUs);
        llUserGuestPrivacy = (LinearLayout) v.findViewById(R.id.llUserGuestPrivacy);

        llUserLoginMyLovelist = (LinearLayout) v.findViewById(R.id.llUserLoginMyLovelist);
        llUserLoginCustomerOrders = (LinearLayout) v.findViewById(R.id.llUserLoginCustomerOrders);
        llUserLoginMyOrders = (LinearLayout) v.findViewById(R.id.llUserLoginMyOrders);
        llReferEarn = (LinearLayout) v.findViewById(R.id.llReferEarn);
        llShopByPincode = (LinearLayout) v.findViewById(R.id.llShopByPincode);
        llUserLoginMyReturnOrders = (LinearLayout) v.findViewById(R.id.llUserLoginMyReturnOrders);
        llUserChangePassword = (LinearLayout) v.findViewById(R.id.llUserChangePassword);

        llUserGuestRateus = (LinearLayout) v.findViewById(R.id.llUserGuestRateus);
        txt_help_line = (TextView) v.findViewById(R.id.txt_help_line);
        llUserGuestHelpline = (LinearLayout) v.findViewById(R.id.llUserGuestHelpline);

        btn_qr_code = (ImageView) v.findViewById(R.id.btn_qr_code);

        llUserMyAccount = (LinearLayout) v.findViewById(R.id.llUserMyAccount);

        llUserUnemployedJob = (LinearLayout) v.findViewById(R.id.llUserUnemployedJob);
        llUserWholeSaleCustomer = (LinearLayout) v.findViewById(R.id.llUserWholeSaleCustomer);
        llUserLoginLogout = (LinearLayout) v.findViewById(R.id.llUserLoginLogout);
        llUserLogin = (LinearLayout) v.findViewById(R.id.llUserLogin);
        llUserGuestShare = (LinearLayout) v.findViewById(R.id.llUserGuestShare);

        llUserGuestRateus.setOnClickListener(this);
        llUserGuestHelpline.setOnClickListener(this);
        llUserLoginMyLovelist.setOnClickListener(this);
        llUserLoginLogout.setOnClickListener(this);
        llUserChangePassword.setOnClickListener(this);
        imgUserProfileImage.setOnClickListener(this);
        img_edit.setOnClickListener(this);

        llUserMyAccount.setOnClickListener(this);

        llUserUnemployedJob.setOnClickListener(this);
        llUserWholeSaleCustomer.setOnClickListener(this);

        llUserLoginCustomerOrders.setOnClickListener(this);
        llReferEarn.setOnClickListener(this);
        llShopByPincode.setOnClickListener(this);
        llUserLoginMyOrders.setOnClickListener(this);
        llUserGuestAboutUs.setOnClickListener(this);
        llUserGuestPrivacy.setOnClickListener(this);
        btn_qr_code.setOnClickListener(this);

        llUserLogin.setOnClickListener(this);
        llUserGuestShare.setOnClickListener(this);

        // Logged in: the title shows the first and last name joined by a space, and the subtitle
        // shows the email when the login system flag is "1", otherwise the mobile number.
        if (shared.isLoggedIn()) {
            lblUserAccountName.setText(shared.getFname()+" "+shared.getLname());
            if (shared.getLOGIN_SYS_IS_EMAIL().equalsIgnoreCase("1")){
                lblUserAccountEmail.setText(shared.getKeyEmail());
            }else {
                lblUserAccountEmail.setText(shared.getMobile());
            }
            llUserLoginMyOrders.setVisibility(View.GONE);
            llUserChangePassword.setVisibility(View.VISIBLE);
            llUserLoginLogout.setVisibility(View.VISIBLE);
            llUserLogin.setVisibility(View.GONE);
            // Customer orders becomes visible only for role "2"; for other roles the row keeps
            // whatever visibility the layout gives it.
            if(shared.getRole().equalsIgnoreCase("2")){
                llUserLoginCustomerOrders.setVisibility(View.VISIBLE);
            }
            llReferEarn.setVisibility(View.GONE);
        } else {
            // Guest: the subtitle shows a greeting, the account-only rows and the QR button are
            // hidden, and the login row is shown.
            lblUserAccountEmail.setVisibility(View.VISIBLE);
            lblUserAccountEmail.setText("Welcome Guest");
            llUserLoginCustomerOrders.setVisibility(View.GONE);
            llUserLoginMyOrders.setVisibility(View.GONE);
            llUserChangePassword.setVisibility(View.GONE);
            llUserLoginLogout.setVisibility(View.GONE);
            btn_qr_code.setVisibility(View.GONE);
            llUserLogin.setVisibility(View.VISIBLE);
            llReferEarn.setVisibility(View.GONE);

        }

        // Runs after both login branches, so the wallet flag alone decides whether Refer and Earn
        // is shown; the GONE set above is overwritten whenever the flag is "1".
        if (shared.getWalOnOff().equalsIgnoreCase("1")){
            llReferEarn.setVisibility(View.VISIBLE);
        }else {
            llReferEarn.setVisibility(View.GONE);
        }
        txt_help_line.setText("Help Line \u2022 " + shared.getPhoneNo());

        // When both flags are "1" the city flag wins: city "1" with pincode "1" gives pincode_city
        // 1, while city "0" with pincode "1" gives 2.
        if (shared.getPincodeWise().equalsIgnoreCase("1") || shared.getCityWise().equalsIgnoreCase("1")) {
            if (shared.getCityWise().equalsIgnoreCase("1")) {
            pincode_city=1;
            }else {
                pincode_city=2;
            }
            llShopByPincode.setVisibility(View.VISIBLE);
            if (pincode_city==2) {
                shoppingby.setText("Shop By Pincode");
                // With no pincode saved yet, the dialog opens at once while the view is being
                // built, so a location is asked for before browsing; the city branch below does
                // the same.
                if (shared.getGloblePincode().equalsIgnoreCase("")) {
                    askPincode();
                }
            }else if (pincode_city==1){
                shoppingby.setText("Shop By City");
                if (shared.getGlobleCity().equalsIgnoreCase("")) {
                    askCity();
                }
            }
        } else {
            llShopByPincode.setVisibility(View.GONE);
        }


        // Fetches the About and Policy pages; the two RecyclerViews get their adapters only when
        // the response callback runs.
        pageLists();


        // Resizes the list before the default toggle. Returning false lets ExpandableListView
        // expand or collapse the group afterwards, which is why setListViewHeight measures the
        // state the click is about to produce.
        listview_page_Cat.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {

                setListViewHeight(parent, groupPosition);
                return false;

            }
        });


        listview_page_Cat.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {

                // Group and child positions index AppChildAlllist directly, so it needs one child
                // list for each group shown by the adapter.
                PageListModelClass plmc = AppChildAlllist.get(groupPosition).get(childPosition);

                Intent intent = new Intent(context, AllPageActivity.class);
                intent.putExtra("id", plmc.getId());
                intent.putExtra("title", plmc.getName());
                // CLEAR_TOP finishes any activities above an existing AllPageActivity in the task,
                // so repeated taps do not stack page screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                // Returning false leaves the click unconsumed, so the list still runs its default
                // child-click handling.
                return false;
            }
        });
    }

    /**
     * Sets the host window's soft input mode to always hidden; the dialog methods call it before
     * showing so the keyboard does not open over the screen.
     */
    public void hideSoftKeyboard() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Shows a modal pincode dialog prefilled with the saved pincode. Back and outside taps are
     * disabled, so only its submit or close control can dismiss it.
     */
    private void askPincode() {

        LayoutInflater factory = getActivity().getLayoutInflater();
        View view = factory.inflate(R.layout.layout_pincode, null);
        ImageView close = (ImageView) view.findViewById(R.id.cancel);
        TextInputLayout tIpName = view.findViewById(R.id.input_name);
        EditText edtPinCode = view.findViewById(R.id.edt_name);
        Button btnSubmit = view.findViewById(R.id.btnSubmit_New_User);

        edtPinCode.setText(shared.getGloblePincode());

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        hideSoftKeyboard();
        AlertDialog dialog = builder.create();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check runs on the trimmed text, so input made only of spaces is
                // treated as empty.
                if (edtPinCode.getText().toString().trim().contentEquals("")) {
                    MessageBox.getmessage(context, "Enter Pincode", "Enter Pincode!");
                } else {
                    // The stored pincode is the trimmed text, so surrounding spaces are never
                    // saved.
                    String pincode = edtPinCode.getText().toString().trim();
                    // Worked case: with "12345" saved, entering "12345" writes the same value back
                    // and nothing else happens. Entering "54321" saves it and calls ResetCart so
                    // the cart is cleared for the new location.
                    if (shared.getGloblePincode().equalsIgnoreCase(pincode)) {
                        shared.setgetGloblePincode(pincode);
                    } else {
                        shared.setgetGloblePincode(pincode);
                        ResetCart();
                    }
                    // Dismisses only while the dialog is still showing, so a second tap after it
                    // has closed does nothing.
                    if (dialog.isShowing()) {
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        dialog.dismiss();
                    }
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Posts the token and the user id, or "0" for a guest, to the clear-cart endpoint. On success
     * 1 it restarts the dashboard and finishes the host activity so the whole screen reloads for
     * the new location. Any other success value leaves the screen as it is.
     */
    private void ResetCart() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/mobilev2/app_clear_cart.php",
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            JSONObject jsonarr = new JSONObject(response);
                            // getInt throws JSONException when "success" is missing or not
                            // numeric; the catch below only prints the stack trace.
                            if (jsonarr.getInt("success") == 1) {
                                Intent intent=new Intent(getActivity(),DashboardActivity.class);
                                startActivity(intent);
                                getActivity().finish();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // On a network or server error only a message is shown; the new pincode or
                    // city has already been saved by the caller.
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
                        MessageBox.getmessage(context, "Cart", "Location changed, but the cart could not be cleared.");

                    }
                }) {
            // Volley calls this while building the form-encoded POST body, so the login state is
            // read when the request is sent rather than when it was created.
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("token", shared.getToken());
                if (shared.isLoggedIn()) {
                    params.put("user_id",shared.getUserID());
                }else {
                    params.put("user_id","0");
                }

                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Opens a modal city picker and, alongside it, requests the city list. The dialog is shown
     * before the response arrives, so the spinner starts empty and fills only if the request
     * succeeds.
     */
    private void askCity() {
        LayoutInflater factory = getActivity().getLayoutInflater();
        View view = factory.inflate(R.layout.layout_city, null);
        ImageView close = (ImageView) view.findViewById(R.id.cancel);
        AppCompatSpinner cityspinner = (AppCompatSpinner) view.findViewById(R.id.city_spinner);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/mobilev2/app_cities.php",
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            JSONObject jsonarr = new JSONObject(response);
                            // Any success value other than 1 leaves the spinner without an
                            // adapter.
                            if (jsonarr.getInt("success") == 1) {
                                ArrayList<CityModel> list = new ArrayList<>();
                                // Gson turns the "data" string into CityModel objects using the
                                // TypeToken type; the cast fixes the generic result type that
                                // fromJson would otherwise infer.
                                list.addAll((Collection<? extends CityModel>) new Gson()
                                        .fromJson(jsonarr.getString("data"), new TypeToken<ArrayList<CityModel>>() {
                                        }.getType()));

                                // ArrayAdapter renders each item through its toString(), so the
                                // spinner text comes from CityModel.toString.
                                ArrayAdapter<CityModel> citydataAdapter = new ArrayAdapter<CityModel>(getActivity(), R.layout.support_simple_spinner_dropdown_item, list);
                                citydataAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                                cityspinner.setAdapter(citydataAdapter);

                                // Preselects the saved city by a case-insensitive name match. For
                                // cities A, B and C with "b" saved, the loop stops with i at 1 and
                                // selects B; with no match the spinner keeps its first entry.
                                if (!shared.getGlobleCity().equalsIgnoreCase("")) {
                                    int i=0;
                                    for (CityModel cm : list) {
                                        if (cm.getName().equalsIgnoreCase(shared.getGlobleCity())) {
                                            cityspinner.setSelection(i);
                                            break;
                                        }
                                        i++;
                                    }

                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // On error the spinner stays empty, and the submit handler then reports that
                    // cities are not loaded.
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());

                    }
                }) {
            // The city request sends no parameters.
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);

        Button btnSubmit = view.findViewById(R.id.btnSubmit_New_User);

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext());

        builder.setView(view);
        hideSoftKeyboard();
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        // The dialog's own window also gets the always-hidden soft input mode, since the activity
        // setting does not carry over to a dialog window.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getSelectedItem returns null while the spinner has no adapter or an empty one,
                // which is the case until the city response has been applied.
                CityModel cm = (CityModel) cityspinner.getSelectedItem();
                if (cm == null) {
                    MessageBox.getmessage(context, "Select City", "Cities are not loaded yet!");
                    return;
                }
                // Same rule as the pincode dialog: an unchanged name (case ignored) is written
                // back as it is, while a different one is saved and triggers ResetCart.
                String city = cm.getName();
                if (shared.getGlobleCity().equalsIgnoreCase(city)) {
                    shared.setgetGlobleCity(city);
                } else {
                    shared.setgetGlobleCity(city);
                    ResetCart();
                }
                if (dialog.isShowing()) {
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    dialog.dismiss();
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    dialog.dismiss();
                }
            }
        });
    }


    // Sizes the list to fit all groups plus the children of the groups that will be expanded after this click.
    private void setListViewHeight(ExpandableListView listView, int group) {

        ExpandableListAdapter listViewAdapter = (ExpandableListAdapter) listView
                .getExpandableListAdapter();

        int totalHeight = 0;
        // Each row is measured at the list's current width in exact mode with unbounded height, so
        // wrapped text gets its full height. The rows are fresh views from the adapter, with no
        // recycled view passed in.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                View.MeasureSpec.EXACTLY);
        for (int i = 0; i < listViewAdapter.getGroupCount(); i++) {
            View groupItem = listViewAdapter.getGroupView(i, false, null, listView);
            groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

            totalHeight += groupItem.getMeasuredHeight();

            // Counts children only for groups that will be open after the click. An expanded group
            // other than the clicked one stays open. The clicked group counts only if it is
            // collapsed now and so about to expand, which means clicking an open group drops its
            // children.
            if (((listView.isGroupExpanded(i)) && (i != group))
                    || ((!listView.isGroupExpanded(i)) && (i == group))) {
                for (int j = 0; j < listViewAdapter.getChildrenCount(i); j++) {
                    View listItem = listViewAdapter.getChildView(i, j, false, null,
                            listView);
                    listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

                    totalHeight += listItem.getMeasuredHeight();

                }
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: three groups of 50 px, a clicked collapsed group with two 40 px children, and a
        // 2 px divider give 150 + 80 + 2 × 2 = 234. Dividers between children are not added.
        int height = totalHeight
                + (listView.getDividerHeight() * (listViewAdapter.getGroupCount() - 1));
        // A near-zero result, such as an adapter with no groups where the divider term is zero or
        // negative, falls back to 200 px.
        if (height < 10)
            height = 200;
        params.height = height;
        listView.setLayoutParams(params);
        listView.requestLayout();


    }

    /**
     * Requests the category titles and reads keys "2", "3" and "4" in that order, adding a header
     * and starting the child request for each one. A missing key throws JSONException and stops
     * the sequence there, while headers and requests already made for earlier keys remain.
     */
    void PAGECAT() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/mobilev2/app_page_cat.php",
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            JSONObject jsonarr = new JSONObject(response);
                            // A new header list is created on each response, so headers from an
                            // earlier call are dropped.
                            mPageCatlist = new ArrayList<>();

                            String s = jsonarr.getString("2");
                            mPageCatlist.add(new PageCatModelClass(2, s));

                            // The three child requests are queued one after another and complete
                            // independently; each response appends its list to AppChildAlllist
                            // when it arrives.
                            PAGECATLIST2(2);

                            String s2 = jsonarr.getString("3");
                            mPageCatlist.add(new PageCatModelClass(3, s2));

                            PAGECATLIST3(3);

                            String s3 = jsonarr.getString("4");
                            mPageCatlist.add(new PageCatModelClass(4, s3));
                            PAGECATLIST4(4);
                            Log.d("listtt",""+mPageCatlist);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());

                    }
                }) {
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Fetches every page without a category filter and splits the result by type into the About
     * and Policy lists.
     */
    void pageLists() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/mobilev2/app_page_list.php",
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            JSONObject jsonarr = new JSONObject(response);
                            if (jsonarr.getInt("success") == 1) {
                                Gson gson = new Gson();
                                String s = jsonarr.getString("data");
                                Type listType = new TypeToken<ArrayList<PageListTypeModel>>() {
                                }.getType();
                                // All three lists are cleared before the addAll, so a repeated
                                // response replaces them rather than doubling them.
                                pageTypeModels.clear();
                                pageListTypeModelsAbout.clear();
                                pageListTypeModelsPrivacy.clear();
                                // Gson builds PageListTypeModel objects from the "data" string
                                // using the TypeToken type, which keeps the element type that a
                                // plain class literal would lose.
                                pageTypeModels.addAll(gson.fromJson(s, listType));

                                for (int a = 0; a < pageTypeModels.size(); a++) {

                                    // The type match ignores case; pages of any other type are
                                    // parsed but shown in neither list.
                                    if (pageTypeModels.get(a).getType().equalsIgnoreCase("About")) {
                                        pageListTypeModelsAbout.add(pageTypeModels.get(a));
                                    } else if (pageTypeModels.get(a).getType().equalsIgnoreCase("Policy")) {
                                        pageListTypeModelsPrivacy.add(pageTypeModels.get(a));
                                    }
                                }
                                // Each RecyclerView gets its own vertical layout manager, because
                                // RecyclerView does not accept a layout manager that is already
                                // attached to another view.
                                LinearLayoutManager llm = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                                recview_page_Cat.setLayoutManager(llm);
                                aboutPageExpandableAdapter = new AboutPagesAdapter(context, pageListTypeModelsAbout);
                                recview_page_Cat.setAdapter(aboutPageExpandableAdapter);


                                LinearLayoutManager llm2 = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                                recview_page_Policy.setLayoutManager(llm2);
                                // The field is reassigned here, so afterwards it refers to the
                                // Policy adapter; the About adapter stays reachable only through
                                // recview_page_Cat.
                                aboutPageExpandableAdapter = new AboutPagesAdapter(context, pageListTypeModelsPrivacy);
                                recview_page_Policy.setAdapter(aboutPageExpandableAdapter);


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());

                    }
                }) {
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * Fetches the pages of one category, posted as cat_id, and stores them as the children of that
     * group.
     */
    void PAGECATLIST2(final int topPos) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/mobilev2/app_page_list.php",
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            JSONObject jsonarr = new JSONObject(response);
                            if (jsonarr.getInt("success") == 1) {

                                // If "data" is missing or is not an array, getJSONArray throws
                                // before the clear, so the previous children stay in place.
                                JSONArray appChildArray = jsonarr.getJSONArray("data");
                                // The list is cleared and refilled in place, and then that same
                                // list object is appended to AppChildAlllist, so every group entry
                                // that points to it shows the new contents.
                                mpageList1.clear();
                                for (int a = 0; a < appChildArray.length(); a++) {
                                    JSONObject appObj = appChildArray.getJSONObject(a);
                                    PageListModelClass apm = new PageListModelClass();
                                    apm.setId(appObj.getString("id"));
                                    apm.setName(appObj.getString("name"));
                                    apm.setDescription(appObj.getString("description"));
                                    mpageList1.add(apm);
                                }

                                AppChildAlllist.add(mpageList1);

                                // Only a caller passing 4 builds the adapter here; PAGECAT passes
                                // 2 to this method, so its response only appends the list.
                                if (topPos == 4) {
                                    adapter = new PageExpandableAdapter(context, mPageCatlist, AppChildAlllist);
                                    listview_page_Cat.setAdapter(adapter);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
                    }
                }) {
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The category id is sent as text, for example "2".
                params.put("cat_id", topPos + "");
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Same flow for the second category; PAGECAT passes 3, so this response also only appends its
     * list.
     */
    void PAGECATLIST3(final int topPos) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/mobilev2/app_page_list.php",
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            JSONObject jsonarr = new JSONObject(response);
                            if (jsonarr.getInt("success") == 1) {

                                JSONArray appChildArray = jsonarr.getJSONArray("data");
                                mpageList2.clear();

                                for (int a = 0; a < appChildArray.length(); a++) {
                                    JSONObject appObj = appChildArray.getJSONObject(a);
                                    PageListModelClass apm = new PageListModelClass();
                                    apm.setId(appObj.getString("id"));
                                    apm.setName(appObj.getString("name"));
                                    apm.setDescription(appObj.getString("description"));
                                    mpageList2.add(apm);

                                }

                                AppChildAlllist.add(mpageList2);

                                if (topPos == 4) {
                                    adapter = new PageExpandableAdapter(context, mPageCatlist, AppChildAlllist);
                                    listview_page_Cat.setAdapter(adapter);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
                    }
                }) {
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("cat_id", topPos + "");
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * Same flow for the third category. PAGECAT passes 4, so this is the response that attaches a
     * PageExpandableAdapter built from mPageCatlist and the child lists appended by then.
     */
    void PAGECATLIST4(final int topPos) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/mobilev2/app_page_list.php",
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            JSONObject jsonarr = new JSONObject(response);
                            if (jsonarr.getInt("success") == 1) {
                                JSONArray appChildArray = jsonarr.getJSONArray("data");
                                mpageList3.clear();
                                for (int a = 0; a < appChildArray.length(); a++) {
                                    JSONObject appObj = appChildArray.getJSONObject(a);
                                    PageListModelClass apm = new PageListModelClass();
                                    apm.setId(appObj.getString("id"));
                                    apm.setName(appObj.getString("name"));
                                    apm.setDescription(appObj.getString("description"));
                                    mpageList3.add(apm);
                                }
                                AppChildAlllist.add(mpageList3);
                                if (topPos == 4) {
                                    adapter = new PageExpandableAdapter(context, mPageCatlist, AppChildAlllist);
                                    listview_page_Cat.setAdapter(adapter);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());
                    }
                }) {
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("cat_id", topPos + "");
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Fetches pages with no cat_id and stores them in mpageList3, which it shares with
     * PAGECATLIST4. It always rebuilds the expandable adapter on success.
     */
    void PAGECATLIST() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/mobilev2/app_page_list.php",
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                        VolleyLog.d("Card", "BannerCard: " + response);
                        try {
                            JSONObject jsonarr = new JSONObject(response);
                            if (jsonarr.getInt("success") == 1) {

                                JSONArray appChildArray = jsonarr.getJSONArray("data");
                                mpageList3.clear();

                                for (int a = 0; a < appChildArray.length(); a++) {
                                    JSONObject appObj = appChildArray.getJSONObject(a);
                                    PageListModelClass apm = new PageListModelClass();
                                    apm.setId(appObj.getString("id"));
                                    apm.setName(appObj.getString("name"));
                                    apm.setDescription(appObj.getString("description"));
                                    mpageList3.add(apm);
                                }

                                AppChildAlllist.add(mpageList3);

                                adapter = new PageExpandableAdapter(context, mPageCatlist, AppChildAlllist);
                                listview_page_Cat.setAdapter(adapter);


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("dff", "FeesDetailsError : " + error.getMessage());

                    }
                }) {
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * Dispatches on the clicked view's id. Most branches start an activity with NEW_TASK and
     * CLEAR_TOP; the About and Privacy rows only switch which page list is visible, and the wish
     * list row swaps fragments in place.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.llUserLoginLogout) {
            ShowLogOutAlert();
        } else if (view.getId() == R.id.llUserChangePassword) {
            Intent intent = new Intent(context, ChangePasswordActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (view.getId() == R.id.imgUserProfileImage) {
            Intent intent = new Intent(context, MyAccountActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        else if (view.getId() == R.id.img_edit) {
            Intent intent = new Intent(context, MyAccountActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        else if (view.getId() == R.id.llUserMyAccount) {
            // A guest is sent to MainActivity instead of the address screen, which needs a
            // signed-in user.
            if (!shared.isLoggedIn()) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                Intent intent = new Intent(context, MyAccountAddressActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        } else if (view.getId() == R.id.llUserUnemployedJob) {
            Intent intent = new Intent(context, UnemployeedJobActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (view.getId() == R.id.llUserWholeSaleCustomer) {
            Intent intent = new Intent(context, WholeSaleActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (view.getId() == R.id.llUserLoginMyOrders) {
            // A delivery flag of "1" selects the delivery order screen; any other value selects
            // the standard order screen.
            if (shared.getDeliveryOnOff().equalsIgnoreCase("1")) {
                Intent intent = new Intent(context, DeliveryMyOrderActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                Intent intent = new Intent(context, MyOrderActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        } else if (view.getId() == R.id.llUserLoginCustomerOrders) {
            Intent intent = new Intent(context, CustomerOrderActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (view.getId() == R.id.llUserGuestAboutUs) {
            // The two page lists share one area: showing either one hides the other.
            recview_page_Policy.setVisibility(View.GONE);
            recview_page_Cat.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.llUserGuestPrivacy) {
            recview_page_Cat.setVisibility(View.GONE);
            recview_page_Policy.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.btn_qr_code) {
            Intent intent = new Intent(context, ScanActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (view.getId() == R.id.llUserLoginMyLovelist) {
            // Replaces whatever sits in containerDashboard, so this works only while the host
            // layout has that container. The bottom bar is then set to the wish list item through
            // a static field on DashboardActivity so that it matches the new fragment.
            WishLitstFragment walletFragment = new WishLitstFragment();
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.containerDashboard, walletFragment);
            fragmentTransaction.commit();
            DashboardActivity.bottom_navigation_bar.setSelectedItemId(R.id.action_wishlist);
        } else if (view.getId() == R.id.llUserGuestRateus) {
            rateus();
        } else if (view.getId() == R.id.llUserGuestHelpline) {
            Constant.openWhatsApp(context);
        } else if (view.getId() == R.id.llUserGuestShare) {
            Constant.shareApp(context);
        } else if (view.getId() == R.id.llUserLogin) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Asks for confirmation in a dialog that Back cannot dismiss; only the Logout button calls
     * LogOut, and Cancel just closes it.
     */
    void ShowLogOutAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setMessage("Are you sure want to logout!");
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("Logout", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogOut();
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Clears every value through shared's usereditor and commits it before restarting the
     * dashboard. CLEAR_TASK with NEW_TASK empties the task so Back cannot return to screens opened
     * while signed in, and finish ends the current activity as well.
     */
    void LogOut() {
        shared.usereditor.clear();
        shared.usereditor.commit();
        Intent i = new Intent(getActivity(), DashboardActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        getActivity().finish();
    }


    public void rateus() {
        // The store URI is built from this app's own package name, so it points at this app's
        // listing.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back stack once the user leaves it, and
        // MULTIPLE_TASK with NEW_DOCUMENT opens it as a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/")));
        }
    }

    @Override
    public void onDestroyView() {
        // unbind clears the references Butter Knife injected, so the fragment keeps no hold on the
        // destroyed view; onCreateView binds them again when a new view is created.
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * These two rows land here because Butter Knife's listeners replace the ones reference() set
     * on them.
     */
    @OnClick({R.id.llShopByPincode, R.id.llReferEarn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llShopByPincode:
                // A pincode_city of 0 matches neither branch, so a tap does nothing, and
                // reference() hides the row in that case anyway.
                if (pincode_city==2) {
                    shoppingby.setText("Shop By Pincode");
                    askPincode();
                }else if (pincode_city==1){
                    shoppingby.setText("Shop By City");
                    askCity();
                }
                break;
            case R.id.llReferEarn:
                // Refer and Earn opens with the same NEW_TASK and CLEAR_TOP flags as the other
                // screens started from this fragment.
                Intent intent = new Intent(context, ReferEarnActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }
}
