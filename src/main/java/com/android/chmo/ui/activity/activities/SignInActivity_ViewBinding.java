/*
 * Binds SignInActivity's image, title, two input fields and four text fields from a source view.
 * Clicks on the add, dec and sign buttons go to the methods of the same names through debouncing
 * listeners. All lookups are required, so construction fails at once if an id is missing or a view
 * has the wrong type. unbind nulls every bound field, removes all three listeners, and throws if
 * called a second time.
 */
package com.android.chmo.ui.activity.activities;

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

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  /**
   * These three View fields keep the clicked views so that unbind can detach their listeners. They
   * are never assigned to the activity.
   */
  private View view2131296304;

  private View view2131296497;

  private View view2131296980;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // Resolves views from the decor view, which works only after the activity's layout is in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.atitle, "field 'titleView'", TextView.class);
    target.joinMemberEdit = Utils.findRequiredViewAsType(source, R.id.joinMember, "field 'joinMemberEdit'", EditText.class);
    target.contactEdit = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contactEdit'", EditText.class);
    target.countView = Utils.findRequiredViewAsType(source, R.id.count, "field 'countView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceView'", TextView.class);
    target.totalPriceView = Utils.findRequiredViewAsType(source, R.id.all_price, "field 'totalPriceView'", TextView.class);
    target.instructionView = Utils.findRequiredViewAsType(source, R.id.instruction, "field 'instructionView'", TextView.class);
    // add, dec and sign are click targets only, not fields, so each is found as a plain View and
    // never cast.
    view = Utils.findRequiredView(source, R.id.add, "method 'add'");
    view2131296304 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so very fast
    // repeated taps are not all passed to add.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.dec, "method 'dec'");
    view2131296497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dec();
      }
    });
    view = Utils.findRequiredView(source, R.id.signBtn, "method 'sign'");
    view2131296980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sign();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // Reading target into a local first lets the field be nulled before the clearing below, so a
    // repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleView = null;
    target.joinMemberEdit = null;
    target.contactEdit = null;
    target.countView = null;
    target.priceView = null;
    target.totalPriceView = null;
    target.instructionView = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // released activity.
    view2131296304.setOnClickListener(null);
    view2131296304 = null;
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131296980.setOnClickListener(null);
    view2131296980 = null;
  }
}
