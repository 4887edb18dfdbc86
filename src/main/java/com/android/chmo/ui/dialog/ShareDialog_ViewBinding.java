/*
 * Attaches click listeners to ShareDialog's two share rows and its cancel view, all forwarding the
 * clicked view to onClick, which tells them apart by id. The views are kept in fields so unbind
 * can detach the listeners. unbind clears target and works only once.
 */
package com.android.chmo.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chmo.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View view2131296709;

  private View view2131296710;

  private View view2131297137;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target) {
    // Searches the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // A missing id throws at bind time, with the method name in the message.
    view = Utils.findRequiredView(source, R.id.ll_wechat_session, "method 'onClick'");
    view2131296709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_timeline, "method 'onClick'");
    view2131296710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131297137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialog target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listeners stops the views from reaching the released dialog.
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
    view2131296710.setOnClickListener(null);
    view2131296710 = null;
    view2131297137.setOnClickListener(null);
    view2131297137 = null;
  }
}
