/*
 * Carries out BusinessDao against a RoomDatabase. insert binds a Business's eight getters into an
 * INSERT OR REPLACE, and deleteAll runs a pooled DELETE; each runs inside its own transaction,
 * which rolls back if the statement throws. loadBusiness returns LiveData that runs the SELECT
 * when observed and runs it again whenever the database reports that business_table changed. It
 * maps every cursor row back to a Business through its constructor.
 */
package com.veltetor.app.customer.sembe.customerapp.Businesses;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class BusinessDao_Impl implements BusinessDao {
  private final RoomDatabase __db;

  /**
   * Builds and binds the insert statement for one Business per call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBusiness;

  /**
   * Holds the DELETE statement, which is acquired and released around each deleteAll call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BusinessDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBusiness = new EntityInsertionAdapter<Business>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind indexes below: business_id is 1 and business_created_at
        // is 8, so reordering the columns means changing the bind calls to match.
        return "INSERT OR REPLACE INTO `business_table`(`business_id`,`business_name`,`business_location`,`business_location_name`,`business_contact`,`business_user_id`,`business_updated_at`,`business_created_at`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Business value) {
        // Each getter is bound at its column's index, and a null value is bound as SQL NULL, since
        // bindString does not accept null.
        if (value.getBusiness_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBusiness_id());
        }
        if (value.getBusiness_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBusiness_name());
        }
        if (value.getBusiness_location() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBusiness_location());
        }
        if (value.getBusiness_location_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBusiness_location_name());
        }
        if (value.getBusiness_contact() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBusiness_contact());
        }
        if (value.getBusiness_user_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBusiness_user_id());
        }
        if (value.getBusiness_updated_at() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBusiness_updated_at());
        }
        if (value.getBusiness_created_at() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBusiness_created_at());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM business_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(Business business) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfBusiness.insert(business);
      // Only reached when the insert did not throw; without it, endTransaction rolls the insert
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Taken from a shared statement and released in the finally block even on failure, so later
    // calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Business>> loadBusiness() {
    final String _sql = "SELECT * from business_table";
    // The query has no arguments, hence a bind count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Business>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Business> compute() {
        // Registered once, on the first compute; a change to business_table calls invalidate,
        // which recomputes the list while the LiveData is active.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("business_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // The tracker keeps only a weak reference, so this object's _observer field is what
          // keeps the observer alive.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // ComputableLiveData runs compute off the main thread, so this query does not block the
        // UI.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Throws if the table lacks a column, so the schema and these names must agree.
          final int _cursorIndexOfBusinessId = _cursor.getColumnIndexOrThrow("business_id");
          final int _cursorIndexOfBusinessName = _cursor.getColumnIndexOrThrow("business_name");
          final int _cursorIndexOfBusinessLocation = _cursor.getColumnIndexOrThrow("business_location");
          final int _cursorIndexOfBusinessLocationName = _cursor.getColumnIndexOrThrow("business_location_name");
          final int _cursorIndexOfBusinessContact = _cursor.getColumnIndexOrThrow("business_contact");
          final int _cursorIndexOfBusinessUserId = _cursor.getColumnIndexOrThrow("business_user_id");
          final int _cursorIndexOfBusinessUpdatedAt = _cursor.getColumnIndexOrThrow("business_updated_at");
          final int _cursorIndexOfBusinessCreatedAt = _cursor.getColumnIndexOrThrow("business_created_at");
          // Sized to the row count; an empty table yields an empty list, not null.
          final List<Business> _result = new ArrayList<Business>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Business _item;
            final String _tmpBusiness_id;
            // getString gives null for a NULL column value, so null fields survive the round trip.
            _tmpBusiness_id = _cursor.getString(_cursorIndexOfBusinessId);
            final String _tmpBusiness_name;
            _tmpBusiness_name = _cursor.getString(_cursorIndexOfBusinessName);
            final String _tmpBusiness_location;
            _tmpBusiness_location = _cursor.getString(_cursorIndexOfBusinessLocation);
            final String _tmpBusiness_location_name;
            _tmpBusiness_location_name = _cursor.getString(_cursorIndexOfBusinessLocationName);
            final String _tmpBusiness_contact;
            _tmpBusiness_contact = _cursor.getString(_cursorIndexOfBusinessContact);
            final String _tmpBusiness_user_id;
            _tmpBusiness_user_id = _cursor.getString(_cursorIndexOfBusinessUserId);
            final String _tmpBusiness_updated_at;
            _tmpBusiness_updated_at = _cursor.getString(_cursorIndexOfBusinessUpdatedAt);
            final String _tmpBusiness_created_at;
            _tmpBusiness_created_at = _cursor.getString(_cursorIndexOfBusinessCreatedAt);
            // Arguments follow the constructor's order, with location_name before contact.
            _item = new Business(_tmpBusiness_id,_tmpBusiness_name,_tmpBusiness_location,_tmpBusiness_location_name,_tmpBusiness_contact,_tmpBusiness_user_id,_tmpBusiness_updated_at,_tmpBusiness_created_at);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query object to Room's pool when this LiveData source is collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
