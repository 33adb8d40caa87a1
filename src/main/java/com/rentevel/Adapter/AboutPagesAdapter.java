/*
 * Lists page entries as single text rows using the platform's simple_list_item_1 layout, one row
 * per model in the supplied list. Each row's holder listens for taps and opens AllPageActivity
 * with that page's id and name as the "id" and "title" extras.
 */
package com.rentevel.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentevel.Activity.AllPageActivity;
import com.rentevel.Pojo.PageListTypeModel;

import java.util.ArrayList;

/**
 * The About or Policy pages of the account tab; a tap opens the page.
 */
public class AboutPagesAdapter extends RecyclerView.Adapter<AboutPagesAdapter.ViewHolderCategoryWiseData> {

    private Context context;
    /**
     * The list is kept as given, not copied; changes to it show only after the adapter is
     * notified.
     */
    private ArrayList<PageListTypeModel> data;

    public AboutPagesAdapter(Context c, ArrayList<PageListTypeModel> sdata) {
        this.context = c;
        this.data = sdata;
    }

    @Override
    public ViewHolderCategoryWiseData onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false);
        return new ViewHolderCategoryWiseData(v);
    }

    @Override
    public void onBindViewHolder(ViewHolderCategoryWiseData holder, int position) {
        holder.txtPageName.setText(data.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolderCategoryWiseData extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtPageName;

        public ViewHolderCategoryWiseData(View itemView) {
            super(itemView);
            // text1 is the TextView id inside simple_list_item_1; this holder fills it with the
            // page name.
            txtPageName = itemView.findViewById(android.R.id.text1);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, so the row's current position picks the model
            // rather than the position it was bound at.
            PageListTypeModel pltm = data.get(getAdapterPosition());
            Intent intent = new Intent(context, AllPageActivity.class);
            intent.putExtra("id", pltm.getId());
            intent.putExtra("title", pltm.getName());
            // NEW_TASK lets the start succeed even when context is not an Activity; CLEAR_TOP
            // reuses an existing AllPageActivity in the task by closing what lies above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }
}
