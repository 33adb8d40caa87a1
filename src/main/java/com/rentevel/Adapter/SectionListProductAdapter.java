/*
 * Binds a section's products into a RecyclerView, choosing a grid or list row layout from a shared
 * setting. Each row gets its name, image, prices and discount, stock badge, quantity, min/max
 * limits, variant choice and vendor link. When variants are on and a product has several, the
 * selected variant's values replace the base ones and tapping opens an AttributeSpinnerFragment
 * popup. The add button, quantity icons and whole row report to one ItemClickListenerNew with the
 * adapter position and homePosition, the section index.
 */
package com.rentevel.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rentevel.Activity.ProductListActivity;
import com.rentevel.Fragment.AttributeSpinnerFragment;
import com.rentevel.Pojo.ProductListAttributesClass;
import com.rentevel.Pojo.ProductListModelClass;
import com.rentevel.R;
import com.rentevel.Utils.ItemClickListenerNew;
import com.rentevel.Utils.Shared;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Shared settings are read on every bind, so changing them takes effect as rows are rebound; the
 * product list is held by reference, not copied.
 */
public class SectionListProductAdapter extends RecyclerView.Adapter<SectionListProductAdapter.ViewHolderCategoryWiseData> {
    private LayoutInflater inflater = null;
    private Context context;
    private ArrayList<ProductListModelClass> data;
    private ArrayList<String> aarInq;
    private Shared shared;
    private ItemClickListenerNew clickListener;
    /**
     * Index of this section within its parent list; sent with every click and put into the
     * attribute popup's arguments.
     */
    private int homePosition;

