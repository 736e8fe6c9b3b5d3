/*
 * A RecyclerView adapter that shows one product per grid cell from two parallel lists: the product
 * beans, and each product's banner list at the same position. onCreateViewHolder inflates the cell
 * layout, and the ViewHolder binds its four views through ButterKnife. onBindViewHolder loads the
 * first banner picture with Glide, writes the title, price and weight, and routes cell taps to the
 * listener given to the constructor. The item count comes from the bean list alone.
 */
package com.veltetor.app.customer.sembe.customerapp.Orders.PlaceOrder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.veltetor.app.customer.sembe.customerapp.R;
import com.veltetor.app.customer.sembe.customerapp.model.AppConfig;

import java.util.ArrayList;

public class PlaceOrderGridViewRecyclerAdapter extends RecyclerView.Adapter<PlaceOrderGridViewRecyclerAdapter.ViewHolder>{
    private final String TAG = "GidViewAdapterRecycler";
    ArrayList<PlaceOrderBeanclass> bean;
    Context context;
    /**
     * This must hold at least as many entries as bean, because onBindViewHolder reads the same
     * index from both lists.
     */
    private ArrayList<ArrayList<PlaceOrderBanner>> bannerArrayList;
    /**
     * It is called on each tap without a null check, so the constructor must receive a listener.
     */
    private PlaceOrderGridViewRecyclerAdapter.OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, final int position);
    }

    public PlaceOrderGridViewRecyclerAdapter(Context context, ArrayList<PlaceOrderBeanclass> bean, ArrayList<ArrayList<PlaceOrderBanner>> bannerArrayList , PlaceOrderGridViewRecyclerAdapter.OnItemClickListener mOnItemClickListener){
        Log.d(TAG, "GridViewAdapterCreated: ");
        // bean.size() is read here, so a null product list fails at construction.
        Log.d(TAG, "Bean Size"+bean.size());
        this.bean = bean;
        this.context = context;
        this.bannerArrayList = bannerArrayList;
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @NonNull
    @Override
    public PlaceOrderGridViewRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Log.d(TAG, "önCreateViewHolder called");
        View view= LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.gridview_adapter_for_product_detail, viewGroup, false);

        return new PlaceOrderGridViewRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PlaceOrderGridViewRecyclerAdapter.ViewHolder viewHolder, final int i) {
        PlaceOrderBeanclass beanClassList = bean.get(i);
        Log.d(TAG, "önBindViewHolder called");
        ArrayList<PlaceOrderBanner> nBanner = bannerArrayList.get(i);
        // Cells with an empty banner list get no image load, and a recycled cell's last picture is
        // cleared.
        if (nBanner.size() > 0) {
            // The URL is AppConfig.baseUrl, then a slash, then the first banner's src; any further
            // banners are not shown.
            Glide.with(context).load(AppConfig.baseUrl + "/" + nBanner.get(0).getSrc()).into(viewHolder.image1);
            Log.d(TAG, "ImageURL:"+ AppConfig.baseUrl + "/" + nBanner.get(0).getSrc());
        } else {
            Glide.with(context).clear(viewHolder.image1);
        }
        viewHolder.product_name1.setText(beanClassList.getTitle());
        // String.valueOf shows the price as its raw number, with no currency or formatting.
        viewHolder.buying_price1.setText(String.valueOf(beanClassList.getPrice()));
        viewHolder.packaging_size1.setText(beanClassList.getWeight());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the tapped view and the position this cell had when it was bound.
                mOnItemClickListener.onItemClick(view, i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return bean.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image1) ImageView image1;
        @BindView(R.id.product_name1) TextView product_name1;
        @BindView(R.id.packaging_size1) TextView packaging_size1;
        @BindView(R.id.buyingPrice1) TextView buying_price1;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the four @BindView fields through the matching _ViewBinding class, using the
            // inflated cell.
            ButterKnife.bind(this, itemView);
        }
    }
}
