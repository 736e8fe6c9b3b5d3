/*
 * Looks up the seven TextViews of one order row, stores them in an OrderViewHolder and clears them
 * on unbind. The holder reaches this class through ButterKnife.bind(this, itemView), which passes
 * the inflated item_order view as the source.
 */
package com.veltetor.app.customer.sembe.customerapp.Orders.ViewOrders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltetor.app.customer.sembe.customerapp.R;

public class OrdersRecyclerAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  private OrdersRecyclerAdapter.OrderViewHolder target;

  /**
   * There is no one-argument form, because a view holder has no window; the row view must always
   * be given.
   */
  @UiThread
  public OrdersRecyclerAdapter$OrderViewHolder_ViewBinding(OrdersRecyclerAdapter.OrderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if item_order lacks the id or holds a view other than a TextView.
    target.order_name = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'order_name'", TextView.class);
    target.order_amount = Utils.findRequiredViewAsType(source, R.id.order_amount, "field 'order_amount'", TextView.class);
    target.order_paid = Utils.findRequiredViewAsType(source, R.id.order_paid, "field 'order_paid'", TextView.class);
    target.order_assigned = Utils.findRequiredViewAsType(source, R.id.order_assigned, "field 'order_assigned'", TextView.class);
    target.order_confirmed = Utils.findRequiredViewAsType(source, R.id.order_confirmed, "field 'order_confirmed'", TextView.class);
    target.order_cancelled = Utils.findRequiredViewAsType(source, R.id.order_cancelled, "field 'order_cancelled'", TextView.class);
    target.order_delivered = Utils.findRequiredViewAsType(source, R.id.order_delivered, "field 'order_delivered'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersRecyclerAdapter.OrderViewHolder target = this.target;
    // Nulls the target first, so a repeated call throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_name = null;
    target.order_amount = null;
    target.order_paid = null;
    target.order_assigned = null;
    target.order_confirmed = null;
    target.order_cancelled = null;
    target.order_delivered = null;
  }
}
