/*
 * Connects MyOrderActivity's fields to views in its layout and routes clicks on the four tab views
 * to onTabClick. The constructor looks up each required view by id, stores it on the activity and
 * keeps its own reference, so that unbind can remove the listener later. unbind clears both the
 * activity's fields and those listeners, and it may run only once.
 */
package com.android.chmo.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chmo.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
    private MyOrderActivity target;

    private View allTabView;
    private View noPayTabView;
    private View workingTabView;
    private View endTabView;

    @UiThread
    public MyOrderActivity_ViewBinding(MyOrderActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error that includes this description when the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.all, "field 'tabAll' and method 'onTabClick'");
        target.tabAll = view;
        allTabView = view;
        // The debouncing listener ignores clicks that arrive before the main thread re-enables
        // handling after the first, so a rapid double tap calls onTabClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTabClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.noPay, "field 'tabNoPay' and method 'onTabClick'");
        target.tabNoPay = view;
        noPayTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTabClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.working, "field 'tabWorking' and method 'onTabClick'");
        target.tabWorking = view;
        workingTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTabClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.end, "field 'tabEnd' and method 'onTabClick'");
        target.tabEnd = view;
        endTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTabClick(p0);
            }
        });
        // The pager is only bound as a field and gets no listener, so no separate view reference
        // is kept for it.
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabAll = null;
        target.tabNoPay = null;
        target.tabWorking = null;
        target.tabEnd = null;
        target.pager = null;

        // Removing the listeners drops the hold that the anonymous listeners keep on the target
        // they captured in the constructor.
        allTabView.setOnClickListener(null);
        allTabView = null;
        noPayTabView.setOnClickListener(null);
        noPayTabView = null;
        workingTabView.setOnClickListener(null);
        workingTabView = null;
        endTabView.setOnClickListener(null);
        endTabView = null;
    }
}
