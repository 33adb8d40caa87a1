/*
 * Binds ReturnActivity's layout views into the activity's fields and sends clicks on eleven of
 * them to the activity's single onViewClicked handler. The constructor looks up each view by
 * resource id under a root view, casts it to the declared widget type and stores it on the target.
 * For each clickable view it also keeps its own reference, so the listener can be detached later.
 * unbind undoes this once: it nulls every field on the activity, removes each click listener and
 * drops the target, so a second call fails fast.
 */
package com.rentevel.Activity;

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
import com.rentevel.R;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.textfield.TextInputLayout;

public class ReturnActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private ReturnActivity target;

  /**
   * Each *ClickView field holds the view object that got a click listener in the constructor.
   * unbind uses these to clear the listeners after the activity's own fields have already been
   * nulled.
   */
  private View cancelClickView;

  private View imgWebLogoClickView;

  private View txtWebLogoClickView;

  private View inputWebLogoClickView;

  private View imgAppLogoClickView;

  private View txtAppLogoClickView;

  private View inputAppLogoClickView;

  private View imgImage3ClickView;

  private View txtImage3ClickView;

  private View inputImage3ClickView;

  private View btnSubmitRateClickView;

  /**
   * Activity form of the binding: the window's decor view is the search root, so any view inflated
   * by setContentView can be found. It must run after the layout is set, or the required lookups
   * below fail.
   */
  public ReturnActivity_ViewBinding(ReturnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id, or a view of the wrong class, makes Utils throw with
   * the quoted field description. A layout change that drops or retypes one of these views
   * therefore fails here at bind time, not later as a null field.
   */
  public ReturnActivity_ViewBinding(final ReturnActivity target, View source) {
    this.target = target;

    target.spinKit = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spinKit'", SpinKitView.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
    target.txtHeading = Utils.findRequiredViewAsType(source, R.id.txt_heading, "field 'txtHeading'", TextView.class);
    View view;
    // Each clickable view is found once as a plain View and then cast for the field. The uncast
    // reference is the one that gets the listener and is saved for unbind.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", ImageView.class);
    cancelClickView = view;
    // All clickable views share onViewClicked, so the handler must tell them apart by the view
    // passed in. The debouncing listener drops a click that arrives before the previous one has
    // finished being handled, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", TextInputLayout.class);
    target.edtMobileno = Utils.findRequiredViewAsType(source, R.id.edt_mobileno, "field 'edtMobileno'", EditText.class);
    target.inputMobile = Utils.findRequiredViewAsType(source, R.id.input_mobile, "field 'inputMobile'", TextInputLayout.class);
    target.edtEmailforuser = Utils.findRequiredViewAsType(source, R.id.edt_emailforuser, "field 'edtEmailforuser'", EditText.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputEmail'", TextInputLayout.class);
    target.edtSubject = Utils.findRequiredViewAsType(source, R.id.edt_subject, "field 'edtSubject'", EditText.class);
    target.inputSubject = Utils.findRequiredViewAsType(source, R.id.input_subject, "field 'inputSubject'", TextInputLayout.class);
    target.edtMessage = Utils.findRequiredViewAsType(source, R.id.edt_message, "field 'edtMessage'", EditText.class);
    target.inputMessage = Utils.findRequiredViewAsType(source, R.id.input_message, "field 'inputMessage'", TextInputLayout.class);
    target.edtBank = Utils.findRequiredViewAsType(source, R.id.edt_bank, "field 'edtBank'", EditText.class);
    target.inputBank = Utils.findRequiredViewAsType(source, R.id.input_bank, "field 'inputBank'", TextInputLayout.class);
    // The web-logo group (image, text and input layout) gives all three views the same listener,
    // so a tap on any part of the group reaches onViewClicked. The app-logo and image-3 groups
    // below follow the same pattern.
    view = Utils.findRequiredView(source, R.id.img_web_logo, "field 'imgWebLogo' and method 'onViewClicked'");
    target.imgWebLogo = Utils.castView(view, R.id.img_web_logo, "field 'imgWebLogo'", ImageView.class);
    imgWebLogoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_web_logo, "field 'txtWebLogo' and method 'onViewClicked'");
    target.txtWebLogo = Utils.castView(view, R.id.txt_web_logo, "field 'txtWebLogo'", TextView.class);
    txtWebLogoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_web_logo, "field 'inputWebLogo' and method 'onViewClicked'");
    target.inputWebLogo = Utils.castView(view, R.id.input_web_logo, "field 'inputWebLogo'", TextInputLayout.class);
    inputWebLogoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_app_logo, "field 'imgAppLogo' and method 'onViewClicked'");
    target.imgAppLogo = Utils.castView(view, R.id.img_app_logo, "field 'imgAppLogo'", ImageView.class);
    imgAppLogoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_app_logo, "field 'txtAppLogo' and method 'onViewClicked'");
    target.txtAppLogo = Utils.castView(view, R.id.txt_app_logo, "field 'txtAppLogo'", TextView.class);
    txtAppLogoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_app_logo, "field 'inputAppLogo' and method 'onViewClicked'");
    target.inputAppLogo = Utils.castView(view, R.id.input_app_logo, "field 'inputAppLogo'", TextInputLayout.class);
    inputAppLogoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_image_3, "field 'imgImage3' and method 'onViewClicked'");
    target.imgImage3 = Utils.castView(view, R.id.img_image_3, "field 'imgImage3'", ImageView.class);
    imgImage3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_image_3, "field 'txtImage3' and method 'onViewClicked'");
    target.txtImage3 = Utils.castView(view, R.id.txt_image_3, "field 'txtImage3'", TextView.class);
    txtImage3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_image_3, "field 'inputImage3' and method 'onViewClicked'");
    target.inputImage3 = Utils.castView(view, R.id.input_image_3, "field 'inputImage3'", TextInputLayout.class);
    inputImage3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button is the last clickable view bound, and unbind also detaches its listener
    // last.
    view = Utils.findRequiredView(source, R.id.btnSubmitRate, "field 'btnSubmitRate' and method 'onViewClicked'");
    target.btnSubmitRate = Utils.castView(view, R.id.btnSubmitRate, "field 'btnSubmitRate'", Button.class);
    btnSubmitRateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Two plain fields with no listener; unbind only nulls them.
    target.mainLnrValue = Utils.findRequiredViewAsType(source, R.id.mainLnrValue, "field 'mainLnrValue'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  /**
   * Clears in a fixed order. The target reference goes first, so a second call throws
   * IllegalStateException. Then every view field on the activity is nulled, then the listeners are
   * removed. The listeners are removed through the saved views because the activity's fields are
   * already null by then.
   */
  @Override
  public void unbind() {
    // The local copy lets the activity's fields be cleared below after this.target has already
    // been set to null.
    ReturnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinKit = null;
    target.animationView = null;
    target.txtHeading = null;
    target.cancel = null;
    target.edtName = null;
    target.inputName = null;
    target.edtMobileno = null;
    target.inputMobile = null;
    target.edtEmailforuser = null;
    target.inputEmail = null;
    target.edtSubject = null;
    target.inputSubject = null;
    target.edtMessage = null;
    target.inputMessage = null;
    target.edtBank = null;
    target.inputBank = null;
    target.imgWebLogo = null;
    target.txtWebLogo = null;
    target.inputWebLogo = null;
    target.imgAppLogo = null;
    target.txtAppLogo = null;
    target.inputAppLogo = null;
    target.imgImage3 = null;
    target.txtImage3 = null;
    target.inputImage3 = null;
    target.btnSubmitRate = null;
    target.mainLnrValue = null;
    target.progressBar = null;

    // Setting the listener to null detaches the anonymous listener, which captures the activity;
    // otherwise the view would keep holding a reference to it.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    imgWebLogoClickView.setOnClickListener(null);
    imgWebLogoClickView = null;
    txtWebLogoClickView.setOnClickListener(null);
    txtWebLogoClickView = null;
    inputWebLogoClickView.setOnClickListener(null);
    inputWebLogoClickView = null;
    imgAppLogoClickView.setOnClickListener(null);
    imgAppLogoClickView = null;
    txtAppLogoClickView.setOnClickListener(null);
    txtAppLogoClickView = null;
    inputAppLogoClickView.setOnClickListener(null);
    inputAppLogoClickView = null;
    imgImage3ClickView.setOnClickListener(null);
    imgImage3ClickView = null;
    txtImage3ClickView.setOnClickListener(null);
    txtImage3ClickView = null;
    inputImage3ClickView.setOnClickListener(null);
    inputImage3ClickView = null;
    btnSubmitRateClickView.setOnClickListener(null);
    btnSubmitRateClickView = null;
  }
}
