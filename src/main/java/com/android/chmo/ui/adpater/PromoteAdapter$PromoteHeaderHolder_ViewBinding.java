/*
 * ButterKnife binding for PromoteHeaderHolder: the constructor finds the invite-count and coin
 * TextViews in the header view and assigns them to the holder. unbind clears both fields and the
 * target.
 */
package com.android.chmo.ui.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chmo.R;

public class PromoteAdapter$PromoteHeaderHolder_ViewBinding implements Unbinder {
  private PromoteAdapter.PromoteHeaderHolder target;

  @UiThread
  public PromoteAdapter$PromoteHeaderHolder_ViewBinding(PromoteAdapter.PromoteHeaderHolder target,
      View source) {
    this.target = target;

    // Throws if the header layout lacks the id; the message names the field.
    target.tvInviteNum = Utils.findRequiredViewAsType(source, R.id.tv_invite_num, "field 'tvInviteNum'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromoteAdapter.PromoteHeaderHolder target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInviteNum = null;
    target.tvCoin = null;
  }
}
