/*
 * Connects LipaNaMpesaActivity's @BindView fields and @OnClick methods to views inside a given
 * root. Six views are assigned to fields. enter_phone_number and change_payment_number get click
 * listeners that call changePhone, and make_payment gets one that calls makePayment. A missing id
 * or wrong view type fails during construction. The three clickable views are kept in their own
 * fields so unbind can detach their listeners.
 */
package com.veltetor.app.customer.sembe.customerapp.Payments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltetor.app.customer.sembe.customerapp.R;

public class LipaNaMpesaActivity_ViewBinding implements Unbinder {
  private LipaNaMpesaActivity target;

  /**
   * Kept so unbind can remove the listener from the same view that received it.
   */
  private View enterPhoneNumberView;

  private View makePaymentView;

  private View changePaymentNumberView;

  @UiThread
  public LipaNaMpesaActivity_ViewBinding(LipaNaMpesaActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LipaNaMpesaActivity_ViewBinding(final LipaNaMpesaActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the description names both in the
    // error if the id is missing.
    view = Utils.findRequiredView(source, R.id.enter_phone_number, "field 'enter_phone_number' and method 'changePhone'");
    target.enter_phone_number = Utils.castView(view, R.id.enter_phone_number, "field 'enter_phone_number'", EditText.class);
    enterPhoneNumberView = view;
    // DebouncingOnClickListener filters clicks that arrive in quick succession before calling
    // changePhone.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePhone();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_lipa_na_mpesa, "field 'toolbar'", Toolbar.class);
    target.proName = Utils.findRequiredViewAsType(source, R.id.pro_name, "field 'proName'", TextView.class);
    target.quntity = Utils.findRequiredViewAsType(source, R.id.qntty, "field 'quntity'", TextView.class);
    target.amt = Utils.findRequiredViewAsType(source, R.id.amt, "field 'amt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.make_payment, "field 'make_payment' and method 'makePayment'");
    target.make_payment = Utils.castView(view, R.id.make_payment, "field 'make_payment'", TextView.class);
    makePaymentView = view;
    // The same debouncing guards the payment button, so a quick double tap does not call
    // makePayment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.makePayment();
      }
    });
    // This view has no field in the activity and is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.change_payment_number, "method 'changePhone'");
    changePaymentNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LipaNaMpesaActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enter_phone_number = null;
    target.toolbar = null;
    target.proName = null;
    target.quntity = null;
    target.amt = null;
    target.make_payment = null;

    // Removing each listener before dropping the view reference stops the views from keeping the
    // activity reachable through target.
    enterPhoneNumberView.setOnClickListener(null);
    enterPhoneNumberView = null;
    makePaymentView.setOnClickListener(null);
    makePaymentView = null;
    changePaymentNumberView.setOnClickListener(null);
    changePaymentNumberView = null;
  }
}
