/*
 * Binds ForgetPwdActivity's views and click handlers from its layout and releases them on unbind.
 * The constructor fills the activity's annotated fields and throws if a required view is missing
 * or has the wrong type. It also attaches a debouncing listener to each clickable view, forwarding
 * to getCode, next, submit or containerClick. The clickable views are kept in fields here too, so
 * unbind can remove their listeners after nulling the activity's references.
 */
package com.android.chmo.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chmo.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View view2131296590;

  private View view2131296811;

  private View view2131297025;

  private View view2131296476;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // With no root given, the window's decor view is searched, so every ID must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.phoneContent = Utils.findRequiredView(source, R.id.phone_content, "field 'phoneContent'");
    target.pwdContent = Utils.findRequiredView(source, R.id.pwd_content, "field 'pwdContent'");
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneEdit'", EditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordEdit'", EditText.class);
    target.confirmPwdEdit = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPwdEdit'", EditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.code, "field 'codeEdit'", EditText.class);
    // The getCode view is both a field and a click target, so it is looked up once and then cast
    // to TextView for the field.
    view = Utils.findRequiredView(source, R.id.getCode, "field 'getCodeBtn' and method 'getCode'");
    target.getCodeBtn = Utils.castView(view, R.id.getCode, "field 'getCodeBtn'", TextView.class);
    view2131296590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'next'");
    view2131296811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    view2131297025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.container, "method 'containerClick'");
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.containerClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the activity's fields can
    // still be cleared below; a second unbind finds null and throws.
    ForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneContent = null;
    target.pwdContent = null;
    target.phoneEdit = null;
    target.passwordEdit = null;
    target.confirmPwdEdit = null;
    target.codeEdit = null;
    target.getCodeBtn = null;

    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131296811.setOnClickListener(null);
    view2131296811 = null;
    view2131297025.setOnClickListener(null);
    view2131297025 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
  }
}
