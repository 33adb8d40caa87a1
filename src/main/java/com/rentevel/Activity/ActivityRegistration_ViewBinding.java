/*
 * Connects an ActivityRegistration instance to the widgets of its inflated layout. The constructor
 * looks up each view by resource id, casts it to the declared widget type and stores it in a field
 * of the target. The one clickable view, the reference check box, gets a listener that forwards
 * clicks to the target's onViewClicked. unbind reverses all of this: it nulls every field it set,
 * detaches the listener and can run only once per binding. The binding must be created after the
 * layout is in place and unbound before the target is discarded or bound again.
 */
package com.rentevel.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.rentevel.R;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implements Unbinder so whoever creates the binding can later clear it through that interface.
 */
public class ActivityRegistration_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is what marks the binding as already
   * cleared.
   */
  private ActivityRegistration target;

  /**
   * Kept apart from target.chkSelectRef because unbind nulls that field but still needs the view
   * to remove its click listener.
   */
  private View chkSelectRefView;

  /**
   * Uses the window's decor view as the search root, so the lookups cover the whole content view;
   * the activity's layout must already be set, otherwise the first required lookup fails.
   */
  public ActivityRegistration_ViewBinding(ActivityRegistration target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: if an id is absent from source, or the view is not of the
   * requested class, Butter Knife throws IllegalStateException whose message includes the quoted
   * field description, and the first failing line stops the rest of the binding.
   */
  public ActivityRegistration_ViewBinding(final ActivityRegistration target, View source) {
    this.target = target;

    target.spinKit = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spinKit'", SpinKitView.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
    // The check box is fetched once as a plain View and then cast, so the same instance serves
    // both the field and the click listener stored below.
    View view = Utils.findRequiredView(source, R.id.chkSelectRef, "field 'chkSelectRef' and method 'onViewClicked'");
    target.chkSelectRef = Utils.castView(view, R.id.chkSelectRef, "field 'chkSelectRef'", CheckBox.class);
    chkSelectRefView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click from any such
    // listener is still pending, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, so onViewClicked can tell which widget
        // fired by its id.
        target.onViewClicked(p0);
      }
    });
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    target.inputCode = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'inputCode'", TextInputLayout.class);
    target.layEdtCode = Utils.findRequiredViewAsType(source, R.id.lay_edt_code, "field 'layEdtCode'", LinearLayout.class);
    target.layRef = Utils.findRequiredViewAsType(source, R.id.lay_ref, "field 'layRef'", LinearLayout.class);
    target.imglogobook = Utils.findRequiredViewAsType(source, R.id.imglogobook, "field 'imglogobook'", ImageView.class);
    target.edt_verify_otp = Utils.findRequiredViewAsType(source, R.id.edt_verify_otp, "field 'edt_verify_otp'", EditText.class);
    target.edt_emailforuser = Utils.findRequiredViewAsType(source, R.id.edt_emailforuser, "field 'edt_emailforuser'", EditText.class);
    target.edt_password = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edt_password'", EditText.class);
    target.edt_confirm_password = Utils.findRequiredViewAsType(source, R.id.edt_confirm_password, "field 'edt_confirm_password'", EditText.class);
    target.edt_mobileno_for_user = Utils.findRequiredViewAsType(source, R.id.edt_mobileno_for_user, "field 'edt_mobileno_for_user'", EditText.class);
    target.input_name = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'input_name'", TextInputLayout.class);
    target.input_email = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'input_email'", TextInputLayout.class);
    target.input_store_name = Utils.findRequiredViewAsType(source, R.id.input_store_name, "field 'input_store_name'", TextInputLayout.class);
    target.input_store_url = Utils.findRequiredViewAsType(source, R.id.input_store_url, "field 'input_store_url'", TextInputLayout.class);
    target.input_address = Utils.findRequiredViewAsType(source, R.id.input_address, "field 'input_address'", TextInputLayout.class);
    target.input_pincode = Utils.findRequiredViewAsType(source, R.id.input_pincode, "field 'input_pincode'", TextInputLayout.class);
    target.input_city = Utils.findRequiredViewAsType(source, R.id.input_city, "field 'input_city'", TextInputLayout.class);
    target.input_state = Utils.findRequiredViewAsType(source, R.id.input_state, "field 'input_state'", TextInputLayout.class);
    target.input_gst_pan = Utils.findRequiredViewAsType(source, R.id.input_gst_pan, "field 'input_gst_pan'", TextInputLayout.class);
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.edt_store_name = Utils.findRequiredViewAsType(source, R.id.edt_store_name, "field 'edt_store_name'", EditText.class);
    target.edt_store_url = Utils.findRequiredViewAsType(source, R.id.edt_store_url, "field 'edt_store_url'", EditText.class);
    target.store_url = Utils.findRequiredViewAsType(source, R.id.store_url, "field 'store_url'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", EditText.class);
    target.edt_Pincode = Utils.findRequiredViewAsType(source, R.id.edt_Pincode, "field 'edt_Pincode'", EditText.class);
    target.edt_city = Utils.findRequiredViewAsType(source, R.id.edt_city, "field 'edt_city'", EditText.class);
    target.edt_State = Utils.findRequiredViewAsType(source, R.id.edt_State, "field 'edt_State'", EditText.class);
    target.edt_gst_pan = Utils.findRequiredViewAsType(source, R.id.edt_gst_pan, "field 'edt_gst_pan'", EditText.class);
    target.lay_edt_name = Utils.findRequiredViewAsType(source, R.id.lay_edt_name, "field 'lay_edt_name'", LinearLayout.class);
    target.lay_store_name = Utils.findRequiredViewAsType(source, R.id.lay_store_name, "field 'lay_store_name'", LinearLayout.class);
    target.lay_address = Utils.findRequiredViewAsType(source, R.id.lay_address, "field 'lay_address'", LinearLayout.class);
    target.lay_address_pin = Utils.findRequiredViewAsType(source, R.id.lay_address_pin, "field 'lay_address_pin'", LinearLayout.class);
    target.lay_gst = Utils.findRequiredViewAsType(source, R.id.lay_gst, "field 'lay_gst'", LinearLayout.class);
    target.mainLnrValue = Utils.findRequiredViewAsType(source, R.id.mainLnrValue, "field 'mainLnrValue'", LinearLayout.class);
    target.mainLnrValueOtp = Utils.findRequiredViewAsType(source, R.id.mainLnrValueOtp, "field 'mainLnrValueOtp'", LinearLayout.class);
    target.btnSubmit_Otp = Utils.findRequiredViewAsType(source, R.id.btnSubmit_Otp, "field 'btnSubmit_Otp'", Button.class);
    target.btnSubmit_New_User = Utils.findRequiredViewAsType(source, R.id.btnSubmit_New_User, "field 'btnSubmit_New_User'", Button.class);
    // Field btnLogin is bound to the id spelled btnlogin, and btnVerifyOtp below to btnVerify_Otp;
    // ids and field names follow no single rule here, so renaming a layout id means editing the
    // R.id reference itself rather than deriving it from the field name.
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnlogin, "field 'btnLogin'", Button.class);
    target.btnVerifyOtp = Utils.findRequiredViewAsType(source, R.id.btnVerify_Otp, "field 'btnVerifyOtp'", Button.class);
    target.mobile_flow = Utils.findRequiredViewAsType(source, R.id.mobile_flow, "field 'mobile_flow'", LinearLayout.class);
    target.email_flow = Utils.findRequiredViewAsType(source, R.id.email_flow, "field 'email_flow'", LinearLayout.class);
    target.edt_email_email_flow = Utils.findRequiredViewAsType(source, R.id.edt_email_email_flow, "field 'edt_email_email_flow'", EditText.class);
    target.btnSubmit_Email = Utils.findRequiredViewAsType(source, R.id.btnSubmit_Email, "field 'btnSubmit_Email'", Button.class);
    target.input_mobile = Utils.findRequiredViewAsType(source, R.id.input_mobile, "field 'input_mobile'", TextInputLayout.class);
    target.edt_mobile_mobile_flow = Utils.findRequiredViewAsType(source, R.id.edt_mobile_mobile_flow, "field 'edt_mobile_mobile_flow'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared so the rest of the method can still reach the
    // activity.
    ActivityRegistration target = this.target;
    // A second call to unbind fails here rather than repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first; from here on any further unbind call is rejected by the check above.
    this.target = null;

    // Each field set in the constructor is nulled so the activity stops referencing views of its
    // layout; a field added to the constructor needs a matching line here.
    target.spinKit = null;
    target.animationView = null;
    target.chkSelectRef = null;
    target.edtCode = null;
    target.inputCode = null;
    target.layEdtCode = null;
    target.layRef = null;
    target.imglogobook = null;
    target.edt_verify_otp = null;
    target.edt_emailforuser = null;
    target.edt_password = null;
    target.edt_confirm_password = null;
    target.edt_mobileno_for_user = null;
    target.input_name = null;
    target.input_email = null;
    target.input_store_name = null;
    target.input_store_url = null;
    target.input_address = null;
    target.input_pincode = null;
    target.input_city = null;
    target.input_state = null;
    target.input_gst_pan = null;
    target.edt_name = null;
    target.edt_store_name = null;
    target.edt_store_url = null;
    target.store_url = null;
    target.txtAddress = null;
    target.edt_Pincode = null;
    target.edt_city = null;
    target.edt_State = null;
    target.edt_gst_pan = null;
    target.lay_edt_name = null;
    target.lay_store_name = null;
    target.lay_address = null;
    target.lay_address_pin = null;
    target.lay_gst = null;
    target.mainLnrValue = null;
    target.mainLnrValueOtp = null;
    target.btnSubmit_Otp = null;
    target.btnSubmit_New_User = null;
    target.btnLogin = null;
    target.btnVerifyOtp = null;
    target.mobile_flow = null;
    target.email_flow = null;
    target.edt_email_email_flow = null;
    target.btnSubmit_Email = null;
    target.input_mobile = null;
    target.edt_mobile_mobile_flow = null;
    target.progressBar = null;

    // The anonymous listener captures the target activity, so it is removed from the view; leaving
    // it would keep the activity reachable through the check box.
    chkSelectRefView.setOnClickListener(null);
    chkSelectRefView = null;
  }
}
