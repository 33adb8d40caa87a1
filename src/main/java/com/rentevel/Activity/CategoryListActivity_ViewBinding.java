/*
 * Looks up the views of a CategoryListActivity by resource id and stores each in a matching field
 * of that activity, then clears them all again on unbind. The first constructor binds against the
 * window's decor view and passes it to the second, which does the lookups. unbind releases the
 * target once and rejects a second call.
 */
package com.rentevel.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.rentevel.R;
import com.github.ybq.android.spinkit.SpinKitView;

public class CategoryListActivity_ViewBinding implements Unbinder {
  /**
   * Set only between binding and unbind; null afterwards marks the binding as spent.
   */
  private CategoryListActivity target;

  @UiThread
  public CategoryListActivity_ViewBinding(CategoryListActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found from it; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryListActivity_ViewBinding(CategoryListActivity target, View source) {
    this.target = target;

    // Each lookup is required: if an id is absent from the layout or the view is not of the given
    // class, the lookup throws, and the quoted field name appears in the error message.
    target.txtRemainingTime = Utils.findRequiredViewAsType(source, R.id.txtRemainingTime, "field 'txtRemainingTime'", TextView.class);
    target.spinKit = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spinKit'", SpinKitView.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
    target.lblDelBanners = Utils.findRequiredViewAsType(source, R.id.lbl_del_banners, "field 'lblDelBanners'", TextView.class);
    target.dealBanners = Utils.findRequiredViewAsType(source, R.id.deal_banners, "field 'dealBanners'", RecyclerView.class);
    target.layDealBanners = Utils.findRequiredViewAsType(source, R.id.lay_deal_banners, "field 'layDealBanners'", LinearLayout.class);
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
  @CallSuper
  public void unbind() {
    CategoryListActivity target = this.target;
    // A second unbind call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the binding no longer keeps the
    // activity reachable.
    this.target = null;

    // Nulling every bound field lets the views, and the layout they belong to, be released while
    // the activity object still exists.
    target.txtRemainingTime = null;
    target.spinKit = null;
    target.animationView = null;
    target.lblDelBanners = null;
    target.dealBanners = null;
    target.layDealBanners = null;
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
