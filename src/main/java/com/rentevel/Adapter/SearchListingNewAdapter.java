/*
 * Shows products as search suggestions in a list, binding each row's name, image, prices, discount
 * and optional vendor link, and narrows the rows by a case-insensitive name match. The filter's
 * performFiltering builds a match list from tempItems, the full copy made in the constructor.
 * publishResults then swaps that match list into the adapter's own list, which is the same list
 * getView reads by position. Tapping a vendor row starts ProductListActivity with that vendor's
 * id.
 */
package com.rentevel.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rentevel.Activity.ProductListActivity;
import com.rentevel.Pojo.ProductListModelClass;
import com.rentevel.R;
import com.rentevel.Utils.Shared;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * ArrayAdapter whose own list is rewritten by the name filter, so the list the caller passes in
 * changes as searches run.
 */
public class SearchListingNewAdapter extends ArrayAdapter<ProductListModelClass> {

    Context context;
    int resource, textViewResourceId;
    /**
     * items is the list the ArrayAdapter displays and the filter rewrites; tempItems keeps the
     * full set to search; suggestions is rebuilt on every filter pass.
     */
    List<ProductListModelClass> items, tempItems, suggestions;
    private Shared shared;
    
    public SearchListingNewAdapter(Context context, int resource, int textViewResourceId, List<ProductListModelClass> items) {
        super(context, resource, textViewResourceId, items);
        this.context = context;
        this.resource = resource;
        this.textViewResourceId = textViewResourceId;
        this.items = items;
        // Settings holder; getView reads its vendor-name flag for every row.
        shared =new Shared(context);
        // unfiltered copy that the name filter searches
        tempItems = new ArrayList<ProductListModelClass>(items);
        suggestions = new ArrayList<ProductListModelClass>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused when given, so every visibility or text a row needs must be set on
        // each path below rather than assumed from a fresh layout; a new row is inflated without
        // attaching it, leaving that to the list.
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            view = inflater.inflate(R.layout.list_item_search_new_product, parent, false);
        }
        // Reads from items, which the filter rewrites, so position indexes the current matches
        // rather than the full product set.
        ProductListModelClass plmc = items.get(position);
        if (plmc != null) {

            TextView productName = (TextView) view.findViewById(R.id.txtproductname_for_grid);
            ImageView productImage = (ImageView) view.findViewById(R.id.imgshowaddtocart);
            TextView sPrice = (TextView) view.findViewById(R.id.txtSprice);
            TextView price = (TextView) view.findViewById(R.id.txtprice);
            TextView discount = (TextView) view.findViewById(R.id.txtdiscount);
            TextView out_of_stock = (TextView) view.findViewById(R.id.out_of_stock);
            RelativeLayout lay_vendor_name = (RelativeLayout) view.findViewById(R.id.lay_vendor_name);
            TextView lbl_vendor_name = (TextView) view.findViewById(R.id.lbl_vendor_name);
            TextView txt_vendor_name = (TextView) view.findViewById(R.id.txt_vendor_name);

            if (productName != null) {
                productName.setText(plmc.getName());
            }
            if (productImage != null) {
                Glide.with(context).load(plmc.getImage()).into(productImage);
            }

            // Only type "0" products show prices; for any other type the price, sale price and
            // discount views are all hidden.
            if (plmc.getType().equalsIgnoreCase("0")) {
                if (!plmc.getPrice().toString().equalsIgnoreCase("") && !plmc.getSprice().contentEquals("") && new BigDecimal(plmc.getPrice()).signum() != 0) {
                    // The result is discarded; it is computed only when both prices are set and
                    // the price is not zero.
                    BigDecimal calDiscount = new BigDecimal(plmc.getPrice()).subtract(new BigDecimal(plmc.getSprice())).divide(new BigDecimal(plmc.getPrice()), 2, RoundingMode.HALF_UP).multiply(new BigDecimal("100"));
                }

                // This branch runs only when the sale price is empty, so only the price is shown.
                if (plmc.getSprice().contentEquals("")) {
                    sPrice.setText("₹ " + new BigDecimal(plmc.getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP));
                    price.setText("₹ " + new BigDecimal(plmc.getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP));
                    // The struck-through regular price is hidden here, so the sale-price view
                    // alone carries the single price.
                    price.setVisibility(View.GONE);
                    sPrice.setVisibility(View.VISIBLE);
                    discount.setVisibility(View.GONE);
                } else {
                    price.setVisibility(View.VISIBLE);
                    sPrice.setVisibility(View.VISIBLE);

                    sPrice.setText("₹ " + new BigDecimal(plmc.getSprice()).setScale(2, BigDecimal.ROUND_HALF_UP));
                    price.setText("₹ " + new BigDecimal(plmc.getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP));
                    discount.setVisibility(View.VISIBLE);
                    if (!plmc.getPrice().toString().equalsIgnoreCase("")) {
                        // Discount percent is (price - sprice) / price rounded to two places, then
                        // times 100; price 200 and sprice 150 give 0.25 and show "25.00%". A price
                        // of zero counts as no discount.
                        BigDecimal calDiscount = new BigDecimal(plmc.getPrice()).signum() == 0 ? BigDecimal.ZERO : new BigDecimal(plmc.getPrice()).subtract(new BigDecimal(plmc.getSprice())).divide(new BigDecimal(plmc.getPrice()), 2, RoundingMode.HALF_UP).multiply(new BigDecimal("100"));
                        // Hidden when the rounded percent is zero: price 1000 and sprice 996 give
                        // 4/1000 = 0.004, which rounds to 0.00.
                        if (calDiscount.compareTo(new BigDecimal("0.00")) == 0) {
                            discount.setVisibility(View.GONE);
                        } else {
                            // The two-place rounding happens before multiplying by 100, so the
                            // shown percent always ends in .00, as in 25.00% or 33.00%.
                            discount.setText(calDiscount.setScale(2, BigDecimal.ROUND_HALF_UP) + "%");
                        }

                    }
                }
                // Strike-through is added on both paths of type "0", even when the regular-price
                // view is hidden; once set on a recycled row the flag stays set.
                price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            }else {
                price.setVisibility(View.GONE);
                sPrice.setVisibility(View.GONE);
                discount.setVisibility(View.GONE);
            }


            // The vendor row is shown only when the shared setting is "1" and the product has a
            // non-empty vendor name; vender_id is copied to a final local so the listener captures
            // this row's vendor.
            if (shared.getVendorName().equalsIgnoreCase("1")) {
                if (plmc.getVendorName()!=null && !plmc.getVendorName().isEmpty()){

                    lay_vendor_name.setVisibility(View.VISIBLE);
                    txt_vendor_name.setText(plmc.getVendorName());
                    final String vender_id = plmc.getVendorId();
                    lay_vendor_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, ProductListActivity.class);
                            intent.putExtra("vendor_id",vender_id);
                            context.startActivity(intent);
                        }
                    });

                }else {
                    lay_vendor_name.setVisibility(View.GONE);
                }
            }
        }
        return view;
    }

    @Override
    public Filter getFilter() {
        // Returns the same nameFilter instance on every call, so all filter requests share its
        // suggestions field.
        return nameFilter;
    }

    Filter nameFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // A view such as AutoCompleteTextView uses this text when a result is picked, so a
            // chosen product becomes its name.
            String str = ((ProductListModelClass) resultValue).getName();
            return str;
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // Filter runs this off the UI thread. Matching is a case-insensitive substring test on
            // the name: "ban" matches "Banana", and an empty query matches every product in
            // tempItems. A null query returns empty results with count 0.
            if (charSequence != null) {
                // A fresh suggestions list is built on each pass, so results from an earlier
                // pass are replaced rather than added to.
                suggestions = new ArrayList<ProductListModelClass>();
                for (ProductListModelClass plmc : tempItems) {
                    if (plmc.getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        suggestions.add(plmc);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            List<ProductListModelClass> filterList = (ArrayList<ProductListModelClass>) filterResults.values;
            // Rows are replaced only when at least one product matched; a query with no match, or
            // a null query, leaves the current rows shown.
            if (filterResults != null && filterResults.count > 0) {
                // clear() and add() act on the list passed to super, the same list items refers
                // to, which is why getView sees the matches while tempItems keeps the full set.
                clear();
                for (ProductListModelClass plmc : filterList) {
                    add(plmc);
                    notifyDataSetChanged();
                }
            }
        }
    };
}
