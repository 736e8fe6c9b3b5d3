package com.veltetor.app.customer.sembe.customerapp.Profile.user;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.os.AsyncTask;

import com.veltetor.app.customer.sembe.customerapp.model.CustomerAppRoomDatabase;

/**
 * Wraps UserDao. The user comes back as LiveData, and writes run on AsyncTask background threads.
 */
public class UserRepository {

    private UserDao mUserDao;
    private LiveData<User> mUser;

    public UserRepository(Application application) {
        CustomerAppRoomDatabase db = CustomerAppRoomDatabase.getDatabase(application);
        mUserDao = db.userDao();
        mUser = mUserDao.loadUser();
    }

    public LiveData<User> loadUser() {
        return mUser;
    }

    public void insert(User user) {
        new insertAsyncTask(mUserDao).execute(user);
    }

    public void deleteUser() {
        new deleteAsyncTask(mUserDao).execute();
    }

    private static class insertAsyncTask extends AsyncTask<User, Void, Void> {

        private UserDao mAsyncTaskDao;

        insertAsyncTask(UserDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final User... params) {
            mAsyncTaskDao.insert(params[0]);
            return null;
        }
    }

    private static class deleteAsyncTask extends AsyncTask<Void, Void, Void> {

        private UserDao mAsyncTaskDao;

        deleteAsyncTask(UserDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            mAsyncTaskDao.deleteAll();
            return null;
        }
    }
}
