/*
 * Connects the views of one order row to the fields of
 * ViewCustomerOrderAdapter.ViewHolderCategoryWiseData, and later disconnects them. The constructor
 * is reached through ButterKnife.bind in the holder's constructor. It looks up each id in the
 * inflated row and stores the view in the matching holder field. unbind nulls those same fields
 * and may run only once for each binding.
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

public class ViewCustomerOrderAdapter$ViewHolderCategoryWiseData_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which marks the binding as cleared.
   */
  private ViewCustomerOrderAdapter.ViewHolderCategoryWiseData target;

  public ViewCustomerOrderAdapter$ViewHolderCategoryWiseData_ViewBinding(ViewCustomerOrderAdapter.ViewHolderCategoryWiseData target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or its view has another type,
    // and the quoted field name appears in the message. A layout change therefore fails as soon as
    // the first row is created.
    target.imgProductListing = Utils.findRequiredViewAsType(source, R.id.img_product_listing, "field 'imgProductListing'", ImageView.class);
    target.txtproductnameForGrid = Utils.findRequiredViewAsType(source, R.id.txtproductname_for_grid, "field 'txtproductnameForGrid'", TextView.class);
    // The field named lbltotalcheckout receives the txtSprice view, which the holder also stores
    // in its own txtSprice field through findViewById.
    target.lbltotalcheckout = Utils.findRequiredViewAsType(source, R.id.txtSprice, "field 'lbltotalcheckout'", TextView.class);
    target.txttotalcheckout = Utils.findRequiredViewAsType(source, R.id.txttotalcheckout, "field 'txttotalcheckout'", TextView.class);
    target.lblGet = Utils.findRequiredViewAsType(source, R.id.lbl_get, "field 'lblGet'", TextView.class);
    target.txtGetAmt = Utils.findRequiredViewAsType(source, R.id.txt_get_amt, "field 'txtGetAmt'", TextView.class);
    target.btnReturn = Utils.findRequiredViewAsType(source, R.id.btnReturn, "field 'btnReturn'", Button.class);
    target.layReturn = Utils.findRequiredViewAsType(source, R.id.layReturn, "field 'layReturn'", LinearLayout.class);
    target.lblOrderStatus = Utils.findRequiredViewAsType(source, R.id.lblOrderStatus, "field 'lblOrderStatus'", TextView.class);
    target.LinearlayoutsetdetailForGrid = Utils.findRequiredViewAsType(source, R.id.Linearlayoutsetdetail_for_grid, "field 'LinearlayoutsetdetailForGrid'", LinearLayout.class);
    target.btnInqNew = Utils.findRequiredViewAsType(source, R.id.btn_inq_new, "field 'btnInqNew'", ImageView.class);
    target.btnInvoice = Utils.findRequiredViewAsType(source, R.id.btnInvoice, "field 'btnInvoice'", Button.class);
    target.btnTracking = Utils.findRequiredViewAsType(source, R.id.btnTracking, "field 'btnTracking'", Button.class);
  }

  @Override
  public void unbind() {
    ViewCustomerOrderAdapter.ViewHolderCategoryWiseData target = this.target;
    // Reading the field into a local first means a second unbind call fails here instead of
    // touching a holder that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the row's views be garbage collected even while the holder
    // object itself is still referenced.
    target.imgProductListing = null;
    target.txtproductnameForGrid = null;
    target.lbltotalcheckout = null;
    target.txttotalcheckout = null;
    target.lblGet = null;
    target.txtGetAmt = null;
    target.btnReturn = null;
    target.layReturn = null;
    target.lblOrderStatus = null;
    target.LinearlayoutsetdetailForGrid = null;
    target.btnInqNew = null;
    target.btnInvoice = null;
    target.btnTracking = null;
  }
}
