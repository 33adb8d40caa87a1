/*
 * Shows home sections as rows. Each row has a title, a nested list of that section's products
 * built by a new SectionListProductAdapter on every bind, and a "see all" link that opens
 * ProductListActivity. The click listener starts as the HomeFragment passed in and is handed to
 * every inner adapter. data, productList and adapter are static, so the latest constructor call or
 * bind overwrites them for all instances. removeAt and refreshAdapter change rows only through
 * RecyclerView notifications, which rebind the affected rows.
 */
package com.rentevel.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentevel.Activity.ProductListActivity;
import com.rentevel.HomeFragment;
import com.rentevel.Pojo.ProductListModelClass;
import com.rentevel.Pojo.SectionModelClass;
import com.rentevel.R;
import com.rentevel.Utils.ItemClickListenerNew;
import com.rentevel.Utils.Shared;

import java.util.ArrayList;

public class HomeProductAdapter extends RecyclerView.Adapter<HomeProductAdapter.ViewHolderCategoryWiseData> {

    public static ArrayList<SectionModelClass> data;
    public static ArrayList<ProductListModelClass> productList;
    public static SectionListProductAdapter adapter;
    private LayoutInflater inflater = null;
    private Shared shared;
    private Context context;
    private ItemClickListenerNew clickListener;

    public HomeProductAdapter(Context mContext, ArrayList<SectionModelClass> data, HomeFragment homeFragment) {
        this.context = mContext;
        this.data = data;
        shared = new Shared(context);

        inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // This assignment requires HomeFragment to implement ItemClickListenerNew.
        this.clickListener = homeFragment;
    }


    @Override
    public ViewHolderCategoryWiseData onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title_category, parent ,false);
        // From here on, binds and the "see all" launch use the parent's context in place of the
        // one given to the constructor.
        this.context = parent.getContext();
        return new ViewHolderCategoryWiseData(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolderCategoryWiseData holderCategoryWiseData, final int position) {
        // set the data in items

        final SectionModelClass model = data.get(position);
        holderCategoryWiseData.txttitle.setText(model.getHeaderTitle());

        // Holds only the last bound row's products and inner adapter.
        productList = data.get(position).getClasses();
        adapter = new SectionListProductAdapter(context, productList ,position);
        adapter.setClickListener(clickListener);
        holderCategoryWiseData.cat_product.setHasFixedSize(true);

        if (!shared.getHomeSingleGrid().equalsIgnoreCase("1") && !shared.getHomeListingCategory().equalsIgnoreCase("grid"))
        {
            holderCategoryWiseData.cat_product.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }
        else
        {
            holderCategoryWiseData.cat_product.setLayoutManager(new GridLayoutManager(context,2));
        }
        // The inner list is tagged with the section index it currently shows.
        holderCategoryWiseData.cat_product.setTag(position);
        holderCategoryWiseData.cat_product.setAdapter(adapter);
        // Turning off nested scrolling keeps the inner list from taking part in the outer
        // container's scrolling. stopScroll halts any fling left over from the holder's previous
        // binding.
        holderCategoryWiseData.cat_product.setNestedScrollingEnabled(false);
        holderCategoryWiseData.cat_product.stopScroll();

        holderCategoryWiseData.lnr_see_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, ProductListActivity.class);
                shared.setCatID(model.getId());
                shared.setMainCategoryFilterId(model.getId());
                // Unlike the deal rows, no data_type extra is added here.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            }
        });

    }

    public void setClickListener(ItemClickListenerNew itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public class ViewHolderCategoryWiseData extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private TextView txttitle;
        private RecyclerView cat_product;
        private LinearLayout lnr_see_all;

        public ViewHolderCategoryWiseData(View itemView) {
            super(itemView);

            cat_product = (RecyclerView) itemView.findViewById(R.id.cat_product);
            cat_product.findViewHolderForAdapterPosition(getAdapterPosition());
            txttitle = (TextView) itemView.findViewById(R.id.txttitle);
            lnr_see_all = (LinearLayout) itemView.findViewById(R.id.lnr_see_all);

            // Inside the constructor, getAdapterPosition() still returns NO_POSITION (-1), so this
            // tag is -1.
            itemView.setTag(getAdapterPosition());
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // Section rows report 0 as the third value, while deal rows report -1 minus their
                // index, so a listener can tell the two apart.
                clickListener.itemClicked(view, getAdapterPosition(), 0);

            }
        }
    }

    @Override
    public int getItemCount() {
        if (data != null) {
            return data.size();
        }
        else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public Object getItem(int position) {
        return position;
    }

    /**
     * The row is removed from the shared static list, and rows from that position on are rebound
     * so their listeners and tags capture the new indexes. An out-of-range position throws
     * IndexOutOfBoundsException.
     */
    public void removeAt(final int position) {
        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, data.size());
    }

    /**
     * Rebinds the row at home_position, which builds its inner list again from that section's
     * products; mProductlist is not read.
     */
    public void refreshAdapter(ArrayList<ProductListModelClass> mProductlist, int home_position) {

        notifyItemChanged(home_position);

    }
}
