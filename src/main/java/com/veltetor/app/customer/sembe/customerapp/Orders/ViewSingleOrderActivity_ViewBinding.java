/*
 * Connects a ViewSingleOrderActivity to the views of its layout. It finds eight views by ID,
 * stores them in the activity's fields, and sends clicks on the sell button, the clear-cart button
 * and the phone number field to CompleteOrder, clearCart and changePhoneNumber. unbind undoes this
 * by clearing the fields and the three listeners, and may be called only once.
 */
package com.veltetor.app.customer.sembe.customerapp.Orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltetor.app.customer.sembe.customerapp.R;

public class ViewSingleOrderActivity_ViewBinding implements Unbinder {
    private ViewSingleOrderActivity target;

    /**
     * The views that carry click listeners are kept so unbind can detach those listeners later.
     */
    private View sellButtonView;
    private View clearCartButtonView;
    private View phoneNumberButtonView;

    @UiThread
    public ViewSingleOrderActivity_ViewBinding(ViewSingleOrderActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must be set
        // before this constructor runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ViewSingleOrderActivity_ViewBinding(final ViewSingleOrderActivity target, View source) {
        this.target = target;

        View view;
        target.businessName = Utils.findRequiredViewAsType(source, R.id.business_name, "field 'businessName'", TextView.class);
        // findRequiredView throws an exception with the quoted description if the ID is missing.
        // castView then checks that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.btn_sell, "field 'buttonSend' and method 'CompleteOrder'");
        target.buttonSend = Utils.castView(view, R.id.btn_sell, "field 'buttonSend'", TextView.class);
        sellButtonView = view;
        // DebouncingOnClickListener filters out rapid repeat taps before they reach CompleteOrder.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.CompleteOrder();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_clear_cart, "field 'buttonclearcart' and method 'clearCart'");
        target.buttonclearcart = Utils.castView(view, R.id.btn_clear_cart, "field 'buttonclearcart'", TextView.class);
        clearCartButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearCart();
            }
        });
        target.orderForAnotherBusiness = Utils.findRequiredViewAsType(source, R.id.btn_add_a_business, "field 'orderForAnotherBusiness'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.order_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.empty_order_text_view = Utils.findRequiredViewAsType(source, R.id.empty_order_text_view, "field 'empty_order_text_view'", TextView.class);
        target.totalCartOrder = Utils.findRequiredViewAsType(source, R.id.total_cart_value, "field 'totalCartOrder'", TextView.class);
        // The phone field reacts to a tap rather than to typing: tapping it calls
        // changePhoneNumber.
        view = Utils.findRequiredView(source, R.id.customer_phone_number_mpesa, "field 'phoneNumberEditText' and method 'changePhoneNumber'");
        target.phoneNumberEditText = Utils.castView(view, R.id.customer_phone_number_mpesa, "field 'phoneNumberEditText'", EditText.class);
        phoneNumberButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changePhoneNumber();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewSingleOrderActivity target = this.target;
        // A second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.businessName = null;
        target.buttonSend = null;
        target.buttonclearcart = null;
        target.orderForAnotherBusiness = null;
        target.recyclerView = null;
        target.empty_order_text_view = null;
        target.totalCartOrder = null;
        target.phoneNumberEditText = null;

        // Detaching the listeners stops the views from holding the activity through these
        // anonymous classes. The saved views are used because the target fields were already
        // cleared above.
        sellButtonView.setOnClickListener(null);
        sellButtonView = null;
        clearCartButtonView.setOnClickListener(null);
        clearCartButtonView = null;
        phoneNumberButtonView.setOnClickListener(null);
        phoneNumberButtonView = null;
    }
}
