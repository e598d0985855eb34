/*
 * Builds, opens and checks the Room database behind AppDatabase. createOpenHelper wraps a
 * RoomOpenHelper delegate in the SupportSQLiteOpenHelper made by the configuration's factory. When
 * the file is new, the delegate creates the six tables and room_master_table. On each open
 * RoomOpenHelper compares the stored identity hash, onValidateSchema compares every table with its
 * expected shape, and onOpen stores the connection and starts the invalidation tracker before the
 * builder's callbacks run. clearAllTables empties all six tables in one transaction, and each DAO
 * getter builds its DAO once, passing this database to its constructor.
 */
package ca.jalvabex.common.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ca.jalvabex.customer.dao.message.SystemMessageDao;
import com.ca.jalvabex.customer.dao.message.SystemMessageDao_Impl;
import com.ca.jalvabex.customer.dao.searchHistory.SearchFanDealsGoodsHistoryDao;
import com.ca.jalvabex.customer.dao.searchHistory.SearchFanDealsGoodsHistoryDao_Impl;
import com.ca.jalvabex.customer.dao.searchHistory.SearchGoodsHistoryDao;
import com.ca.jalvabex.customer.dao.searchHistory.SearchGoodsHistoryDao_Impl;
import com.ca.jalvabex.customer.dao.searchHistory.SearchOrderKeywordsHistoryDao;
import com.ca.jalvabex.customer.dao.searchHistory.SearchOrderKeywordsHistoryDao_Impl;
import com.ca.jalvabex.customer.dao.searchHistory.SearchRestaurantHistoryDao;
import com.ca.jalvabex.customer.dao.searchHistory.SearchRestaurantHistoryDao_Impl;
import com.ca.jalvabex.datastore.address.city.database.CityBeanDao;
import com.ca.jalvabex.datastore.address.city.database.CityBeanDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The concrete database for AppDatabase, written in the form Room generates (the build runs no
 * annotation processor). It creates, validates and clears six tables and hands out one lazily built
 * DAO of each kind per instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Null until systemMessageDao first builds it; volatile so the getter's unlocked read sees a
  // fully constructed DAO written by another thread.
  private volatile SystemMessageDao _systemMessageDao;

  // Filled once by searchOrderKeywordsHistoryDao under the lock on this instance; volatile for the
  // same unlocked first read.
  private volatile SearchOrderKeywordsHistoryDao _searchOrderKeywordsHistoryDao;

  // Filled once by searchGoodsHistoryDao; volatile for the unlocked first read.
  private volatile SearchGoodsHistoryDao _searchGoodsHistoryDao;

  // Filled once by searchFanDealsGoodsHistoryDao; volatile for the unlocked first read.
  private volatile SearchFanDealsGoodsHistoryDao _searchFanDealsGoodsHistoryDao;

  // Filled once by searchRestaurantHistoryDao; volatile for the unlocked first read.
  private volatile SearchRestaurantHistoryDao _searchRestaurantHistoryDao;

  // Filled once by cityBeanDao; volatile for the unlocked first read.
  private volatile CityBeanDao _cityBeanDao;

  // Room calls this once while the database initialises. The helper it returns opens the file
  // lazily, so no delegate callback runs until the first getWritableDatabase or
  // getReadableDatabase.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The identity hash is the MD5 of the six CREATE TABLE statements below, joined in order; it
    // is written to room_master_table and checked on every open. Any change to a table has to
    // change the statements, the checks in onValidateSchema, this hash and the version together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // RoomOpenHelper calls this only for a new file. IF NOT EXISTS leaves a table that is
      // already there untouched. Column names, types and NOT NULL flags here must agree with the
      // TableInfo entries in onValidateSchema, or the next open fails validation.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The key is a TEXT _id that comes with each row, so a second row with the same _id cannot
        // exist. readStatus, timeStr and foldFlag may never be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `system_message` (`_id` TEXT NOT NULL, `title` TEXT, `content` TEXT, `icon` TEXT, `commentId` TEXT, `link` TEXT, `createdAt` TEXT, `messageType` TEXT, `readStatus` INTEGER NOT NULL, `timeStr` INTEGER NOT NULL, `userId` TEXT, `foldFlag` INTEGER NOT NULL, `country` TEXT, PRIMARY KEY(`_id`))");
        // The four search-history tables use an AUTOINCREMENT _id, so SQLite does not hand out an
        // id again after its row is deleted. updateTime is required in each of them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_order_keywords_history` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tag` TEXT, `countryCode` TEXT, `language` TEXT, `updateTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_goods_history` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tag` TEXT, `countryCode` TEXT, `restaurantId` TEXT, `language` TEXT, `updateTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_fan_deals_goods_history` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tag` TEXT, `countryCode` TEXT, `wechatId` TEXT, `gridId` TEXT, `language` TEXT, `updateTime` INTEGER NOT NULL)");
        // This table keeps user_id (INTEGER NOT NULL) and userId (nullable TEXT) as two separate
        // columns, and validation expects both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_restaurant_history` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tag` TEXT, `countryCode` TEXT, `user_id` INTEGER NOT NULL, `userId` TEXT, `wechatId` TEXT, `gridId` TEXT, `language` TEXT, `updateTime` INTEGER NOT NULL)");
        // Each row stores a whole city list as one JSON text in city_list_json.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `city_bean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `city_list_json` TEXT)");
        // room_master_table has a single row with id 42. RoomOpenHelper reads identity_hash from
        // it on each open and compares it with the hash passed to its constructor.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps the table at one row, even when this runs again after
        // dropAllTables.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9c9648860a6991aa1ba957c4a47889ef')");
      }

      // Room runs this for a destructive migration, followed by createAllTables. Only the six
      // entity tables are dropped; room_master_table stays and gets its hash rewritten by the
      // INSERT OR REPLACE.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `system_message`");
        _db.execSQL("DROP TABLE IF EXISTS `search_order_keywords_history`");
        _db.execSQL("DROP TABLE IF EXISTS `search_goods_history`");
        _db.execSQL("DROP TABLE IF EXISTS `search_fan_deals_goods_history`");
        _db.execSQL("DROP TABLE IF EXISTS `search_restaurant_history`");
        _db.execSQL("DROP TABLE IF EXISTS `city_bean`");
        // mCallbacks is null when no callback was added on the builder, so every callback loop
        // checks it first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // RoomOpenHelper calls this after createAllTables on a new file, so the callbacks already
      // see all six tables and can seed rows into them.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs only after the identity hash and onValidateSchema have both passed.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the opened connection in RoomDatabase. The tracker then installs its triggers on
        // it, and only after that are the builder callbacks told the database is open, so changes
        // made in those callbacks are already tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table read from the file must match its entity column for column (name, type, NOT
        // NULL, primary key position); the first mismatch is reported.
        final HashMap<String, TableInfo.Column> _columnsSystemMessage = new HashMap<String, TableInfo.Column>(13);
        // The last argument is the column's position in the primary key: 1 for the key column, 0
        // for any other. The boolean is the NOT NULL flag.
        _columnsSystemMessage.put("_id", new TableInfo.Column("_id", "TEXT", true, 1));
        _columnsSystemMessage.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsSystemMessage.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsSystemMessage.put("icon", new TableInfo.Column("icon", "TEXT", false, 0));
        _columnsSystemMessage.put("commentId", new TableInfo.Column("commentId", "TEXT", false, 0));
        _columnsSystemMessage.put("link", new TableInfo.Column("link", "TEXT", false, 0));
        _columnsSystemMessage.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0));
        _columnsSystemMessage.put("messageType", new TableInfo.Column("messageType", "TEXT", false, 0));
        _columnsSystemMessage.put("readStatus", new TableInfo.Column("readStatus", "INTEGER", true, 0));
        _columnsSystemMessage.put("timeStr", new TableInfo.Column("timeStr", "INTEGER", true, 0));
        _columnsSystemMessage.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsSystemMessage.put("foldFlag", new TableInfo.Column("foldFlag", "INTEGER", true, 0));
        _columnsSystemMessage.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        // Both sets are empty, so the table is expected to have no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSystemMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSystemMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSystemMessage = new TableInfo("system_message", _columnsSystemMessage, _foreignKeysSystemMessage, _indicesSystemMessage);
        final TableInfo _existingSystemMessage = TableInfo.read(_db, "system_message");
        // An invalid result makes RoomOpenHelper throw IllegalStateException with this text, so
        // the open fails instead of mapping rows onto a wrong shape. Later tables are not checked.
        if (!_infoSystemMessage.equals(_existingSystemMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "system_message(com.ca.jalvabex.customer.dao.message.SystemMessageEntity).\n"
                  + " Expected:\n" + _infoSystemMessage + "\n"
                  + " Found:\n" + _existingSystemMessage);
        }
        // The checks follow the order of createAllTables. Each HashMap is sized to the table's
        // column count, here five.
        final HashMap<String, TableInfo.Column> _columnsSearchOrderKeywordsHistory = new HashMap<String, TableInfo.Column>(5);
        _columnsSearchOrderKeywordsHistory.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsSearchOrderKeywordsHistory.put("tag", new TableInfo.Column("tag", "TEXT", false, 0));
        _columnsSearchOrderKeywordsHistory.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0));
        _columnsSearchOrderKeywordsHistory.put("language", new TableInfo.Column("language", "TEXT", false, 0));
        _columnsSearchOrderKeywordsHistory.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchOrderKeywordsHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchOrderKeywordsHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchOrderKeywordsHistory = new TableInfo("search_order_keywords_history", _columnsSearchOrderKeywordsHistory, _foreignKeysSearchOrderKeywordsHistory, _indicesSearchOrderKeywordsHistory);
        final TableInfo _existingSearchOrderKeywordsHistory = TableInfo.read(_db, "search_order_keywords_history");
        if (!_infoSearchOrderKeywordsHistory.equals(_existingSearchOrderKeywordsHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "search_order_keywords_history(com.ca.jalvabex.customer.dao.searchHistory.SearchOrderKeywordsEntity).\n"
                  + " Expected:\n" + _infoSearchOrderKeywordsHistory + "\n"
                  + " Found:\n" + _existingSearchOrderKeywordsHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchGoodsHistory = new HashMap<String, TableInfo.Column>(6);
        _columnsSearchGoodsHistory.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsSearchGoodsHistory.put("tag", new TableInfo.Column("tag", "TEXT", false, 0));
        _columnsSearchGoodsHistory.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0));
        _columnsSearchGoodsHistory.put("restaurantId", new TableInfo.Column("restaurantId", "TEXT", false, 0));
        _columnsSearchGoodsHistory.put("language", new TableInfo.Column("language", "TEXT", false, 0));
        _columnsSearchGoodsHistory.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchGoodsHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchGoodsHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchGoodsHistory = new TableInfo("search_goods_history", _columnsSearchGoodsHistory, _foreignKeysSearchGoodsHistory, _indicesSearchGoodsHistory);
        final TableInfo _existingSearchGoodsHistory = TableInfo.read(_db, "search_goods_history");
        if (!_infoSearchGoodsHistory.equals(_existingSearchGoodsHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "search_goods_history(com.ca.jalvabex.customer.dao.searchHistory.SearchGoodsEntity).\n"
                  + " Expected:\n" + _infoSearchGoodsHistory + "\n"
                  + " Found:\n" + _existingSearchGoodsHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchFanDealsGoodsHistory = new HashMap<String, TableInfo.Column>(7);
        _columnsSearchFanDealsGoodsHistory.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsSearchFanDealsGoodsHistory.put("tag", new TableInfo.Column("tag", "TEXT", false, 0));
        _columnsSearchFanDealsGoodsHistory.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0));
        _columnsSearchFanDealsGoodsHistory.put("wechatId", new TableInfo.Column("wechatId", "TEXT", false, 0));
        _columnsSearchFanDealsGoodsHistory.put("gridId", new TableInfo.Column("gridId", "TEXT", false, 0));
        _columnsSearchFanDealsGoodsHistory.put("language", new TableInfo.Column("language", "TEXT", false, 0));
        _columnsSearchFanDealsGoodsHistory.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchFanDealsGoodsHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchFanDealsGoodsHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchFanDealsGoodsHistory = new TableInfo("search_fan_deals_goods_history", _columnsSearchFanDealsGoodsHistory, _foreignKeysSearchFanDealsGoodsHistory, _indicesSearchFanDealsGoodsHistory);
        final TableInfo _existingSearchFanDealsGoodsHistory = TableInfo.read(_db, "search_fan_deals_goods_history");
        if (!_infoSearchFanDealsGoodsHistory.equals(_existingSearchFanDealsGoodsHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "search_fan_deals_goods_history(com.ca.jalvabex.customer.dao.searchHistory.SearchFanDealsGoodsEntity).\n"
                  + " Expected:\n" + _infoSearchFanDealsGoodsHistory + "\n"
                  + " Found:\n" + _existingSearchFanDealsGoodsHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchRestaurantHistory = new HashMap<String, TableInfo.Column>(9);
        _columnsSearchRestaurantHistory.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsSearchRestaurantHistory.put("tag", new TableInfo.Column("tag", "TEXT", false, 0));
        _columnsSearchRestaurantHistory.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0));
        // user_id must stay INTEGER and NOT NULL, matching its CREATE statement; the TEXT userId
        // beside it is nullable.
        _columnsSearchRestaurantHistory.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0));
        _columnsSearchRestaurantHistory.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsSearchRestaurantHistory.put("wechatId", new TableInfo.Column("wechatId", "TEXT", false, 0));
        _columnsSearchRestaurantHistory.put("gridId", new TableInfo.Column("gridId", "TEXT", false, 0));
        _columnsSearchRestaurantHistory.put("language", new TableInfo.Column("language", "TEXT", false, 0));
        _columnsSearchRestaurantHistory.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchRestaurantHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchRestaurantHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchRestaurantHistory = new TableInfo("search_restaurant_history", _columnsSearchRestaurantHistory, _foreignKeysSearchRestaurantHistory, _indicesSearchRestaurantHistory);
        final TableInfo _existingSearchRestaurantHistory = TableInfo.read(_db, "search_restaurant_history");
        if (!_infoSearchRestaurantHistory.equals(_existingSearchRestaurantHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "search_restaurant_history(com.ca.jalvabex.customer.dao.searchHistory.SearchRestaurantEntity).\n"
                  + " Expected:\n" + _infoSearchRestaurantHistory + "\n"
                  + " Found:\n" + _existingSearchRestaurantHistory);
        }
        // city_bean has just two columns, with id as the key.
        final HashMap<String, TableInfo.Column> _columnsCityBean = new HashMap<String, TableInfo.Column>(2);
        _columnsCityBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCityBean.put("city_list_json", new TableInfo.Column("city_list_json", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCityBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCityBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCityBean = new TableInfo("city_bean", _columnsCityBean, _foreignKeysCityBean, _indicesCityBean);
        final TableInfo _existingCityBean = TableInfo.read(_db, "city_bean");
        if (!_infoCityBean.equals(_existingCityBean)) {
          return new RoomOpenHelper.ValidationResult(false, "city_bean(com.ca.jalvabex.datastore.address.city.database.CityBeanEntity).\n"
                  + " Expected:\n" + _infoCityBean + "\n"
                  + " Found:\n" + _existingCityBean);
        }
        // Reached only when all six tables matched; a valid result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9c9648860a6991aa1ba957c4a47889ef", "9c9648860a6991aa1ba957c4a47889ef");
    // The file name comes from the builder. A null name, as an in-memory builder gives, opens a
    // database that exists only in memory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper is returned unopened; Room opens it on first use.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Must name every table createAllTables builds, or LiveData queries on a missing one would not
    // rerun when it changes.
    return new InvalidationTracker(this, "system_message","search_order_keywords_history","search_goods_history","search_fan_deals_goods_history","search_restaurant_history","city_bean");
  }

  // Deletes every row but keeps the tables, so the identity hash and schema stay valid.
  // assertNotMainThread throws when this is called on the main thread, unless the builder allows
  // main-thread queries.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction begins through RoomDatabase rather than the raw connection, so the
      // invalidation tracker syncs first and can notify observers of these tables after the
      // commit.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `system_message`");
      _db.execSQL("DELETE FROM `search_order_keywords_history`");
      _db.execSQL("DELETE FROM `search_goods_history`");
      _db.execSQL("DELETE FROM `search_fan_deals_goods_history`");
      _db.execSQL("DELETE FROM `search_restaurant_history`");
      _db.execSQL("DELETE FROM `city_bean`");
      // Without this mark, endTransaction rolls all six deletes back together.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally, so a failing DELETE still ends the transaction. The
      // checkpoint and VACUUM below run even after a rollback.
      super.endTransaction();
      // A full checkpoint first copies the write-ahead log into the main file, so the VACUUM that
      // follows can rebuild and shrink that file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when a caller's outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SystemMessageDao systemMessageDao() {
    // Double-checked: an unlocked read first, then a locked re-check, so at most one DAO of each
    // kind exists per database instance.
    if (_systemMessageDao != null) {
      return _systemMessageDao;
    } else {
      synchronized(this) {
        // The lock is taken, then the field is checked again, because another thread may have
        // built the DAO between the unlocked read and taking the lock.
        if(_systemMessageDao == null) {
          _systemMessageDao = new SystemMessageDao_Impl(this);
        }
        return _systemMessageDao;
      }
    }
  }

  // The same double-checked pattern as systemMessageDao, with its own field. All six getters lock
  // on this instance, so building one DAO briefly blocks the others.
  @Override
  public SearchOrderKeywordsHistoryDao searchOrderKeywordsHistoryDao() {
    if (_searchOrderKeywordsHistoryDao != null) {
      return _searchOrderKeywordsHistoryDao;
    } else {
      synchronized(this) {
        if(_searchOrderKeywordsHistoryDao == null) {
          _searchOrderKeywordsHistoryDao = new SearchOrderKeywordsHistoryDao_Impl(this);
        }
        return _searchOrderKeywordsHistoryDao;
      }
    }
  }

  @Override
  public SearchGoodsHistoryDao searchGoodsHistoryDao() {
    if (_searchGoodsHistoryDao != null) {
      return _searchGoodsHistoryDao;
    } else {
      synchronized(this) {
        if(_searchGoodsHistoryDao == null) {
          _searchGoodsHistoryDao = new SearchGoodsHistoryDao_Impl(this);
        }
        return _searchGoodsHistoryDao;
      }
    }
  }

  @Override
  public SearchFanDealsGoodsHistoryDao searchFanDealsGoodsHistoryDao() {
    if (_searchFanDealsGoodsHistoryDao != null) {
      return _searchFanDealsGoodsHistoryDao;
    } else {
      synchronized(this) {
        if(_searchFanDealsGoodsHistoryDao == null) {
          _searchFanDealsGoodsHistoryDao = new SearchFanDealsGoodsHistoryDao_Impl(this);
        }
        return _searchFanDealsGoodsHistoryDao;
      }
    }
  }

  @Override
  public SearchRestaurantHistoryDao searchRestaurantHistoryDao() {
    if (_searchRestaurantHistoryDao != null) {
      return _searchRestaurantHistoryDao;
    } else {
      synchronized(this) {
        if(_searchRestaurantHistoryDao == null) {
          _searchRestaurantHistoryDao = new SearchRestaurantHistoryDao_Impl(this);
        }
        return _searchRestaurantHistoryDao;
      }
    }
  }

  // The same pattern. Once built, the DAO is reused for the life of this database instance.
  @Override
  public CityBeanDao cityBeanDao() {
    if (_cityBeanDao != null) {
      return _cityBeanDao;
    } else {
      synchronized(this) {
        if(_cityBeanDao == null) {
          _cityBeanDao = new CityBeanDao_Impl(this);
        }
        return _cityBeanDao;
      }
    }
  }
}
