/*
 * Binds ShowImageActivity's five view fields and four click listeners to its layout, and on unbind
 * clears the fields and detaches the listeners. The good view is both a field and a click target,
 * so it is found once and then cast. The comment and count_content views both call comment with
 * the clicked view. The one-argument constructor searches the window's decor view, so the content
 * view must be set first. unbind throws if called twice.
 */
package com.android.chmo.ui.activity.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chmo.R;

public class ShowImageActivity_ViewBinding implements Unbinder {
  private ShowImageActivity target;

  /**
   * Views that hold a listener are kept here so unbind can detach each listener after the target's
   * fields are nulled.
   */
  private View goodClickView;
  private View backView;
  private View commentView;
  private View countContentView;

  @UiThread
  public ShowImageActivity_ViewBinding(ShowImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowImageActivity_ViewBinding(final ShowImageActivity target, View source) {
    this.target = target;

    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.infoView = Utils.findRequiredViewAsType(source, R.id.info, "field 'infoView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.good, "field 'goodView' and method 'good'");
    // castView checks that the view already found is a TextView instead of searching the layout
    // again.
    target.goodView = Utils.castView(view, R.id.good, "field 'goodView'", TextView.class);
    goodClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.good();
      }
    });
    target.goodNumView = Utils.findRequiredViewAsType(source, R.id.goodNum, "field 'goodNumView'", TextView.class);
    target.commentNumView = Utils.findRequiredViewAsType(source, R.id.commentNum, "field 'commentNumView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment, "method 'comment'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment(p0);
      }
    });
    // Same handler as the comment view, so tapping either view opens the detail page.
    view = Utils.findRequiredView(source, R.id.count_content, "method 'comment'");
    countContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowImageActivity target = this.target;
    // Clearing target first marks the bindings as released, so a second unbind fails here rather
    // than on views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.infoView = null;
    target.goodView = null;
    target.goodNumView = null;
    target.commentNumView = null;

    goodClickView.setOnClickListener(null);
    goodClickView = null;
    backView.setOnClickListener(null);
    backView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    countContentView.setOnClickListener(null);
    countContentView = null;
  }
}
