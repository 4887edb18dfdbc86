/*
 * Binds BrokerModelActivity's title bar, empty view and refresh list to its layout by id and nulls
 * them on unbind; the one-argument constructor searches the activity's decor view.
 */
package com.android.chmo.ui.activity.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chmo.R;
import com.android.chmo.ui.view.EmptyView;
import com.android.chmo.ui.view.RefreshListView;
import com.android.chmo.ui.view.TopBar;

public class BrokerModelActivity_ViewBinding implements Unbinder {
  private BrokerModelActivity target;

  @UiThread
  public BrokerModelActivity_ViewBinding(BrokerModelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrokerModelActivity_ViewBinding(BrokerModelActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // the layout must keep these ids and types.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'emptyView'", EmptyView.class);
    target.refreshListView = Utils.findRequiredViewAsType(source, R.id.refreshList, "field 'refreshListView'", RefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrokerModelActivity target = this.target;
    // Calling unbind a second time throws, because the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.emptyView = null;
    target.refreshListView = null;
  }
}
