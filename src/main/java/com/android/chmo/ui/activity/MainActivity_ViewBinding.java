/*
 * Wires MainActivity's views by looking each one up by id under a root view and storing it in the
 * activity's fields. Taps on the four tabs and the find button all go to the activity's single
 * onTabClick handler. The five clicked views are also kept here so that unbind can detach their
 * listeners. unbind may run only once, and afterwards the activity's bound fields are null.
 */
package com.android.chmo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chmo.R;
import com.android.chmo.ui.view.NoSlideViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private MainActivity target;

  private View tabHomeClickView;

  private View tabBrokerClickView;

  private View tabMessageClickView;

  private View tabMeClickView;

  private View findBtnClickView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a NoSlideViewPager, so
    // a layout change shows up at bind time rather than later as a null field.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", NoSlideViewPager.class);
    view = Utils.findRequiredView(source, R.id.tab_home, "field 'tabHome' and method 'onTabClick'");
    target.tabHome = view;
    tabHomeClickView = view;
    // All five listeners forward the tapped view itself, so onTabClick must tell tabs apart by the
    // view or its id. The debouncing listener drops a tap posted before an earlier one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_broker, "field 'tabBroker' and method 'onTabClick'");
    target.tabBroker = view;
    tabBrokerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_message, "field 'tabMessage' and method 'onTabClick'");
    target.tabMessage = view;
    tabMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_me, "field 'tabMe' and method 'onTabClick'");
    target.tabMe = view;
    tabMeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find, "field 'findBtn' and method 'onTabClick'");
    target.findBtn = view;
    findBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    target.unreadView = Utils.findRequiredViewAsType(source, R.id.unread, "field 'unreadView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here instead of dereferencing the click views that the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.tabHome = null;
    target.tabBroker = null;
    target.tabMessage = null;
    target.tabMe = null;
    target.findBtn = null;
    target.unreadView = null;

    // Removing each listener drops the reference it holds to the activity through the captured
    // target.
    tabHomeClickView.setOnClickListener(null);
    tabHomeClickView = null;
    tabBrokerClickView.setOnClickListener(null);
    tabBrokerClickView = null;
    tabMessageClickView.setOnClickListener(null);
    tabMessageClickView = null;
    tabMeClickView.setOnClickListener(null);
    tabMeClickView = null;
    findBtnClickView.setOnClickListener(null);
    findBtnClickView = null;
  }
}
