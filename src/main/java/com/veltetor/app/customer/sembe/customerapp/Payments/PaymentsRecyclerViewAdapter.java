/*
 * Shows a list of Payment records as rows in a RecyclerView. setPayments swaps in the list and
 * asks for a full redraw, onCreateViewHolder inflates one row layout per holder, and
 * onBindViewHolder copies one payment's mode, amount, order name, business name and delivery text
 * into that holder's views. Until a list is set the item count is zero, so no row is bound.
 */
package com.veltetor.app.customer.sembe.customerapp.Payments;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltetor.app.customer.sembe.customerapp.R;

import java.util.ArrayList;

public class PaymentsRecyclerViewAdapter extends RecyclerView.Adapter<PaymentsRecyclerViewAdapter.PaymentViewHolder>{
    private static final String TAG = "PaymentsRecyclerVAdapter";
    /**
     * The list is kept by reference, not copied. A caller that changes it afterwards must call
     * setPayments again so the views are redrawn.
     */
    private ArrayList<Payment> mPayments;
    private final LayoutInflater mInflater;
    private Context context;
    OnItemClickListener onItemClickListener;

    public PaymentsRecyclerViewAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public PaymentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the row its layout params.
        View itemView = mInflater.inflate(R.layout.item_payments, parent, false);

        return new PaymentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentViewHolder holder, final int position) {
        if (mPayments != null) {
            Payment currentPayment = mPayments.get(position);
            holder.business_name.setText(currentPayment.getBusinessName());
            holder.order_payment_mode.setText(currentPayment.getPaymentMode());
            holder.order_amount.setText(currentPayment.getAmount());
            holder.order_name.setText(currentPayment.getOrderName());
            // Only the exact string "1" counts as delivered. null, "0", "true" or any other value
            // shows the not-delivered text.
            if ("1".equals(currentPayment.getDelivered())){
                holder.order_delivered.setText("Order has been delivered.");
            } else {
                holder.order_delivered.setText("Order not delivered yet.");
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mPayments != null)
            return mPayments.size();
        else return 0;
    }

    void setPayments(ArrayList<Payment> payments){
        mPayments = payments;
        notifyDataSetChanged();
    }

    class PaymentViewHolder extends RecyclerView.ViewHolder  {
        @BindView(R.id.order_payment_mode) TextView order_payment_mode;
        @BindView(R.id.order_amount) TextView order_amount;
        @BindView(R.id.order_name) TextView order_name;
        @BindView(R.id.business_name) TextView business_name;
        @BindView(R.id.order_delivered) TextView order_delivered;

        private PaymentViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String name);
    }

}
