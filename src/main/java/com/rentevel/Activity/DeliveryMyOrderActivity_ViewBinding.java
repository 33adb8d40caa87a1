/*
 * Assigns the activity's spinKit field from the view with id spin_kit when constructed, using the
 * window's decor view as the default source. unbind clears the field again.
 */
package com.rentevel.Activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentevel.R;
import com.github.ybq.android.spinkit.SpinKitView;

public class DeliveryMyOrderActivity_ViewBinding implements Unbinder {
  private DeliveryMyOrderActivity target;

  public DeliveryMyOrderActivity_ViewBinding(DeliveryMyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
   }

  public DeliveryMyOrderActivity_ViewBinding(DeliveryMyOrderActivity target, View source) {
    this.target = target;

        target.spinKit = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spinKit'", SpinKitView.class);
  }

  @Override
  public void unbind() {
    DeliveryMyOrderActivity target = this.target;
    // A second unbind throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

        target.spinKit = null;
   }
 }
