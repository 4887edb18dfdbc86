/*
 * Binds LoginActivity's two EditText fields and attaches debouncing click listeners that call
 * login, forgetPwd, goRegister and containerClick. unbind clears the fields and detaches each
 * listener.
 */
package com.android.chmo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chmo.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginView;

  private View forgetPwdView;

  private View goRegisterView;

  private View containerView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Defaults the root to the window's decor view, so every id looked up below must be in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneEdit'", EditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordEdit'", EditText.class);
    // findRequiredView throws when the id is missing, and its message names the method given here.
    view = Utils.findRequiredView(source, R.id.login, "method 'login'");
    // Each clickable view is kept in its own field, because only these references let unbind
    // remove the listeners.
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPwd, "method 'forgetPwd'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_register, "method 'goRegister'");
    goRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.container, "method 'containerClick'");
    containerView = view;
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
    LoginActivity target = this.target;
    // Prevents a second unbind. The target reference is dropped before the fields are set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdit = null;
    target.passwordEdit = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    loginView.setOnClickListener(null);
    loginView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    goRegisterView.setOnClickListener(null);
    goRegisterView = null;
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
