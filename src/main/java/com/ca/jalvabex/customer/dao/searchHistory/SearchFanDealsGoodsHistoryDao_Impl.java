/*
 * Keeps Fan Deals goods search terms in search_fan_deals_goods_history through Room, one row per
 * term within a scope of country code, wechat id, grid id and language. updateKeyword ties the
 * parts together: it opens a transaction, then the inherited logic calls updateKeywordTime and,
 * when that touches no row, insert, and both of those nest their own transactions inside it.
 * queryHistoryGoodsList reads a scope back newest first. The insertion adapter and the update
 * statement are created once in the constructor and reused across calls.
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
 * Room implementation of SearchFanDealsGoodsHistoryDao over search_fan_deals_goods_history. Every
 * write runs inside its own transaction, nested in the caller's when there is one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchFanDealsGoodsHistoryDao_Impl extends SearchFanDealsGoodsHistoryDao {
  private final RoomDatabase __db;

  // Reused for every insert; the statement text is built once and bound per entity.
  private final EntityInsertionAdapter<SearchFanDealsGoodsEntity> __insertionAdapterOfSearchFanDealsGoodsEntity;

  // Cached UPDATE that refreshes a term's time; it is acquired and released around each call.
  private final SharedSQLiteStatement __preparedStmtOfUpdateKeywordTime;

  public SearchFanDealsGoodsHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchFanDealsGoodsEntity = new EntityInsertionAdapter<SearchFanDealsGoodsEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif maps an _id of 0 to NULL so SQLite picks a fresh rowid.
        return "INSERT OR REPLACE INTO `search_fan_deals_goods_history` (`_id`,`tag`,`countryCode`,`wechatId`,`gridId`,`language`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchFanDealsGoodsEntity value) {
        // An entity built by updateKeyword keeps the default _id of 0, so it gets a new row; a
        // nonzero _id overwrites the row that has that id.
        stmt.bindLong(1, value._id);
        bindString(stmt, 2, value.tag);
        bindString(stmt, 3, value.countryCode);
        bindString(stmt, 4, value.wechatId);
        bindString(stmt, 5, value.gridId);
        bindString(stmt, 6, value.language);
        stmt.bindLong(7, value.updateTime);
      }
    };
    this.__preparedStmtOfUpdateKeywordTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE search_fan_deals_goods_history SET updateTime = ? WHERE countryCode = ? AND wechatId = ? AND gridId = ? AND language = ? AND tag = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(SearchFanDealsGoodsEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // INSERT OR REPLACE, so a row that clashes on a uniqueness constraint replaces the stored
      // one instead of throwing.
      __insertionAdapterOfSearchFanDealsGoodsEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateKeyword(String countryCode, String wechatId, String gridId, String language,
      long updateTime, String tag) {
    // Opened before the base logic runs, so the lookup-by-update and the possible insert commit or
    // roll back together.
    __db.beginTransaction();
    try {
      // The update and the insert nest inside this transaction, so a keyword is never added twice
      // by two racing saves.
      super.updateKeyword(countryCode, wechatId, gridId, language, updateTime, tag);
      // Reached only if super returns normally; on an exception endTransaction rolls back without
      // it.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateKeywordTime(String countryCode, String wechatId, String gridId,
      String language, long updateTime, String tag) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateKeywordTime.acquire();
    // Bind order follows the SQL: updateTime first, then the four scope columns, then the tag.
    _stmt.bindLong(1, updateTime);
    bindString(_stmt, 2, countryCode);
    bindString(_stmt, 3, wechatId);
    bindString(_stmt, 4, gridId);
    bindString(_stmt, 5, language);
    bindString(_stmt, 6, tag);
    __db.beginTransaction();
    try {
      // Rows changed: 0 tells updateKeyword to insert; re-searching a tag that already exists in
      // the same scope gives at least 1, so no new row is added.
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
  public List<SearchFanDealsGoodsEntity> queryHistoryGoodsList(String countryCode,
      String wechatId, String gridId, String language) {
    // Empty list when no term is saved for that exact scope; a null scope value binds NULL and
    // matches no row.
    final String _sql = "SELECT * FROM search_fan_deals_goods_history WHERE countryCode = ? AND wechatId = ? AND gridId = ? AND language = ? ORDER BY updateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    bindString(_statement, 1, countryCode);
    bindString(_statement, 2, wechatId);
    bindString(_statement, 3, gridId);
    bindString(_statement, 4, language);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
      final int _cursorIndexOfWechatId = _cursor.getColumnIndexOrThrow("wechatId");
      final int _cursorIndexOfGridId = _cursor.getColumnIndexOrThrow("gridId");
      final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final List<SearchFanDealsGoodsEntity> _result = new ArrayList<SearchFanDealsGoodsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Fields are set one by one on a no-arg entity; text columns map NULL to null, while _id
        // and updateTime use getLong directly.
        final SearchFanDealsGoodsEntity _item = new SearchFanDealsGoodsEntity();
        _item._id = _cursor.getLong(_cursorIndexOfId);
        _item.tag = _cursor.isNull(_cursorIndexOfTag) ? null : _cursor.getString(_cursorIndexOfTag);
        _item.countryCode = _cursor.isNull(_cursorIndexOfCountryCode) ? null : _cursor.getString(_cursorIndexOfCountryCode);
        _item.wechatId = _cursor.isNull(_cursorIndexOfWechatId) ? null : _cursor.getString(_cursorIndexOfWechatId);
        _item.gridId = _cursor.isNull(_cursorIndexOfGridId) ? null : _cursor.getString(_cursorIndexOfGridId);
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

  // Sends null to bindNull instead of passing it to bindString.
  private static void bindString(SupportSQLiteProgram _stmt, int index, String value) {
    if (value == null) {
      _stmt.bindNull(index);
    } else {
      _stmt.bindString(index, value);
    }
  }
}
