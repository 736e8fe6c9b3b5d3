/*
 * Holds the current user as LiveData for a payment screen to observe. The repository is built and
 * its user stream requested once, in the constructor, so every loadUser call returns that same
 * LiveData instance.
 */
package com.veltetor.app.customer.sembe.customerapp.Payments;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.veltetor.app.customer.sembe.customerapp.Orders.Order;
import com.veltetor.app.customer.sembe.customerapp.Profile.user.User;
import com.veltetor.app.customer.sembe.customerapp.Profile.user.UserRepository;

import java.util.List;

public class LipaNaMpesaViewModel extends AndroidViewModel {
    private static final String DEBUG_TAG = "OrderViewModel";
    private UserRepository mRepository;
    private LiveData<User> mUser;
    LiveData<List<Order>> mOrder;
    public LipaNaMpesaViewModel(@NonNull Application application) {
        super(application);
        mRepository = new UserRepository(application);
        mUser = mRepository.loadUser();
    }

    /**
     * This is package-private, so only classes in this package can reach the user through it.
     */
    LiveData<User> loadUser(){
        return mUser;
    }
}
