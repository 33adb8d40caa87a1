/*
 * Binds the image viewer dialog: the constructor finds the zoomable image, message text, cancel
 * icon and main layout in the given view tree, stores them in the fragment, and routes cancel icon
 * clicks to onViewClicked; unbind clears those fields and removes the listener.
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

public class ImageViewerDialogFragment_ViewBinding implements Unbinder {
  private ImageViewerDialogFragment target;

  /**
   * Held only so unbind can detach the listener from the same view.
   */
  private View imgCancelView;

  public ImageViewerDialogFragment_ViewBinding(final ImageViewerDialogFragment target, View source) {
    this.target = target;

    View view;
    target.bannerImage = Utils.findRequiredViewAsType(source, R.id.banner_image, "field 'bannerImage'", TouchImageView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txtMessage, "field 'txtMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgCancel, "field 'imgCancel' and method 'onViewClicked'");
    target.imgCancel = Utils.castView(view, R.id.imgCancel, "field 'imgCancel'", ImageView.class);
    imgCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ImageViewerDialogFragment target = this.target;
    // Throws on a second call because target is already null, so unbind runs once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerImage = null;
    target.txtMessage = null;
    target.imgCancel = null;
    target.mainLayout = null;

    // Removing the listener before dropping the view keeps the icon from holding the fragment
    // through its listener.
    imgCancelView.setOnClickListener(null);
    imgCancelView = null;
  }
}
