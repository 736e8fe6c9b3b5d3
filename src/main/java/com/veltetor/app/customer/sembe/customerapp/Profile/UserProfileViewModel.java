/*
 * Gives screens the stored user and the deletes that logging out needs. The constructor asks the
 * user repository for the user's LiveData once, so every loadUser call returns that same object
 * for as long as the view model lives. The two delete methods only forward to their repositories.
 */
package com.veltetor.app.customer.sembe.customerapp.Profile;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.veltetor.app.customer.sembe.customerapp.Businesses.BusinessRepository;
import com.veltetor.app.customer.sembe.customerapp.Profile.user.User;
import com.veltetor.app.customer.sembe.customerapp.Profile.user.UserRepository;

/**
 * The stored user, and the deletes that logging out needs.
 */
public class UserProfileViewModel extends AndroidViewModel {

    private UserRepository mRepository;
    private BusinessRepository mBusinessRepository;
    private LiveData<User> mUser;

    public UserProfileViewModel(@NonNull Application application) {
        super(application);
        mRepository = new UserRepository(application);
        mBusinessRepository = new BusinessRepository(application);
        // Fetched once here rather than per call, so observers attached after a screen rotation
        // get the same LiveData.
        mUser = mRepository.loadUser();
    }

    public LiveData<User> loadUser() {
        return mUser;
    }

    public void deleteUser() {
        mRepository.deleteUser();
    }

    public void deleteBusiness() {
        mBusinessRepository.deleteBusinesses();
    }
}
