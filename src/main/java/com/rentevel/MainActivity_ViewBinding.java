/*
 * Connects MainActivity's annotated fields and its skip_login click handler to views found under a
 * root view, and undoes that in unbind. Each lookup is a required one, so a missing id or a view
 * of the wrong type fails during construction instead of leaving a null field.
 */
package com.rentevel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.github.ybq.android.spinkit.SpinKitView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Held only so that unbind can detach the click listener set on it.
   */
  private View view7f0a03aa;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the activity's window decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.spinKit = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spinKit'", SpinKitView.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
    // skip_login is both a field and a click target, so it is found once and then cast. Its
    // listener goes through a debouncing wrapper that filters rapid repeated clicks.
    view = Utils.findRequiredView(source, R.id.skip_login, "field 'skipLogin' and method 'onViewClicked'");
    target.skipLogin = Utils.castView(view, R.id.skip_login, "field 'skipLogin'", LinearLayout.class);
    view7f0a03aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.layMultiVendor = Utils.findRequiredViewAsType(source, R.id.lay_multi_vendor, "field 'layMultiVendor'", LinearLayout.class);
    target.txtSignUp = Utils.findRequiredViewAsType(source, R.id.txtSignUp, "field 'txtSignUp'", TextView.class);
    target.edt_username = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edt_username'", EditText.class);
    target.edt_password_for_login = Utils.findRequiredViewAsType(source, R.id.edt_password_for_login, "field 'edt_password_for_login'", EditText.class);
    target.progressBarLogin = Utils.findRequiredViewAsType(source, R.id.progressBarLogin, "field 'progressBarLogin'", ProgressBar.class);
    target.lblForgotPassword = Utils.findRequiredViewAsType(source, R.id.lblForgotPassword, "field 'lblForgotPassword'", TextView.class);
    target.imglogobook = Utils.findRequiredViewAsType(source, R.id.imglogobook, "field 'imglogobook'", ImageView.class);
    target.btnlogin = Utils.findRequiredViewAsType(source, R.id.btnlogin, "field 'btnlogin'", Button.class);
    target.txt_ven_account = Utils.findRequiredViewAsType(source, R.id.txt_ven_account, "field 'txt_ven_account'", TextView.class);
    target.txtVenSignUp = Utils.findRequiredViewAsType(source, R.id.txtVenSignUp, "field 'txtVenSignUp'", TextView.class);
    target.lay_email = Utils.findRequiredViewAsType(source, R.id.lay_email, "field 'lay_email'", LinearLayout.class);
    target.lay_mobile = Utils.findRequiredViewAsType(source, R.id.lay_mobile, "field 'lay_mobile'", LinearLayout.class);
    target.edt_emailforuser = Utils.findRequiredViewAsType(source, R.id.edt_emailforuser, "field 'edt_emailforuser'", EditText.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind hits the check above.
    this.target = null;

    target.spinKit = null;
    target.animationView = null;
    target.skipLogin = null;
    target.layMultiVendor = null;
    target.txtSignUp = null;
    target.edt_username = null;
    target.edt_password_for_login = null;
    target.progressBarLogin = null;
    target.lblForgotPassword = null;
    target.imglogobook = null;
    target.btnlogin = null;
    target.txt_ven_account = null;
    target.txtVenSignUp = null;
    target.lay_email = null;
    target.lay_mobile = null;
    target.edt_emailforuser = null;

    // Detaches the listener so the view no longer calls into the activity after unbind.
    view7f0a03aa.setOnClickListener(null);
    view7f0a03aa = null;
  }
}
