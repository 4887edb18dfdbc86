/*
 * Connects StoreActivity's list field and back button to views in its layout, and releases them on
 * unbind. The one-argument constructor searches the window's decor view. A click on the back
 * button is routed to StoreActivity.back.
 */
package com.android.chmo.ui.activity.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chmo.R;

public class StoreActivity_ViewBinding implements Unbinder {
  private StoreActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back button.
   */
  private View view2131296405;

  @UiThread
  public StoreActivity_ViewBinding(StoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreActivity_ViewBinding(final StoreActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup, so a layout without this id fails here rather than when the list is first
    // used.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    view2131296405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreActivity target = this.target;
    // Unbinding works once; a second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view2131296405.setOnClickListener(null);
    view2131296405 = null;
  }
}
