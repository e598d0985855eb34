/*
 * Implements the nation DAO over a RoomDatabase: one insertion adapter writes ConfigUnitBean rows,
 * one shared DELETE clears a domain, and the query maps each matching row back into a
 * ConfigUnitBean. Both writes run in their own transaction; the read binds its argument to a
 * pooled query and closes the cursor and releases the query in a finally block.
 */
package com.ca.jalvabex.customer.dao.nation;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class NationDao_Impl implements NationDao {
  /**
   * Compiles the statements below and owns the transactions around both writes.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor; its column list and its bind indexes must stay in the same
   * order.
   */
  private final EntityInsertionAdapter __insertionAdapterOfConfigUnitBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteConfigNation;

  public NationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConfigUnitBean = new EntityInsertionAdapter<ConfigUnitBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT turns a constraint conflict into an exception, which the surrounding
        // transaction then rolls back; an _id of 0 passes through nullif and is stored as NULL
        // rather than 0.
        return "INSERT OR ABORT INTO `config_nation`(`_id`,`domain`,`nation`,`distance`,`rate2`,`rate1`,`ios_code`,`dig_code`,`money_code`,`weight`,`zero_tips`,`nation_name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConfigUnitBean value) {
        // Only _id is numeric; the eleven other fields are Strings, each bound as NULL when unset
        // because bindString does not take null.
        stmt.bindLong(1, value._id);
        if (value.domain == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.domain);
        }
        if (value.nation == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.nation);
        }
        if (value.distance == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.distance);
        }
        if (value.rate2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.rate2);
        }
        if (value.rate1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.rate1);
        }
        if (value.ios_code == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.ios_code);
        }
        if (value.dig_code == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.dig_code);
        }
        if (value.money_code == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.money_code);
        }
        if (value.weight == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.weight);
        }
        if (value.zero_tips == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.zero_tips);
        }
        if (value.nation_name == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.nation_name);
        }
      }
    };
    this.__preparedStmtOfDeleteConfigNation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM config_nation WHERE domain=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(ConfigUnitBean configUnitBean) {
    // Ended in finally; if the insert throws before setTransactionSuccessful, the row is rolled
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfConfigUnitBean.insert(configUnitBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteConfigNation(String domain) {
    // Taken before the transaction and handed back after endTransaction, even if binding or
    // execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteConfigNation.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null domain binds NULL, and domain = NULL never matches, so the call removes no rows.
      if (domain == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, domain);
      }
      // The affected-row count is discarded, so callers cannot tell a domain with no rows from one
      // that was cleared.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteConfigNation.release(_stmt);
    }
  }

  @Override
  public List<ConfigUnitBean> queryConfigNation(String domain) {
    final String _sql = "SELECT * FROM config_nation WHERE domain=?";
    // The pool supplies a query sized for one argument; release in finally returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (domain == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, domain);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each index is resolved by name before iterating; getColumnIndexOrThrow throws if any of
      // these twelve columns is absent.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfDomain = _cursor.getColumnIndexOrThrow("domain");
      final int _cursorIndexOfNation = _cursor.getColumnIndexOrThrow("nation");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final int _cursorIndexOfRate2 = _cursor.getColumnIndexOrThrow("rate2");
      final int _cursorIndexOfRate1 = _cursor.getColumnIndexOrThrow("rate1");
      final int _cursorIndexOfIosCode = _cursor.getColumnIndexOrThrow("ios_code");
      final int _cursorIndexOfDigCode = _cursor.getColumnIndexOrThrow("dig_code");
      final int _cursorIndexOfMoneyCode = _cursor.getColumnIndexOrThrow("money_code");
      final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
      final int _cursorIndexOfZeroTips = _cursor.getColumnIndexOrThrow("zero_tips");
      final int _cursorIndexOfNationName = _cursor.getColumnIndexOrThrow("nation_name");
      // A domain with no rows, or a null domain, yields an empty list rather than null.
      final List<ConfigUnitBean> _result = new ArrayList<ConfigUnitBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ConfigUnitBean _item;
        _item = new ConfigUnitBean();
        // Fields are filled column by column; text columns stored as NULL come back as null
        // Strings.
        _item._id = _cursor.getLong(_cursorIndexOfId);
        _item.domain = _cursor.getString(_cursorIndexOfDomain);
        _item.nation = _cursor.getString(_cursorIndexOfNation);
        _item.distance = _cursor.getString(_cursorIndexOfDistance);
        _item.rate2 = _cursor.getString(_cursorIndexOfRate2);
        _item.rate1 = _cursor.getString(_cursorIndexOfRate1);
        _item.ios_code = _cursor.getString(_cursorIndexOfIosCode);
        _item.dig_code = _cursor.getString(_cursorIndexOfDigCode);
        _item.money_code = _cursor.getString(_cursorIndexOfMoneyCode);
        _item.weight = _cursor.getString(_cursorIndexOfWeight);
        _item.zero_tips = _cursor.getString(_cursorIndexOfZeroTips);
        _item.nation_name = _cursor.getString(_cursorIndexOfNationName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
