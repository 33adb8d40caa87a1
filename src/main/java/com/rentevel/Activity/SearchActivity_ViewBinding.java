/*
 * Binds the views in SearchActivity's layout to the activity's fields and releases them again. The
 * two-argument constructor looks up each required view under the given root view and assigns it to
 * the matching activity field. The one-argument constructor uses the window's decor view as that
 * root. unbind() may run only once per binding, and it nulls the same fields it filled.
 */
package com.rentevel.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentevel.R;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only while bound; a null value marks the binding as already released.
     */
    private SearchActivity target;

    public SearchActivity_ViewBinding(SearchActivity target) {
        // Requires the content view to be set first, since every lookup walks the decor view's
        // hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type; the quoted
        // text names the field in that error.
        target.imgback = Utils.findRequiredViewAsType(source, R.id.imgback, "field 'imgback'", ImageView.class);
        target.txtSearchFromToolbar = Utils.findRequiredViewAsType(source, R.id.txtSearchFromToolbar, "field 'txtSearchFromToolbar'", EditText.class);
        target.imgSerachMain = Utils.findRequiredViewAsType(source, R.id.imgSerachMain, "field 'imgSerachMain'", ImageView.class);
        target.list_serch = Utils.findRequiredViewAsType(source, R.id.list_serch, "field 'list_serch'", RecyclerView.class);
        target.list_searched_prodcuts = Utils.findRequiredViewAsType(source, R.id.list_searched_prodcuts, "field 'list_searched_prodcuts'", RecyclerView.class);
        target.lnr_recent_search = Utils.findRequiredViewAsType(source, R.id.lnr_recent_search, "field 'lnr_recent_search'", LinearLayout.class);
        target.clear_all = Utils.findRequiredViewAsType(source, R.id.clear_all, "field 'clear_all'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind() stops here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgback = null;
        target.txtSearchFromToolbar = null;
        target.imgSerachMain = null;
        target.list_serch = null;
        target.list_searched_prodcuts = null;
        target.lnr_recent_search = null;
        target.clear_all = null;
    }
}
