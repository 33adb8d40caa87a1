/*
 * Binds product records to list or grid rows, showing name, list and sale prices, discount
 * percentage, stock, cart quantity, min/max limits, a variant selector and a vendor link. Switches
 * stored in Shared decide the row layout and which sections appear. When a product has more than
 * one variant, the selected variant's price, quantity and limits overwrite the product-level
 * values already written, so the order of blocks in onBindViewHolder matters. Taps on a row and
 * its cart controls go to one ItemClickListener with the adapter position. The variant label opens
 * a dialog fragment, and the vendor label reopens ProductListActivity filtered to that vendor.
 */
package com.rentevel.Adapter;

import android.app.Activity;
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
import com.rentevel.Interface.OnLoadMoreListener;
import com.rentevel.Pojo.ProductListModelClass;
import com.rentevel.R;
import com.rentevel.Utils.ItemClickListener;
import com.rentevel.Utils.Shared;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolderCategoryWiseData> {
    private LayoutInflater inflater = null;
    /**
     * Only stored by its setter here; nothing in this adapter calls it.
     */
    public OnLoadMoreListener onLoadMoreListener;
    private Context context;
    private ItemClickListener clickListener;
    /**
     * Holds the transaction created by the most recent tap on a variant label; it is replaced on
     * every such tap.
     */
    public FragmentTransaction ft;
    private ArrayList<ProductListModelClass> data;
    private Shared shared;
    /**
     * Returned by getItemViewType for non-null entries, while VIEW_PROG is returned for null ones;
     * onCreateViewHolder ignores this value and picks the layout from the stored setting.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    public ProductListAdapter(Context c, ArrayList<ProductListModelClass> sdata) {
        context = c;
        data = sdata;
        // Shared is read on every create and bind, so changing a setting affects rows created or
        // bound after the change.
        shared = new Shared(context);
    }

    @Override
    public ProductListAdapter.ViewHolderCategoryWiseData onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // View type "0" inflates the list-row layout and "1" the grid layout; the same holder
        // class serves both, so both layouts must contain every id the holder looks up.
        if (shared.getViewType().equals("0")) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_product_listing, parent, false);
            return new ViewHolderCategoryWiseData(view);
        } else if (shared.getViewType().equals("1")) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_product_listing_grid, parent, false);
            return new ViewHolderCategoryWiseData(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final ProductListAdapter.ViewHolderCategoryWiseData holder, int position) {

        final ProductListModelClass model = data.get(position);
        // An empty name is still written as "" so a recycled row does not keep the previous
        // product's name.
        if (!model.getName().toString().contentEquals("")) {
            holder.txtproductname_for_grid.setText(model.getName());
        } else {
            holder.txtproductname_for_grid.setText("");
        }

        if (model.getSprice().contentEquals("")) {
            // With no sale price, both labels show the list price rounded half-up to two places,
            // e.g. "199.5" becomes "₹ 199.50".
            holder.txtSprice.setText("₹ " + new BigDecimal(model.getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP));
            holder.txtprice.setText("₹ " + new BigDecimal(model.getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP));
            holder.txtdiscount.setVisibility(View.GONE);
        } else {
            holder.txtSprice.setText("₹ " + new BigDecimal(model.getSprice()).setScale(2, BigDecimal.ROUND_HALF_UP));
            holder.txtprice.setText("₹ " + new BigDecimal(model.getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP));
            holder.txtdiscount.setVisibility(View.VISIBLE);
            if (!model.getPrice().toString().equalsIgnoreCase("")) {
                BigDecimal a = new BigDecimal(model.getPrice());
                BigDecimal b = new BigDecimal(model.getSprice());

                // The ratio (price − sale) / price is rounded to two places before multiplying by
                // 100, so the percentage is whole: price 300 and sale 200 give 100/300 = 0.33,
                // shown as "33% off". A zero price gives zero instead of dividing by zero.
                BigDecimal dis = a.signum() == 0 ? BigDecimal.ZERO : a.subtract(b).divide(new BigDecimal(model.getPrice()), 2, RoundingMode.HALF_UP).multiply(new BigDecimal("100"));

                // compareTo ignores scale, so 0 and 0.00 both match. A tiny saving such as 1000
                // versus 999 rounds to 0.00, and the label is hidden even though a sale price
                // exists.
                if (dis.compareTo(new BigDecimal("0.00")) == 0) {
                    holder.txtdiscount.setVisibility(View.GONE);
                } else {
                    holder.txtdiscount.setText(dis.
                            setScale(0, BigDecimal.ROUND_HALF_UP) + "% off");
                }


            }
        }
        // The list price is struck out only when a sale price is shown; otherwise the flag is
        // cleared from the recycled view.
        if (model.getSprice().contentEquals("")) {
            holder.txtprice.setPaintFlags(holder.txtprice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.txtprice.setPaintFlags(holder.txtprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // An empty image URL goes through Glide with the placeholder as thumbnail; a non-empty URL
        // goes through Picasso with the same placeholder while it loads.
        if (model.getImage().equalsIgnoreCase("")) {
            Glide.with(context)
                    .load(model.getImage())
                    .thumbnail(Glide.with(context).load(R.drawable.placeholder_01))
                    .into(holder.img_product_listing);
        } else {
            Picasso.with(context)
                    .load(model.getImage())
                    .placeholder(R.drawable.placeholder_01)
                    .into(holder.img_product_listing);
        }

        // Stock is only checked for type "1"; for other types the out-of-stock label is hidden.
        if (model.getType().equalsIgnoreCase("1")) {
            // Stock is compared as the exact string "0", so a quantity such as "0.0" counts as in
            // stock.
            if (model.getQty().equalsIgnoreCase("0")) {
                holder.out_of_stock.setVisibility(View.VISIBLE);
            } else {
                holder.out_of_stock.setVisibility(View.GONE);
            }
        } else {
            holder.out_of_stock.setVisibility(View.GONE);
        }

        // A stored quantity of "0" means nothing is in the cart yet, so the counter starts at 1.
        if (model.getQtyOldValue().equalsIgnoreCase("0")) {
            holder.cart_product_quantity_txt.setText("1");
        } else {
            holder.cart_product_quantity_txt.setText(model.getQtyOldValue());
        }


        // Both limits must be integer strings here, because Integer.parseInt throws on anything
        // else. The row appears when either limit is non-zero, e.g. min 0 and max 5 shows "Min
        // Qty:0 Max Qty:5".
        if (shared.getPROD_MIN_MAX_ON().equalsIgnoreCase("0")) {
            holder.lay_min_max.setVisibility(View.GONE);
        }else {
            if (Integer.parseInt(model.getMinQty()) != 0 || Integer.parseInt(model.getMaxQty()) != 0) {
                holder.lay_min_max.setVisibility(View.VISIBLE);
                holder.txt_min_max.setText("Min Qty:" + model.getMinQty() + " Max Qty:" + model.getMaxQty());
            } else {
                holder.lay_min_max.setVisibility(View.GONE);
            }
        }

        // Variants need both the global variation switch and the product's own attribute switch
        // set to "1".
        if (shared.getProdWithVari().equalsIgnoreCase("1") && model.getAttrOnOff().equalsIgnoreCase("1")) {
            holder.lay_attribute.setVisibility(View.VISIBLE);
            try {
                // The attribute list's toString output is parsed as JSON only to count entries
                // and, for a single entry, read its name; for more than one entry, the typed list
                // itself is used.
                JSONArray array = new JSONArray(model.getProductListAttributesClasses().toString());
                // With more than one variant, the entry at getLocalSeclected must be a valid
                // index; every value below comes from that entry and overrides what the
                // product-level blocks above wrote.
                if (array.length() > 1) {
                    holder.txt_attribute.setText(model.getProductListAttributesClasses().get(model.getLocalSeclected()).getName());
                    if (model.getProductListAttributesClasses().get(model.getLocalSeclected()).getSprice().contentEquals("")) {
                        holder.txtSprice.setText("₹ " + new BigDecimal(model.getProductListAttributesClasses().get(model.getLocalSeclected()).getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP));
                        holder.txtprice.setText("₹ " + new BigDecimal(model.getProductListAttributesClasses().get(model.getLocalSeclected()).getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP));
                        holder.txtdiscount.setVisibility(View.GONE);
                    } else {
                        holder.txtSprice.setText("₹ " + new BigDecimal(model.getProductListAttributesClasses().get(model.getLocalSeclected()).getSprice()).setScale(2, BigDecimal.ROUND_HALF_UP));
                        holder.txtprice.setText("₹ " + new BigDecimal(model.getProductListAttributesClasses().get(model.getLocalSeclected()).getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP));
                        holder.txtdiscount.setVisibility(View.VISIBLE);

                        if (!model.getProductListAttributesClasses().get(model.getLocalSeclected()).getPrice().toString().equalsIgnoreCase("")) {
                            BigDecimal a = new BigDecimal(model.getProductListAttributesClasses().get(model.getLocalSeclected()).getPrice());
                            BigDecimal b = new BigDecimal(model.getProductListAttributesClasses().get(model.getLocalSeclected()).getSprice());

                            // Same whole-percent rule as for the product price: list 80 and sale
                            // 60 give 20/80 = 0.25, shown as "25% off".
                            BigDecimal dis = a.signum() == 0 ? BigDecimal.ZERO : a.subtract(b).divide(new BigDecimal(model.getProductListAttributesClasses().get(model.getLocalSeclected()).getPrice()), 2, RoundingMode.HALF_UP).multiply(new BigDecimal("100"));

                            if (dis.compareTo(new BigDecimal("0.00")) == 0) {
                                holder.txtdiscount.setVisibility(View.GONE);
                            } else {
                                holder.txtdiscount.setText(dis.
                                        setScale(0, BigDecimal.ROUND_HALF_UP) + "% off");
                            }


                        }
                    }

                    // The variant's own cart quantity replaces the product-level one, with "0"
                    // again shown as 1.
                    if (model.getProductListAttributesClasses().get(model.getLocalSeclected()).getQtyOldValue().toString().equalsIgnoreCase("0")) {
                        holder.cart_product_quantity_txt.setText("1");
                    } else {
                        holder.cart_product_quantity_txt.setText(model.getProductListAttributesClasses().get(model.getLocalSeclected()).getQtyOldValue().toString());
                    }

                    if (shared.getPROD_MIN_MAX_ON().equalsIgnoreCase("0")) {
                        holder.lay_min_max.setVisibility(View.GONE);
                    }else {
                        if (Integer.parseInt(model.getProductListAttributesClasses().get(model.getLocalSeclected()).getMinQty()) != 0
                                || Integer.parseInt(model.getProductListAttributesClasses().get(model.getLocalSeclected()).getMaxQty()) != 0) {
                            holder.lay_min_max.setVisibility(View.VISIBLE);
                            holder.txt_min_max.setText("Min Qty:" + model.getProductListAttributesClasses().get(model.getLocalSeclected()).getMinQty() + " Max Qty:" + model.getProductListAttributesClasses().get(model.getLocalSeclected()).getMaxQty());
                        } else {
                            holder.lay_min_max.setVisibility(View.GONE);
                        }
                    }

                    // Strike-through follows the variant's sale price, replacing the flag set from
                    // the product's price above.
                    holder.txtprice.setPaintFlags(model.getProductListAttributesClasses().get(model.getLocalSeclected()).getSprice().contentEquals("") ? holder.txtprice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG : holder.txtprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.txt_attribute_single.setVisibility(View.GONE);
                    holder.txt_attribute.setVisibility(View.VISIBLE);
                    holder.txt_attribute.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The row's context is cast to AppCompatActivity, so this adapter must
                            // be hosted by one.
                            AppCompatActivity activity = (AppCompatActivity) v.getContext();
                            ft = activity.getSupportFragmentManager().beginTransaction();
                            // Any dialog still registered under the same tag is removed in the
                            // same transaction before the new one is shown.
                            Fragment prev = activity.getSupportFragmentManager().findFragmentByTag("OpenPopup");
                            if (prev != null) {
                                ft.remove(prev);
                            }
                            ft.addToBackStack(null);
                            AttributeSpinnerFragment dialog = new AttributeSpinnerFragment();
                            Bundle bundle = new Bundle();
                            // The dialog receives the full variant list serialized by Gson, plus
                            // the row position as a string, so it can report which product the
                            // chosen variant belongs to.
                            bundle.putString("attribute_data", new Gson().toJson(model.getProductListAttributesClasses()).toString());
                            bundle.putString("prodcut_position", String.valueOf(position));
                            dialog.setArguments(bundle);
                            // The dialog is shown under the tag "OpenPopup", the same tag the
                            // lookup above uses.
                            dialog.show(ft, "OpenPopup");
                        }
                    });
                } else {
                    // One variant shows only its name in the single-variant label, with no
                    // selector and no price override.
                    if (model.getAttrOnOff().equalsIgnoreCase("1")) {
                        holder.txt_attribute.setVisibility(View.GONE);
                        holder.txt_attribute_single.setVisibility(View.VISIBLE);

                        holder.txt_attribute_single.setText(array.getJSONObject(0).getString("name"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // If the attribute text fails to parse, the single-variant label is hidden and the
                // product-level values stay shown.
                holder.txt_attribute_single.setVisibility(View.GONE);
            }

        } else {
            holder.lay_attribute.setVisibility(View.GONE);
        }

        // With variations on, each product shows either the quantity stepper or the add button,
        // depending on its own quantity switch.
        if (shared.getProdWithVari().equalsIgnoreCase("1")) {
            holder.prod_variation.setVisibility(View.VISIBLE);
            if (model.getQtyOnOff().equalsIgnoreCase("1")) {
                holder.btnAdd.setVisibility(View.GONE);
                holder.qty_menu.setVisibility(View.VISIBLE);
            } else {
                holder.qty_menu.setVisibility(View.GONE);
                holder.btnAdd.setVisibility(View.VISIBLE);
            }
        }

        if (shared.getVendorName().equalsIgnoreCase("1")) {
            if (model.getVendorName() != null && !model.getVendorName().isEmpty()) {
                holder.lay_vendor_name.setVisibility(View.VISIBLE);
                holder.txt_vendor_name.setText(model.getVendorName());

                // Captured into a final local so the click listener sends this row's vendor id.
                final String vender_id = model.getVendorId();

                holder.lay_vendor_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the product list for this vendor and finishes the current
                        // activity, so the context must be an Activity.
                        Intent main_intent = new Intent(context, ProductListActivity.class);
                        main_intent.putExtra("vendor_id", vender_id);
                        context.startActivity(main_intent);
                        ((Activity) context).finish();
                    }
                });
            } else {
                holder.lay_vendor_name.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // A null entry reports the progress type and any product reports the item type.
        return data.get(position) != null ? VIEW_ITEM : VIEW_PROG;

    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Clears the static loading flag on ProductListActivity so its scroll handling can request
     * another page.
     */
    public void setLoaded() {
        ProductListActivity.loading = false;
    }


    /**
     * Looks up every child view once per inflated row; both list and grid layouts are read through
     * the same ids.
     */
    public class ViewHolderCategoryWiseData extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView img_product_listing, cart_minus_img, cart_plus_img;
        private TextView txtproductname_for_grid, txtSprice, txtprice, txtdiscount, out_of_stock, txt_attribute,
                cart_product_quantity_txt;
        private RelativeLayout lay_attribute, qty_menu, lay_vendor_name;
        private TextView txt_attribute_single, lbl_vendor_name, txt_vendor_name, lbl_min_max, txt_min_max;
        private AppCompatButton btnAdd;
        private LinearLayout prod_variation,lay_min_max;

        public ViewHolderCategoryWiseData(View itemView) {
            super(itemView);
            img_product_listing = (ImageView) itemView.findViewById(R.id.img_product_listing);
            txtproductname_for_grid = (TextView) itemView.findViewById(R.id.txtproductname_for_grid);
            txtSprice = (TextView) itemView.findViewById(R.id.txtSprice);
            txtprice = (TextView) itemView.findViewById(R.id.txtprice);
            txtdiscount = (TextView) itemView.findViewById(R.id.txtdiscount);
            out_of_stock = (TextView) itemView.findViewById(R.id.out_of_stock);
            lay_attribute = itemView.findViewById(R.id.lay_attribute);
            prod_variation = itemView.findViewById(R.id.prod_variation);
            txt_attribute = itemView.findViewById(R.id.txt_attribute);
            txt_attribute_single = itemView.findViewById(R.id.txt_attribute_single);
            qty_menu = itemView.findViewById(R.id.qty_menu);
            cart_product_quantity_txt = itemView.findViewById(R.id.cart_product_quantity_txt);
            cart_minus_img = itemView.findViewById(R.id.cart_minus_img);
            cart_plus_img = itemView.findViewById(R.id.cart_plus_img);
            btnAdd = itemView.findViewById(R.id.btnAdd);
            lay_vendor_name = itemView.findViewById(R.id.lay_vendor_name);
            lbl_vendor_name = itemView.findViewById(R.id.lbl_vendor_name);
            txt_vendor_name = itemView.findViewById(R.id.txt_vendor_name);
            lay_min_max = itemView.findViewById(R.id.lay_min_max);
            lbl_min_max = itemView.findViewById(R.id.lbl_min_max);
            txt_min_max = itemView.findViewById(R.id.txt_min_max);



            // One listener handles the add button, both quantity arrows and the whole row; the
            // receiver tells them apart by the view passed in.
            btnAdd.setOnClickListener(this);
            cart_minus_img.setOnClickListener(this);
            cart_plus_img.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reports the holder's current adapter position, so taps stay correct after items
            // shift.
            if (clickListener != null)
                clickListener.itemClicked(view, getAdapterPosition());
        }
    }
}
