/*
 * Keeps goods search terms per restaurant in search_goods_history through Room, one row per term
 * within a scope of country code, restaurant id and language. updateKeyword opens a transaction,
 * and the inherited logic in it calls updateKeywordTime and, when no row changed, insert, both
 * nesting their own transactions. deleteHistoryWithRestaurantId clears a whole scope, and
 * queryHistoryWithRestaurantId reads one back newest first. The insertion adapter and the two
 * cached statements are built once in the constructor and reused.
 */
package com.ca.jalvabex.customer.dao.searchHistory;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of SearchGoodsHistoryDao over search_goods_history. Every write runs inside
 * its own transaction, nested in the caller's when there is one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchGoodsHistoryDao_Impl extends SearchGoodsHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchGoodsEntity> __insertionAdapterOfSearchGoodsEntity;

  // Cached DELETE that clears a restaurant's whole history for one country and language.
  private final SharedSQLiteStatement __preparedStmtOfDeleteHistoryWithRestaurantId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateKeywordTime;

  public SearchGoodsHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchGoodsEntity = new EntityInsertionAdapter<SearchGoodsEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif maps an _id of 0 to NULL so SQLite picks a fresh rowid.
        return "INSERT OR REPLACE INTO `search_goods_history` (`_id`,`tag`,`countryCode`,`restaurantId`,`language`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchGoodsEntity value) {
        // A new entity from updateKeyword keeps _id 0 and so gets a fresh row; a nonzero _id
        // overwrites the row with that id.
        stmt.bindLong(1, value._id);
        bindString(stmt, 2, value.tag);
        bindString(stmt, 3, value.countryCode);
        bindString(stmt, 4, value.restaurantId);
        bindString(stmt, 5, value.language);
        stmt.bindLong(6, value.updateTime);
      }
    };
    this.__preparedStmtOfDeleteHistoryWithRestaurantId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM search_goods_history WHERE countryCode = ? AND restaurantId = ? AND language = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateKeywordTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE search_goods_history SET updateTime = ? WHERE countryCode = ? AND restaurantId = ? AND language = ? AND tag = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(SearchGoodsEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // INSERT OR REPLACE, so a row that clashes on a uniqueness constraint replaces the stored
      // one instead of throwing.
      __insertionAdapterOfSearchGoodsEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateKeyword(String countryCode, String restaurantId, String language,
      long mTimeStamp, String searchKey) {
    // Opened before the base logic runs, so the update and the possible insert commit or roll back
    // as one unit.
    __db.beginTransaction();
    try {
      // The update and the insert nest inside this transaction, so a keyword is never added twice
      // by two racing saves.
      super.updateKeyword(countryCode, restaurantId, language, mTimeStamp, searchKey);
      // Reached only if super returns normally; on an exception endTransaction rolls back without
      // it.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteHistoryWithRestaurantId(String countryCode, String restaurantId,
      String language) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHistoryWithRestaurantId.acquire();
    // A null restaurantId binds SQL NULL, and "restaurantId = NULL" is never true, so it deletes
    // nothing.
    bindString(_stmt, 1, countryCode);
    bindString(_stmt, 2, restaurantId);
    bindString(_stmt, 3, language);
    __db.beginTransaction();
    try {
      // Count of rows removed, for example 5 when five saved terms existed for that restaurant,
      // country and language.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteHistoryWithRestaurantId.release(_stmt);
    }
  }

  @Override
  public int updateKeywordTime(String countryCode, String restaurantId, String language,
      long mTimeStamp, String searchKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateKeywordTime.acquire();
    // Bind order follows the SQL: the timestamp first, then country, restaurant and language, then
    // the search key.
    _stmt.bindLong(1, mTimeStamp);
    bindString(_stmt, 2, countryCode);
    // A null restaurantId, which the DAO signature allows, matches no row, so the count is 0 and
    // updateKeyword inserts a new row on each such call.
    bindString(_stmt, 3, restaurantId);
    bindString(_stmt, 4, language);
    bindString(_stmt, 5, searchKey);
    __db.beginTransaction();
    try {
      // A result of 0 is what makes updateKeyword insert; an existing term in the same scope gives
      // at least 1 and just moves to the top.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement is returned even when the update throws.
      __preparedStmtOfUpdateKeywordTime.release(_stmt);
    }
  }

  @Override
  public List<SearchGoodsEntity> queryHistoryWithRestaurantId(String countryCode,
      String restaurantId, String language) {
    final String _sql = "SELECT * FROM search_goods_history WHERE countryCode = ? AND restaurantId = ? AND language = ? ORDER BY updateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    bindString(_statement, 1, countryCode);
    // Binding a null restaurantId gives "restaurantId = NULL", so the query returns an empty list.
    bindString(_statement, 2, restaurantId);
    bindString(_statement, 3, language);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
      final int _cursorIndexOfRestaurantId = _cursor.getColumnIndexOrThrow("restaurantId");
      final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final List<SearchGoodsEntity> _result = new ArrayList<SearchGoodsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Fields are set one by one on a no-arg entity; text columns map NULL to null, while _id
        // and updateTime use getLong directly.
        final SearchGoodsEntity _item = new SearchGoodsEntity();
        _item._id = _cursor.getLong(_cursorIndexOfId);
        _item.tag = _cursor.isNull(_cursorIndexOfTag) ? null : _cursor.getString(_cursorIndexOfTag);
        _item.countryCode = _cursor.isNull(_cursorIndexOfCountryCode) ? null : _cursor.getString(_cursorIndexOfCountryCode);
        _item.restaurantId = _cursor.isNull(_cursorIndexOfRestaurantId) ? null : _cursor.getString(_cursorIndexOfRestaurantId);
        _item.language = _cursor.isNull(_cursorIndexOfLanguage) ? null : _cursor.getString(_cursorIndexOfLanguage);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled statement are freed even if a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Sends null to bindNull instead of passing it to bindString; every text binding in this class
  // goes through here.
  private static void bindString(SupportSQLiteProgram _stmt, int index, String value) {
    if (value == null) {
      _stmt.bindNull(index);
    } else {
      _stmt.bindString(index, value);
    }
  }
}
