/*
 * Shows orders in a RecyclerView, binding each MyOrderModelClass to a row with id, price, date,
 * customer name, status badge, payment method, address, and optional pickup and delivery lines.
 * The status id picks the badge background and text color, and setTextViewDrawableColor tints the
 * badge's compound icons to match. A cancel label appears only when the cancel flag read from
 * Shared is "1" and the order's status id is "0" or "1". Taps on the row, the detail label and the
 * cancel label all reach one ItemClickListener with the adapter position, while removeAt edits the
 * caller's list in place and notifies the RecyclerView.
 */
package com.rentevel.Adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rentevel.Pojo.MyOrderModelClass;
import com.rentevel.R;
import com.rentevel.Utils.Constant;
import com.rentevel.Utils.ItemClickListener;
import com.rentevel.Utils.Shared;

import java.util.ArrayList;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.ViewHolderCategoryWiseData> {
    private ArrayList<MyOrderModelClass> data;
    private ItemClickListener clickListener;
    private Context context;
    private Shared shared;

    /**
     * Keeps the caller's list by reference; Shared is built here because binding reads its cancel
     * flag and its fallback pickup address.
     */
    public MyOrderAdapter(Context c, ArrayList<MyOrderModelClass> sdata) {
        context = c;
        data = sdata;
        shared=new Shared(context);

    }

    @Override
    public MyOrderAdapter.ViewHolderCategoryWiseData onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_my_order, parent, false);
        MyOrderAdapter.ViewHolderCategoryWiseData holder = new MyOrderAdapter.ViewHolderCategoryWiseData(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyOrderAdapter.ViewHolderCategoryWiseData holder, int position) {
        MyOrderModelClass momc=data.get(position);
        holder.OrderID.setText("#"+momc.getId());
        holder.txtTotalPrice.setText("₹ "+momc.getTotal_price());
        holder.lblOrderDate.setText("Date:- "+ Constant.getdd_MM_yyyy(momc.getDate()));
        holder.OrderItemName.setText(momc.getName()+" "+momc.getLname());
        // Both parts must hold: the stored cancel flag equals "1" ignoring case, and the status id
        // is "0" or "1". Each branch sets visibility, so a recycled row never keeps the label from
        // the order it showed before.
        if(shared.getCancelOrder().equalsIgnoreCase("1")&&(momc.getStatus_id().equalsIgnoreCase("0")||momc.getStatus_id().equalsIgnoreCase("1")))
        {
            holder.lblCancledOrderShowCanceled.setVisibility(View.VISIBLE);
        }
        else {
            holder.lblCancledOrderShowCanceled.setVisibility(View.GONE);
        }


        // Each status id picks a badge background. Only "2" uses black text and icons, and any id
        // outside 0, 1, 2, 3 and 5, such as "4", gets the same orange style as "0". Text color and
        // icon tint are always set together, so the icons match the text.
        if (momc.getStatus_id().equalsIgnoreCase("0")) {
            holder.lblOrderStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_orange));
            holder.lblOrderStatus.setTextColor(context.getResources().getColor(R.color.white));
            setTextViewDrawableColor(holder.lblOrderStatus, R.color.white);
        } else if (momc.getStatus_id().equalsIgnoreCase("1")) {
            holder.lblOrderStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_blue));
            holder.lblOrderStatus.setTextColor(context.getResources().getColor(R.color.white));
            setTextViewDrawableColor(holder.lblOrderStatus, R.color.white);
        } else if (momc.getStatus_id().equalsIgnoreCase("2")) {
            holder.lblOrderStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_yellow));
            holder.lblOrderStatus.setTextColor(context.getResources().getColor(R.color.black));
            setTextViewDrawableColor(holder.lblOrderStatus, R.color.black);
        } else if (momc.getStatus_id().equalsIgnoreCase("3")) {
            holder.lblOrderStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_red));
            holder.lblOrderStatus.setTextColor(context.getResources().getColor(R.color.white));
            setTextViewDrawableColor(holder.lblOrderStatus, R.color.white);
        } else if (momc.getStatus_id().equalsIgnoreCase("5")) {
            holder.lblOrderStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_green));
            holder.lblOrderStatus.setTextColor(context.getResources().getColor(R.color.white));
            setTextViewDrawableColor(holder.lblOrderStatus, R.color.white);
        } else {
            holder.lblOrderStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_orange));
            holder.lblOrderStatus.setTextColor(context.getResources().getColor(R.color.white));
            setTextViewDrawableColor(holder.lblOrderStatus, R.color.white);
        }


        // The badge text is the order's status name, not derived from the id used for styling
        // above.
        holder.lblOrderStatus.setText(momc.getStatus_name());
        holder.lblViewOrderMethod.setText(momc.getPay_method());
        // Address, city and pincode are joined with bare commas, for example "Lane
        // 4,Surat,395001"; the pincode is also shown on its own in the next view.
        holder.OrderAddress.setText(momc.getAdd()+","+momc.getCity()+","+momc.getPincode());
        holder.Orderpincode.setText(momc.getPincode());


        // A pickup line is shown when the payment method equals "Pay On Pickup" ignoring case, or
        // contains "Store Pickup" with exact case.
        if (momc.getPay_method().equalsIgnoreCase("Pay On Pickup") || momc.getPay_method().contains("Store Pickup")) {
            // The order's own store location takes priority, joined as address, area, pincode,
            // city, state; without one, the pickup address saved in Shared is shown instead.
            if(momc.getStoreLocation() != null) {
                holder.txt_pickup_address.setText("Pickup Address : "+momc.getStoreLocation().getAddress() +", "+momc.getStoreLocation().getArea()+", "+momc.getStoreLocation().getPincode()+", "+momc.getStoreLocation().getCity()+", "+momc.getStoreLocation().getState());
            } else {
                holder.txt_pickup_address.setText("Pickup Address : "+shared.getPickupAddress());
            }
            holder.txt_pickup_address.setVisibility(View.VISIBLE);
        } else {
            holder.txt_pickup_address.setVisibility(View.GONE);
        }

        // Delivery info appears only when the delivery date is non-empty, as "Delivery Info :
        // <date> AT <time>"; the time is not checked and is printed even when empty.
        if (!momc.getDelivery_date().equalsIgnoreCase("")) {
            holder.txt_delivery_info.setText("Delivery Info : "+momc.getDelivery_date()+" AT "+momc.getDelivery_time());
            holder.txt_delivery_info.setVisibility(View.VISIBLE);
        } else {
            holder.txt_delivery_info.setVisibility(View.GONE);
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
        private TextView lblCancledOrderShowCanceled;
        private TextView txtTotalPrice;
        private TextView OrderID;
        private ImageView imgOrderProductItem;
        private TextView lblOrderDate;
        private TextView OrderItemName;
        private TextView lblOrderStatus;
        private TextView lblViewOrderMethod;
        private TextView OrderAddress;
        private TextView Orderpincode;
        private TextView lblViewOrderDetail;
        private TextView txt_pickup_address;
        private TextView txt_delivery_info;

        public ViewHolderCategoryWiseData(View view) {
            super(view);

            lblCancledOrderShowCanceled=(TextView)view.findViewById(R.id.lblCancledOrderShowCanceled);
            txtTotalPrice=(TextView)view.findViewById(R.id.txtTotalPrice);
            OrderID=(TextView)view.findViewById(R.id.OrderID);
            imgOrderProductItem=(ImageView)view.findViewById(R.id.imgOrderProductItem);
            lblOrderDate=(TextView)view.findViewById(R.id.lblOrderDate);
            OrderItemName=(TextView)view.findViewById(R.id.OrderItemName);
            lblOrderStatus=(TextView)view.findViewById(R.id.lblOrderStatus);
            lblViewOrderMethod=(TextView)view.findViewById(R.id.lblViewOrderMethod);
            OrderAddress=(TextView)view.findViewById(R.id.OrderAddress);
            Orderpincode=(TextView)view.findViewById(R.id.Orderpincode);
            lblViewOrderDetail=(TextView)view.findViewById(R.id.lblViewOrderDetail);
            txt_pickup_address=(TextView)view.findViewById(R.id.txt_pickup_address);
            txt_delivery_info=(TextView)view.findViewById(R.id.txt_delivery_info);

            lblViewOrderDetail.setOnClickListener(this);
            itemView.setOnClickListener(this);
            lblCancledOrderShowCanceled.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The row, the detail label and the cancel label share this handler, and the listener
            // tells them apart by the view's id. With no listener set, taps do nothing.
            if (clickListener != null)
                clickListener.itemClicked(view, getAdapterPosition());
        }
    }
    /**
     * Removes from the caller's list, then signals the removal and a rebind from that index to the
     * end, so rows below it report their new adapter positions. With 3 orders, removeAt(0) leaves
     * 2 and rebinds from index 0.
     */
    public void removeAt(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, data.size());
    }
    /**
     * Tints every non-null compound drawable (left, top, right, bottom) with the resolved color
     * resource. SRC_IN keeps each icon's shape and alpha but replaces its colors, so the badge
     * icons take the same white or black as the text.
     */
    private void setTextViewDrawableColor(TextView textView, int color) {
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN));
            }
        }
    }

}
