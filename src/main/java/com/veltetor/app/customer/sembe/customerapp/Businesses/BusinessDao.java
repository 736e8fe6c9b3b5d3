/*
 * Declares Room access to business_table: observe all rows as LiveData, insert one business, and
 * delete every row.
 */
package com.veltetor.app.customer.sembe.customerapp.Businesses;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface BusinessDao {
    @Query("SELECT * from business_table")
    LiveData<List<Business>> loadBusiness();

    /**
     * A row with the same business_id is replaced, not duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Business business);

    @Query("DELETE FROM business_table")
    void deleteAll();
}
