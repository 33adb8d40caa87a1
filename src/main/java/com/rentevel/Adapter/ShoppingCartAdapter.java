/*
 * Shows shopping cart lines in a RecyclerView. Each line shows the product name, total price,
 * chosen extras, quantity, image, an optional site logo and a message. A min/max quantity row is
 * shown depending on a Shared flag and the item's limits. The holder sends taps on remove, minus,
 * plus, the logo and the whole row to one ItemClickListener with the view and position. The
 * listener owner can then call removeAt to drop a line and refresh the rows after it.
 */
package com.rentevel.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rentevel.Pojo.ExtraModelClass;
import com.rentevel.Pojo.ShoppingCartModelClass;
import com.rentevel.R;
import com.rentevel.Utils.ItemClickListener;
import com.rentevel.Utils.Shared;

import java.util.ArrayList;

/**
 * Caller-side removal goes through removeAt, which changes the same list this adapter displays.
 */
public class ShoppingCartAdapter extends RecyclerView.Adapter<ShoppingCartAdapter.ViewHolderCategoryWiseData> {
    private LayoutInflater inflater = null;
    private ItemClickListener clickListener;
    private ArrayList<ExtraModelClass> extrlist;
    private Context context;
    /**
     * Kept by reference and never null-checked, so it must be set before the RecyclerView asks for
     * a count.
     */
    private ArrayList<ShoppingCartModelClass> data;
    private Activity act;
    private Shared shared;

    public ShoppingCartAdapter(Context con, ArrayList<ShoppingCartModelClass> data, Activity act) {
        this.context = con;
        // Shared supplies the flag that turns the min/max quantity row on or off for every line.
        shared = new Shared(context);
        this.data = data;
        this.act = act;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ViewHolderCategoryWiseData onCreateViewHolder(
            ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_shopping_cart, viewGroup, false);
        ViewHolderCategoryWiseData rcv = new ViewHolderCategoryWiseData(view);
        return rcv;
    }

    @Override
    public void onBindViewHolder(ViewHolderCategoryWiseData itemRowHolder, final int i) {
        ShoppingCartModelClass rowdata = data.get(i);
        if (!rowdata.getName().toString().contentEquals("")) {
            // The name is shown without the leading space used by the catalogue adapters.
            itemRowHolder.txtshowaddtocartproname.setText(rowdata.getName());
        } else {
            itemRowHolder.txtshowaddtocartproname.setText("");
        }
        // The Indian rupee sign is put before the total, so "250" shows as "₹ 250".
        itemRowHolder.txtSellingPrice.setText("\u20B9 "+rowdata.getTotal_price());
        ArrayList<ExtraModelClass> listExtra = rowdata.getListExtra();
        // Clearing first stops a recycled row from keeping the extras of an earlier item before
        // new ones are appended.
        itemRowHolder.txtExtra.setText("");
        if (itemRowHolder.txtExtra.getText().toString().trim().isEmpty()) {
            for (int extraIndex = 0; extraIndex < listExtra.size(); extraIndex++) {
                // The first extra is appended bare and later ones get a ", " prefix. For example,
                // extras Size/L and Color/Red give "Size :- L, Color :- Red".
                if (itemRowHolder.txtExtra.getText().toString().equalsIgnoreCase("")) {
                    itemRowHolder.txtExtra.append(rowdata.getListExtra().get(extraIndex).getMain() + " :- " + rowdata.getListExtra().get(extraIndex).getSub());
                } else {
                    itemRowHolder.txtExtra.append(", " + rowdata.getListExtra().get(extraIndex).getMain() + " :- " + rowdata.getListExtra().get(extraIndex).getSub());
                }
            }
        }
        itemRowHolder.txtSetQty.setText(rowdata.getQty());
        Glide.with(this.context).load(rowdata.getImage())
                .into(itemRowHolder.imgshowaddtocart);
        // An empty cart image hides the logo. Visibility is set on both paths because holders are
        // reused.
        if(rowdata.getCart_image().equalsIgnoreCase(""))
        {
            itemRowHolder.img_web_logo.setVisibility(View.GONE);
        }else
        {
            Glide.with(this.context).load(rowdata.getCart_image())
                    .into(itemRowHolder.img_web_logo);
            itemRowHolder.img_web_logo.setVisibility(View.VISIBLE);
        }
        itemRowHolder.textMessage.setText(rowdata.getFile_text());

        // A flag of "0" hides the min/max row on every line. Any other flag value hides it only
        // when both limits are zero.
        if (shared.getPROD_MIN_MAX_ON().equalsIgnoreCase("0")){
            itemRowHolder.lay_min_max.setVisibility(View.GONE);
        }else {
            // Integer.parseInt throws NumberFormatException on empty or non-numeric text, so both
            // limits must be integer strings when the flag is on.
            if (Integer.parseInt(rowdata.getMin_qty())==0 && Integer.parseInt(rowdata.getMax_qty())==0){
                itemRowHolder.lay_min_max.setVisibility(View.GONE);
            }else {
                itemRowHolder.lay_min_max.setVisibility(View.VISIBLE);
                // For example, a minimum of "2" and a maximum of "5" shows "Min Qty:2 Max Qty:5".
                itemRowHolder.txt_min_max.setText("Min Qty:"+rowdata.getMin_qty()+" Max Qty:"+rowdata.getMax_qty());
            }
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if the list is null, unlike the null-guarded count in the
        // catalogue adapters.
        return data.size();
    }

    /**
     * Position must be between 0 and size minus 1, or remove throws IndexOutOfBoundsException.
     * Removing index 1 of 4 leaves 3 items and rebinds the rows from index 1 on, so their
     * positions move up by one.
     */
    public void removeAt(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, data.size());
    }