    public SectionListProductAdapter(Context c, ArrayList<ProductListModelClass> sdata,int homePosition) {
        this.context = c;
        aarInq = new ArrayList<String>();
        shared = new Shared(context);
        data = sdata;
        this.homePosition = homePosition;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ViewHolderCategoryWiseData onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        // viewType is ignored; every row uses the layout picked by the "grid" setting when the
        // holder is created. Both layouts must contain btnAdd, cart_minus_img and cart_plus_img,
        // since the holder sets listeners on them without null checks.
        if(shared.getHomeListingCategory().equalsIgnoreCase("grid")){
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_product_listing, parent, false);

        }else

        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_home_product_listing, parent, false);
        return new ViewHolderCategoryWiseData(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolderCategoryWiseData holder, final int position) {
        // Base values are set first; the variant branch further down overwrites price, discount,
        // quantity and limits when it applies.
        ProductListModelClass model = data.get(position);
        if(!model.getName().toString().contentEquals("")){
            holder.txtproductname_for_grid.setText(model.getName());
        } else {
            holder.txtproductname_for_grid.setText("");
        }

        // Both prices are parsed unconditionally, so an empty or non-numeric price or sale price
        // makes the BigDecimal constructor throw NumberFormatException here.
        holder.txtprice.setText("₹ " + new BigDecimal(model.getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP));
        holder.txtSprice.setText("₹ " + new BigDecimal(model.getSprice()).setScale(2, BigDecimal.ROUND_HALF_UP));


        // Adds strike-through to the regular price; only the variant branch below can clear it,
        // when the selected variant has no sale price.
        holder.txtprice.setPaintFlags(holder.txtprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        if (!model.getPrice().toString().equalsIgnoreCase("")) {
            // Rounds (price - sprice) / price to two places before scaling by 100, so 300 and 200
            // give 0.33 and display "33% off". A zero price counts as no discount; a non-numeric
            // price throws.
            BigDecimal basePrice = new BigDecimal(model.getPrice());
            BigDecimal calDiscount = basePrice.signum() == 0 ? BigDecimal.ZERO : basePrice.subtract(new BigDecimal(model.getSprice())).divide(basePrice, 2, RoundingMode.HALF_UP).multiply(new BigDecimal("100"));
            if (calDiscount.compareTo(new BigDecimal("0.00")) == 0) {
                holder.txtdiscount.setVisibility(View.GONE);
            } else {
                holder.txtdiscount.setVisibility(View.VISIBLE);
                // Whole-number display: price 8 and sprice 7 give 0.125, rounded to 0.13, then
                // 13.00, shown as "13% off".
                holder.txtdiscount.setText(calDiscount.setScale(0, BigDecimal.ROUND_HALF_UP) + "% off");
            }
        }

        // The placeholder drawable loads as a thumbnail request and is shown until the product
        // image arrives.
        Glide.with(context)
                .load(model.getImage())

                .thumbnail(Glide.with(context).load(R.drawable.placeholder_01))
                .into(((ViewHolderCategoryWiseData) holder).img_product_listing);


        // Out-of-stock visibility is only checked for type "1"; for other types the badge is
        // hidden.
        if (model.getType().equalsIgnoreCase("1")) {

            // Only a quantity that is exactly the string "0" shows the out-of-stock badge.
            if (model.getQty().equalsIgnoreCase("0")) {
                holder.out_of_stock.setVisibility(View.VISIBLE);
            } else {
                holder.out_of_stock.setVisibility(View.GONE);
            }
        } else {
            holder.out_of_stock.setVisibility(View.GONE);
        }


        // The counter shows 1 when the stored quantity is "0", otherwise the stored value as text.
        if (model.getQtyOldValue().equalsIgnoreCase("0")) {
            holder.cart_product_quantity_txt.setText("1");
        } else {
            holder.cart_product_quantity_txt.setText(model.getQtyOldValue());
        }


        // The setting is checked first, so with it at "0" the limits are never parsed. Otherwise
        // min is parsed and, when it is 0, max as well; a non-integer value makes Integer.parseInt
        // throw. Min "2" with max "0" still shows "Min Qty:2 Max Qty:0".
        if (!shared.getPROD_MIN_MAX_ON().equalsIgnoreCase("0") && (Integer.parseInt(model.getMinQty()) != 0 || Integer.parseInt(model.getMaxQty()) != 0)){
            holder.lay_min_max.setVisibility(View.VISIBLE);
            holder.txt_min_max.setText("Min Qty:"+model.getMinQty()+" Max Qty:"+model.getMaxQty());
        }else {
            holder.lay_min_max.setVisibility(View.GONE);
        }




        // Variant details appear only when the shared variation setting and the product's
        // attribute flag are both "1"; otherwise the whole attribute area is hidden.
        if (shared.getProdWithVari().equalsIgnoreCase("1")&& model.getAttrOnOff().equalsIgnoreCase("1")){
            holder.lay_attribute.setVisibility(View.VISIBLE);
            try{
                // The attribute list's toString() is parsed as a JSON array only to count variants
                // and, for a single one, read its name; text that is not a JSON array throws
                // JSONException, caught below.
                final JSONArray jsonArray = new JSONArray(model.getProductListAttributesClasses().toString());

                // With more than one variant, getLocalSeclected() is the index into the attribute
                // list whose values replace the base ones set earlier.
                if (jsonArray.length()>1){

                    holder.txt_attribute.setText(model.getProductListAttributesClasses().get(model.getLocalSeclected()).getName());

                    // As in the base case, this branch runs only for an empty variant sale price,
                    // so the variant's regular price is shown in its place.
                    if (model.getProductListAttributesClasses().get(model.getLocalSeclected()).getSprice().contentEquals("")) {
                        holder.txtSprice.setText("₹ " + new BigDecimal(model.getProductListAttributesClasses().get(model.getLocalSeclected()).getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP));
                        holder.txtprice.setText("₹ " + new BigDecimal(model.getProductListAttributesClasses().get(model.getLocalSeclected()).getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP));
                        holder.txtdiscount.setVisibility(View.GONE);
                    } else {

                        holder.txtSprice.setText("₹ " + new BigDecimal(model.getProductListAttributesClasses().get(model.getLocalSeclected()).getSprice()).setScale(2, BigDecimal.ROUND_HALF_UP));
                        holder.txtprice.setText("₹ " + new BigDecimal(model.getProductListAttributesClasses().get(model.getLocalSeclected()).getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP));
                        // Made visible before the percent is known, then hidden again below if the
                        // rounded discount is zero.
                        holder.txtdiscount.setVisibility(View.VISIBLE);
                        if (!model.getProductListAttributesClasses().get(model.getLocalSeclected()).getPrice().toString().equalsIgnoreCase("")) {
                            BigDecimal calDiscount = new BigDecimal(model.getProductListAttributesClasses().get(model.getLocalSeclected()).getPrice()).signum() == 0 ? BigDecimal.ZERO : new BigDecimal(model.getProductListAttributesClasses().get(model.getLocalSeclected()).getPrice()).subtract(new BigDecimal(model.getProductListAttributesClasses().get(model.getLocalSeclected()).getSprice())).divide(new BigDecimal(model.getProductListAttributesClasses().get(model.getLocalSeclected()).getPrice()), 2, RoundingMode.HALF_UP).multiply(new BigDecimal("100"));
                            if (calDiscount.compareTo(new BigDecimal("0.00")) == 0) {
                                holder.txtdiscount.setVisibility(View.GONE);
                            } else {
                                holder.txtdiscount.setText(calDiscount.setScale(0, BigDecimal.ROUND_HALF_UP) + "% off");
                            }

                        }
                    }

                    // Same rule as the base quantity: a stored "0" shows as 1.
                    if (model.getProductListAttributesClasses().get(model.getLocalSeclected()).getQtyOldValue().toString().equalsIgnoreCase("0")) {
                        holder.cart_product_quantity_txt.setText("1");
                    } else {
                        holder.cart_product_quantity_txt.setText(model.getProductListAttributesClasses().get(model.getLocalSeclected()).getQtyOldValue().toString());

                    }

                    // Same min/max rule as for the base product, using the selected variant's
                    // limits.
                    if (!shared.getPROD_MIN_MAX_ON().equalsIgnoreCase("0") && (Integer.parseInt(model.getProductListAttributesClasses().get(model.getLocalSeclected()).getMinQty()) != 0 || Integer.parseInt(model.getProductListAttributesClasses().get(model.getLocalSeclected()).getMaxQty()) != 0)){
                        holder.lay_min_max.setVisibility(View.VISIBLE);
                        holder.txt_min_max.setText("Min Qty:"+model.getProductListAttributesClasses().get(model.getLocalSeclected()).getMinQty()+" Max Qty:"+model.getProductListAttributesClasses().get(model.getLocalSeclected()).getMaxQty());
                    }else {
                        holder.lay_min_max.setVisibility(View.GONE);
                    }

                    // With no variant sale price both views show the same price, so the
                    // strike-through flag is masked off; otherwise it is set, so a rebound row
                    // gets the style for its current variant.
                    holder.txtprice.setPaintFlags(model.getProductListAttributesClasses().get(model.getLocalSeclected()).getSprice().contentEquals("") ? holder.txtprice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG : holder.txtprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.txt_attribute.setText(model.getProductListAttributesClasses().get(model.getLocalSeclected()).getName());
                    holder.txt_attribute_single.setVisibility(View.GONE);
                    holder.txt_attribute.setVisibility(View.VISIBLE);

                    // The context must be an AppCompatActivity for these casts. Any fragment
                    // tagged "dialog" is removed first, the transaction goes on the back stack,
                    // and the popup receives the attribute list as Gson JSON plus both positions
                    // as strings.
                    holder.txt_attribute.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            FragmentTransaction ft;
                            ft = ((AppCompatActivity)context).getSupportFragmentManager().beginTransaction();
                            Fragment prev = ((AppCompatActivity)context).getSupportFragmentManager().findFragmentByTag("dialog");
                            if (prev != null) {
                                ft.remove(prev);
                            }
                            ft.addToBackStack(null);
                            AttributeSpinnerFragment newFragment = new AttributeSpinnerFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("attribute_data",(new Gson().toJson(model.getProductListAttributesClasses()).toString()));
                            // position is the value from this bind, captured by the listener, not
                            // re-read at click time.
                            bundle.putString("prodcut_position",(String.valueOf(position)));
                            bundle.putString("home_position",(String.valueOf(homePosition)));
                            newFragment.setArguments(bundle);
                            newFragment.show(ft, "OpenPopup");

                        }
                    });

                }else {

                    // With one variant its name is shown as fixed text with no popup; an empty
                    // array makes getJSONObject(0) throw JSONException, which the catch below
                    // absorbs.
                    holder.txt_attribute.setVisibility(View.GONE);
                    holder.txt_attribute_single.setVisibility(View.VISIBLE);
                    holder.txt_attribute_single.setText(jsonArray.getJSONObject(0).getString("name"));
                }
            }catch (JSONException e){
                // A parse failure is only logged; binding continues with the variation and vendor
                // sections.
                e.printStackTrace();
            }


        }else {
            holder.lay_attribute.setVisibility(View.GONE);
        }


        /* Product Variation enable and disable */
        if (shared.getProdWithVari().equalsIgnoreCase("1")) {
            // Products with qtyOnOff "1" show the quantity stepper in place of the add button;
            // with the variation setting off, none of these views are touched.
            holder.prod_variation.setVisibility(View.VISIBLE);
            if (model.getQtyOnOff().equalsIgnoreCase("1")) {
                holder.btnAdd.setVisibility(View.GONE);
                holder.qty_menu.setVisibility(View.VISIBLE);
            } else {
                holder.qty_menu.setVisibility(View.GONE);
                holder.btnAdd.setVisibility(View.VISIBLE);
            }
        }


        /* For Vendor Name Enable or disable */
        if (shared.getVendorName().equalsIgnoreCase("1")) {
            // As in the search adapter, tapping the vendor row starts ProductListActivity with the
            // vendor id, copied to a final local for the listener.
            if (model.getVendorName()!=null && !model.getVendorName().isEmpty()){
                holder.lay_vendor_name.setVisibility(View.VISIBLE);
                holder.txt_vendor_name.setText(model.getVendorName());
                final String vender_id = model.getVendorId();
                holder.lay_vendor_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ProductListActivity.class);
                        intent.putExtra("vendor_id",vender_id);
                        context.startActivity(intent);
                    }
                });

            }else {
                holder.lay_vendor_name.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Keeps the homePosition given to the constructor.
     */
    public void setClickListener(ItemClickListenerNew itemClickListener) {
        clickListener = itemClickListener;
    }


    /**
     * Sets the listener and the section position that later clicks report.
     */
    public void setClickListener(ItemClickListenerNew itemClickListener,int homePosition) {
        clickListener = itemClickListener;
        this.homePosition = homePosition;

    }

    @Override
    public int getItemCount() {
        // A null product list counts as empty.
        return data != null ? data.size() : 0;
    }

    /**
     * One listener handles the add button, both quantity icons and the whole row; the receiver
     * tells them apart by the View it is given.
     */
    public class ViewHolderCategoryWiseData extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ImageView img_product_listing;
        private TextView txtproductname_for_grid;
        private TextView txtSprice;
        private TextView txtprice;
        private TextView txtdiscount;
        private TextView out_of_stock;
        private RelativeLayout lay_attribute;
        private LinearLayout prod_variation;
        private TextView txt_attribute;
        private TextView txt_attribute_single;
        private RelativeLayout qty_menu;
        private RelativeLayout lay_vendor_name;
        private TextView cart_product_quantity_txt;
        private ImageView cart_minus_img;
        private ImageView cart_plus_img;
        private AppCompatButton btnAdd;
        private TextView lbl_vendor_name,txt_vendor_name;
        private LinearLayout lay_min_max;
        private TextView lbl_min_max, txt_min_max;


        public ViewHolderCategoryWiseData(View view) {

            super(view);
            img_product_listing = (ImageView) view.findViewById(R.id.img_product_listing);
            txtproductname_for_grid = (TextView) view.findViewById(R.id.txtproductname_for_grid);
            txtSprice= (TextView) view.findViewById(R.id.txtSprice);
            txtprice = (TextView) view.findViewById(R.id.txtprice);
            txtdiscount = (TextView) view.findViewById(R.id.txtdiscount);
            out_of_stock = (TextView) view.findViewById(R.id.out_of_stock);
            lay_attribute = (RelativeLayout) view.findViewById(R.id.lay_attribute);
            prod_variation = (LinearLayout) view.findViewById(R.id.prod_variation);
            txt_attribute = (TextView) view.findViewById(R.id.txt_attribute);
            txt_attribute_single = (TextView) view.findViewById(R.id.txt_attribute_single);
            qty_menu = (RelativeLayout) view.findViewById(R.id.qty_menu);
            lay_vendor_name = (RelativeLayout) view.findViewById(R.id.lay_vendor_name);
            cart_product_quantity_txt = (TextView) view.findViewById(R.id.cart_product_quantity_txt);
            cart_minus_img = (ImageView) view.findViewById(R.id.cart_minus_img);
            cart_plus_img = (ImageView) view.findViewById(R.id.cart_plus_img);
            btnAdd = (AppCompatButton) view.findViewById(R.id.btnAdd);
            lbl_vendor_name = (TextView) view.findViewById(R.id.lbl_vendor_name);
            txt_vendor_name = (TextView) view.findViewById(R.id.txt_vendor_name);
            lay_min_max = (LinearLayout) view.findViewById(R.id.lay_min_max);
            lbl_min_max = (TextView) view.findViewById(R.id.lbl_min_max);
            txt_min_max = (TextView) view.findViewById(R.id.txt_min_max);

            btnAdd.setOnClickListener(this);
            cart_minus_img.setOnClickListener(this);
            cart_plus_img.setOnClickListener(this);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // homePosition is read from the adapter at click time, so a later setClickListener
            // with a new position changes what is reported. getAdapterPosition() can return
            // RecyclerView.NO_POSITION, for instance while the item is being removed.
            if (clickListener != null) clickListener.itemClicked(view, getAdapterPosition(),homePosition);
        }
    }
}
