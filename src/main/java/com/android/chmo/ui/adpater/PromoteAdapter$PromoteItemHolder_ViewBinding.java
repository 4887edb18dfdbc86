/*
 * ButterKnife binding for PromoteItemHolder: the constructor finds the coin TextView, the avatar
 * ImageView and the name TextView in the row view and assigns them to the holder. unbind sets
 * those three fields and the target to null.
 */
package com.android.chmo.ui.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chmo.R;

public class PromoteAdapter$PromoteItemHolder_ViewBinding implements Unbinder {
  private PromoteAdapter.PromoteItemHolder target;

  @UiThread
  public PromoteAdapter$PromoteItemHolder_ViewBinding(PromoteAdapter.PromoteItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row layout, naming the field in the
    // message.
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromoteAdapter.PromoteItemHolder target = this.target;
    // Bindings can be released only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoin = null;
    target.ivAvatar = null;
    target.tvName = null;
  }
}
