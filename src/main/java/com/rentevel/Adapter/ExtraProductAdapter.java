/*
 * Lists a product's extra add-ons as checkboxes and keeps the chosen ids in
 * ProductDetailActivity's static extra_product_list, which this adapter both reads and writes.
 * Binding ticks a box when its id string is in that list, and toggling a box adds or removes the
 * id. That list is therefore the one record of selection across rebinds and recycling. Row clicks
 * also go to an optional ItemClickListener with the adapter position.
 */
package com.rentevel.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.rentevel.Activity.ProductDetailActivity;
import com.rentevel.Pojo.ProductExtraModelClass;
import com.rentevel.R;
import com.rentevel.Utils.ItemClickListener;

import java.util.ArrayList;

public class ExtraProductAdapter extends RecyclerView.Adapter<ExtraProductAdapter.ViewHolderCategoryWiseData> {
    private ArrayList<ProductExtraModelClass> data;
    private Context context;
    private LayoutInflater inflater = null;
    private Activity act;
    private ItemClickListener clickListener;

    public ExtraProductAdapter(Context context, ArrayList<ProductExtraModelClass> data, Activity act) {
        this.context = context;
        this.data = data;
        this.act = act;
        // This inflater is set per instance, while onCreateViewHolder uses
        // the parent's inflater instead.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public ViewHolderCategoryWiseData onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_extra_product, viewGroup, false);
        return new ViewHolderCategoryWiseData(view);
    }

    /**
     * The checkbox state is set from the selection list here, so a recycled row shows the state
     * of the item it is bound to.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolderCategoryWiseData holder, int position) {
        final ProductExtraModelClass model = data.get(position);

        holder.chk_extra_item.setText(model.getName());
        holder.chk_extra_item.setChecked(ProductDetailActivity.extra_product_list.contains(model.getId().toString()));

        // The click fires after the checkbox has toggled, so isChecked gives the new state:
        // checked adds the id string if absent, and unchecked removes it. Reassigning the listener
        // on every bind keeps it tied to the model now shown, not to one bound earlier to this
        // recycled row.
        holder.chk_extra_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.chk_extra_item.isChecked()) {
                    if (!ProductDetailActivity.extra_product_list.contains(model.getId())) {
                        ProductDetailActivity.extra_product_list.add(model.getId().toString());
                    }
                } else {
                    if (ProductDetailActivity.extra_product_list.contains(model.getId())) {
                        ProductDetailActivity.extra_product_list.remove(ProductDetailActivity.extra_product_list.indexOf(model.getId()));
                    }
                }
            }
        });
    }

    /**
     * Read at click time; while it is null, row clicks are ignored.
     */
    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Removes one extra and notifies from that position onward so later rows rebind; it leaves
     * extra_product_list untouched, so a removed item's id stays there if it was selected.
     */
    public void removeAt(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, data.size());
    }

    public class ViewHolderCategoryWiseData extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final AppCompatCheckBox chk_extra_item;

        public ViewHolderCategoryWiseData(@NonNull View itemView) {
            super(itemView);
            chk_extra_item = itemView.findViewById(R.id.chk_extra_item);
            // Only the whole row reports to the ItemClickListener; the checkbox has its own
            // listener, set in onBindViewHolder.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                clickListener.itemClicked(view, getAdapterPosition());
            }
        }
    }
}
