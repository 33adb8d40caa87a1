/*
 * Fills MyQuickOrderActivity's loader, title text and Lottie animation fields from the views with
 * those ids, and nulls them in unbind. When no root view is passed, lookups start at the decor
 * view of the activity's window.
 */
package com.rentevel.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.rentevel.R;

public class MyQuickOrderActivity_ViewBinding implements Unbinder {
  private MyQuickOrderActivity target;

  public MyQuickOrderActivity_ViewBinding(MyQuickOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyQuickOrderActivity_ViewBinding(MyQuickOrderActivity target, View source) {
    this.target = target;

    target.spinKit = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spinKit'", SpinKitView.class);
    target.txtActivityTitle = Utils.findRequiredViewAsType(source, R.id.txt_activity_title, "field 'txtActivityTitle'", TextView.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    MyQuickOrderActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinKit = null;
    target.txtActivityTitle = null;
    target.animationView = null;
  }
}
