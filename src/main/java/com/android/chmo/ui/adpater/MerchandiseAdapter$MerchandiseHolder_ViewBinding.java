/*
 * Fills a merchandise row holder's cover, title, stock, points, price and exchange button fields
 * from the row's views, and sets them to null on unbind. Every lookup is required, so a row layout
 * missing any id fails when the holder is created. The holder's constructor binds before it styles
 * tvPrice, so that field is set by the time it is used.
 */
package com.android.chmo.ui.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chmo.R;
import com.android.chmo.ui.view.RoundImageView;

public class MerchandiseAdapter$MerchandiseHolder_ViewBinding implements Unbinder {
  private MerchandiseAdapter.MerchandiseHolder target;

  @UiThread
  public MerchandiseAdapter$MerchandiseHolder_ViewBinding(MerchandiseAdapter.MerchandiseHolder target,
      View source) {
    // Kept so that unbind knows which holder's fields to clear.
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.btnExchange = Utils.findRequiredViewAsType(source, R.id.btn_exchange, "field 'btnExchange'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchandiseAdapter.MerchandiseHolder target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvStock = null;
    target.tvIntegral = null;
    target.tvPrice = null;
    target.btnExchange = null;
  }
}
