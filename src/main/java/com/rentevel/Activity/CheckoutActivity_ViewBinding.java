/*
 * Binds the views of a CheckoutActivity by resource id into the activity's fields and routes
 * clicks on btnApplyCoupan, chkWallet and the wshatsapp_order image to the activity's
 * onViewClicked. The constructor that takes only the activity binds against its window's decor
 * view. The second constructor does the lookups and keeps the three clickable views in private
 * fields. unbind clears the activity's fields and those listeners, and may run only once per
 * binding.
 */
package com.rentevel.Activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.rentevel.R;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.textfield.TextInputLayout;

public class CheckoutActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means unbind has already run.
   */
  private CheckoutActivity target;

  /**
   * The three clickable views are kept here only so unbind can detach their listeners.
   */
  private View btnApplyCoupanView;

  private View chkWalletView;

  private View wshatsappOrderView;

  @UiThread
  public CheckoutActivity_ViewBinding(CheckoutActivity target) {
    // Uses the window's root so any id in the content layout is reachable; the content view must
    // be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckoutActivity_ViewBinding(final CheckoutActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    target.layCoupanCode = Utils.findRequiredViewAsType(source, R.id.lay_coupan_code, "field 'layCoupanCode'", LinearLayout.class);
    target.txtCoupanMessage = Utils.findRequiredViewAsType(source, R.id.txtCoupanMessage, "field 'txtCoupanMessage'", TextView.class);
    target.txtCoupanDiscount = Utils.findRequiredViewAsType(source, R.id.txtCoupanDiscount, "field 'txtCoupanDiscount'", TextView.class);
    target.imgCancel = Utils.findRequiredViewAsType(source, R.id.imgCancel, "field 'imgCancel'", AppCompatButton.class);
    target.txtPrepaidMessage = Utils.findRequiredViewAsType(source, R.id.txtPrepaidMessage, "field 'txtPrepaidMessage'", TextView.class);
    target.txtPrepaidDiscount = Utils.findRequiredViewAsType(source, R.id.txtPrepaidDiscount, "field 'txtPrepaidDiscount'", TextView.class);
    target.linearlayoutprepaiddiscount = Utils.findRequiredViewAsType(source, R.id.linearlayoutprepaiddiscount, "field 'linearlayoutprepaiddiscount'", LinearLayout.class);
    // Views with listeners are found untyped first so the same reference can take the listener,
    // then cast for the field; a missing id or a view of another class throws with the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.btnApplyCoupan, "field 'btnApplyCoupan' and method 'onViewClicked'");
    target.btnApplyCoupan = Utils.castView(view, R.id.btnApplyCoupan, "field 'btnApplyCoupan'", Button.class);
    btnApplyCoupanView = view;
    // DebouncingOnClickListener ignores further clicks that arrive shortly after a handled one, so
    // a quick double tap is not handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same handler, and only the passed view tells them apart.
        target.onViewClicked(p0);
      }
    });
    target.lnrCoupan = Utils.findRequiredViewAsType(source, R.id.lnr_Coupan, "field 'lnrCoupan'", CardView.class);
    target.paymentWebview = Utils.findRequiredViewAsType(source, R.id.payment_webview, "field 'paymentWebview'", WebView.class);
    target.spinKit = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spinKit'", SpinKitView.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
    target.txtShippingError = Utils.findRequiredViewAsType(source, R.id.txtShippingError, "field 'txtShippingError'", TextView.class);
    target.txtOrderLimit = Utils.findRequiredViewAsType(source, R.id.txt_order_limit, "field 'txtOrderLimit'", TextView.class);
    target.layOrderLimit = Utils.findRequiredViewAsType(source, R.id.lay_order_limit, "field 'layOrderLimit'", LinearLayout.class);
    target.layoutradiobtnSelectPayType = Utils.findRequiredViewAsType(source, R.id.layoutradiobtnSelectPayType, "field 'layoutradiobtnSelectPayType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.chkWallet, "field 'chkWallet' and method 'onViewClicked'");
    // chkWallet gets a click listener rather than a checked-change listener, so only user taps
    // reach the activity, not programmatic setChecked calls.
    target.chkWallet = Utils.castView(view, R.id.chkWallet, "field 'chkWallet'", CheckBox.class);
    chkWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearLayouttotalWallet = Utils.findRequiredViewAsType(source, R.id.linearLayouttotalWallet, "field 'linearLayouttotalWallet'", LinearLayout.class);
    target.lblTotalWallet = Utils.findRequiredViewAsType(source, R.id.lblTotalWallet, "field 'lblTotalWallet'", TextView.class);
    target.txtTotalWallet = Utils.findRequiredViewAsType(source, R.id.txtTotalWallet, "field 'txtTotalWallet'", TextView.class);
    target.txtGst = Utils.findRequiredViewAsType(source, R.id.txtGst, "field 'txtGst'", TextView.class);
    target.edtNote = Utils.findRequiredViewAsType(source, R.id.edt_note, "field 'edtNote'", EditText.class);
    target.inputNote = Utils.findRequiredViewAsType(source, R.id.input_note, "field 'inputNote'", TextInputLayout.class);
    target.lnrGST = Utils.findRequiredViewAsType(source, R.id.lnr_GST, "field 'lnrGST'", CardView.class);
    target.layWallet = Utils.findRequiredViewAsType(source, R.id.lay_wallet, "field 'layWallet'", CardView.class);
    // Unlike chkWallet, chkPickup gets no listener here.
    target.chkPickup = Utils.findRequiredViewAsType(source, R.id.chkPickup, "field 'chkPickup'", CheckBox.class);
    target.txtPickupAddress = Utils.findRequiredViewAsType(source, R.id.txt_pickup_address, "field 'txtPickupAddress'", TextView.class);
    target.layPickup = Utils.findRequiredViewAsType(source, R.id.lay_pickup, "field 'layPickup'", CardView.class);
    view = Utils.findRequiredView(source, R.id.wshatsapp_order, "field 'wshatsappOrder' and method 'onViewClicked'");
    target.wshatsappOrder = Utils.castView(view, R.id.wshatsapp_order, "field 'wshatsappOrder'", ImageView.class);
    wshatsappOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.freeShipping = Utils.findRequiredViewAsType(source, R.id.free_shipping, "field 'freeShipping'", TextView.class);
    target.checkoutStorePickups = Utils.findRequiredViewAsType(source, R.id.checkout_storePickups, "field 'checkoutStorePickups'", RecyclerView.class);
    target.rvDeliveryDate = Utils.findRequiredViewAsType(source, R.id.rv_delivery_date, "field 'rvDeliveryDate'", RecyclerView.class);
    target.radioPayOnPickup = Utils.findRequiredViewAsType(source, R.id.radio_pay_on_pickup, "field 'radioPayOnPickup'", RadioButton.class);
    target.rvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.rv_delivery_time, "field 'rvDeliveryTime'", RecyclerView.class);
    target.layDeliveryDateTime = Utils.findRequiredViewAsType(source, R.id.lay_delivery_date_time, "field 'layDeliveryDateTime'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutActivity target = this.target;
    // Calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means the binding no longer keeps the activity reachable.
    this.target = null;

    // Fields are nulled so the activity stops referencing views from a layout that is going away.
    target.layCoupanCode = null;
    target.txtCoupanMessage = null;
    target.txtCoupanDiscount = null;
    target.imgCancel = null;
    target.txtPrepaidMessage = null;
    target.txtPrepaidDiscount = null;
    target.linearlayoutprepaiddiscount = null;
    target.btnApplyCoupan = null;
    target.lnrCoupan = null;
    target.paymentWebview = null;
    target.spinKit = null;
    target.animationView = null;
    target.txtShippingError = null;
    target.txtOrderLimit = null;
    target.layOrderLimit = null;
    target.layoutradiobtnSelectPayType = null;
    target.chkWallet = null;
    target.linearLayouttotalWallet = null;
    target.lblTotalWallet = null;
    target.txtTotalWallet = null;
    target.txtGst = null;
    target.edtNote = null;
    target.inputNote = null;
    target.lnrGST = null;
    target.layWallet = null;
    target.chkPickup = null;
    target.txtPickupAddress = null;
    target.layPickup = null;
    target.wshatsappOrder = null;
    target.freeShipping = null;
    target.checkoutStorePickups = null;
    target.rvDeliveryDate = null;
    target.radioPayOnPickup = null;
    target.rvDeliveryTime = null;
    target.layDeliveryDateTime = null;

    // Each listener captures the activity, so it is removed; otherwise the views would keep the
    // activity reachable after unbind.
    btnApplyCoupanView.setOnClickListener(null);
    btnApplyCoupanView = null;
    chkWalletView.setOnClickListener(null);
    chkWalletView = null;
    wshatsappOrderView.setOnClickListener(null);
    wshatsappOrderView = null;
  }
}
