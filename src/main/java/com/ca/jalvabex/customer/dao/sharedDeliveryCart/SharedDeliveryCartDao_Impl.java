/*
 * Keeps a per-user shared-delivery cart in two SQLite tables through Room. Cart items go in
 * shared_delivery_cart_goods and their restaurants go in shared_delivery_cart_restaurants. The
 * constructor builds two insertion adapters and eight reusable write statements over the given
 * RoomDatabase. Each write method runs its statement inside its own transaction. Each read method
 * fills a pooled RoomSQLiteQuery, runs it outside any transaction and copies every cursor row into
 * an object field by field. Most methods limit their rows by userId and countryCode, and list, map
 * and nested fields go through the converter fields in both directions.
 */
package com.ca.jalvabex.customer.dao.sharedDeliveryCart;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ca.jalvabex.customer.dao.CartGoodsConverter;
import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.ca.jalvabex.customer.dao.cart.CartRestaurants;
import com.ca.jalvabex.customer.dao.converter.AttrsBeanTypeConverter;
import com.ca.jalvabex.customer.dao.converter.HoursBeanTypeConverter;
import com.ca.jalvabex.customer.dao.converter.IntegerTypeConverter;
import com.ca.jalvabex.customer.dao.converter.StringTypeConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * The two adapter fields are declared with the raw EntityInsertionAdapter type, so calling insert
 * on them with a typed entity raises unchecked warnings, which this annotation silences for the
 * whole class.
 */
@SuppressWarnings("unchecked")
public final class SharedDeliveryCartDao_Impl implements SharedDeliveryCartDao {
    /**
     * Every statement, adapter and query in this class runs against this database. The insert,
     * update, delete and clear methods bracket their work with its beginTransaction,
     * setTransactionSuccessful and endTransaction calls, while the query methods call its query
     * method directly.
     */
    private final RoomDatabase __db;

    /**
     * Writes one SharedDeliveryCartGoods as a row of 49 positional columns. Its SQL text and its
     * bind method are both defined in the constructor and must be changed together, because
     * placeholder n is filled by whichever bind call uses index n.
     */
    private final EntityInsertionAdapter __insertionAdapterOfSharedDeliveryCartGoods;

    /**
     * Writes one SharedDeliveryCartRestaurants as a row of 11 positional columns. As with the
     * goods adapter, its column list and its bind indexes must stay in the same order.
     */
    private final EntityInsertionAdapter __insertionAdapterOfSharedDeliveryCartRestaurants;

    /**
     * Each SharedSQLiteStatement field holds one fixed SQL string that is compiled on first use
     * and then reused. A method acquires it, binds its arguments, runs it and releases it in a
     * finally block. If the statement is already in use, Room's acquire compiles a separate one,
     * so concurrent callers do not overwrite each other's bound arguments.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateSharedDeliveryCartGoodsNumbers;

    /**
     * Deletes the goods rows that match one sku within a user, sn and country.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteSharedDeliverySingleCartGoods;

    /**
     * Deletes every goods row that belongs to one restaurant_id for a user, sn and country.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteSharedDeliverySingleRestaurantsCartGoods;

    /**
     * Deletes the restaurant row keyed by r_id and r_sn for a user and country.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteSharedDeliverySingleRestaurants;

    /**
     * Deletes every goods row of one user in one country, across all restaurants and sn values.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteSharedDeliveryAllCartGoods;

    /**
     * Deletes every restaurant row of one user in one country, across all sn values.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteSharedDeliveryAllRestaurants;

    /**
     * Empties the restaurants table for every user and country.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearAllSharedDeliveryRestaurants;

    /**
     * Empties the goods table for every user and country.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearAllSharedDeliveryCartGoods;

    /**
     * Each converter is created once per DAO instance and used in both directions.
     * someObjectListToString turns a field into a column string when binding, and
     * stringToSomeObjectList rebuilds it when a row is read. A value read back therefore passes
     * through the same converter that wrote it.
     */
    private final HoursBeanTypeConverter __hoursBeanTypeConverter = new HoursBeanTypeConverter();

    /**
     * Converts the business_days list to and from its column string.
     */
    private final IntegerTypeConverter __integerTypeConverter = new IntegerTypeConverter();

    /**
     * Handles two columns, tags and detail_photos, with the same string-list conversion.
     */
    private final StringTypeConverter __stringTypeConverter = new StringTypeConverter();

    /**
     * Converts the attrs list to and from its column string.
     */
    private final AttrsBeanTypeConverter __attrsBeanTypeConverter = new AttrsBeanTypeConverter();

