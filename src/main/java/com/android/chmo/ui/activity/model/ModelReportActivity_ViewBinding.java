/*
 * Binds the report screen's top bar and reason field from the given root into ModelReportActivity.
 * unbind nulls both fields again and throws if it is called a second time.
 */
package com.android.chmo.ui.activity.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chmo.R;
import com.android.chmo.ui.view.TopBar;

public class ModelReportActivity_ViewBinding implements Unbinder {
  private ModelReportActivity target;

  @UiThread
  public ModelReportActivity_ViewBinding(ModelReportActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run before this
    // call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModelReportActivity_ViewBinding(ModelReportActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.reason, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.editText = null;
  }
}
