/*
 * Looks up the four views of a business list row by id inside source and stores them in the
 * UserViewHolder's fields; unbind() clears those fields again. Because every lookup is required, a
 * row layout missing any of these ids or using the wrong view type makes the constructor throw.
 */
package com.veltetor.app.customer.sembe.customerapp.Businesses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltetor.app.customer.sembe.customerapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BusinessesAccountActivityRecylerViewAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private BusinessesAccountActivityRecylerViewAdapter.UserViewHolder target;

  @UiThread
  public BusinessesAccountActivityRecylerViewAdapter$UserViewHolder_ViewBinding(BusinessesAccountActivityRecylerViewAdapter.UserViewHolder target,
      View source) {
    this.target = target;

    target.businessListProfileName = Utils.findRequiredViewAsType(source, R.id.business_list_profile_name, "field 'businessListProfileName'", TextView.class);
    target.businessListLocationTxt = Utils.findRequiredViewAsType(source, R.id.business_list_location, "field 'businessListLocationTxt'", TextView.class);
    target.businessListContactTxt = Utils.findRequiredViewAsType(source, R.id.business_list_contacts, "field 'businessListContactTxt'", TextView.class);
    // The profile image view must be a CircleImageView, or the typed lookup throws.
    target.businessListProfileImage = Utils.findRequiredViewAsType(source, R.id.business_list_profileimage, "field 'businessListProfileImage'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessesAccountActivityRecylerViewAdapter.UserViewHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the guard above.
    this.target = null;

    target.businessListProfileName = null;
    target.businessListLocationTxt = null;
    target.businessListContactTxt = null;
    target.businessListProfileImage = null;
  }
}
