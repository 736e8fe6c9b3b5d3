package com.veltetor.app.customer.sembe.customerapp.Profile.user;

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

import java.util.Set;

@SuppressWarnings("unchecked")
public class UserDao_Impl implements UserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_table`(`userId`,`imageurl`,`user_phone`,`user_avatar`,`user_user`,`user_driver`,`user_marketer`,`token`,`user_admin`,`user_validity_status`,`user_deleted_at`,`user_created_at`,`user_updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getImageurl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImageurl());
        }
        if (value.getUser_phone() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUser_phone());
        }
        if (value.getUser_avatar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUser_avatar());
        }
        if (value.getUser_user() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUser_user());
        }
        if (value.getUser_driver() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUser_driver());
        }
        if (value.getUser_marketer() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUser_marketer());
        }
        if (value.getToken() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getToken());
        }
        if (value.getUser_admin() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUser_admin());
        }
        if (value.getUser_validity_status() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUser_validity_status());
        }
        if (value.getUser_deleted_at() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUser_deleted_at());
        }
        if (value.getUser_created_at() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUser_created_at());
        }
        if (value.getUser_updated_at() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUser_updated_at());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(User user) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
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
  public LiveData<User> loadUser() {
    final String _sql = "SELECT * from user_table LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<User>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected User compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("user_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfImageurl = _cursor.getColumnIndexOrThrow("imageurl");
          final int _cursorIndexOfUserPhone = _cursor.getColumnIndexOrThrow("user_phone");
          final int _cursorIndexOfUserAvatar = _cursor.getColumnIndexOrThrow("user_avatar");
          final int _cursorIndexOfUserUser = _cursor.getColumnIndexOrThrow("user_user");
          final int _cursorIndexOfUserDriver = _cursor.getColumnIndexOrThrow("user_driver");
          final int _cursorIndexOfUserMarketer = _cursor.getColumnIndexOrThrow("user_marketer");
          final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
          final int _cursorIndexOfUserAdmin = _cursor.getColumnIndexOrThrow("user_admin");
          final int _cursorIndexOfUserValidityStatus = _cursor.getColumnIndexOrThrow("user_validity_status");
          final int _cursorIndexOfUserDeletedAt = _cursor.getColumnIndexOrThrow("user_deleted_at");
          final int _cursorIndexOfUserCreatedAt = _cursor.getColumnIndexOrThrow("user_created_at");
          final int _cursorIndexOfUserUpdatedAt = _cursor.getColumnIndexOrThrow("user_updated_at");
          final User _result;
          if(_cursor.moveToFirst()) {
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpImageurl;
            _tmpImageurl = _cursor.getString(_cursorIndexOfImageurl);
            final String _tmpUser_phone;
            _tmpUser_phone = _cursor.getString(_cursorIndexOfUserPhone);
            final String _tmpUser_avatar;
            _tmpUser_avatar = _cursor.getString(_cursorIndexOfUserAvatar);
            final String _tmpUser_user;
            _tmpUser_user = _cursor.getString(_cursorIndexOfUserUser);
            final String _tmpUser_driver;
            _tmpUser_driver = _cursor.getString(_cursorIndexOfUserDriver);
            final String _tmpUser_marketer;
            _tmpUser_marketer = _cursor.getString(_cursorIndexOfUserMarketer);
            final String _tmpToken;
            _tmpToken = _cursor.getString(_cursorIndexOfToken);
            final String _tmpUser_admin;
            _tmpUser_admin = _cursor.getString(_cursorIndexOfUserAdmin);
            final String _tmpUser_validity_status;
            _tmpUser_validity_status = _cursor.getString(_cursorIndexOfUserValidityStatus);
            final String _tmpUser_deleted_at;
            _tmpUser_deleted_at = _cursor.getString(_cursorIndexOfUserDeletedAt);
            final String _tmpUser_created_at;
            _tmpUser_created_at = _cursor.getString(_cursorIndexOfUserCreatedAt);
            final String _tmpUser_updated_at;
            _tmpUser_updated_at = _cursor.getString(_cursorIndexOfUserUpdatedAt);
            _result = new User(_tmpUserId,_tmpImageurl,_tmpUser_phone,_tmpUser_avatar,_tmpUser_user,_tmpUser_driver,_tmpUser_marketer,_tmpToken,_tmpUser_admin,_tmpUser_validity_status,_tmpUser_deleted_at,_tmpUser_created_at,_tmpUser_updated_at);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
