/*
 * A RecyclerView that lays its items out in a grid whose column count follows its measured width.
 * The constructors read android:columnWidth from XML, if it is given, and install a one-span
 * GridLayoutManager. Each measure pass then divides the width by that column width.
 */
package com.veltetor.app.customer.sembe.customerapp.Orders.PlaceOrder;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class PlaceOrderAutofitRecyclerView extends RecyclerView{

    private GridLayoutManager manager;
    private int columnWidth = -1;

    public PlaceOrderAutofitRecyclerView(Context context){
        super(context);
        init(context, null);
    }

    public PlaceOrderAutofitRecyclerView(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context,attrs);
    }

    public PlaceOrderAutofitRecyclerView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attributeSet){
        if (attributeSet != null){
            int[] attrsArray = {
                    android.R.attr.columnWidth
            };

            TypedArray array = context.obtainStyledAttributes(attributeSet,attrsArray);
            // This stays -1 when the attribute is absent, so onMeasure never changes the single
            // span.
            columnWidth = array.getDimensionPixelSize(0, -1);
            array.recycle();
        }

        manager = new GridLayoutManager(getContext(), 1);
        setLayoutManager(manager);
    }

    protected void onMeasure(int widthSpec, int heightSpec){
        super.onMeasure(widthSpec, heightSpec);
        if (columnWidth > 0){
            // Integer division, floored at one: a width of 1080 px with 300 px columns gives 3
            // spans, and a width of 200 px gives 0, raised to 1.
            int spanCount = Math.max(1, getMeasuredWidth() / columnWidth);
            manager.setSpanCount(spanCount);
        }
    }
}
