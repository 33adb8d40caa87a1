/*
 * Binds six views of a ViewCustomerOrderActivity to its fields by looking up ids under a root
 * view, and clears them again on unbind. The one-argument constructor uses the window's decor view
 * as that root. Unbind may be called only once per binding.
 */
package com.rentevel.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentevel.R;

public class ViewCustomerOrderActivity_ViewBinding implements Unbinder {
  private ViewCustomerOrderActivity target;

  public ViewCustomerOrderActivity_ViewBinding(ViewCustomerOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ViewCustomerOrderActivity_ViewBinding(ViewCustomerOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the stated class; the quoted text
    // names the field in that error.
    target.lblnote = Utils.findRequiredViewAsType(source, R.id.lblnote, "field 'lblnote'", TextView.class);
    target.txtNote = Utils.findRequiredViewAsType(source, R.id.txtNote, "field 'txtNote'", TextView.class);
    target.linearlblnote = Utils.findRequiredViewAsType(source, R.id.linearlblnote, "field 'linearlblnote'", LinearLayout.class);
    target.lblgst = Utils.findRequiredViewAsType(source, R.id.lblgst, "field 'lblgst'", TextView.class);
    target.txtGst = Utils.findRequiredViewAsType(source, R.id.txtGst, "field 'txtGst'", TextView.class);
    target.linearlblgst = Utils.findRequiredViewAsType(source, R.id.linearlblgst, "field 'linearlblgst'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ViewCustomerOrderActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblnote = null;
    target.txtNote = null;
    target.linearlblnote = null;
    target.lblgst = null;
    target.txtGst = null;
    target.linearlblgst = null;
  }
}
