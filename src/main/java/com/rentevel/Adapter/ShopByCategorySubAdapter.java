/*
 * Binds a list of ShopByCategorySubClass rows to RecyclerView items, always using the
 * category-list layout with a name and an image. A row tap picks the next screen from the row's
 * sub list. An empty sub list, or a first sub entry of type "1", opens ProductListActivity with
 * the row id and its banners, and also saves that id to Shared. A first sub entry of type "0"
 * passes the sub list and banners to CategoryListActivity so the user can go one level deeper.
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

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rentevel.Activity.CategoryListActivity;
import com.rentevel.Activity.ProductListActivity;
import com.rentevel.Pojo.ShopByCategorySubClass;
import com.rentevel.R;
import com.rentevel.Utils.ItemClickListener;
import com.rentevel.Utils.Shared;

import java.util.ArrayList;

public class ShopByCategorySubAdapter extends RecyclerView.Adapter<ShopByCategorySubAdapter.ViewHolderCategoryWiseData> {
    private LayoutInflater inflater = null;
    private ItemClickListener clickListener;
    private Context context;
    private ArrayList<String> aarInq;
    /**
     * Kept by reference, so adding or removing items must be followed by a notify call on this
     * adapter.
     */
    private ArrayList<ShopByCategorySubClass> data;
    private Shared shared;

    public ShopByCategorySubAdapter(Context con, ArrayList<ShopByCategorySubClass> data) {
        this.context = con;
        this.aarInq = new ArrayList<>();
        // Shared is written on taps that lead to a product list, and nothing here reads it back.
        shared = new Shared(context);
        this.data = data;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ViewHolderCategoryWiseData onCreateViewHolder(
            ViewGroup viewGroup, int i) {
        View view;
        // Only one layout is used, so every holder has the same view ids.
        view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_category_list, viewGroup, false);

        ViewHolderCategoryWiseData rcv = new ViewHolderCategoryWiseData(view);
        return rcv;
    }

    @Override
    public void onBindViewHolder(ViewHolderCategoryWiseData itemRowHolder, final int i) {
        ShopByCategorySubClass rowdata = data.get(i);
        // An empty name clears the recycled text, so a reused row cannot show an older
        // name.
        if (!rowdata.getName().toString().contentEquals("")) {
            // A leading space is added, so "Lamps" shows as " Lamps".
            itemRowHolder.txtproductname_for_grid.setText(" " + rowdata.getName());
        } else {
            itemRowHolder.txtproductname_for_grid.setText("");
        }
        // The placeholder loads as a thumbnail and shows until the row's own image from getImage()
        // arrives.
        Glide.with(this.context).load(rowdata.getImage())
                .thumbnail(
                        Glide.with(this.context).load(
                                R.drawable.placeholder_01))
                .into(itemRowHolder.img_product_listing);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return null != data ? data.size() : 0;
    }

    /**
     * Caches the row's views and attaches the navigation handler to the whole item view.
     */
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
            this.btn_shop_now = view.findViewById(R.id.btn_shop_now);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it reflects any moves that happened
                    // after binding.
                    ShopByCategorySubClass rowdata = data.get(getAdapterPosition());
                    // A row with no sub entries is treated as a leaf and goes straight to its
                    // products, unlike the top-level adapter, which shows a toast in this case.
                    if (rowdata.getSub().size()==0){
                        Intent intent=new Intent(context, ProductListActivity.class);
                        intent.putExtra("cat_id",rowdata.getId());
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("SUB_CATE_BANNERS",rowdata.getBanners());
                        intent.putExtras(bundle);
                        // The row id is stored as both the main category filter and the category
                        // id, matching what is sent as the cat_id extra.
                        shared.setMainCategoryFilterId(rowdata.getId());
                        shared.setCatID(rowdata.getId());
                        context.startActivity(intent);
                    }
                    else if (rowdata.getSub().get(0).getType().equalsIgnoreCase("1")){
                        Intent intent=new Intent(context, ProductListActivity.class);
                        intent.putExtra("cat_id",rowdata.getId());
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("SUB_CATE_BANNERS",rowdata.getBanners());
                        intent.putExtras(bundle);
                        shared.setMainCategoryFilterId(rowdata.getId());
                        shared.setCatID(rowdata.getId());
                        context.startActivity(intent);
                    }
                    else if (rowdata.getSub().get(0).getType().equalsIgnoreCase("0")){
                        Intent intent=new Intent(context,CategoryListActivity.class);
                        Bundle bundle=new Bundle();
                        // The sub list and banners are sent as Serializable extras, so the next
                        // level is shown from these objects without a new lookup here.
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
            // Passes the tapped view and its current position to the listener, if one is set.
            if (clickListener != null) clickListener.itemClicked(v, getAdapterPosition());
        }
    }
}
