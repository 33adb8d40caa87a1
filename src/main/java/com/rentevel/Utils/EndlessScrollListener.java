package com.rentevel.Utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore once the last row of a LinearLayoutManager (or GridLayoutManager) list is
 * visible; a further call comes only after the list has grown.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private int previousTotal = 0;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int totalItemCount = layoutManager.getItemCount();
        if (totalItemCount > previousTotal && layoutManager.findLastVisibleItemPosition() == totalItemCount - 1) {
            previousTotal = totalItemCount;
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
