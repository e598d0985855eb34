/*
 * Implements the cities DAO against a RoomDatabase by binding each entity field or argument to
 * positional SQL parameters. Writes share one insertion adapter or one reusable DELETE statement,
 * and each write runs in its own transaction. Reads take a pooled query and copy the returned
 * cursor into new objects, closing the cursor and releasing the query in a finally block.
 */
package com.ca.jalvabex.customer.dao.cities;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CitiesDao_Impl implements CitiesDao {
  /**
   * Database every statement here is compiled against; its transactions bracket each write.
   */
  private final RoomDatabase __db;

  /**
   * Built once and used by both insert overloads; the column order in createQuery fixes the
   * parameter indexes used in bind.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCityEntity;

  /**
   * One compiled DELETE shared across calls; release hands it back so the next call can rebind it
   * instead of building another.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSingleCountryCities;

  public CitiesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCityEntity = new EntityInsertionAdapter<CityEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement with an exception instead of
        // replacing a row. nullif(?, 0) turns an _id of 0 into NULL, so such an entity is not
        // stored with the literal key 0.
        return "INSERT OR ABORT INTO `cities`(`_id`,`id`,`country_code`,`city`,`state`,`lat`,`lng`,`wechat_id`,`created_at`,`updated_at`,`appid`,`appidTimeZone`,`country_name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CityEntity value) {
        // Indexes 1 to 13 must match the column list above one for one; each String field is
        // checked because bindString does not accept null and needs bindNull instead.
        stmt.bindLong(1, value._id);
        stmt.bindLong(2, value.id);
        if (value.country_code == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.country_code);
        }
        if (value.city == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.city);
        }
        if (value.state == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.state);
        }
        stmt.bindDouble(6, value.lat);
        stmt.bindDouble(7, value.lng);
        stmt.bindLong(8, value.wechat_id);
        if (value.created_at == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.created_at);
        }
        if (value.updated_at == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.updated_at);
        }
        if (value.appid == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.appid);
        }
        stmt.bindLong(12, value.appidTimeZone);
        if (value.country_name == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.country_name);
        }
      }
    };
    this.__preparedStmtOfDeleteSingleCountryCities = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cities WHERE country_code=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<CityEntity> list) {
    // One transaction covers the whole batch: if the second of three cities conflicts, the
    // exception skips setTransactionSuccessful and endTransaction rolls back the first too, so the
    // batch is stored entirely or not at all.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCityEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(CityEntity cityEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCityEntity.insert(cityEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteSingleCountryCities(String countryCode) {
    // Taken before the transaction begins and released only after it ends, in finally, so it is
    // handed back even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSingleCountryCities.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null code is bound as NULL, and country_code = NULL is never true in SQL, so such a call
      // deletes nothing and returns 0.
      if (countryCode == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, countryCode);
      }
      // The count of removed rows is the result; a country with 12 stored cities yields 12.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSingleCountryCities.release(_stmt);
    }
  }

  @Override
  public List<CityEntity> queryCities(String countryCode) {
    final String _sql = "select * from cities where country_code=?";
    // The 1 is how many bind arguments the pooled query must hold; release in finally returns it
    // to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (countryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryCode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved by name once, before the loop, and getColumnIndexOrThrow
      // throws if one is missing; _id and id are separate columns, held in _cursorIndexOfId and
      // _cursorIndexOfId_1.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("country_code");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfWechatId = _cursor.getColumnIndexOrThrow("wechat_id");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
      final int _cursorIndexOfAppid = _cursor.getColumnIndexOrThrow("appid");
      final int _cursorIndexOfAppidTimeZone = _cursor.getColumnIndexOrThrow("appidTimeZone");
      final int _cursorIndexOfCountryName = _cursor.getColumnIndexOrThrow("country_name");
      // Presized from getCount, so an unmatched code yields an empty list, never null.
      final List<CityEntity> _result = new ArrayList<CityEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CityEntity _item;
        _item = new CityEntity();
        // _id is read as a long and id as an int, matching how they were bound; text columns
        // stored as NULL come back as null Strings.
        _item._id = _cursor.getLong(_cursorIndexOfId);
        _item.id = _cursor.getInt(_cursorIndexOfId_1);
        _item.country_code = _cursor.getString(_cursorIndexOfCountryCode);
        _item.city = _cursor.getString(_cursorIndexOfCity);
        _item.state = _cursor.getString(_cursorIndexOfState);
        _item.lat = _cursor.getDouble(_cursorIndexOfLat);
        _item.lng = _cursor.getDouble(_cursorIndexOfLng);
        _item.wechat_id = _cursor.getInt(_cursorIndexOfWechatId);
        _item.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
        _item.updated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
        _item.appid = _cursor.getString(_cursorIndexOfAppid);
        _item.appidTimeZone = _cursor.getInt(_cursorIndexOfAppidTimeZone);
        _item.country_name = _cursor.getString(_cursorIndexOfCountryName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> queryCountryNames() {
    final String _sql = "SELECT DISTINCT country_name FROM cities";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Only one column is selected, so each value sits at index 0; DISTINCT folds duplicates, and
      // rows with a NULL name collapse into a single null entry.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> queryCountryCodes() {
    final String _sql = "SELECT DISTINCT country_code FROM cities";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
