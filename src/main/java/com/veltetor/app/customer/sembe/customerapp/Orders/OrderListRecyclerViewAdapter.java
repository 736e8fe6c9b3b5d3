/*
 * Shows the cart's orders as RecyclerView rows and lets the user change a row's quantity or remove
 * the row. setOrder supplies the list and redraws it. onBindViewHolder fills each reused
 * OrderViewHolder from its Order and attaches minus, plus and menu listeners. These listeners
 * update the count on screen at once and report it one second later to the OnItemClickListener
 * given to the constructor, which also receives removal requests by position. The adapter only
 * displays values and forwards actions; saving a change is up to that listener.
 */
package com.veltetor.app.customer.sembe.customerapp.Orders;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.veltetor.app.customer.sembe.customerapp.R;
import com.veltetor.app.customer.sembe.customerapp.model.AppConfig;

import java.util.List;

public class OrderListRecyclerViewAdapter extends RecyclerView.Adapter<OrderListRecyclerViewAdapter.OrderViewHolder> {
    private static final String TAG = "OrderListRecyAdapter";
    private final LayoutInflater mInflater ;
    /**
     * Receives quantity changes and removal requests. The minus and plus buttons skip it when it
     * is null.
     */
    OnItemClickListener onItemClickListener;
    /**
     * onItemClick gets the row's current position and the new count as text. removeItem gets the
     * position the row was bound at.
     */
    public interface OnItemClickListener{
        void onItemClick(View view,int position,String quantity);
        void removeItem(int position);
    }
    /**
     * Null until setOrder runs; while it is null the list shows no rows.
     */
    private List<Order> mOrders;
    private  Context context;
    public OrderListRecyclerViewAdapter(Context context,OnItemClickListener onItemClickListener) {
        mInflater=LayoutInflater.from(context);
        this.context=context;
        this.onItemClickListener=onItemClickListener;
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the row the RecyclerView's layout
        // params. The RecyclerView attaches the row itself.
        View itemView=mInflater.inflate(R.layout.listview_adapter_for_cart,parent,false);
        return new OrderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {

        if (mOrders!=null){
            Order order=mOrders.get(position);
                // The image path is relative to AppConfig.baseUrl: base B and path p.png load
                // B/p.png.
                String url=AppConfig.baseUrl+"/"+order.getImageUrl();
                Glide.with(context).load(url).into(holder.image);
                holder.title.setText(order.getProduct_title());
                // Numbers go through String.valueOf because setText(int) would treat an int as a
                // string resource ID.
                holder.buying_price.setText(String.valueOf(order.getPrice()));
                holder.total_price_for_item.setText(String.valueOf(order.getTotalPriceForItem()));
                holder.weight.setText(order.getWeight());
                holder.text.setText(String.valueOf(order.getQuantity()));

            // Listeners are set again on every bind and replace those of the row's previous order,
            // because holders are reused for other positions.
            holder.min.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    int value = 0;
                    final String currentCountStr = holder.text.getText().toString();
                    if (!TextUtils.isEmpty(currentCountStr)) {
                        int currentCount = Integer.parseInt(currentCountStr);
                        // The count stops at zero: 3 becomes 2, and 0 stays 0.
                        if (currentCount!=0){
                            value = currentCount - 1;
                        }
                        holder.text.setText(String.valueOf(value));
                        if (onItemClickListener!=null){
                            // The listener is called one second later and reads the row's position
                            // and counter text at that moment; a row no longer in the list reports
                            // nothing. Quick taps each post their own callback, but every callback
                            // reports the latest count.
                            Handler handler=new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) onItemClickListener.onItemClick(view,holder.getAdapterPosition(),holder.text.getText().toString());
                                }
                            },1000);
                        }
                    } else {
                        // No count shown yet: reset it to zero.
                        holder.text.setText(String.valueOf(value));
                        if (onItemClickListener!=null){
                            Log.d(TAG, "Updating quantity to Room to: ");
                            // new Handler() takes the looper of the thread handling the click,
                            // which is the main thread, so the delayed callback can read the
                            // TextView safely.
                            Handler handler=new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) onItemClickListener.onItemClick(view,holder.getAdapterPosition(),holder.text.getText().toString());
                                }
                            },1000);
                        }
                    }
                }
            });

            holder.plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    int value = 0;
                    final String currentCountStr = holder.text.getText().toString();
                    if (!TextUtils.isEmpty(currentCountStr)) {

                        // The plus button has no upper limit: 4 becomes 5.
                        value = Integer.parseInt(currentCountStr);
                        value++;
                        holder.text.setText(String.valueOf(value));
                        if (onItemClickListener!=null){
                            Handler handler=new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) onItemClickListener.onItemClick(view,holder.getAdapterPosition(),holder.text.getText().toString());
                                }
                            },1000);
                        }
                    } else {
                        // No count shown yet: start from one.
                        holder.text.setText(String.valueOf(1));
                        if (onItemClickListener!=null){
                            Handler handler=new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) onItemClickListener.onItemClick(view,holder.getAdapterPosition(),holder.text.getText().toString());
                                }
                            },1000);
                        }
                    }
                }
            });
            holder.popup_overview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The menu is anchored to the tapped overflow button.
                    PopupMenu popup = new PopupMenu(context, view);
                    popup.inflate(R.menu.cart_item);
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // The chosen item is not examined, so any menu choice leads to
                            // removal. position is the value captured when this row was bound.
                            onItemClickListener.removeItem(position);
                            return true;
                        }
                    });
                    popup.show();
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // While no list has been set the count is 0, so onBindViewHolder is never called.
        if (mOrders!=null){
            return mOrders.size();
        }else {

            return 0;
        }
    }
    /**
     * Its fields are filled by OrderListRecyclerViewAdapter$OrderViewHolder_ViewBinding. They are
     * package-private so that class can write them.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.weight)
        TextView weight;
        @BindView(R.id.buying_price)
        TextView buying_price;
        @BindView(R.id.total_price_for_item)
        TextView total_price_for_item;
        @BindView(R.id.min)
        ImageView min;
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.plus)
        ImageView plus;
        @BindView(R.id.popup_overview)
        ImageButton popup_overview;

        private OrderViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor gives every holder its views before its first bind.
            ButterKnife.bind(this,itemView);

        }


    }


    /**
     * Keeps the caller's list reference and redraws every row. Changes made directly to that list
     * show only after another setOrder call or notify call.
     */
    void setOrder(List<Order> order){
        mOrders=order;
        notifyDataSetChanged();
    }
}
