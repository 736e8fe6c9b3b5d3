/*
 * Exposes the stored user to ChooseBusinessActivity as LiveData, through a UserRepository built
 * with the application context. Because it holds no activity, it can outlive configuration
 * changes.
 */
package com.veltetor.app.customer.sembe.customerapp.Orders.ViewOrders;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.veltetor.app.customer.sembe.customerapp.Profile.user.User;
import com.veltetor.app.customer.sembe.customerapp.Profile.user.UserRepository;

public class ChooseBusinessViewModel extends AndroidViewModel {

    private UserRepository mRepository;

    public ChooseBusinessViewModel(@NonNull Application application) {
        super(application);
        mRepository = new UserRepository(application);
    }

    /**
     * Forwards to the repository on each call.
     */
    public LiveData<User> loadUser() {
        return mRepository.loadUser();
    }
}
