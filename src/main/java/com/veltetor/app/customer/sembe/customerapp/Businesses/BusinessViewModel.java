/*
 * Gives the UI the business list and the current user as LiveData, taken from the business and
 * user repositories. The queries are built once in the constructor, so observers reattaching after
 * a configuration change get the same instances.
 */
package com.veltetor.app.customer.sembe.customerapp.Businesses;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.veltetor.app.customer.sembe.customerapp.Profile.user.User;
import com.veltetor.app.customer.sembe.customerapp.Profile.user.UserRepository;

import java.util.List;

public class BusinessViewModel extends AndroidViewModel {

    private BusinessRepository mRepository;
    private UserRepository mUserRepository;

    private LiveData<List<Business>> mBusiness;
    private LiveData<User> mUser;

    public BusinessViewModel (@NonNull Application application) {
        super(application);
        mRepository = new BusinessRepository(application);
        mUserRepository = new UserRepository(application);
        mBusiness =  mRepository.loadBusiness();
        mUser = mUserRepository.loadUser();
    }

    public void insert(Business business){
        // Delegates to the repository, which writes in the background and returns at once.
        mRepository.insert(business);
    }

    public LiveData<List<Business>> loadBusiness(){
        return mBusiness;
    }
    public LiveData<User> loadUser(){
        return mUser;
    }
}
