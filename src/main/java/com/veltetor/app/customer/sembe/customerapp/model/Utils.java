/*
 * Logs the user out: it deletes the stored user through UserRepository and clears the session's
 * login flag.
 */
package com.veltetor.app.customer.sembe.customerapp.model;

import android.app.Application;

import com.veltetor.app.customer.sembe.customerapp.Profile.user.UserRepository;

public class Utils {
    private UserRepository mRepository;
    private SessionManager session;



    public void logout(Application application){
        // A new repository and session are built on each call and kept in the fields.
        mRepository = new UserRepository(application);
        session = new SessionManager(application.getApplicationContext());

        mRepository.deleteUser();
        //set login to false
        session.setLogin(false);
    }

    public static void getAppContext(Application application) {}

}
