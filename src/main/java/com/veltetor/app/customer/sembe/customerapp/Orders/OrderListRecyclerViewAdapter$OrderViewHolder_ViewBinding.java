/*
 * Finds the nine child views of one cart row and stores them in the matching fields of an
 * OrderListRecyclerViewAdapter.OrderViewHolder. unbind clears those fields again. The holder's
 * constructor creates this binding through ButterKnife.bind, and unbind may run only once per
 * instance.
 */
package com.veltetor.app.customer.sembe.customerapp.Orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltetor.app.customer.sembe.customerapp.R;

public class OrderListRecyclerViewAdapter$OrderViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields get filled. unbind sets this to null, which marks the binding as
     * cleared.
     */
    private OrderListRecyclerViewAdapter.OrderViewHolder target;

    @UiThread
    public OrderListRecyclerViewAdapter$OrderViewHolder_ViewBinding(OrderListRecyclerViewAdapter.OrderViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the row layout lacks the ID
        // or the view has another type, so the layout and the holder must stay in step.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", TextView.class);
        target.buying_price = Utils.findRequiredViewAsType(source, R.id.buying_price, "field 'buying_price'", TextView.class);
        target.total_price_for_item = Utils.findRequiredViewAsType(source, R.id.total_price_for_item, "field 'total_price_for_item'", TextView.class);
        target.min = Utils.findRequiredViewAsType(source, R.id.min, "field 'min'", ImageView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.plus = Utils.findRequiredViewAsType(source, R.id.plus, "field 'plus'", ImageView.class);
        target.popup_overview = Utils.findRequiredViewAsType(source, R.id.popup_overview, "field 'popup_overview'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderListRecyclerViewAdapter.OrderViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the holder drop its references to the row's views.
        target.image = null;
        target.title = null;
        target.weight = null;
        target.buying_price = null;
        target.total_price_for_item = null;
        target.min = null;
        target.text = null;
        target.plus = null;
        target.popup_overview = null;
    }
}
