/*
 * Binds ShowImageFragment.imageView to the PhotoView with id image in the given root, failing at
 * bind time if that view is absent or of another type. unbind nulls the field and may run only
 * once per instance.
 */
package com.android.chmo.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chmo.R;
import com.github.chrisbanes.photoview.PhotoView;

public class ShowImageFragment_ViewBinding implements Unbinder {
  private ShowImageFragment target;

  @UiThread
  public ShowImageFragment_ViewBinding(ShowImageFragment target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
