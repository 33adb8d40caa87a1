/*
 * Binds product records to the same list or grid row layouts as the main product adapter, but
 * fills only the name, prices, discount and image, and has no variant, stock, quantity or vendor
 * handling. The stored view-type setting picks the layout, and a row tap reaches the registered
 * ItemClickListener with the adapter position.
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
import com.rentevel.Utils.Shared;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ProductListLoaderAdapter extends RecyclerView.Adapter<ProductListLoaderAdapter.ViewHolderCategoryWiseData> {
    private LayoutInflater inflater = null;
    private Context context;
    private ItemClickListener clickListener;
    private ArrayList<ProductListModelClass> data;
    private Shared shared;

    public ProductListLoaderAdapter(Context c, ArrayList<ProductListModelClass> sdata) {
        context = c;
        data = sdata;
        shared = new Shared(context);
    }

    @Override
    public ProductListLoaderAdapter.ViewHolderCategoryWiseData onCreateViewHolder(ViewGroup parent, int viewType) {
        // "0" gives the list layout and "1" the grid layout, as in the main product adapter.
        if (shared.getViewType().equals("0")) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_product_listing, parent, false);
            return new ViewHolderCategoryWiseData(view);
        } else if (shared.getViewType().equals("1")) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_product_listing_grid, parent, false);
            return new ViewHolderCategoryWiseData(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final ProductListLoaderAdapter.ViewHolderCategoryWiseData holder, int position) {

        ProductListModelClass plmc = data.get(position);
        if (!plmc.getName().toString().contentEquals("")) {
            holder.txtproductname_for_grid.setText(plmc.getName());
        } else {
            holder.txtproductname_for_grid.setText("");
        }

        if (plmc.getSprice().contentEquals("")) {
            // Prices are shown exactly as stored, without rounding to two places as the main
            // product adapter does.
            holder.txtSprice.setText("₹ " + plmc.getPrice());
            holder.txtprice.setText("₹ " + plmc.getPrice());
            holder.txtdiscount.setVisibility(View.GONE);
        } else {
            holder.txtSprice.setText("₹ " + plmc.getSprice());
            holder.txtprice.setText("₹ " + plmc.getPrice());
            holder.txtdiscount.setVisibility(View.VISIBLE);
            // Computed in double and rounded to a whole number: price 200 and sale 150 give (200 −
            // 150) / 200 × 100 = 25.0, shown as "25%". Both values must parse as numbers.
            double discountPercent = (Double.parseDouble(plmc.getPrice()) - Double.parseDouble(plmc.getSprice())) / Double.parseDouble(plmc.getPrice()) * 100;
            holder.txtdiscount.setText(Math.round(discountPercent) + "%");
        }
        // Strike-through is set or cleared on every bind, so a recycled row never keeps the
        // previous product's state.
        holder.txtprice.setPaintFlags(plmc.getSprice().contentEquals("") ? holder.txtprice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG : holder.txtprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // An empty URL is handed to Glide with a placeholder thumbnail; a non-empty one goes to
        // Picasso with a placeholder.
        if (plmc.getImage().equalsIgnoreCase("")) {
            Glide.with(context)
                    .load(plmc.getImage())
                    .thumbnail(Glide.with(context).load(R.drawable.placeholder_01))
                    .into(holder.img_product_listing);
        } else {
            Picasso.with(context)
                    .load(plmc.getImage())
                    .placeholder(R.drawable.placeholder_01)
                    .into(holder.img_product_listing);
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolderCategoryWiseData extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView img_product_listing;
        private TextView txtproductname_for_grid, txtSprice, txtprice, txtdiscount;

        public ViewHolderCategoryWiseData(View itemView) {
            super(itemView);
            img_product_listing = (ImageView) itemView.findViewById(R.id.img_product_listing);
            txtproductname_for_grid = (TextView) itemView.findViewById(R.id.txtproductname_for_grid);
            txtSprice = (TextView) itemView.findViewById(R.id.txtSprice);
            txtprice = (TextView) itemView.findViewById(R.id.txtprice);
            txtdiscount = (TextView) itemView.findViewById(R.id.txtdiscount);

            // Only the whole row is clickable in this adapter.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null)
                clickListener.itemClicked(view, getAdapterPosition());
        }
    }

}
