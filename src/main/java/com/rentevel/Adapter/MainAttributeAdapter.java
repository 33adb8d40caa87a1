/*
 * Lists a product's attributes in ProductDetailActivity. Each row shows the attribute name and a
 * horizontal list of its values from a SubAttributeValueAdapter. Inner adapters are cached in an
 * array, one per position, created on first bind and reused afterwards, so value-level state
 * survives scrolling and recycling. The static mainAtr and mainType are overwritten on every bind,
 * so they hold the name and type of whichever row was bound last.
 */
package com.rentevel.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentevel.Activity.ProductDetailActivity;
import com.rentevel.Pojo.AtrributeModelClass;
import com.rentevel.R;
import com.rentevel.Utils.ItemClickListener;
import com.rentevel.Utils.Shared;

import java.util.ArrayList;

public class MainAttributeAdapter extends RecyclerView.Adapter<MainAttributeAdapter.ViewHolderCategoryWiseData> {

    private Context context;
    private ProductDetailActivity act;
    public static ArrayList<AtrributeModelClass> data;

    /**
     * Static, and each construction replaces it with a new empty list.
     */
    public static ArrayList<String> aarmainm;
    public static String mainAtr;
    public static String mainType;


    public static String mainSelected;

    private SubAttributeValueAdapter[] adapter;
    private LayoutInflater inflater = null;
    private Shared shared;
    private ItemClickListener clickListener;
    private String seletedMain = "selected_main";

    public MainAttributeAdapter(Context mContext, ArrayList<AtrributeModelClass> data, ProductDetailActivity productDetailActivity) {
        this.context = mContext;
        this.data = data;
        this.act = productDetailActivity;
        shared = new Shared(context);

        aarmainm = new ArrayList<String>();
        inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The array length is fixed from data.size() at construction, so binding an index past it
        // later throws ArrayIndexOutOfBoundsException.
        adapter = new SubAttributeValueAdapter[data.size()];
    }

    @Override
    public ViewHolderCategoryWiseData onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_attribute_main, parent, false);
        return new ViewHolderCategoryWiseData(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolderCategoryWiseData holderCategoryWiseData, int position) {

        final AtrributeModelClass amc = data.get(position);

        holderCategoryWiseData.txtMainAttribute.setText(amc.getName());

        mainAtr = amc.getName();
        mainType = amc.getType();

        // For example, when row 1 scrolls away and comes back, adapter[1] is reused instead of
        // rebuilt, so its values keep their state.
        if (adapter[position] == null) {
            // The inner adapter receives the values, the attribute's name and type, its row index
            // and the activity.
            adapter[position] = new SubAttributeValueAdapter(context, data.get(position).getMlist(), amc.getName(), mainType,position,act);
        }
        holderCategoryWiseData.listview_attrobuite_value.setHasFixedSize(true);
        holderCategoryWiseData.listview_attrobuite_value.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holderCategoryWiseData.listview_attrobuite_value.setAdapter(adapter[position]);
        holderCategoryWiseData.listview_attrobuite_value.setNestedScrollingEnabled(false);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public class ViewHolderCategoryWiseData extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private TextView txtMainAttribute;
        private RecyclerView listview_attrobuite_value;

        public ViewHolderCategoryWiseData(View itemView) {
            super(itemView);
            listview_attrobuite_value = (RecyclerView) itemView.findViewById(R.id.listview_attrobuite_value);
            txtMainAttribute = (TextView) itemView.findViewById(R.id.txtMainAttribute);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A tap on the whole row is forwarded with its position, then logged.
            if (clickListener != null) {
                clickListener.itemClicked(view, getAdapterPosition());
                Log.e("drdrrd", "click ");
            }
        }
    }

    @Override
    public int getItemCount() {
        return (null != data ? data.size() : 0);
    }


}
