package com.rentevel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentevel.Activity.SelectAddressActivity;
import com.rentevel.Pojo.MyAddressModelClass;
import com.rentevel.R;
import com.rentevel.Utils.ItemClickListener;
import com.rentevel.Utils.Shared;

import java.util.ArrayList;

/**
 * Saved addresses to choose one for the order. A row tap selects it: the choice is kept in the
 * static fields (read by SelectAddressActivity) and in Shared, where checkout reads the delivery
 * address. Edit and delete icons go to the click listener, as in MyAddressListadapter.
 */
public class PlaceOrderListAdapter extends RecyclerView.Adapter<PlaceOrderListAdapter.ViewHolderCategoryWiseData> {
    public static boolean isSelectaddress = false;
    public static String fname = "", lname = "", address = "", mobile = "", Add_Id = "";

    private ArrayList<MyAddressModelClass> data;
    private ItemClickListener clickListener;
    private Context context;
    private Shared shared;

    public PlaceOrderListAdapter(Context c, ArrayList<MyAddressModelClass> sdata, SelectAddressActivity activity) {
        context = c;
        shared = new Shared(context);
        data = sdata;
    }

    @Override
    public ViewHolderCategoryWiseData onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_my_address, parent, false);
        return new ViewHolderCategoryWiseData(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderCategoryWiseData holder, int position) {
        MyAddressModelClass mamc = data.get(position);
        holder.txtusername.setText(mamc.getFirst_name() + " " + mamc.getLast_name());
        holder.txtAddress.setText(mamc.getAddress() + "," + mamc.getCity() + "\n" + mamc.getState() + "-" + mamc.getPin_code());
        holder.txtMobileNo.setText("+91 " + mamc.getMobile());
        holder.img_product_listing.setImageResource(mamc.getId().equals(Add_Id) ? R.drawable.ic_check : R.drawable.ic_unchecker);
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
            img_product_listing = view.findViewById(R.id.img_product_listing);
            my_edit_address = view.findViewById(R.id.my_edit_address);
            my_delete_address = view.findViewById(R.id.my_delete_address);
            txtusername = view.findViewById(R.id.txtusername);
            txtAddress = view.findViewById(R.id.txtAddress);
            txtMobileNo = view.findViewById(R.id.txtMobileNo);

            my_edit_address.setOnClickListener(this);
            my_delete_address.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view == itemView) {
                // The same values and address format that checkout stores for a default address.
                MyAddressModelClass mamc = data.get(getAdapterPosition());
                isSelectaddress = true;
                fname = mamc.getFirst_name();
                lname = mamc.getLast_name();
                address = mamc.getAddress() + "," + mamc.getCity() + ", " + mamc.getState() + "-" + mamc.getPin_code();
                mobile = mamc.getMobile();
                Add_Id = mamc.getId();
                shared.setUserAddressId(Add_Id);
                shared.setAddr_name(fname + " " + lname);
                shared.setAddr(address);
                shared.setAddrPincode(mamc.getPin_code());
                shared.setAddr_mobile_no(mobile);
                shared.setAddr_area(mamc.getArea());
                notifyDataSetChanged();
            } else if (clickListener != null) {
                clickListener.itemClicked(view, getAdapterPosition());
            }
        }
    }

    public void removeAt(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, data.size());
    }
}
