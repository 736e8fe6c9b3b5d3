/*
 * Carries out OrderDao against a Room database. Writes use reusable statements whose SQL is
 * supplied in the constructor. Each write runs inside a transaction that commits only when the
 * statement finishes without throwing. Reads build a RoomSQLiteQuery on each call. The two
 * LiveData reads recompute whenever Room's invalidation tracker reports a change to order_table,
 * the Single reads run when subscribed, and loadQuantity runs at once. Every row is mapped by
 * column name into an Order through its constructor, and each cursor is closed in a finally block.
 */
package com.veltetor.app.customer.sembe.customerapp.Orders;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class OrderDao_Impl implements OrderDao {
  /**
   * Every statement, query and transaction goes through this database. It also supplies the
   * invalidation tracker that the LiveData reads listen to.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT used by insert. OR REPLACE makes a row with an existing product_id
   * overwrite the old one.
   */
  private final EntityInsertionAdapter __insertionAdapterOfOrder;

  /**
   * Statements shared between calls: acquire hands one out and release returns it, so each write
   * method releases in its finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateQuantity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTotalPrice;

  /**
   * Only the SQL text of each write is supplied here. The statements themselves are prepared
   * through acquire when a write runs.
   */
  public OrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrder = new EntityInsertionAdapter<Order>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the placeholder numbers that bind uses, from 1 for product_id to
        // 10 for item_id.
        return "INSERT OR REPLACE INTO `order_table`(`product_id`,`imageUrl`,`product_title`,`price`,`quantity`,`weight`,`totalPriceForItem`,`business_id`,`business_name`,`item_id`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Order value) {
        // A null field is bound as SQL NULL because a null string cannot be passed to bindString.
        if (value.getProduct_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProduct_id());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImageUrl());
        }
        if (value.getProduct_title() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProduct_title());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPrice());
        }
        if (value.getQuantity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQuantity());
        }
        if (value.getWeight() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWeight());
        }
        if (value.getTotalPriceForItem() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTotalPriceForItem());
        }
        if (value.getBusiness_id() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBusiness_id());
        }
        if (value.getBusiness_name() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBusiness_name());
        }
        if (value.getItem_id() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getItem_id());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM order_table";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateQuantity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The SET value is placeholder 1 and product_id is placeholder 2, and updateQuantity binds
        // them in that order.
        final String _query = "UPDATE order_table SET quantity = ? WHERE product_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTotalPrice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE order_table SET totalPriceForItem = ? WHERE product_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(Order order) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrder.insert(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in the finally after it ends,
    // so a failed delete still returns it.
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
  public void updateQuantity(int product_id, int quantity) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateQuantity.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Example: updateQuantity(7, 3) binds 3 to the SET placeholder and 7 to the WHERE one,
      // giving SET quantity = 3 WHERE product_id = 7.
      _stmt.bindLong(_argIndex, quantity);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, product_id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateQuantity.release(_stmt);
    }
  }

  @Override
  public void updateTotalPrice(int product_id, double totalPriceForItem) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTotalPrice.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Same order as updateQuantity: the new total goes first, then the product_id it applies to.
      _stmt.bindDouble(_argIndex, totalPriceForItem);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, product_id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTotalPrice.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Order>> loadOrder() {
    final String _sql = "SELECT * from order_table";
    // The query takes no arguments, so one statement serves every recompute of this LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Order>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Order> compute() {
        // The table observer is added on the first compute only. The tracker holds it weakly, and
        // this field keeps it alive. Each change to order_table calls invalidate, which runs
        // compute again and emits a fresh list.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("order_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per query. A missing column throws instead
          // of reading the wrong field.
          final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
          final int _cursorIndexOfProductTitle = _cursor.getColumnIndexOrThrow("product_title");
          final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
          final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
          final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
          final int _cursorIndexOfTotalPriceForItem = _cursor.getColumnIndexOrThrow("totalPriceForItem");
          final int _cursorIndexOfBusinessId = _cursor.getColumnIndexOrThrow("business_id");
          final int _cursorIndexOfBusinessName = _cursor.getColumnIndexOrThrow("business_name");
          final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("item_id");
          // An empty table gives an empty list, never null.
          final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Order _item;
            final String _tmpProduct_id;
            _tmpProduct_id = _cursor.getString(_cursorIndexOfProductId);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpProduct_title;
            _tmpProduct_title = _cursor.getString(_cursorIndexOfProductTitle);
            final String _tmpPrice;
            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            final String _tmpQuantity;
            _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
            final String _tmpWeight;
            _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
            final String _tmpTotalPriceForItem;
            _tmpTotalPriceForItem = _cursor.getString(_cursorIndexOfTotalPriceForItem);
            final String _tmpBusiness_id;
            _tmpBusiness_id = _cursor.getString(_cursorIndexOfBusinessId);
            final String _tmpBusiness_name;
            _tmpBusiness_name = _cursor.getString(_cursorIndexOfBusinessName);
            final String _tmpItem_id;
            _tmpItem_id = _cursor.getString(_cursorIndexOfItemId);
            _item = new Order(_tmpProduct_id,_tmpImageUrl,_tmpProduct_title,_tmpPrice,_tmpQuantity,_tmpWeight,_tmpTotalPriceForItem,_tmpBusiness_id,_tmpBusiness_name,_tmpItem_id);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when this object is collected, because every recompute
        // reuses it.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public Single<List<Order>> findOrdersByBusiness(String business_name) {
    final String _sql = "SELECT * from order_table WHERE business_name = ?";
    // The argument is bound now, when the method is called, but the query runs only when the
    // Single is subscribed, on the subscribing thread.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds SQL NULL, and business_name = NULL matches no row in SQL, so the result is
    // an empty list.
    if (business_name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, business_name);
    }
    return Single.fromCallable(new Callable<List<Order>>() {
      @Override
      public List<Order> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
          final int _cursorIndexOfProductTitle = _cursor.getColumnIndexOrThrow("product_title");
          final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
          final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
          final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
          final int _cursorIndexOfTotalPriceForItem = _cursor.getColumnIndexOrThrow("totalPriceForItem");
          final int _cursorIndexOfBusinessId = _cursor.getColumnIndexOrThrow("business_id");
          final int _cursorIndexOfBusinessName = _cursor.getColumnIndexOrThrow("business_name");
          final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("item_id");
          final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Order _item;
            final String _tmpProduct_id;
            _tmpProduct_id = _cursor.getString(_cursorIndexOfProductId);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpProduct_title;
            _tmpProduct_title = _cursor.getString(_cursorIndexOfProductTitle);
            final String _tmpPrice;
            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            final String _tmpQuantity;
            _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
            final String _tmpWeight;
            _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
            final String _tmpTotalPriceForItem;
            _tmpTotalPriceForItem = _cursor.getString(_cursorIndexOfTotalPriceForItem);
            final String _tmpBusiness_id;
            _tmpBusiness_id = _cursor.getString(_cursorIndexOfBusinessId);
            final String _tmpBusiness_name;
            _tmpBusiness_name = _cursor.getString(_cursorIndexOfBusinessName);
            final String _tmpItem_id;
            _tmpItem_id = _cursor.getString(_cursorIndexOfItemId);
            _item = new Order(_tmpProduct_id,_tmpImageUrl,_tmpProduct_title,_tmpPrice,_tmpQuantity,_tmpWeight,_tmpTotalPriceForItem,_tmpBusiness_id,_tmpBusiness_name,_tmpItem_id);
            _result.add(_item);
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          // No matching rows yields an empty list here.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released on collection, because each subscription to the Single calls this Callable
        // again with the same statement.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Double> getTotalPriceOfOrder() {
    final String _sql = "SELECT SUM(totalPriceForItem) from order_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<Double>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Double compute() {
        // Same lazy table observer as loadOrder, so the sum is recomputed after every insert,
        // update or delete on order_table.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("order_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final Double _result;
          // SUM always returns one row, and its value is NULL when the table is empty, which
          // becomes a null Double here. Observers must therefore allow null. Example: lines with
          // totals 10 and 4.5 give 14.5.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getDouble(0);
            }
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

  @Override
  public int loadQuantity(int product_id) {
    final String _sql = "SELECT quantity from order_table WHERE product_id = ?";
    // Runs synchronously on the calling thread. The statement is released with the cursor in the
    // finally because nothing reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, product_id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // Only the first row is read, and no row gives 0. A text quantity such as 3 is read as the
      // int 3.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<Order> findOrderById(int product_id, String product_title) {
    final String _sql = "SELECT * from order_table WHERE product_id = ? AND product_title = ?";
    // Both arguments are bound at call time, but the query runs on subscription, as in
    // findOrdersByBusiness.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, product_id);
    _argIndex = 2;
    if (product_title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, product_title);
    }
    return Single.fromCallable(new Callable<Order>() {
      @Override
      public Order call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("product_id");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
          final int _cursorIndexOfProductTitle = _cursor.getColumnIndexOrThrow("product_title");
          final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
          final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
          final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
          final int _cursorIndexOfTotalPriceForItem = _cursor.getColumnIndexOrThrow("totalPriceForItem");
          final int _cursorIndexOfBusinessId = _cursor.getColumnIndexOrThrow("business_id");
          final int _cursorIndexOfBusinessName = _cursor.getColumnIndexOrThrow("business_name");
          final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("item_id");
          final Order _result;
          // Only the first matching row becomes the result.
          if(_cursor.moveToFirst()) {
            final String _tmpProduct_id;
            _tmpProduct_id = _cursor.getString(_cursorIndexOfProductId);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpProduct_title;
            _tmpProduct_title = _cursor.getString(_cursorIndexOfProductTitle);
            final String _tmpPrice;
            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            final String _tmpQuantity;
            _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
            final String _tmpWeight;
            _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
            final String _tmpTotalPriceForItem;
            _tmpTotalPriceForItem = _cursor.getString(_cursorIndexOfTotalPriceForItem);
            final String _tmpBusiness_id;
            _tmpBusiness_id = _cursor.getString(_cursorIndexOfBusinessId);
            final String _tmpBusiness_name;
            _tmpBusiness_name = _cursor.getString(_cursorIndexOfBusinessName);
            final String _tmpItem_id;
            _tmpItem_id = _cursor.getString(_cursorIndexOfItemId);
            _result = new Order(_tmpProduct_id,_tmpImageUrl,_tmpProduct_title,_tmpPrice,_tmpQuantity,_tmpWeight,_tmpTotalPriceForItem,_tmpBusiness_id,_tmpBusiness_name,_tmpItem_id);
          } else {
            _result = null;
          }
          // With no row, the Single fails with an EmptyResultSetException that includes the SQL,
          // so subscribers must handle an error, not a null.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released on collection, because each subscription runs the same statement again.
        _statement.release();
      }
    });
  }
}
