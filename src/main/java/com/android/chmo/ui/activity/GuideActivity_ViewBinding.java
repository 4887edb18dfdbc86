/*
 * Connects GuideActivity's annotated fields to views found under a root view and routes clicks on
 * the launch button to launch() through a debouncing listener. unbind reverses every assignment.
 */
package com.android.chmo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chmo.R;
import com.android.chmo.ui.view.PageIndexView;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View launchView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Uses the window's decor view as the root, so all three ids must exist in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.indexView = Utils.findRequiredViewAsType(source, R.id.index, "field 'indexView'", PageIndexView.class);
    view = Utils.findRequiredView(source, R.id.launch, "field 'launchBtn' and method 'launch'");
    target.launchBtn = Utils.castView(view, R.id.launch, "field 'launchBtn'", Button.class);
    // Kept so that unbind can still clear the listener after target.launchBtn has been set to
    // null.
    launchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind fails fast instead of dereferencing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indexView = null;
    target.launchBtn = null;

    launchView.setOnClickListener(null);
    launchView = null;
  }
}
