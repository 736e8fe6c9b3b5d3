/*
 * Connects a BusinessFragment to its inflated layout: it fills the recycler view and progress bar
 * fields and routes clicks on the add-business button to target.userAddedBusiness(), and unbind()
 * undoes all of this.
 */
package com.veltetor.app.customer.sembe.customerapp.Businesses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltetor.app.customer.sembe.customerapp.R;

public class BusinessFragment_ViewBinding implements Unbinder {
  private BusinessFragment target;

  private View view7f080072;

  @UiThread
  public BusinessFragment_ViewBinding(final BusinessFragment target, View source) {
    this.target = target;

    View view;
    // The findRequiredViewAsType call throws if the id is absent or the view has a different type,
    // so the layout must contain both views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.frg_users_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.frg_users_progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.profilebtn_add_business, "method 'userAddedBusiness'");
    view7f080072 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so userAddedBusiness runs once
    // per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userAddedBusiness();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessFragment target = this.target;
    // A second unbind call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;

    // Removing the listener drops the view's reference to the fragment.
    view7f080072.setOnClickListener(null);
    view7f080072 = null;
  }
}
