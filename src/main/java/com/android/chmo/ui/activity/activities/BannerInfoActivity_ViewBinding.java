/*
 * Assigns BannerInfoActivity's top bar and long-image view from a source view, and fails at
 * construction if either id is missing or has another type. No click listeners are set, so unbind
 * only nulls the two fields. A second unbind throws.
 */
package com.android.chmo.ui.activity.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chmo.R;
import com.android.chmo.ui.view.LongImageView;
import com.android.chmo.ui.view.TopBar;

public class BannerInfoActivity_ViewBinding implements Unbinder {
  private BannerInfoActivity target;

  @UiThread
  public BannerInfoActivity_ViewBinding(BannerInfoActivity target) {
    // Uses the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BannerInfoActivity_ViewBinding(BannerInfoActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.pic, "field 'imageView'", LongImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.imageView = null;
  }
}
