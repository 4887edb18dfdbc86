/*
 * Binds the three @BindView fields of FindDetailActivity by looking up their ids in a source view,
 * and clears them again on unbind.
 */
package com.android.chmo.ui.activity.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chmo.R;
import com.android.chmo.ui.view.RefreshListView;

public class FindDetailActivity_ViewBinding implements Unbinder {
  private FindDetailActivity target;

  @UiThread
  public FindDetailActivity_ViewBinding(FindDetailActivity target) {
    // Uses the activity's decor view as the lookup root, so the ids are searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindDetailActivity_ViewBinding(FindDetailActivity target, View source) {
    this.target = target;

    // The required lookups throw if an id is missing, and their messages name the quoted field.
    target.refreshListView = Utils.findRequiredViewAsType(source, R.id.refreshList, "field 'refreshListView'", RefreshListView.class);
    target.commentBottom = Utils.findRequiredView(source, R.id.commentBottom, "field 'commentBottom'");
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.commentInput, "field 'commentEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears the bound fields and drops the target; a second unbind throws IllegalStateException
    // because target is already null.
    FindDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshListView = null;
    target.commentBottom = null;
    target.commentEdit = null;
  }
}
