/*
 * Stores and reads system messages for one user and country at a time in the system_message table
 * through Room. Writes go through one insertion adapter and four cached update or delete
 * statements built once in the constructor; each write binds its arguments, runs in a transaction
 * and hands its statement back. Reads build a pooled query, then either run it at once through
 * queryList or wrap it in LiveData through observeList, and both turn rows into entities with
 * readMessages. The type-filtered queries also return that user's rows whose messageType is NULL,
 * because AND binds tighter than OR in their WHERE clauses.
 */
package com.ca.jalvabex.customer.dao.message;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of SystemMessageDao over system_message. A named parameter used twice in a
 * query is bound once per occurrence, in the order the placeholders appear. Every write runs inside
 * its own transaction, nested in the caller's when there is one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SystemMessageDao_Impl extends SystemMessageDao {
  // Database that every statement here is compiled against, and whose transactions and
  // invalidation tracker the methods use.
  private final RoomDatabase __db;

  // Builds the INSERT OR REPLACE text once and binds each entity's thirteen columns per row.
  private final EntityInsertionAdapter<SystemMessageEntity> __insertionAdapterOfSystemMessageEntity;

  // Each SharedSQLiteStatement below reuses one compiled statement while it is not in use and
  // compiles a fresh one otherwise; acquire and release must pair, as the write methods do in
  // their finally blocks.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageReadByType;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageAllRead;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSingleMessageReadByType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageOlderThan;

  public SystemMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSystemMessageEntity = new EntityInsertionAdapter<SystemMessageEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that breaks a uniqueness constraint overwrite the stored row
        // instead of failing the batch.
        return "INSERT OR REPLACE INTO `system_message` (`_id`,`title`,`content`,`icon`,`commentId`,`link`,`createdAt`,`messageType`,`readStatus`,`timeStr`,`userId`,`foldFlag`,`country`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SystemMessageEntity value) {
        // Placeholders are bound by position, so this order must match the column list in
        // createQuery; nullable text goes through bindString so that null becomes SQL NULL.
        bindString(stmt, 1, value.get_id());
        bindString(stmt, 2, value.getTitle());
        bindString(stmt, 3, value.getContent());
        bindString(stmt, 4, value.getIcon());
        bindString(stmt, 5, value.getCommentId());
        bindString(stmt, 6, value.getLink());
        bindString(stmt, 7, value.getCreatedAt());
        bindString(stmt, 8, value.getMessageType());
        stmt.bindLong(9, value.getReadStatus());
        stmt.bindLong(10, value.getTimeStr());
        bindString(stmt, 11, value.getUserId());
        stmt.bindLong(12, value.getFoldFlag());
        bindString(stmt, 13, value.getCountry());
      }
    };
    this.__preparedStmtOfUpdateMessageReadByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Reads as (userId, country and messageType match) OR (messageType is NULL with the same
        // userId and country), so both a type's messages and untyped ones are marked read.
        final String _query = "UPDATE system_message set readStatus = 1  where  userId = ? AND country = ?   AND messageType=? OR  messageType is null AND userId = ? AND country = ?  ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageAllRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE system_message set readStatus = 1  where userId = ? AND country = ?   ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSingleMessageReadByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE system_message set readStatus = 1  where  userId = ? AND country = ?   AND _id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessageOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strict less-than: with a threshold of 1000, a row whose timeStr is 999 is deleted and
        // one at 1000 is kept.
        final String _query = "DELETE FROM system_message WHERE userId = ? and country = ?   AND timeStr < ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<SystemMessageEntity> messageList) {
    // Stops blocking access while a suspending Room transaction is open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in this one transaction, so an exception on any row rolls back
      // all of them; an empty list commits nothing.
      __insertionAdapterOfSystemMessageEntity.insert(messageList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMessageReadByType(String userId, String msgType, String country) {
    __db.assertNotSuspendingTransaction();
    // With a null msgType the first branch compares against NULL and matches nothing, so only
    // untyped rows are marked read.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageReadByType.acquire();
    bindString(_stmt, 1, userId);
    bindString(_stmt, 2, country);
    bindString(_stmt, 3, msgType);
    bindString(_stmt, 4, userId);
    bindString(_stmt, 5, country);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after endTransaction, so the shared statement goes back for reuse whether
      // the update committed or threw.
      __preparedStmtOfUpdateMessageReadByType.release(_stmt);
    }
  }

  @Override
  public void updateMessageAllRead(String userId, String country) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageAllRead.acquire();
    bindString(_stmt, 1, userId);
    bindString(_stmt, 2, country);
    __db.beginTransaction();
    try {
      // Marks every message of the user in that country read, whatever its type.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMessageAllRead.release(_stmt);
    }
  }

  @Override
  public void updateSingleMessageReadByType(String userId, String msgId, String country) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSingleMessageReadByType.acquire();
    bindString(_stmt, 1, userId);
    bindString(_stmt, 2, country);
    // Matches a single row by _id, still limited to this user and country, so an id from another
    // account changes nothing.
    bindString(_stmt, 3, msgId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSingleMessageReadByType.release(_stmt);
    }
  }

  @Override
  public int deleteMessageOlderThan(long threshold, String userId, String country) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageOlderThan.acquire();
    bindString(_stmt, 1, userId);
    bindString(_stmt, 2, country);
    _stmt.bindLong(3, threshold);
    __db.beginTransaction();
    try {
      // Number of rows deleted; returning inside try still runs the finally, so the commit happens
      // before the caller sees the count.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessageOlderThan.release(_stmt);
    }
  }

  @Override
  public List<SystemMessageEntity> queryMessage(String userId, String msgType, String country) {
    // Same precedence as the update: rows of msgType plus untyped rows for this user and country,
    // in no set order since there is no ORDER BY.
    final String _sql = "SELECT * FROM system_message WHERE userId = ? AND country = ? AND messageType = ? OR  messageType is null and  userId = ?  AND country = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    bindString(_statement, 1, userId);
    bindString(_statement, 2, country);
    bindString(_statement, 3, msgType);
    bindString(_statement, 4, userId);
    bindString(_statement, 5, country);
    return queryList(_statement);
  }

  @Override
  public List<SystemMessageEntity> queryUnReadMessage(String userId, String country,
      String msgType) {
    // readStatus = 0 is repeated in each OR branch, so untyped rows are filtered to unread too;
    // newest timeStr comes first.
    final String _sql = "SELECT * FROM system_message WHERE userId = ? AND country = ? and readStatus = 0 AND messageType = ? OR  messageType is null and  userId = ?  AND country = ? and readStatus = 0 ORDER BY timeStr DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    bindString(_statement, 1, userId);
    bindString(_statement, 2, country);
    bindString(_statement, 3, msgType);
    bindString(_statement, 4, userId);
    bindString(_statement, 5, country);
    return queryList(_statement);
  }

  @Override
  public LiveData<List<SystemMessageEntity>> getMessageByType(String userId, String msgType,
      String country) {
    final String _sql = "SELECT * FROM system_message WHERE userId = ? AND country = ? AND messageType = ? OR  messageType is null and userId = ? AND country = ?   ORDER BY timeStr DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    bindString(_statement, 1, userId);
    bindString(_statement, 2, country);
    bindString(_statement, 3, msgType);
    bindString(_statement, 4, userId);
    bindString(_statement, 5, country);
    // Unlike queryMessage, this emits a fresh list each time system_message changes while the
    // LiveData is observed.
    return observeList(_statement);
  }

  @Override
  public LiveData<List<SystemMessageEntity>> getAllMessage(String userId, String country) {
    final String _sql = "SELECT * FROM system_message WHERE userId = ? AND country = ? ORDER BY timeStr DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    bindString(_statement, 1, userId);
    bindString(_statement, 2, country);
    return observeList(_statement);
  }

  @Override
  public List<SystemMessageEntity> queryAllMessage(String userId, String country) {
    // LIMIT 1 means the list holds at most the newest message, or is empty when the user has none
    // in that country.
    final String _sql = "SELECT * FROM system_message WHERE userId = ? and country = ?   ORDER BY timeStr DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    bindString(_statement, 1, userId);
    bindString(_statement, 2, country);
    return queryList(_statement);
  }

  @Override
  public List<SystemMessageEntity> getLimitMessageListData(String userId, Integer num,
      String country) {
    // Example: num 20 with 35 stored rows returns the 20 with the largest timeStr.
    final String _sql = "SELECT * FROM system_message WHERE userId = ? AND country = ? ORDER BY timeStr DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    bindString(_statement, 1, userId);
    bindString(_statement, 2, country);
    // A null limit binds NULL, which SQLite reads as no limit.
    if (num == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindLong(3, num);
    }
    return queryList(_statement);
  }

  /**
   * Runs the query once on the calling thread and releases the statement.
   */
  private List<SystemMessageEntity> queryList(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // Blocks the calling thread; Room rejects this on the main thread unless the database was
    // built to allow it.
    final Cursor _cursor = __db.query(_statement);
    try {
      return readMessages(_cursor);
    } finally {
      // Closing the cursor before releasing the statement hands the pooled query back only after
      // its reader is done; this also runs when readMessages throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reruns the query on Room's query executor whenever system_message changes while the LiveData
   * is observed. The statement is kept for those reruns and released when the callable is
   * collected.
   */
  private LiveData<List<SystemMessageEntity>> observeList(final RoomSQLiteQuery _statement) {
    // The false flag means each rerun is not wrapped in a transaction; the table name list decides
    // which writes trigger a rerun.
    return __db.getInvalidationTracker().createLiveData(new String[] {"system_message"}, false, new Callable<List<SystemMessageEntity>>() {
      @Override
      public List<SystemMessageEntity> call() throws Exception {
        // Each rerun opens and closes its own cursor but reuses the same bound statement.
        final Cursor _cursor = __db.query(_statement);
        try {
          return readMessages(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Column positions are looked up once by name, so the mapping holds for whatever column order
  // SELECT * yields; a missing column throws before any row is read.
  private static List<SystemMessageEntity> readMessages(Cursor _cursor) {
    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
    final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
    final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
    final int _cursorIndexOfCommentId = _cursor.getColumnIndexOrThrow("commentId");
    final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
    final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
    final int _cursorIndexOfMessageType = _cursor.getColumnIndexOrThrow("messageType");
    final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
    final int _cursorIndexOfTimeStr = _cursor.getColumnIndexOrThrow("timeStr");
    final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
    final int _cursorIndexOfFoldFlag = _cursor.getColumnIndexOrThrow("foldFlag");
    final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
    // Sized to the cursor's row count so the list does not grow while filling.
    final List<SystemMessageEntity> _result = new ArrayList<SystemMessageEntity>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      // Constructor arguments are positional and must stay in this column order; _id is read
      // directly while the other text columns go through readString to keep NULL as null.
      final SystemMessageEntity _item = new SystemMessageEntity(
          _cursor.getString(_cursorIndexOfId),
          readString(_cursor, _cursorIndexOfTitle),
          readString(_cursor, _cursorIndexOfContent),
          readString(_cursor, _cursorIndexOfIcon),
          readString(_cursor, _cursorIndexOfCommentId),
          readString(_cursor, _cursorIndexOfLink),
          readString(_cursor, _cursorIndexOfCreatedAt),
          readString(_cursor, _cursorIndexOfMessageType),
          _cursor.getLong(_cursorIndexOfReadStatus),
          _cursor.getLong(_cursorIndexOfTimeStr),
          readString(_cursor, _cursorIndexOfUserId),
          _cursor.getLong(_cursorIndexOfFoldFlag),
          readString(_cursor, _cursorIndexOfCountry));
      _result.add(_item);
    }
    return _result;
  }

  private static String readString(Cursor _cursor, int index) {
    // Checks isNull first so that a SQL NULL comes back as Java null.
    return _cursor.isNull(index) ? null : _cursor.getString(index);
  }

  private static void bindString(SupportSQLiteProgram _stmt, int index, String value) {
    // Routes null to bindNull instead of passing it to bindString; every text binding in this
    // class, for reads and writes, goes through here.
    if (value == null) {
      _stmt.bindNull(index);
    } else {
      _stmt.bindString(index, value);
    }
  }
}
