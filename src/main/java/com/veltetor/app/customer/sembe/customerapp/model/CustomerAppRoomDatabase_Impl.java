/*
 * Concrete Room database that creates, checks and clears the user, order and business tables and
 * lazily builds one DAO per table. createOpenHelper wires a RoomOpenHelper delegate into the
 * SQLite open helper: on a new file it creates the tables and records a schema hash, on open it
 * starts the invalidation tracker, and after migrations it compares each table on disk with the
 * expected layout. createInvalidationTracker watches the same three tables so observers are told
 * when any of them changes. The DAO accessors share this database instance and are each created at
 * most once.
 */
package com.veltetor.app.customer.sembe.customerapp.model;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.veltetor.app.customer.sembe.customerapp.Businesses.BusinessDao;
import com.veltetor.app.customer.sembe.customerapp.Businesses.BusinessDao_Impl;
import com.veltetor.app.customer.sembe.customerapp.Orders.OrderDao;
import com.veltetor.app.customer.sembe.customerapp.Orders.OrderDao_Impl;
import com.veltetor.app.customer.sembe.customerapp.Profile.user.UserDao;
import com.veltetor.app.customer.sembe.customerapp.Profile.user.UserDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class CustomerAppRoomDatabase_Impl extends CustomerAppRoomDatabase {
  private volatile UserDao _userDao;

  private volatile OrderDao _orderDao;

  private volatile BusinessDao _businessDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's 19 must equal the version in the @Database annotation; Room compares it with
    // the version stored in the file to decide whether to create, migrate or drop tables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(19) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_table` (`userId` TEXT NOT NULL, `imageurl` TEXT, `user_phone` TEXT, `user_avatar` TEXT, `user_user` TEXT, `user_driver` TEXT, `user_marketer` TEXT, `token` TEXT, `user_admin` TEXT, `user_validity_status` TEXT, `user_deleted_at` TEXT, `user_created_at` TEXT, `user_updated_at` TEXT, PRIMARY KEY(`userId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `order_table` (`product_id` TEXT NOT NULL, `imageUrl` TEXT, `product_title` TEXT, `price` TEXT, `quantity` TEXT, `weight` TEXT, `totalPriceForItem` TEXT, `business_id` TEXT, `business_name` TEXT, `item_id` TEXT, PRIMARY KEY(`product_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `business_table` (`business_id` TEXT NOT NULL, `business_name` TEXT, `business_location` TEXT, `business_location_name` TEXT, `business_contact` TEXT, `business_user_id` TEXT, `business_updated_at` TEXT, `business_created_at` TEXT, PRIMARY KEY(`business_id`))");
        // room_master_table keeps one row, id 42, holding the schema identity hash; on later opens
        // Room reads it back and compares it with the hash passed to RoomOpenHelper to detect a
        // changed schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"70bd6b2cfa8eb63eddb6a2fbd900f4dc\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `user_table`");
        _db.execSQL("DROP TABLE IF EXISTS `order_table`");
        _db.execSQL("DROP TABLE IF EXISTS `business_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database must be stored and the invalidation tracker set up before user callbacks
        // run, so a callback that queries or observes tables already finds them wired.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsUserTable = new HashMap<String, TableInfo.Column>(13);
        // Column arguments are name, type, NOT NULL flag and position in the primary key; true
        // with 1 marks userId as the non-null sole key column, and 0 means not part of the key.
        _columnsUserTable.put("userId", new TableInfo.Column("userId", "TEXT", true, 1));
        _columnsUserTable.put("imageurl", new TableInfo.Column("imageurl", "TEXT", false, 0));
        _columnsUserTable.put("user_phone", new TableInfo.Column("user_phone", "TEXT", false, 0));
        _columnsUserTable.put("user_avatar", new TableInfo.Column("user_avatar", "TEXT", false, 0));
        _columnsUserTable.put("user_user", new TableInfo.Column("user_user", "TEXT", false, 0));
        _columnsUserTable.put("user_driver", new TableInfo.Column("user_driver", "TEXT", false, 0));
        _columnsUserTable.put("user_marketer", new TableInfo.Column("user_marketer", "TEXT", false, 0));
        _columnsUserTable.put("token", new TableInfo.Column("token", "TEXT", false, 0));
        _columnsUserTable.put("user_admin", new TableInfo.Column("user_admin", "TEXT", false, 0));
        _columnsUserTable.put("user_validity_status", new TableInfo.Column("user_validity_status", "TEXT", false, 0));
        _columnsUserTable.put("user_deleted_at", new TableInfo.Column("user_deleted_at", "TEXT", false, 0));
        _columnsUserTable.put("user_created_at", new TableInfo.Column("user_created_at", "TEXT", false, 0));
        _columnsUserTable.put("user_updated_at", new TableInfo.Column("user_updated_at", "TEXT", false, 0));
        // Empty foreign-key and index sets mean that a table on disk carrying any index or foreign
        // key also fails the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserTable = new TableInfo("user_table", _columnsUserTable, _foreignKeysUserTable, _indicesUserTable);
        final TableInfo _existingUserTable = TableInfo.read(_db, "user_table");
        if (! _infoUserTable.equals(_existingUserTable)) {
          throw new IllegalStateException("Migration didn't properly handle user_table(com.veltetor.app.customer.sembe.customerapp.Profile.user.User).\n"
                  + " Expected:\n" + _infoUserTable + "\n"
                  + " Found:\n" + _existingUserTable);
        }
        final HashMap<String, TableInfo.Column> _columnsOrderTable = new HashMap<String, TableInfo.Column>(10);
        _columnsOrderTable.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 1));
        _columnsOrderTable.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0));
        _columnsOrderTable.put("product_title", new TableInfo.Column("product_title", "TEXT", false, 0));
        _columnsOrderTable.put("price", new TableInfo.Column("price", "TEXT", false, 0));
        _columnsOrderTable.put("quantity", new TableInfo.Column("quantity", "TEXT", false, 0));
        _columnsOrderTable.put("weight", new TableInfo.Column("weight", "TEXT", false, 0));
        _columnsOrderTable.put("totalPriceForItem", new TableInfo.Column("totalPriceForItem", "TEXT", false, 0));
        _columnsOrderTable.put("business_id", new TableInfo.Column("business_id", "TEXT", false, 0));
        _columnsOrderTable.put("business_name", new TableInfo.Column("business_name", "TEXT", false, 0));
        _columnsOrderTable.put("item_id", new TableInfo.Column("item_id", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderTable = new TableInfo("order_table", _columnsOrderTable, _foreignKeysOrderTable, _indicesOrderTable);
        final TableInfo _existingOrderTable = TableInfo.read(_db, "order_table");
        if (! _infoOrderTable.equals(_existingOrderTable)) {
          throw new IllegalStateException("Migration didn't properly handle order_table(com.veltetor.app.customer.sembe.customerapp.Orders.Order).\n"
                  + " Expected:\n" + _infoOrderTable + "\n"
                  + " Found:\n" + _existingOrderTable);
        }
        final HashMap<String, TableInfo.Column> _columnsBusinessTable = new HashMap<String, TableInfo.Column>(8);
        _columnsBusinessTable.put("business_id", new TableInfo.Column("business_id", "TEXT", true, 1));
        _columnsBusinessTable.put("business_name", new TableInfo.Column("business_name", "TEXT", false, 0));
        _columnsBusinessTable.put("business_location", new TableInfo.Column("business_location", "TEXT", false, 0));
        _columnsBusinessTable.put("business_location_name", new TableInfo.Column("business_location_name", "TEXT", false, 0));
        _columnsBusinessTable.put("business_contact", new TableInfo.Column("business_contact", "TEXT", false, 0));
        _columnsBusinessTable.put("business_user_id", new TableInfo.Column("business_user_id", "TEXT", false, 0));
        _columnsBusinessTable.put("business_updated_at", new TableInfo.Column("business_updated_at", "TEXT", false, 0));
        _columnsBusinessTable.put("business_created_at", new TableInfo.Column("business_created_at", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBusinessTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBusinessTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBusinessTable = new TableInfo("business_table", _columnsBusinessTable, _foreignKeysBusinessTable, _indicesBusinessTable);
        final TableInfo _existingBusinessTable = TableInfo.read(_db, "business_table");
        if (! _infoBusinessTable.equals(_existingBusinessTable)) {
          throw new IllegalStateException("Migration didn't properly handle business_table(com.veltetor.app.customer.sembe.customerapp.Businesses.Business).\n"
                  + " Expected:\n" + _infoBusinessTable + "\n"
                  + " Found:\n" + _existingBusinessTable);
        }
      }
    }, "70bd6b2cfa8eb63eddb6a2fbd900f4dc", "24b06f24281176e556d9778bb9b81d60");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the builder configuration opens the real SQLite file under
    // configuration.name, with the callback above attached to its lifecycle.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Table names here must match the created tables exactly; a missing name would leave observers
    // of that table without change notifications.
    return new InvalidationTracker(this, "user_table","order_table","business_table");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_table`");
      _db.execSQL("DELETE FROM `order_table`");
      _db.execSQL("DELETE FROM `business_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint writes the deleted pages back into the main file after the
      // transaction ends, so VACUUM can then shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so if the caller had opened an outer
      // transaction the file is only emptied, not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserDao userDao() {
    // The volatile field lets the fast path skip locking once the DAO exists; inside the lock it
    // is checked again so concurrent first calls create only one UserDao_Impl.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public OrderDao orderDao() {
    // Same lazy single creation as userDao, guarded by the same lock on this database.
    if (_orderDao != null) {
      return _orderDao;
    } else {
      synchronized(this) {
        if(_orderDao == null) {
          _orderDao = new OrderDao_Impl(this);
        }
        return _orderDao;
      }
    }
  }

  @Override
  public BusinessDao businessDao() {
    // Same lazy single creation as userDao; all three accessors lock on this database, so first
    // calls to different DAOs wait for each other.
    if (_businessDao != null) {
      return _businessDao;
    } else {
      synchronized(this) {
        if(_businessDao == null) {
          _businessDao = new BusinessDao_Impl(this);
        }
        return _businessDao;
      }
    }
  }
}
