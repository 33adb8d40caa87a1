/*
 * Shows the values of one main filter as a list of checkboxes. When a box is clicked, three places
 * are kept in step: the row's model, the model at the same position in the
 * FilterActivity.mainFilterList entry whose id matches mainFilterID, and a JSON copy of the whole
 * list saved through Shared under "FilterData_" plus that id. The caller passes the id at
 * construction and reads the picks back through getSelectedItem or getFilterList. A click on the
 * row itself, rather than on the checkbox, goes to an optional ItemClickListener with the row's
 * adapter position.
 */
package com.rentevel.Adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.rentevel.Activity.FilterActivity;
import com.rentevel.Pojo.SubFilterModelClass;
import com.rentevel.R;
import com.rentevel.Utils.ItemClickListener;
import com.rentevel.Utils.Shared;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubFilterAdapter extends RecyclerView.Adapter<SubFilterAdapter.ViewHolderCategoryWiseData> {
    private Context context;
    private ItemClickListener clickListener;
    private ArrayList<SubFilterModelClass> data;
    /**
     * Static, so one array is shared by every instance of this adapter for the life of the
     * process.
     */
    public static SparseBooleanArray selectedArr = new SparseBooleanArray();
    private int row_index = -1;
    private SectionListProductAdapter adapter;
    private String MainValue = "";
    /**
     * Holds one flag per row and is sized from the list at construction, so it does not grow if
     * the list does.
     */
    boolean[] checkedStatus;
    private int numberOfCheckboxesChecked = 0;
    private FilterActivity activityFilter;
    public ArrayList<SubFilterModelClass> mFinalSubFilter;
    private Shared shared;
    /**
     * Identifies the filter group this list belongs to; it picks the matching mainFilterList entry
     * and forms the Shared key.
     */
    private String mainFilterID;
    JSONArray aa;
    JSONObject obj;

    /**
     * The list is held by reference, so selection changes land in the caller's objects; it must
     * not be null here because its size is read.
     */
    public SubFilterAdapter(Context c, ArrayList<SubFilterModelClass> sdata, FilterActivity ac, String mainFilter_id) {
        context = c;
        activityFilter = ac;
        this.data = sdata;
        mFinalSubFilter = new ArrayList<>();
        shared = new Shared(context);
        checkedStatus = new boolean[data.size()];
        mainFilterID = mainFilter_id;
        aa = new JSONArray();
        obj = new JSONObject();
    }

    @Override
    public ViewHolderCategoryWiseData onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater view = LayoutInflater.from(parent.getContext());
        View listItem = view.inflate(R.layout.filter_value_list_item, parent, false);
        return new ViewHolderCategoryWiseData(listItem);
    }

    @Override
    public void onBindViewHolder(final ViewHolderCategoryWiseData holder, final int position) {
        final SubFilterModelClass model = data.get(position);

        holder.chkSelectValue.setText(model.getFilterName());
        // The tag carries the row's position on the view, while setSelected sets the view's
        // selected state, which is separate from its checked state.
        holder.chkSelectValue.setTag(new Integer(position));
        holder.chkSelectValue.setSelected(model.isSelected());

        if (position == row_index) {
            holder.chkSelectValue.setChecked(model.isSelected());
        } else {
            holder.chkSelectValue.setChecked(model.isSelected());
        }


        holder.chkSelectValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox cb = (CheckBox) view;

                // A CheckBox toggles itself before its click listener runs, so isChecked() here is
                // the state the user just chose.
                if (cb.isChecked()) {
                    cb.setChecked(true);
                    model.setSelected(true);
                    for (int i = 0; i < FilterActivity.mainFilterList.size(); i++) {
                        // Ids match ignoring case, and the matching entry's list must hold at
                        // least position + 1 items, or get(position) throws.
                        if (FilterActivity.mainFilterList.get(i).getMainFilterID().equalsIgnoreCase(mainFilterID)) {
                            ((SubFilterModelClass) FilterActivity.mainFilterList.get(i).getModelClassArrayList()
                                    .get(position)).setSelected(true);
                        }
                    }
                    model.setMainFilterID(mainFilterID);
                    shared.setMainFilterID(mainFilterID);
                    if (mainFilterID.contentEquals(model.getMainFilterID())) {
                        // The full list is turned into a JSON array with Gson, unchecked rows
                        // included, so the string saved under, say, FilterData_5 records the
                        // selected flag of every row, not only the ticked ones.
                        JsonArray dataArray = new GsonBuilder().create().toJsonTree(data).getAsJsonArray();
                        shared.putString("FilterData_" + mainFilterID, dataArray.toString());
                    }

                } else {
                    cb.setChecked(false);
                    model.setSelected(false);
                    for (int i = 0; i < FilterActivity.mainFilterList.size(); i++) {
                        if (FilterActivity.mainFilterList.get(i).getMainFilterID().equalsIgnoreCase(mainFilterID)) {
                            ((SubFilterModelClass) FilterActivity.mainFilterList.get(i).getModelClassArrayList()
                                    .get(position)).setSelected(false);
                        }
                    }
                    model.setMainFilterID(mainFilterID);
                    shared.setMainFilterID(mainFilterID);
                    if (mainFilterID.contentEquals(model.getMainFilterID())) {
                        JsonArray dataArray = new GsonBuilder().create().toJsonTree(data).getAsJsonArray();
                        shared.putString("FilterData_" + mainFilterID, dataArray.toString());
                    }
                    // Only unchecking rebinds every row; checking leaves the other rows as they
                    // are.
                    notifyDataSetChanged();

                }

            }
        });
    }

    /**
     * Returns a new list of the models whose selected flag is set, in list order; the list is
     * empty when nothing is ticked.
     */
    public ArrayList<SubFilterModelClass> getSelectedItem() {
        ArrayList<SubFilterModelClass> selectedList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            SubFilterModelClass single = data.get(i);
            if (single.isSelected()) {
                selectedList.add(single);
            }
        }
        aa.put(obj);
        return selectedList;
    }

    public ArrayList<SubFilterModelClass> getFilterList() {
        return data;
    }

    /**
     * Builds a listener that sets the box and its model to the opposite of isChecked() at click
     * time. Unchecking stores the position in row_index, checking resets it to -1, and then all
     * rows rebind.
     */
    private View.OnClickListener onStateChangedListener(final CheckBox checkBox, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SubFilterModelClass single = data.get(position);

                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    single.getFilterID();
                    single.setSelected(false);
                    row_index = position;

                } else {
                    checkBox.setChecked(true);
                    single.setSelected(true);
                    row_index = -1;
                }
                notifyDataSetChanged();
            }
        };
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (null != data ? data.size() : 0);

    }

    /**
     * Returning the position gives each row its own view type, so RecyclerView never hands one
     * row's holder to another position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolderCategoryWiseData extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CheckBox chkSelectValue;

        public ViewHolderCategoryWiseData(View view) {
            super(view);

            chkSelectValue = view.findViewById(R.id.chkSelectValue);
            itemView.setOnClickListener(this);
            // Holders are also marked not recyclable, so each bound row keeps its own holder and
            // click listener.
            setIsRecyclable(false);

        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while the adapter's data
            // is being updated, and that value is passed on as is.
            if (clickListener != null)
                clickListener.itemClicked(view, getAdapterPosition());
        }
    }
}
