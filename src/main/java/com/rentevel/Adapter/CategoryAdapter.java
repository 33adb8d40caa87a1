/*
 * Shows category names in the platform's one-line list rows and tracks the position of the row
 * last tapped. That row is painted in the primary colour with white text, and every other row is
 * white with black text. A tap stores the position, redraws all rows, hands the category id to the
 * CategoryFragment given at construction, then calls the item click listener if one was set.
 */
package com.rentevel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentevel.Fragment.CategoryFragment;
import com.rentevel.Pojo.AppCategoryModelClass;
import com.rentevel.R;
import com.rentevel.Utils.ItemClickListener;

import java.util.ArrayList;

/**
 * Left-hand list of top-level categories; a tap highlights the row and has the fragment show
 * that category's sub-categories.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolderCategoryWiseData> {

    private ItemClickListener clickListener;
    private Context context;
    private ArrayList<AppCategoryModelClass> data;
    private CategoryFragment category;
    /**
     * Position of the highlighted row; -1 matches no position, so nothing is highlighted before
     * the first tap.
     */
    private int row_index = -1;

    public CategoryAdapter(Context c, ArrayList<AppCategoryModelClass> sdata, CategoryFragment category) {
        this.context = c;
        this.data = sdata;
        this.category = category;
    }

    @Override
    public ViewHolderCategoryWiseData onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false);
        return new ViewHolderCategoryWiseData(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolderCategoryWiseData holder, final int position) {
        holder.txtCategoryName.setText(data.get(position).getName());
        // Both branches set both colours because a recycled row keeps the colours it last had;
        // with row_index 2, only row 2 turns primary and all others are reset.
        if (row_index == position) {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            holder.txtCategoryName.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.txtCategoryName.setTextColor(context.getResources().getColor(R.color.black));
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
        private TextView txtCategoryName;

        public ViewHolderCategoryWiseData(View itemView) {
            super(itemView);
            // text1 is the single TextView inside simple_list_item_1.
            txtCategoryName = itemView.findViewById(android.R.id.text1);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Redrawing every row, not only the tapped one, is what clears the old highlight.
            row_index = getAdapterPosition();
            notifyDataSetChanged();
            // The fragment is told before the listener, and is told even when no listener has been
            // set.
            category.ApiFilterCategory(data.get(row_index).getCat_id());
            if (clickListener != null)
                clickListener.itemClicked(v, row_index);
        }
    }
}
