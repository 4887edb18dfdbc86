/*
 * Butter Knife binding for BrokerFragment that fills the refresh list and empty view fields from
 * the inflated layout, and clears them again on unbind. findRequiredViewAsType throws if either id
 * is missing or has the wrong type.
 */
package com.android.chmo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chmo.R;
import com.android.chmo.ui.view.EmptyView;
import com.android.chmo.ui.view.RefreshListView;

public class BrokerFragment_ViewBinding implements Unbinder {
  private BrokerFragment target;

  @UiThread
  public BrokerFragment_ViewBinding(BrokerFragment target, View source) {
    this.target = target;

    target.refreshListView = Utils.findRequiredViewAsType(source, R.id.refreshList, "field 'refreshListView'", RefreshListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrokerFragment target = this.target;
    // unbind works only once; a second call throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshListView = null;
    target.emptyView = null;
  }
}
