/*
 * Binds the five views of one wallet history row into the matching fields of its holder, looking
 * each up by id in the row view, and clears them again on unbind.
 */
package com.rentevel.Adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentevel.R;

public class WalletHistoryAdapter$ViewHolderCategoryWiseData_ViewBinding implements Unbinder {
  private WalletHistoryAdapter.ViewHolderCategoryWiseData target;

  public WalletHistoryAdapter$ViewHolderCategoryWiseData_ViewBinding(
      WalletHistoryAdapter.ViewHolderCategoryWiseData target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given class; the quoted field name goes into that message.
    target.txtComment = Utils.findRequiredViewAsType(source, R.id.txt_comment, "field 'txtComment'", TextView.class);
    target.txtDateTime = Utils.findRequiredViewAsType(source, R.id.txt_date_time, "field 'txtDateTime'", TextView.class);
    target.txtWalletAmount = Utils.findRequiredViewAsType(source, R.id.txtWalletAmount, "field 'txtWalletAmount'", TextView.class);
    target.layWallet = Utils.findRequiredViewAsType(source, R.id.lay_wallet, "field 'layWallet'", RelativeLayout.class);
    target.txtRemainngWallet = Utils.findRequiredViewAsType(source, R.id.txtRemainngWallet, "field 'txtRemainngWallet'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletHistoryAdapter.ViewHolderCategoryWiseData target = this.target;
    // A second unbind throws, and the binding drops its holder reference before it clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtComment = null;
    target.txtDateTime = null;
    target.txtWalletAmount = null;
    target.layWallet = null;
    target.txtRemainngWallet = null;
  }
}
