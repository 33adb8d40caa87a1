/*
 * Looks up each view this binder fills on a ProductListActivity, assigns it to the matching field,
 * and clears those fields again on unbind. The one-argument constructor searches the activity's
 * whole window, and the two-argument one searches under any root view it is given. The activity's
 * layout must therefore be set before a binding is created. Every lookup is required, and unbind
 * may run only once per instance.
 */
package com.rentevel.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.rentevel.R;
import com.github.ybq.android.spinkit.SpinKitView;

public class ProductListActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks this binder as already cleared and makes a second
   * unbind throw.
   */
  private ProductListActivity target;

  public ProductListActivity_ViewBinding(ProductListActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content layout can
    // be found by id.
    this(target, target.getWindow().getDecorView());
  }

  public ProductListActivity_ViewBinding(ProductListActivity target, View source) {
    this.target = target;

    // Each lookup throws if no view with this id exists under the source or if the view is not of
    // the given class; the quoted text names the field in that error.
    target.lblDelBanners = Utils.findRequiredViewAsType(source, R.id.lbl_del_banners, "field 'lblDelBanners'", TextView.class);
    target.dealBanners = Utils.findRequiredViewAsType(source, R.id.deal_banners, "field 'dealBanners'", RecyclerView.class);
    target.layDealBanners = Utils.findRequiredViewAsType(source, R.id.lay_deal_banners, "field 'layDealBanners'", LinearLayout.class);
    target.txtRemainingTime = Utils.findRequiredViewAsType(source, R.id.txtRemainingTime, "field 'txtRemainingTime'", TextView.class);
    target.spinKit = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spinKit'", SpinKitView.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
    target.imglogobook = Utils.findRequiredViewAsType(source, R.id.imglogobook, "field 'imglogobook'", ImageView.class);
    target.btnOrderBy = Utils.findRequiredViewAsType(source, R.id.btnOrderBy, "field 'btnOrderBy'", LinearLayout.class);
    target.btnFilter = Utils.findRequiredViewAsType(source, R.id.btnFilter, "field 'btnFilter'", LinearLayout.class);
    target.no_record_found = Utils.findRequiredViewAsType(source, R.id.no_record_found, "field 'no_record_found'", RelativeLayout.class);
    target.toolbarproductlist = Utils.findRequiredViewAsType(source, R.id.toolbarproductlist, "field 'toolbarproductlist'", Toolbar.class);
    target.list_product = Utils.findRequiredViewAsType(source, R.id.list_product, "field 'list_product'", ImageView.class);
    target.grid_product = Utils.findRequiredViewAsType(source, R.id.grid_product, "field 'grid_product'", ImageView.class);
    target.listviewproductlist = Utils.findRequiredViewAsType(source, R.id.listviewproductlist, "field 'listviewproductlist'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // Nulling every field lets the views be freed even while the activity object is still
    // referenced.
    target.lblDelBanners = null;
    target.dealBanners = null;
    target.layDealBanners = null;
    target.txtRemainingTime = null;
    target.spinKit = null;
    target.animationView = null;
    target.imglogobook = null;
    target.btnOrderBy = null;
    target.btnFilter = null;
    target.no_record_found = null;
    target.toolbarproductlist = null;
    target.list_product = null;
    target.grid_product = null;
    target.listviewproductlist = null;
  }
}
