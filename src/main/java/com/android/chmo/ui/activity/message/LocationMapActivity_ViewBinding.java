/*
 * Binds the four view fields of LocationMapActivity to views in its layout by id and clears them
 * again on unbind; the one-argument constructor searches the activity's decor view.
 */
package com.android.chmo.ui.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.android.chmo.R;
import com.android.chmo.ui.view.TopBar;

public class LocationMapActivity_ViewBinding implements Unbinder {
  private LocationMapActivity target;

  @UiThread
  public LocationMapActivity_ViewBinding(LocationMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationMapActivity_ViewBinding(LocationMapActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // the layout must keep these ids and types.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.promptView = Utils.findRequiredView(source, R.id.prompt, "field 'promptView'");
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationMapActivity target = this.target;
    // A second unbind throws instead of passing silently, since the target reference is already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.mapView = null;
    target.promptView = null;
    target.addressView = null;
  }
}
