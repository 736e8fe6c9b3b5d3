/*
 * Gives the cart screen its user, businesses and orders through three repositories, created once
 * per ViewModel. The three LiveData streams are fetched in the constructor and handed out
 * unchanged, so observers that return after a configuration change get the same streams. Quantity
 * and price updates go to OrderRepository, whose background tasks write them after these methods
 * return.
 */
package com.veltetor.app.customer.sembe.customerapp.Orders;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;
import android.util.Log;

import com.veltetor.app.customer.sembe.customerapp.Businesses.Business;
import com.veltetor.app.customer.sembe.customerapp.Businesses.BusinessRepository;
import com.veltetor.app.customer.sembe.customerapp.Profile.user.User;
import com.veltetor.app.customer.sembe.customerapp.Profile.user.UserRepository;

import io.reactivex.Single;

import java.util.List;

public class OrderViewModel  extends AndroidViewModel {

    private UserRepository mRepository;
    private OrderRepository mOrderRepository;
    private BusinessRepository mBusinessRepository;
    private LiveData<User> mUser;
    LiveData<List<Order>> mOrder;
    private LiveData<List<Business>> mBusiness;
    private static final String DEBUG_TAG = "OrderViewModel";

    public OrderViewModel(@NonNull Application application) {
        super(application);
        mRepository = new UserRepository(application);
        mBusinessRepository =new BusinessRepository(application);
        mOrderRepository =new OrderRepository(application);
        mUser = mRepository.loadUser();
        mBusiness = mBusinessRepository.loadBusiness();
        // mOrder is the same LiveData that loadOrder returns for the ViewModel's whole life.
        mOrder=mOrderRepository.getOrder();
    }

    public LiveData<List<Order>> loadOrder() {
        return mOrder;
    }
    public void clearCarts(){
        mOrderRepository.clearCarts();
    }
    public LiveData<User> loadUser() {
        return mUser;
    }
    public LiveData<Double> getTotalPriceForOrder() {
        Log.d(DEBUG_TAG, "getTotalPriceForOrder called.");
        // Unlike the cached streams, this asks the repository again on every call instead of
        // keeping the result.
        return mOrderRepository.getTotalPriceForOrder();
    }
    public LiveData<List<Business>> loadBusiness() {
        return mBusiness;
    }

    Single<List<Order>> findOrdersByBusiness(String business_name) {
        // The Single runs its query only when the caller subscribes.
        return mOrderRepository.getOrdersByBusiness(business_name);
    }
    public void updateQuantity(int product_id,int quantity){
        mOrderRepository.updateQuantity(product_id,quantity);
        // The log is written once the write is only scheduled, so the database may not yet hold
        // the new quantity.
        Log.d(DEBUG_TAG, "updateQuantity called.");
    }
    public void updateTotalPrice(int id,double totalpriceforitem){
        mOrderRepository.updateTotalPrice(id,totalpriceforitem);
        Log.d(DEBUG_TAG, "updateToatlPrice called.");
    }
}
