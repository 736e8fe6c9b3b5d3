/*
 * Fills the four views of a product grid cell holder by id from the cell's root view: picture,
 * name, packaging size and buying price. It later releases them. Each lookup fails at once if the
 * id is missing or the view has another type.
 */
package com.veltetor.app.customer.sembe.customerapp.Orders.PlaceOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltetor.app.customer.sembe.customerapp.R;

public class PlaceOrderGridViewRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlaceOrderGridViewRecyclerAdapter.ViewHolder target;

  @UiThread
  public PlaceOrderGridViewRecyclerAdapter$ViewHolder_ViewBinding(
      PlaceOrderGridViewRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.product_name1 = Utils.findRequiredViewAsType(source, R.id.product_name1, "field 'product_name1'", TextView.class);
    target.packaging_size1 = Utils.findRequiredViewAsType(source, R.id.packaging_size1, "field 'packaging_size1'", TextView.class);
    target.buying_price1 = Utils.findRequiredViewAsType(source, R.id.buyingPrice1, "field 'buying_price1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceOrderGridViewRecyclerAdapter.ViewHolder target = this.target;
    // Because the holder reference is nulled first, calling unbind twice throws instead of
    // silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image1 = null;
    target.product_name1 = null;
    target.packaging_size1 = null;
    target.buying_price1 = null;
  }
}
