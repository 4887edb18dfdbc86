/*
 * Fills an exchange history row holder's cover, title, points and time fields from views found in
 * the row, and clears them on unbind. Each lookup is required, so a row layout lacking any of
 * these ids fails when the holder is bound.
 */
package com.android.chmo.ui.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chmo.R;
import com.android.chmo.ui.view.RoundImageView;

public class ExchangeHistoryAdapter$ExchangeHistoryHolder_ViewBinding implements Unbinder {
  private ExchangeHistoryAdapter.ExchangeHistoryHolder target;

  @UiThread
  public ExchangeHistoryAdapter$ExchangeHistoryHolder_ViewBinding(ExchangeHistoryAdapter.ExchangeHistoryHolder target,
      View source) {
    // Kept so that unbind knows which holder's fields to clear.
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeHistoryAdapter.ExchangeHistoryHolder target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvIntegral = null;
    target.tvTime = null;
  }
}
