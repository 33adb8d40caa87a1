/*
 * Binds ForgetPasswordActivity's four annotated fields to their views by id, and clears them again
 * on unbind. The one-argument constructor searches the activity window's decor view, and
 * findRequiredViewAsType throws if an id is missing or a view has the wrong type. unbind may run
 * only once; a second call throws IllegalStateException.
 */
package com.rentevel.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentevel.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    target.edt_mobile_no_forgat = Utils.findRequiredViewAsType(source, R.id.edt_mobile_no_forgat, "field 'edt_mobile_no_forgat'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.imglogobook = Utils.findRequiredViewAsType(source, R.id.imglogobook, "field 'imglogobook'", ImageView.class);
    target.edt_email_forgat = Utils.findRequiredViewAsType(source, R.id.edt_email_forgat, "field 'edt_email_forgat'", EditText.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind is detected by the check above.
    this.target = null;

    target.edt_mobile_no_forgat = null;
    target.btnSubmit = null;
    target.imglogobook = null;
    target.edt_email_forgat = null;
  }
}
