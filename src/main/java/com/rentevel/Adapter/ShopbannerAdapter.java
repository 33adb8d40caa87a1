/*
 * Binds promotional banner rows to RecyclerView items. Each item shows a name, two text lines, an
 * image and an optional button. The banner's type string controls both whether the button shows
 * and where a tap leads. A tap on the row or on the button does the same thing. Type "1" saves the
 * redirection id to Shared and opens ProductListActivity with it as cat_id. Type "2" opens
 * ProductDetailActivity with it as prod_id. Other types do nothing.
 */
package com.rentevel.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rentevel.Activity.ProductDetailActivity;
import com.rentevel.Activity.ProductListActivity;
import com.rentevel.Pojo.ShopBannerClass;
import com.rentevel.R;
import com.rentevel.Utils.ItemClickListener;
import com.rentevel.Utils.Shared;

import java.util.ArrayList;

public class ShopbannerAdapter extends RecyclerView.Adapter<ShopbannerAdapter.ViewHolderCategoryWiseData> {
    private LayoutInflater inflater = null;
    private ItemClickListener clickListener;
    private Context context;
    private ArrayList<String> aarInq;
    /**
     * Kept by reference, so changes to it must be followed by a notify call on this adapter.
     */
    private ArrayList<ShopBannerClass> data;
    /**
     * Written with the redirection id only when a banner of type "1" is tapped.
     */
    private Shared shared;

    public ShopbannerAdapter(Context con, ArrayList<ShopBannerClass> data) {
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

            // Every banner row uses the same layout, so all holders find the same views, including
            // the button.
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.list_item_home_shop_banner, viewGroup, false);

        ViewHolderCategoryWiseData rcv = new ViewHolderCategoryWiseData(view);
        return rcv;
    }

    @Override
    public void onBindViewHolder(ViewHolderCategoryWiseData itemRowHolder, final int i) {
        ShopBannerClass rowdata = data.get(i);
        if (!rowdata.getName().toString().contentEquals("")) {
            // A leading space is added before the name, for example " Summer Sale".
            itemRowHolder.txtproductname_for_grid.setText(" " + rowdata.getName());
        } else {
            itemRowHolder.txtproductname_for_grid.setText("");
        }
        // Both text lines are set on every bind without an empty check. A row with text1 "Up to"
        // and text2 "50% off" shows " Up to" and " 50% off".
        itemRowHolder.txtprice.setText(" " + rowdata.getText1());
        itemRowHolder.txtSprice.setText(" " + rowdata.getText2());

        // The button shows only when it has text and the banner redirects somewhere
        if (!rowdata.getBtnText().isEmpty() && !rowdata.getType().equalsIgnoreCase("0")){
            // Visibility is set in both branches because recycled holders would otherwise keep the
            // previous banner's state.
            itemRowHolder.btn_shop_now.setVisibility(View.VISIBLE);
            itemRowHolder.btn_shop_now.setText(rowdata.getBtnText());
        }else {
            itemRowHolder.btn_shop_now.setVisibility(View.GONE);
            // The text is also set when hidden, so the button always holds the current banner's
            // label.
            itemRowHolder.btn_shop_now.setText(rowdata.getBtnText());
        }

        // The placeholder is loaded as a thumbnail request and shows until the banner image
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
     * Caches one banner's views and installs two tap handlers that behave the same.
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
            btn_shop_now = view.findViewById(R.id.btn_shop_now);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than from the bound index.
                    ShopBannerClass rowdata = data.get(getAdapterPosition());
                    // "1" means the redirection id is a category. A type that is neither "1" nor
                    // "2", such as "0", makes the tap do nothing.
                    if (rowdata.getType().equalsIgnoreCase("1")){
                        Intent intent=new Intent(context, ProductListActivity.class);
                        intent.putExtra("cat_id",rowdata.getRedirectionId());
                        // The id is saved as both the main category filter and the category id
                        // before the list screen starts.
                        shared.setMainCategoryFilterId(rowdata.getRedirectionId());
                        shared.setCatID(rowdata.getRedirectionId());
                        context.startActivity(intent);
                    }
                    else if (rowdata.getType().equalsIgnoreCase("2")){
                        Intent intent=new Intent(context, ProductDetailActivity.class);
                        // For a product redirect, the same id is sent under prod_id and Shared is
                        // left as it was.
                        intent.putExtra("prod_id",rowdata.getRedirectionId());
                        context.startActivity(intent);
                    }
                }
            });
            // The button repeats the row's routing, because its own listener receives the tap that
            // would otherwise reach the row.
            btn_shop_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShopBannerClass rowdata = data.get(getAdapterPosition());
                    if (rowdata.getType().equalsIgnoreCase("1")){
                        Intent intent=new Intent(context, ProductListActivity.class);
                        intent.putExtra("cat_id",rowdata.getRedirectionId());
                        shared.setMainCategoryFilterId(rowdata.getRedirectionId());
                        shared.setCatID(rowdata.getRedirectionId());
                        context.startActivity(intent);
                    }
                    else if (rowdata.getType().equalsIgnoreCase("2")){
                        Intent intent=new Intent(context, ProductDetailActivity.class);
                        intent.putExtra("prod_id",rowdata.getRedirectionId());
                        context.startActivity(intent);
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            // Passes the tapped view and its current position when a listener is set.
            if (clickListener != null) clickListener.itemClicked(v, getAdapterPosition());
        }
    }
}
