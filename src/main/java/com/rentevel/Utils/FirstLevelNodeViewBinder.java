package com.rentevel.Utils;

import android.view.View;

import com.rentevel.R;

/**
 * Binds a top-level category row of the drawer tree. It behaves like a second-level row (a leaf or
 * a category of products opens its product list, otherwise a tap expands it) with a bolder row.
 */
public class FirstLevelNodeViewBinder extends SecondLevelNodeViewBinder {

    public FirstLevelNodeViewBinder(View itemView) {
        super(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_group_category;
    }
}
