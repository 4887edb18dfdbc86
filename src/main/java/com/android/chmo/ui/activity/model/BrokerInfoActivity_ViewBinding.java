/*
 * Binds BrokerInfoActivity's title bar, logo image and two text views to its layout by id, and
 * nulls them again on unbind; the one-argument constructor searches the activity's decor view.
 */
package com.android.chmo.ui.activity.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chmo.R;
import com.android.chmo.ui.view.TopBar;

public class BrokerInfoActivity_ViewBinding implements Unbinder {
  private BrokerInfoActivity target;

  @UiThread
  public BrokerInfoActivity_ViewBinding(BrokerInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrokerInfoActivity_ViewBinding(BrokerInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // the layout must keep these ids and types.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.head, "field 'headView'", ImageView.class);
    target.workDescView = Utils.findRequiredViewAsType(source, R.id.work_desc, "field 'workDescView'", TextView.class);
    target.modelCountView = Utils.findRequiredViewAsType(source, R.id.model_count, "field 'modelCountView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrokerInfoActivity target = this.target;
    // Unbinding twice throws, since the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.headView = null;
    target.workDescView = null;
    target.modelCountView = null;
  }
}
