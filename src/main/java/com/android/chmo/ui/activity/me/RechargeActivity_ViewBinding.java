/*
 * Wires RechargeActivity to its layout. The balance text and the Alipay radio button are looked up
 * and stored in the activity's fields. Nine amount buttons and a pay button get click listeners
 * that forward to the activity. Every amount button calls the same valueSelect method with the
 * clicked view, so the activity must tell the amounts apart by that view. Each view that has a
 * listener is kept in its own field so unbind can detach the listener later, and unbind may run
 * only once.
 */
package com.android.chmo.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chmo.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled here; unbind sets it to null, which is how a second
   * unbind is detected.
   */
  private RechargeActivity target;

  private View view7f09039d;

  private View view7f090397;

  private View view7f09039a;

  private View view7f09039e;

  private View view7f090398;

  private View view7f09039b;

  private View view7f09039c;

  private View view7f09039f;

  private View view7f090399;

  private View view7f09024c;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view has another
    // type; the quoted text names the field in that error.
    target.balanceView = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balanceView'", TextView.class);
    target.alipayRadio = Utils.findRequiredViewAsType(source, R.id.alipay_check, "field 'alipayRadio'", RadioButton.class);
    // view is reused as a temporary for each listener target, and the field assigned right after
    // keeps the reference that unbind needs.
    view = Utils.findRequiredView(source, R.id.value_50, "method 'valueSelect'");
    view7f09039d = view;
    // ButterKnife's debouncing listener drops a click that arrives before the re-enable posted by
    // the previous click has run on the main thread, so a double tap calls valueSelect once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.valueSelect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.value_100, "method 'valueSelect'");
    view7f090397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.valueSelect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.value_200, "method 'valueSelect'");
    view7f09039a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.valueSelect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.value_500, "method 'valueSelect'");
    view7f09039e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.valueSelect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.value_1000, "method 'valueSelect'");
    view7f090398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.valueSelect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.value_2000, "method 'valueSelect'");
    view7f09039b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.valueSelect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.value_3000, "method 'valueSelect'");
    view7f09039c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.valueSelect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.value_5000, "method 'valueSelect'");
    view7f09039f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.valueSelect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.value_10000, "method 'valueSelect'");
    view7f090399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.valueSelect(v);
      }
    });
    // Unlike the amount buttons, the pay button calls pay() without passing the view.
    view = Utils.findRequiredView(source, R.id.pay, "method 'pay'");
    view7f09024c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pay();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of touching
    // references that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balanceView = null;
    target.alipayRadio = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity, so
    // the view no longer keeps the activity reachable.
    view7f09039d.setOnClickListener(null);
    view7f09039d = null;
    view7f090397.setOnClickListener(null);
    view7f090397 = null;
    view7f09039a.setOnClickListener(null);
    view7f09039a = null;
    view7f09039e.setOnClickListener(null);
    view7f09039e = null;
    view7f090398.setOnClickListener(null);
    view7f090398 = null;
    view7f09039b.setOnClickListener(null);
    view7f09039b = null;
    view7f09039c.setOnClickListener(null);
    view7f09039c = null;
    view7f09039f.setOnClickListener(null);
    view7f09039f = null;
    view7f090399.setOnClickListener(null);
    view7f090399 = null;
    view7f09024c.setOnClickListener(null);
    view7f09024c = null;
  }
}
