/*
 * Shows the values of one product attribute as radio buttons, either as text labels (type "1") or
 * as image swatches whose thumbnails come from ProductDetailActivity.objAtribute_image_selection.
 * The attribute is the entry at index position1 of MainAttributeAdapter.data. The same index is
 * this adapter's slot in the shared ProductDetailActivity.default_selection list, which holds one
 * "main_id_filter_id" string per attribute and an empty string while nothing is picked. A
 * selecting click records the choice in that slot and in ProductDetailActivity.jsonObject. It then
 * joins all slots with commas to look up stock, quantity limits and price in
 * objAtribute_price_selection and gallery images in the image data, and pushes the results into
 * ProductDetailActivity statics and actPro.AppImages. The chosen row is kept in row_index, and
 * every row is rebound afterwards so the highlight follows it.
 */
package com.rentevel.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.rentevel.Activity.ProductDetailActivity;
import com.rentevel.Pojo.AttributeValueModelClass;
import com.rentevel.R;
import com.rentevel.Utils.ItemClickListener;
import com.rentevel.Utils.MessageBox;
import com.rentevel.Utils.Shared;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubAttributeValueAdapter extends RecyclerView.Adapter<SubAttributeValueAdapter.ViewHolderCategoryWiseData> {

    /**
     * Static, so every instance shares them; subAtr receives the name of the value last picked in
     * any attribute list, while mainAtr is not assigned in this class.
     */
    public static String mainAtr="",subAtr="";
    /**
     * Counts binds of row 0 since the last reset. The default_selection slot is prepared only when
     * the count reaches 1, and a selecting click on row 0 sets it back to 0.
     */
    int cntpos=0;
    int cntposize=0;
    JSONArray aar=new JSONArray();
    private ProductDetailActivity actPro;
    private LayoutInflater inflater = null;
    private Context context;
    private ArrayList<AttributeValueModelClass> data = new ArrayList<>();
    ArrayList<String> arrayList;
    private Shared shared;
    JSONObject obj;
    private ItemClickListener clickListener;
    private RadioButton[] checked;
    private String nameT;
    private String type;
    /**
     * Index of this attribute in MainAttributeAdapter.data, and of its slot in
     * ProductDetailActivity.default_selection.
     */
    private int position1 = 0;

    /**
     * Reused list handed to actPro.AppImages; it is cleared before each refill.
     */
    ArrayList<String> Imagelist = new ArrayList<>();

    /**
     * sdata must be non-null here because the checked array is sized from it, even though
     * getItemCount tolerates null. Each new adapter also replaces MainAttributeAdapter.aarmainm
     * with a fresh list, so building one adapter per attribute resets that shared list every time.
     */
    public SubAttributeValueAdapter(Context c, ArrayList<AttributeValueModelClass> sdata, String nameT, String type, int position, ProductDetailActivity act) {
        this.context = c;
        this.data = sdata;
        this.nameT = nameT;
        this.type = type;
        this.actPro = act;
        arrayList = new ArrayList<>();
        obj = new JSONObject();
        checked = new RadioButton[data.size()];
        MainAttributeAdapter.aarmainm = new ArrayList<>();
        shared = new Shared(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.position1 = position;
    }

    /**
     * Adapter position of the selected value, or -1 when none is selected; onBindViewHolder styles
     * every row from it.
     */
    private int row_index = -1;

    @Override
    public ViewHolderCategoryWiseData onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Type "1" means plain text values; any other type uses the image-swatch layout.
        if (type.equalsIgnoreCase("1")) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.llist_item_attribute_value, parent, false);
        }

        else
        {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.llist_item_attribute_iamge_value, parent, false);
        }

        return new ViewHolderCategoryWiseData(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolderCategoryWiseData holder, final int position) {
        // Holders are never recycled, so the Picasso target attached to each button stays tied to
        // the row it was created for.
        holder.setIsRecyclable(false);
        final AttributeValueModelClass avmc = data.get(position);
        if (type.equalsIgnoreCase("1"))
        {
            holder.checkedRadioButtonValue.setText(avmc.getName());
        }
        else
        {
            // Image swatches show no label; the thumbnail becomes the button background instead.
            holder.checkedRadioButtonValue.setText("");
        }
        // Every bound value is marked checked in its model; a selecting click sets that flag back
        // to false.
        avmc.setChecked(true);


        // On the first bind of row 0 (cntpos becomes 1), reserves this attribute's slot with an
        // empty string if default_selection is not yet longer than position1. For example, with
        // size 1 and position1 1, an empty slot is inserted at index 1.
        if (position == 0) {
            cntpos++;
            if (cntpos == 1) {
                if (ProductDetailActivity.default_selection.size() <= position1) {
                    ProductDetailActivity.default_selection.add(position1, "");
                } else if (ProductDetailActivity.default_selection.isEmpty()) {
                    ProductDetailActivity.default_selection.set(position1, "");
                }
            }

        }

        // Selected row: the button is checked with white text. Text values get the filled
        // background; image values get the thumbnail and a dark container.
        if (position == row_index) {
            holder.checkedRadioButtonValue.setChecked(true);

            if (type.equalsIgnoreCase("1"))
            {
                holder.checkedRadioButtonValue.setBackground(context.getResources().getDrawable(R.drawable.bg_attribute_rect_full));
            }
            else
            {

                try {
                    // getInt throws JSONException if "success" is missing; that is caught below,
                    // and only the thumbnail is skipped while the text colour is still applied.
                    if (ProductDetailActivity.objAtribute_image_selection.getInt("success") == 1) {
                        JSONObject array = ProductDetailActivity.objAtribute_image_selection.getJSONObject("data");
                        Iterator<String> iterator = array.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            // Each key in "data" is a comma-separated list of "main_id_filter_id"
                            // tokens, and a value matches when its own token is one of them. For
                            // example, key "3_10,4_20" matches a value with main id 3 and filter
                            // id 10.
                            List<String> keymy = Arrays.asList(key.split(","));
                            if (keymy.contains(avmc.getMain_id() + "_" + avmc.getFilter_id())) {
                                if (array.getJSONArray(key) != null) {
                                    // The first object of the matching array supplies the "thumb"
                                    // URL.
                                    JSONObject obj = array.getJSONArray(key).getJSONObject(0);
                                    final String image = obj.getString("thumb");
                                    // When the bitmap loads it becomes the button background, and
                                    // the button is sized to 120 by 160 pixels. The cast needs the
                                    // button's parent to be a LinearLayout.
                                    Target target = new Target() {
                                        @Override
                                        public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                                            holder.checkedRadioButtonValue.setBackground(new BitmapDrawable(context.getResources(), bitmap));
                                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.checkedRadioButtonValue.getLayoutParams();
                                            params.height = 160;
                                            params.width = 120;
                                            holder.checkedRadioButtonValue.setLayoutParams(params);
                                        }

                                        @Override
                                        public void onBitmapFailed(Drawable errorDrawable) {
                                            Log.d("onBitmapF", "onBitmapFailed: ");
                                        }

                                        @Override
                                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                                            Log.d("onPrepareL", "onPrepareLoad: ");
                                        }
                                    };
                                    Picasso.with(context).load(image).into(target);
                                    // Picasso keeps only a weak reference to a Target, so storing
                                    // it as the view tag keeps it alive until the load finishes.
                                    holder.checkedRadioButtonValue.setTag(target);
                                }
                                // only the first matching key is used
                                break;
                            }

                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            holder.checkedRadioButtonValue.setTextColor(context.getResources().getColor(R.color.white));
            if(!type.equalsIgnoreCase("1")) {
                holder.txtAttrValueBackground.setBackgroundColor(context.getResources().getColor(R.color.light_black));
            }
        } else {

            // Unselected row: the button is unchecked and the container white. Text values get the
            // outlined background; image values get the same thumbnail lookup as a selected row.
            holder.checkedRadioButtonValue.setChecked(false);
            holder.txtAttrValueBackground.setBackgroundColor(context.getResources().getColor(R.color.white));
            if (type.equalsIgnoreCase("1"))
            {
                holder.checkedRadioButtonValue.setBackground(context.getResources().getDrawable(R.drawable.bg_attribute_rect));
            }
            else
            {

                try {
                    // Same key-matching rule as the selected branch; only the container colour set
                    // around it differs.
                    if (ProductDetailActivity.objAtribute_image_selection.getInt("success") == 1) {
                        JSONObject array = ProductDetailActivity.objAtribute_image_selection.getJSONObject("data");
                        Iterator<String> iterator = array.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            List<String> keymy = Arrays.asList(key.split(","));
                            if (keymy.contains(avmc.getMain_id() + "_" + avmc.getFilter_id())) {
                                if (array.getJSONArray(key) != null) {
                                    JSONObject obj = array.getJSONArray(key).getJSONObject(0);
                                    final String image = obj.getString("thumb");
                                    Target target = new Target() {
                                        @Override
                                        public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                                            holder.checkedRadioButtonValue.setBackground(new BitmapDrawable(context.getResources(), bitmap));
                                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.checkedRadioButtonValue.getLayoutParams();
                                            params.height = 160;
                                            params.width = 120;
                                            holder.checkedRadioButtonValue.setLayoutParams(params);
                                        }

                                        @Override
                                        public void onBitmapFailed(Drawable errorDrawable) {
                                            Log.d("onBitmapF", "onBitmapFailed: ");
                                        }

                                        @Override
                                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                                            Log.d("onPrepareL", "onPrepareLoad: ");
                                        }
                                    };
                                    Picasso.with(context).load(image).into(target);
                                    holder.checkedRadioButtonValue.setTag(target);

                                }
                                // only the first matching key is used
                                break;
                            }

                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // The listener is rebuilt on every bind so it captures this holder and position.
        holder.checkedRadioButtonValue.setOnClickListener(onStateChangedListener(holder.checkedRadioButtonValue, position, holder));

    }


    /**
     * Builds the click handler for one value. The branch depends on the button's checked state at
     * click time: checked means the value is being selected, otherwise the selection is cleared.
     * Either way, every row is rebound at the end.
     */
    private View.OnClickListener onStateChangedListener(final RadioButton checkBox, final int position, final ViewHolderCategoryWiseData holder) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AttributeValueModelClass avmc = data.get(position);
                if (checkBox.isChecked()) {
                    subAtr = avmc.getName();

                    // Clicking row 0 resets cntpos, so the next bind of row 0 runs the slot setup
                    // again.
                    if (position == 0) {
                        cntpos = 0;
                    }

                    try {
                        // Records the choice as attribute name to value name; a later pick for the
                        // same attribute overwrites that key.
                        ProductDetailActivity.jsonObject.put(MainAttributeAdapter.data.get(position1).getName(), avmc.getName());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Only logs when the attribute's name equals one of its getMlist1 entries;
                    // nothing is changed.
                    for (int i = 0; i < MainAttributeAdapter.data.get(position1).getMlist1().size(); i++) {
                        if (MainAttributeAdapter.data.get(position1).getName().contentEquals(MainAttributeAdapter.data.get(position1).getMlist1().get(i).getName())) {
                            Log.e("mamammamam condition", MainAttributeAdapter.data.get(position1).getName() + " = = " + MainAttributeAdapter.data.get(position1).getMlist1().get(i).getName());
                        }
                    }
                    // The button is unchecked here, but the rebind at the end checks it again
                    // because row_index now points at it.
                    checkBox.setChecked(false);
                    avmc.setChecked(false);
                    row_index = position;
                    holder.checkedRadioButtonValue.setBackground(context.getResources().getDrawable(R.drawable.bg_attribute_rect_full));
                    holder.checkedRadioButtonValue.setTextColor(context.getResources().getColor(R.color.white));
                    Log.d("selected value jordan", MainAttributeAdapter.data.get(position1).getMlist().get(position).getFilter_id() + "_" + MainAttributeAdapter.data.get(position1).getMlist().get(position).getMain_id());

                    // Stores this value in the attribute's slot as "main_id_filter_id", taken from
                    // MainAttributeAdapter's list at the same position. This is the token order
                    // the image keys use; the log line above prints the ids the other way round.
                    ProductDetailActivity.default_selection.set(position1, MainAttributeAdapter.data.get(position1).getMlist().get(position).getMain_id() + "_" + MainAttributeAdapter.data.get(position1).getMlist().get(position).getFilter_id());


                    try {
                        if (ProductDetailActivity.objAtribute_price_selection.getInt("success") == 1) {
                            JSONObject objpro = ProductDetailActivity.objAtribute_price_selection.getJSONObject("data");
                            String kkkkk = "";
                            int out_of_stockkk = 0;
                            // Joins all slots with commas into the price key, so ["3_10","4_20"]
                            // gives "3_10,4_20". A later empty slot still adds a comma
                            // (["3_10",""] gives "3_10,"), while a leading empty slot adds none
                            // (["","4_20"] gives "4_20"). Any empty slot sets out_of_stockkk to 1
                            // to mark the selection incomplete.
                            for (int i = 0; i < ProductDetailActivity.default_selection.size(); i++) {
                                if (kkkkk.equalsIgnoreCase("")) {
                                    kkkkk = ProductDetailActivity.default_selection.get(i);
                                } else {
                                    kkkkk = kkkkk + "," + ProductDetailActivity.default_selection.get(i);
                                }
                                if (ProductDetailActivity.default_selection.get(i).equalsIgnoreCase("")) {
                                    out_of_stockkk = 1;
                                }
                            }
                            if (objpro.has(kkkkk)) {

                                JSONObject data = objpro.getJSONObject(kkkkk);
                                // When the min/max setting from Shared is "0", both limits become
                                // "0" and min_max_reg becomes "1". Otherwise the limits come from
                                // the combination, and min_max_reg takes min_qty.
                                if (shared.getPROD_MIN_MAX_ON().equalsIgnoreCase("0")) {

                                    ProductDetailActivity.min_qty = "0";
                                    ProductDetailActivity.max_qty = "0";
                                    ProductDetailActivity.min_max_reg = "1";
                                } else {
                                    ProductDetailActivity.min_qty = data.getString("min_qty");
                                    ProductDetailActivity.max_qty = data.getString("max_qty");
                                    ProductDetailActivity.min_max_reg = data.getString("min_qty");
                                }


                                // A combination with qty "0" shows the out-of-stock message and
                                // leaves the price untouched. Any other qty shows the count and
                                // applies the combination's price and sale price.
                                if (data.getString("qty").equalsIgnoreCase("0")) {
                                    MessageBox.getmessage(context, "Product", "Sorry, Product out of stock, so choose different options.");
                                    ProductDetailActivity.out_of_stock = true;
                                    ProductDetailActivity.outOfStock.setVisibility(View.VISIBLE);
                                    ProductDetailActivity.stock_number.setText("Out Of Stock");
                                    ProductDetailActivity.stock_number.setTextColor(context.getResources().getColor(R.color.colorDanger));
                                } else {
                                    ProductDetailActivity.out_of_stock = false;
                                    ProductDetailActivity.outOfStock.setVisibility(View.GONE);
                                    ProductDetailActivity.stock_number.setText(data.getString("qty") + " In Stock");
                                    ProductDetailActivity.stock_number.setTextColor(context.getResources().getColor(R.color.green));
                                    ProductDetailActivity.price_setting(data.getString("price"), data.getString("sale_price"));
                                }
                                // Runs after the limits above are set, so it sees this
                                // combination's values.
                                ProductDetailActivity.qtyMinMax();
                            } else {
                                // No entry for the key: if every slot was filled (out_of_stockkk
                                // still 0), the full combination does not exist and is reported
                                // out of stock. If a slot is still empty, the warning is cleared.
                                // In both cases the product's default price and discount are
                                // restored.
                                if (out_of_stockkk == 0) {
                                    MessageBox.getmessage(context, "Product", "Sorry, Product out of stock, so choose different options.");
                                    ProductDetailActivity.out_of_stock = true;
                                    ProductDetailActivity.outOfStock.setVisibility(View.VISIBLE);
                                    ProductDetailActivity.stock_number.setText("Out Of Stock");
                                    ProductDetailActivity.stock_number.setTextColor(context.getResources().getColor(R.color.colorDanger));
                                } else {
                                    ProductDetailActivity.out_of_stock = false;
                                    ProductDetailActivity.outOfStock.setVisibility(View.GONE);
                                    ProductDetailActivity.stock_number.setTextColor(context.getResources().getColor(R.color.green));
                                }
                                ProductDetailActivity.price_setting(ProductDetailActivity.default_price, ProductDetailActivity.default_discount);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        // Picks gallery images in three steps, stopping at the first that finds a
                        // key. It tries the exact combination, then one attribute at a time with
                        // the others zeroed, then any key containing a chosen token.
                        if (ProductDetailActivity.objAtribute_image_selection.getInt("success") == 1) {
                            JSONObject objpro = ProductDetailActivity.objAtribute_image_selection.getJSONObject("data");

                            List<String> selectlist = new ArrayList<>();
                            String kkk = "";
                            String sugg = "";
                            // sugg is the same join as the price key but writes empty slots as
                            // "0", so ["3_10",""] gives "3_10,0". selectlist starts as one "0" per
                            // slot.
                            for (int i = 0; i < ProductDetailActivity.default_selection.size(); i++) {
                                selectlist.add("0");
                                if (kkk.equalsIgnoreCase("")) {
                                    kkk = ProductDetailActivity.default_selection.get(i);
                                } else {
                                    kkk = kkk + "," + ProductDetailActivity.default_selection.get(i);
                                }
                                if (ProductDetailActivity.default_selection.get(i) == "") {
                                    if (sugg.equalsIgnoreCase("")) {
                                        sugg = "0";
                                    } else {
                                        sugg = sugg + "," + "0";
                                    }
                                } else {
                                    if (sugg.equalsIgnoreCase("")) {
                                        sugg = ProductDetailActivity.default_selection.get(i);
                                    } else {
                                        sugg = sugg + "," + ProductDetailActivity.default_selection.get(i);
                                    }
                                }

                            }

                            if (objpro.has(sugg)) {
                                Imagelist.clear();
                                JSONArray image_arrat = objpro.getJSONArray(sugg);

                                for (int i = 0; i < image_arrat.length(); i++) {
                                    JSONObject product = image_arrat.getJSONObject(i);
                                    String image = product.getString("image");
                                    Imagelist.add(image);
                                }
                                actPro.AppImages(Imagelist);
                            } else {
                                // Tries each slot alone: its selection (or "0") goes into
                                // selectlist, the list is joined, and the slot is reset to "0". So
                                // ["3_10",""] tries "3_10,0" and then "0,0"; the first key found
                                // loads its images and stops the loop.
                                boolean isfound = false;
                                int pos = 0;
                                for (int i = 0; i < ProductDetailActivity.default_selection.size(); i++) {

                                    if (isfound) {
                                        break;
                                    }
                                    if (ProductDetailActivity.default_selection.get(pos).equalsIgnoreCase("")) {
                                        selectlist.set(pos, "0");
                                    } else {
                                        selectlist.set(pos, ProductDetailActivity.default_selection.get(pos));
                                    }
                                    String sugg_perfect = TextUtils.join(",", selectlist);
                                    selectlist.set(pos, "0");


                                    if (objpro.has(sugg_perfect)) {
                                        isfound = true;
                                        Imagelist.clear();
                                        JSONArray image_arrat = objpro.getJSONArray(sugg_perfect);
                                        for (int j = 0; j < image_arrat.length(); j++) {
                                            JSONObject product = image_arrat.getJSONObject(j);
                                            String image = product.getString("image");
                                            Imagelist.add(image);
                                        }
                                        actPro.AppImages(Imagelist);
                                    }
                                    pos++;
                                }
                                if (!isfound) {
                                    // Last resort: for each chosen token, every key containing it
                                    // as a substring refills the list and calls AppImages. The
                                    // last match in key order is the one left shown.
                                    for (int i = 0; i < ProductDetailActivity.default_selection.size(); i++) {
                                        if (!ProductDetailActivity.default_selection.get(i).equalsIgnoreCase("")) {

                                            Iterator<String> colors = objpro.keys();
                                            while (colors.hasNext()) {
                                                String col = colors.next();
                                                if (col.contains(ProductDetailActivity.default_selection.get(i))) {

                                                    Boolean chk = Boolean.valueOf(true);
                                                    Imagelist.clear();
                                                    JSONArray image_arrat = objpro.getJSONArray(col);
                                                    for (int j = 0; j < image_arrat.length(); j++) {
                                                        JSONObject product = image_arrat.getJSONObject(j);
                                                        String image = product.getString("image");
                                                        Imagelist.add(image);
                                                    }
                                                    actPro.AppImages(Imagelist);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Unchecked at click time: the value's look is restored and row_index cleared.
                    // default_selection, jsonObject and the price are left as they are.
                    checkBox.setChecked(true);
                    avmc.setChecked(true);

                    holder.checkedRadioButtonValue.setBackground(context.getResources().getDrawable(R.drawable.bg_attribute_rect));
                    holder.checkedRadioButtonValue.setTextColor(context.getResources().getColor(R.color.light_black));
                    if(!type.equalsIgnoreCase("1")) {
                        holder.txtAttrValueBackground.setBackgroundColor(context.getResources().getColor(R.color.light_black));
                    }
                    row_index = -1;
                }
                // Rebinds every row so that checked state, backgrounds and colours follow
                // row_index.
                notifyDataSetChanged();
            }
        };
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }


    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return (data != null) ? data.size() : 0;
    }


    /**
     * Holds the value's RadioButton and the LinearLayout around it, which carries the container
     * colour.
     */
    public class ViewHolderCategoryWiseData extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RadioButton checkedRadioButtonValue;
        private LinearLayout txtAttrValueBackground;

        public ViewHolderCategoryWiseData(View itemView) {
            super(itemView);
            checkedRadioButtonValue = itemView.findViewById(R.id.txtAttrVAlue);
            txtAttrValueBackground = itemView.findViewById(R.id.txtAttrValueBackground);
        }


        /**
         * Forwards the click to the listener from setClickListener with the holder's current
         * adapter position; nothing happens if none was set.
         */
        @Override
        public void onClick(View v) {
            if (clickListener != null)
                clickListener.itemClicked(v, getAdapterPosition());
        }
    }
}
