/*
 * Wires and clears the five TextView fields of a payment row holder. The constructor looks each
 * view up by id under the row's root view and casts it to TextView, and unbind nulls the fields
 * again so the holder no longer points at the row's views.
 */
package com.veltetor.app.customer.sembe.customerapp.Payments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltetor.app.customer.sembe.customerapp.R;

public class PaymentsRecyclerViewAdapter$PaymentViewHolder_ViewBinding implements Unbinder {
    private PaymentsRecyclerViewAdapter.PaymentViewHolder target;

    @UiThread
    public PaymentsRecyclerViewAdapter$PaymentViewHolder_ViewBinding(PaymentsRecyclerViewAdapter.PaymentViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent under source or its view is not a
        // TextView, and the quoted field name goes into that failure message.
        target.order_payment_mode = Utils.findRequiredViewAsType(source, R.id.order_payment_mode, "field 'order_payment_mode'", TextView.class);
        target.order_amount = Utils.findRequiredViewAsType(source, R.id.order_amount, "field 'order_amount'", TextView.class);
        target.order_name = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'order_name'", TextView.class);
        target.business_name = Utils.findRequiredViewAsType(source, R.id.business_name, "field 'business_name'", TextView.class);
        target.order_delivered = Utils.findRequiredViewAsType(source, R.id.order_delivered, "field 'order_delivered'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentsRecyclerViewAdapter.PaymentViewHolder target = this.target;
        // A second unbind call throws here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.order_payment_mode = null;
        target.order_amount = null;
        target.order_name = null;
        target.business_name = null;
        target.order_delivered = null;
    }
}
