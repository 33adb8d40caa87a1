package com.rentevel.Utils;

import android.view.View;

/**
 * ItemClickListener with the index of the home section the row belongs to.
 */
public interface ItemClickListenerNew {
    void itemClicked(View view, int position, int home_position);
}
