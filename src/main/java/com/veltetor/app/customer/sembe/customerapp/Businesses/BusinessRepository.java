/*
 * Sits between the business DAO and its callers. The constructor gets the DAO from
 * CustomerAppRoomDatabase.getDatabase and builds the business-list LiveData query once;
 * loadBusiness() then hands that same instance to every caller. Inserts and deletes run on
 * AsyncTask background threads so DAO writes stay off the main thread. Their effect reaches
 * observers through the LiveData query rather than through a callback.
 */
package com.veltetor.app.customer.sembe.customerapp.Businesses;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.os.AsyncTask;

import com.veltetor.app.customer.sembe.customerapp.model.CustomerAppRoomDatabase;

import java.util.List;

public class BusinessRepository {

    private BusinessDao mBusinessDao;
    private LiveData<List<Business>> mloadBusiness;

    public BusinessRepository(Application application) {
        CustomerAppRoomDatabase db = CustomerAppRoomDatabase.getDatabase(application);
        mBusinessDao = db.businessDao();
        // Room runs this query when the LiveData is observed and reruns it after the table
        // changes.
        mloadBusiness = mBusinessDao.loadBusiness();
    }

    public LiveData<List<Business>> loadBusiness() {
        return mloadBusiness;
    }

    public void insert(Business business) {
        // Fire-and-forget: nothing reports when the insert finishes or fails.
        new insertAsyncTask(mBusinessDao).execute(business);
    }

    public void deleteBusinesses() {
        new deleteAsyncTask(mBusinessDao).execute();
    }

    /**
     * Clears every business row on a background thread.
     */
    private static class deleteInsertAsyncTask extends AsyncTask<Void, Void, Void> {

        private BusinessDao mAsyncTaskDao;

        deleteInsertAsyncTask(BusinessDao mBusinessDao) {
            mAsyncTaskDao = mBusinessDao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            mAsyncTaskDao.deleteAll();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            new insertAsyncTask(mAsyncTaskDao);
        }
    }

    private static class insertAsyncTask extends AsyncTask<Business, Void, Void> {

        private BusinessDao mAsyncTaskDao;

        insertAsyncTask(BusinessDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final Business... params) {
            // Only the first Business passed is inserted; calling with no arguments throws
            // ArrayIndexOutOfBoundsException.
            mAsyncTaskDao.insert(params[0]);
            return null;
        }
    }

    private static class deleteAsyncTask extends AsyncTask<Void, Void, Void> {

        private BusinessDao mAsyncTaskDao;

        deleteAsyncTask(BusinessDao mBusinessDao) {
            mAsyncTaskDao = mBusinessDao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Removes all business rows; observers of loadBusiness() then receive an empty list.
            mAsyncTaskDao.deleteAll();
            return null;
        }
    }

}
