/*
 * Lists store pickup locations as rows from row_address_list, each showing the store name, a
 * comma-joined address and a check icon chosen from the location's selected flag. Tapping a row
 * passes its position to CheckoutActivity.setSelectedAddress, so the context given to the adapter
 * must be that activity. The adapter never changes the selected flag itself. A new list passed to
 * addData replaces the current one and redraws every row.
 */
package com.rentevel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentevel.Activity.CheckoutActivity;
import com.rentevel.Pojo.StorePickupAddressesModelClass;
import com.rentevel.R;

import java.util.List;

public class StorePickupAddressListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<StorePickupAddressesModelClass> storePickupAddressesModelClasses;
    /**
     * Used only to reach CheckoutActivity on a tap; any other kind of context makes the cast there
     * throw ClassCastException.
     */
    private Context mContext;

    public StorePickupAddressListAdapter(final List<StorePickupAddressesModelClass> addressListModelNewe, final Context context) {
        this.storePickupAddressesModelClasses = addressListModelNewe;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_address_list, parent, false);
        RecyclerView.ViewHolder rcv = new ViewHolderData(view);
        return rcv;
    }

    @Override
    public int getItemViewType(int position) {
        // Keeps the default single view type, so every row uses ViewHolderData.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolderData) holder).bindData(storePickupAddressesModelClasses.get(position), position);
    }

    @Override
    public int getItemCount() {
        return storePickupAddressesModelClasses.size();
    }

    protected class ViewHolderData extends RecyclerView.ViewHolder {

        private TextView tvAddress;
        private TextView tvName;
        private ImageView ivCheck;

        public ViewHolderData(View itemView) {
            super(itemView);

            tvAddress = (TextView) itemView.findViewById(R.id.row_addresslistnew_tvAddress);
            tvName = (TextView) itemView.findViewById(R.id.row_addresslistnew_tvName);
            ivCheck = (ImageView) itemView.findViewById(R.id.row_addresslistnew_tvCheck);
        }

        public void bindData(final StorePickupAddressesModelClass item, final int position) {
            tvName.setText(item.getStoreLocation().getName() + "");
            // The parts are joined with string concatenation, so a null part appears as the text
            // "null" instead of being skipped.
            tvAddress.setText(item.getStoreLocation().getAddress() + ", " + item.getStoreLocation().getArea() + ", " + item.getStoreLocation().getPincode() + ", " + item.getStoreLocation().getCity() + ", " + item.getStoreLocation().getState());
            // A selected location shows ic_checker, and any other shows ic_unchecker.
            ivCheck.setBackgroundResource(!item.getStoreLocation().isSelected() ? R.drawable.ic_unchecker : R.drawable.ic_checker);
            // A new listener is set on each bind, and it captures the position from that bind, not
            // the row's current adapter position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((CheckoutActivity) mContext).setSelectedAddress(position);
                }
            });
        }
    }

    /**
     * Replaces the list reference without copying it and redraws all rows, with no per-item
     * animations.
     */
    public void addData(List<StorePickupAddressesModelClass> storePickupAddressesModelClasses1) {
        this.storePickupAddressesModelClasses = storePickupAddressesModelClasses1;
        notifyDataSetChanged();
    }
}
