/*
 * Binds RegisterActivity's phone, name, password and repeat-password text views, its terms radio
 * button, two buttons, a profile image view and its progress bar to the activity's fields via
 * ButterKnife. Clicks are sent to registerNewUser, sendBackTologin and picImage. Lookups run in
 * source order and each is required, so the first id missing from the layout aborts binding and
 * leaves later fields unset. unbind may run once: it nulls every field it set and detaches the
 * three listeners.
 */
package com.veltetor.app.customer.sembe.customerapp.Authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltetor.app.customer.sembe.customerapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null as already cleared.
   */
  private RegisterActivity target;

  /**
   * Kept apart from the target's fields so unbind can still remove the listeners.
   */
  private View createNewAccountBtnView;

  private View backTologinView;

  private View profileImgbtnView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.regPhone = Utils.findRequiredViewAsType(source, R.id.reg_phone, "field 'regPhone'", TextView.class);
    target.regName = Utils.findRequiredViewAsType(source, R.id.reg_name, "field 'regName'", TextView.class);
    target.regPassword = Utils.findRequiredViewAsType(source, R.id.reg_password, "field 'regPassword'", TextView.class);
    target.regRepeatPassword = Utils.findRequiredViewAsType(source, R.id.reg_repeat_password, "field 'regRepeatPassword'", TextView.class);
    target.Terms = Utils.findRequiredViewAsType(source, R.id.terms, "field 'Terms'", RadioButton.class);
    // findRequiredView returns a plain View; castView then checks that it is a Button, reporting
    // the given field name if it is not.
    view = Utils.findRequiredView(source, R.id.button_create_new_account, "field 'createNewAccountBtn' and method 'registerNewUser'");
    target.createNewAccountBtn = Utils.castView(view, R.id.button_create_new_account, "field 'createNewAccountBtn'", Button.class);
    createNewAccountBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerNewUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_back_to_login, "field 'backTologin' and method 'sendBackTologin'");
    target.backTologin = Utils.castView(view, R.id.button_back_to_login, "field 'backTologin'", Button.class);
    backTologinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendBackTologin();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_imageBtn, "field 'profileImgbtn' and method 'picImage'");
    // The profile image is bound as a CircleImageView, not a Button, yet gets a click listener
    // like the two buttons.
    target.profileImgbtn = Utils.castView(view, R.id.profile_imageBtn, "field 'profileImgbtn'", CircleImageView.class);
    profileImgbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.picImage();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.register_progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Copying target to a local before nulling the field lets the method clear the activity's
    // references, while any later call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.regPhone = null;
    target.regName = null;
    target.regPassword = null;
    target.regRepeatPassword = null;
    target.Terms = null;
    target.createNewAccountBtn = null;
    target.backTologin = null;
    target.profileImgbtn = null;
    target.progressBar = null;

    // Removing each listener drops the target reference the view held through it.
    createNewAccountBtnView.setOnClickListener(null);
    createNewAccountBtnView = null;
    backTologinView.setOnClickListener(null);
    backTologinView = null;
    profileImgbtnView.setOnClickListener(null);
    profileImgbtnView = null;
  }
}
