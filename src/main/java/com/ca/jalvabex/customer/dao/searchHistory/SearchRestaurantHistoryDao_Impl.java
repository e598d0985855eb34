/*
 * Implements the search history DAO on a Room database by binding each argument to SQL itself.
 * Every single write runs in its own transaction, and insertOrReplace and updateKeyword wrap the
 * superclass logic in an outer transaction so their nested calls commit or roll back together.
 * Write statements are built once in the constructor as SharedSQLiteStatement objects and are
 * acquired and released around each call. The two queries take a pooled RoomSQLiteQuery and map
 * each cursor row to a SearchRestaurantEntity. Null arguments are bound as SQL NULL, and since
 * NULL is never equal to anything under =, a null scope value matches no rows.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchRestaurantHistoryDao_Impl extends SearchRestaurantHistoryDao {
  // Every statement, query and transaction in this class runs on this database; it is set once in
  // the constructor and never replaced.
  private final RoomDatabase __db;

  // Used only by insert; its SQL and binding are fixed in the constructor.
  private final EntityInsertionAdapter __insertionAdapterOfSearchRestaurantEntity;

  // Each shared statement is reused across calls: a caller acquires it, binds every placeholder,
  // runs it and releases it so the next caller can take it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllHistory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteHistory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteHistoryWithLanguage;

  private final SharedSQLiteStatement __preparedStmtOfUpdateKeywordTime;

  private final SharedSQLiteStatement __preparedStmtOfInsertKeyword;

  public SearchRestaurantHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchRestaurantEntity = new EntityInsertionAdapter<SearchRestaurantEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an _id of 0 into NULL so SQLite assigns a fresh row id. A new entity
        // with _id 0 becomes a new row, while one read back with _id 7 replaces row 7 under OR
        // REPLACE. Only the five columns listed here are written.
        return "INSERT OR REPLACE INTO `search_restaurant_history`(`_id`,`tag`,`countryCode`,`user_id`,`userId`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchRestaurantEntity value) {
        // Placeholder indexes follow the column list: 1 _id, 2 tag, 3 countryCode, 4 user_id, 5
        // userId.
        stmt.bindLong(1, value._id);
        if (value.tag == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.tag);
        }
        if (value.countryCode == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.countryCode);
        }
        stmt.bindLong(4, value.user_id);
        if (value.userId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.userId);
        }
      }
    };
    this.__preparedStmtOfDeleteAllHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM search_restaurant_history WHERE countryCode=? AND userId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM search_restaurant_history WHERE countryCode=? AND userId=? AND tag=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteHistoryWithLanguage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM search_restaurant_history WHERE countryCode=? AND wechatId=? AND gridId=? AND language=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateKeywordTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE search_restaurant_history SET updateTime=? WHERE countryCode=? AND wechatId=? AND gridId=? AND language=? AND tag=?";
        return _query;
      }
    };
    // user_id is fixed to 0 in the SQL, and _id and userId are not listed, so each new keyword row
    // gets a fresh row id and no userId.
    this.__preparedStmtOfInsertKeyword = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "INSERT INTO search_restaurant_history (tag, countryCode, user_id, wechatId, gridId, language, updateTime) VALUES (?, ?, 0, ?, ?, ?, ?)";
        return _query;
      }
    };
  }

  @Override
  public void insert(SearchRestaurantEntity entity) {
    // Without setTransactionSuccessful before endTransaction the insert would be rolled back; an
    // exception skips that call and so discards the write.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchRestaurantEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplace(SearchRestaurantEntity entity, String countryCode, String userId,
      String tag) {
    // The outer transaction makes the superclass's deleteHistory and insert one unit: their own
    // transactions nest inside it, and if insert throws, the deletion is rolled back too.
    __db.beginTransaction();
    try {
      super.insertOrReplace(entity, countryCode, userId, tag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateKeyword(String countryCode, String wechatId, String gridId, long updateTime,
      String tag, String language) {
    __db.beginTransaction();
    try {
      // The update and the insert nest inside this transaction, so a keyword is never added twice
      // by two racing saves.
      super.updateKeyword(countryCode, wechatId, gridId, updateTime, tag, language);
      // If updateKeywordTime or insertKeyword throws, this line is skipped and endTransaction
      // rolls back the whole step.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteHistoryWithLanguage(String countryCode, String wechatId, String gridId,
      String language) {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the shared slot on success and on failure alike.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHistoryWithLanguage.acquire();
    __db.beginTransaction();
    try {
      bindScope(_stmt, 1, countryCode, wechatId, gridId, language);
      // The result is the number of deleted rows, 0 when the scope has no history.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteHistoryWithLanguage.release(_stmt);
    }
  }

  @Override
  public int updateKeywordTime(String countryCode, String wechatId, String gridId,
      String language, long updateTime, String tag) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateKeywordTime.acquire();
    __db.beginTransaction();
    try {
      // updateTime takes placeholder 1, the scope 2 through 5 and tag 6, in the order of the SET
      // and WHERE clauses.
      _stmt.bindLong(1, updateTime);
      bindScope(_stmt, 2, countryCode, wechatId, gridId, language);
      bindNullableString(_stmt, 6, tag);
      // updateKeyword tests this count: 0 means the tag has no row in this scope yet, so it
      // inserts one; 1 or more means the existing rows just got the new time.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateKeywordTime.release(_stmt);
    }
  }

  @Override
  public void insertKeyword(String countryCode, String wechatId, String gridId, String language,
      long updateTime, String tag) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsertKeyword.acquire();
    __db.beginTransaction();
    try {
      // Placeholders in column order: tag, countryCode, wechatId, gridId, language, updateTime.
      bindNullableString(_stmt, 1, tag);
      bindScope(_stmt, 2, countryCode, wechatId, gridId, language);
      _stmt.bindLong(6, updateTime);
      // The row id returned by executeInsert is not used.
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfInsertKeyword.release(_stmt);
    }
  }

  @Override
  public List<SearchRestaurantEntity> queryHistoryWithLanguage(String countryCode, String wechatId,
      String gridId, String language) {
    final String _sql = "SELECT * FROM search_restaurant_history WHERE countryCode=? AND wechatId=? AND gridId=? AND language=? ORDER BY updateTime DESC";
    // 4 is the number of placeholders in the query; the pooled query object is handed back by
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    bindScope(_statement, 1, countryCode, wechatId, gridId, language);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name, so their order in the table doesn't matter; a missing
      // column throws instead of reading the wrong one.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
      // user_id is the int column and userId the string column; their two indexes differ only by
      // the _1 suffix.
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfUserId_1 = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfWechatId = _cursor.getColumnIndexOrThrow("wechatId");
      final int _cursorIndexOfGridId = _cursor.getColumnIndexOrThrow("gridId");
      final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      // Rows arrive newest first by updateTime and the list keeps that order; no match gives an
      // empty list, not null.
      final List<SearchRestaurantEntity> _result = new ArrayList<SearchRestaurantEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchRestaurantEntity _item;
        // The constructor takes tag, countryCode and userId; the remaining fields are set one by
        // one after it.
        _item = new SearchRestaurantEntity(_cursor.getString(_cursorIndexOfTag),
            _cursor.getString(_cursorIndexOfCountryCode), _cursor.getString(_cursorIndexOfUserId_1));
        _item._id = _cursor.getLong(_cursorIndexOfId);
        _item.user_id = _cursor.getInt(_cursorIndexOfUserId);
        _item.wechatId = _cursor.getString(_cursorIndexOfWechatId);
        _item.gridId = _cursor.getString(_cursorIndexOfGridId);
        _item.language = _cursor.getString(_cursorIndexOfLanguage);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Binds countryCode, wechatId, gridId and language to four placeholders from index first on.
   */
  private static void bindScope(SupportSQLiteProgram _stmt, int first, String countryCode,
      String wechatId, String gridId, String language) {
    // With first = 2, as in updateKeywordTime, the four values land on placeholders 2, 3, 4 and 5.
    bindNullableString(_stmt, first, countryCode);
    bindNullableString(_stmt, first + 1, wechatId);
    bindNullableString(_stmt, first + 2, gridId);
    bindNullableString(_stmt, first + 3, language);
  }

  private static void bindNullableString(SupportSQLiteProgram _stmt, int index, String value) {
    // A null is bound as SQL NULL; under = it matches no row, so a null tag or scope value leaves
    // a query empty and an update or delete at 0.
    if (value == null) {
      _stmt.bindNull(index);
    } else {
      _stmt.bindString(index, value);
    }
  }

  @Override
  public int deleteAllHistory(String countryCode, String userId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllHistory.acquire();
    __db.beginTransaction();
    try {
      // countryCode goes to placeholder 1 and userId to 2, matching the order of the WHERE clause.
      int _argIndex = 1;
      if (countryCode == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, countryCode);
      }
      _argIndex = 2;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      // The result is how many rows were deleted for this country and user.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllHistory.release(_stmt);
    }
  }

  @Override
  public int deleteHistory(String countryCode, String userId, String name) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHistory.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (countryCode == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, countryCode);
      }
      _argIndex = 2;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      // name is matched against the tag column; insertOrReplace relies on this to drop an earlier
      // row with the same tag before inserting.
      _argIndex = 3;
      if (name == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, name);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteHistory.release(_stmt);
    }
  }

  @Override
  public List<SearchRestaurantEntity> queryHistory(String countryCode, String userId) {
    final String _sql = "select * from search_restaurant_history where countryCode=? and userId=?";
    // Two placeholders: countryCode first, then userId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (countryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryCode);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // There is no ORDER BY here, so the row order is whatever SQLite returns.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfUserId_1 = _cursor.getColumnIndexOrThrow("userId");
      final List<SearchRestaurantEntity> _result = new ArrayList<SearchRestaurantEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchRestaurantEntity _item;
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId_1);
        _item = new SearchRestaurantEntity(_tmpTag,_tmpCountryCode,_tmpUserId);
        // Only the five older columns are read; wechatId, gridId, language and updateTime keep
        // their Java defaults of null and 0 on these entities.
        _item._id = _cursor.getLong(_cursorIndexOfId);
        _item.user_id = _cursor.getInt(_cursorIndexOfUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
