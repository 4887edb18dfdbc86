/*
 * Connects ActivitiesDetailActivity's annotated fields to views found under a source view. Clicks
 * on the sign button go to sign() and clicks on the sign-list row go to onClickSignList(), both
 * through debouncing listeners. Each lookup is required, so a missing id or a wrong view type
 * fails during construction and not later. unbind clears the target's fields and detaches both
 * listeners, and may run only once per binding.
 */
package com.android.chmo.ui.activity.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chmo.R;

public class ActivitiesDetailActivity_ViewBinding implements Unbinder {
  private ActivitiesDetailActivity target;

  /**
   * Kept only so unbind can remove the listener set on the sign button.
   */
  private View view2131296980;

  /**
   * Kept the same way for the sign-list row's listener.
   */
  private View view2131296981;

  @UiThread
  public ActivitiesDetailActivity_ViewBinding(ActivitiesDetailActivity target) {
    // Binding against the decor view needs the activity's content to be set first, or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitiesDetailActivity_ViewBinding(final ActivitiesDetailActivity target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.atitle, "field 'titleView'", TextView.class);
    target.startTimeView = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTimeView'", TextView.class);
    target.endTimeView = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTimeView'", TextView.class);
    target.descView = Utils.findRequiredViewAsType(source, R.id.desc, "field 'descView'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The sign button is both a field and a click target. It is found once as a plain View and
    // cast to Button for the field, while the same View receives the listener.
    view = Utils.findRequiredView(source, R.id.signBtn, "field 'signBtn' and method 'sign'");
    target.signBtn = Utils.castView(view, R.id.signBtn, "field 'signBtn'", Button.class);
    view2131296980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sign();
      }
    });
    target.applyNum = Utils.findRequiredViewAsType(source, R.id.apply_num, "field 'applyNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_list, "method 'onClickSignList'");
    view2131296981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets this.target be cleared first, so a second unbind hits the null check
    // and throws, while the fields can still be reset here.
    ActivitiesDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleView = null;
    target.startTimeView = null;
    target.endTimeView = null;
    target.descView = null;
    target.tvPrice = null;
    target.signBtn = null;
    target.applyNum = null;

    view2131296980.setOnClickListener(null);
    view2131296980 = null;
    view2131296981.setOnClickListener(null);
    view2131296981 = null;
  }
}
