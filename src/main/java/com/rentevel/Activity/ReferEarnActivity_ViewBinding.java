/*
 * Binds ReferEarnActivity's fields to views found by id, routes clicks on the share_code view to
 * the activity's onViewClicked, and undoes both on unbind. The click view is kept in its own field
 * because unbind nulls the activity's fields but still has to remove the listener afterwards.
 * Unbind may run once; a second call throws.
 */
package com.rentevel.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.rentevel.R;
import com.github.ybq.android.spinkit.SpinKitView;

public class ReferEarnActivity_ViewBinding implements Unbinder {
  private ReferEarnActivity target;
  /**
   * Kept so unbind can detach the click listener even after target.shareCode has been nulled.
   */
  private View shareCodeView;

  public ReferEarnActivity_ViewBinding(ReferEarnActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ReferEarnActivity_ViewBinding(final ReferEarnActivity target, View source) {
    this.target = target;

    target.imglogobook = Utils.findRequiredViewAsType(source, R.id.imglogobook, "field 'imglogobook'", ImageView.class);
    target.toolbarproductlist = Utils.findRequiredViewAsType(source, R.id.toolbarproductlist, "field 'toolbarproductlist'", Toolbar.class);
    target.toolbarr = Utils.findRequiredViewAsType(source, R.id.toolbarr, "field 'toolbarr'", CardView.class);
    target.referCode = Utils.findRequiredViewAsType(source, R.id.refer_code, "field 'referCode'", TextView.class);
    // Looked up untyped first because the same view serves both the shareCode field and the click
    // listener; castView then checks its type.
    View view = Utils.findRequiredView(source, R.id.share_code, "field 'shareCode' and method 'onViewClicked'");
    target.shareCode = Utils.castView(view, R.id.share_code, "field 'shareCode'", ImageView.class);
    shareCodeView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap starts only one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, since onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    target.imgWallet = Utils.findRequiredViewAsType(source, R.id.img_wallet, "field 'imgWallet'", ImageView.class);
    target.txtWalletAmount = Utils.findRequiredViewAsType(source, R.id.txtWalletAmount, "field 'txtWalletAmount'", TextView.class);
    target.layWallet = Utils.findRequiredViewAsType(source, R.id.lay_wallet, "field 'layWallet'", RelativeLayout.class);
    target.lnrAddress = Utils.findRequiredViewAsType(source, R.id.lnr_Address, "field 'lnrAddress'", CardView.class);
    target.listviewShoppingCart = Utils.findRequiredViewAsType(source, R.id.listview_shopping_cart, "field 'listviewShoppingCart'", RecyclerView.class);
    target.cartviewCheckoutOrderSummary = Utils.findRequiredViewAsType(source, R.id.cartviewCheckoutOrderSummary, "field 'cartviewCheckoutOrderSummary'", CardView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.spinKit = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spinKit'", SpinKitView.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    ReferEarnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind hits the check above.
    this.target = null;

    target.imglogobook = null;
    target.toolbarproductlist = null;
    target.toolbarr = null;
    target.referCode = null;
    target.shareCode = null;
    target.imgWallet = null;
    target.txtWalletAmount = null;
    target.layWallet = null;
    target.lnrAddress = null;
    target.listviewShoppingCart = null;
    target.cartviewCheckoutOrderSummary = null;
    target.progressBar = null;
    target.spinKit = null;
    target.animationView = null;

    // Removing the listener drops the anonymous listener's reference to the activity, so the
    // activity can be freed.
    shareCodeView.setOnClickListener(null);
    shareCodeView = null;
  }
}
