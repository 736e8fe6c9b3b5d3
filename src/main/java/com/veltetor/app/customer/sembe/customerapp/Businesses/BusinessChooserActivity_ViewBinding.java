/*
 * Connects BusinessChooserActivity to its layout. The constructor finds the recycler view, assigns
 * it to the activity's field and routes clicks on the add button to addBusiness. unbind undoes
 * both and may be called only once.
 */
package com.veltetor.app.customer.sembe.customerapp.Businesses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltetor.app.customer.sembe.customerapp.R;

public class BusinessChooserActivity_ViewBinding implements Unbinder {
    private BusinessChooserActivity target;

    /**
     * Kept so unbind can detach the add button's listener.
     */
    private View view2131296339;

    @UiThread
    public BusinessChooserActivity_ViewBinding(BusinessChooserActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessChooserActivity_ViewBinding(final BusinessChooserActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id; the quoted text names the field in that
        // error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.business_list_recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.button_add_a_business, "method 'addBusiness'");
        view2131296339 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.addBusiness();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BusinessChooserActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        view2131296339.setOnClickListener(null);
        view2131296339 = null;
    }
}
