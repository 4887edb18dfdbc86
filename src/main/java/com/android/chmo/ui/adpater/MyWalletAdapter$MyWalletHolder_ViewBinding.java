/*
 * ButterKnife binding for MyWalletHolder: the constructor finds the amount, name and time
 * TextViews by id in the row view and assigns them to the holder. unbind nulls them again.
 */
package com.android.chmo.ui.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chmo.R;

public class MyWalletAdapter$MyWalletHolder_ViewBinding implements Unbinder {
  private MyWalletAdapter.MyWalletHolder target;

  @UiThread
  public MyWalletAdapter$MyWalletHolder_ViewBinding(MyWalletAdapter.MyWalletHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing, and the quoted field name goes into its
    // message.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletAdapter.MyWalletHolder target = this.target;
    // Bindings can be released only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.tvName = null;
    target.tvTime = null;
  }
}
