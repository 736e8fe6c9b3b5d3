/*
 * Serves the order placing screen by delegating to three repositories that the constructor builds
 * once from the application. The user, business and order LiveData are fetched a single time in
 * the constructor. So loadUser, loadBusiness and loadOrders always return the same instances, and
 * their observers share streams that last as long as this view model. Quantity lookups, order
 * searches and price updates go straight to OrderRepository.
 */
package com.veltetor.app.customer.sembe.customerapp.Orders.PlaceOrder;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;
import android.util.Log;

import com.veltetor.app.customer.sembe.customerapp.Businesses.Business;
import com.veltetor.app.customer.sembe.customerapp.Businesses.BusinessRepository;
import com.veltetor.app.customer.sembe.customerapp.Orders.Order;
import com.veltetor.app.customer.sembe.customerapp.Orders.OrderRepository;
import com.veltetor.app.customer.sembe.customerapp.Profile.user.User;
import com.veltetor.app.customer.sembe.customerapp.Profile.user.UserRepository;

import io.reactivex.Single;

import java.util.List;

/**
 * A {@link AndroidViewModel} subclass that provides user, order and business data from
 * {@link UserRepository}, {@link OrderRepository} and {@link BusinessRepository} to the order placing UI.
 */
public class PlaceOrderViewModel extends AndroidViewModel {
    private static final String DEBUG_TAG="PlaceOrderVM";
    private LiveData<User> mUser;
    private LiveData<List<Business>> mBusiness;
    private UserRepository mRepository;
    private OrderRepository mOrderRepository;

    /**
     * Package-private, so code in this package can read it directly as well as through loadOrders.
     */
    LiveData<List<Order>> mOrdersLiveData;
    private BusinessRepository mBusinessRepository;


    public PlaceOrderViewModel(@NonNull Application application) {
        super(application);
        mRepository = new UserRepository(application);
        mOrderRepository = new OrderRepository(application);
        mBusinessRepository = new BusinessRepository(application);
        mBusiness = mBusinessRepository.loadBusiness();
        mUser = mRepository.loadUser();
        mOrdersLiveData = mOrderRepository.getOrder();
    }

    LiveData<User> loadUser(){
        return mUser;
    }

    LiveData<List<Order>> loadOrders() {
        return mOrdersLiveData;
    }


    /**
     * Inserts an {@link Order} through the {@link OrderRepository}.
     * @param order the order to insert
     */
    public void insert(Order order){
         mOrderRepository.insert(order);
    }

    public int loadQuantity(int productId) {
        return mOrderRepository.loadQuantity(productId);
    }

    /**
     * Matches on both product id and title; the caller must subscribe to the returned Single to
     * get the order.
     */
    Single<Order> orderSingle(int productId, String title) {
        return mOrderRepository.findOrderById(productId, title);
    }

    public void updateQuantity(int pid, int quantity){
        mOrderRepository.updateQuantity(pid, quantity);
    }

    /**
     * The total is passed through as given and is not computed from the quantity here.
     */
    public void updateTotalPrice(int pid, double price){
        mOrderRepository.updateTotalPrice(pid, price);
        Log.d(DEBUG_TAG,"updateToatlPrice called.");
    }

    public LiveData<List<Business>> loadBusiness(){ return mBusiness; }

}
