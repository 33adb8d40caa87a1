/*
 * Shows wishlist products with their name, sale and regular price, and an image loaded by Glide.
 * When a sale price exists, it is shown next to the regular price, which is struck through. Taps
 * on the row and on its remove icon both go to one ItemClickListener with the row's adapter
 * position, and removeAt takes a row out of the list.
 */
package com.rentevel.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rentevel.Pojo.ProductListModelClass;
import com.rentevel.R;
import com.rentevel.Utils.ItemClickListener;

import java.util.ArrayList;

/**
 * Adapter for wishlist items
 */

public class WishListAdapter extends RecyclerView.Adapter<WishListAdapter.ViewHolderCategoryWiseData> {

    private Context context;
    private ItemClickListener clickListener;
    private ArrayList<ProductListModelClass> data;
    private LayoutInflater inflater;

    /**
     * The list is kept by reference, so removeAt also removes the item from the caller's list.
     */
    public WishListAdapter(Context c, ArrayList<ProductListModelClass> sdata) {
        this.context = c;
        this.data = sdata;
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ViewHolderCategoryWiseData onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater view = LayoutInflater.from(parent.getContext());
        View listItem = view.inflate(R.layout.list_item_wishlist, parent, false);
        return new ViewHolderCategoryWiseData(listItem);
    }

    @Override
    public void onBindViewHolder(final ViewHolderCategoryWiseData holder, int position) {

        final ProductListModelClass model = data.get(position);

        // Calls toString() on the name, so a null name throws. An empty name clears the name
        // text.
        if (!model.getName().toString().contentEquals("")) {
            holder.txtproductname_for_grid.setText(model.getName());
        } else {
            holder.txtproductname_for_grid.setText("");
        }
        //////////////////////////////// Price
        if (model.getSprice().contentEquals("")) {
            // With no sale price, both views show the regular price, so a price of 500 gives "₹
            // 500" twice. A null sale price throws on contentEquals.
            holder.txtSprice.setText("\u20B9 " + model.getPrice());
            holder.txtprice.setText("\u20B9 " + model.getPrice());
        } else {
            // With a sale price, say 400 against 500, txtSprice shows "₹ 400" and txtprice shows
            // "₹ 500", which is then struck through.
            holder.txtSprice.setText("\u20B9 " + model.getSprice());
            holder.txtprice.setText("\u20B9 " + model.getPrice());
        }

        // The regular price is struck through only when a sale price is shown.
        holder.txtprice.setPaintFlags(model.getSprice().contentEquals("") ? holder.txtprice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG : holder.txtprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The placeholder drawable is loaded as a thumbnail request and is shown until the product
        // image arrives; the load is tied to the context's lifecycle.
        Glide.with(context)
                .load(model.getImage())
                .thumbnail(Glide.with(context)
                        .load(R.drawable.placeholder_01))
                .into(holder.img_product_listing);

    }

    /**
     * Removes the item and animates its removal, then rebinds rows from that position on so their
     * stored positions stay right; the position must be in range.
     */
    public void removeAt(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, data.size());
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolderCategoryWiseData extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView small_label_remove_wishlist;
        private ImageView img_product_listing;
        private TextView txtproductname_for_grid;
        private TextView txtSprice, txtprice;


        public ViewHolderCategoryWiseData(View view) {
            super(view);

            small_label_remove_wishlist = (ImageView) view.findViewById(R.id.small_label_remove_wishlist);
            img_product_listing = (ImageView) view.findViewById(R.id.img_product_listing);
            txtproductname_for_grid = (TextView) view.findViewById(R.id.txtproductname_for_grid);
            txtSprice = (TextView) view.findViewById(R.id.txtSprice);
            txtprice = (TextView) view.findViewById(R.id.txtprice);

            // The row and the remove icon share this listener, so the caller tells them apart by
            // the view it receives.
            small_label_remove_wishlist.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position may be RecyclerView.NO_POSITION (-1) while the data is being updated.
            if (clickListener != null)
                clickListener.itemClicked(view, getAdapterPosition());
        }
    }
}
