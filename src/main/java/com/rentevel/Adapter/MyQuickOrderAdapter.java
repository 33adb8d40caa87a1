/*
 * Shows quick orders in a RecyclerView, one row per MyQuickOrderModelClass, with id, date, a
 * customer name, a colored status badge, comment, address, mobile number and an image. The status
 * string drives both the badge style and the badge label, while the name on each row comes from
 * Shared rather than from the order. Images load through Glide when the image path is empty and
 * through Picasso otherwise. Taps on the row, the detail label and the cancel label reach one
 * ItemClickListener with the adapter position, and removeAt edits the caller's list in place.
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

import com.bumptech.glide.Glide;
import com.rentevel.Pojo.MyQuickOrderModelClass;
import com.rentevel.R;
import com.rentevel.Utils.Constant;
import com.rentevel.Utils.ItemClickListener;
import com.rentevel.Utils.Shared;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyQuickOrderAdapter extends RecyclerView.Adapter<MyQuickOrderAdapter.ViewHolderCategoryWiseData> {
    private ArrayList<MyQuickOrderModelClass> data;
    private ItemClickListener clickListener;
    private Context context;
    private Shared shared;

    /**
     * The list is kept by reference, so removeAt changes the caller's list too; Shared supplies
     * the name shown on each row.
     */
    public MyQuickOrderAdapter(Context c, ArrayList<MyQuickOrderModelClass> sdata) {
        context = c;
        data = sdata;
        shared = new Shared(context);
    }

    @Override
    public MyQuickOrderAdapter.ViewHolderCategoryWiseData onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_my_quick_order, parent, false);
        MyQuickOrderAdapter.ViewHolderCategoryWiseData holder = new MyQuickOrderAdapter.ViewHolderCategoryWiseData(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyQuickOrderAdapter.ViewHolderCategoryWiseData holder, int position) {
        MyQuickOrderModelClass mqomc=data.get(position);
        holder.OrderID.setText("#"+mqomc.getId());
        holder.lblOrderDate.setText("Date:- "+ Constant.getdd_MM_yyyy(mqomc.getCreated()));
        // The name comes from the values stored in Shared, not from the order, so every row shows
        // the same first and last name.
        holder.OrderItemName.setText(shared.getFname()+" "+shared.getLname());


        // Status "2" alone uses black text and icons; any status outside 0, 1, 2, 3 and 5 gets the
        // same orange style as "0". Text color and icon tint are set together so they always
        // match.
        if (mqomc.getStatus().equalsIgnoreCase("0")) {
            holder.lblOrderStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_orange));
            holder.lblOrderStatus.setTextColor(context.getResources().getColor(R.color.white));
            setTextViewDrawableColor(holder.lblOrderStatus, R.color.white);
        } else if (mqomc.getStatus().equalsIgnoreCase("1")) {
            holder.lblOrderStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_blue));
            holder.lblOrderStatus.setTextColor(context.getResources().getColor(R.color.white));
            setTextViewDrawableColor(holder.lblOrderStatus, R.color.white);
        } else if (mqomc.getStatus().equalsIgnoreCase("2")) {
            holder.lblOrderStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_yellow));
            holder.lblOrderStatus.setTextColor(context.getResources().getColor(R.color.black));
            setTextViewDrawableColor(holder.lblOrderStatus, R.color.black);
        } else if (mqomc.getStatus().equalsIgnoreCase("3")) {
            holder.lblOrderStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_red));
            holder.lblOrderStatus.setTextColor(context.getResources().getColor(R.color.white));
            setTextViewDrawableColor(holder.lblOrderStatus, R.color.white);
        } else if (mqomc.getStatus().equalsIgnoreCase("5")) {
            holder.lblOrderStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_green));
            holder.lblOrderStatus.setTextColor(context.getResources().getColor(R.color.white));
            setTextViewDrawableColor(holder.lblOrderStatus, R.color.white);
        } else {
            holder.lblOrderStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_orange));
            holder.lblOrderStatus.setTextColor(context.getResources().getColor(R.color.white));
            setTextViewDrawableColor(holder.lblOrderStatus, R.color.white);
        }

        // Only statuses 1, 2 and 3 have a label; for any other status the text is cleared, so
        // a recycled row does not keep the label of its previous binding.
        if(mqomc.getStatus().equalsIgnoreCase("1")) {
            holder.lblOrderStatus.setText("Pending");
        }else if(mqomc.getStatus().equalsIgnoreCase("2")) {
            holder.lblOrderStatus.setText("Processing");
        }else if(mqomc.getStatus().equalsIgnoreCase("3")) {
            holder.lblOrderStatus.setText("Completed");
        }else {
            holder.lblOrderStatus.setText("");
        }


        // The comment fills the view named OrderAddress, while the order's address goes to
        // CustomerAddress.
        holder.OrderAddress.setText(mqomc.getComment());
        holder.CustomerAddress.setText(mqomc.getAddress());
        holder.MobileNo.setText(mqomc.getMobileNo());

        // An empty image path goes to Glide, which gets the placeholder drawable as a thumbnail
        // request; any other path goes to Picasso, which shows the placeholder until the image
        // arrives. Each bind starts a load into the same ImageView, so a recycled row gets its
        // image replaced.
        if (mqomc.getImage().equalsIgnoreCase("")) {
            Glide.with(context)
                    .load(mqomc.getImage())
                    .thumbnail(Glide.with(context)
                            .load(R.drawable.placeholder_01))
                    .into(holder.imgOrderProductItem);
        } else {
            Picasso.with(context)
                    .load(mqomc.getImage())
                    .placeholder(R.drawable.placeholder_01)
                    .into(holder.imgOrderProductItem);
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
        private TextView CustomerAddress;
        private TextView MobileNo;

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
            CustomerAddress=(TextView)view.findViewById(R.id.CustomerAddress);
            MobileNo=(TextView)view.findViewById(R.id.MobileNo);
            // Only the detail label, the whole row and the cancel label get a click handler; the
            // other views found above have none.
            lblViewOrderDetail.setOnClickListener(this);
            itemView.setOnClickListener(this);
            lblCancledOrderShowCanceled.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no listener set, taps are dropped. The reported position may be
            // RecyclerView.NO_POSITION (-1) while a removal is still pending layout, so the
            // receiver must check it before reading the list.
            if (clickListener != null)
                clickListener.itemClicked(view, getAdapterPosition());
        }
    }
    /**
     * Removes the item, then signals the removal and a rebind from that index on, so later rows
     * learn their shifted positions. With 4 items, removeAt(2) leaves 3 and rebinds from index 2.
     * An index outside 0..size-1 makes ArrayList.remove throw.
     */
    public void removeAt(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, data.size());
    }
    /**
     * Applies the resolved color to every non-null compound drawable with SRC_IN, which keeps each
     * icon's outline and alpha but replaces its colors, so the badge icons match the text color
     * chosen for the status.
     */
    private void setTextViewDrawableColor(TextView textView, int color) {
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN));
            }
        }
    }

}
