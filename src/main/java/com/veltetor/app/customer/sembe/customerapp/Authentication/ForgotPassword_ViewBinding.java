/*
 * Binds ForgotPassword's views: the constructor finds each view by id under a root view, stores it
 * in the matching activity field and wires the reset button to ResetPassword() through a
 * debouncing listener. It keeps the target and the button so that unbind can null every bound
 * field and detach the listener, and unbind can run only once.
 */
package com.veltetor.app.customer.sembe.customerapp.Authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltetor.app.customer.sembe.customerapp.R;

public class ForgotPassword_ViewBinding implements Unbinder {
  private ForgotPassword target;

  private View resetPasswordView;

  @UiThread
  public ForgotPassword_ViewBinding(ForgotPassword target) {
    // For an activity the decor view is the search root, so every id must exist in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPassword_ViewBinding(final ForgotPassword target, View source) {
    this.target = target;

    // Fails with the quoted field description if the id is missing or the view is not an EditText.
    target.VerificationCode = Utils.findRequiredViewAsType(source, R.id.Code, "field 'VerificationCode'", EditText.class);
    target.NewPassword = Utils.findRequiredViewAsType(source, R.id.text_Newpassword, "field 'NewPassword'", EditText.class);
    target.ConfirmPassword = Utils.findRequiredViewAsType(source, R.id.text_ConfirmPassword, "field 'ConfirmPassword'", EditText.class);
    View view;
    // One lookup serves both the Button field and the click binding, which is why the description
    // names both.
    view = Utils.findRequiredView(source, R.id.button_ResetPassword, "field 'ResetPassword' and method 'ResetPassword'");
    target.ResetPassword = Utils.castView(view, R.id.button_ResetPassword, "field 'ResetPassword'", Button.class);
    resetPasswordView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not send two
    // reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ResetPassword();
      }
    });
    target.sendverification = Utils.findRequiredViewAsType(source, R.id.header, "field 'sendverification'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPassword target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.VerificationCode = null;
    target.NewPassword = null;
    target.ConfirmPassword = null;
    target.ResetPassword = null;
    target.sendverification = null;

    // Detaching the listener drops its reference to the activity.
    resetPasswordView.setOnClickListener(null);
    resetPasswordView = null;
  }
}