    public class ViewHolderCategoryWiseData extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtExtra,txtshowaddtocartproname,txtSellingPrice,txtlistprice,txtSetQty;
        private ImageView imgremovecartitem,imgshowaddtocart,cart_minus_img,cart_plus_img,img_web_logo;
        private LinearLayout lay_min_max;
        private TextView txt_min_max;
        private TextView lbl_min_max;
        private TextView textMessage;


        public ViewHolderCategoryWiseData(View view) {
            super(view);

            this.txtExtra = (TextView) view.findViewById(R.id.txtExtra);
            this.imgshowaddtocart = (ImageView) view.findViewById(R.id.imgshowaddtocart);
            this.img_web_logo=(ImageView) view.findViewById(R.id.img_web_logo);
            this.textMessage=(TextView) view.findViewById(R.id.textMessage);
            this.imgremovecartitem = (ImageView) view.findViewById(R.id.imgremovecartitem);
            this.txtshowaddtocartproname = (TextView) view.findViewById(R.id.txtshowaddtocartproname);
            this.cart_minus_img = (ImageView) view.findViewById(R.id.cart_minus_img);
            this.txtSetQty = (TextView) view.findViewById(R.id.txtSetQty);
            this.cart_plus_img = (ImageView) view.findViewById(R.id.cart_plus_img);
            this.txtSellingPrice = (TextView) view.findViewById(R.id.txtSellingPrice);
            this.txtlistprice = (TextView) view.findViewById(R.id.txtlistprice);
            this.lay_min_max = view.findViewById(R.id.lay_min_max);
            this.lbl_min_max = view.findViewById(R.id.lbl_min_max);
            this.txt_min_max = view.findViewById(R.id.txt_min_max);
            // The holder handles all five taps itself, so the listener must use the view's id to
            // tell which control was pressed.
            imgremovecartitem.setOnClickListener(this);
            cart_minus_img.setOnClickListener(this);
            cart_plus_img.setOnClickListener(this);
            img_web_logo.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while a removed row is
            // still on screen, so the listener must check before indexing the list or calling
            // removeAt.
            if (clickListener != null)
                clickListener.itemClicked(v, getAdapterPosition());
        }
    }
}
