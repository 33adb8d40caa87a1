/*
 * Lists wallet transactions one per row, with the comment, a formatted creation time, the signed
 * amount and the balance left. A status of "2" marks a debit, shown in red with a minus sign, and
 * any other status is shown in green with a plus. Amounts are rounded to two decimals for display.
 * Row views are bound into the holder by ButterKnife, and row clicks go to an optional
 * ItemClickListener.
 */
package com.rentevel.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rentevel.Pojo.WalletHistoryModelClass;
import com.rentevel.R;
import com.rentevel.Utils.Constant;
import com.rentevel.Utils.ItemClickListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class WalletHistoryAdapter extends RecyclerView.Adapter<WalletHistoryAdapter.ViewHolderCategoryWiseData> {

    private Context context;
    private ItemClickListener clickListener;
    private ArrayList<WalletHistoryModelClass> data;
    private Activity act;
    private LayoutInflater inflater;
    /**
     * Holds the binding of the holder created last, since each holder's constructor overwrites it.
     */
    Unbinder unbinder;

    public WalletHistoryAdapter(Context c, ArrayList<WalletHistoryModelClass> sdata, Activity ac) {
        context = c;
        this.data = sdata;
        act = ac;
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ViewHolderCategoryWiseData onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater view = LayoutInflater.from(parent.getContext());
        View listItem = view.inflate(R.layout.list_item_wallet_history, parent, false);
        return new ViewHolderCategoryWiseData(listItem);
    }

    @Override
    public void onBindViewHolder(final ViewHolderCategoryWiseData holder, int position) {

        WalletHistoryModelClass model = data.get(position);
        holder.txtComment.setText(model.getComment());
        // A null creation time throws here, because toString() is called on it.
        holder.txtDateTime.setText(Constant.getDateTime(model.getCreated().toString()));

        // The status is compared as text, ignoring case, and a null status throws.
        if(model.getStatus().equalsIgnoreCase("2")){
            // HALF_EVEN rounds to the nearest even last digit on a tie, so 12.345 shows as "-
            // ₹12.34" and 12.355 as "- ₹12.36".
            holder.txtWalletAmount.setText("- \u20B9" + new BigDecimal(model.getAmt()).setScale(2, RoundingMode.HALF_EVEN));
            holder.txtWalletAmount.setTextColor(context.getResources().getColor(R.color.cb_errorRed));
        }else {
            holder.txtWalletAmount.setText("+ \u20B9" + new BigDecimal(model.getAmt()).setScale(2, RoundingMode.HALF_EVEN));
            holder.txtWalletAmount.setTextColor(context.getResources().getColor(R.color.green));
        }

        // A present balance always gets a plus sign, whatever its value, while a missing one shows
        // as ₹0.00 with no sign.
        if(model.getBalance() !=null){
            holder.txtRemainngWallet.setText("+ \u20B9" + new BigDecimal(model.getBalance()).setScale(2, RoundingMode.HALF_EVEN));
        }else {
            holder.txtRemainngWallet.setText("\u20B9" + new BigDecimal("0").setScale(2, RoundingMode.HALF_EVEN));
        }



    }


    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return data.size();

    }

    /**
     * Removes the row and notifies the removal, then notifies the range change so rows below
     * rebind with their new positions; an out-of-range position throws.
     */
    public void removeAt(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, data.size());
    }

    public class ViewHolderCategoryWiseData extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.lay_wallet)
        RelativeLayout layWallet;
        @BindView(R.id.txt_comment)
        TextView txtComment;
        @BindView(R.id.txt_date_time)
        TextView txtDateTime;
        @BindView(R.id.txtWalletAmount)
        TextView txtWalletAmount;
        @BindView(R.id.txtRemainngWallet)
        TextView txtRemainngWallet;


        public ViewHolderCategoryWiseData(View view) {
            super(view);
            // ButterKnife fills the @BindView fields through the generated binding class, and the
            // returned Unbinder is kept in the adapter field.
            unbinder = ButterKnife.bind(this, view);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) clickListener.itemClicked(view, getAdapterPosition());
        }
    }
}
