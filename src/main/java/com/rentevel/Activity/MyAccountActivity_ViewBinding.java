package com.rentevel.Activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.textfield.TextInputLayout;
import com.rentevel.R;

public class MyAccountActivity_ViewBinding implements Unbinder {
  private MyAccountActivity target;

  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAccountActivity_ViewBinding(MyAccountActivity target, View source) {
    this.target = target;

    target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
    target.spinKit = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spinKit'", SpinKitView.class);
    target.inputGst = Utils.findRequiredViewAsType(source, R.id.input_gst, "field 'inputGst'", TextInputLayout.class);
    target.edtGst = Utils.findRequiredViewAsType(source, R.id.edt_gst, "field 'edtGst'", EditText.class);
  }

  @Override
  public void unbind() {
    MyAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animationView = null;
    target.spinKit = null;
    target.inputGst = null;
    target.edtGst = null;
  }
}
