/*
 * Callback for a tapped list row, giving the view and its adapter position.
 */
package com.rentevel.Utils;

import android.view.View;

public interface ItemClickListener {
    void itemClicked(View view, int position);
}
