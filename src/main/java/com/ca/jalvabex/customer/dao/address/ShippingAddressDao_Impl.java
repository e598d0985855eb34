/*
 * Hand-written Room-style implementation of the shipping address DAO, backed by one RoomDatabase
 * that every method shares. Inserts go through a single insertion adapter that maps each
 * ShippingAddress field to a fixed position among the 28 columns. Deletes reuse three pre-built
 * shared statements, and each delete runs inside its own transaction. Reads bind their arguments
 * to pooled query objects, walk the cursor, and copy each column back into a new ShippingAddress.
 * Every method releases its statement and cursor in a finally block, so a failed query still
 * returns pooled objects.
 */
package com.ca.jalvabex.customer.dao.address;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Each public method opens and closes its own transaction or cursor, so calls do not depend on one
 * another and need no setup beyond construction.
 */
public final class ShippingAddressDao_Impl implements ShippingAddressDao {
    /**
     * The database that every statement is compiled against and every transaction is opened on.
     */
    private final RoomDatabase __db;

    /**
     * Builds and binds the INSERT statement used by both insert overloads.
     */
    private final EntityInsertionAdapter __insertionAdapterOfShippingAddress;

    /**
     * The unconditional delete, compiled once and reused by clear().
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;

    /**
     * The delete filtered by userId and countryCode, with two bound arguments.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllShippingAddress;

    /**
     * The delete filtered by userId, countryCode and address_id, with three bound arguments.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteShippingAddress;

    /**
     * Only builds the statement wrappers here; the SQL text is supplied through createQuery, which
     * the wrapper classes call when a statement is first needed.
     */
    public ShippingAddressDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The bind method below must fill positions 1 to 28 in the same order as the column list
        // in createQuery, because a mismatch silently stores values in the wrong columns.
        this.__insertionAdapterOfShippingAddress = new EntityInsertionAdapter<ShippingAddress>(__db) {
            public String createQuery() {
                // OR ABORT makes a constraint conflict throw instead of replacing or skipping the
                // row. nullif(?, 0) turns a bound _id of 0 into NULL, so a new object with _id 0
                // is sent without a key value.
                return "INSERT OR ABORT INTO `shipping_address`(`countryCode`,`_id`,`address_id`,`user_id`,`userId`,`mobile`,`name`,`unitnumber`,`doorplate`,`street`,`shortStreet`,`province`,`city`,`is_default`,`longitude`,`latitude`,`created_at`,`updated_at`,`buzzcode`,`is_other`,`owner_mobile`,`wechat_id`,`in_range`,`mobile_country_name`,`mobile_country_code`,`owner_mobile_country_name`,`owner_mobile_country_code`,`full_address`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Each nullable String field is bound as SQL NULL when null and as text otherwise.
            // Primitive int and double fields are always bound directly, so they can never be
            // NULL.
            public void bind(SupportSQLiteStatement stmt, ShippingAddress value) {
                if (value.countryCode == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.countryCode);
                }
                // The _id bound here passes through the nullif in position 2. For example, _id 0
                // becomes NULL, while _id 7 is stored as 7.
                stmt.bindLong(2, value._id);
                // The object's id field is written to the address_id column, and the read methods
                // map it back the same way.
                stmt.bindLong(3, value.id);
                // Both user_id, an integer bound here, and userId, text bound at position 5, are
                // stored. The count query filters on user_id, while the other filters use userId.
                stmt.bindLong(4, value.user_id);
                if (value.userId == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.userId);
                }
                if (value.mobile == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.mobile);
                }
                if (value.name == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.name);
                }
                if (value.unitnumber == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.unitnumber);
                }
                if (value.doorplate == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.doorplate);
                }
                if (value.street == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.street);
                }
                if (value.shortStreet == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.shortStreet);
                }
                if (value.province == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.province);
                }
                if (value.city == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.city);
                }
                // is_default, is_other, wechat_id and in_range are ints bound as SQL integers.
                stmt.bindLong(14, value.is_default);
                // Longitude and latitude are bound as doubles, so a field left at 0.0 is stored as
                // 0.0, not NULL.
                stmt.bindDouble(15, value.longitude);
                stmt.bindDouble(16, value.latitude);
                if (value.created_at == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.created_at);
                }
                if (value.updated_at == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.updated_at);
                }
                if (value.buzzcode == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.buzzcode);
                }
                stmt.bindLong(20, value.is_other);
                if (value.owner_mobile == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.owner_mobile);
                }
                stmt.bindLong(22, value.wechat_id);
                stmt.bindLong(23, value.in_range);
                if (value.mobile_country_name == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.mobile_country_name);
                }
                if (value.mobile_country_code == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.mobile_country_code);
                }
                if (value.owner_mobile_country_name == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.owner_mobile_country_name);
                }
                if (value.owner_mobile_country_code == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.owner_mobile_country_code);
                }
                // full_address is read through a getter, while the other fields are accessed
                // directly.
                if (value.getFull_address() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getFull_address());
                }
            }
        };
        // Shared statements hand out one compiled statement; acquire and release must be paired,
        // which each delete method does in its finally block.
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                String _query = "DELETE FROM shipping_address";
                return _query;
            }
        };
        // Placeholder 1 takes userId and placeholder 2 takes countryCode, matching the binding
        // order in deleteAllShippingAddress.
        this.__preparedStmtOfDeleteAllShippingAddress = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                String _query = "DELETE FROM shipping_address WHERE userId=? AND countryCode=?";
                return _query;
            }
        };
        // Placeholders are, in order, userId, countryCode and address_id.
        this.__preparedStmtOfDeleteShippingAddress = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                String _query = "DELETE FROM shipping_address WHERE userId=?  AND countryCode=? AND address_id=?";
                return _query;
            }
        };
    }

    /**
     * Inserts the whole list in one transaction. If any row fails, for example through an OR ABORT
     * conflict, the exception skips setTransactionSuccessful and endTransaction rolls back every
     * row of the batch.
     */
    public void insert(List<ShippingAddress> addresses) {
        this.__db.beginTransaction();
        try {
            // The adapter runs its statement once per element, binding each address in turn.
            this.__insertionAdapterOfShippingAddress.insert(addresses);
            // Only reached when every insert succeeded; this marks the transaction to be committed
            // rather than rolled back.
            this.__db.setTransactionSuccessful();
        } finally {
            // Runs on both success and failure, so a transaction is never left open on the shared
            // database.
            this.__db.endTransaction();
        }
    }

    /**
     * Same transaction pattern as the list overload, applied to a single row.
     */
    public void insert(ShippingAddress shippingAddress) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfShippingAddress.insert(shippingAddress);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes all addresses for all users and regions in one statement.
     */
    public void clear() {
        // Acquired before the transaction starts and released in finally, after endTransaction, so
        // the shared statement is returned even if the delete throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfClear.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Releasing after endTransaction returns the statement for reuse by the next clear()
            // call.
            this.__preparedStmtOfClear.release(_stmt);
        }
    }

    /**
     * Returns the number of rows deleted for this user and region, from executeUpdateDelete.
     */
    public int deleteAllShippingAddress(String userId, String countryCode) {
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllShippingAddress.acquire();
        this.__db.beginTransaction();
        try {
            // _argIndex is 1 in both branches below, so countryCode always lands at position 2 (1
            // + 1).
            int _argIndex = 1;
            if (userId == null) {
                _stmt.bindNull(1);
            } else {
                _argIndex = 1;
                _stmt.bindString(1, userId);
            }
            // A null countryCode is bound as NULL. Because "countryCode = NULL" is never true in
            // SQL, a null argument matches no rows and the method returns 0.
            if (countryCode == null) {
                _stmt.bindNull(_argIndex + 1);
            } else {
                _stmt.bindString(_argIndex + 1, countryCode);
            }
            // The row count is captured before setTransactionSuccessful and returned from inside
            // try, so the finally block still commits and releases before the caller sees it.
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllShippingAddress.release(_stmt);
        }
    }

    /**
     * Deletes at most the rows that match all three keys and returns how many were removed. For
     * example, the result is 0 when the address id does not exist for that user and region.
     */
    public int deleteShippingAddress(String userId, String countryCode, int addressId) {
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteShippingAddress.acquire();
        this.__db.beginTransaction();
        try {
            int _argIndex = 1;
            if (userId == null) {
                _stmt.bindNull(1);
            } else {
                _argIndex = 1;
                _stmt.bindString(1, userId);
            }
            if (countryCode == null) {
                _stmt.bindNull(_argIndex + 1);
            } else {
                _stmt.bindString(_argIndex + 1, countryCode);
            }
            // With _argIndex at 1, addressId binds to position 3, the address_id placeholder.
            _stmt.bindLong(_argIndex + 2, addressId);
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteShippingAddress.release(_stmt);
        }
    }

    /**
     * Returns every address row for the user and region. The list is empty, not null, when nothing
     * matches, because the list is created before the loop.
     */
    public List<ShippingAddress> queryShippingAddress(String userId, String countryCode) {
        // The 2 is the number of placeholders; the pooled query object must be released in finally
        // after the cursor closes.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM shipping_address WHERE userId=? AND countryCode=?", 2);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        if (countryCode == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, countryCode);
        }
        // Reads run without an explicit transaction, unlike the writes in this class.
        Cursor _cursor = this.__db.query(_statement);
        try {
            // The columns are resolved by name once, before the loop, so each row reuses the
            // indexes. A missing column throws IllegalArgumentException before any row is read.
            int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            int _cursorIndexOfAddressId = _cursor.getColumnIndexOrThrow("address_id");
            int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            int _cursorIndexOfUserId2 = _cursor.getColumnIndexOrThrow("userId");
            int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
            int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            int _cursorIndexOfUnitnumber = _cursor.getColumnIndexOrThrow("unitnumber");
            int _cursorIndexOfDoorplate = _cursor.getColumnIndexOrThrow("doorplate");
            int _cursorIndexOfStreet = _cursor.getColumnIndexOrThrow("street");
            int _cursorIndexOfShortStreet = _cursor.getColumnIndexOrThrow("shortStreet");
            int _cursorIndexOfProvince = _cursor.getColumnIndexOrThrow("province");
            int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
            int _cursorIndexOfIsDefault = _cursor.getColumnIndexOrThrow("is_default");
            int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
            int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
            int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
            int _cursorIndexOfBuzzcode = _cursor.getColumnIndexOrThrow("buzzcode");
            int _cursorIndexOfIsOther = _cursor.getColumnIndexOrThrow("is_other");
            int _cursorIndexOfOwnerMobile = _cursor.getColumnIndexOrThrow("owner_mobile");
            int _cursorIndexOfWechatId = _cursor.getColumnIndexOrThrow("wechat_id");
            int _cursorIndexOfInRange = _cursor.getColumnIndexOrThrow("in_range");
            int _cursorIndexOfMobileCountryName = _cursor.getColumnIndexOrThrow("mobile_country_name");
            int _cursorIndexOfMobileCountryCode = _cursor.getColumnIndexOrThrow("mobile_country_code");
            int _cursorIndexOfOwnerMobileCountryName = _cursor.getColumnIndexOrThrow("owner_mobile_country_name");
            int _cursorIndexOfOwnerMobileCountryCode = _cursor.getColumnIndexOrThrow("owner_mobile_country_code");
            int _cursorIndexOfFullAddress = _cursor.getColumnIndexOrThrow("full_address");
            // Pre-sized to the cursor's row count, so the list does not need to grow while rows
            // are added.
            List<ShippingAddress> _result = new ArrayList<>(_cursor.getCount());
            // moveToNext starts before the first row, so each row, including the first, is visited
            // exactly once.
            while (_cursor.moveToNext()) {
                ShippingAddress _item = new ShippingAddress();
                ShippingAddress shippingAddress = _item;
                shippingAddress.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
                shippingAddress._id = _cursor.getInt(_cursorIndexOfId);
                // The address_id column fills the id field, mirroring bind position 3.
                shippingAddress.id = _cursor.getInt(_cursorIndexOfAddressId);
                shippingAddress.user_id = _cursor.getInt(_cursorIndexOfUserId);
                shippingAddress.userId = _cursor.getString(_cursorIndexOfUserId2);
                shippingAddress.mobile = _cursor.getString(_cursorIndexOfMobile);
                shippingAddress.name = _cursor.getString(_cursorIndexOfName);
                shippingAddress.unitnumber = _cursor.getString(_cursorIndexOfUnitnumber);
                shippingAddress.doorplate = _cursor.getString(_cursorIndexOfDoorplate);
                shippingAddress.street = _cursor.getString(_cursorIndexOfStreet);
                shippingAddress.shortStreet = _cursor.getString(_cursorIndexOfShortStreet);
                shippingAddress.province = _cursor.getString(_cursorIndexOfProvince);
                shippingAddress.city = _cursor.getString(_cursorIndexOfCity);
                shippingAddress.is_default = _cursor.getInt(_cursorIndexOfIsDefault);
                shippingAddress.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
                shippingAddress.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
                shippingAddress.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
                shippingAddress.updated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
                shippingAddress.buzzcode = _cursor.getString(_cursorIndexOfBuzzcode);
                shippingAddress.is_other = _cursor.getInt(_cursorIndexOfIsOther);
                shippingAddress.owner_mobile = _cursor.getString(_cursorIndexOfOwnerMobile);
                shippingAddress.wechat_id = _cursor.getInt(_cursorIndexOfWechatId);
                shippingAddress.in_range = _cursor.getInt(_cursorIndexOfInRange);
                shippingAddress.mobile_country_name = _cursor.getString(_cursorIndexOfMobileCountryName);
                shippingAddress.mobile_country_code = _cursor.getString(_cursorIndexOfMobileCountryCode);
                shippingAddress.owner_mobile_country_name = _cursor.getString(_cursorIndexOfOwnerMobileCountryName);
                shippingAddress.owner_mobile_country_code = _cursor.getString(_cursorIndexOfOwnerMobileCountryCode);
                // full_address is set through its setter, matching the getter used when binding.
                shippingAddress.setFull_address(_cursor.getString(_cursorIndexOfFullAddress));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor closes before the statement is released, on both normal return and
            // exception.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts rows by the integer user_id column, not the text userId used elsewhere, together with
     * countryCode.
     */
    public int queryShippingAddressCount(int uid, String countryCode) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM shipping_address WHERE user_id=? AND countryCode=?", 2);
        // uid is bound as a long, so any int value is accepted without narrowing.
        _statement.bindLong(1, uid);
        if (countryCode == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, countryCode);
        }
        Cursor _cursor = this.__db.query(_statement);
        try {
            int _result = 0;
            // count(*) always yields one row; the moveToFirst check still leaves the result at 0
            // if the cursor is empty.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up one address by userId, address_id and countryCode. Only the first matching row is
     * read, and null is returned when none match.
     */
    public ShippingAddress queryShippingAddressCount(String userId, int id, String countryCode) {
        ShippingAddress _result;
        // Placeholder order is userId, address_id, countryCode, which is why id binds at position
        // 2 below.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM shipping_address WHERE userId=? AND address_id=? AND countryCode=?", 3);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        _statement.bindLong(2, id);
        if (countryCode == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, countryCode);
        }
        Cursor _cursor = this.__db.query(_statement);
        try {
            int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            int _cursorIndexOfAddressId = _cursor.getColumnIndexOrThrow("address_id");
            int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            int _cursorIndexOfUserId2 = _cursor.getColumnIndexOrThrow("userId");
            int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
            int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            int _cursorIndexOfUnitnumber = _cursor.getColumnIndexOrThrow("unitnumber");
            int _cursorIndexOfDoorplate = _cursor.getColumnIndexOrThrow("doorplate");
            int _cursorIndexOfStreet = _cursor.getColumnIndexOrThrow("street");
            int _cursorIndexOfShortStreet = _cursor.getColumnIndexOrThrow("shortStreet");
            int _cursorIndexOfProvince = _cursor.getColumnIndexOrThrow("province");
            int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
            int _cursorIndexOfIsDefault = _cursor.getColumnIndexOrThrow("is_default");
            int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
            int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
            int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
            int _cursorIndexOfBuzzcode = _cursor.getColumnIndexOrThrow("buzzcode");
            int _cursorIndexOfIsOther = _cursor.getColumnIndexOrThrow("is_other");
            int _cursorIndexOfOwnerMobile = _cursor.getColumnIndexOrThrow("owner_mobile");
            int _cursorIndexOfWechatId = _cursor.getColumnIndexOrThrow("wechat_id");
            int _cursorIndexOfInRange = _cursor.getColumnIndexOrThrow("in_range");
            int _cursorIndexOfMobileCountryName = _cursor.getColumnIndexOrThrow("mobile_country_name");
            int _cursorIndexOfMobileCountryCode = _cursor.getColumnIndexOrThrow("mobile_country_code");
            int _cursorIndexOfOwnerMobileCountryName = _cursor.getColumnIndexOrThrow("owner_mobile_country_name");
            int _cursorIndexOfOwnerMobileCountryCode = _cursor.getColumnIndexOrThrow("owner_mobile_country_code");
            int _cursorIndexOfFullAddress = _cursor.getColumnIndexOrThrow("full_address");
            // If several rows share these keys, only the first the cursor returns is used and the
            // rest are ignored.
            if (_cursor.moveToFirst()) {
                ShippingAddress shippingAddress = new ShippingAddress();
                shippingAddress.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
                shippingAddress._id = _cursor.getInt(_cursorIndexOfId);
                shippingAddress.id = _cursor.getInt(_cursorIndexOfAddressId);
                shippingAddress.user_id = _cursor.getInt(_cursorIndexOfUserId);
                shippingAddress.userId = _cursor.getString(_cursorIndexOfUserId2);
                shippingAddress.mobile = _cursor.getString(_cursorIndexOfMobile);
                shippingAddress.name = _cursor.getString(_cursorIndexOfName);
                shippingAddress.unitnumber = _cursor.getString(_cursorIndexOfUnitnumber);
                shippingAddress.doorplate = _cursor.getString(_cursorIndexOfDoorplate);
                shippingAddress.street = _cursor.getString(_cursorIndexOfStreet);
                shippingAddress.shortStreet = _cursor.getString(_cursorIndexOfShortStreet);
                shippingAddress.province = _cursor.getString(_cursorIndexOfProvince);
                shippingAddress.city = _cursor.getString(_cursorIndexOfCity);
                shippingAddress.is_default = _cursor.getInt(_cursorIndexOfIsDefault);
                shippingAddress.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
                shippingAddress.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
                shippingAddress.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
                shippingAddress.updated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
                shippingAddress.buzzcode = _cursor.getString(_cursorIndexOfBuzzcode);
                shippingAddress.is_other = _cursor.getInt(_cursorIndexOfIsOther);
                shippingAddress.owner_mobile = _cursor.getString(_cursorIndexOfOwnerMobile);
                shippingAddress.wechat_id = _cursor.getInt(_cursorIndexOfWechatId);
                shippingAddress.in_range = _cursor.getInt(_cursorIndexOfInRange);
                shippingAddress.mobile_country_name = _cursor.getString(_cursorIndexOfMobileCountryName);
                shippingAddress.mobile_country_code = _cursor.getString(_cursorIndexOfMobileCountryCode);
                shippingAddress.owner_mobile_country_name = _cursor.getString(_cursorIndexOfOwnerMobileCountryName);
                shippingAddress.owner_mobile_country_code = _cursor.getString(_cursorIndexOfOwnerMobileCountryCode);
                shippingAddress.setFull_address(_cursor.getString(_cursorIndexOfFullAddress));
                _result = shippingAddress;
            } else {
                // No row matched, so callers must handle a null result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
