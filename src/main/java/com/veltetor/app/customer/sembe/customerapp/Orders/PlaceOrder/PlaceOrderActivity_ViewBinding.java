/*
 * Connects a PlaceOrderActivity to three views of its layout: the single-order button, the autofit
 * product grid and the loading progress bar. It also detaches them again. The one-argument
 * constructor searches the activity's window decor view, and the two-argument one searches any
 * root it is given. Each lookup fails at once if the id is missing or the view has another type.
 */
package com.veltetor.app.customer.sembe.customerapp.Orders.PlaceOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltetor.app.customer.sembe.customerapp.R;

public class PlaceOrderActivity_ViewBinding implements Unbinder {
  private PlaceOrderActivity target;

  @UiThread
  public PlaceOrderActivity_ViewBinding(PlaceOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceOrderActivity_ViewBinding(PlaceOrderActivity target, View source) {
    this.target = target;

    target.btnViewSingleOrder = Utils.findRequiredViewAsType(source, R.id.button_view_single_order, "field 'btnViewSingleOrder'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.autofit_recycler_view, "field 'recyclerView'", PlaceOrderAutofitRecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.load_products_progressbar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceOrderActivity target = this.target;
    // The activity reference is cleared before the fields are, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnViewSingleOrder = null;
    target.recyclerView = null;
    target.mProgressBar = null;
  }
}
