/*
 * Connects SearchModelActivity's annotated fields and its cancel handler to views in its layout,
 * and releases them again. The one-argument constructor searches the window's decor view, so the
 * content view must already be set. A missing id or a view of the wrong type makes the lookup
 * fail, and unbind may run once; a second call throws.
 */
package com.android.chmo.ui.activity.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chmo.R;

public class SearchModelActivity_ViewBinding implements Unbinder {
  private SearchModelActivity target;

  private View cancelView;

  @UiThread
  public SearchModelActivity_ViewBinding(SearchModelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchModelActivity_ViewBinding(final SearchModelActivity target, View source) {
    this.target = target;

    View view;
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    cancelView = view;
    // Clicks go through a debouncing listener, which drops a click that follows another too
    // closely, and then reach cancel, which closes the page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchModelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.gridView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
