/*
 * Butter Knife binding for HomeFragment. It assigns the top bar, the four tab views and the pager,
 * and sends clicks on the tabs and the search button to onTabClick and search. Each clickable view
 * is also kept in a field of its own, so unbind can remove its listener after the target's fields
 * are nulled.
 */
package com.android.chmo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chmo.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so unbind can remove the click listener; the search view has no field on the
   * fragment, so searchView is the only reference to it here.
   */
  private View tabFollowView;
  private View tabRecommendView;
  private View tabActorView;
  private View tabActivityView;
  private View searchView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredView(source, R.id.top, "field 'topBar'");
    View view;
    view = Utils.findRequiredView(source, R.id.tab_follow, "field 'tabFollow' and method 'onTabClick'");
    target.tabFollow = view;
    tabFollowView = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession, so one tap
    // yields one onTabClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_recommend, "field 'tabRecommend' and method 'onTabClick'");
    target.tabRecommend = view;
    tabRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_actor, "field 'tabActor' and method 'onTabClick'");
    target.tabActor = view;
    tabActorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_activity, "field 'tabActivity' and method 'onTabClick'");
    target.tabActivity = view;
    tabActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    // The pager is bound after the tabs, but no tab click can happen before the constructor
    // finishes, so onTabClick always sees the pager set.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tabFollow = null;
    target.tabRecommend = null;
    target.tabActor = null;
    target.tabActivity = null;
    target.viewPager = null;

    // Removing the listeners drops their references to the fragment, which the anonymous listeners
    // hold through target.
    tabFollowView.setOnClickListener(null);
    tabFollowView = null;
    tabRecommendView.setOnClickListener(null);
    tabRecommendView = null;
    tabActorView.setOnClickListener(null);
    tabActorView = null;
    tabActivityView.setOnClickListener(null);
    tabActivityView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
