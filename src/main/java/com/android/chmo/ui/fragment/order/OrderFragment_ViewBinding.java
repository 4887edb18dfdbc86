/*
 * Looks up the refreshList and empty views in the given root and assigns them to the
 * OrderFragment's bound fields, failing at once if either is missing or of the wrong type.
 */
package com.android.chmo.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chmo.R;
import com.android.chmo.ui.view.EmptyView;
import com.android.chmo.ui.view.RefreshListView;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    target.refreshListView = Utils.findRequiredViewAsType(source, R.id.refreshList, "field 'refreshListView'", RefreshListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // unbind is one-shot: target is nulled first, so a repeat call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshListView = null;
    target.emptyView = null;
  }
}
