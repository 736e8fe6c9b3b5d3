/*
 * Declares the app's local Room database of users, orders and businesses, and hands out one shared
 * instance through a lazily built singleton. Callers get the database from getDatabase and then
 * reach each table through the matching DAO accessor.
 */
package com.veltetor.app.customer.sembe.customerapp.model;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.veltetor.app.customer.sembe.customerapp.Businesses.Business;
import com.veltetor.app.customer.sembe.customerapp.Businesses.BusinessDao;
import com.veltetor.app.customer.sembe.customerapp.Orders.Order;
import com.veltetor.app.customer.sembe.customerapp.Orders.OrderDao;
import com.veltetor.app.customer.sembe.customerapp.Profile.user.User;
import com.veltetor.app.customer.sembe.customerapp.Profile.user.UserDao;

/**
 * Three entities map to three tables; bumping version without writing a migration triggers the
 * destructive fallback set in getDatabase.
 */
@Database(entities ={User.class, Order.class , Business.class}, version = 19, exportSchema = false)
public abstract class CustomerAppRoomDatabase extends RoomDatabase {
    public abstract UserDao userDao();
    public abstract OrderDao orderDao();
    public abstract BusinessDao businessDao();



    private static CustomerAppRoomDatabase INSTANCE;

    // Uses the application context, so the database never holds on to the activity or service that
    // first asked for it.
    public static CustomerAppRoomDatabase getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (CustomerAppRoomDatabase.class) {
                // Checked again inside the lock so that two threads that both saw null before
                // locking still build only one instance.
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            CustomerAppRoomDatabase.class, "customer_database")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
