/*
 * Lists child categories as tiles showing a name and an image loaded with Glide. Tapping a child
 * of type "0" opens ProductListActivity for its category id and stores that id in Shared as both
 * the main category filter and the category. Any other type treats the id as a product id and
 * opens ProductDetailActivity.
 */
package com.rentevel.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rentevel.Activity.ProductDetailActivity;
import com.rentevel.Activity.ProductListActivity;
import com.rentevel.Fragment.CategoryFragment;
import com.rentevel.Pojo.AppCategoryChildModelClass;
import com.rentevel.R;
import com.rentevel.Utils.ItemClickListener;
import com.rentevel.Utils.Shared;

import java.util.ArrayList;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.ViewHolderCategoryWiseData> {

    private SectionListProductAdapter adapter;
    private ItemClickListener clickListener;
    private Context context;
    private ArrayList<AppCategoryChildModelClass> data = new ArrayList<>();
    private Shared shared;
    private CategoryFragment category;
    private int row_index = -1;

    public SubCategoryAdapter(Context c, ArrayList<AppCategoryChildModelClass> sdata, CategoryFragment category) {
        this.context = c;
        this.data = sdata;
        this.shared = new Shared(context);
        this.category = category;
    }

    @Override
    public ViewHolderCategoryWiseData onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_sub_cat, parent, false);
        return new ViewHolderCategoryWiseData(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolderCategoryWiseData holder, final int position) {
        final AppCategoryChildModelClass model = data.get(position);
        holder.txtproductname_for_grid.setText(model.getName());


        Glide.with(context).load(model.getImage()).into(holder.img_product_listing);


        // This listener replaces the one the holder's constructor set on the same itemView, since
        // a view keeps a single click listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "0" is a category; any other value is handled as a product whose id travels
                // in getCat_id.
                if (model.getType().equalsIgnoreCase("0")) {
                    Intent intent = new Intent(context, ProductListActivity.class);
                    intent.putExtra("cat_id", model.getCat_id());
                    // Shared is updated before the activity starts, so the id is already stored
                    // when ProductListActivity opens.
                    shared.setMainCategoryFilterId(model.getCat_id());
                    shared.setCatID(model.getCat_id());
                    context.startActivity(intent);

                } else {
                    Intent intent2 = new Intent(context, ProductDetailActivity.class);
                    intent2.putExtra("prod_id", model.getCat_id());
                    context.startActivity(intent2);
                }

            }
        });
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return (data != null) ? data.size() : 0;
    }


    public class ViewHolderCategoryWiseData extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView img_product_listing;
        private TextView txtproductname_for_grid;


        public ViewHolderCategoryWiseData(View itemView) {
            super(itemView);
            img_product_listing = itemView.findViewById(R.id.img_product_listing);
            txtproductname_for_grid = itemView.findViewById(R.id.txtproductname_for_grid);

            // Registers the holder itself as the click listener; onBindViewHolder later replaces
            // it on the same view.
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            if (clickListener != null)
                clickListener.itemClicked(v, getAdapterPosition());


        }
    }
}
