/*
 * Binds ModelZoneDetailActivity's list, post header, picture group, text and count views by id. It
 * routes taps on the picture group, like button and send button to the activity's handlers through
 * debouncing listeners. The activity's fields stay null until this constructor runs, and initView
 * dereferences them. unbind clears the fields, detaches the three listeners and drops their views,
 * and a second call throws.
 */
package com.android.chmo.ui.activity.model;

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
import com.android.chmo.ui.view.ImageGroupView;
import com.android.chmo.ui.view.RefreshListView;

public class ModelZoneDetailActivity_ViewBinding implements Unbinder {
  private ModelZoneDetailActivity target;

  /**
   * Views kept only so unbind can detach their listeners; the like and send buttons have no field
   * in the activity.
   */
  private View viewImageGroup;

  private View viewGoodBtn;

  private View viewSend;

  @UiThread
  public ModelZoneDetailActivity_ViewBinding(ModelZoneDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModelZoneDetailActivity_ViewBinding(final ModelZoneDetailActivity target, View source) {
    this.target = target;

    View view;
    target.refreshListView = Utils.findRequiredViewAsType(source, R.id.refreshList, "field 'refreshListView'", RefreshListView.class);
    // A plain View with no type check; initView later moves this same object into the list as a
    // header.
    target.headerView = Utils.findRequiredView(source, R.id.zoneHeader, "field 'headerView'");
    // The image group is both a field and the showImages click target, so one lookup feeds both.
    view = Utils.findRequiredView(source, R.id.imageGroup, "field 'imageGroupView' and method 'showImages'");
    target.imageGroupView = Utils.castView(view, R.id.imageGroup, "field 'imageGroupView'", ImageGroupView.class);
    viewImageGroup = view;
    // The listener captures the final target, so it keeps calling into the activity until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showImages();
      }
    });
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeView'", TextView.class);
    target.infoView = Utils.findRequiredViewAsType(source, R.id.info, "field 'infoView'", TextView.class);
    target.goodIcon = Utils.findRequiredViewAsType(source, R.id.goodIcon, "field 'goodIcon'", ImageView.class);
    target.goodNum = Utils.findRequiredViewAsType(source, R.id.goodText, "field 'goodNum'", TextView.class);
    target.commentNum = Utils.findRequiredViewAsType(source, R.id.commentText, "field 'commentNum'", TextView.class);
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.commentInput, "field 'commentEdit'", EditText.class);
    // The like button is bound for its click only; the activity shows like state through goodIcon
    // and goodNum instead.
    view = Utils.findRequiredView(source, R.id.goodBtn, "method 'good'");
    viewGoodBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.good();
      }
    });
    // Both this button's click and the keyboard send action set up in initView lead to
    // sendComment.
    view = Utils.findRequiredView(source, R.id.send, "method 'sendComment'");
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendComment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelZoneDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshListView = null;
    target.headerView = null;
    target.imageGroupView = null;
    target.timeView = null;
    target.infoView = null;
    target.goodIcon = null;
    target.goodNum = null;
    target.commentNum = null;
    target.commentEdit = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    viewImageGroup.setOnClickListener(null);
    viewImageGroup = null;
    viewGoodBtn.setOnClickListener(null);
    viewGoodBtn = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
