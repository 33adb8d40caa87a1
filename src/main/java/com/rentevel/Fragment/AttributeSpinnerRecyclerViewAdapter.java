/*
 * Binds each product attribute to a row showing its name and price and, when a sale price is
 * present, the sale price, a struck-through regular price and a percentage discount. Prices arrive
 * as strings and are parsed with BigDecimal, then rounded half-up to two decimals for display.
 * Taps go through the ViewHolder to the ItemClickListener set with setClickListener, which gets
 * the tapped view and the adapter position.
 */
package com.rentevel.Fragment;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentevel.Pojo.ProductListAttributesClass;
import com.rentevel.R;
import com.rentevel.Utils.ItemClickListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * {@link RecyclerView.Adapter} that displays the attributes of a product with their prices.
 */
public class AttributeSpinnerRecyclerViewAdapter extends RecyclerView.Adapter<AttributeSpinnerRecyclerViewAdapter.ViewHolder> {

    /**
     * The caller's list is kept by reference, so the rows reflect that same list.
     */
    private final ArrayList<ProductListAttributesClass> mValues;
    /**
     * May be null; ViewHolder.onClick checks before forwarding.
     */
    private ItemClickListener clickListener;
    private Context mContext;

    public AttributeSpinnerRecyclerViewAdapter(ArrayList<ProductListAttributesClass> items, Context context) {
        mValues = items;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_attribute_spinner_fragment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        holder.mIdView.setText(mValues.get(position).getName());

        // An empty sale price means no sale: both price fields show the regular price, and the
        // discount label is hidden. Each price string must parse as a BigDecimal, or the
        // constructor throws NumberFormatException.
        if (mValues.get(position).getSprice().contentEquals("")) {
            // Prefixes a currency sign. Example: price "99.5" becomes 99.50 after setScale(2,
            // HALF_UP).
            holder.txtSprice.setText("\u20B9 " +
                    new BigDecimal(mValues.get(position).getPrice()).setScale(2, RoundingMode.HALF_UP));
            holder.txtprice.setText("\u20B9 " +
                    new BigDecimal(mValues.get(position).getPrice()).setScale(2, RoundingMode.HALF_UP));
            holder.txtdiscount.setVisibility(View.GONE);
        } else {

            // With a sale price, txtSprice shows the sale amount and txtprice the regular one,
            // which is struck through at the end of the method.
            holder.txtSprice.setText("\u20B9 " +
                    new BigDecimal(mValues.get(position).getSprice()).setScale(2, RoundingMode.HALF_UP));
            holder.txtprice.setText("\u20B9 " +
                    new BigDecimal(mValues.get(position).getPrice()).setScale(2, RoundingMode.HALF_UP));

            holder.txtdiscount.setVisibility(View.VISIBLE);
            if(!mValues.get(position).getPrice().toString().equalsIgnoreCase("")) {

                // Example: price "200" and sale "150" give a discount of 50. That is 50/200 = 0.25
                // at scale 2, times 100 = 25.00, shown as "25% off".
                BigDecimal discount = new BigDecimal(mValues.get(position).getPrice()).
                        subtract(new BigDecimal(mValues.get(position).getSprice()));
                // The ratio is rounded to two decimals before it is scaled to a percentage, so the
                // label moves in whole percents. Example: 300 and 200 give 0.33, then 33. A zero
                // price skips the division, which would throw ArithmeticException, and yields
                // zero.
                BigDecimal divide = new BigDecimal(mValues.get(position).getPrice()).signum() == 0 ? BigDecimal.ZERO : discount.divide(new BigDecimal(mValues.get(position).getPrice()), 2, RoundingMode.HALF_UP);
                discount = divide.multiply(new BigDecimal("100"));
                // compareTo ignores scale, so 0, 0.00 and 0.0000 all count as zero and hide the
                // label.
                if (discount.compareTo(new BigDecimal("0.00")) == 0) {
                    holder.txtdiscount.setVisibility(View.GONE);
                } else {
                    holder.txtdiscount.setText(discount.setScale(0, RoundingMode.HALF_UP) + "% off");
                }
            }
        }

        // The original price is struck out only when a sale price is shown.
        holder.txtprice.setPaintFlags(mValues.get(position).getSprice().contentEquals("") ? holder.txtprice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG : holder.txtprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public int getItemCount() {
        // One row per attribute in the list given to the constructor.
        return mValues.size();
    }

    /**
     * Set this after constructing the adapter; until then, taps are dropped.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    /**
     * Caches the row's views. It forwards clicks from both the inner lay_listitem layout and the
     * root itemView, passing the view that was actually clicked so the listener can tell them
     * apart by id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final View mView;
        public final TextView mIdView;
        public final TextView txtSprice;
        public final TextView txtprice;
        public final TextView txtdiscount;
        public final LinearLayout lay_listitem;

        /**
         * The attribute bound most recently by onBindViewHolder.
         */
        public ProductListAttributesClass mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            lay_listitem = view.findViewById(R.id.lay_listitem);
            mIdView = view.findViewById(R.id.item_number);
            txtSprice = view.findViewById(R.id.txtSprice);
            txtprice = view.findViewById(R.id.txtprice);
            txtdiscount = view.findViewById(R.id.txtdiscount);
            lay_listitem.setOnClickListener(this::onClick);
            itemView.setOnClickListener(this::onClick);

        }

        @Override
        public String toString() {
            return super.toString();
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's current place in the list, not the position it
            // had when it was bound.
            if (clickListener != null) clickListener.itemClicked(view, getAdapterPosition());
        }
    }
}
