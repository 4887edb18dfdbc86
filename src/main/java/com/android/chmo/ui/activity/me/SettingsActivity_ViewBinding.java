/*
 * Binds SettingsActivity's avatar, name, phone and switch fields to layout views. Checked changes
 * on the switch are routed to onCheckedChanged, and clicks on three rows or buttons go to the
 * single onClick, which tells them apart by view id. The four views with listeners are kept in
 * fields so unbind can remove those listeners and clear every reference once.
 */
package com.android.chmo.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chmo.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View view7f09020b;

  private View view7f0901be;

  private View view7f0901c1;

  private View view7f09009d;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // The decor view is the search root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The switch is both a field and a listener target, so it is found once and then cast;
    // castView throws if the view is not a Switch.
    view = Utils.findRequiredView(source, R.id.msg_switch, "field 'msgSwitch' and method 'onCheckedChanged'");
    target.msgSwitch = Utils.castView(view, R.id.msg_switch, "field 'msgSwitch'", Switch.class);
    view7f09020b = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_avatar, "method 'onClick'");
    view7f0901be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'onClick'");
    view7f0901c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
    view7f09009d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // Since target is nulled right after this check, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvPhone = null;
    target.msgSwitch = null;

    ((CompoundButton) view7f09020b).setOnCheckedChangeListener(null);
    view7f09020b = null;
    view7f0901be.setOnClickListener(null);
    view7f0901be = null;
    view7f0901c1.setOnClickListener(null);
    view7f0901c1 = null;
    view7f09009d.setOnClickListener(null);
    view7f09009d = null;
  }
}
