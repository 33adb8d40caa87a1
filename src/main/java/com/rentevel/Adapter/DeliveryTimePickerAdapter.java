/*
 * Shows the delivery time slots offered at checkout as a list of rows, each styled by its item's
 * selected flag. Tapping a row passes that row's position to the hosting CheckoutActivity. addData
 * swaps in a list and redraws every row, which is how a changed selection becomes visible.
 */
package com.rentevel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentevel.Activity.CheckoutActivity;
import com.rentevel.Pojo.AvailableTimeModelClass;
import com.rentevel.R;

import java.util.List;

/**
 * Uses one view type only, so every holder from onCreateViewHolder is a ViewHolderData and the
 * cast in onBindViewHolder always holds.
 */
public class DeliveryTimePickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<AvailableTimeModelClass> availableDateModelClasses;
    private Context mContext;

    /**
     * The list is stored by reference, not copied, so the caller's later changes to it appear only
     * after a notify call such as the one in addData.
     */
    public DeliveryTimePickerAdapter(final List<AvailableTimeModelClass> addressListModelNew, final Context mContext) {
        this.availableDateModelClasses = addressListModelNew;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the date row layout, so the same view ids serve for time slots.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_delivery_date, parent, false);
        return new ViewHolderData(view);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolderData) holder).bindData(availableDateModelClasses.get(position), position);
    }

    @Override
    public int getItemCount() {
        return availableDateModelClasses.size();
    }

    /**
     * Replaces the list reference and rebinds every row; passing the same list back after flipping
     * selected flags also works, because notifyDataSetChanged redraws all rows.
     */
    public void addData(List<AvailableTimeModelClass> addressListModelNewList) {
        this.availableDateModelClasses = addressListModelNewList;
        notifyDataSetChanged();
    }

    protected class ViewHolderData extends RecyclerView.ViewHolder {
        private LinearLayout rowItemDate;
        private TextView txtRowItemDate;

        public ViewHolderData(View itemView) {
            super(itemView);
            rowItemDate = itemView.findViewById(R.id.row_item_date);
            txtRowItemDate = itemView.findViewById(R.id.txt_row_item_date);
        }

        public void bindData(final AvailableTimeModelClass item, final int position) {
            txtRowItemDate.setText("" + item.getTime());
            // Selected rows get white text on the selected background and the rest black on the
            // unselected one; both are set on every bind so a recycled row never keeps an old
            // style.
            txtRowItemDate.setTextColor(item.isSelected() ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.black));
            rowItemDate.setBackgroundResource(item.isSelected() ? R.drawable.drawable_date_selected : R.drawable.drawable_date_un_selected);

            // The listener is reassigned on each bind so it carries the position last bound here;
            // mContext must be a CheckoutActivity, or the cast throws ClassCastException on click.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((CheckoutActivity)mContext).setDelverySelectedTime(position);
                }
            });
        }
    }
}