    /**
     * Builds every adapter and statement from the given database without running any SQL. Each
     * createQuery is only asked for its text when a method first acquires the statement or inserts
     * through the adapter.
     */
    public SharedDeliveryCartDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        __insertionAdapterOfSharedDeliveryCartGoods = new EntityInsertionAdapter<SharedDeliveryCartGoods>(__db) {
            @Override
            public String createQuery() {
                // The 49 columns pair with the 49 placeholders by position, and the bind method
                // below fills them by index. INSERT OR ABORT makes any constraint conflict fail
                // the statement instead of replacing the existing row, so insert throws and its
                // transaction rolls back. The 44th placeholder feeds _id through nullif(?, 0), so
                // an object whose _id is still 0 stores NULL in that column instead of 0.
                return "INSERT OR ABORT INTO `shared_delivery_cart_goods`(`goods_id`,`restaurant_id`,`category_id`,`name`,`price`,`purchase_price`,`photo`,`stock`,`on_sale`,`desc`,`is_deleted`,`created_at`,`updated_at`,`limited`,`is_stock`,`is_appoint`,`arrived_at`,`pick_hours`,`appoint_days`,`daily_limit`,`gst`,`pst`,`weights`,`min`,`unit`,`dash_price`,`need_ID`,`has_attr`,`numbers`,`selected_attrs`,`daily_saled`,`off_sale_for_day`,`real_on_sale`,`origin_price`,`business_days`,`tags`,`detail_photos`,`attrs`,`error`,`countryCode`,`userId`,`sn`,`shipping_type`,`_id`,`_sku`,`uid`,`fromtime`,`totime`,`category_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SharedDeliveryCartGoods value) {
                // The entity field id goes into column goods_id. The separate _id field is bound
                // at index 44, and the read methods map goods_id back to id the same way.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.restaurant_id);
                stmt.bindLong(3, value.category_id);
                // Each nullable String column uses the same pattern: bindNull when the field is
                // null, and bindString only with non-null text. This keeps a missing name as SQL
                // NULL, and the read side turns it back into a null field through getString.
                if (value.name == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.name);
                }
                // Price values are bound as doubles, so they are stored as floating-point numbers,
                // unlike purchase_price and dash_price, which are kept as text.
                stmt.bindDouble(5, value.price);
                if (value.purchase_price == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.purchase_price);
                }
                if (value.photo == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.photo);
                }
                // Primitive int fields such as stock and on_sale have no null case and are bound
                // directly as longs.
                stmt.bindLong(8, value.stock);
                stmt.bindLong(9, value.on_sale);
                if (value.desc == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.desc);
                }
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
                // pick_hours is flattened into one string by the hours converter. If the converter
                // returns null, the column stores NULL, and on read that NULL is handed back to
                // stringToSomeObjectList.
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
                // selected_attrs is turned into JSON by the static CartGoodsConverter rather than
                // by an instance field. The read methods reverse it with
                // CartGoodsConverter.fromJsonToMap.
                _tmp_1 = CartGoodsConverter.fromMapToJson(value.selected_attrs);
                if (_tmp_1 == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, _tmp_1);
                }
                stmt.bindLong(31, value.daily_saled);
                final int _tmp_2;
                // The boolean is stored as 1 for true and 0 for false. The readers treat any
                // nonzero value as true, so a stored 5 would also read back as true.
                _tmp_2 = value.off_sale_for_day ? 1 : 0;
                stmt.bindLong(32, _tmp_2);
                stmt.bindLong(33, value.real_on_sale);
                stmt.bindDouble(34, value.origin_price);
                final String _tmp_3;
                // business_days goes through the integer-list converter. The null check below
                // applies to the converter's output, not to the field itself.
                _tmp_3 = __integerTypeConverter.someObjectListToString(value.business_days);
                if (_tmp_3 == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, _tmp_3);
                }
                final String _tmp_4;
                // tags and detail_photos, bound next, both go through the same string-list
                // converter, each into its own column.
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
                // attrs is bound through the attrs converter at index 38.
                _tmp_6 = __attrsBeanTypeConverter.someObjectListToString(value.attrs);
                if (_tmp_6 == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, _tmp_6);
                }
                // The error code is stored as a plain int.
                // querySharedDeliverySingleRestaurantsErrorGoods later selects rows by this
                // column, excluding the values 0 and 2.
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
                // The entity field preferShippingType is stored in the column named shipping_type,
                // and the read methods map it back under that name.
                if (value.preferShippingType == null) {
                    stmt.bindNull(43);
                } else {
                    stmt.bindString(43, value.preferShippingType);
                }
                // _id is bound as a long at index 44, where the SQL's nullif(?, 0) changes a 0
                // into NULL. For example, _id 0 stores NULL, while _id 17 stores 17.
                stmt.bindLong(44, value._id);
                if (value._sku == null) {
                    stmt.bindNull(45);
                } else {
                    stmt.bindString(45, value._sku);
                }
                stmt.bindLong(46, value.uid);
                // The sale_hours bean is flattened into two columns, fromtime and totime. A null
                // bean writes NULL into both. On read, a bean is created again only if at least
                // one of the two columns is non-null, so a bean whose fields were both null comes
                // back as a null sale_hours.
                final CartGoods.HoursBean _tmpSale_hours;
                _tmpSale_hours = value.sale_hours;
                if (_tmpSale_hours != null) {
                    if (_tmpSale_hours.fromtime == null) {
                        stmt.bindNull(47);
                    } else {
                        stmt.bindString(47, _tmpSale_hours.fromtime);
                    }
                    if (_tmpSale_hours.totime == null) {
                        stmt.bindNull(48);
                    } else {
                        stmt.bindString(48, _tmpSale_hours.totime);
                    }
                } else {
                    stmt.bindNull(47);
                    stmt.bindNull(48);
                }
                // Only the category's name is stored, in column category_name. A null category or
                // a null name both leave that column NULL, and on read that NULL yields a null
                // category.
                final CartGoods.CategoryBean _tmpCategory;
                _tmpCategory = value.category;
                if (_tmpCategory != null) {
                    if (_tmpCategory.name == null) {
                        stmt.bindNull(49);
                    } else {
                        stmt.bindString(49, _tmpCategory.name);
                    }
                } else {
                    stmt.bindNull(49);
                }
            }
        };
        // The restaurant adapter writes the cart restaurant fields into columns mostly prefixed
        // with r_. Its bind indexes must follow the column order in its SQL below.
        __insertionAdapterOfSharedDeliveryCartRestaurants = new EntityInsertionAdapter<SharedDeliveryCartRestaurants>(__db) {
            @Override
            public String createQuery() {
                // Column _id comes first and goes through nullif(?, 0), so an unset _id of 0 is
                // stored as NULL. OR ABORT again makes a conflicting insert throw instead of
                // overwriting the row.
                return "INSERT OR ABORT INTO `shared_delivery_cart_restaurants`(`_id`,`r_id`,`r_wechat_id`,`r_photo`,`r_name`,`uid`,`userId`,`r_area_id`,`r_limit_price`,`r_sn`,`countryCode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SharedDeliveryCartRestaurants value) {
                // Index 1 receives _id, which the SQL above converts to NULL when it is 0.
                stmt.bindLong(1, value._id);
                // The restaurant's id field lands in r_id, the key used by the single-restaurant
                // delete and both querySharedDeliveryCartRestaurants lookups.
                stmt.bindLong(2, value.id);
                // wechat_id is an int field and is bound as a long with no null case.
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
                // area_id is bound into r_area_id as a long.
                stmt.bindLong(8, value.area_id);
                // limit_price is kept as text in r_limit_price, and a null value stores NULL.
                if (value.limit_price == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.limit_price);
                }
                // The restaurant's sn goes into column r_sn. The goods table uses the plain name
                // sn for its own value.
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
        // Sets numbers on every goods row whose userId, _sku, sn and countryCode all equal the
        // bound values. Several rows that match all four would all receive the same count.
        this.__preparedStmtOfUpdateSharedDeliveryCartGoodsNumbers = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder 1 is the new count because SET comes before WHERE. The four key
                // placeholders follow in the order updateSharedDeliveryCartGoodsNumbers binds
                // them.
                String _query = "UPDATE shared_delivery_cart_goods SET numbers =? where userId=? and _sku=? and sn=? and countryCode=?";
                return _query;
            }
        };
        // Removes the goods rows for one sku, scoped by user, sn and country.
        this.__preparedStmtOfDeleteSharedDeliverySingleCartGoods = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Argument order is userId, _sku, sn, countryCode, and
                // deleteSharedDeliverySingleCartGoods binds in exactly this order.
                String _query = "delete from shared_delivery_cart_goods where userId=? and _sku=? and sn=? and countryCode=?";
                return _query;
            }
        };
        // Removes all goods of one restaurant, scoped by user, sn and country.
        this.__preparedStmtOfDeleteSharedDeliverySingleRestaurantsCartGoods = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The restaurant is matched on the goods table's restaurant_id column, bound from
                // an int.
                String _query = "delete from shared_delivery_cart_goods where userId=? and restaurant_id=? and sn=? and countryCode=?";
                return _query;
            }
        };
        // Removes one restaurant row. The goods of that restaurant are deleted by a separate
        // statement, deleteSharedDeliverySingleRestaurantsCartGoods, which callers invoke on their
        // own.
        this.__preparedStmtOfDeleteSharedDeliverySingleRestaurants = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The restaurants table is keyed here by r_id and r_sn, so the sn argument is
                // compared with r_sn rather than a column named sn.
                String _query = "delete from shared_delivery_cart_restaurants where userId=? and r_id=? and r_sn=? and countryCode=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteSharedDeliveryAllCartGoods = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only userId and countryCode limit the rows, so goods of every restaurant and
                // every sn for that user and country are removed.
                String _query = "delete from shared_delivery_cart_goods where userId=? and countryCode=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteSharedDeliveryAllRestaurants = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes the user's restaurant rows in that country regardless of r_id or r_sn.
                String _query = "delete from shared_delivery_cart_restaurants where userId=? and countryCode=?";
                return _query;
            }
        };
        this.__preparedStmtOfClearAllSharedDeliveryRestaurants = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The condition 1 = 1 holds for every row, so this empties the table for all users
                // and countries, and no arguments are bound.
                String _query = "delete from shared_delivery_cart_restaurants where 1 = 1";
                return _query;
            }
        };
        this.__preparedStmtOfClearAllSharedDeliveryCartGoods = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same unconditional delete, applied to the goods table.
                String _query = "delete from shared_delivery_cart_goods where 1 = 1";
                return _query;
            }
        };
    }

    /**
     * Inserts one cart item inside its own transaction. setTransactionSuccessful is only reached
     * after the adapter returns. An insert that fails, for example on a conflict under OR ABORT,
     * therefore leaves the transaction unmarked, endTransaction rolls it back, and the exception
     * reaches the caller.
     */
    @Override
    public void insert(final SharedDeliveryCartGoods sharedDeliveryCartGoods) {
        __db.beginTransaction();
        try {
            // The adapter acquires its compiled statement, calls bind with this object, runs the
            // insert and releases the statement.
            __insertionAdapterOfSharedDeliveryCartGoods.insert(sharedDeliveryCartGoods);
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction runs in finally so the transaction is closed on success and on
            // exception alike. Skipping it would leave the database held in an open transaction.
            __db.endTransaction();
        }
    }

    /**
     * Inserts one restaurant row with the same transaction handling as the goods insert. A
     * conflict throws and rolls back instead of replacing the existing row.
     */
    @Override
    public void insert(final SharedDeliveryCartRestaurants sharedDeliveryCartRestaurants) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfSharedDeliveryCartRestaurants.insert(sharedDeliveryCartRestaurants);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the number of rows changed, as reported by executeUpdateDelete. A result of 0 means
     * no row had all four keys equal to the arguments. This happens, for example, when the item
     * was never inserted or when any key argument is null.
     */
    @Override
    public int updateSharedDeliveryCartGoodsNumbers(String userId, String sku, int numbers,
            String sn, String countryCode) {
        // The shared statement is acquired before the transaction starts and released in the
        // finally block after the transaction ends, whatever the outcome.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSharedDeliveryCartGoodsNumbers.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // numbers is bound first because the SET placeholder precedes the WHERE placeholders
            // in the SQL.
            _stmt.bindLong(_argIndex, numbers);
            _argIndex = 2;
            // A null userId binds NULL. Because userId=NULL is never true in SQL, such a call
            // changes no rows instead of matching rows whose userId is null. The same holds for
            // the other nullable key arguments here.
            if (userId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, userId);
            }
            _argIndex = 3;
            if (sku == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, sku);
            }
            _argIndex = 4;
            if (sn == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, sn);
            }
            _argIndex = 5;
            if (countryCode == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, countryCode);
            }
            // The changed-row count is captured before the transaction is marked successful. It is
            // returned while the finally block still commits and releases.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Ending the transaction commits the update, or rolls it back if an exception skipped
            // setTransactionSuccessful.
            __db.endTransaction();
            // Releasing hands the compiled statement back for reuse. If this were skipped, the
            // statement would stay marked in use and each later call would compile a fresh copy.
            __preparedStmtOfUpdateSharedDeliveryCartGoodsNumbers.release(_stmt);
        }
    }

    /**
     * Deletes the goods rows for one sku in the user's sn and country. The number of deleted rows
     * is not returned, so a call that matched nothing is indistinguishable from one that deleted
     * rows.
     */
    @Override
    public void deleteSharedDeliverySingleCartGoods(String userId, String sku, String sn,
            String countryCode) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSharedDeliverySingleCartGoods.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (userId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, userId);
            }
            _argIndex = 2;
            // The sku argument is compared with column _sku, the same key the update and the
            // single-item query use.
            if (sku == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, sku);
            }
            _argIndex = 3;
            if (sn == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, sn);
            }
            _argIndex = 4;
            if (countryCode == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, countryCode);
            }
            // The deleted-row count from executeUpdateDelete is discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteSharedDeliverySingleCartGoods.release(_stmt);
        }
    }

    /**
     * Deletes every goods row of one restaurant for the user, sn and country. This leaves the
     * restaurant's own row in the restaurants table untouched.
     */
    @Override
    public void deleteSharedDeliverySingleRestaurantsCartGoods(String userId, int restaurantId,
            String sn, String countryCode) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSharedDeliverySingleRestaurantsCartGoods.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (userId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, userId);
            }
            _argIndex = 2;
            // restaurantId is bound as a long and compared with restaurant_id. Being a primitive
            // int, it cannot be null.
            _stmt.bindLong(_argIndex, restaurantId);
            _argIndex = 3;
            if (sn == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, sn);
            }
            _argIndex = 4;
            if (countryCode == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, countryCode);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteSharedDeliverySingleRestaurantsCartGoods.release(_stmt);
        }
    }

    /**
     * Deletes the restaurant row whose r_id and r_sn match, for the given user and country.
     */
    @Override
    public void deleteSharedDeliverySingleRestaurants(String userId, int restaurantId, String sn,
            String countryCode) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSharedDeliverySingleRestaurants.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (userId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, userId);
            }
            _argIndex = 2;
            // restaurantId is compared with r_id, the column that the restaurant insert fills from
            // the entity's id field.
            _stmt.bindLong(_argIndex, restaurantId);
            _argIndex = 3;
            if (sn == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, sn);
            }
            _argIndex = 4;
            if (countryCode == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, countryCode);
            }
            // As in the other void deletes, the affected-row count is dropped.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteSharedDeliverySingleRestaurants.release(_stmt);
        }
    }

    /**
     * Returns how many goods rows were deleted. For example, a user with 3 rows in country A and 2
     * in country B who calls this with country A loses 3 rows, gets 3 back, and keeps the 2 rows
     * in B.
     */
    @Override
    public int deleteSharedDeliveryAllCartGoods(String userId, String countryCode) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSharedDeliveryAllCartGoods.acquire();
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
            // The count comes from executeUpdateDelete and is returned after the transaction is
            // marked successful.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteSharedDeliveryAllCartGoods.release(_stmt);
        }
    }

    /**
     * Deletes all restaurant rows for the user and country, with no count returned.
     */
    @Override
    public void deleteSharedDeliveryAllRestaurants(String userId, String countryCode) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSharedDeliveryAllRestaurants.acquire();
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
            __preparedStmtOfDeleteSharedDeliveryAllRestaurants.release(_stmt);
        }
    }

    /**
     * Empties the restaurants table for every user. Because the SQL has no placeholders, nothing
     * is bound before execution.
     */
    @Override
    public void clearAllSharedDeliveryRestaurants() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllSharedDeliveryRestaurants.acquire();
        __db.beginTransaction();
        try {
            // The statement runs inside the transaction opened just above, so the whole delete
            // commits or rolls back as one step.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearAllSharedDeliveryRestaurants.release(_stmt);
        }
    }

    /**
     * Empties the goods table for every user, in the same way as the restaurants clear.
     */
    @Override
    public void clearAllSharedDeliveryCartGoods() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllSharedDeliveryCartGoods.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearAllSharedDeliveryCartGoods.release(_stmt);
        }
    }

    /**
     * Counts the goods rows of one restaurant for a user, sn and country. It counts rows, not item
     * quantities: three rows whose numbers are 2, 1 and 5 give 3, not 8.
     */
    @Override
    public int querySharedDeliverySingleRestaurantsAllCartGoodsCount(String userId,
            int restaurantId, String sn, String countryCode) {
        final String _sql = "select count(*) from shared_delivery_cart_goods where userId=? and restaurant_id=? and sn=? and countryCode=?";
        // The query object comes from Room's shared pool, sized for 4 arguments, and must be
        // released once the cursor is done. The finally block below does both.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        // Read queries follow the same null rule as the writes. A null argument binds NULL, which
        // never equals a column value, so the count is then 0.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, restaurantId);
        _argIndex = 3;
        if (sn == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sn);
        }
        _argIndex = 4;
        if (countryCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, countryCode);
        }
        // Read queries run without a transaction, directly on the database.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            // count(*) yields one row, even when that row holds 0. The else branch only returns 0
            // if the cursor comes back empty.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // The cursor is closed first, and then the query object goes back to Room's pool.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns one goods row found by sku, user, sn and country, or null when none matches. Unlike
     * the other methods, sku comes first here, matching the SQL's order. If several rows match,
     * only the first one the cursor yields is returned, and the SQL sets no order.
     */
    @Override
    public CartGoods querySharedDeliverySingleCartGoods(String sku, String userId, String sn,
            String countryCode) {
        // select * is read through column indexes looked up by name below, so the order of columns
        // in the table does not matter to the mapping.
        final String _sql = "select * from shared_delivery_cart_goods where _sku=? and userId=? and sn=? and countryCode=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        if (sku == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sku);
        }
        _argIndex = 2;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 3;
        if (sn == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sn);
        }
        _argIndex = 4;
        if (countryCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, countryCode);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing.
            // Renaming or dropping any of these columns therefore makes this method fail when it
            // runs, not when it compiles.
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
            // Column shipping_type feeds the preferShippingType field, mirroring how the insert
            // binds it.
            final int _cursorIndexOfPreferShippingType = _cursor.getColumnIndexOrThrow("shipping_type");
            final int _cursorIndexOf_id = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOf_sku = _cursor.getColumnIndexOrThrow("_sku");
            final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            final int _cursorIndexOfFromtime = _cursor.getColumnIndexOrThrow("fromtime");
            final int _cursorIndexOfTotime = _cursor.getColumnIndexOrThrow("totime");
            // The category's name has its own column, category_name, distinct from the item's name
            // column read above.
            final int _cursorIndexOfName_1 = _cursor.getColumnIndexOrThrow("category_name");
            final CartGoods _result;
            // Only the first row is mapped. When moveToFirst finds no row, the result is null.
            if(_cursor.moveToFirst()) {
                final CartGoods.HoursBean _tmpSale_hours;
                // A HoursBean is created unless fromtime and totime are both NULL. For example,
                // fromtime "09:00" with totime NULL still gives a bean whose totime is null, while
                // two NULL columns give a null sale_hours.
                if (! (_cursor.isNull(_cursorIndexOfFromtime) && _cursor.isNull(_cursorIndexOfTotime))) {
                    _tmpSale_hours = new CartGoods.HoursBean();
                    _tmpSale_hours.fromtime = _cursor.getString(_cursorIndexOfFromtime);
                    _tmpSale_hours.totime = _cursor.getString(_cursorIndexOfTotime);
                } else {
                    _tmpSale_hours = null;
                }
                final CartGoods.CategoryBean _tmpCategory;
                // A category object exists only when category_name is non-null. Otherwise category
                // stays null.
                if (! _cursor.isNull(_cursorIndexOfName_1)) {
                    _tmpCategory = new CartGoods.CategoryBean();
                    _tmpCategory.name = _cursor.getString(_cursorIndexOfName_1);
                } else {
                    _tmpCategory = null;
                }
                // Rows are returned as plain CartGoods objects, although they come from the shared
                // goods table.
                _result = new CartGoods();
                // Android's SQLite cursor returns 0 from getInt for a NULL column, so a missing
                // integer value arrives here as 0 rather than failing.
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
                // The pick_hours text, which may be null, is handed to the hours converter to
                // rebuild the list.
                _result.pick_hours = __hoursBeanTypeConverter.stringToSomeObjectList(_tmp);
                _result.appoint_days = _cursor.getInt(_cursorIndexOfAppointDays);
                _result.daily_limit = _cursor.getInt(_cursorIndexOfDailyLimit);
                _result.gst = _cursor.getDouble(_cursorIndexOfGst);
                _result.pst = _cursor.getDouble(_cursorIndexOfPst);
                _result.weights = _cursor.getInt(_cursorIndexOfWeights);
                _result.min = _cursor.getInt(_cursorIndexOfMin);
                _result.unit = _cursor.getString(_cursorIndexOfUnit);
                _result.dash_price = _cursor.getString(_cursorIndexOfDashPrice);
                // need_ID and has_attr are copied as ints through temporaries, without the
                // nonzero-to-boolean step applied to off_sale_for_day.
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfNeedID);
                _result.need_ID = _tmp_1;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfHasAttr);
                _result.has_attr = _tmp_2;
                _result.numbers = _cursor.getInt(_cursorIndexOfNumbers);
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfSelectedAttrs);
                // The JSON written by fromMapToJson on insert is turned back into the
                // selected_attrs map.
                _result.selected_attrs = CartGoodsConverter.fromJsonToMap(_tmp_3);
                _result.daily_saled = _cursor.getInt(_cursorIndexOfDailySaled);
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfOffSaleForDay);
                // Any nonzero stored value becomes true, and only 0, or a NULL read as 0, becomes
                // false.
                _result.off_sale_for_day = _tmp_4 != 0;
                _result.real_on_sale = _cursor.getInt(_cursorIndexOfRealOnSale);
                _result.origin_price = _cursor.getDouble(_cursorIndexOfOriginPrice);
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfBusinessDays);
                _result.business_days = __integerTypeConverter.stringToSomeObjectList(_tmp_5);
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfTags);
                _result.tags = __stringTypeConverter.stringToSomeObjectList(_tmp_6);
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfDetailPhotos);
                _result.detail_photos = __stringTypeConverter.stringToSomeObjectList(_tmp_7);
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfAttrs);
                _result.attrs = __attrsBeanTypeConverter.stringToSomeObjectList(_tmp_8);
                _result.error = _cursor.getInt(_cursorIndexOfError);
                _result.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
                _result.userId = _cursor.getString(_cursorIndexOfUserId);
                _result.sn = _cursor.getString(_cursorIndexOfSn);
                _result.preferShippingType = _cursor.getString(_cursorIndexOfPreferShippingType);
                // _id is read as a long. A row inserted with _id 0 had NULL stored there, and that
                // NULL reads back through getLong.
                _result._id = _cursor.getLong(_cursorIndexOf_id);
                _result._sku = _cursor.getString(_cursorIndexOf_sku);
                _result.uid = _cursor.getInt(_cursorIndexOfUid);
                // The nested beans built before the object was created are attached last, after
                // all scalar fields are copied.
                _result.sale_hours = _tmpSale_hours;
                _result.category = _tmpCategory;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the goods of one restaurant whose error value is neither 0 nor 2. For example, rows
     * with error 0, 1, 2 and 3 yield only the rows with 1 and 3. A row whose error is NULL fails
     * both comparisons in SQL and is left out too.
     */
    @Override
    public List<CartGoods> querySharedDeliverySingleRestaurantsErrorGoods(String userId,
            int restaurantId, String sn, String countryCode) {
        // The two string pieces are joined with a space at the end of the first piece, which keeps
        // countryCode=? and the first and apart.
        final String _sql = "select * from shared_delivery_cart_goods where userId=? and restaurant_id=? and sn=? and countryCode=? " +
                "and error!=0 and error !=2 ";
        // Four placeholders are declared even though the error filter adds conditions, because 0
        // and 2 are written directly into the SQL rather than bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, restaurantId);
        _argIndex = 3;
        if (sn == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sn);
        }
        _argIndex = 4;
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
            // The list is sized from the row count so it does not have to grow while filling. An
            // empty result is an empty list, never null.
            final List<CartGoods> _result = new ArrayList<CartGoods>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once
            // and stops after the last.
            while(_cursor.moveToNext()) {
                final CartGoods _item;
                final CartGoods.HoursBean _tmpSale_hours;
                // Each row gets the same rule as the single-item query: a HoursBean only when at
                // least one of fromtime and totime is non-null.
                if (! (_cursor.isNull(_cursorIndexOfFromtime) && _cursor.isNull(_cursorIndexOfTotime))) {
                    _tmpSale_hours = new CartGoods.HoursBean();
                    _tmpSale_hours.fromtime = _cursor.getString(_cursorIndexOfFromtime);
                    _tmpSale_hours.totime = _cursor.getString(_cursorIndexOfTotime);
                } else {
                    _tmpSale_hours = null;
                }
                final CartGoods.CategoryBean _tmpCategory;
                if (! _cursor.isNull(_cursorIndexOfName_1)) {
                    _tmpCategory = new CartGoods.CategoryBean();
                    _tmpCategory.name = _cursor.getString(_cursorIndexOfName_1);
                } else {
                    _tmpCategory = null;
                }
                // Every matching row becomes its own CartGoods object, filled field by field.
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
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfNeedID);
                _item.need_ID = _tmp_1;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfHasAttr);
                _item.has_attr = _tmp_2;
                _item.numbers = _cursor.getInt(_cursorIndexOfNumbers);
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfSelectedAttrs);
                _item.selected_attrs = CartGoodsConverter.fromJsonToMap(_tmp_3);
                _item.daily_saled = _cursor.getInt(_cursorIndexOfDailySaled);
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfOffSaleForDay);
                _item.off_sale_for_day = _tmp_4 != 0;
                _item.real_on_sale = _cursor.getInt(_cursorIndexOfRealOnSale);
                _item.origin_price = _cursor.getDouble(_cursorIndexOfOriginPrice);
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfBusinessDays);
                _item.business_days = __integerTypeConverter.stringToSomeObjectList(_tmp_5);
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfTags);
                _item.tags = __stringTypeConverter.stringToSomeObjectList(_tmp_6);
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfDetailPhotos);
                _item.detail_photos = __stringTypeConverter.stringToSomeObjectList(_tmp_7);
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfAttrs);
                _item.attrs = __attrsBeanTypeConverter.stringToSomeObjectList(_tmp_8);
                _item.error = _cursor.getInt(_cursorIndexOfError);
                _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
                _item.userId = _cursor.getString(_cursorIndexOfUserId);
                _item.sn = _cursor.getString(_cursorIndexOfSn);
                _item.preferShippingType = _cursor.getString(_cursorIndexOfPreferShippingType);
                _item._id = _cursor.getLong(_cursorIndexOf_id);
                _item._sku = _cursor.getString(_cursorIndexOf_sku);
                _item.uid = _cursor.getInt(_cursorIndexOfUid);
                _item.sale_hours = _tmpSale_hours;
                _item.category = _tmpCategory;
                // Items are appended in cursor order, and the SQL sets no ORDER BY.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every goods row of one restaurant for the user, sn and country, or an empty list
     * when there are none. It selects the same rows that
     * querySharedDeliverySingleRestaurantsAllCartGoodsCount counts.
     */
    @Override
    public List<CartGoods> querySharedDeliverySingleRestaurantsAllCartGoods(String userId,
            int restaurantId, String sn, String countryCode) {
        // The WHERE clause is the count query's WHERE clause, so the list's size matches that
        // count when both run against the same data.
        final String _sql = "select * from shared_delivery_cart_goods where userId=? and restaurant_id=? and sn=? and countryCode=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, restaurantId);
        _argIndex = 3;
        if (sn == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sn);
        }
        _argIndex = 4;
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
            // Pre-sizing from getCount means the cursor's rows are counted before the loop reads
            // them.
            final List<CartGoods> _result = new ArrayList<CartGoods>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final CartGoods _item;
                final CartGoods.HoursBean _tmpSale_hours;
                // Both-NULL hours again map to a null sale_hours, and any other combination
                // creates a bean.
                if (! (_cursor.isNull(_cursorIndexOfFromtime) && _cursor.isNull(_cursorIndexOfTotime))) {
                    _tmpSale_hours = new CartGoods.HoursBean();
                    _tmpSale_hours.fromtime = _cursor.getString(_cursorIndexOfFromtime);
                    _tmpSale_hours.totime = _cursor.getString(_cursorIndexOfTotime);
                } else {
                    _tmpSale_hours = null;
                }
                final CartGoods.CategoryBean _tmpCategory;
                if (! _cursor.isNull(_cursorIndexOfName_1)) {
                    _tmpCategory = new CartGoods.CategoryBean();
                    _tmpCategory.name = _cursor.getString(_cursorIndexOfName_1);
                } else {
                    _tmpCategory = null;
                }
                // Each row is mapped into a fresh CartGoods, with the same column-to-field pairing
                // used by every goods reader in this class.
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
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfNeedID);
                _item.need_ID = _tmp_1;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfHasAttr);
                _item.has_attr = _tmp_2;
                _item.numbers = _cursor.getInt(_cursorIndexOfNumbers);
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfSelectedAttrs);
                _item.selected_attrs = CartGoodsConverter.fromJsonToMap(_tmp_3);
                _item.daily_saled = _cursor.getInt(_cursorIndexOfDailySaled);
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfOffSaleForDay);
                _item.off_sale_for_day = _tmp_4 != 0;
                _item.real_on_sale = _cursor.getInt(_cursorIndexOfRealOnSale);
                _item.origin_price = _cursor.getDouble(_cursorIndexOfOriginPrice);
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfBusinessDays);
                _item.business_days = __integerTypeConverter.stringToSomeObjectList(_tmp_5);
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfTags);
                _item.tags = __stringTypeConverter.stringToSomeObjectList(_tmp_6);
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfDetailPhotos);
                _item.detail_photos = __stringTypeConverter.stringToSomeObjectList(_tmp_7);
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfAttrs);
                _item.attrs = __attrsBeanTypeConverter.stringToSomeObjectList(_tmp_8);
                _item.error = _cursor.getInt(_cursorIndexOfError);
                _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
                _item.userId = _cursor.getString(_cursorIndexOfUserId);
                _item.sn = _cursor.getString(_cursorIndexOfSn);
                _item.preferShippingType = _cursor.getString(_cursorIndexOfPreferShippingType);
                _item._id = _cursor.getLong(_cursorIndexOf_id);
                _item._sku = _cursor.getString(_cursorIndexOf_sku);
                _item.uid = _cursor.getInt(_cursorIndexOfUid);
                _item.sale_hours = _tmpSale_hours;
                _item.category = _tmpCategory;
                // The finished item is added only after its nested beans are attached.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up one restaurant row by user, r_id, r_sn and country, and returns it as a
     * CartRestaurants object, or null when nothing matches. The overload further down omits sn and
     * returns a SharedDeliveryCartRestaurants instead.
     */
    @Override
    public CartRestaurants querySharedDeliveryCartRestaurants(String userId, int id, String sn,
            String countryCode) {
        // The sn argument is compared with r_sn and id with r_id, so restaurant keys use the
        // prefixed column names.
        final String _sql = "select * from shared_delivery_cart_restaurants where userId=? and r_id=? and r_sn=? and countryCode=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, id);
        _argIndex = 3;
        if (sn == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sn);
        }
        _argIndex = 4;
        if (countryCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, countryCode);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            // Restaurant columns are read by name. The r_ prefixed columns feed the unprefixed
            // fields, for example r_name into name.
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
            // Only the first matching row is used. With no match the method returns null rather
            // than an empty object.
            if(_cursor.moveToFirst()) {
                _result = new CartRestaurants();
                _result._id = _cursor.getLong(_cursorIndexOf_id);
                // r_id is read back into id, the same field the insert writes into that column.
                _result.id = _cursor.getInt(_cursorIndexOfId);
                _result.wechat_id = _cursor.getInt(_cursorIndexOfWechatId);
                _result.photo = _cursor.getString(_cursorIndexOfPhoto);
                _result.name = _cursor.getString(_cursorIndexOfName);
                _result.uid = _cursor.getInt(_cursorIndexOfUid);
                _result.userId = _cursor.getString(_cursorIndexOfUserId);
                _result.area_id = _cursor.getInt(_cursorIndexOfAreaId);
                _result.limit_price = _cursor.getString(_cursorIndexOfLimitPrice);
                // The restaurant's sn field is filled from r_sn.
                _result.sn = _cursor.getString(_cursorIndexOfSn);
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

    /**
     * Returns every goods row carrying the given goods_id for the user, sn and country, as a list
     * rather than a number. A caller wanting a count takes the list's size, and can also inspect
     * each row's selected_attrs and numbers.
     */
    @Override
    public List<CartGoods> querySharedDeliverySingleGoodsCountForAttrs(String userId, int goodsId,
            String sn, String countryCode) {
        // goods_id is the column that holds the entity's id field, so goodsId is matched against
        // the item's id, not against _id or _sku.
        final String _sql = "select * from shared_delivery_cart_goods where userId=? and goods_id=? and sn=? and countryCode=? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        // goodsId is bound as a long, and being a primitive int it has no null case.
        _statement.bindLong(_argIndex, goodsId);
        _argIndex = 3;
        if (sn == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sn);
        }
        _argIndex = 4;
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
            // An empty list is returned when the goods id has no rows in this scope.
            final List<CartGoods> _result = new ArrayList<CartGoods>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final CartGoods _item;
                final CartGoods.HoursBean _tmpSale_hours;
                if (! (_cursor.isNull(_cursorIndexOfFromtime) && _cursor.isNull(_cursorIndexOfTotime))) {
                    _tmpSale_hours = new CartGoods.HoursBean();
                    _tmpSale_hours.fromtime = _cursor.getString(_cursorIndexOfFromtime);
                    _tmpSale_hours.totime = _cursor.getString(_cursorIndexOfTotime);
                } else {
                    _tmpSale_hours = null;
                }
                final CartGoods.CategoryBean _tmpCategory;
                if (! _cursor.isNull(_cursorIndexOfName_1)) {
                    _tmpCategory = new CartGoods.CategoryBean();
                    _tmpCategory.name = _cursor.getString(_cursorIndexOfName_1);
                } else {
                    _tmpCategory = null;
                }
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
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfNeedID);
                _item.need_ID = _tmp_1;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfHasAttr);
                _item.has_attr = _tmp_2;
                _item.numbers = _cursor.getInt(_cursorIndexOfNumbers);
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfSelectedAttrs);
                _item.selected_attrs = CartGoodsConverter.fromJsonToMap(_tmp_3);
                _item.daily_saled = _cursor.getInt(_cursorIndexOfDailySaled);
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfOffSaleForDay);
                _item.off_sale_for_day = _tmp_4 != 0;
                _item.real_on_sale = _cursor.getInt(_cursorIndexOfRealOnSale);
                _item.origin_price = _cursor.getDouble(_cursorIndexOfOriginPrice);
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfBusinessDays);
                _item.business_days = __integerTypeConverter.stringToSomeObjectList(_tmp_5);
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfTags);
                _item.tags = __stringTypeConverter.stringToSomeObjectList(_tmp_6);
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfDetailPhotos);
                _item.detail_photos = __stringTypeConverter.stringToSomeObjectList(_tmp_7);
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfAttrs);
                _item.attrs = __attrsBeanTypeConverter.stringToSomeObjectList(_tmp_8);
                _item.error = _cursor.getInt(_cursorIndexOfError);
                _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
                _item.userId = _cursor.getString(_cursorIndexOfUserId);
                _item.sn = _cursor.getString(_cursorIndexOfSn);
                _item.preferShippingType = _cursor.getString(_cursorIndexOfPreferShippingType);
                _item._id = _cursor.getLong(_cursorIndexOf_id);
                _item._sku = _cursor.getString(_cursorIndexOf_sku);
                _item.uid = _cursor.getInt(_cursorIndexOfUid);
                _item.sale_hours = _tmpSale_hours;
                _item.category = _tmpCategory;
                // Each mapped row is appended in cursor order.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns all restaurant rows of a user in one country across every r_sn value, or an empty
     * list.
     */
    @Override
    public List<SharedDeliveryCartRestaurants> queryAllSharedDeliveryCartRestaurants(String userId,
            String countryCode) {
        // Only userId and countryCode limit the rows, so one r_id stored under two different r_sn
        // values appears twice.
        final String _sql = "select * from shared_delivery_cart_restaurants where userId=? and countryCode=?";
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
            // The list is sized from the cursor's row count before the loop fills it.
            final List<SharedDeliveryCartRestaurants> _result = new ArrayList<SharedDeliveryCartRestaurants>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SharedDeliveryCartRestaurants _item;
                // Unlike the sn-keyed lookup, this method builds SharedDeliveryCartRestaurants
                // objects.
                _item = new SharedDeliveryCartRestaurants();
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
                // Rows are appended in the order the cursor returns them, and the SQL sets no
                // order.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Overload without sn that matches any r_sn. If the same r_id exists under several sn values,
     * only the first row the cursor yields is returned. It returns null when none exists.
     */
    @Override
    public SharedDeliveryCartRestaurants querySharedDeliveryCartRestaurants(String userId, int id,
            String countryCode) {
        final String _sql = "select * from shared_delivery_cart_restaurants where userId=? and r_id=? and countryCode=?";
        // The pooled query is sized for three arguments, matching the three placeholders in this
        // SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, id);
        _argIndex = 3;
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
            final SharedDeliveryCartRestaurants _result;
            // Only the first row becomes the result, and an empty cursor gives null.
            if(_cursor.moveToFirst()) {
                _result = new SharedDeliveryCartRestaurants();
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

    /**
     * Returns every goods row of a user in one country, across all restaurants and sn values. It
     * is the only goods reader here that builds SharedDeliveryCartGoods objects, the same type
     * insert accepts.
     */
    @Override
    public List<SharedDeliveryCartGoods> queryAllSharedDeliveryCartGoods(String userId,
            String countryCode) {
        // No restaurant, sku or sn condition applies, so the list can span several restaurants.
        final String _sql = "select * from shared_delivery_cart_goods where userId=? and countryCode=?";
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
            // The capacity comes from getCount, and the list is empty, not null, when the user has
            // no items in that country.
            final List<SharedDeliveryCartGoods> _result = new ArrayList<SharedDeliveryCartGoods>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SharedDeliveryCartGoods _item;
                final CartGoods.HoursBean _tmpSale_hours;
                // sale_hours is rebuilt only when fromtime or totime holds a value, as in the
                // other goods readers.
                if (! (_cursor.isNull(_cursorIndexOfFromtime) && _cursor.isNull(_cursorIndexOfTotime))) {
                    _tmpSale_hours = new CartGoods.HoursBean();
                    _tmpSale_hours.fromtime = _cursor.getString(_cursorIndexOfFromtime);
                    _tmpSale_hours.totime = _cursor.getString(_cursorIndexOfTotime);
                } else {
                    _tmpSale_hours = null;
                }
                final CartGoods.CategoryBean _tmpCategory;
                if (! _cursor.isNull(_cursorIndexOfName_1)) {
                    _tmpCategory = new CartGoods.CategoryBean();
                    _tmpCategory.name = _cursor.getString(_cursorIndexOfName_1);
                } else {
                    _tmpCategory = null;
                }
                // Same field-by-field mapping as the CartGoods readers, but the target type is
                // SharedDeliveryCartGoods.
                _item = new SharedDeliveryCartGoods();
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
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfNeedID);
                _item.need_ID = _tmp_1;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfHasAttr);
                _item.has_attr = _tmp_2;
                _item.numbers = _cursor.getInt(_cursorIndexOfNumbers);
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfSelectedAttrs);
                // The stored JSON is turned back into the selected_attrs map by the same static
                // converter used on insert.
                _item.selected_attrs = CartGoodsConverter.fromJsonToMap(_tmp_3);
                _item.daily_saled = _cursor.getInt(_cursorIndexOfDailySaled);
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfOffSaleForDay);
                _item.off_sale_for_day = _tmp_4 != 0;
                _item.real_on_sale = _cursor.getInt(_cursorIndexOfRealOnSale);
                _item.origin_price = _cursor.getDouble(_cursorIndexOfOriginPrice);
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfBusinessDays);
                _item.business_days = __integerTypeConverter.stringToSomeObjectList(_tmp_5);
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfTags);
                _item.tags = __stringTypeConverter.stringToSomeObjectList(_tmp_6);
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfDetailPhotos);
                _item.detail_photos = __stringTypeConverter.stringToSomeObjectList(_tmp_7);
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfAttrs);
                _item.attrs = __attrsBeanTypeConverter.stringToSomeObjectList(_tmp_8);
                _item.error = _cursor.getInt(_cursorIndexOfError);
                _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
                _item.userId = _cursor.getString(_cursorIndexOfUserId);
                _item.sn = _cursor.getString(_cursorIndexOfSn);
                _item.preferShippingType = _cursor.getString(_cursorIndexOfPreferShippingType);
                _item._id = _cursor.getLong(_cursorIndexOf_id);
                _item._sku = _cursor.getString(_cursorIndexOf_sku);
                _item.uid = _cursor.getInt(_cursorIndexOfUid);
                _item.sale_hours = _tmpSale_hours;
                _item.category = _tmpCategory;
                // Each mapped row is appended in cursor order.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor before releasing the pooled query finishes every read in this
            // class, and both run even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
