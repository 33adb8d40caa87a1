/*
 * Renders a list of orders with the customer, total, a colored status badge, delivery contact,
 * address, and a four-step delivery progress strip. Each bind recomputes every color and
 * visibility from the order model and from the Shared preference flags. Defaults are reset first
 * so a recycled row never keeps another order's state. Clicks on the row, the detail label or the
 * cancel label all go to one ItemClickListener with the adapter position, while the live-tracking
 * layout opens LiveTrackingActivity itself. removeAt drops an order and shifts the rows after it.
 */
package com.rentevel.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rentevel.Activity.LiveTrackingActivity;
import com.rentevel.Pojo.MyOrderModelClass;
import com.rentevel.R;
import com.rentevel.Utils.Constant;
import com.rentevel.Utils.ItemClickListener;
import com.rentevel.Utils.Shared;

import java.util.ArrayList;

public class DeliveryMyOrderAdapter extends RecyclerView.Adapter<DeliveryMyOrderAdapter.ViewHolderCategoryWiseData> {
    private ArrayList<MyOrderModelClass> data;
    private Context context;
    private ItemClickListener clickListener;
    /**
     * Preference reader used for the cancel-order flag, the live-tracking flag and the fallback
     * pickup address.
     */
    private Shared shared;

    public DeliveryMyOrderAdapter(Context context, ArrayList<MyOrderModelClass> data) {
        this.context = context;
        this.data = data;
        shared = new Shared(context);
    }

