/*
 * Connects SendGiftDialog's annotated members to its layout. It looks up the balance text view and
 * attaches click listeners to the six gift views, the recharge button and the send button, each
 * forwarding to the matching dialog method. Every clicked view is kept in a field so unbind can
 * detach its listener and drop the reference. The dialog is held in target until unbind, which may
 * run only once.
 */
package com.android.chmo.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chmo.R;

public class SendGiftDialog_ViewBinding implements Unbinder {
  private SendGiftDialog target;

  private View view2131296593;

  private View view2131296594;

  private View view2131296595;

  private View view2131296596;

  private View view2131296597;

  private View view2131296598;

  private View view2131296415;

  private View view2131296416;

  @UiThread
  public SendGiftDialog_ViewBinding(SendGiftDialog target) {
    // Searches from the window's decor view, so the dialog's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendGiftDialog_ViewBinding(final SendGiftDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has the wrong type, naming the field
    // or method in the message.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gift0, "method 'onClickGift'");
    view2131296593 = view;
    // The listener passes the clicked view on, so onClickGift marks that exact view and sendGift
    // can later read its tag. Rapid repeat clicks are filtered by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGift(p0);
      }
    });
    // Same wiring as gift0; all six gift views share onClickGift and differ only in their tag.
    view = Utils.findRequiredView(source, R.id.gift1, "method 'onClickGift'");
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGift(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift2, "method 'onClickGift'");
    view2131296595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGift(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift3, "method 'onClickGift'");
    view2131296596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGift(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift4, "method 'onClickGift'");
    view2131296597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGift(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift5, "method 'onClickGift'");
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGift(p0);
      }
    });
    // recharge takes no argument, so the clicked view is not passed through.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'recharge'");
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recharge();
      }
    });
    // The clicked view is forwarded to sendGift; the gift choice itself comes from the dialog's
    // selectedView.
    view = Utils.findRequiredView(source, R.id.btn_send_gift, "method 'sendGift'");
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendGift(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendGiftDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the dialog's reference to the balance view.
    target.tvBalance = null;

    // Each stored view has its listener removed before its field is cleared, so no view can call
    // back into the released dialog.
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
  }
}
