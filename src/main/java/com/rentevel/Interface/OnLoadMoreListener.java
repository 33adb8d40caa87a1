/*
 * Callback interface whose single method takes no arguments and returns nothing.
 */
package com.rentevel.Interface;

public interface OnLoadMoreListener {
    void onLoadMore();
}
