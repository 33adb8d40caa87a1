/*
 * Binds the image viewer dialog that has a button. The constructor finds the message, button text,
 * cancel icon, main layout and zoomable image, stores them in the fragment and routes cancel
 * clicks to onViewClicked. Unbind clears the fields and detaches that listener.
 */
package com.rentevel.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ortiz.touchview.TouchImageView;
import com.rentevel.R;

public class ImageViewerButtonDialogFragment_ViewBinding implements Unbinder {
  private ImageViewerButtonDialogFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View imgCancelView;

  public ImageViewerButtonDialogFragment_ViewBinding(final ImageViewerButtonDialogFragment target, View source) {
    this.target = target;

    View view;
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txtMessage, "field 'txtMessage'", TextView.class);
    target.btnView = Utils.findRequiredViewAsType(source, R.id.btn_view, "field 'btnView'", TextView.class);
    // The cancel icon is looked up once as a plain view, then cast for the field and reused as the
    // click source.
    view = Utils.findRequiredView(source, R.id.imgCancel, "field 'imgCancel' and method 'onViewClicked'");
    target.imgCancel = Utils.castView(view, R.id.imgCancel, "field 'imgCancel'", ImageView.class);
    imgCancelView = view;
    // The debouncing listener ignores further clicks until its re-enable step runs on the main
    // thread, so a burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
    target.bannerImage = Utils.findRequiredViewAsType(source, R.id.banner_image, "field 'bannerImage'", TouchImageView.class);
  }

  @Override
  public void unbind() {
    ImageViewerButtonDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMessage = null;
    target.btnView = null;
    target.imgCancel = null;
    target.mainLayout = null;
    target.bannerImage = null;

    imgCancelView.setOnClickListener(null);
    imgCancelView = null;
  }
}
