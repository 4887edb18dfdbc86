/*
 * Connects MerchandiseDetailDialog's annotated fields and its close handler to views in its
 * window, and undoes that on unbind. The constructor looks up the banner, the intro text and the
 * close button, and fails if any of them is missing or has the wrong type. The close button is
 * kept so that unbind can detach its listener.
 */
package com.android.chmo.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.android.chmo.R;

public class MerchandiseDetailDialog_ViewBinding implements Unbinder {
  private MerchandiseDetailDialog target;

  private View view2131296413;

  @UiThread
  public MerchandiseDetailDialog_ViewBinding(MerchandiseDetailDialog target) {
    // This uses the dialog's decor view as the search root, so the dialog's content must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchandiseDetailDialog_ViewBinding(final MerchandiseDetailDialog target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'clickClose'");
    view2131296413 = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so rapid
    // taps do not call clickClose repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchandiseDetailDialog target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tvIntro = null;

    view2131296413.setOnClickListener(null);
    view2131296413 = null;
  }
}
