/*
 * Binds and releases the activity's recycler view, toolbar and result text view. The one-argument
 * constructor searches from the window's decor view. The two-argument constructor looks each id up
 * under the given root and casts it. unbind nulls all three fields.
 */
package com.veltetor.app.customer.sembe.customerapp.Payments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltetor.app.customer.sembe.customerapp.R;

public class ViewPaymentActivity_ViewBinding implements Unbinder {
    private ViewPaymentActivity target;

    @UiThread
    public ViewPaymentActivity_ViewBinding(ViewPaymentActivity target) {
        // The decor view holds the whole content tree, so setContentView must run before this
        // binding is built, as onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ViewPaymentActivity_ViewBinding(ViewPaymentActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.view_orders_recycler, "field 'recyclerView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_view_payments, "field 'toolbar'", Toolbar.class);
        target.showingPayments = Utils.findRequiredViewAsType(source, R.id.showing_results, "field 'showingPayments'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewPaymentActivity target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.toolbar = null;
        target.showingPayments = null;
    }
}
