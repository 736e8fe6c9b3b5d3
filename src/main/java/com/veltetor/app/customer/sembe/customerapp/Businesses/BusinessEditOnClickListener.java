package com.veltetor.app.customer.sembe.customerapp.Businesses;

import android.view.View;

/**
 * The row click listener BusinessFragment gives BusinessesAccountActivityRecylerViewAdapter. Each
 * row click is handed to onEditBusinessClick.
 */
public abstract class BusinessEditOnClickListener implements BusinessesAccountActivityRecylerViewAdapter.OnItemClickListener {

    public abstract void onEditBusinessClick(View itemView, int position);

    @Override
    public void onItemClick(View view, int position) {
        onEditBusinessClick(view, position);
    }
}
