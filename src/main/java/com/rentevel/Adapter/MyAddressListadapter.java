/*
 * Shows saved addresses in a RecyclerView, one row per MyAddressModelClass, with a full name, a
 * two-line address block and a mobile number. The adapter keeps a reference to the caller's list,
 * so removeAt changes that same list and then tells the RecyclerView which rows moved. Taps on the
 * edit icon, the delete icon and the row itself all go to one ItemClickListener with the row's
 * adapter position, and the listener tells them apart by the clicked view.
 */
package com.rentevel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentevel.Pojo.MyAddressModelClass;
import com.rentevel.R;
import com.rentevel.Utils.ItemClickListener;
import com.rentevel.Utils.Shared;

import java.util.ArrayList;

public class MyAddressListadapter extends RecyclerView.Adapter<MyAddressListadapter.ViewHolderCategoryWiseData> {
    private LayoutInflater inflater;
    private ArrayList<MyAddressModelClass> data;
    private ItemClickListener clickListener;
    private Context context;
    private Shared shared;

    /**
     * The list is held by reference, not copied, so items the caller adds or removes elsewhere are
     * seen here once the caller notifies this adapter.
     */
    public MyAddressListadapter(Context c, ArrayList<MyAddressModelClass> sdata) {
        context = c;
        shared = new Shared(context);
        data = sdata;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public MyAddressListadapter.ViewHolderCategoryWiseData onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_my_address, parent, false);
        MyAddressListadapter.ViewHolderCategoryWiseData holder = new MyAddressListadapter.ViewHolderCategoryWiseData(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyAddressListadapter.ViewHolderCategoryWiseData holder, int position) {
        MyAddressModelClass mamc= data.get(position);
        holder.txtusername.setText(mamc.getFirst_name()+" "+mamc.getLast_name());
        // The address spans two lines: address "12 Main Rd", city "Pune", state "MH" and pin
        // "411001" give "12 Main Rd,Pune" and then "MH-411001".
        holder.txtAddress.setText(mamc.getAddress()+","+mamc.getCity()+"\n"+mamc.getState()+"-"+mamc.getPin_code());
        holder.txtMobileNo.setText("+91 "+mamc.getMobile());


    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolderCategoryWiseData extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView img_product_listing;
        private ImageView my_edit_address;
        private ImageView my_delete_address;
        private TextView txtusername;
        private TextView txtAddress;
        private TextView txtMobileNo;

        public ViewHolderCategoryWiseData(View view) {
            super(view);

            img_product_listing=(ImageView)view.findViewById(R.id.img_product_listing);
            my_edit_address=(ImageView)view.findViewById(R.id.my_edit_address);
            my_delete_address=(ImageView)view.findViewById(R.id.my_delete_address);
            txtusername=(TextView) view.findViewById(R.id.txtusername);
            txtAddress=(TextView) view.findViewById(R.id.txtAddress);
            txtMobileNo=(TextView) view.findViewById(R.id.txtMobileNo);


            my_edit_address.setOnClickListener(this);
            my_delete_address.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no listener set, taps are ignored. The position can be RecyclerView.NO_POSITION
            // (-1) while a removal has not been laid out yet, so receivers must check it before
            // indexing the list.
            if (clickListener != null)
                clickListener.itemClicked(view, getAdapterPosition());
        }
    }
    /**
     * Removes the item from the shared list, then signals the removal and a rebind from that index
     * on, so later rows take their new positions. With 5 items, removeAt(1) leaves 4 and rebinds
     * starting at index 1. The position must lie in 0..size-1, or ArrayList.remove throws.
     */
    public void removeAt(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, data.size());
    }

}
