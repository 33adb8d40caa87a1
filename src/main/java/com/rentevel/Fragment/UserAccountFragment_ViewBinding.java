/*
 * Binds the account fragment: the Lottie animation and SpinKit spinner are stored in its fields,
 * while the shop-by-pincode and refer-and-earn rows are only wired to its onViewClicked. Unbind
 * clears the two fields and detaches both listeners.
 */
package com.rentevel.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.rentevel.R;

public class UserAccountFragment_ViewBinding implements Unbinder {
  private UserAccountFragment target;

  /**
   * The two rows have no fields on the fragment, so their views are kept here only for unbind.
   */
  private View llShopByPincodeView;
  private View llReferEarnView;

  public UserAccountFragment_ViewBinding(final UserAccountFragment target, View source) {
    this.target = target;

    View view;
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
    target.spinKit = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spinKit'", SpinKitView.class);
    view = Utils.findRequiredView(source, R.id.llShopByPincode, "method 'onViewClicked'");
    llShopByPincodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both rows call the same handler with the clicked view, which is what separates one row
        // from the other.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llReferEarn, "method 'onViewClicked'");
    llReferEarnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw rather than touch released views.
    this.target = null;

    target.animationView = null;
    target.spinKit = null;

    llShopByPincodeView.setOnClickListener(null);
    llShopByPincodeView = null;
    llReferEarnView.setOnClickListener(null);
    llReferEarnView = null;
  }
}
