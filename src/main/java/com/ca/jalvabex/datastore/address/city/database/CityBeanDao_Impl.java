/*
 * Runs the three CityBeanDao operations against SQLite through a RoomDatabase. Insert binds an
 * entity into a reused INSERT OR REPLACE statement, the delete runs a shared DELETE statement, and
 * the query reads one column of the highest-id row. The prepared statements live in fields built
 * in the constructor and are reused across calls. Every method first calls
 * assertNotSuspendingTransaction, and each runs blocking on the caller's thread.
 */
package com.ca.jalvabex.datastore.address.city.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room implementation of CityBeanDao over city_bean. Every write runs inside its own transaction,
 * nested in the caller's when there is one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CityBeanDao_Impl implements CityBeanDao {
  // Every statement and transaction in this class runs against this database.
  private final RoomDatabase __db;

  // Compiles its insert statement once and binds each entity into it.
  private final EntityInsertionAdapter<CityBeanEntity> __insertionAdapterOfCityBeanEntity;

  // A single compiled DELETE is shared; acquire and release hand it out so concurrent calls do not
  // clash.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCountryCities;

  public CityBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCityBeanEntity = new EntityInsertionAdapter<CityBeanEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif maps an id of 0 to NULL so SQLite picks a fresh rowid.
        return "INSERT OR REPLACE INTO `city_bean` (`id`,`city_list_json`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CityBeanEntity value) {
        // With OR REPLACE, an entity whose id is 5 overwrites row 5 instead of failing on the key.
        stmt.bindLong(1, value.getId());
        // A null cityListJson has to be bound as NULL because bindString needs a value.
        if (value.getCityListJson() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCityListJson());
        }
      }
    };
    this.__preparedStmtOfDeleteCountryCities = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM city_bean";
        return _query;
      }
    };
  }

  @Override
  public void insert(CityBeanEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // write back.
      __insertionAdapterOfCityBeanEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCountryCities() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in the finally block,
    // so it is returned even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCountryCities.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCountryCities.release(_stmt);
    }
  }

  @Override
  public String queryCityListJsonById() {
    final String _sql = "SELECT city_list_json FROM city_bean ORDER BY id DESC LIMIT 1";
    // Zero means the query takes no bound arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement);
    try {
      // No row, or a NULL column, both give null.
      final String _result;
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in the finally block frees both even when
      // reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
