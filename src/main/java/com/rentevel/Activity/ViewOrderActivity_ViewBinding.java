/*
 * Binds six views of a ViewOrderActivity by resource id (the note and GST labels, their values and
 * their rows) and sets them back to null on unbind. Each lookup fails with an error naming the
 * field if the view is missing or has a different type.
 */
package com.rentevel.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentevel.R;

public class ViewOrderActivity_ViewBinding implements Unbinder {
  private ViewOrderActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity must have set its content
   * view before this runs.
   */
  public ViewOrderActivity_ViewBinding(ViewOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ViewOrderActivity_ViewBinding(ViewOrderActivity target, View source) {
    this.target = target;

    target.lblnote = Utils.findRequiredViewAsType(source, R.id.lblnote, "field 'lblnote'", TextView.class);
    target.txtNote = Utils.findRequiredViewAsType(source, R.id.txtNote, "field 'txtNote'", TextView.class);
    target.linearlblnote = Utils.findRequiredViewAsType(source, R.id.linearlblnote, "field 'linearlblnote'", LinearLayout.class);
    target.lblgst = Utils.findRequiredViewAsType(source, R.id.lblgst, "field 'lblgst'", TextView.class);
    target.txtGst = Utils.findRequiredViewAsType(source, R.id.txtGst, "field 'txtGst'", TextView.class);
    target.linearlblgst = Utils.findRequiredViewAsType(source, R.id.linearlblgst, "field 'linearlblgst'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ViewOrderActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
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
