/*
 * Wires a MainActivity's four buttons and avatar image to the views in its layout, then detaches
 * them. Construction looks up each view by id and type, starting from the window's decor view
 * unless another root is given, and stores it in the activity's field. unbind may be called only
 * once to clear those fields.
 */
package com.veltetor.app.customer.sembe.customerapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the window's top-level view, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.placeOrderBtn = Utils.findRequiredViewAsType(source, R.id.button_place_order, "field 'placeOrderBtn'", Button.class);
    target.viewOrderBtn = Utils.findRequiredViewAsType(source, R.id.button_view_order, "field 'viewOrderBtn'", Button.class);
    target.accountBtn = Utils.findRequiredViewAsType(source, R.id.button_account, "field 'accountBtn'", Button.class);
    target.viewPaymentBtn = Utils.findRequiredViewAsType(source, R.id.button_view_payments, "field 'viewPaymentBtn'", Button.class);
    target.circleImageViewForAvatar = Utils.findRequiredViewAsType(source, R.id.sembe_logo_imageBtn, "field 'circleImageViewForAvatar'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeOrderBtn = null;
    target.viewOrderBtn = null;
    target.accountBtn = null;
    target.viewPaymentBtn = null;
    target.circleImageViewForAvatar = null;
  }
}
