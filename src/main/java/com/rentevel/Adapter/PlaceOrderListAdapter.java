package com.rentevel.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.rentevel.Activity.SelectAddressActivity;
import com.rentevel.Pojo.MyAddressModelClass;
import com.rentevel.R;
import com.rentevel.Utils.ItemClickListener;
import com.rentevel.Utils.Shared;

import java.util.ArrayList;

/**
 * Saved addresses to choose one for the order, shown as in MyAddressListadapter with a tick on the
 * chosen one. A row tap selects it: the choice is kept in the static fields (read by
 * SelectAddressActivity) and in Shared, where checkout reads the delivery address. Edit and
 * delete icons go to the click listener.
 */
public class PlaceOrderListAdapter extends MyAddressListadapter {
    public static boolean isSelectaddress = false;
    public static String fname = "", lname = "", address = "", mobile = "", Add_Id = "";

    private ArrayList<MyAddressModelClass> data;
    private Shared shared;

    public PlaceOrderListAdapter(Context c, ArrayList<MyAddressModelClass> sdata, SelectAddressActivity activity) {
        super(c, sdata);
        shared = new Shared(c);
        data = sdata;
    }

    @Override
    public void onBindViewHolder(MyAddressListadapter.ViewHolderCategoryWiseData holder, int position) {
        super.onBindViewHolder(holder, position);
        ((ImageView) holder.itemView.findViewById(R.id.img_product_listing))
                .setImageResource(data.get(position).getId().equals(Add_Id) ? R.drawable.ic_check : R.drawable.ic_unchecker);
    }

    @Override
    public void setClickListener(final ItemClickListener itemClickListener) {
        super.setClickListener((view, position) -> {
            if (view.getId() == R.id.my_edit_address || view.getId() == R.id.my_delete_address) {
                itemClickListener.itemClicked(view, position);
            } else {
                select(data.get(position));
            }
        });
    }

    /** The same values and address format that checkout stores for a default address. */
    private void select(MyAddressModelClass mamc) {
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
    }
}
