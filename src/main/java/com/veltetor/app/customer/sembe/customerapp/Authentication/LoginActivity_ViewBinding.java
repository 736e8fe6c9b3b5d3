/*
 * Binds LoginActivity's login, register and forgot-password buttons, its phone and password text
 * views and its progress bar to the activity's fields through ButterKnife. Each button click is
 * routed to the matching activity method. Every lookup is required, so binding must happen after
 * the layout is set. unbind can run only once: it nulls the fields and detaches the three
 * listeners.
 */
package com.veltetor.app.customer.sembe.customerapp.Authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltetor.app.customer.sembe.customerapp.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses null here to detect a second unbind call.
   */
  private LoginActivity target;

  /**
   * Clickable views are kept here, apart from the target's fields, so unbind can still detach
   * their listeners after those fields are nulled.
   */
  private View loginBtnView;

  private View registerBtnView;

  private View forgotPasswordView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;


    View view ;

    // The description string only feeds the library's exception message if this id is absent from
    // the layout.
    view =Utils.findRequiredView(source, R.id.button_login, "field 'loginBtn' and method 'loginTheUser'");
    target.loginBtn = Utils.castView(view, R.id.button_login, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    // The anonymous listener captures target, so while attached it keeps the activity reachable
    // from the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginTheUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_register, "field 'registerBtn' and method 'sendToRegister'");
    target.registerBtn = Utils.castView(view, R.id.button_register, "field 'registerBtn'", Button.class);
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendToRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_forgot_password, "field 'forgotPassword' and method 'ResetPassword'");
    target.forgotPassword = Utils.castView(view, R.id.button_forgot_password, "field 'forgotPassword'", Button.class);
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ResetPassword();
      }
    });
    target.tv_password = Utils.findRequiredViewAsType(source, R.id.text_password, "field 'tv_password'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'tv_phone'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.login_progressbar, "field 'progressBar'", ProgressBar.class);


  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginBtn = null;
    target.registerBtn = null;
    target.forgotPassword = null;
    target.tv_password = null;
    target.tv_phone = null;
    target.progressBar = null;

    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
  }
}
