/*
 * Exposes the current user to the main screen as LiveData, obtained once from a UserRepository
 * built with the application, so it is not tied to one activity instance.
 */
package com.veltetor.app.customer.sembe.customerapp;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.veltetor.app.customer.sembe.customerapp.Profile.user.User;
import com.veltetor.app.customer.sembe.customerapp.Profile.user.UserRepository;

public class MainActivityViewModel extends AndroidViewModel {

    private UserRepository mRepository;
    private LiveData<User> mUser;

    public MainActivityViewModel(@NonNull Application application) {
        super(application);

        mRepository = new UserRepository(application);
        // Loaded once here, so every call to loadUser returns this same LiveData instance.
        mUser = mRepository.loadUser();
    }

    // Getter
    LiveData<User> loadUser(){
        return mUser;
    }
}
