/*
 * Lists products found by a search, binding each ProductListModelClass's name into a row inflated
 * from list_item_search_product. The list is kept by reference, and a tap anywhere on the row
 * passes the adapter position to the ItemClickListener, which uses it to find the product.
 */
package com.rentevel.Adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.rentevel.Pojo.ProductListModelClass;
import com.rentevel.R;
import com.rentevel.Utils.ItemClickListener;
import com.rentevel.Utils.Shared;

import java.util.ArrayList;

public class SearchListingAdapter extends RecyclerView.Adapter<SearchListingAdapter.ViewHolderCategoryWiseData> {

    private LayoutInflater inflater = null;
    private Context context;
    private ArrayList<ProductListModelClass> data;
    private ItemClickListener clickListener;
    private Shared shared;

    public SearchListingAdapter(final Context c, ArrayList<ProductListModelClass> sdata) {
        this.context = c;
        this.data = sdata;
        shared=new Shared(context);
    }

    public class ViewHolderCategoryWiseData extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView img_product_listing;
        private TextView txtproductname_for_grid, txtSprice, txtprice, txtdiscount;

        public ViewHolderCategoryWiseData(@NonNull View view) {
            super(view);

            img_product_listing = view.findViewById(R.id.img_product_listing);
            txtproductname_for_grid = view.findViewById(R.id.txtproductname_for_grid);
            txtSprice = view.findViewById(R.id.txtSprice);
            txtprice = view.findViewById(R.id.txtprice);
            txtdiscount = view.findViewById(R.id.txtdiscount);


            // The whole row listens, so a tap on a child view that doesn't handle clicks itself
            // still reaches onClick.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item is being
            // removed, and that value is passed on unchanged.
            if (clickListener != null) clickListener.itemClicked(view, getAdapterPosition());
        }

    }

    @NonNull
    @Override
    public ViewHolderCategoryWiseData onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_search_product, parent, false);
        return new ViewHolderCategoryWiseData(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(@NonNull final ViewHolderCategoryWiseData holder, int position) {
        // ArrayList.get throws for a position outside the caller's list, so that list must not
        // shrink without notifying the adapter.
        final ProductListModelClass plmc = data.get(position);


        // An empty name clears the text from the holder's previous item, and a null name
        // throws.
        if (!plmc.getName().toString().contentEquals("")) {
            holder.txtproductname_for_grid.setText(plmc.getName());
        } else {
            holder.txtproductname_for_grid.setText("");
        }

    }

    /**
     * Until a listener is set, the holder's null check drops every tap.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly, so additions made after construction appear only
        // after a notify call.
        return data.size();
    }
}
