/*
 * Renders each shopping cart entry as a checkout row showing name, rupee-prefixed total price,
 * quantity, product image, an optional logo, file text, a comma-joined list of extras and an
 * optional min/max quantity line. Rows are inflated from list_item_checkout_cart. Taps on remove,
 * minus, plus, logo and the whole row all go to one ItemClickListener with the adapter position,
 * so the owner tells them apart by the clicked view. The adapter keeps the caller's list itself,
 * and removeAt edits that same list. A Shared setting decides whether the min/max line can appear
 * at all.
 */
package com.rentevel.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rentevel.Pojo.ExtraModelClass;
import com.rentevel.Pojo.ShoppingCartModelClass;
import com.rentevel.R;
import com.rentevel.Utils.ItemClickListener;
import com.rentevel.Utils.Shared;

import java.util.ArrayList;

public class ShoppingCheckoutAdapter extends RecyclerView.Adapter<ShoppingCheckoutAdapter.ViewHolderCategoryWiseData> {


    private ArrayList<ExtraModelClass> extrlist;

    /**
     * The caller's own list, kept without copying, so removeAt also shrinks the list the caller
     * holds.
     */
    private ArrayList<ShoppingCartModelClass> data;
    /**
     * Holds the inflater of the context passed to the constructor; rows are inflated from the
     * parent's context instead.
     */
    private LayoutInflater inflater = null;
    private Activity act;
    private Context context;
    /**
     * Stays null until setClickListener is called, and taps are ignored while it is null.
     */
    private ItemClickListener clickListener;

    /**
     * Built from the constructor context and read on every bind for the min/max switch.
     */
    private Shared shared;

    public ShoppingCheckoutAdapter(Context cc, ArrayList<ShoppingCartModelClass> sdata, Activity ac) {

        context = cc;
        shared = new Shared(context);
        data = sdata;

        act = ac;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public ViewHolderCategoryWiseData onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_checkout_cart, parent, false);
        ViewHolderCategoryWiseData viewHolder = new ViewHolderCategoryWiseData(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final @NonNull ViewHolderCategoryWiseData holder, int position) {

        // Rows are recycled, so every view below is set on each bind, in both branches, so no
        // value from the previous item stays on screen.
        ShoppingCartModelClass scmc = data.get(position);

        // An empty name clears whatever text the recycled row showed before; a null name throws
        // here.
        if (!scmc.getName().toString().contentEquals("")) {
            holder.txtshowaddtocartproname.setText(scmc.getName());
        } else {
            holder.txtshowaddtocartproname.setText("");
        }

        // The price is prefixed with the rupee sign and shown as the model returns it, with no
        // formatting.
        holder.txtSellingPrice.setText("\u20b9 " + scmc.getTotal_price());
        holder.txtExtra.setText("");
        //******for extra*****************
        ArrayList<ExtraModelClass> listExtra = scmc.getListExtra();
        // The text was cleared just above, so the extras loop runs on every bind.
        if (holder.txtExtra.getText().toString().trim().isEmpty()) {

            // Joins the extras so that only the first one has no leading comma; for example,
            // extras (Size, L) and (Color, Red) give "Size :- L, Color :- Red". An empty list
            // leaves the text empty.
            for (int i = (0); i < listExtra.size(); i++) {

                if (holder.txtExtra.getText().toString().equalsIgnoreCase("")) {
                    holder.txtExtra.append(listExtra.get(i).getMain() + " :- " + listExtra.get(i).getSub());
                } else {
                    holder.txtExtra.append(", " + listExtra.get(i).getMain() + " :- " + listExtra.get(i).getSub());
                }
            }

        }

        holder.txtSetQty.setText(scmc.getQty());

        // Image loading is tied to the constructor context, not to the row's own context.
        Glide.with(context).load(scmc.getImage()).into(holder.imgshowaddtocart);
        // An empty cart image hides the logo; otherwise the logo is loaded and made visible again,
        // because a recycled row may have hidden it.
        if (scmc.getCart_image().equalsIgnoreCase("")) {
            holder.img_web_logo.setVisibility(View.GONE);
        } else {
            Glide.with(context).load(scmc.getCart_image()).into(holder.img_web_logo);
            holder.img_web_logo.setVisibility(View.VISIBLE);
        }

        holder.textMessage.setText(scmc.getFile_text());
        // A setting of "0" hides the min/max line for every row, whatever the item's limits are.
        if (shared.getPROD_MIN_MAX_ON().equalsIgnoreCase("0")) {
            holder.lay_min_max.setVisibility(View.GONE);
        } else {
            // Both limits are parsed as integers, so a non-numeric value throws
            // NumberFormatException. The line is hidden only when both are 0; for example, min "2"
            // and max "0" shows "Min Qty:2 Max Qty:0".
            if (Integer.parseInt(scmc.getMin_qty()) == 0 && Integer.parseInt(scmc.getMax_qty()) == 0) {
                holder.lay_min_max.setVisibility(View.GONE);
            } else {
                holder.lay_min_max.setVisibility(View.VISIBLE);
                holder.txt_min_max.setText("Min Qty:" + scmc.getMin_qty() + " Max Qty:" + scmc.getMax_qty());
            }
        }

    }


    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Removes the entry and animates its removal, then rebinds the rows from that point on so that
     * their stored positions shift down. For example, removing position 1 of 4 leaves 3 entries,
     * and rows 1 and 2 are redrawn.
     */
    public void removeAt(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, data.size());
    }


    public class ViewHolderCategoryWiseData extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView txtExtra;
        private ImageView imgshowaddtocart;
        private ImageView imgremovecartitem;
        private ImageView cart_minus_img;
        private ImageView cart_plus_img;
        private ImageView img_web_logo;
        private TextView txtshowaddtocartproname;
        private TextView txtSetQty;
        private TextView txtlistprice;
        private TextView txtSellingPrice;
        private TextView textMessage;
        private LinearLayout lay_min_max;
        private TextView txt_min_max, lbl_min_max;


        public ViewHolderCategoryWiseData(View view) {
            super(view);
            txtExtra = view.findViewById(R.id.txtExtra);
            imgshowaddtocart = view.findViewById(R.id.imgshowaddtocart);
            img_web_logo = view.findViewById(R.id.img_web_logo);
            textMessage = view.findViewById(R.id.textMessage);
            imgremovecartitem = view.findViewById(R.id.imgremovecartitem);
            txtshowaddtocartproname = view.findViewById(R.id.txtshowaddtocartproname);
            cart_minus_img = view.findViewById(R.id.cart_minus_img);
            txtSetQty = view.findViewById(R.id.txtSetQty);
            cart_plus_img = view.findViewById(R.id.cart_plus_img);
            txtSellingPrice = view.findViewById(R.id.txtSellingPrice);
            txtlistprice = view.findViewById(R.id.txtlistprice);
            lay_min_max = (LinearLayout) view.findViewById(R.id.lay_min_max);
            lbl_min_max = (TextView) view.findViewById(R.id.lbl_min_max);
            txt_min_max = (TextView) view.findViewById(R.id.txt_min_max);

            imgremovecartitem.setOnClickListener(this);
            cart_minus_img.setOnClickListener(this);
            cart_plus_img.setOnClickListener(this);
            img_web_logo.setOnClickListener(this);
            itemView.setOnClickListener(this);


        }


        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // The position is read at tap time, so it reflects any earlier removals; it can be
                // RecyclerView.NO_POSITION while a layout is pending.
                clickListener.itemClicked(view, getAdapterPosition());
            }
        }
    }


}
