/*
 * Binds a list of ShopByCategoryClass rows to RecyclerView items. The item layout is a grid or
 * list layout, chosen from a display mode stored in Shared. A row tap looks at the first sub
 * entry's type. An empty sub list shows a toast. Type "1" saves the category id to Shared and
 * opens ProductListActivity. Type "0" passes the sub list and banners to CategoryListActivity.
 */
package com.rentevel.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rentevel.Activity.CategoryListActivity;
import com.rentevel.Activity.ProductListActivity;
import com.rentevel.Pojo.ShopByCategoryClass;
import com.rentevel.R;
import com.rentevel.Utils.ItemClickListener;
import com.rentevel.Utils.Shared;

import java.util.ArrayList;

public class ShopByCategoryAdapter extends RecyclerView.Adapter<ShopByCategoryAdapter.ViewHolderCategoryWiseData> {
    private LayoutInflater inflater = null;
    private ItemClickListener clickListener;
    private Context context;
    private ArrayList<String> aarInq;
    private ArrayList<ShopByCategoryClass> data;
    /**
     * Read in onCreateViewHolder for the layout mode, and written with the chosen category id when
     * a row of type "1" is tapped.
     */
    private Shared shared;

    /**
     * The list is kept by reference, so later changes to it must be followed by a notify call on
     * this adapter.
     */
    public ShopByCategoryAdapter(Context con, ArrayList<ShopByCategoryClass> data) {
        this.context = con;
        this.aarInq = new ArrayList<>();
        shared = new Shared(context);
        this.data = data;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ViewHolderCategoryWiseData onCreateViewHolder(
            ViewGroup viewGroup, int i) {
        View view;

        // Layout depends on the stored shop-by-category display mode
        if (shared.getShopByCategory().equalsIgnoreCase("grid"))
        {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.list_item_category_list, viewGroup, false);
        }else {
            // Any stored value other than "grid" in some letter case, including an empty string,
            // gets the home shop-by-category layout.
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.list_item_home_shop_by_category, viewGroup, false);
        }

        // The holder looks up the same view ids whichever layout was inflated, and binding only
        // touches the image and name views.
        ViewHolderCategoryWiseData rcv = new ViewHolderCategoryWiseData(view);
        return rcv;
    }

    @Override
    public void onBindViewHolder(ViewHolderCategoryWiseData itemRowHolder, final int i) {
        // Position i indexes the list directly, so it must match the size reported by
        // getItemCount.
        ShopByCategoryClass rowdata = data.get(i);
        // An empty name clears the text view, so a recycled holder shows an empty label.
        if (!rowdata.getName().toString().contentEquals("")) {
            // A leading space is added before the name, so "Chairs" shows as " Chairs".
            itemRowHolder.txtproductname_for_grid.setText(" " + rowdata.getName());
        } else {
            itemRowHolder.txtproductname_for_grid.setText("");
        }
        // The placeholder drawable loads as a thumbnail request and shows until the image from
        // getImage() arrives.
        Glide.with(this.context).load(rowdata.getImage())
                .thumbnail(
                        Glide.with(this.context).load(
                                R.drawable.placeholder_01))
                .into(itemRowHolder.img_product_listing);
    }

    /**
     * The holder's onClick reads this field when it runs, and it may stay null because that method
     * checks for it.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than a NullPointerException.
        return null != data ? data.size() : 0;
    }

    public class ViewHolderCategoryWiseData extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView img_product_listing;
        private TextView txtproductname_for_grid;
        private TextView txtprice;
        private TextView txtSprice;
        private AppCompatButton btn_shop_now;

        public ViewHolderCategoryWiseData(View view) {
            super(view);

            this.img_product_listing = (ImageView) view.findViewById(R.id.img_product_listing);
            this.txtproductname_for_grid = (TextView) view.findViewById(R.id.txtproductname_for_grid);
            this.txtSprice = (TextView) view.findViewById(R.id.txtSprice);
            this.txtprice = (TextView) view.findViewById(R.id.txtprice);
            btn_shop_now = view.findViewById(R.id.btn_shop_now);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition() gives the row's place at tap time, which can differ
                    // from the index it was bound with.
                    ShopByCategoryClass rowdata = data.get(getAdapterPosition());
                    // Only the first sub entry's type decides where the tap goes, and any type
                    // other than "0" or "1" does nothing.
                    if (rowdata.getSub().size()==0){
                        Toast.makeText(context,"No Products available...!",Toast.LENGTH_LONG).show();
                    }
                    else if (rowdata.getSub().get(0).getType().equalsIgnoreCase("1")){
                        Intent intent=new Intent(context, ProductListActivity.class);
                        intent.putExtra("cat_id",rowdata.getId());
                        // The same id is written as both the main category filter and the category
                        // id before the activity starts.
                        shared.setMainCategoryFilterId(rowdata.getId());
                        shared.setCatID(rowdata.getId());
                        context.startActivity(intent);
                    }
                    else if (rowdata.getSub().get(0).getType().equalsIgnoreCase("0")){
                        Intent intent=new Intent(context,CategoryListActivity.class);
                        Bundle bundle=new Bundle();
                        // The sub list and banners are sent as Serializable extras under these
                        // keys, so the receiving screen must read the same key names.
                        bundle.putSerializable("SUB_CATE_ARRAYLIST",rowdata.getSub());
                        bundle.putSerializable("SUB_CATE_BANNERS",rowdata.getBanners());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            });

        }

        @Override
        public void onClick(View v) {
            // Passes the tapped view and its current position, and does nothing when no listener
            // has been set.
            if (clickListener != null) clickListener.itemClicked(v, getAdapterPosition());
        }
    }
}
