/*
 * Binds RegisterActivity's five text inputs, the get-code button and the checkbox image by id. It
 * attaches click listeners that call the activity's handlers directly, without passing the tapped
 * view. Each clicked view is also kept here so unbind can remove its listener. unbind clears the
 * activity's fields and these listeners once, and a second call throws.
 */
package com.android.chmo.ui.activity;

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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View getCodeClickView;

  private View registerClickView;

  private View containerClickView;

  private View protocolClickView;

  private View userProtocolClickView;

  private View privacyProtocolClickView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so every id must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the id is missing or the view is not an EditText.
    target.nickNameEdit = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickNameEdit'", EditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneEdit'", EditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordEdit'", EditText.class);
    target.confirmPwdEdit = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPwdEdit'", EditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.code, "field 'codeEdit'", EditText.class);
    // The get-code view is both a field and a click target. It is looked up once and cast to
    // TextView for the field, while the untyped reference keeps the listener.
    view = Utils.findRequiredView(source, R.id.getCode, "field 'getCodeBtn' and method 'getCode'");
    target.getCodeBtn = Utils.castView(view, R.id.getCode, "field 'getCodeBtn'", TextView.class);
    getCodeClickView = view;
    // The debouncing listener drops a tap posted before an earlier tap has been handled, so a fast
    // double tap does not call getCode twice from one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.register, "method 'register'");
    registerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.container, "method 'containerClick'");
    containerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.containerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.protocol, "method 'checkProtocol'");
    protocolClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkProtocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_protocol, "method 'userProtocol'");
    userProtocolClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userProtocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_protocol, "method 'privacyProtocol'");
    privacyProtocolClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyProtocol();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickNameEdit = null;
    target.phoneEdit = null;
    target.passwordEdit = null;
    target.confirmPwdEdit = null;
    target.codeEdit = null;
    target.getCodeBtn = null;
    target.checkBox = null;

    // Removing each listener drops the reference it holds to the activity through the captured
    // target.
    getCodeClickView.setOnClickListener(null);
    getCodeClickView = null;
    registerClickView.setOnClickListener(null);
    registerClickView = null;
    containerClickView.setOnClickListener(null);
    containerClickView = null;
    protocolClickView.setOnClickListener(null);
    protocolClickView = null;
    userProtocolClickView.setOnClickListener(null);
    userProtocolClickView = null;
    privacyProtocolClickView.setOnClickListener(null);
    privacyProtocolClickView = null;
  }
}
