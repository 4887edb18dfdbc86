/*
 * Looks up VideoOrderActivity's list and empty views in a layout tree and stores them in its
 * fields. There are no click handlers to attach. unbind clears both fields and throws if it is
 * called a second time.
 */
package com.android.chmo.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chmo.R;
import com.android.chmo.ui.view.EmptyView;
import com.android.chmo.ui.view.RefreshListView;

public class VideoOrderActivity_ViewBinding implements Unbinder {
  private VideoOrderActivity target;

  @UiThread
  public VideoOrderActivity_ViewBinding(VideoOrderActivity target) {
    // Searches the activity's window decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoOrderActivity_ViewBinding(VideoOrderActivity target, View source) {
    this.target = target;

    target.refreshListView = Utils.findRequiredViewAsType(source, R.id.refreshList, "field 'refreshListView'", RefreshListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshListView = null;
    target.emptyView = null;
  }
}
