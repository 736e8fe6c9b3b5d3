/*
 * A BaseAdapter for a classic GridView that shows each product bean's title, description and price
 * in its own cell. getView inflates the cell layout only when no recycled view is passed in. It
 * caches the found child views in a holder stored as the view's tag, and on reuse takes that
 * holder back from the tag.
 */
package com.veltetor.app.customer.sembe.customerapp.Orders.PlaceOrder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltetor.app.customer.sembe.customerapp.R;

import java.util.ArrayList;

public class PlaceOrderGridviewAdapter extends BaseAdapter {

    ArrayList<PlaceOrderBeanclass> bean;
    Context context;
    private ArrayList<ArrayList<PlaceOrderBanner>> bannerArrayList;

    public PlaceOrderGridviewAdapter(Context context, ArrayList<PlaceOrderBeanclass> bean, ArrayList<ArrayList<PlaceOrderBanner>> bannerArrayList){
        this.bean = bean;
        this.context = context;
        this.bannerArrayList = bannerArrayList;
    }
    @Override
    public int getCount() {
        return bean.size();
    }

    @Override
    public Object getItem(int i) {
        return bean.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the position itself as the item id.
        return i;
    }

    private class ViewHolder {
        ImageView image1;
        TextView product_name1, packaging_size1, buying_price1;
    }


    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The cell is inflated with no parent, so the layout params of its root element are
            // not resolved against the grid.
            view = inflate.inflate(R.layout.gridview_adapter_for_product_detail,null);
            holder = new ViewHolder();

            holder.image1 = view.findViewById(R.id.image1);
            holder.product_name1 = view.findViewById(R.id.product_name1);
            holder.packaging_size1 = view.findViewById(R.id.packaging_size1);
            holder.buying_price1 = view.findViewById(R.id.buyingPrice1);
            // Keeping the holder in the tag lets later calls for a recycled view skip the
            // findViewById lookups.
            view.setTag(holder);
        }else {
            holder = (ViewHolder)view.getTag();
        }
        PlaceOrderBeanclass beanClassList = (PlaceOrderBeanclass) getItem(i);
        holder.product_name1.setText(beanClassList.getTitle());
        // Here the packaging field shows the description, not the weight.
        holder.packaging_size1.setText(beanClassList.getDescription());
        holder.buying_price1.setText(String.valueOf(beanClassList.getPrice()));


        return view;
    }

}
