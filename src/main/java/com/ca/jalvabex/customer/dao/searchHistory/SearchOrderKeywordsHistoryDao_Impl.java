/*
 * Runs the queries the abstract DAO declares against search_order_keywords_history: a newest-first
 * read scoped by country and language, a scoped delete, a time bump for one tag, and an
 * insert-or-replace. The constructor prepares one insertion adapter and two shared statements.
 * Each write method borrows its statement, binds arguments in the order of the SQL placeholders,
 * executes it, and returns the statement in a finally block. updateKeyword wraps the base class's
 * update-then-insert logic, and the calls that logic makes land on the overrides here. A null
 * string binds as SQL NULL, and a test like countryCode = NULL never matches, so the read, update
 * and delete match no rows for a null country or language.
 */
package com.ca.jalvabex.customer.dao.searchHistory;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of SearchOrderKeywordsHistoryDao over search_order_keywords_history. Every
 * write runs inside its own transaction, nested in the caller's when there is one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchOrderKeywordsHistoryDao_Impl extends SearchOrderKeywordsHistoryDao {
  // Database that every statement here runs on; its begin/end transaction pairs nest inside one
  // another.
  private final RoomDatabase __db;

  // Turns one entity into one bound INSERT OR REPLACE; only insert uses it.
  private final EntityInsertionAdapter<SearchOrderKeywordsEntity> __insertionAdapterOfSearchOrderKeywordsEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllHistoryKeywords;

  // Its placeholders run updateTime, countryCode, language, tag, which is not the order of the
  // method's parameters.
  private final SharedSQLiteStatement __preparedStmtOfUpdateKeywordTime;

  public SearchOrderKeywordsHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchOrderKeywordsEntity = new EntityInsertionAdapter<SearchOrderKeywordsEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif maps an _id of 0 to NULL so SQLite picks a fresh rowid.
        return "INSERT OR REPLACE INTO `search_order_keywords_history` (`_id`,`tag`,`countryCode`,`language`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchOrderKeywordsEntity value) {
        // An unsaved entity has _id 0 and gets a new row; a loaded entity with _id 7 replaces row
        // 7 with its other four values.
        stmt.bindLong(1, value._id);
        // Each nullable text value is bound as NULL explicitly rather than passing null to
        // bindString.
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
        if (value.language == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.language);
        }
        stmt.bindLong(5, value.updateTime);
      }
    };
    this.__preparedStmtOfDeleteAllHistoryKeywords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM search_order_keywords_history WHERE countryCode = ? AND language = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateKeywordTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE search_order_keywords_history SET updateTime = ? WHERE countryCode = ? AND language = ? AND tag = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(SearchOrderKeywordsEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchOrderKeywordsEntity.insert(entity);
      // Without this mark, endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overridden only to wrap the base logic in a transaction. The inner update and insert each open
  // their own nested transaction, and nothing commits until this outer one ends successfully.
  @Override
  public void updateKeyword(String countryCode, String language, long updateTime, String tag) {
    __db.beginTransaction();
    try {
      // The update and the insert nest inside this transaction, so a keyword is never added twice
      // by two racing saves.
      super.updateKeyword(countryCode, language, updateTime, tag);
      // Skipped if super throws, so endTransaction then rolls back the update and any insert
      // together.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAllHistoryKeywords(String countryCode, String language) {
    __db.assertNotSuspendingTransaction();
    // Borrowed shared statement; the finally block releases it after execution, whether or not
    // execution succeeded.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllHistoryKeywords.acquire();
    int _argIndex = 1;
    if (countryCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, countryCode);
    }
    _argIndex = 2;
    if (language == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, language);
    }
    __db.beginTransaction();
    try {
      // Number of rows deleted; 0 when this country and language had no history.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllHistoryKeywords.release(_stmt);
    }
  }

  @Override
  public int updateKeywordTime(String countryCode, String language, long updateTime, String tag) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateKeywordTime.acquire();
    // Placeholder 1 is the new time, followed by the three WHERE values in SQL order.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, updateTime);
    _argIndex = 2;
    if (countryCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, countryCode);
    }
    _argIndex = 3;
    if (language == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, language);
    }
    _argIndex = 4;
    if (tag == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tag);
    }
    __db.beginTransaction();
    try {
      // updateKeyword tests this count. 0 means no row with this tag exists yet for the country
      // and language, so it inserts one; a count above 0 means the existing rows took the new
      // time.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateKeywordTime.release(_stmt);
    }
  }

  @Override
  public List<SearchOrderKeywordsEntity> queryOrderHistoryKeywordsList(String countryCode,
      String language) {
    final String _sql = "SELECT * FROM search_order_keywords_history WHERE countryCode = ? AND language = ? ORDER BY updateTime DESC";
    // Pooled query object sized for two arguments; it is released together with the cursor in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (countryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryCode);
    }
    _argIndex = 2;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are found once by name, so the loop does not rely on the column order of SELECT *.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
      final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      // Sized to the row count; with no matching rows the method returns an empty list, not null.
      final List<SearchOrderKeywordsEntity> _result = new ArrayList<SearchOrderKeywordsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchOrderKeywordsEntity _item = new SearchOrderKeywordsEntity();
        _item._id = _cursor.getLong(_cursorIndexOfId);
        // Stored NULL text comes back as null; the two long columns are read directly.
        _item.tag = _cursor.isNull(_cursorIndexOfTag) ? null : _cursor.getString(_cursorIndexOfTag);
        _item.countryCode = _cursor.isNull(_cursorIndexOfCountryCode) ? null : _cursor.getString(_cursorIndexOfCountryCode);
        _item.language = _cursor.isNull(_cursorIndexOfLanguage) ? null : _cursor.getString(_cursorIndexOfLanguage);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
