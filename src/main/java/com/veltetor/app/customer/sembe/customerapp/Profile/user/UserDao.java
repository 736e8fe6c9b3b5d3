/*
 * Room access to user_table: loadUser emits again whenever the table changes, insert replaces a
 * row with the same userId, and after deleteAll loadUser emits null.
 */
package com.veltetor.app.customer.sembe.customerapp.Profile.user;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

@Dao
public interface UserDao {
    /**
     * The stored user, or null when nobody is stored.
     */
    @Query("SELECT * from user_table LIMIT 1")
    LiveData<User> loadUser();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(User user);

    @Query("DELETE FROM user_table")
    void deleteAll();
}
