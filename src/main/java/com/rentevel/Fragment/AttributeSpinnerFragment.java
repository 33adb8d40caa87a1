/*
 * Shows a dialog listing a product's attributes, taken from a JSON array passed in the fragment
 * arguments, and reports the picked one back to the hosting activity. onCreate copies the argument
 * strings, onCreateView parses the JSON into ProductListAttributesClass objects and hands them to
 * AttributeSpinnerRecyclerViewAdapter, and the adapter calls itemClicked with the tapped view and
 * its position. The host must implement OnDataPass, which onAttach checks. On a row tap the host
 * gets the attribute's name, price, sale price and position, plus the two position strings it
 * passed in unchanged.
 */
package com.rentevel.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentevel.Pojo.ProductListAttributesClass;
import com.rentevel.R;
import com.rentevel.Utils.ItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * A dialog that shows the attributes of a product as a list.
 */
public class AttributeSpinnerFragment extends DialogFragment implements ItemClickListener {

    /**
     * Bundle key under which newInstance stores the column count.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * One or less gives a vertical list; a larger value gives a grid with that many columns.
     */
    private int mColumnCount = 1;
    /**
     * Set in onAttach to the host activity, which receives the chosen attribute.
     */
    OnDataPass dataPasser;
    /**
     * JSON array of attributes; it stays empty when no arguments were set.
     */
    String attribute_data = "";
    /**
     * Opaque strings passed back to the host as they are; home_position stays empty when its key
     * is absent.
     */
    String prodcut_position = "";
    String home_position = "";

    private ArrayList<ProductListAttributesClass> productListAttributesClasses = new ArrayList<>();

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public AttributeSpinnerFragment() {
    }

    /**
     * Puts the column count into the arguments, so it is restored with them when the fragment is
     * recreated.
     */
    @SuppressWarnings("unused")
    public static AttributeSpinnerFragment newInstance(int columnCount) {
        AttributeSpinnerFragment fragment = new AttributeSpinnerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // When arguments exist, "attribute_data" and "prodcut_position" must be present:
            // Bundle.get returns null for a missing key, and toString on it throws
            // NullPointerException. Only "home_position" is checked first.
            attribute_data = bundle.get("attribute_data").toString();
            prodcut_position = bundle.get("prodcut_position").toString();
            if (bundle.containsKey("home_position")) {
                home_position = bundle.get("home_position").toString();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_attribute_spinner, container, false);

        Gson gson = new Gson();

        // The anonymous TypeToken keeps the generic element type, so Gson builds
        // ProductListAttributesClass objects instead of generic maps.
        Type type = new TypeToken<ArrayList<ProductListAttributesClass>>() {
        }.getType();

        productListAttributesClasses = gson.fromJson(attribute_data, type);


        // Set the adapter
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            // Example: a column count of 3 gives a three-column GridLayoutManager, and 0 or 1
            // gives a plain list.
            if (mColumnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
            }

            AttributeSpinnerRecyclerViewAdapter adapter = new AttributeSpinnerRecyclerViewAdapter(productListAttributesClasses, getContext());
            recyclerView.setAdapter(adapter);
            // From here, row taps in the adapter come back to itemClicked below.
            adapter.setClickListener(this);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time, so dataPasser is never left unset when a row is tapped later.
        if (!(context instanceof OnDataPass)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
        dataPasser = (OnDataPass) context;
    }

    @Override
    public void itemClicked(View view, int position) {
        ProductListAttributesClass mItem = null;
        // The position is the adapter position from the tapped ViewHolder, which indexes the same
        // list the adapter shows.
        mItem = productListAttributesClasses.get(position);
        switch (view.getId()) {
            case R.id.lay_listitem:
                // A tap on the row layout hands the attribute to the host and then closes the
                // dialog, but only if it is still showing.
                dataPasser.onDataPass(mItem.getName(),mItem.getPrice(), mItem.getSprice(),position, prodcut_position, home_position);
                if (getDialog().isShowing())
                    getDialog().dismiss();
                break;
            // Taps on this view are received and ignored.
            case R.id.cart_minus_img:
                break;

        }
    }

    /**
     * Implemented by the host activity. The last two arguments echo the prodcut_position and
     * home_position strings from the arguments.
     */
    public interface OnDataPass {
        void onDataPass(String attribute_name, String attribute_price, String attribute_sprice, int attribute_position, String prodcut_position,String hom_position);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


}
