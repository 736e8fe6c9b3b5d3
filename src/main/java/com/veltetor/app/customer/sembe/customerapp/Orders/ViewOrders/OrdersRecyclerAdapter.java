/*
 * Shows a list of orders, one row per Item, with the amount, the order number and five status
 * lines, and reports taps to a listener. The list can be given at construction or replaced later
 * through setOrder, which redraws every row, and a null list counts as empty. Each status getter
 * is compared with the string "1" to choose its text.
 */
package com.veltetor.app.customer.sembe.customerapp.Orders.ViewOrders;

import android.content.Context;
import android.graphics.Color;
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

public class OrdersRecyclerAdapter extends RecyclerView.Adapter<OrdersRecyclerAdapter.OrderViewHolder> {
    private static final String TAG = "OrderListRecyAdapter";

    /**
     * May be null; getItemCount then returns 0, so onBindViewHolder is never asked for a row.
     */
    private ArrayList<Item> mOrders;
    private final LayoutInflater mInflater;
    private Context context;
    /**
     * Not null-checked, so a null listener throws on the first tap.
     */
    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    public OrdersRecyclerAdapter(Context context, ArrayList<Item> mOrders, OnItemClickListener onItemClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mOrders = mOrders;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the row the RecyclerView's layout params without
        // attaching it; the RecyclerView attaches the row itself.
        View itemView = mInflater.inflate(R.layout.item_order, parent, false);
        return new OrderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, final int position) {
        if (mOrders != null) {
            Item currentOrder = mOrders.get(position);
            // Amount and id are joined as given: for example, amount "250" and id "12" show "Ksh.
            // 250" and "Order 12".
            holder.order_amount.setText("Ksh. "+currentOrder.getAmount());
            holder.order_name.setText("Order " + currentOrder.getId());
            // Only the exact string "1" counts as set; "0", "true", an empty string or null all
            // show the "not yet" text.
            if("1".equals(currentOrder.getAssigned())){
                holder.order_assigned.setText("Order been assigned to driver");
            }else {
                holder.order_assigned.setText("Order not assigned yet.");
            }
            // Paid is the only status that also colours its view: green for "1" and red otherwise.
            // Both branches set a colour, so a recycled row never keeps the old one.
            if("1".equals(currentOrder.getPaid())){
                holder.order_paid.setText("Order has been Paid");
                holder.order_paid.setBackgroundColor(Color.GREEN);
            }else {
                holder.order_paid.setText("Order not Paid yet.");
                holder.order_paid.setBackgroundColor(Color.RED);
            }
            if("1".equals(currentOrder.getDelivered())){
                holder.order_delivered.setText("Order been Delivered");
            }else {
                holder.order_delivered.setText("Order not Delivered yet.");
            }
            if("1".equals(currentOrder.getConfirmed())){
                holder.order_confirmed.setText("Order been Confirmed");
            }else {
                holder.order_confirmed.setText("Order not Confirmed yet.");
            }
            if("1".equals(currentOrder.getCancelled())){
                holder.order_cancelled.setText("Order been Cancelled");
            }else {
                holder.order_cancelled.setText("Order not Cancelled yet.");
            }
        }

        // The listener receives the position this row was bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, position);
            }
        });
    }

    /**
     * Replaces the list reference, not its contents, and notifyDataSetChanged rebinds every
     * visible row.
     */
    void setOrder(ArrayList<Item> orders) {
        mOrders = orders;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (mOrders != null)
            return mOrders.size();
        else return 0;
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_name)
        TextView order_name;
        @BindView(R.id.order_amount)
        TextView order_amount;
        @BindView(R.id.order_paid)
        TextView order_paid;
        @BindView(R.id.order_assigned)
        TextView order_assigned;
        @BindView(R.id.order_confirmed)
        TextView order_confirmed;
        @BindView(R.id.order_cancelled)
        TextView order_cancelled;
        @BindView(R.id.order_delivered)
        TextView order_delivered;

        /**
         * Private, so only this adapter creates holders; the binding fills the seven fields that
         * onBindViewHolder writes into.
         */
        private OrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
