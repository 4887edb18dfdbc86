/*
 * Connects PlaceOrderActivity's fields to views in its layout and routes clicks on the add, dec
 * and submit views to the matching methods. The click views are kept in fields so unbind can
 * detach their listeners and drop every view reference. The one-argument constructor binds against
 * the window's decor view, and unbind may run only once.
 */
package com.android.chmo.ui.activity.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chmo.R;

public class PlaceOrderActivity_ViewBinding implements Unbinder {
  private PlaceOrderActivity target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View viewAdd;

  private View viewDec;

  private View viewSubmit;

  @UiThread
  public PlaceOrderActivity_ViewBinding(PlaceOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceOrderActivity_ViewBinding(final PlaceOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so the order layout
    // must define every view below.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.countView = Utils.findRequiredViewAsType(source, R.id.count, "field 'countView'", TextView.class);
    target.totalView = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalView'", TextView.class);
    target.contactNameEdit = Utils.findRequiredViewAsType(source, R.id.contactName, "field 'contactNameEdit'", EditText.class);
    target.contactPhoneEdit = Utils.findRequiredViewAsType(source, R.id.contactPhone, "field 'contactPhoneEdit'", EditText.class);
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressEdit'", EditText.class);
    // findRequiredView throws if the id is absent, and the message names the method the view was
    // meant for.
    view = Utils.findRequiredView(source, R.id.add, "method 'add'");
    viewAdd = view;
    // A debounced listener drops rapid repeat taps instead of letting each one call add.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.dec, "method 'dec'");
    viewDec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dec();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    viewSubmit = view;
    // The same debouncing keeps a quick double tap from calling submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceOrderActivity target = this.target;
    // A null target means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvIntegral = null;
    target.tvStock = null;
    target.countView = null;
    target.totalView = null;
    target.contactNameEdit = null;
    target.contactPhoneEdit = null;
    target.addressEdit = null;

    // Clearing listeners stops the views from keeping the activity reachable through the anonymous
    // listeners that capture it.
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewDec.setOnClickListener(null);
    viewDec = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
