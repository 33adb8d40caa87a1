/*
 * Binds the ButterKnife-annotated fields of ViewOrderAdapter's item holder to their views in the
 * item layout when the holder is built. unbind later sets every one of those fields back to null.
 */
package com.rentevel.Adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentevel.R;

public class ViewOrderAdapter$ViewHolderCategoryWiseData_ViewBinding implements Unbinder {
  private ViewOrderAdapter.ViewHolderCategoryWiseData target;

  /**
   * Each lookup throws IllegalStateException naming the field if source lacks the id or the view
   * has another type. The item layout must therefore contain all twelve ids.
   */
  public ViewOrderAdapter$ViewHolderCategoryWiseData_ViewBinding(ViewOrderAdapter.ViewHolderCategoryWiseData target,
      View source) {
    this.target = target;

    target.imgProductListing = Utils.findRequiredViewAsType(source, R.id.img_product_listing, "field 'imgProductListing'", ImageView.class);
    target.txtproductnameForGrid = Utils.findRequiredViewAsType(source, R.id.txtproductname_for_grid, "field 'txtproductnameForGrid'", TextView.class);
    // The txtSprice id is bound here, so lbltotalcheckout is the same TextView as the adapter's
    // own txtSprice field, which shows the line price.
    target.lbltotalcheckout = Utils.findRequiredViewAsType(source, R.id.txtSprice, "field 'lbltotalcheckout'", TextView.class);
    target.txttotalcheckout = Utils.findRequiredViewAsType(source, R.id.txttotalcheckout, "field 'txttotalcheckout'", TextView.class);
    target.lblGet = Utils.findRequiredViewAsType(source, R.id.lbl_get, "field 'lblGet'", TextView.class);
    target.txtGetAmt = Utils.findRequiredViewAsType(source, R.id.txt_get_amt, "field 'txtGetAmt'", TextView.class);
    target.btnReturn = Utils.findRequiredViewAsType(source, R.id.btnReturn, "field 'btnReturn'", Button.class);
    target.layReturn = Utils.findRequiredViewAsType(source, R.id.layReturn, "field 'layReturn'", LinearLayout.class);
    target.LinearlayoutsetdetailForGrid = Utils.findRequiredViewAsType(source, R.id.Linearlayoutsetdetail_for_grid, "field 'LinearlayoutsetdetailForGrid'", LinearLayout.class);
    target.btnInqNew = Utils.findRequiredViewAsType(source, R.id.btn_inq_new, "field 'btnInqNew'", ImageView.class);
    target.btnInvoice = Utils.findRequiredViewAsType(source, R.id.btnInvoice, "field 'btnInvoice'", Button.class);
    target.btnTracking = Utils.findRequiredViewAsType(source, R.id.btnTracking, "field 'btnTracking'", Button.class);
  }

  @Override
  public void unbind() {
    // target is cleared before the fields are nulled, so a second unbind sees null and throws.
    // After unbinding, the holder holds no references to its views.
    ViewOrderAdapter.ViewHolderCategoryWiseData target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProductListing = null;
    target.txtproductnameForGrid = null;
    target.lbltotalcheckout = null;
    target.txttotalcheckout = null;
    target.lblGet = null;
    target.txtGetAmt = null;
    target.btnReturn = null;
    target.layReturn = null;
    target.LinearlayoutsetdetailForGrid = null;
    target.btnInqNew = null;
    target.btnInvoice = null;
    target.btnTracking = null;
  }
}
