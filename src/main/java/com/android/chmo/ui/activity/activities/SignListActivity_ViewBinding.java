/*
 * Binds SignListActivity's recycler view and refresh layout from its view tree and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the root. unbind
 * may run only once; a second call throws.
 */
package com.android.chmo.ui.activity.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chmo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SignListActivity_ViewBinding implements Unbinder {
  private SignListActivity target;

  @UiThread
  public SignListActivity_ViewBinding(SignListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignListActivity_ViewBinding(SignListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain both views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignListActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
