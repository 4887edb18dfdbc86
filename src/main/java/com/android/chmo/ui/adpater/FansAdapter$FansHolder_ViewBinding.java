/*
 * Binds a FansHolder's avatar, name and model-tag fields to the row's views by id. If any view is
 * absent or has the wrong type, binding fails with a message naming the field. unbind nulls those
 * fields and the target, and a second call throws IllegalStateException.
 */
package com.android.chmo.ui.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chmo.R;
import com.android.chmo.ui.view.RoundImageView;

public class FansAdapter$FansHolder_ViewBinding implements Unbinder {
  private FansAdapter.FansHolder target;

  @UiThread
  public FansAdapter$FansHolder_ViewBinding(FansAdapter.FansHolder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansAdapter.FansHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvModel = null;
  }
}
