/*
 * Connects a ModelDetailActivity to its layout. The constructor looks up each required view under
 * a root view and stores the typed results in the activity's fields. It also attaches debounced
 * click listeners that forward taps to the activity's handler methods. Each clickable view is also
 * kept in a private field of this object, so that unbind can later detach its listener. unbind is
 * meant to run once after construction: it nulls the activity's view fields and clears every
 * listener set here, and a second call throws.
 */
package com.android.chmo.ui.activity.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chmo.R;
import com.android.chmo.ui.view.PageIndexView;
import com.android.chmo.ui.view.RoundImageView;
import com.android.chmo.ui.view.StarView;

public class ModelDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set in the constructor and cleared by unbind, where null means the
   * bindings were already released.
   */
  private ModelDetailActivity target;

  /**
   * Holds the follow button only so unbind can remove its click listener; each View field below
   * plays the same role for its own clickable view.
   */
  private View view2131296585;

  private View view2131297155;

  private View view2131296374;

  private View view2131296672;

  private View view2131296675;

  private View view2131296703;

  private View view2131296883;

  private View view2131297043;

  private View view2131296427;

  private View view2131296966;

  private View view2131296918;

  private View view2131296592;

  /**
   * Searches the whole window by passing its decor view as the root, so the activity's content
   * must already be set, or the required lookups below fail.
   */
  @UiThread
  public ModelDetailActivity_ViewBinding(ModelDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModelDetailActivity_ViewBinding(final ModelDetailActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view, carried from lookup through the optional cast into an
    // activity field to listener attachment.
    View view;
    // If the id is missing under source, or the view has another type, findRequiredViewAsType
    // throws an exception whose message names the quoted field. Every id listed here must
    // therefore exist in the layout.
    target.imagePager = Utils.findRequiredViewAsType(source, R.id.images, "field 'imagePager'", ViewPager.class);
    target.imgIndexView = Utils.findRequiredViewAsType(source, R.id.imgIndex, "field 'imgIndexView'", PageIndexView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.starView = Utils.findRequiredViewAsType(source, R.id.star, "field 'starView'", StarView.class);
    target.tvSkills = Utils.findRequiredViewAsType(source, R.id.tv_skills, "field 'tvSkills'", TextView.class);
    target.fansCountView = Utils.findRequiredViewAsType(source, R.id.fansCount, "field 'fansCountView'", TextView.class);
    // The follow button is looked up once and used twice: it is cast into followBtn as a
    // LinearLayout, and it gets a listener that calls clickFollow.
    view = Utils.findRequiredView(source, R.id.follow_btn, "field 'followBtn' and method 'clickFollow'");
    target.followBtn = Utils.castView(view, R.id.follow_btn, "field 'followBtn'", LinearLayout.class);
    view2131296585 = view;
    // DebouncingOnClickListener sends taps to doClick and ignores clicks that arrive right after
    // one it has just handled, so a quick double tap does not run clickFollow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFollow();
      }
    });
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.worksView = Utils.findRequiredViewAsType(source, R.id.works, "field 'worksView'", TextView.class);
    target.videoPice = Utils.findRequiredViewAsType(source, R.id.video_price, "field 'videoPice'", TextView.class);
    target.signView = Utils.findRequiredViewAsType(source, R.id.sign, "field 'signView'", TextView.class);
    target.heightView = Utils.findRequiredViewAsType(source, R.id.height, "field 'heightView'", TextView.class);
    target.weightView = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weightView'", TextView.class);
    target.threeView = Utils.findRequiredViewAsType(source, R.id.three, "field 'threeView'", TextView.class);
    target.skillContainer = Utils.findRequiredViewAsType(source, R.id.skill_container, "field 'skillContainer'", LinearLayout.class);
    target.honorContainer = Utils.findRequiredViewAsType(source, R.id.honor_container, "field 'honorContainer'", LinearLayout.class);
    target.labelContainer = Utils.findRequiredViewAsType(source, R.id.label_container, "field 'labelContainer'", LinearLayout.class);
    target.profileContainer = Utils.findRequiredViewAsType(source, R.id.profile_container, "field 'profileContainer'", LinearLayout.class);
    // Same pattern as the follow button: tv_promote is both stored as a TextView in tvPromote and
    // wired to clickTopParty.
    view = Utils.findRequiredView(source, R.id.tv_promote, "field 'tvPromote' and method 'clickTopParty'");
    target.tvPromote = Utils.castView(view, R.id.tv_promote, "field 'tvPromote'", TextView.class);
    view2131297155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTopParty();
      }
    });
    target.icon1 = Utils.findRequiredViewAsType(source, R.id.icon1, "field 'icon1'", RoundImageView.class);
    target.icon2 = Utils.findRequiredViewAsType(source, R.id.icon2, "field 'icon2'", RoundImageView.class);
    target.icon3 = Utils.findRequiredViewAsType(source, R.id.icon3, "field 'icon3'", RoundImageView.class);
    // From here on, views are bound only for their clicks and are not stored in the activity. The
    // description string names just the method, and it appears in the error if the id is absent.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onClickMore'");
    view2131296672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClickShare'");
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onClickFans'");
    view2131296703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFans();
      }
    });
    view = Utils.findRequiredView(source, R.id.privateZone, "method 'privateZone'");
    view2131296883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privateZone();
      }
    });
    view = Utils.findRequiredView(source, R.id.talk, "method 'talk'");
    view2131297043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.talk();
      }
    });
    view = Utils.findRequiredView(source, R.id.call, "method 'call'");
    view2131296427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
    view = Utils.findRequiredView(source, R.id.sendVideo, "method 'sendVideo'");
    view2131296966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.reserve, "method 'reserve'");
    view2131296918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reserve();
      }
    });
    view = Utils.findRequiredView(source, R.id.gift, "method 'sendGift'");
    view2131296592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendGift();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelDetailActivity target = this.target;
    // A second unbind fails loudly rather than trying to detach listeners from fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call hit the guard above.
    this.target = null;

    // Nulling the activity's view references stops the activity from pinning the view hierarchy
    // after unbinding.
    target.imagePager = null;
    target.imgIndexView = null;
    target.statusView = null;
    target.nameView = null;
    target.starView = null;
    target.tvSkills = null;
    target.fansCountView = null;
    target.followBtn = null;
    target.tvFollow = null;
    target.worksView = null;
    target.videoPice = null;
    target.signView = null;
    target.heightView = null;
    target.weightView = null;
    target.threeView = null;
    target.skillContainer = null;
    target.honorContainer = null;
    target.labelContainer = null;
    target.profileContainer = null;
    target.tvPromote = null;
    target.icon1 = null;
    target.icon2 = null;
    target.icon3 = null;

    // Each listener is removed before its view field is dropped, because the anonymous listener
    // captures target and would otherwise keep a path from the view back to the activity.
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
    view2131297155.setOnClickListener(null);
    view2131297155 = null;
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
    view2131296672.setOnClickListener(null);
    view2131296672 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131296703.setOnClickListener(null);
    view2131296703 = null;
    view2131296883.setOnClickListener(null);
    view2131296883 = null;
    view2131297043.setOnClickListener(null);
    view2131297043 = null;
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
    view2131296966.setOnClickListener(null);
    view2131296966 = null;
    view2131296918.setOnClickListener(null);
    view2131296918 = null;
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
  }
}
