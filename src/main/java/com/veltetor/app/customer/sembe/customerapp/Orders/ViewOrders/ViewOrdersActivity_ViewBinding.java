/*
 * Finds the three views that ViewOrdersActivity marks with @BindView inside a given root and
 * assigns them to its fields. It fails at once if an id is missing or has the wrong type. The
 * one-argument constructor uses the window's decor view as the root, which is where
 * ButterKnife.bind(this) in onCreate looks. unbind clears those fields.
 */
package com.veltetor.app.customer.sembe.customerapp.Orders.ViewOrders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltetor.app.customer.sembe.customerapp.R;

public class ViewOrdersActivity_ViewBinding implements Unbinder {
  private ViewOrdersActivity target;

  @UiThread
  public ViewOrdersActivity_ViewBinding(ViewOrdersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewOrdersActivity_ViewBinding(ViewOrdersActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.view_orders_recycler, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_view_orders, "field 'toolbar'", Toolbar.class);
    target.showingResults = Utils.findRequiredViewAsType(source, R.id.showing_results, "field 'showingResults'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewOrdersActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.showingResults = null;
  }
}
