/*
 * Stores and reads a shopping cart kept in two SQLite tables, cart_goods and cart_restaurants,
 * through Room, and most statements filter rows by userId and countryCode. The constructor builds
 * two insertion adapters and nine shared UPDATE/DELETE statements against the given RoomDatabase.
 * Each write method borrows one of those statements, binds its arguments, runs it inside a
 * transaction and hands it back in a finally block. Each read method takes a pooled
 * RoomSQLiteQuery, copies cursor columns into CartGoods or CartRestaurants objects, and releases
 * both cursor and query afterwards. List and map fields of CartGoods pass through the converter
 * fields, so the goods adapter's bind order and the read loops' column lookups must agree column
 * by column.
 */
package com.ca.jalvabex.customer.dao.cart;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ca.jalvabex.customer.dao.CartGoodsConverter;
import com.ca.jalvabex.customer.dao.converter.AttrsBeanTypeConverter;
import com.ca.jalvabex.customer.dao.converter.HoursBeanTypeConverter;
import com.ca.jalvabex.customer.dao.converter.IntegerTypeConverter;
import com.ca.jalvabex.customer.dao.converter.StringTypeConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements CartDao on top of one RoomDatabase. Every field is final and set in the constructor,
 * so the converters and statement holders are shared by all calls made on one instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CartDao_Impl implements CartDao {
    // Turns the pick_hours list into the string bound at insert position 18. Every read that maps
    // a full cart_goods row uses the same converter to turn that string back into a list.
    private final HoursBeanTypeConverter __hoursBeanTypeConverter = new HoursBeanTypeConverter();

    // Converts business_days, insert position 35, in both directions.
    private final IntegerTypeConverter __integerTypeConverter = new IntegerTypeConverter();

    // A single instance serves both tags and detail_photos, positions 36 and 37, because both
    // fields go through the same string-list conversion.
    private final StringTypeConverter __stringTypeConverter = new StringTypeConverter();

    // Converts attrs, insert position 38, in both directions.
    private final AttrsBeanTypeConverter __attrsBeanTypeConverter = new AttrsBeanTypeConverter();

    // Supplies the transactions, queries, query executor and invalidation tracker that every
    // method uses. Every statement holder below is created against this database.
    private final RoomDatabase __db;

    // Holds the 49-placeholder INSERT for cart_goods and binds a CartGoods into it. Only
    // insert(CartGoods) uses it.
    private final EntityInsertionAdapter __insertionAdapterOfCartGoods;

    // Holds the 11-placeholder INSERT for cart_restaurants. Only insert(CartRestaurants) uses it.
    private final EntityInsertionAdapter __insertionAdapterOfCartRestaurants;

    // Rewrites shipping_type for every goods row of one restaurant, scoped to a user and country.
    private final SharedSQLiteStatement __preparedStmtOfUpdateCartGoodsPreferShippingType;

    // Sets the numbers column on goods rows that match one _sku for a user and country.
    private final SharedSQLiteStatement __preparedStmtOfUpdateCartGoodsNumbers;

    // Deletes every goods row of one user and country.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllCartGoods;

    // Deletes the goods rows with one _sku for a user and country.
    private final SharedSQLiteStatement __preparedStmtOfDeleteSingleCartGoods;

    // Deletes the goods rows with one restaurant_id for a user and country.
    private final SharedSQLiteStatement __preparedStmtOfDeleteSingleRestaurantsCartGoods;

    // Deletes every restaurant row of one user and country.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllRestaurants;

    // Deletes restaurant rows whose r_id matches, for a user and country.
    private final SharedSQLiteStatement __preparedStmtOfDeleteSingleRestaurants;

    // Empties cart_restaurants for every user and country at once.
    private final SharedSQLiteStatement __preparedStmtOfClearAllRestaurants;

    // Empties cart_goods for every user and country at once.
    private final SharedSQLiteStatement __preparedStmtOfClearAllCartGoods;

    // Runs no SQL itself. It only wraps each query string in an adapter or SharedSQLiteStatement,
    // and the holder asks createQuery for its SQL when it needs a statement.
    public CartDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Placeholder n in createQuery takes the value for the nth named column. Reordering either
        // the column list or the bind calls without the other would put values into the wrong
        // columns.
        this.__insertionAdapterOfCartGoods = new EntityInsertionAdapter<CartGoods>(__db) {
            @Override
            public String createQuery() {
                // With INSERT OR ABORT, a constraint conflict fails the statement and throws,
                // leaving earlier rows untouched. The 44th placeholder is wrapped in nullif(?, 0),
                // so a bound 0 is stored as NULL and any other number is stored as given.
                return "INSERT OR ABORT INTO `cart_goods`(`goods_id`,`restaurant_id`,`category_id`,`name`,`price`,`purchase_price`,`photo`,`stock`,`on_sale`,`desc`,`is_deleted`,`created_at`,`updated_at`,`limited`,`is_stock`,`is_appoint`,`arrived_at`,`pick_hours`,`appoint_days`,`daily_limit`,`gst`,`pst`,`weights`,`min`,`unit`,`dash_price`,`need_ID`,`has_attr`,`numbers`,`selected_attrs`,`daily_saled`,`off_sale_for_day`,`real_on_sale`,`origin_price`,`business_days`,`tags`,`detail_photos`,`attrs`,`error`,`countryCode`,`userId`,`sn`,`shipping_type`,`_id`,`_sku`,`uid`,`fromtime`,`totime`,`category_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CartGoods value) {
                // CartGoods.id fills goods_id. Numeric fields are bound with no null check, while
                // each String field below is checked first.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.restaurant_id);
                stmt.bindLong(3, value.category_id);
                // Nullable Strings get an explicit bindNull, because the Android statement's
                // bindString does not accept a null value.
                if (value.name == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.name);
                }
                // price is bound as a double, and the readers restore it with getDouble.
                stmt.bindDouble(5, value.price);
                if (value.purchase_price == null) {
                    stmt.bindNull(6);
                } else {
                    // purchase_price is a String here, while price above is numeric, so each is
                    // read back with its matching getter.
                    stmt.bindString(6, value.purchase_price);
                }
                if (value.photo == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.photo);
                }
                stmt.bindLong(8, value.stock);
                stmt.bindLong(9, value.on_sale);
                if (value.desc == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.desc);
                }
                // is_deleted is stored as a plain integer, and the readers copy it back without
                // turning it into a boolean.
                stmt.bindLong(11, value.is_deleted);
                if (value.created_at == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.created_at);
                }
                if (value.updated_at == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.updated_at);
                }
                stmt.bindLong(14, value.limited);
                stmt.bindLong(15, value.is_stock);
                stmt.bindLong(16, value.is_appoint);
                if (value.arrived_at == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.arrived_at);
                }
                final String _tmp;
                // The converter's string, or NULL when the converter returns null, fills the
                // pick_hours column.
                _tmp = __hoursBeanTypeConverter.someObjectListToString(value.pick_hours);
                if (_tmp == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, _tmp);
                }
                stmt.bindLong(19, value.appoint_days);
                stmt.bindLong(20, value.daily_limit);
                stmt.bindDouble(21, value.gst);
                stmt.bindDouble(22, value.pst);
                stmt.bindLong(23, value.weights);
                stmt.bindLong(24, value.min);
                if (value.unit == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.unit);
                }
                if (value.dash_price == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.dash_price);
                }
                stmt.bindLong(27, value.need_ID);
                stmt.bindLong(28, value.has_attr);
                stmt.bindLong(29, value.numbers);
                final String _tmp_1;
                // selected_attrs is stored through CartGoodsConverter's static fromMapToJson and
                // read back by fromJsonToMap. No converter instance is kept for it.
                _tmp_1 = CartGoodsConverter.fromMapToJson(value.selected_attrs);
                if (_tmp_1 == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, _tmp_1);
                }
                stmt.bindLong(31, value.daily_saled);
                final int _tmp_2;
                // The boolean is stored as 1 or 0. The readers treat any nonzero value as true, so
                // 1 round-trips to true and 0 to false.
                _tmp_2 = value.off_sale_for_day ? 1 : 0;
                stmt.bindLong(32, _tmp_2);
                stmt.bindLong(33, value.real_on_sale);
                stmt.bindDouble(34, value.origin_price);
                final String _tmp_3;
                // The business_days list becomes the string in column 35, or NULL if the converter
                // returns null.
                _tmp_3 = __integerTypeConverter.someObjectListToString(value.business_days);
                if (_tmp_3 == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, _tmp_3);
                }
                final String _tmp_4;
                // tags and detail_photos below go through the same __stringTypeConverter one after
                // another.
                _tmp_4 = __stringTypeConverter.someObjectListToString(value.tags);
                if (_tmp_4 == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, _tmp_4);
                }
                final String _tmp_5;
                _tmp_5 = __stringTypeConverter.someObjectListToString(value.detail_photos);
                if (_tmp_5 == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, _tmp_5);
                }
                final String _tmp_6;
                // attrs is the last converted list, at position 38, right before the numeric error
                // field.
                _tmp_6 = __attrsBeanTypeConverter.someObjectListToString(value.attrs);
                if (_tmp_6 == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, _tmp_6);
                }
                // error is stored as an integer. querySingleRestaurantsErrorGoods later filters on
                // this column.
                stmt.bindLong(39, value.error);
                if (value.countryCode == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.countryCode);
                }
                if (value.userId == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, value.userId);
                }
                if (value.sn == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, value.sn);
                }
                // The preferShippingType field is written to the shipping_type column, the same
                // column that updateCartGoodsPreferShippingType rewrites and
                // queryPreferShippingType reads.
                if (value.preferShippingType == null) {
                    stmt.bindNull(43);
                } else {
                    stmt.bindString(43, value.preferShippingType);
                }
                // _id is bound to the nullif placeholder. For example, _id = 0 inserts NULL, while
                // _id = 7 inserts 7.
                stmt.bindLong(44, value._id);
                // _sku is the key used by the update, delete and single-row lookups that take a
                // _sku argument.
                if (value._sku == null) {
                    stmt.bindNull(45);
                } else {
                    stmt.bindString(45, value._sku);
                }
                stmt.bindLong(46, value.uid);
                // sale_hours is flattened into the fromtime and totime columns. A null HoursBean
                // writes NULL into both.
                final CartGoods.HoursBean _tmp_7;
                _tmp_7 = value.sale_hours;
                if (_tmp_7 != null) {
                    if (_tmp_7.fromtime == null) {
                        stmt.bindNull(47);
                    } else {
                        stmt.bindString(47, _tmp_7.fromtime);
                    }
                    if (_tmp_7.totime == null) {
                        stmt.bindNull(48);
                    } else {
                        stmt.bindString(48, _tmp_7.totime);
                    }
                } else {
                    // Both flattened columns must still be bound when the bean is absent, so that
                    // no placeholder keeps a value from an earlier insert.
                    stmt.bindNull(47);
                    stmt.bindNull(48);
                }
                // Only the category's name is stored, in category_name. A null category and a
                // category with a null name both write NULL, and both read back as a null
                // category.
                final CartGoods.CategoryBean _tmp_8;
                _tmp_8 = value.category;
                if (_tmp_8 != null) {
                    if (_tmp_8.name == null) {
                        stmt.bindNull(49);
                    } else {
                        stmt.bindString(49, _tmp_8.name);
                    }
                } else {
                    // A missing category leaves category_name NULL, which the readers treat as no
                    // category at all.
                    stmt.bindNull(49);
                }
            }
        };
        this.__insertionAdapterOfCartRestaurants = new EntityInsertionAdapter<CartRestaurants>(__db) {
            @Override
            public String createQuery() {
                // The first placeholder takes _id through nullif(?, 0), so a zero _id is written
                // as NULL. r_id and the other values are stored exactly as bound.
                return "INSERT OR ABORT INTO `cart_restaurants`(`_id`,`r_id`,`r_wechat_id`,`r_photo`,`r_name`,`uid`,`userId`,`r_area_id`,`r_limit_price`,`r_sn`,`countryCode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CartRestaurants value) {
                // Bind order follows the column list: _id, then the entity's id into r_id, and so
                // on up to countryCode at 11. The entity's field names drop the r_ prefix the
                // columns carry.
                stmt.bindLong(1, value._id);
                stmt.bindLong(2, value.id);
                stmt.bindLong(3, value.wechat_id);
                if (value.photo == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.photo);
                }
                if (value.name == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.name);
                }
                stmt.bindLong(6, value.uid);
                if (value.userId == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.userId);
                }
                // area_id goes to r_area_id. It is numeric, so it is bound without a null check.
                stmt.bindLong(8, value.area_id);
                // limit_price is a String here and is read back with getString in the restaurant
                // queries.
                if (value.limit_price == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.limit_price);
                }
                if (value.sn == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.sn);
                }
                if (value.countryCode == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.countryCode);
                }
            }
        };
        // Placeholder order in this SQL is shipping_type, userId, restaurant_id, countryCode. That
        // is why the method binds its third argument, preferShippingType, first.
        this.__preparedStmtOfUpdateCartGoodsPreferShippingType = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE cart_goods SET shipping_type =? where userId=? and restaurant_id=? and countryCode=?";
                return _query;
            }
        };
        // Placeholder order is numbers, userId, _sku, countryCode. The SET value comes before the
        // where clause.
        this.__preparedStmtOfUpdateCartGoodsNumbers = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE cart_goods SET numbers =? where userId=? and _sku=? and countryCode=?";
                return _query;
            }
        };
        // Matches on userId and countryCode only, so rows for every restaurant of that user go.
        this.__preparedStmtOfDeleteAllCartGoods = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from cart_goods where userId=? and countryCode=?";
                return _query;
            }
        };
        // Keyed by _sku rather than goods_id, so other rows that share the goods_id but have a
        // different _sku stay.
        this.__preparedStmtOfDeleteSingleCartGoods = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from cart_goods where userId=? and _sku=? and countryCode=?";
                return _query;
            }
        };
        // Removes the goods of one restaurant, but leaves that restaurant's own cart_restaurants
        // row, which deleteSingleRestaurants removes separately.
        this.__preparedStmtOfDeleteSingleRestaurantsCartGoods = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from cart_goods where userId=? and restaurant_id=? and countryCode=?";
                return _query;
            }
        };
        // Clears cart_restaurants for one user and country, independently of cart_goods.
        this.__preparedStmtOfDeleteAllRestaurants = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from cart_restaurants where userId=? and countryCode=?";
                return _query;
            }
        };
        // r_id is the column that receives CartRestaurants.id on insert.
        this.__preparedStmtOfDeleteSingleRestaurants = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from cart_restaurants where userId=? and r_id=? and countryCode=?";
                return _query;
            }
        };
        this.__preparedStmtOfClearAllRestaurants = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The always-true where clause deletes every row, whatever its userId or
                // countryCode.
                final String _query = "delete from cart_restaurants where 1 = 1";
                return _query;
            }
        };
        this.__preparedStmtOfClearAllCartGoods = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same as above, for cart_goods.
                final String _query = "delete from cart_goods where 1 = 1";
                return _query;
            }
        };
    }

    // Wraps the one-row insert in its own transaction. If the insert throws,
    // setTransactionSuccessful is skipped and endTransaction in finally rolls the insert back
    // before the exception reaches the caller.
    @Override
    public void insert(CartGoods cartGoods) {
        __db.beginTransaction();
        try {
            // Binds the CartGoods through the adapter's bind method and runs the INSERT OR ABORT.
            __insertionAdapterOfCartGoods.insert(cartGoods);
            __db.setTransactionSuccessful();
        } finally {
            // Commits only when setTransactionSuccessful ran above. Otherwise this ends the
            // transaction with a rollback.
            __db.endTransaction();
        }
    }

    // Same transaction pattern as the goods insert, applied to one cart_restaurants row.
    @Override
    public void insert(CartRestaurants cartRestaurants) {
        __db.beginTransaction();
        try {
            // A zero _id reaches the table as NULL because of the nullif in the SQL.
            __insertionAdapterOfCartRestaurants.insert(cartRestaurants);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // The row count from executeUpdateDelete is dropped. A null userId or countryCode matches no
    // rows, because an SQL comparison with NULL is never true.
    @Override
    public void updateCartGoodsPreferShippingType(String userId, int restaurant_id,
            String preferShippingType, String countryCode) {
        // Borrows the shared statement. It must go back through release in finally, after
        // endTransaction, or later calls cannot reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCartGoodsPreferShippingType.acquire();
        __db.beginTransaction();
        try {
            // Placeholder 1 is the new shipping_type. Passing a null preferShippingType sets the
            // column to NULL on every matched row.
            int _argIndex = 1;
            if (preferShippingType == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, preferShippingType);
            }
            _argIndex = 2;
            if (userId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, userId);
            }
            _argIndex = 3;
            // restaurant_id is an int, so it is bound as a long with no null case.
            _stmt.bindLong(_argIndex, restaurant_id);
            _argIndex = 4;
            if (countryCode == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, countryCode);
            }
            // Updates every goods row of that restaurant. For example, four rows for restaurant 12
            // all receive the same shipping_type.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Runs after endTransaction, so the statement is returned whether the update succeeded
            // or threw.
            __preparedStmtOfUpdateCartGoodsPreferShippingType.release(_stmt);
        }
    }

    // Returns the number of rows changed: 1 when one row holds that _sku for the user and country,
    // 0 when none match, and more if several rows share the _sku.
    @Override
    public int updateCartGoodsNumbers(String userId, String _sku, int numbers,
            String countryCode) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCartGoodsNumbers.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // numbers is bound first because its SET placeholder comes before the three
            // where-clause placeholders.
            _stmt.bindLong(_argIndex, numbers);
            _argIndex = 2;
            if (userId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, userId);
            }
            _argIndex = 3;
            if (_sku == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _sku);
            }
            _argIndex = 4;
            if (countryCode == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, countryCode);
            }
            // executeUpdateDelete reports affected rows. The value is captured before the commit
            // call so it can be returned from inside try.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateCartGoodsNumbers.release(_stmt);
        }
    }

    // Returns how many goods rows were deleted. For example, 5 when the user had five cart lines
    // in that country, and 0 for an empty cart or a null key.
    @Override
    public int deleteAllCartGoods(String userId, String countryCode) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCartGoods.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (userId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, userId);
            }
            _argIndex = 2;
            if (countryCode == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, countryCode);
            }
            // The count is taken from the statement before the transaction is marked successful,
            // so a failure in between leaves nothing committed.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllCartGoods.release(_stmt);
        }
    }

    // Deletes by _sku and returns nothing. A _sku that is not present simply deletes zero rows
    // without error.
    @Override
    public void deleteSingleCartGoods(String userId, String _sku, String countryCode) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSingleCartGoods.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (userId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, userId);
            }
            _argIndex = 2;
            if (_sku == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _sku);
            }
            _argIndex = 3;
            if (countryCode == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, countryCode);
            }
            // All rows matching the three keys go in one statement, inside this method's own
            // transaction.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteSingleCartGoods.release(_stmt);
        }
    }

    // Deletes only goods rows. Any matching cart_restaurants row stays until
    // deleteSingleRestaurants or deleteAllRestaurants runs.
    @Override
    public void deleteSingleRestaurantsCartGoods(String userId, int restaurant_id,
            String countryCode) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSingleRestaurantsCartGoods.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (userId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, userId);
            }
            _argIndex = 2;
            // The second placeholder is restaurant_id, bound from the int parameter.
            _stmt.bindLong(_argIndex, restaurant_id);
            _argIndex = 3;
            if (countryCode == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, countryCode);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteSingleRestaurantsCartGoods.release(_stmt);
        }
    }

    // Removes every restaurant row for the user and country, while their goods rows are left in
    // cart_goods.
    @Override
    public void deleteAllRestaurants(String userId, String countryCode) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRestaurants.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (userId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, userId);
            }
            _argIndex = 2;
            if (countryCode == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, countryCode);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllRestaurants.release(_stmt);
        }
    }

    // rId is matched against r_id, which is filled from CartRestaurants.id on insert, not against
    // the row's _id.
    @Override
    public void deleteSingleRestaurants(String userId, int rId, String countryCode) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSingleRestaurants.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (userId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, userId);
            }
            _argIndex = 2;
            // rId is bound as a long into the r_id comparison.
            _stmt.bindLong(_argIndex, rId);
            _argIndex = 3;
            if (countryCode == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, countryCode);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteSingleRestaurants.release(_stmt);
        }
    }

    // Clears cart_restaurants with no arguments to bind. It still uses a transaction and releases
    // the statement afterwards.
    @Override
    public void clearAllRestaurants() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllRestaurants.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearAllRestaurants.release(_stmt);
        }
    }

    // Clears cart_goods for all users. It pairs with clearAllRestaurants when the whole cart store
    // must be emptied.
    @Override
    public void clearAllCartGoods() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllCartGoods.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearAllCartGoods.release(_stmt);
        }
    }

    // Returns null when no row matches or when the matched row's shipping_type is NULL. LIMIT 1
    // takes the first row SQLite yields, so the answer only holds for the whole restaurant when
    // all its rows share one value, as updateCartGoodsPreferShippingType writes them.
    @Override
    public String queryPreferShippingType(String userId, int restaurant_id, String countryCode) {
        final String _sql = "select shipping_type from cart_goods where userId=? and restaurant_id=? and countryCode=? LIMIT 1";
        // Takes a pooled query object with room for 3 arguments. The release in finally returns it
        // to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, restaurant_id);
        _argIndex = 3;
        if (countryCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, countryCode);
        }
        // Reads run outside any explicit transaction, directly through the database's query
        // method.
        final Cursor _cursor = __db.query(_statement);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
                // Column 0 is shipping_type, the only column this select returns.
                _result = _cursor.getString(0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Both cleanups sit in finally, so an exception while reading cannot leave the cursor
            // open or the pooled query checked out.
            _cursor.close();
            _statement.release();
        }
    }

    // Counts cart lines, not quantities. For example, three rows whose numbers are 2 each give 3,
    // not 6.
    @Override
    public int querySingleRestaurantsAllCartGoodsCount(String userId, int restaurant_id,
            String countryCode) {
        final String _sql = "select count(*) from cart_goods where userId=? and restaurant_id=? and countryCode=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, restaurant_id);
        _argIndex = 3;
        if (countryCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, countryCode);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            // count(*) always returns one row, so the 0 fallback only covers an empty cursor.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns every cart line of the user in that country, possibly an empty list but never null.
    // There is no ORDER BY, so the order is whatever SQLite returns.
    @Override
    public List<CartGoods> queryAllCartGoods(String userId, String countryCode) {
        final String _sql = "select * from cart_goods where userId=? and countryCode=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (countryCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, countryCode);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws IllegalArgumentException if a named column is missing from the result.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("goods_id");
            final int _cursorIndexOfRestaurantId = _cursor.getColumnIndexOrThrow("restaurant_id");
            final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
            final int _cursorIndexOfPurchasePrice = _cursor.getColumnIndexOrThrow("purchase_price");
            final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("photo");
            final int _cursorIndexOfStock = _cursor.getColumnIndexOrThrow("stock");
            final int _cursorIndexOfOnSale = _cursor.getColumnIndexOrThrow("on_sale");
            final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
            final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("is_deleted");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
            final int _cursorIndexOfLimited = _cursor.getColumnIndexOrThrow("limited");
            final int _cursorIndexOfIsStock = _cursor.getColumnIndexOrThrow("is_stock");
            final int _cursorIndexOfIsAppoint = _cursor.getColumnIndexOrThrow("is_appoint");
            final int _cursorIndexOfArrivedAt = _cursor.getColumnIndexOrThrow("arrived_at");
            final int _cursorIndexOfPickHours = _cursor.getColumnIndexOrThrow("pick_hours");
            final int _cursorIndexOfAppointDays = _cursor.getColumnIndexOrThrow("appoint_days");
            final int _cursorIndexOfDailyLimit = _cursor.getColumnIndexOrThrow("daily_limit");
            final int _cursorIndexOfGst = _cursor.getColumnIndexOrThrow("gst");
            final int _cursorIndexOfPst = _cursor.getColumnIndexOrThrow("pst");
            final int _cursorIndexOfWeights = _cursor.getColumnIndexOrThrow("weights");
            final int _cursorIndexOfMin = _cursor.getColumnIndexOrThrow("min");
            final int _cursorIndexOfUnit = _cursor.getColumnIndexOrThrow("unit");
            final int _cursorIndexOfDashPrice = _cursor.getColumnIndexOrThrow("dash_price");
            final int _cursorIndexOfNeedID = _cursor.getColumnIndexOrThrow("need_ID");
            final int _cursorIndexOfHasAttr = _cursor.getColumnIndexOrThrow("has_attr");
            final int _cursorIndexOfNumbers = _cursor.getColumnIndexOrThrow("numbers");
            final int _cursorIndexOfSelectedAttrs = _cursor.getColumnIndexOrThrow("selected_attrs");
            final int _cursorIndexOfDailySaled = _cursor.getColumnIndexOrThrow("daily_saled");
            final int _cursorIndexOfOffSaleForDay = _cursor.getColumnIndexOrThrow("off_sale_for_day");
            final int _cursorIndexOfRealOnSale = _cursor.getColumnIndexOrThrow("real_on_sale");
            final int _cursorIndexOfOriginPrice = _cursor.getColumnIndexOrThrow("origin_price");
            final int _cursorIndexOfBusinessDays = _cursor.getColumnIndexOrThrow("business_days");
            final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
            final int _cursorIndexOfDetailPhotos = _cursor.getColumnIndexOrThrow("detail_photos");
            final int _cursorIndexOfAttrs = _cursor.getColumnIndexOrThrow("attrs");
            final int _cursorIndexOfError = _cursor.getColumnIndexOrThrow("error");
            final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfSn = _cursor.getColumnIndexOrThrow("sn");
            // The entity field is preferShippingType, but the column is shipping_type, as in the
            // insert.
            final int _cursorIndexOfPreferShippingType = _cursor.getColumnIndexOrThrow("shipping_type");
            final int _cursorIndexOf_id = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOf_sku = _cursor.getColumnIndexOrThrow("_sku");
            final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            // fromtime and totime are the flattened halves of sale_hours, and category_name holds
            // the category's name.
            final int _cursorIndexOfFromtime = _cursor.getColumnIndexOrThrow("fromtime");
            final int _cursorIndexOfTotime = _cursor.getColumnIndexOrThrow("totime");
            final int _cursorIndexOfName_1 = _cursor.getColumnIndexOrThrow("category_name");
            // The capacity is preset to the row count, so the list does not grow while it is being
            // filled.
            final List<CartGoods> _result = new ArrayList<CartGoods>(_cursor.getCount());
            // moveToNext starts before the first row, so the first call lands on row 0 and the
            // loop ends after the last row.
            while(_cursor.moveToNext()) {
                final CartGoods _item;
                _item = new CartGoods();
                // goods_id goes back into CartGoods.id, mirroring bind position 1.
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.restaurant_id = _cursor.getInt(_cursorIndexOfRestaurantId);
                _item.category_id = _cursor.getInt(_cursorIndexOfCategoryId);
                _item.name = _cursor.getString(_cursorIndexOfName);
                _item.price = _cursor.getDouble(_cursorIndexOfPrice);
                _item.purchase_price = _cursor.getString(_cursorIndexOfPurchasePrice);
                _item.photo = _cursor.getString(_cursorIndexOfPhoto);
                _item.stock = _cursor.getInt(_cursorIndexOfStock);
                _item.on_sale = _cursor.getInt(_cursorIndexOfOnSale);
                _item.desc = _cursor.getString(_cursorIndexOfDesc);
                _item.is_deleted = _cursor.getInt(_cursorIndexOfIsDeleted);
                _item.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
                _item.updated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
                _item.limited = _cursor.getInt(_cursorIndexOfLimited);
                _item.is_stock = _cursor.getInt(_cursorIndexOfIsStock);
                _item.is_appoint = _cursor.getInt(_cursorIndexOfIsAppoint);
                _item.arrived_at = _cursor.getString(_cursorIndexOfArrivedAt);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfPickHours);
                // pick_hours is rebuilt from its stored string by the same converter that produced
                // it on insert.
                _item.pick_hours = __hoursBeanTypeConverter.stringToSomeObjectList(_tmp);
                _item.appoint_days = _cursor.getInt(_cursorIndexOfAppointDays);
                _item.daily_limit = _cursor.getInt(_cursorIndexOfDailyLimit);
                _item.gst = _cursor.getDouble(_cursorIndexOfGst);
                _item.pst = _cursor.getDouble(_cursorIndexOfPst);
                _item.weights = _cursor.getInt(_cursorIndexOfWeights);
                _item.min = _cursor.getInt(_cursorIndexOfMin);
                _item.unit = _cursor.getString(_cursorIndexOfUnit);
                _item.dash_price = _cursor.getString(_cursorIndexOfDashPrice);
                _item.need_ID = _cursor.getInt(_cursorIndexOfNeedID);
                _item.has_attr = _cursor.getInt(_cursorIndexOfHasAttr);
                _item.numbers = _cursor.getInt(_cursorIndexOfNumbers);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfSelectedAttrs);
                // selected_attrs comes back as a map from its stored string through
                // CartGoodsConverter.
                _item.selected_attrs = CartGoodsConverter.fromJsonToMap(_tmp_1);
                _item.daily_saled = _cursor.getInt(_cursorIndexOfDailySaled);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfOffSaleForDay);
                // Any nonzero value reads as true. For example, 1 gives true, 0 gives false, and a
                // stored 5 would also give true.
                _item.off_sale_for_day = _tmp_2 != 0;
                _item.real_on_sale = _cursor.getInt(_cursorIndexOfRealOnSale);
                _item.origin_price = _cursor.getDouble(_cursorIndexOfOriginPrice);
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfBusinessDays);
                _item.business_days = __integerTypeConverter.stringToSomeObjectList(_tmp_3);
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfTags);
                // tags and, two lines down, detail_photos use the same string-list converter.
                _item.tags = __stringTypeConverter.stringToSomeObjectList(_tmp_4);
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfDetailPhotos);
                _item.detail_photos = __stringTypeConverter.stringToSomeObjectList(_tmp_5);
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfAttrs);
                _item.attrs = __attrsBeanTypeConverter.stringToSomeObjectList(_tmp_6);
                _item.error = _cursor.getInt(_cursorIndexOfError);
                _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
                _item.userId = _cursor.getString(_cursorIndexOfUserId);
                _item.sn = _cursor.getString(_cursorIndexOfSn);
                _item.preferShippingType = _cursor.getString(_cursorIndexOfPreferShippingType);
                // _id is read with getLong, while most other numeric columns use getInt.
                _item._id = _cursor.getLong(_cursorIndexOf_id);
                _item._sku = _cursor.getString(_cursorIndexOf_sku);
                _item.uid = _cursor.getInt(_cursorIndexOfUid);
                CartGoods.HoursBean _tmpSale_hours;
                // A HoursBean is built unless both fromtime and totime are NULL. With fromtime set
                // and totime NULL, the bean exists and its totime is null.
                if (! (_cursor.isNull(_cursorIndexOfFromtime) && _cursor.isNull(_cursorIndexOfTotime))) {
                    _tmpSale_hours = new CartGoods.HoursBean();
                    _tmpSale_hours.fromtime = _cursor.getString(_cursorIndexOfFromtime);
                    _tmpSale_hours.totime = _cursor.getString(_cursorIndexOfTotime);
                } else {
                    _tmpSale_hours = null;
                }
                _item.sale_hours = _tmpSale_hours;
                CartGoods.CategoryBean _tmpCategory;
                // A CategoryBean exists only when category_name is not NULL, so an item inserted
                // with a nameless category comes back with category null.
                if (! _cursor.isNull(_cursorIndexOfName_1)) {
                    _tmpCategory = new CartGoods.CategoryBean();
                    _tmpCategory.name = _cursor.getString(_cursorIndexOfName_1);
                } else {
                    _tmpCategory = null;
                }
                _item.category = _tmpCategory;
                _result.add(_item);
            }
            // With zero matching rows, the loop body never runs and an empty list is returned.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Counts rows of one user and country across all restaurants. For example, two lines at one
    // restaurant and three at another give 5.
    @Override
    public int queryAllCartGoodsCount(String userId, String countryCode) {
        final String _sql = "select count(*) from cart_goods where userId=? and countryCode=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (countryCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, countryCode);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // The single count(*) row sits at column 0.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Same mapping as queryAllCartGoods, narrowed to one restaurant_id. Unlike
    // querySingleRestaurantsAllCartGoodsByLiveData, it reads once and returns a plain list.
    @Override
    public List<CartGoods> querySingleRestaurantsAllCartGoods(String userId, int restaurant_id,
            String countryCode) {
        final String _sql = "select * from cart_goods where userId=? and restaurant_id=? and countryCode=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        // restaurant_id fills the middle placeholder, between userId and countryCode.
        _statement.bindLong(_argIndex, restaurant_id);
        _argIndex = 3;
        if (countryCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, countryCode);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("goods_id");
            final int _cursorIndexOfRestaurantId = _cursor.getColumnIndexOrThrow("restaurant_id");
            final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
            final int _cursorIndexOfPurchasePrice = _cursor.getColumnIndexOrThrow("purchase_price");
            final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("photo");
            final int _cursorIndexOfStock = _cursor.getColumnIndexOrThrow("stock");
            final int _cursorIndexOfOnSale = _cursor.getColumnIndexOrThrow("on_sale");
            final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
            final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("is_deleted");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
            final int _cursorIndexOfLimited = _cursor.getColumnIndexOrThrow("limited");
            final int _cursorIndexOfIsStock = _cursor.getColumnIndexOrThrow("is_stock");
            final int _cursorIndexOfIsAppoint = _cursor.getColumnIndexOrThrow("is_appoint");
            final int _cursorIndexOfArrivedAt = _cursor.getColumnIndexOrThrow("arrived_at");
            final int _cursorIndexOfPickHours = _cursor.getColumnIndexOrThrow("pick_hours");
            final int _cursorIndexOfAppointDays = _cursor.getColumnIndexOrThrow("appoint_days");
            final int _cursorIndexOfDailyLimit = _cursor.getColumnIndexOrThrow("daily_limit");
            final int _cursorIndexOfGst = _cursor.getColumnIndexOrThrow("gst");
            final int _cursorIndexOfPst = _cursor.getColumnIndexOrThrow("pst");
            final int _cursorIndexOfWeights = _cursor.getColumnIndexOrThrow("weights");
            final int _cursorIndexOfMin = _cursor.getColumnIndexOrThrow("min");
            final int _cursorIndexOfUnit = _cursor.getColumnIndexOrThrow("unit");
            final int _cursorIndexOfDashPrice = _cursor.getColumnIndexOrThrow("dash_price");
            final int _cursorIndexOfNeedID = _cursor.getColumnIndexOrThrow("need_ID");
            final int _cursorIndexOfHasAttr = _cursor.getColumnIndexOrThrow("has_attr");
            final int _cursorIndexOfNumbers = _cursor.getColumnIndexOrThrow("numbers");
            final int _cursorIndexOfSelectedAttrs = _cursor.getColumnIndexOrThrow("selected_attrs");
            final int _cursorIndexOfDailySaled = _cursor.getColumnIndexOrThrow("daily_saled");
            final int _cursorIndexOfOffSaleForDay = _cursor.getColumnIndexOrThrow("off_sale_for_day");
            final int _cursorIndexOfRealOnSale = _cursor.getColumnIndexOrThrow("real_on_sale");
            final int _cursorIndexOfOriginPrice = _cursor.getColumnIndexOrThrow("origin_price");
            final int _cursorIndexOfBusinessDays = _cursor.getColumnIndexOrThrow("business_days");
            final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
            final int _cursorIndexOfDetailPhotos = _cursor.getColumnIndexOrThrow("detail_photos");
            final int _cursorIndexOfAttrs = _cursor.getColumnIndexOrThrow("attrs");
            final int _cursorIndexOfError = _cursor.getColumnIndexOrThrow("error");
            final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfSn = _cursor.getColumnIndexOrThrow("sn");
            final int _cursorIndexOfPreferShippingType = _cursor.getColumnIndexOrThrow("shipping_type");
            final int _cursorIndexOf_id = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOf_sku = _cursor.getColumnIndexOrThrow("_sku");
            final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            final int _cursorIndexOfFromtime = _cursor.getColumnIndexOrThrow("fromtime");
            final int _cursorIndexOfTotime = _cursor.getColumnIndexOrThrow("totime");
            final int _cursorIndexOfName_1 = _cursor.getColumnIndexOrThrow("category_name");
            // Sized from getCount, which holds the number of goods rows found for that restaurant.
            final List<CartGoods> _result = new ArrayList<CartGoods>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final CartGoods _item;
                _item = new CartGoods();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.restaurant_id = _cursor.getInt(_cursorIndexOfRestaurantId);
                _item.category_id = _cursor.getInt(_cursorIndexOfCategoryId);
                _item.name = _cursor.getString(_cursorIndexOfName);
                _item.price = _cursor.getDouble(_cursorIndexOfPrice);
                _item.purchase_price = _cursor.getString(_cursorIndexOfPurchasePrice);
                _item.photo = _cursor.getString(_cursorIndexOfPhoto);
                _item.stock = _cursor.getInt(_cursorIndexOfStock);
                _item.on_sale = _cursor.getInt(_cursorIndexOfOnSale);
                _item.desc = _cursor.getString(_cursorIndexOfDesc);
                _item.is_deleted = _cursor.getInt(_cursorIndexOfIsDeleted);
                _item.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
                _item.updated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
                _item.limited = _cursor.getInt(_cursorIndexOfLimited);
                _item.is_stock = _cursor.getInt(_cursorIndexOfIsStock);
                _item.is_appoint = _cursor.getInt(_cursorIndexOfIsAppoint);
                _item.arrived_at = _cursor.getString(_cursorIndexOfArrivedAt);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfPickHours);
                _item.pick_hours = __hoursBeanTypeConverter.stringToSomeObjectList(_tmp);
                _item.appoint_days = _cursor.getInt(_cursorIndexOfAppointDays);
                _item.daily_limit = _cursor.getInt(_cursorIndexOfDailyLimit);
                _item.gst = _cursor.getDouble(_cursorIndexOfGst);
                _item.pst = _cursor.getDouble(_cursorIndexOfPst);
                _item.weights = _cursor.getInt(_cursorIndexOfWeights);
                _item.min = _cursor.getInt(_cursorIndexOfMin);
                _item.unit = _cursor.getString(_cursorIndexOfUnit);
                _item.dash_price = _cursor.getString(_cursorIndexOfDashPrice);
                _item.need_ID = _cursor.getInt(_cursorIndexOfNeedID);
                _item.has_attr = _cursor.getInt(_cursorIndexOfHasAttr);
                _item.numbers = _cursor.getInt(_cursorIndexOfNumbers);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfSelectedAttrs);
                // The selected_attrs map is rebuilt per row, so every item gets its own map object
                // from the converter.
                _item.selected_attrs = CartGoodsConverter.fromJsonToMap(_tmp_1);
                _item.daily_saled = _cursor.getInt(_cursorIndexOfDailySaled);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfOffSaleForDay);
                _item.off_sale_for_day = _tmp_2 != 0;
                _item.real_on_sale = _cursor.getInt(_cursorIndexOfRealOnSale);
                _item.origin_price = _cursor.getDouble(_cursorIndexOfOriginPrice);
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfBusinessDays);
                _item.business_days = __integerTypeConverter.stringToSomeObjectList(_tmp_3);
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfTags);
                _item.tags = __stringTypeConverter.stringToSomeObjectList(_tmp_4);
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfDetailPhotos);
                _item.detail_photos = __stringTypeConverter.stringToSomeObjectList(_tmp_5);
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfAttrs);
                _item.attrs = __attrsBeanTypeConverter.stringToSomeObjectList(_tmp_6);
                _item.error = _cursor.getInt(_cursorIndexOfError);
                _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
                _item.userId = _cursor.getString(_cursorIndexOfUserId);
                _item.sn = _cursor.getString(_cursorIndexOfSn);
                _item.preferShippingType = _cursor.getString(_cursorIndexOfPreferShippingType);
                _item._id = _cursor.getLong(_cursorIndexOf_id);
                _item._sku = _cursor.getString(_cursorIndexOf_sku);
                _item.uid = _cursor.getInt(_cursorIndexOfUid);
                CartGoods.HoursBean _tmpSale_hours;
                // sale_hours is treated as absent only when both flattened columns are NULL.
                if (! (_cursor.isNull(_cursorIndexOfFromtime) && _cursor.isNull(_cursorIndexOfTotime))) {
                    _tmpSale_hours = new CartGoods.HoursBean();
                    _tmpSale_hours.fromtime = _cursor.getString(_cursorIndexOfFromtime);
                    _tmpSale_hours.totime = _cursor.getString(_cursorIndexOfTotime);
                } else {
                    _tmpSale_hours = null;
                }
                _item.sale_hours = _tmpSale_hours;
                CartGoods.CategoryBean _tmpCategory;
                if (! _cursor.isNull(_cursorIndexOfName_1)) {
                    _tmpCategory = new CartGoods.CategoryBean();
                    _tmpCategory.name = _cursor.getString(_cursorIndexOfName_1);
                } else {
                    _tmpCategory = null;
                }
                _item.category = _tmpCategory;
                _result.add(_item);
            }
            // Returned to the caller. The cursor and pooled query are released in finally before
            // the method completes.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Binds the arguments once, up front. The same query object runs again on every recompute, so
    // it is not released after each use but only when the ComputableLiveData is finalized.
    @Override
    public LiveData<List<CartGoods>> querySingleRestaurantsAllCartGoodsByLiveData(String userId,
            int restaurant_id, String countryCode) {
        final String _sql = "select * from cart_goods where userId=? and restaurant_id=? and countryCode=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, restaurant_id);
        _argIndex = 3;
        if (countryCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, countryCode);
        }
        // compute runs on the database's query executor, not on the caller's thread, and
        // getLiveData at the end hands back the observable result.
        return new ComputableLiveData<List<CartGoods>>(__db.getQueryExecutor()) {
            // Kept in a field because the tracker holds this observer only weakly. Without this
            // strong reference, the observer could be collected and updates would stop.
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<CartGoods> compute() {
                // The observer is registered lazily on the first compute, so building the LiveData
                // does not touch the tracker, and later computes skip this block.
                if (_observer == null) {
                    // Watches the whole cart_goods table, not just this user's or restaurant's
                    // rows.
                    _observer = new InvalidationTracker.Observer("cart_goods") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            // Any reported change to cart_goods marks the data stale, and the
                            // LiveData runs compute again. For example, deleting another
                            // restaurant's goods also triggers a reload here.
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Re-executes the statement bound before the LiveData was created, with the same
                // userId, restaurant_id and countryCode.
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("goods_id");
                    final int _cursorIndexOfRestaurantId = _cursor.getColumnIndexOrThrow("restaurant_id");
                    final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
                    final int _cursorIndexOfPurchasePrice = _cursor.getColumnIndexOrThrow("purchase_price");
                    final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("photo");
                    final int _cursorIndexOfStock = _cursor.getColumnIndexOrThrow("stock");
                    final int _cursorIndexOfOnSale = _cursor.getColumnIndexOrThrow("on_sale");
                    final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
                    final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("is_deleted");
                    final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
                    final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
                    final int _cursorIndexOfLimited = _cursor.getColumnIndexOrThrow("limited");
                    final int _cursorIndexOfIsStock = _cursor.getColumnIndexOrThrow("is_stock");
                    final int _cursorIndexOfIsAppoint = _cursor.getColumnIndexOrThrow("is_appoint");
                    final int _cursorIndexOfArrivedAt = _cursor.getColumnIndexOrThrow("arrived_at");
                    final int _cursorIndexOfPickHours = _cursor.getColumnIndexOrThrow("pick_hours");
                    final int _cursorIndexOfAppointDays = _cursor.getColumnIndexOrThrow("appoint_days");
                    final int _cursorIndexOfDailyLimit = _cursor.getColumnIndexOrThrow("daily_limit");
                    final int _cursorIndexOfGst = _cursor.getColumnIndexOrThrow("gst");
                    final int _cursorIndexOfPst = _cursor.getColumnIndexOrThrow("pst");
                    final int _cursorIndexOfWeights = _cursor.getColumnIndexOrThrow("weights");
                    final int _cursorIndexOfMin = _cursor.getColumnIndexOrThrow("min");
                    final int _cursorIndexOfUnit = _cursor.getColumnIndexOrThrow("unit");
                    final int _cursorIndexOfDashPrice = _cursor.getColumnIndexOrThrow("dash_price");
                    final int _cursorIndexOfNeedID = _cursor.getColumnIndexOrThrow("need_ID");
                    final int _cursorIndexOfHasAttr = _cursor.getColumnIndexOrThrow("has_attr");
                    final int _cursorIndexOfNumbers = _cursor.getColumnIndexOrThrow("numbers");
                    final int _cursorIndexOfSelectedAttrs = _cursor.getColumnIndexOrThrow("selected_attrs");
                    final int _cursorIndexOfDailySaled = _cursor.getColumnIndexOrThrow("daily_saled");
                    final int _cursorIndexOfOffSaleForDay = _cursor.getColumnIndexOrThrow("off_sale_for_day");
                    final int _cursorIndexOfRealOnSale = _cursor.getColumnIndexOrThrow("real_on_sale");
                    final int _cursorIndexOfOriginPrice = _cursor.getColumnIndexOrThrow("origin_price");
                    final int _cursorIndexOfBusinessDays = _cursor.getColumnIndexOrThrow("business_days");
                    final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
                    final int _cursorIndexOfDetailPhotos = _cursor.getColumnIndexOrThrow("detail_photos");
                    final int _cursorIndexOfAttrs = _cursor.getColumnIndexOrThrow("attrs");
                    final int _cursorIndexOfError = _cursor.getColumnIndexOrThrow("error");
                    final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
                    final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
                    final int _cursorIndexOfSn = _cursor.getColumnIndexOrThrow("sn");
                    final int _cursorIndexOfPreferShippingType = _cursor.getColumnIndexOrThrow("shipping_type");
                    final int _cursorIndexOf_id = _cursor.getColumnIndexOrThrow("_id");
                    final int _cursorIndexOf_sku = _cursor.getColumnIndexOrThrow("_sku");
                    final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
                    final int _cursorIndexOfFromtime = _cursor.getColumnIndexOrThrow("fromtime");
                    final int _cursorIndexOfTotime = _cursor.getColumnIndexOrThrow("totime");
                    final int _cursorIndexOfName_1 = _cursor.getColumnIndexOrThrow("category_name");
                    // Each recompute builds a fresh list, so earlier emitted lists are not changed
                    // in place.
                    final List<CartGoods> _result = new ArrayList<CartGoods>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CartGoods _item;
                        _item = new CartGoods();
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        _item.restaurant_id = _cursor.getInt(_cursorIndexOfRestaurantId);
                        _item.category_id = _cursor.getInt(_cursorIndexOfCategoryId);
                        _item.name = _cursor.getString(_cursorIndexOfName);
                        _item.price = _cursor.getDouble(_cursorIndexOfPrice);
                        _item.purchase_price = _cursor.getString(_cursorIndexOfPurchasePrice);
                        _item.photo = _cursor.getString(_cursorIndexOfPhoto);
                        _item.stock = _cursor.getInt(_cursorIndexOfStock);
                        _item.on_sale = _cursor.getInt(_cursorIndexOfOnSale);
                        _item.desc = _cursor.getString(_cursorIndexOfDesc);
                        _item.is_deleted = _cursor.getInt(_cursorIndexOfIsDeleted);
                        _item.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
                        _item.updated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
                        _item.limited = _cursor.getInt(_cursorIndexOfLimited);
                        _item.is_stock = _cursor.getInt(_cursorIndexOfIsStock);
                        _item.is_appoint = _cursor.getInt(_cursorIndexOfIsAppoint);
                        _item.arrived_at = _cursor.getString(_cursorIndexOfArrivedAt);
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfPickHours);
                        _item.pick_hours = __hoursBeanTypeConverter.stringToSomeObjectList(_tmp);
                        _item.appoint_days = _cursor.getInt(_cursorIndexOfAppointDays);
                        _item.daily_limit = _cursor.getInt(_cursorIndexOfDailyLimit);
                        _item.gst = _cursor.getDouble(_cursorIndexOfGst);
                        _item.pst = _cursor.getDouble(_cursorIndexOfPst);
                        _item.weights = _cursor.getInt(_cursorIndexOfWeights);
                        _item.min = _cursor.getInt(_cursorIndexOfMin);
                        _item.unit = _cursor.getString(_cursorIndexOfUnit);
                        _item.dash_price = _cursor.getString(_cursorIndexOfDashPrice);
                        _item.need_ID = _cursor.getInt(_cursorIndexOfNeedID);
                        _item.has_attr = _cursor.getInt(_cursorIndexOfHasAttr);
                        _item.numbers = _cursor.getInt(_cursorIndexOfNumbers);
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfSelectedAttrs);
                        // The map conversion matches the other readers, so items from this
                        // LiveData look the same as those from the one-shot queries.
                        _item.selected_attrs = CartGoodsConverter.fromJsonToMap(_tmp_1);
                        _item.daily_saled = _cursor.getInt(_cursorIndexOfDailySaled);
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfOffSaleForDay);
                        _item.off_sale_for_day = _tmp_2 != 0;
                        _item.real_on_sale = _cursor.getInt(_cursorIndexOfRealOnSale);
                        _item.origin_price = _cursor.getDouble(_cursorIndexOfOriginPrice);
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfBusinessDays);
                        _item.business_days = __integerTypeConverter.stringToSomeObjectList(_tmp_3);
                        final String _tmp_4;
                        _tmp_4 = _cursor.getString(_cursorIndexOfTags);
                        _item.tags = __stringTypeConverter.stringToSomeObjectList(_tmp_4);
                        final String _tmp_5;
                        _tmp_5 = _cursor.getString(_cursorIndexOfDetailPhotos);
                        _item.detail_photos = __stringTypeConverter.stringToSomeObjectList(_tmp_5);
                        final String _tmp_6;
                        _tmp_6 = _cursor.getString(_cursorIndexOfAttrs);
                        _item.attrs = __attrsBeanTypeConverter.stringToSomeObjectList(_tmp_6);
                        _item.error = _cursor.getInt(_cursorIndexOfError);
                        _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        _item.userId = _cursor.getString(_cursorIndexOfUserId);
                        _item.sn = _cursor.getString(_cursorIndexOfSn);
                        _item.preferShippingType = _cursor.getString(_cursorIndexOfPreferShippingType);
                        _item._id = _cursor.getLong(_cursorIndexOf_id);
                        _item._sku = _cursor.getString(_cursorIndexOf_sku);
                        _item.uid = _cursor.getInt(_cursorIndexOfUid);
                        CartGoods.HoursBean _tmpSale_hours;
                        // Same rule as elsewhere: the HoursBean is null only when both fromtime
                        // and totime are NULL.
                        if (! (_cursor.isNull(_cursorIndexOfFromtime) && _cursor.isNull(_cursorIndexOfTotime))) {
                            _tmpSale_hours = new CartGoods.HoursBean();
                            _tmpSale_hours.fromtime = _cursor.getString(_cursorIndexOfFromtime);
                            _tmpSale_hours.totime = _cursor.getString(_cursorIndexOfTotime);
                        } else {
                            _tmpSale_hours = null;
                        }
                        _item.sale_hours = _tmpSale_hours;
                        CartGoods.CategoryBean _tmpCategory;
                        if (! _cursor.isNull(_cursorIndexOfName_1)) {
                            _tmpCategory = new CartGoods.CategoryBean();
                            _tmpCategory.name = _cursor.getString(_cursorIndexOfName_1);
                        } else {
                            _tmpCategory = null;
                        }
                        _item.category = _tmpCategory;
                        _result.add(_item);
                    }
                    // The list becomes the LiveData's new value once compute returns.
                    return _result;
                } finally {
                    // Only the cursor is closed here. The query object stays bound for the next
                    // recompute.
                    _cursor.close();
                }
            }

            // Returns the pooled query when this ComputableLiveData is finalized. Until then the
            // query stays checked out, because compute may run again.
            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    // Returns null when no row matches. When several rows share the three keys, only the first row
    // the cursor yields is mapped.
    @Override
    public CartGoods querySingleCartGoods(String _sku, String userId, String countryCode) {
        final String _sql = "select * from cart_goods where _sku=? and userId=? and countryCode=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // _sku fills the first placeholder because the where clause starts with _sku, even though
        // userId is the second parameter here.
        if (_sku == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _sku);
        }
        _argIndex = 2;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 3;
        if (countryCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, countryCode);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("goods_id");
            final int _cursorIndexOfRestaurantId = _cursor.getColumnIndexOrThrow("restaurant_id");
            final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
            final int _cursorIndexOfPurchasePrice = _cursor.getColumnIndexOrThrow("purchase_price");
            final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("photo");
            final int _cursorIndexOfStock = _cursor.getColumnIndexOrThrow("stock");
            final int _cursorIndexOfOnSale = _cursor.getColumnIndexOrThrow("on_sale");
            final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
            final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("is_deleted");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
            final int _cursorIndexOfLimited = _cursor.getColumnIndexOrThrow("limited");
            final int _cursorIndexOfIsStock = _cursor.getColumnIndexOrThrow("is_stock");
            final int _cursorIndexOfIsAppoint = _cursor.getColumnIndexOrThrow("is_appoint");
            final int _cursorIndexOfArrivedAt = _cursor.getColumnIndexOrThrow("arrived_at");
            final int _cursorIndexOfPickHours = _cursor.getColumnIndexOrThrow("pick_hours");
            final int _cursorIndexOfAppointDays = _cursor.getColumnIndexOrThrow("appoint_days");
            final int _cursorIndexOfDailyLimit = _cursor.getColumnIndexOrThrow("daily_limit");
            final int _cursorIndexOfGst = _cursor.getColumnIndexOrThrow("gst");
            final int _cursorIndexOfPst = _cursor.getColumnIndexOrThrow("pst");
            final int _cursorIndexOfWeights = _cursor.getColumnIndexOrThrow("weights");
            final int _cursorIndexOfMin = _cursor.getColumnIndexOrThrow("min");
            final int _cursorIndexOfUnit = _cursor.getColumnIndexOrThrow("unit");
            final int _cursorIndexOfDashPrice = _cursor.getColumnIndexOrThrow("dash_price");
            final int _cursorIndexOfNeedID = _cursor.getColumnIndexOrThrow("need_ID");
            final int _cursorIndexOfHasAttr = _cursor.getColumnIndexOrThrow("has_attr");
            final int _cursorIndexOfNumbers = _cursor.getColumnIndexOrThrow("numbers");
            final int _cursorIndexOfSelectedAttrs = _cursor.getColumnIndexOrThrow("selected_attrs");
            final int _cursorIndexOfDailySaled = _cursor.getColumnIndexOrThrow("daily_saled");
            final int _cursorIndexOfOffSaleForDay = _cursor.getColumnIndexOrThrow("off_sale_for_day");
            final int _cursorIndexOfRealOnSale = _cursor.getColumnIndexOrThrow("real_on_sale");
            final int _cursorIndexOfOriginPrice = _cursor.getColumnIndexOrThrow("origin_price");
            final int _cursorIndexOfBusinessDays = _cursor.getColumnIndexOrThrow("business_days");
            final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
            final int _cursorIndexOfDetailPhotos = _cursor.getColumnIndexOrThrow("detail_photos");
            final int _cursorIndexOfAttrs = _cursor.getColumnIndexOrThrow("attrs");
            final int _cursorIndexOfError = _cursor.getColumnIndexOrThrow("error");
            final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfSn = _cursor.getColumnIndexOrThrow("sn");
            final int _cursorIndexOfPreferShippingType = _cursor.getColumnIndexOrThrow("shipping_type");
            final int _cursorIndexOf_id = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOf_sku = _cursor.getColumnIndexOrThrow("_sku");
            final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            final int _cursorIndexOfFromtime = _cursor.getColumnIndexOrThrow("fromtime");
            final int _cursorIndexOfTotime = _cursor.getColumnIndexOrThrow("totime");
            final int _cursorIndexOfName_1 = _cursor.getColumnIndexOrThrow("category_name");
            final CartGoods _result;
            // moveToFirst replaces the loop because at most one object is returned.
            if(_cursor.moveToFirst()) {
                _result = new CartGoods();
                _result.id = _cursor.getInt(_cursorIndexOfId);
                _result.restaurant_id = _cursor.getInt(_cursorIndexOfRestaurantId);
                _result.category_id = _cursor.getInt(_cursorIndexOfCategoryId);
                _result.name = _cursor.getString(_cursorIndexOfName);
                _result.price = _cursor.getDouble(_cursorIndexOfPrice);
                _result.purchase_price = _cursor.getString(_cursorIndexOfPurchasePrice);
                _result.photo = _cursor.getString(_cursorIndexOfPhoto);
                _result.stock = _cursor.getInt(_cursorIndexOfStock);
                _result.on_sale = _cursor.getInt(_cursorIndexOfOnSale);
                _result.desc = _cursor.getString(_cursorIndexOfDesc);
                _result.is_deleted = _cursor.getInt(_cursorIndexOfIsDeleted);
                _result.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
                _result.updated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
                _result.limited = _cursor.getInt(_cursorIndexOfLimited);
                _result.is_stock = _cursor.getInt(_cursorIndexOfIsStock);
                _result.is_appoint = _cursor.getInt(_cursorIndexOfIsAppoint);
                _result.arrived_at = _cursor.getString(_cursorIndexOfArrivedAt);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfPickHours);
                _result.pick_hours = __hoursBeanTypeConverter.stringToSomeObjectList(_tmp);
                _result.appoint_days = _cursor.getInt(_cursorIndexOfAppointDays);
                _result.daily_limit = _cursor.getInt(_cursorIndexOfDailyLimit);
                _result.gst = _cursor.getDouble(_cursorIndexOfGst);
                _result.pst = _cursor.getDouble(_cursorIndexOfPst);
                _result.weights = _cursor.getInt(_cursorIndexOfWeights);
                _result.min = _cursor.getInt(_cursorIndexOfMin);
                _result.unit = _cursor.getString(_cursorIndexOfUnit);
                _result.dash_price = _cursor.getString(_cursorIndexOfDashPrice);
                _result.need_ID = _cursor.getInt(_cursorIndexOfNeedID);
                _result.has_attr = _cursor.getInt(_cursorIndexOfHasAttr);
                _result.numbers = _cursor.getInt(_cursorIndexOfNumbers);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfSelectedAttrs);
                // selected_attrs is rebuilt the same way as in the list readers.
                _result.selected_attrs = CartGoodsConverter.fromJsonToMap(_tmp_1);
                _result.daily_saled = _cursor.getInt(_cursorIndexOfDailySaled);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfOffSaleForDay);
                _result.off_sale_for_day = _tmp_2 != 0;
                _result.real_on_sale = _cursor.getInt(_cursorIndexOfRealOnSale);
                _result.origin_price = _cursor.getDouble(_cursorIndexOfOriginPrice);
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfBusinessDays);
                _result.business_days = __integerTypeConverter.stringToSomeObjectList(_tmp_3);
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfTags);
                _result.tags = __stringTypeConverter.stringToSomeObjectList(_tmp_4);
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfDetailPhotos);
                _result.detail_photos = __stringTypeConverter.stringToSomeObjectList(_tmp_5);
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfAttrs);
                _result.attrs = __attrsBeanTypeConverter.stringToSomeObjectList(_tmp_6);
                _result.error = _cursor.getInt(_cursorIndexOfError);
                _result.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
                _result.userId = _cursor.getString(_cursorIndexOfUserId);
                _result.sn = _cursor.getString(_cursorIndexOfSn);
                _result.preferShippingType = _cursor.getString(_cursorIndexOfPreferShippingType);
                _result._id = _cursor.getLong(_cursorIndexOf_id);
                _result._sku = _cursor.getString(_cursorIndexOf_sku);
                _result.uid = _cursor.getInt(_cursorIndexOfUid);
                CartGoods.HoursBean _tmpSale_hours;
                // A partially filled pair still produces a HoursBean, so callers must check
                // fromtime and totime for null individually.
                if (! (_cursor.isNull(_cursorIndexOfFromtime) && _cursor.isNull(_cursorIndexOfTotime))) {
                    _tmpSale_hours = new CartGoods.HoursBean();
                    _tmpSale_hours.fromtime = _cursor.getString(_cursorIndexOfFromtime);
                    _tmpSale_hours.totime = _cursor.getString(_cursorIndexOfTotime);
                } else {
                    _tmpSale_hours = null;
                }
                _result.sale_hours = _tmpSale_hours;
                CartGoods.CategoryBean _tmpCategory;
                if (! _cursor.isNull(_cursorIndexOfName_1)) {
                    _tmpCategory = new CartGoods.CategoryBean();
                    _tmpCategory.name = _cursor.getString(_cursorIndexOfName_1);
                } else {
                    _tmpCategory = null;
                }
                _result.category = _tmpCategory;
            } else {
                // No row leaves the result null rather than an empty CartGoods.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // The first parameter is userId, but _sku is bound first to match the where clause. It returns
    // false at once when the cursor is empty.
    @Override
    public boolean queryCartGoodsIsExist(String userId, String _sku, String countryCode) {
        final String _sql = "select * from cart_goods where _sku=? and userId=? and countryCode=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (_sku == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _sku);
        }
        _argIndex = 2;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 3;
        if (countryCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, countryCode);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                // Reads column 0 of the first matched row as an int, and the result is true when
                // it is nonzero.
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Looks up one restaurant row by r_id for a user and country, and returns null when there is
    // none.
    @Override
    public CartRestaurants queryCartRestaurants(String userId, int rId, String countryCode) {
        final String _sql = "select * from cart_restaurants where userId=? and r_id=? and countryCode=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        // rId is compared with r_id, the column filled from CartRestaurants.id.
        _statement.bindLong(_argIndex, rId);
        _argIndex = 3;
        if (countryCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, countryCode);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            // _id is looked up by name and read with getLong. The r_-prefixed columns map back to
            // fields without the prefix.
            final int _cursorIndexOf_id = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("r_id");
            final int _cursorIndexOfWechatId = _cursor.getColumnIndexOrThrow("r_wechat_id");
            final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("r_photo");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("r_name");
            final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfAreaId = _cursor.getColumnIndexOrThrow("r_area_id");
            final int _cursorIndexOfLimitPrice = _cursor.getColumnIndexOrThrow("r_limit_price");
            final int _cursorIndexOfSn = _cursor.getColumnIndexOrThrow("r_sn");
            final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
            final CartRestaurants _result;
            // Only the first matching row is mapped. Any further rows with the same r_id are
            // ignored.
            if(_cursor.moveToFirst()) {
                _result = new CartRestaurants();
                _result._id = _cursor.getLong(_cursorIndexOf_id);
                _result.id = _cursor.getInt(_cursorIndexOfId);
                _result.wechat_id = _cursor.getInt(_cursorIndexOfWechatId);
                _result.photo = _cursor.getString(_cursorIndexOfPhoto);
                _result.name = _cursor.getString(_cursorIndexOfName);
                _result.uid = _cursor.getInt(_cursorIndexOfUid);
                _result.userId = _cursor.getString(_cursorIndexOfUserId);
                _result.area_id = _cursor.getInt(_cursorIndexOfAreaId);
                _result.limit_price = _cursor.getString(_cursorIndexOfLimitPrice);
                _result.sn = _cursor.getString(_cursorIndexOfSn);
                // countryCode is copied back so the returned object carries the same scope it was
                // queried with.
                _result.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns rows with the highest _id first. For example, rows with _id 5, 3 and 1 come back in
    // that order, and the list is empty when the user has none.
    @Override
    public List<CartRestaurants> queryAllCartRestaurants(String userId, String countryCode) {
        final String _sql = "select * from cart_restaurants where userId=? and countryCode=?  order by _id desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (countryCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, countryCode);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOf_id = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("r_id");
            final int _cursorIndexOfWechatId = _cursor.getColumnIndexOrThrow("r_wechat_id");
            final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("r_photo");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("r_name");
            final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfAreaId = _cursor.getColumnIndexOrThrow("r_area_id");
            final int _cursorIndexOfLimitPrice = _cursor.getColumnIndexOrThrow("r_limit_price");
            final int _cursorIndexOfSn = _cursor.getColumnIndexOrThrow("r_sn");
            final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
            // The capacity comes from the row count of the filtered, sorted result.
            final List<CartRestaurants> _result = new ArrayList<CartRestaurants>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final CartRestaurants _item;
                _item = new CartRestaurants();
                _item._id = _cursor.getLong(_cursorIndexOf_id);
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.wechat_id = _cursor.getInt(_cursorIndexOfWechatId);
                _item.photo = _cursor.getString(_cursorIndexOfPhoto);
                _item.name = _cursor.getString(_cursorIndexOfName);
                _item.uid = _cursor.getInt(_cursorIndexOfUid);
                _item.userId = _cursor.getString(_cursorIndexOfUserId);
                _item.area_id = _cursor.getInt(_cursorIndexOfAreaId);
                _item.limit_price = _cursor.getString(_cursorIndexOfLimitPrice);
                _item.sn = _cursor.getString(_cursorIndexOfSn);
                _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
                // Each row becomes a new CartRestaurants, added in the descending _id order the
                // query produced.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Keeps only rows whose error is neither 0 nor 2. For example, rows with error 0, 1, 2 and 3
    // yield those with 1 and 3. A NULL error also drops out, because comparisons with NULL are not
    // true.
    @Override
    public List<CartGoods> querySingleRestaurantsErrorGoods(String userId, int restaurant_id,
            String countryCode) {
        // The two error conditions join the three usual scope keys, so only one restaurant's rows
        // are examined.
        final String _sql = "select * from cart_goods where userId=? and restaurant_id=? and countryCode=? and error!=0 and error !=2";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, restaurant_id);
        _argIndex = 3;
        if (countryCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, countryCode);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("goods_id");
            final int _cursorIndexOfRestaurantId = _cursor.getColumnIndexOrThrow("restaurant_id");
            final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
            final int _cursorIndexOfPurchasePrice = _cursor.getColumnIndexOrThrow("purchase_price");
            final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("photo");
            final int _cursorIndexOfStock = _cursor.getColumnIndexOrThrow("stock");
            final int _cursorIndexOfOnSale = _cursor.getColumnIndexOrThrow("on_sale");
            final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
            final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("is_deleted");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
            final int _cursorIndexOfLimited = _cursor.getColumnIndexOrThrow("limited");
            final int _cursorIndexOfIsStock = _cursor.getColumnIndexOrThrow("is_stock");
            final int _cursorIndexOfIsAppoint = _cursor.getColumnIndexOrThrow("is_appoint");
            final int _cursorIndexOfArrivedAt = _cursor.getColumnIndexOrThrow("arrived_at");
            final int _cursorIndexOfPickHours = _cursor.getColumnIndexOrThrow("pick_hours");
            final int _cursorIndexOfAppointDays = _cursor.getColumnIndexOrThrow("appoint_days");
            final int _cursorIndexOfDailyLimit = _cursor.getColumnIndexOrThrow("daily_limit");
            final int _cursorIndexOfGst = _cursor.getColumnIndexOrThrow("gst");
            final int _cursorIndexOfPst = _cursor.getColumnIndexOrThrow("pst");
            final int _cursorIndexOfWeights = _cursor.getColumnIndexOrThrow("weights");
            final int _cursorIndexOfMin = _cursor.getColumnIndexOrThrow("min");
            final int _cursorIndexOfUnit = _cursor.getColumnIndexOrThrow("unit");
            final int _cursorIndexOfDashPrice = _cursor.getColumnIndexOrThrow("dash_price");
            final int _cursorIndexOfNeedID = _cursor.getColumnIndexOrThrow("need_ID");
            final int _cursorIndexOfHasAttr = _cursor.getColumnIndexOrThrow("has_attr");
            final int _cursorIndexOfNumbers = _cursor.getColumnIndexOrThrow("numbers");
            final int _cursorIndexOfSelectedAttrs = _cursor.getColumnIndexOrThrow("selected_attrs");
            final int _cursorIndexOfDailySaled = _cursor.getColumnIndexOrThrow("daily_saled");
            final int _cursorIndexOfOffSaleForDay = _cursor.getColumnIndexOrThrow("off_sale_for_day");
            final int _cursorIndexOfRealOnSale = _cursor.getColumnIndexOrThrow("real_on_sale");
            final int _cursorIndexOfOriginPrice = _cursor.getColumnIndexOrThrow("origin_price");
            final int _cursorIndexOfBusinessDays = _cursor.getColumnIndexOrThrow("business_days");
            final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
            final int _cursorIndexOfDetailPhotos = _cursor.getColumnIndexOrThrow("detail_photos");
            final int _cursorIndexOfAttrs = _cursor.getColumnIndexOrThrow("attrs");
            // error is still mapped on each returned item, so the caller can tell which nonzero
            // code each row carries.
            final int _cursorIndexOfError = _cursor.getColumnIndexOrThrow("error");
            final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfSn = _cursor.getColumnIndexOrThrow("sn");
            final int _cursorIndexOfPreferShippingType = _cursor.getColumnIndexOrThrow("shipping_type");
            final int _cursorIndexOf_id = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOf_sku = _cursor.getColumnIndexOrThrow("_sku");
            final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            final int _cursorIndexOfFromtime = _cursor.getColumnIndexOrThrow("fromtime");
            final int _cursorIndexOfTotime = _cursor.getColumnIndexOrThrow("totime");
            final int _cursorIndexOfName_1 = _cursor.getColumnIndexOrThrow("category_name");
            final List<CartGoods> _result = new ArrayList<CartGoods>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final CartGoods _item;
                _item = new CartGoods();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.restaurant_id = _cursor.getInt(_cursorIndexOfRestaurantId);
                _item.category_id = _cursor.getInt(_cursorIndexOfCategoryId);
                _item.name = _cursor.getString(_cursorIndexOfName);
                _item.price = _cursor.getDouble(_cursorIndexOfPrice);
                _item.purchase_price = _cursor.getString(_cursorIndexOfPurchasePrice);
                _item.photo = _cursor.getString(_cursorIndexOfPhoto);
                _item.stock = _cursor.getInt(_cursorIndexOfStock);
                _item.on_sale = _cursor.getInt(_cursorIndexOfOnSale);
                _item.desc = _cursor.getString(_cursorIndexOfDesc);
                _item.is_deleted = _cursor.getInt(_cursorIndexOfIsDeleted);
                _item.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
                _item.updated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
                _item.limited = _cursor.getInt(_cursorIndexOfLimited);
                _item.is_stock = _cursor.getInt(_cursorIndexOfIsStock);
                _item.is_appoint = _cursor.getInt(_cursorIndexOfIsAppoint);
                _item.arrived_at = _cursor.getString(_cursorIndexOfArrivedAt);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfPickHours);
                _item.pick_hours = __hoursBeanTypeConverter.stringToSomeObjectList(_tmp);
                _item.appoint_days = _cursor.getInt(_cursorIndexOfAppointDays);
                _item.daily_limit = _cursor.getInt(_cursorIndexOfDailyLimit);
                _item.gst = _cursor.getDouble(_cursorIndexOfGst);
                _item.pst = _cursor.getDouble(_cursorIndexOfPst);
                _item.weights = _cursor.getInt(_cursorIndexOfWeights);
                _item.min = _cursor.getInt(_cursorIndexOfMin);
                _item.unit = _cursor.getString(_cursorIndexOfUnit);
                _item.dash_price = _cursor.getString(_cursorIndexOfDashPrice);
                _item.need_ID = _cursor.getInt(_cursorIndexOfNeedID);
                _item.has_attr = _cursor.getInt(_cursorIndexOfHasAttr);
                _item.numbers = _cursor.getInt(_cursorIndexOfNumbers);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfSelectedAttrs);
                _item.selected_attrs = CartGoodsConverter.fromJsonToMap(_tmp_1);
                _item.daily_saled = _cursor.getInt(_cursorIndexOfDailySaled);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfOffSaleForDay);
                _item.off_sale_for_day = _tmp_2 != 0;
                _item.real_on_sale = _cursor.getInt(_cursorIndexOfRealOnSale);
                _item.origin_price = _cursor.getDouble(_cursorIndexOfOriginPrice);
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfBusinessDays);
                _item.business_days = __integerTypeConverter.stringToSomeObjectList(_tmp_3);
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfTags);
                _item.tags = __stringTypeConverter.stringToSomeObjectList(_tmp_4);
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfDetailPhotos);
                _item.detail_photos = __stringTypeConverter.stringToSomeObjectList(_tmp_5);
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfAttrs);
                _item.attrs = __attrsBeanTypeConverter.stringToSomeObjectList(_tmp_6);
                // Here error is always some value other than 0 or 2, because of the where clause.
                _item.error = _cursor.getInt(_cursorIndexOfError);
                _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
                _item.userId = _cursor.getString(_cursorIndexOfUserId);
                _item.sn = _cursor.getString(_cursorIndexOfSn);
                _item.preferShippingType = _cursor.getString(_cursorIndexOfPreferShippingType);
                _item._id = _cursor.getLong(_cursorIndexOf_id);
                _item._sku = _cursor.getString(_cursorIndexOf_sku);
                _item.uid = _cursor.getInt(_cursorIndexOfUid);
                CartGoods.HoursBean _tmpSale_hours;
                if (! (_cursor.isNull(_cursorIndexOfFromtime) && _cursor.isNull(_cursorIndexOfTotime))) {
                    _tmpSale_hours = new CartGoods.HoursBean();
                    _tmpSale_hours.fromtime = _cursor.getString(_cursorIndexOfFromtime);
                    _tmpSale_hours.totime = _cursor.getString(_cursorIndexOfTotime);
                } else {
                    _tmpSale_hours = null;
                }
                _item.sale_hours = _tmpSale_hours;
                CartGoods.CategoryBean _tmpCategory;
                if (! _cursor.isNull(_cursorIndexOfName_1)) {
                    _tmpCategory = new CartGoods.CategoryBean();
                    _tmpCategory.name = _cursor.getString(_cursorIndexOfName_1);
                } else {
                    _tmpCategory = null;
                }
                _item.category = _tmpCategory;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns a list, not a number: every row with the given goods_id for the user and country,
    // each mapped in full. The caller can use its size or the rows' numbers and selected_attrs.
    @Override
    public List<CartGoods> querySingleGoodsCountForAttrs(String userId, int goodsId,
            String countryCode) {
        // Filters on goods_id, the column that holds CartGoods.id, so rows that differ only by
        // _sku all match.
        final String _sql = "select * from cart_goods where userId=? and goods_id=? and countryCode=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        // goodsId is bound into the goods_id comparison as a long.
        _statement.bindLong(_argIndex, goodsId);
        _argIndex = 3;
        if (countryCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, countryCode);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("goods_id");
            final int _cursorIndexOfRestaurantId = _cursor.getColumnIndexOrThrow("restaurant_id");
            final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
            final int _cursorIndexOfPurchasePrice = _cursor.getColumnIndexOrThrow("purchase_price");
            final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("photo");
            final int _cursorIndexOfStock = _cursor.getColumnIndexOrThrow("stock");
            final int _cursorIndexOfOnSale = _cursor.getColumnIndexOrThrow("on_sale");
            final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
            final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("is_deleted");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
            final int _cursorIndexOfLimited = _cursor.getColumnIndexOrThrow("limited");
            final int _cursorIndexOfIsStock = _cursor.getColumnIndexOrThrow("is_stock");
            final int _cursorIndexOfIsAppoint = _cursor.getColumnIndexOrThrow("is_appoint");
            final int _cursorIndexOfArrivedAt = _cursor.getColumnIndexOrThrow("arrived_at");
            final int _cursorIndexOfPickHours = _cursor.getColumnIndexOrThrow("pick_hours");
            final int _cursorIndexOfAppointDays = _cursor.getColumnIndexOrThrow("appoint_days");
            final int _cursorIndexOfDailyLimit = _cursor.getColumnIndexOrThrow("daily_limit");
            final int _cursorIndexOfGst = _cursor.getColumnIndexOrThrow("gst");
            final int _cursorIndexOfPst = _cursor.getColumnIndexOrThrow("pst");
            final int _cursorIndexOfWeights = _cursor.getColumnIndexOrThrow("weights");
            final int _cursorIndexOfMin = _cursor.getColumnIndexOrThrow("min");
            final int _cursorIndexOfUnit = _cursor.getColumnIndexOrThrow("unit");
            final int _cursorIndexOfDashPrice = _cursor.getColumnIndexOrThrow("dash_price");
            final int _cursorIndexOfNeedID = _cursor.getColumnIndexOrThrow("need_ID");
            final int _cursorIndexOfHasAttr = _cursor.getColumnIndexOrThrow("has_attr");
            final int _cursorIndexOfNumbers = _cursor.getColumnIndexOrThrow("numbers");
            final int _cursorIndexOfSelectedAttrs = _cursor.getColumnIndexOrThrow("selected_attrs");
            final int _cursorIndexOfDailySaled = _cursor.getColumnIndexOrThrow("daily_saled");
            final int _cursorIndexOfOffSaleForDay = _cursor.getColumnIndexOrThrow("off_sale_for_day");
            final int _cursorIndexOfRealOnSale = _cursor.getColumnIndexOrThrow("real_on_sale");
            final int _cursorIndexOfOriginPrice = _cursor.getColumnIndexOrThrow("origin_price");
            final int _cursorIndexOfBusinessDays = _cursor.getColumnIndexOrThrow("business_days");
            final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
            final int _cursorIndexOfDetailPhotos = _cursor.getColumnIndexOrThrow("detail_photos");
            final int _cursorIndexOfAttrs = _cursor.getColumnIndexOrThrow("attrs");
            final int _cursorIndexOfError = _cursor.getColumnIndexOrThrow("error");
            final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfSn = _cursor.getColumnIndexOrThrow("sn");
            final int _cursorIndexOfPreferShippingType = _cursor.getColumnIndexOrThrow("shipping_type");
            final int _cursorIndexOf_id = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOf_sku = _cursor.getColumnIndexOrThrow("_sku");
            final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            final int _cursorIndexOfFromtime = _cursor.getColumnIndexOrThrow("fromtime");
            final int _cursorIndexOfTotime = _cursor.getColumnIndexOrThrow("totime");
            final int _cursorIndexOfName_1 = _cursor.getColumnIndexOrThrow("category_name");
            // The list is empty when that goods_id has no row for the user and country.
            final List<CartGoods> _result = new ArrayList<CartGoods>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final CartGoods _item;
                _item = new CartGoods();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.restaurant_id = _cursor.getInt(_cursorIndexOfRestaurantId);
                _item.category_id = _cursor.getInt(_cursorIndexOfCategoryId);
                _item.name = _cursor.getString(_cursorIndexOfName);
                _item.price = _cursor.getDouble(_cursorIndexOfPrice);
                _item.purchase_price = _cursor.getString(_cursorIndexOfPurchasePrice);
                _item.photo = _cursor.getString(_cursorIndexOfPhoto);
                _item.stock = _cursor.getInt(_cursorIndexOfStock);
                _item.on_sale = _cursor.getInt(_cursorIndexOfOnSale);
                _item.desc = _cursor.getString(_cursorIndexOfDesc);
                _item.is_deleted = _cursor.getInt(_cursorIndexOfIsDeleted);
                _item.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
                _item.updated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
                _item.limited = _cursor.getInt(_cursorIndexOfLimited);
                _item.is_stock = _cursor.getInt(_cursorIndexOfIsStock);
                _item.is_appoint = _cursor.getInt(_cursorIndexOfIsAppoint);
                _item.arrived_at = _cursor.getString(_cursorIndexOfArrivedAt);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfPickHours);
                _item.pick_hours = __hoursBeanTypeConverter.stringToSomeObjectList(_tmp);
                _item.appoint_days = _cursor.getInt(_cursorIndexOfAppointDays);
                _item.daily_limit = _cursor.getInt(_cursorIndexOfDailyLimit);
                _item.gst = _cursor.getDouble(_cursorIndexOfGst);
                _item.pst = _cursor.getDouble(_cursorIndexOfPst);
                _item.weights = _cursor.getInt(_cursorIndexOfWeights);
                _item.min = _cursor.getInt(_cursorIndexOfMin);
                _item.unit = _cursor.getString(_cursorIndexOfUnit);
                _item.dash_price = _cursor.getString(_cursorIndexOfDashPrice);
                _item.need_ID = _cursor.getInt(_cursorIndexOfNeedID);
                _item.has_attr = _cursor.getInt(_cursorIndexOfHasAttr);
                // numbers is copied per row, so quantities of rows that share a goods_id can be
                // added up by the caller.
                _item.numbers = _cursor.getInt(_cursorIndexOfNumbers);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfSelectedAttrs);
                // Each row's selected_attrs is decoded separately, and that map is what tells rows
                // sharing the goods_id apart.
                _item.selected_attrs = CartGoodsConverter.fromJsonToMap(_tmp_1);
                _item.daily_saled = _cursor.getInt(_cursorIndexOfDailySaled);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfOffSaleForDay);
                _item.off_sale_for_day = _tmp_2 != 0;
                _item.real_on_sale = _cursor.getInt(_cursorIndexOfRealOnSale);
                _item.origin_price = _cursor.getDouble(_cursorIndexOfOriginPrice);
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfBusinessDays);
                _item.business_days = __integerTypeConverter.stringToSomeObjectList(_tmp_3);
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfTags);
                _item.tags = __stringTypeConverter.stringToSomeObjectList(_tmp_4);
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfDetailPhotos);
                _item.detail_photos = __stringTypeConverter.stringToSomeObjectList(_tmp_5);
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfAttrs);
                _item.attrs = __attrsBeanTypeConverter.stringToSomeObjectList(_tmp_6);
                _item.error = _cursor.getInt(_cursorIndexOfError);
                _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
                _item.userId = _cursor.getString(_cursorIndexOfUserId);
                _item.sn = _cursor.getString(_cursorIndexOfSn);
                _item.preferShippingType = _cursor.getString(_cursorIndexOfPreferShippingType);
                _item._id = _cursor.getLong(_cursorIndexOf_id);
                _item._sku = _cursor.getString(_cursorIndexOf_sku);
                _item.uid = _cursor.getInt(_cursorIndexOfUid);
                CartGoods.HoursBean _tmpSale_hours;
                // The same sale_hours rule applies: a HoursBean is built unless both columns are
                // NULL.
                if (! (_cursor.isNull(_cursorIndexOfFromtime) && _cursor.isNull(_cursorIndexOfTotime))) {
                    _tmpSale_hours = new CartGoods.HoursBean();
                    _tmpSale_hours.fromtime = _cursor.getString(_cursorIndexOfFromtime);
                    _tmpSale_hours.totime = _cursor.getString(_cursorIndexOfTotime);
                } else {
                    _tmpSale_hours = null;
                }
                _item.sale_hours = _tmpSale_hours;
                CartGoods.CategoryBean _tmpCategory;
                if (! _cursor.isNull(_cursorIndexOfName_1)) {
                    _tmpCategory = new CartGoods.CategoryBean();
                    _tmpCategory.name = _cursor.getString(_cursorIndexOfName_1);
                } else {
                    _tmpCategory = null;
                }
                _item.category = _tmpCategory;
                _result.add(_item);
            }
            // Returned after the loop has mapped every matching row. The finally block then closes
            // the cursor and releases the query.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
