/*
 * Lists quantity-range discount tiers on the product detail screen, each row showing its range,
 * the discount and the resulting unit price. The price is derived from the static base price held
 * by ProductDetailActivity. Each row reflects its tier's selected flag, and a tap passes the row
 * index back to that activity, so the adapter only works inside ProductDetailActivity.
 */
package com.rentevel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentevel.Activity.ProductDetailActivity;
import com.rentevel.Pojo.QtyDiscountClass;
import com.rentevel.R;

import java.math.BigDecimal;
import java.util.List;

public class QtyDiscountSelecterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<QtyDiscountClass> qtyDiscountClasses;
    private Context mContext;

    /**
     * The context must be a ProductDetailActivity, because row taps cast it to call
     * setQtySelecter.
     */
    public QtyDiscountSelecterAdapter(final List<QtyDiscountClass> qtyDiscountClasses,
                                      final Context mContext) {
        this.qtyDiscountClasses = qtyDiscountClasses;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.row_qty_selecter, parent, false);
        return new QtyDiscountSelecterAdapter.ViewHolderData(view);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((QtyDiscountSelecterAdapter.ViewHolderData) holder).bindData(qtyDiscountClasses.get(position), position);
    }

    @Override
    public int getItemCount() {
        return qtyDiscountClasses.size();
    }

    /**
     * Replaces the whole tier list and redraws every row, which is how a new selection becomes
     * visible.
     */
    public void addData(final List<QtyDiscountClass> qtyDiscountClasses) {
        this.qtyDiscountClasses = qtyDiscountClasses;
        notifyDataSetChanged();
    }


    protected class ViewHolderData extends RecyclerView.ViewHolder {
        private TextView txt_row_item_date;
        private LinearLayout row_item_date;
        private ImageView fragment_check_box;

        public ViewHolderData(View itemView) {
            super(itemView);

            txt_row_item_date = itemView.findViewById(R.id.txt_row_item_date);
            row_item_date = itemView.findViewById(R.id.row_item_date);
            fragment_check_box = itemView.findViewById(R.id.fragment_check_box);
            
        }

        public void bindData(final QtyDiscountClass item,final int position) {
            // Type "2" is a flat amount taken off the base price: base 500 and amount 50 for range
            // 1–5 show "1 - 5 ₹50 ₹450.00".
            if (item.getTypes().equalsIgnoreCase("2")) {
                txt_row_item_date.setText(item.getMinQty() + " - " + item.getMaxQty()
                        + " ₹" + item.getAmts()
                        + " ₹" + new BigDecimal(ProductDetailActivity.qtyBaseDiscountPrice).subtract(new BigDecimal(item.getAmts())).
                        setScale(2, BigDecimal.ROUND_HALF_UP) + "");
            } else {
                // Other types are treated as percentages: base 500 and 10 give 500 − 500 × 10 /
                // 100 = 450, shown as "1 - 5 10%  ₹450.00". Division by 100 always terminates, so
                // no scale is needed before the final rounding.
                txt_row_item_date.setText(item.getMinQty() + " - " + item.getMaxQty()
                        + " " + item.getAmts() + "% "
                        + " ₹" + new BigDecimal(ProductDetailActivity.qtyBaseDiscountPrice).subtract(new BigDecimal(ProductDetailActivity.qtyBaseDiscountPrice)
                        .multiply(new BigDecimal(item.getAmts())).divide(new BigDecimal("100")))
                        .setScale(2, BigDecimal.ROUND_HALF_UP) + "");
            }

            // The check icon only mirrors the tier's flag; changing the selection is left to the
            // activity.
            fragment_check_box.setImageResource(item.isSelected() ? R.drawable.ic_check : R.drawable.ic_unchecker);

            // The listener captures the position at bind time, and the activity receives that
            // index into the tier list.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ProductDetailActivity)mContext).setQtySelecter(position);
                }
            });
        }
    }
}
