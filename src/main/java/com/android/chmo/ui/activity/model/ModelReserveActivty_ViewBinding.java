/*
 * Wires ModelReserveActivty to its layout: display fields are looked up by id, and five views get
 * debouncing click listeners that call back into the activity. One view, workType, is both a field
 * and a click target. Each clickable view is kept in a field of this binding so unbind can detach
 * its listener. unbind then nulls the activity's fields and these references, and it may run only
 * once.
 */
package com.android.chmo.ui.activity.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chmo.R;

public class ModelReserveActivty_ViewBinding implements Unbinder {
  private ModelReserveActivty target;

  /**
   * Clickable views are held here only so unbind can remove their listeners; the activity itself
   * has no field for most of them.
   */
  private View viewWorkType;

  private View viewOutside;

  private View viewSelectStartTime;

  private View viewSelectEndTime;

  private View viewConfirm;

  @UiThread
  public ModelReserveActivty_ViewBinding(ModelReserveActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModelReserveActivty_ViewBinding(final ModelReserveActivty target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; its value is copied into the matching view field
    // before the next lookup overwrites it.
    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.infoView = Utils.findRequiredViewAsType(source, R.id.info, "field 'infoView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceView'", TextView.class);
    target.startTimeView = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTimeView'", TextView.class);
    target.workHourView = Utils.findRequiredViewAsType(source, R.id.workHour, "field 'workHourView'", TextView.class);
    target.totalPriceViw = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPriceViw'", TextView.class);
    target.workGridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'workGridView'", GridView.class);
    // Looked up as a plain View with no cast, so any widget type with this id fits.
    target.selectWorkView = Utils.findRequiredView(source, R.id.selectWork, "field 'selectWorkView'");
    // One lookup serves both the workTypeView field and the selectWorkType click, and the
    // description names both so an error for a missing id points at each use.
    view = Utils.findRequiredView(source, R.id.workType, "field 'workTypeView' and method 'selectWorkType'");
    // castView checks that the found view is a TextView and throws if it is not.
    target.workTypeView = Utils.castView(view, R.id.workType, "field 'workTypeView'", TextView.class);
    viewWorkType = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap runs selectWorkType once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectWorkType();
      }
    });
    // The outside view is bound only for its click; there is no field for it in the activity.
    view = Utils.findRequiredView(source, R.id.outside, "method 'clickOutside'");
    viewOutside = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOutside();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectStartTime, "method 'selectStartTime'");
    viewSelectStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectEndTime, "method 'selectEndTime'");
    viewSelectEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectEndTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'confirm'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelReserveActivty target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.nameView = null;
    target.infoView = null;
    target.priceView = null;
    target.workTypeView = null;
    target.startTimeView = null;
    target.workHourView = null;
    target.totalPriceViw = null;
    target.workGridView = null;
    target.selectWorkView = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, which they capture
    // through the final target parameter.
    viewWorkType.setOnClickListener(null);
    viewWorkType = null;
    viewOutside.setOnClickListener(null);
    viewOutside = null;
    viewSelectStartTime.setOnClickListener(null);
    viewSelectStartTime = null;
    viewSelectEndTime.setOnClickListener(null);
    viewSelectEndTime = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