    @NonNull
    @Override
    public ViewHolderCategoryWiseData onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_delivery_my_order, viewGroup, false);
        return new ViewHolderCategoryWiseData(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolderCategoryWiseData holder, int position) {
        final MyOrderModelClass model = data.get(position);
        holder.OrderID.setText("Order ID : #" + model.getId());
        holder.txtTotalPrice.setText("\u20B9 " + model.getTotal_price());
        holder.lblOrderDate.setText("Date:- " + Constant.getdd_MM_yyyy(model.getDate()));

        holder.OrderItemName.setText(model.getName() + " " + model.getLname());

        // The cancel label shows only when cancelling is enabled in preferences ("1") and the
        // status id is "0" or "1"; for example, status "2" hides it even with cancelling on. Each
        // getter here must return non-null, since equalsIgnoreCase is called on its result.
        if (shared.getCancelOrder().equalsIgnoreCase("1") &&
                (model.getStatus_id().equalsIgnoreCase("0") || model.getStatus_id().equalsIgnoreCase("1"))) {

            holder.lblCancledOrderShowCanceled.setVisibility(View.VISIBLE);
        } else {
            holder.lblCancledOrderShowCanceled.setVisibility(View.GONE);
        }
        // Badge colors by status id: "0" orange, "1" blue, "2" yellow with black text and icons,
        // "3" red, "5" green; any other id, "4" included, falls back to orange with white text.
        if (model.getStatus_id().equalsIgnoreCase("0")) {
            holder.lblOrderStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_orange));
            holder.lblOrderStatus.setTextColor(context.getResources().getColor(R.color.white));
            // The compound icons are tinted to the same color as the text so they stay visible on
            // the badge background.
            setTextViewDrawableColor(holder.lblOrderStatus, R.color.white);
        } else if (model.getStatus_id().equalsIgnoreCase("1")) {
            holder.lblOrderStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_blue));
            holder.lblOrderStatus.setTextColor(context.getResources().getColor(R.color.white));
            setTextViewDrawableColor(holder.lblOrderStatus, R.color.white);
        } else if (model.getStatus_id().equalsIgnoreCase("2")) {
            holder.lblOrderStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_yellow));
            holder.lblOrderStatus.setTextColor(context.getResources().getColor(R.color.black));
            setTextViewDrawableColor(holder.lblOrderStatus, R.color.black);
        } else if (model.getStatus_id().equalsIgnoreCase("3")) {
            holder.lblOrderStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_red));
            holder.lblOrderStatus.setTextColor(context.getResources().getColor(R.color.white));
            setTextViewDrawableColor(holder.lblOrderStatus, R.color.white);
        } else if (model.getStatus_id().equalsIgnoreCase("5")) {
            holder.lblOrderStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_green));
            holder.lblOrderStatus.setTextColor(context.getResources().getColor(R.color.white));
            setTextViewDrawableColor(holder.lblOrderStatus, R.color.white);
        } else {
            holder.lblOrderStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_orange));
            holder.lblOrderStatus.setTextColor(context.getResources().getColor(R.color.white));
            setTextViewDrawableColor(holder.lblOrderStatus, R.color.white);
        }

        holder.lblOrderStatus.setText(model.getStatus_name());

        // An empty delivery name or mobile shows "-" instead of a blank value.
        if (!model.getDel_name().equalsIgnoreCase("")) {
            holder.DeliveryBoyName.setText("Name : " + model.getDel_name());
        } else {
            holder.DeliveryBoyName.setText("Name : -");
        }

        if (!model.getDel_mobile().equalsIgnoreCase("")) {
            holder.DeliveryBoyMobile.setText("Mobile : " + model.getDel_mobile());
        } else {
            holder.DeliveryBoyMobile.setText("Mobile : -");
        }
        // Defaults for a recycled holder: the status strip is visible, the cancel layout and live
        // tracking are hidden, and all four step buttons are set to their light colors before one
        // is highlighted below.
        holder.lay_status.setVisibility(View.VISIBLE);
        holder.lay_status_cancel.setVisibility(View.GONE);

        holder.layLiveTrack.setVisibility(View.GONE);
        holder.btn_received.setBackgroundColor(context.getResources().getColor(R.color.lightorange));
        holder.btn_pickup.setBackgroundColor(context.getResources().getColor(R.color.lightlightBlue));
        holder.btn_out_of_delivery.setBackgroundColor(context.getResources().getColor(R.color.lightblue1));
        holder.btn_complete.setBackgroundColor(context.getResources().getColor(R.color.lightgreen));
        // The delivery status id highlights one step: "1" or "5" received, "6" pickup, "2" out for
        // delivery, "3" complete. "4" replaces the whole strip with the cancel layout, and any
        // other id leaves every step light.
        if (model.getDelivery_status_id().equalsIgnoreCase("5") || model.getDelivery_status_id().equalsIgnoreCase("1")) {
            holder.btn_received.setBackgroundColor(context.getResources().getColor(R.color.orange));
        } else if (model.getDelivery_status_id().equalsIgnoreCase("6")) {
            holder.btn_pickup.setBackgroundColor(context.getResources().getColor(R.color.lightBlue));
        } else if (model.getDelivery_status_id().equalsIgnoreCase("2")) {
            holder.btn_out_of_delivery.setBackgroundColor(context.getResources().getColor(R.color.blue));
            // Live tracking is offered only for out-for-delivery orders, and only when the
            // geo-location preference is anything other than "0".
            if (!shared.getDEL_BOY_GEO_LOCATION().equalsIgnoreCase("0")) {
                holder.layLiveTrack.setVisibility(View.VISIBLE);

                // The listener captures this bind's model, so a tap opens tracking for the order
                // now shown, passing its delivery id and its latitude and longitude as extras.
                holder.layLiveTrack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, LiveTrackingActivity.class);
                        intent.putExtra("delivery_boy_id", model.getDelivery_id());
                        intent.putExtra("order_location_latitude", model.getLatitude());
                        intent.putExtra("order_location_longitude", model.getLongitude());
                        context.startActivity(intent);
                    }
                });

            }
        } else if (model.getDelivery_status_id().equalsIgnoreCase("3")) {
            holder.btn_complete.setBackgroundColor(context.getResources().getColor(R.color.green));
        } else if (model.getDelivery_status_id().equalsIgnoreCase("4")) {
            holder.lay_status.setVisibility(View.GONE);
            holder.lay_status_cancel.setVisibility(View.VISIBLE);
        }
        holder.lblViewOrderMethod.setText(model.getPay_method());


        // The address is street, city and pincode joined by commas without spaces; the pincode
        // also fills its own label.
        holder.OrderAddress.setText(model.getAdd() + "," + model.getCity() + "," + model.getPincode());

        holder.Orderpincode.setText(model.getPincode());

        // The pickup address is used when the pay method equals "Pay On Pickup" in any letter
        // case, or contains "Store Pickup" exactly as written; any other method hides it.
        if (model.getPay_method().equalsIgnoreCase("Pay On Pickup") || model.getPay_method().contains("Store Pickup")) {
            // A store location on the order takes priority; without one, the pickup address saved
            // in preferences is shown.
            if (model.getStoreLocation() != null) {
                holder.txt_pickup_address.setText("Pickup Address : " + model.getStoreLocation().getAddress() + ", " + model.getStoreLocation().getArea() + ", " + model.getStoreLocation().getPincode()
                        + ", " + model.getStoreLocation().getCity() + ", " + model.getStoreLocation().getState());
            } else {
                holder.txt_pickup_address.setText("Pickup Address : " + shared.getPickupAddress());
            }

            holder.txt_pickup_address.setVisibility(View.VISIBLE);
        } else {
            holder.txt_pickup_address.setVisibility(View.GONE);
        }
        // Date and time are shown together as "date AT time", and only when a delivery date is
        // present.
        if (!model.getDelivery_date().equalsIgnoreCase("")) {
            holder.txt_delivery_info.setText("Delivery Info : " + model.getDelivery_date() + " AT " + model.getDelivery_time());
            holder.txt_delivery_info.setVisibility(View.VISIBLE);
        } else {
            holder.txt_delivery_info.setVisibility(View.GONE);
        }
    }

    /**
     * The listener is read at click time, so it may be set after holders exist; while it is null,
     * clicks do nothing.
     */
    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Removes the item and notifies from that position onward so later rows rebind and report
     * their shifted positions; position must be in range or ArrayList.remove throws.
     */
    public void removeAt(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, data.size());
    }

    /**
     * Looks up every view once per inflated row and reuses those references on each bind.
     */
    public class ViewHolderCategoryWiseData extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView lblCancledOrderShowCanceled;
        private final TextView txtTotalPrice;
        private final TextView OrderID;
        private final ImageView imgOrderProductItem;
        private final TextView lblOrderDate;
        private final TextView OrderItemName;
        private final TextView lblOrderStatus;
        private final TextView lblViewOrderDetail;
        private final TextView lblViewOrderMethod;

        private final TextView OrderAddress;
        private final TextView Orderpincode;
        private final TextView btn_received;
        private final TextView btn_pickup;
        private final TextView btn_out_of_delivery;
        private final TextView btn_complete;
        private final TextView DeliveryBoyName;
        private final TextView DeliveryBoyMobile;
        private final LinearLayout lay_status;
        private final RelativeLayout lay_status_cancel;
        private final TextView txt_pickup_address;
        private final TextView txt_delivery_info;
        private final LinearLayout layLiveTrack;

        public ViewHolderCategoryWiseData(@NonNull View itemView) {
            super(itemView);
            lblCancledOrderShowCanceled = itemView.findViewById(R.id.lblCancledOrderShowCanceled);
            txtTotalPrice = itemView.findViewById(R.id.txtTotalPrice);
            OrderID = itemView.findViewById(R.id.OrderID);
            imgOrderProductItem = itemView.findViewById(R.id.imgOrderProductItem);
            lblOrderDate = itemView.findViewById(R.id.lblOrderDate);
            OrderItemName = itemView.findViewById(R.id.OrderItemName);
            lblOrderStatus = itemView.findViewById(R.id.lblOrderStatus);
            lblViewOrderMethod = itemView.findViewById(R.id.lblViewOrderMethod);

            OrderAddress = itemView.findViewById(R.id.OrderAddress);
            Orderpincode = itemView.findViewById(R.id.Orderpincode);
            btn_received = itemView.findViewById(R.id.btn_received);
            btn_pickup = itemView.findViewById(R.id.btn_pickup);
            btn_out_of_delivery = itemView.findViewById(R.id.btn_out_of_delivery);
            btn_complete = itemView.findViewById(R.id.btn_complete);

            DeliveryBoyName = itemView.findViewById(R.id.DeliveryBoyName);
            DeliveryBoyMobile = itemView.findViewById(R.id.DeliveryBoyMobile);
            lay_status = itemView.findViewById(R.id.lay_status);
            lay_status_cancel = itemView.findViewById(R.id.lay_status_cancel);
            txt_pickup_address = itemView.findViewById(R.id.txt_pickup_address);
            txt_delivery_info = itemView.findViewById(R.id.txt_delivery_info);
            layLiveTrack = itemView.findViewById(R.id.layLiveTrack);
            lblViewOrderDetail = itemView.findViewById(R.id.lblViewOrderDetail);
            // The row, the detail label and the cancel label share one handler; the view passed
            // along lets the listener tell which was tapped.
            lblViewOrderDetail.setOnClickListener(this);
            itemView.setOnClickListener(this);
            lblCancledOrderShowCanceled.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // getAdapterPosition reflects shifts made by removeAt, and can be NO_POSITION (-1)
                // while a removal is still pending.
                clickListener.itemClicked(view, getAdapterPosition());
            }
        }
    }

    /**
     * Tints each non-null compound drawable (left, top, right, bottom) with the resolved color
     * using SRC_IN, so each icon keeps its alpha shape but takes the new color.
     */
    private void setTextViewDrawableColor(TextView textView, int color) {
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN));
            }
        }
    }
}
