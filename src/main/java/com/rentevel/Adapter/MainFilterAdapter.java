/*
 * Shows FilterActivity's main filter categories as a single-choice list. The selected row has a
 * checked box, a white background and primary-colour text, and other rows have these reversed.
 * row_index holds the selected position. On the first bind of row 0, that row is selected
 * automatically and FilterActivity.SubFilterProduct is asked to show its sub-filters. Checkbox
 * taps change row_index and call notifyDataSetChanged, so every row redraws from it.
 */
package com.rentevel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentevel.Activity.FilterActivity;
import com.rentevel.Pojo.MainFilterModelClass;
import com.rentevel.R;
import com.rentevel.Utils.ItemClickListener;
import com.rentevel.Utils.Shared;

import java.util.ArrayList;

public class MainFilterAdapter extends RecyclerView.Adapter<MainFilterAdapter.ViewHolderCategoryWiseData> {

    private Context context;
    private ArrayList<MainFilterModelClass> data;
    private SectionListProductAdapter adapter;
    private ItemClickListener clickListener;
    private Shared shared;
    private FilterActivity activityFilter;
    /**
     * -1 means no row is selected.
     */
    private int row_index = -1;
    /**
     * Counts binds of row 0 since start or since the last reset; only the count of 1 triggers the
     * automatic selection.
     */
    private int cnt = 0;

    public MainFilterAdapter(Context mContext, ArrayList<MainFilterModelClass> data, FilterActivity activity) {
        this.context = mContext;
        this.activityFilter = activity;
        this.data = data;
        shared = new Shared(context);
    }


    @Override
    public MainFilterAdapter.ViewHolderCategoryWiseData onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_main_list_item, parent, false);
        return new MainFilterAdapter.ViewHolderCategoryWiseData(view);
    }

    @Override
    public void onBindViewHolder(final MainFilterAdapter.ViewHolderCategoryWiseData holderCategoryWiseData,
                                 final int position) {

        MainFilterModelClass mfmc = data.get(position);
        holderCategoryWiseData.lblFtitle.setText(mfmc.getMainFilterName());

        // On the first bind cnt becomes 1, row 0 is selected and SubFilterProduct runs; later
        // binds reach 2, 3 and so on and skip that. The colours set in either branch are then set
        // again by the row_index check below, so what this block changes in the end is row_index
        // and the call.
        if (position == 0) {
            cnt++;
            if (cnt == 1) {
                row_index = position;
                activityFilter.SubFilterProduct(mfmc.getMainFilterID(), mfmc.isSelected());
                holderCategoryWiseData.single_list_item_check_button.setChecked(true);
                holderCategoryWiseData.rlFilterLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                holderCategoryWiseData.lblFtitle.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                holderCategoryWiseData.single_list_item_check_button.setChecked(false);
                holderCategoryWiseData.rlFilterLayout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                holderCategoryWiseData.lblFtitle.setTextColor(context.getResources().getColor(R.color.white));
            }
        }

        // This check decides the final look of every row, including row 0.
        if (position == row_index) {
            holderCategoryWiseData.single_list_item_check_button.setChecked(true);
            holderCategoryWiseData.rlFilterLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            holderCategoryWiseData.lblFtitle.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            holderCategoryWiseData.single_list_item_check_button.setChecked(false);
            holderCategoryWiseData.rlFilterLayout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            holderCategoryWiseData.lblFtitle.setTextColor(context.getResources().getColor(R.color.white));
        }


        // The listener is rebuilt on every bind so that it captures the row's current position and
        // holder.
        holderCategoryWiseData.single_list_item_check_button.setOnClickListener(
                onStateChangedListener(holderCategoryWiseData.single_list_item_check_button, position, holderCategoryWiseData));

    }

    private View.OnClickListener onStateChangedListener(final CheckBox checkBox, final int position,
                                                        final ViewHolderCategoryWiseData holderCategoryWiseData) {
        return new View.OnClickListener() {
            public void onClick(View v) {

                MainFilterModelClass mfmc = data.get(position);
                String strListID = mfmc.getMainFilterID();

                // A CheckBox toggles itself before its click listener runs, so isChecked() being
                // true means the row was unchecked before the tap. That row becomes the selection.
                // A tap on an already checked row leaves isChecked() false and clears the
                // selection to -1.
                if (checkBox.isChecked()) {
                    if (position == 0) {
                        // Resetting cnt makes the coming rebind of row 0 run the first-bind branch
                        // again, which calls SubFilterProduct for row 0 once more.
                        cnt = 0;
                    }
                    checkBox.setChecked(false);
                    row_index = position;
                    activityFilter.SubFilterProduct(strListID, mfmc.isSelected());
                    holderCategoryWiseData.rlFilterLayout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                    holderCategoryWiseData.lblFtitle.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    mfmc.setSelected(false);
                    checkBox.setChecked(true);
                    holderCategoryWiseData.rlFilterLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                    holderCategoryWiseData.lblFtitle.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    row_index = -1;
                }
                // Every row is rebound, so the colours set directly above are replaced by the ones
                // chosen from row_index.
                notifyDataSetChanged();
            }
        };
    }


    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public class ViewHolderCategoryWiseData extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private TextView lblFtitle;
        private ImageView imgTicked;
        private LinearLayout rlFilterLayout;
        private CheckBox single_list_item_check_button;

        public ViewHolderCategoryWiseData(View itemView) {
            super(itemView);
            lblFtitle = (TextView) itemView.findViewById(R.id.lblFtitle);
            imgTicked = (ImageView) itemView.findViewById(R.id.imgTicked);
            rlFilterLayout = (LinearLayout) itemView.findViewById(R.id.rlFilterLayout);
            single_list_item_check_button = (CheckBox) itemView.findViewById(R.id.single_list_item_check_button);

            // A tap on the whole row goes to clickListener, which is separate from the checkbox
            // listener set on each bind.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                clickListener.itemClicked(view, getAdapterPosition());
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (data != null) {
            return data.size();
        } else {
            return 0;
        }
    }
}
