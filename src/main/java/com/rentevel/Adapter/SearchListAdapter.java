/*
 * Shows recent search strings, one TextView per row, and reports taps to an ItemClickListener by
 * adapter position so the caller can look up the string in its own list.
 */
package com.rentevel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rentevel.R;
import com.rentevel.Utils.ItemClickListener;

import java.util.ArrayList;

public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.SearchListHolder>
{
    private Context context;
    private ItemClickListener clickListener;
    private ArrayList<String> data;


    public SearchListAdapter(final Context c, ArrayList<String> sdata) {

        this.context = c;
        this.data = sdata;
    }

    public class SearchListHolder extends RecyclerView.ViewHolder  implements View.OnClickListener
    {
        private TextView txtsearch;

        public SearchListHolder(@NonNull View view) {
            super(view);

            txtsearch = view.findViewById(R.id.txtsearch);
            // Only the text view is the click target, so taps on the rest of the row are not
            // reported.
            txtsearch.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no listener set, taps are ignored, so setClickListener may be called after the
            // adapter is attached.
            if (clickListener != null) clickListener.itemClicked(view, getAdapterPosition());
        }

    }

    @NonNull
    @Override
    public SearchListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_recent_search, parent, false);
        return new SearchListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SearchListHolder holder, int position) {

        final String model=data.get(position);
        // Strings are shown exactly as stored, in list order.
        holder.txtsearch.setText(model);
    }

    public void setClickListener(ItemClickListener itemClickListener) {

        this.clickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly; changes to it need a notify call from whoever makes
        // them.
        return data.size();
    }


}
