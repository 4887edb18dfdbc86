/*
 * Assigns the ad_image ImageView from a banner page's inflated layout to BannerPage.imageView,
 * throwing if that view is absent, and nulls the field again on unbind.
 */
package com.android.chmo.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chmo.R;

public class BannerView$BannerPage_ViewBinding implements Unbinder {
  private BannerView.BannerPage target;

  @UiThread
  public BannerView$BannerPage_ViewBinding(BannerView.BannerPage target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.ad_image, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerView.BannerPage target = this.target;
    // Once target has been cleared, any further unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
