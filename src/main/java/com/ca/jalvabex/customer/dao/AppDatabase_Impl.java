/*
 * Sets up and manages a Room-backed SQLite database of eight tables: two cart tables, two shared
 * delivery cart tables, shipping addresses, cities, restaurant search history and nation config.
 * createOpenHelper gives Room a RoomOpenHelper whose delegate creates, drops and validates those
 * tables, and the other methods report them to the invalidation tracker, empty them, or hand out
 * one DAO per area. The same eight table names appear in createAllTables, dropAllTables,
 * validateMigration, createInvalidationTracker and clearAllTables, so adding or renaming a table
 * means updating every one of those lists. Each DAO is created lazily, at most once, and is bound
 * to this instance.
 */
package com.ca.jalvabex.customer.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ca.jalvabex.customer.dao.address.ShippingAddressDao;
import com.ca.jalvabex.customer.dao.address.ShippingAddressDao_Impl;
import com.ca.jalvabex.customer.dao.cart.CartDao;
import com.ca.jalvabex.customer.dao.cart.CartDao_Impl;
import com.ca.jalvabex.customer.dao.cities.CitiesDao;
import com.ca.jalvabex.customer.dao.cities.CitiesDao_Impl;
import com.ca.jalvabex.customer.dao.nation.NationDao;
import com.ca.jalvabex.customer.dao.nation.NationDao_Impl;
import com.ca.jalvabex.customer.dao.searchHistory.SearchRestaurantHistoryDao;
import com.ca.jalvabex.customer.dao.searchHistory.SearchRestaurantHistoryDao_Impl;
import com.ca.jalvabex.customer.dao.sharedDeliveryCart.SharedDeliveryCartDao;
import com.ca.jalvabex.customer.dao.sharedDeliveryCart.SharedDeliveryCartDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete subclass of AppDatabase that supplies the open helper, the invalidation tracker, table
 * clearing and the DAO accessors; the suppressed warnings cover unchecked generic use and
 * deprecated Room APIs it calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Holds the cart DAO once cartDao first creates it; it is volatile so the unlocked read in
  // cartDao sees a fully constructed instance published by another thread inside the synchronized
  // block.
  private volatile CartDao _cartDao;

  // Holds the shipping address DAO after shippingAddressDao first builds it; it is volatile for
  // the same lock-free fast path the cart DAO uses.
  private volatile ShippingAddressDao _shippingAddressDao;

  // Holds the cities DAO after citiesDao first builds it; it is null until then and is never reset
  // by this class.
  private volatile CitiesDao _citiesDao;

  // Holds the restaurant search history DAO, filled in on the first call to
  // searchRestaurantHistoryDao and reused afterwards.
  private volatile SearchRestaurantHistoryDao _searchRestaurantHistoryDao;

  // Holds the nation config DAO, filled in on the first call to nationDao; it is volatile because
  // the null check in that accessor runs without a lock.
  private volatile NationDao _nationDao;

  // Holds the shared delivery cart DAO, filled in on the first call to sharedDeliveryCartDao and
  // returned unchanged on every later call.
  private volatile SharedDeliveryCartDao _sharedDeliveryCartDao;

  // Room calls this while building the database; it only assembles a helper from the supplied
  // configuration and opens nothing itself. The delegate's methods run later, when the helper
  // first opens the database file and RoomOpenHelper decides whether to create, migrate or just
  // open it.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built for schema version 1. The two strings passed after it are handed to
    // RoomOpenHelper, which compares the stored value in room_master_table against them on open;
    // the first string is the same value createAllTables writes into that table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs only when the database file is new. Every statement uses IF NOT EXISTS, so running it
      // against a file that already holds some of these tables does not fail on those tables.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The cart goods table has 49 columns. Its primary key is the autoincrementing _id rather
        // than goods_id, so one goods_id can appear in several rows. The column names, types and
        // NOT NULL flags here must match _columnsCartGoods in validateMigration exactly, or the
        // check after a migration throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cart_goods` (`goods_id` INTEGER NOT NULL, `restaurant_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `name` TEXT, `price` REAL NOT NULL, `purchase_price` TEXT, `photo` TEXT, `stock` INTEGER NOT NULL, `on_sale` INTEGER NOT NULL, `desc` TEXT, `is_deleted` INTEGER NOT NULL, `created_at` TEXT, `updated_at` TEXT, `limited` INTEGER NOT NULL, `is_stock` INTEGER NOT NULL, `is_appoint` INTEGER NOT NULL, `arrived_at` TEXT, `pick_hours` TEXT, `appoint_days` INTEGER NOT NULL, `daily_limit` INTEGER NOT NULL, `gst` REAL NOT NULL, `pst` REAL NOT NULL, `weights` INTEGER NOT NULL, `min` INTEGER NOT NULL, `unit` TEXT, `dash_price` TEXT, `need_ID` INTEGER NOT NULL, `has_attr` INTEGER NOT NULL, `numbers` INTEGER NOT NULL, `selected_attrs` TEXT, `daily_saled` INTEGER NOT NULL, `off_sale_for_day` INTEGER NOT NULL, `real_on_sale` INTEGER NOT NULL, `origin_price` REAL NOT NULL, `business_days` TEXT, `tags` TEXT, `detail_photos` TEXT, `attrs` TEXT, `error` INTEGER NOT NULL, `countryCode` TEXT, `userId` TEXT, `sn` TEXT, `shipping_type` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_sku` TEXT, `uid` INTEGER NOT NULL, `fromtime` TEXT, `totime` TEXT, `category_name` TEXT)");
        // The cart restaurants table has 11 columns, keyed by an autoincrementing _id; r_id is an
        // ordinary column with no uniqueness constraint, so duplicate restaurant ids are accepted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cart_restaurants` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `r_id` INTEGER NOT NULL, `r_wechat_id` INTEGER NOT NULL, `r_photo` TEXT, `r_name` TEXT, `uid` INTEGER NOT NULL, `userId` TEXT, `r_area_id` INTEGER NOT NULL, `r_limit_price` TEXT, `r_sn` TEXT, `countryCode` TEXT)");
        // The shipping address table has 28 columns. Its local key _id is separate from
        // address_id, and longitude and latitude are NOT NULL REAL columns, so every row must
        // carry numeric coordinates.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shipping_address` (`countryCode` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `address_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `userId` TEXT, `mobile` TEXT, `name` TEXT, `unitnumber` TEXT, `doorplate` TEXT, `street` TEXT, `shortStreet` TEXT, `province` TEXT, `city` TEXT, `is_default` INTEGER NOT NULL, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, `created_at` TEXT, `updated_at` TEXT, `buzzcode` TEXT, `is_other` INTEGER NOT NULL, `owner_mobile` TEXT, `wechat_id` INTEGER NOT NULL, `in_range` INTEGER NOT NULL, `mobile_country_name` TEXT, `mobile_country_code` TEXT, `owner_mobile_country_name` TEXT, `owner_mobile_country_code` TEXT, `full_address` TEXT)");
        // The cities table has 13 columns, keyed by _id; the separate id column is NOT NULL but
        // not unique, as are lat, lng, wechat_id and appidTimeZone.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cities` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `country_code` TEXT, `city` TEXT, `state` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `wechat_id` INTEGER NOT NULL, `created_at` TEXT, `updated_at` TEXT, `appid` TEXT, `appidTimeZone` INTEGER NOT NULL, `country_name` TEXT)");
        // The restaurant search history table has only 5 columns: the key, the tag text, a country
        // code and two user identifiers. user_id is a NOT NULL integer, while userId is nullable
        // text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_restaurant_history` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tag` TEXT, `countryCode` TEXT, `user_id` INTEGER NOT NULL, `userId` TEXT)");
        // Apart from the integer key, every config_nation column is nullable TEXT, including ones
        // such as distance and rate1, so any parsing of those values happens outside this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `config_nation` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `domain` TEXT, `nation` TEXT, `distance` TEXT, `rate2` TEXT, `rate1` TEXT, `ios_code` TEXT, `dig_code` TEXT, `money_code` TEXT, `weight` TEXT, `zero_tips` TEXT, `nation_name` TEXT)");
        // This table has the same 49-column layout as cart_goods but is a separate table, so
        // shared delivery cart rows and regular cart rows never mix. Its definition must still
        // match _columnsSharedDeliveryCartGoods on its own.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shared_delivery_cart_goods` (`goods_id` INTEGER NOT NULL, `restaurant_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `name` TEXT, `price` REAL NOT NULL, `purchase_price` TEXT, `photo` TEXT, `stock` INTEGER NOT NULL, `on_sale` INTEGER NOT NULL, `desc` TEXT, `is_deleted` INTEGER NOT NULL, `created_at` TEXT, `updated_at` TEXT, `limited` INTEGER NOT NULL, `is_stock` INTEGER NOT NULL, `is_appoint` INTEGER NOT NULL, `arrived_at` TEXT, `pick_hours` TEXT, `appoint_days` INTEGER NOT NULL, `daily_limit` INTEGER NOT NULL, `gst` REAL NOT NULL, `pst` REAL NOT NULL, `weights` INTEGER NOT NULL, `min` INTEGER NOT NULL, `unit` TEXT, `dash_price` TEXT, `need_ID` INTEGER NOT NULL, `has_attr` INTEGER NOT NULL, `numbers` INTEGER NOT NULL, `selected_attrs` TEXT, `daily_saled` INTEGER NOT NULL, `off_sale_for_day` INTEGER NOT NULL, `real_on_sale` INTEGER NOT NULL, `origin_price` REAL NOT NULL, `business_days` TEXT, `tags` TEXT, `detail_photos` TEXT, `attrs` TEXT, `error` INTEGER NOT NULL, `countryCode` TEXT, `userId` TEXT, `sn` TEXT, `shipping_type` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_sku` TEXT, `uid` INTEGER NOT NULL, `fromtime` TEXT, `totime` TEXT, `category_name` TEXT)");
        // Mirrors cart_restaurants column for column, and belongs to the shared delivery cart in
        // the same way the goods table above does.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shared_delivery_cart_restaurants` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `r_id` INTEGER NOT NULL, `r_wechat_id` INTEGER NOT NULL, `r_photo` TEXT, `r_name` TEXT, `uid` INTEGER NOT NULL, `userId` TEXT, `r_area_id` INTEGER NOT NULL, `r_limit_price` TEXT, `r_sn` TEXT, `countryCode` TEXT)");
        // room_master_table is created alongside the entity tables but is left out of
        // dropAllTables, createInvalidationTracker and clearAllTables, so its row survives those
        // operations.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the single row with id 42 instead of failing on the primary
        // key when createAllTables runs again. The stored string equals the first string given to
        // RoomOpenHelper, which is what lets later opens accept this schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b67723a51c3d1d4f81f283e3c77fe885\")");
      }

      // RoomOpenHelper calls this when it rebuilds the schema instead of migrating it, and then
      // calls createAllTables. Every statement uses IF EXISTS, and the tables declare no foreign
      // keys, so the order of the drops does not matter.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `cart_goods`");
        _db.execSQL("DROP TABLE IF EXISTS `cart_restaurants`");
        _db.execSQL("DROP TABLE IF EXISTS `shipping_address`");
        _db.execSQL("DROP TABLE IF EXISTS `cities`");
        _db.execSQL("DROP TABLE IF EXISTS `search_restaurant_history`");
        _db.execSQL("DROP TABLE IF EXISTS `config_nation`");
        _db.execSQL("DROP TABLE IF EXISTS `shared_delivery_cart_goods`");
        _db.execSQL("DROP TABLE IF EXISTS `shared_delivery_cart_restaurants`");
      }

      // Called after the tables are first created. It forwards the event to each callback
      // registered on the database builder, in registration order; with no callbacks registered,
      // mCallbacks is null and nothing runs.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Called on every open, after any create or migration. It stores the database first and
      // starts invalidation tracking before the user callbacks run, so the tracker is set up by
      // the time a callback touches the data.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // RoomDatabase keeps this reference as the live connection, so it must be set before
        // anything below uses the database through Room.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after a migration. For each table it builds the shape this code expects, reads the
      // actual shape from the file with TableInfo.read, and throws IllegalStateException on the
      // first table that differs, which stops the open. The tables are checked in the same order
      // they are created.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The map is sized to its 49 entries. Each TableInfo.Column takes a name, a type affinity,
        // a not-null flag and a primary key position, where 0 means the column is not part of the
        // key.
        final HashMap<String, TableInfo.Column> _columnsCartGoods = new HashMap<String, TableInfo.Column>(49);
        _columnsCartGoods.put("goods_id", new TableInfo.Column("goods_id", "INTEGER", true, 0));
        _columnsCartGoods.put("restaurant_id", new TableInfo.Column("restaurant_id", "INTEGER", true, 0));
        _columnsCartGoods.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0));
        _columnsCartGoods.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCartGoods.put("price", new TableInfo.Column("price", "REAL", true, 0));
        _columnsCartGoods.put("purchase_price", new TableInfo.Column("purchase_price", "TEXT", false, 0));
        _columnsCartGoods.put("photo", new TableInfo.Column("photo", "TEXT", false, 0));
        _columnsCartGoods.put("stock", new TableInfo.Column("stock", "INTEGER", true, 0));
        _columnsCartGoods.put("on_sale", new TableInfo.Column("on_sale", "INTEGER", true, 0));
        _columnsCartGoods.put("desc", new TableInfo.Column("desc", "TEXT", false, 0));
        _columnsCartGoods.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0));
        _columnsCartGoods.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        _columnsCartGoods.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0));
        _columnsCartGoods.put("limited", new TableInfo.Column("limited", "INTEGER", true, 0));
        _columnsCartGoods.put("is_stock", new TableInfo.Column("is_stock", "INTEGER", true, 0));
        _columnsCartGoods.put("is_appoint", new TableInfo.Column("is_appoint", "INTEGER", true, 0));
        _columnsCartGoods.put("arrived_at", new TableInfo.Column("arrived_at", "TEXT", false, 0));
        _columnsCartGoods.put("pick_hours", new TableInfo.Column("pick_hours", "TEXT", false, 0));
        _columnsCartGoods.put("appoint_days", new TableInfo.Column("appoint_days", "INTEGER", true, 0));
        _columnsCartGoods.put("daily_limit", new TableInfo.Column("daily_limit", "INTEGER", true, 0));
        _columnsCartGoods.put("gst", new TableInfo.Column("gst", "REAL", true, 0));
        _columnsCartGoods.put("pst", new TableInfo.Column("pst", "REAL", true, 0));
        _columnsCartGoods.put("weights", new TableInfo.Column("weights", "INTEGER", true, 0));
        _columnsCartGoods.put("min", new TableInfo.Column("min", "INTEGER", true, 0));
        _columnsCartGoods.put("unit", new TableInfo.Column("unit", "TEXT", false, 0));
        _columnsCartGoods.put("dash_price", new TableInfo.Column("dash_price", "TEXT", false, 0));
        _columnsCartGoods.put("need_ID", new TableInfo.Column("need_ID", "INTEGER", true, 0));
        _columnsCartGoods.put("has_attr", new TableInfo.Column("has_attr", "INTEGER", true, 0));
        _columnsCartGoods.put("numbers", new TableInfo.Column("numbers", "INTEGER", true, 0));
        _columnsCartGoods.put("selected_attrs", new TableInfo.Column("selected_attrs", "TEXT", false, 0));
        _columnsCartGoods.put("daily_saled", new TableInfo.Column("daily_saled", "INTEGER", true, 0));
        _columnsCartGoods.put("off_sale_for_day", new TableInfo.Column("off_sale_for_day", "INTEGER", true, 0));
        _columnsCartGoods.put("real_on_sale", new TableInfo.Column("real_on_sale", "INTEGER", true, 0));
        _columnsCartGoods.put("origin_price", new TableInfo.Column("origin_price", "REAL", true, 0));
        _columnsCartGoods.put("business_days", new TableInfo.Column("business_days", "TEXT", false, 0));
        _columnsCartGoods.put("tags", new TableInfo.Column("tags", "TEXT", false, 0));
        _columnsCartGoods.put("detail_photos", new TableInfo.Column("detail_photos", "TEXT", false, 0));
        _columnsCartGoods.put("attrs", new TableInfo.Column("attrs", "TEXT", false, 0));
        _columnsCartGoods.put("error", new TableInfo.Column("error", "INTEGER", true, 0));
        _columnsCartGoods.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0));
        _columnsCartGoods.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsCartGoods.put("sn", new TableInfo.Column("sn", "TEXT", false, 0));
        _columnsCartGoods.put("shipping_type", new TableInfo.Column("shipping_type", "TEXT", false, 0));
        // Position 1 marks _id as the sole primary key column, matching PRIMARY KEY in the CREATE
        // statement; giving goods_id a non-zero position here would make every existing table fail
        // the check.
        _columnsCartGoods.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsCartGoods.put("_sku", new TableInfo.Column("_sku", "TEXT", false, 0));
        _columnsCartGoods.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0));
        _columnsCartGoods.put("fromtime", new TableInfo.Column("fromtime", "TEXT", false, 0));
        _columnsCartGoods.put("totime", new TableInfo.Column("totime", "TEXT", false, 0));
        _columnsCartGoods.put("category_name", new TableInfo.Column("category_name", "TEXT", false, 0));
        // None of these tables declares foreign keys or indices, so each expected TableInfo gets
        // empty sets for both.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCartGoods = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCartGoods = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCartGoods = new TableInfo("cart_goods", _columnsCartGoods, _foreignKeysCartGoods, _indicesCartGoods);
        // This reads the real column list of the table as it now exists in the file. The equality
        // check below then compares names, types, nullability and key positions against the map
        // built above.
        final TableInfo _existingCartGoods = TableInfo.read(_db, "cart_goods");
        // A single difference fails the check; for example, a migration that adds a column as
        // nullable when the entity expects it NOT NULL makes the two sides unequal.
        if (! _infoCartGoods.equals(_existingCartGoods)) {
          // The message names the table and its entity class and prints both descriptions, so the
          // mismatched column shows up by comparing the Expected and Found blocks.
          throw new IllegalStateException("Migration didn't properly handle cart_goods(com.ca.jalvabex.customer.dao.cart.CartGoods).\n"
                  + " Expected:\n" + _infoCartGoods + "\n"
                  + " Found:\n" + _existingCartGoods);
        }
        // The expected layout for cart_restaurants has 11 columns. Only _id is a key; r_id,
        // r_wechat_id, uid and r_area_id are NOT NULL integers.
        final HashMap<String, TableInfo.Column> _columnsCartRestaurants = new HashMap<String, TableInfo.Column>(11);
        _columnsCartRestaurants.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsCartRestaurants.put("r_id", new TableInfo.Column("r_id", "INTEGER", true, 0));
        _columnsCartRestaurants.put("r_wechat_id", new TableInfo.Column("r_wechat_id", "INTEGER", true, 0));
        _columnsCartRestaurants.put("r_photo", new TableInfo.Column("r_photo", "TEXT", false, 0));
        _columnsCartRestaurants.put("r_name", new TableInfo.Column("r_name", "TEXT", false, 0));
        _columnsCartRestaurants.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0));
        _columnsCartRestaurants.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsCartRestaurants.put("r_area_id", new TableInfo.Column("r_area_id", "INTEGER", true, 0));
        _columnsCartRestaurants.put("r_limit_price", new TableInfo.Column("r_limit_price", "TEXT", false, 0));
        _columnsCartRestaurants.put("r_sn", new TableInfo.Column("r_sn", "TEXT", false, 0));
        _columnsCartRestaurants.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCartRestaurants = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCartRestaurants = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCartRestaurants = new TableInfo("cart_restaurants", _columnsCartRestaurants, _foreignKeysCartRestaurants, _indicesCartRestaurants);
        // If a migration left this table with a different column set, the open fails here before
        // any DAO can query it.
        final TableInfo _existingCartRestaurants = TableInfo.read(_db, "cart_restaurants");
        if (! _infoCartRestaurants.equals(_existingCartRestaurants)) {
          throw new IllegalStateException("Migration didn't properly handle cart_restaurants(com.ca.jalvabex.customer.dao.cart.CartRestaurants).\n"
                  + " Expected:\n" + _infoCartRestaurants + "\n"
                  + " Found:\n" + _existingCartRestaurants);
        }
        // The expected layout for shipping_address has 28 entries. countryCode comes first here,
        // as it does in the CREATE statement, but the map is keyed by name, so the order of the
        // put calls does not affect the comparison.
        final HashMap<String, TableInfo.Column> _columnsShippingAddress = new HashMap<String, TableInfo.Column>(28);
        _columnsShippingAddress.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0));
        _columnsShippingAddress.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsShippingAddress.put("address_id", new TableInfo.Column("address_id", "INTEGER", true, 0));
        _columnsShippingAddress.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0));
        _columnsShippingAddress.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsShippingAddress.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0));
        _columnsShippingAddress.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsShippingAddress.put("unitnumber", new TableInfo.Column("unitnumber", "TEXT", false, 0));
        _columnsShippingAddress.put("doorplate", new TableInfo.Column("doorplate", "TEXT", false, 0));
        _columnsShippingAddress.put("street", new TableInfo.Column("street", "TEXT", false, 0));
        _columnsShippingAddress.put("shortStreet", new TableInfo.Column("shortStreet", "TEXT", false, 0));
        _columnsShippingAddress.put("province", new TableInfo.Column("province", "TEXT", false, 0));
        _columnsShippingAddress.put("city", new TableInfo.Column("city", "TEXT", false, 0));
        _columnsShippingAddress.put("is_default", new TableInfo.Column("is_default", "INTEGER", true, 0));
        _columnsShippingAddress.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0));
        _columnsShippingAddress.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0));
        _columnsShippingAddress.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        _columnsShippingAddress.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0));
        _columnsShippingAddress.put("buzzcode", new TableInfo.Column("buzzcode", "TEXT", false, 0));
        _columnsShippingAddress.put("is_other", new TableInfo.Column("is_other", "INTEGER", true, 0));
        _columnsShippingAddress.put("owner_mobile", new TableInfo.Column("owner_mobile", "TEXT", false, 0));
        _columnsShippingAddress.put("wechat_id", new TableInfo.Column("wechat_id", "INTEGER", true, 0));
        _columnsShippingAddress.put("in_range", new TableInfo.Column("in_range", "INTEGER", true, 0));
        _columnsShippingAddress.put("mobile_country_name", new TableInfo.Column("mobile_country_name", "TEXT", false, 0));
        _columnsShippingAddress.put("mobile_country_code", new TableInfo.Column("mobile_country_code", "TEXT", false, 0));
        _columnsShippingAddress.put("owner_mobile_country_name", new TableInfo.Column("owner_mobile_country_name", "TEXT", false, 0));
        _columnsShippingAddress.put("owner_mobile_country_code", new TableInfo.Column("owner_mobile_country_code", "TEXT", false, 0));
        _columnsShippingAddress.put("full_address", new TableInfo.Column("full_address", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShippingAddress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShippingAddress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShippingAddress = new TableInfo("shipping_address", _columnsShippingAddress, _foreignKeysShippingAddress, _indicesShippingAddress);
        // The real shipping_address layout is compared in full; nullability counts as much as the
        // type does, so for example is_other must be NOT NULL INTEGER in the file.
        final TableInfo _existingShippingAddress = TableInfo.read(_db, "shipping_address");
        if (! _infoShippingAddress.equals(_existingShippingAddress)) {
          throw new IllegalStateException("Migration didn't properly handle shipping_address(com.ca.jalvabex.customer.dao.address.ShippingAddress).\n"
                  + " Expected:\n" + _infoShippingAddress + "\n"
                  + " Found:\n" + _existingShippingAddress);
        }
        // The expected layout for cities has 13 columns, with _id as the key and id as a plain NOT
        // NULL integer.
        final HashMap<String, TableInfo.Column> _columnsCities = new HashMap<String, TableInfo.Column>(13);
        _columnsCities.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsCities.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsCities.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0));
        _columnsCities.put("city", new TableInfo.Column("city", "TEXT", false, 0));
        _columnsCities.put("state", new TableInfo.Column("state", "TEXT", false, 0));
        _columnsCities.put("lat", new TableInfo.Column("lat", "REAL", true, 0));
        _columnsCities.put("lng", new TableInfo.Column("lng", "REAL", true, 0));
        _columnsCities.put("wechat_id", new TableInfo.Column("wechat_id", "INTEGER", true, 0));
        _columnsCities.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        _columnsCities.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0));
        _columnsCities.put("appid", new TableInfo.Column("appid", "TEXT", false, 0));
        // appidTimeZone is a NOT NULL integer, unlike appid, which is nullable text; a migration
        // that changes either flag fails the check below.
        _columnsCities.put("appidTimeZone", new TableInfo.Column("appidTimeZone", "INTEGER", true, 0));
        _columnsCities.put("country_name", new TableInfo.Column("country_name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCities = new TableInfo("cities", _columnsCities, _foreignKeysCities, _indicesCities);
        final TableInfo _existingCities = TableInfo.read(_db, "cities");
        if (! _infoCities.equals(_existingCities)) {
          throw new IllegalStateException("Migration didn't properly handle cities(com.ca.jalvabex.customer.dao.cities.CityEntity).\n"
                  + " Expected:\n" + _infoCities + "\n"
                  + " Found:\n" + _existingCities);
        }
        // The expected layout for search_restaurant_history is the smallest of the eight tables,
        // with 5 columns.
        final HashMap<String, TableInfo.Column> _columnsSearchRestaurantHistory = new HashMap<String, TableInfo.Column>(5);
        _columnsSearchRestaurantHistory.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsSearchRestaurantHistory.put("tag", new TableInfo.Column("tag", "TEXT", false, 0));
        _columnsSearchRestaurantHistory.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0));
        _columnsSearchRestaurantHistory.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0));
        _columnsSearchRestaurantHistory.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchRestaurantHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchRestaurantHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchRestaurantHistory = new TableInfo("search_restaurant_history", _columnsSearchRestaurantHistory, _foreignKeysSearchRestaurantHistory, _indicesSearchRestaurantHistory);
        final TableInfo _existingSearchRestaurantHistory = TableInfo.read(_db, "search_restaurant_history");
        if (! _infoSearchRestaurantHistory.equals(_existingSearchRestaurantHistory)) {
          throw new IllegalStateException("Migration didn't properly handle search_restaurant_history(com.ca.jalvabex.customer.dao.searchHistory.SearchRestaurantEntity).\n"
                  + " Expected:\n" + _infoSearchRestaurantHistory + "\n"
                  + " Found:\n" + _existingSearchRestaurantHistory);
        }
        // The expected layout for config_nation has 12 columns; all of them except _id are
        // nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsConfigNation = new HashMap<String, TableInfo.Column>(12);
        _columnsConfigNation.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsConfigNation.put("domain", new TableInfo.Column("domain", "TEXT", false, 0));
        _columnsConfigNation.put("nation", new TableInfo.Column("nation", "TEXT", false, 0));
        _columnsConfigNation.put("distance", new TableInfo.Column("distance", "TEXT", false, 0));
        _columnsConfigNation.put("rate2", new TableInfo.Column("rate2", "TEXT", false, 0));
        _columnsConfigNation.put("rate1", new TableInfo.Column("rate1", "TEXT", false, 0));
        _columnsConfigNation.put("ios_code", new TableInfo.Column("ios_code", "TEXT", false, 0));
        _columnsConfigNation.put("dig_code", new TableInfo.Column("dig_code", "TEXT", false, 0));
        _columnsConfigNation.put("money_code", new TableInfo.Column("money_code", "TEXT", false, 0));
        _columnsConfigNation.put("weight", new TableInfo.Column("weight", "TEXT", false, 0));
        _columnsConfigNation.put("zero_tips", new TableInfo.Column("zero_tips", "TEXT", false, 0));
        _columnsConfigNation.put("nation_name", new TableInfo.Column("nation_name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfigNation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfigNation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfigNation = new TableInfo("config_nation", _columnsConfigNation, _foreignKeysConfigNation, _indicesConfigNation);
        final TableInfo _existingConfigNation = TableInfo.read(_db, "config_nation");
        if (! _infoConfigNation.equals(_existingConfigNation)) {
          throw new IllegalStateException("Migration didn't properly handle config_nation(com.ca.jalvabex.customer.dao.nation.ConfigUnitBean).\n"
                  + " Expected:\n" + _infoConfigNation + "\n"
                  + " Found:\n" + _existingConfigNation);
        }
        // This 49-column list repeats the cart goods layout for the shared delivery cart table.
        // The two lists are checked separately, so a change to one entity needs a matching change
        // only in its own CREATE statement and list.
        final HashMap<String, TableInfo.Column> _columnsSharedDeliveryCartGoods = new HashMap<String, TableInfo.Column>(49);
        _columnsSharedDeliveryCartGoods.put("goods_id", new TableInfo.Column("goods_id", "INTEGER", true, 0));
        _columnsSharedDeliveryCartGoods.put("restaurant_id", new TableInfo.Column("restaurant_id", "INTEGER", true, 0));
        _columnsSharedDeliveryCartGoods.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0));
        _columnsSharedDeliveryCartGoods.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsSharedDeliveryCartGoods.put("price", new TableInfo.Column("price", "REAL", true, 0));
        _columnsSharedDeliveryCartGoods.put("purchase_price", new TableInfo.Column("purchase_price", "TEXT", false, 0));
        _columnsSharedDeliveryCartGoods.put("photo", new TableInfo.Column("photo", "TEXT", false, 0));
        _columnsSharedDeliveryCartGoods.put("stock", new TableInfo.Column("stock", "INTEGER", true, 0));
        _columnsSharedDeliveryCartGoods.put("on_sale", new TableInfo.Column("on_sale", "INTEGER", true, 0));
        _columnsSharedDeliveryCartGoods.put("desc", new TableInfo.Column("desc", "TEXT", false, 0));
        _columnsSharedDeliveryCartGoods.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0));
        _columnsSharedDeliveryCartGoods.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        _columnsSharedDeliveryCartGoods.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0));
        _columnsSharedDeliveryCartGoods.put("limited", new TableInfo.Column("limited", "INTEGER", true, 0));
        _columnsSharedDeliveryCartGoods.put("is_stock", new TableInfo.Column("is_stock", "INTEGER", true, 0));
        _columnsSharedDeliveryCartGoods.put("is_appoint", new TableInfo.Column("is_appoint", "INTEGER", true, 0));
        _columnsSharedDeliveryCartGoods.put("arrived_at", new TableInfo.Column("arrived_at", "TEXT", false, 0));
        _columnsSharedDeliveryCartGoods.put("pick_hours", new TableInfo.Column("pick_hours", "TEXT", false, 0));
        _columnsSharedDeliveryCartGoods.put("appoint_days", new TableInfo.Column("appoint_days", "INTEGER", true, 0));
        _columnsSharedDeliveryCartGoods.put("daily_limit", new TableInfo.Column("daily_limit", "INTEGER", true, 0));
        _columnsSharedDeliveryCartGoods.put("gst", new TableInfo.Column("gst", "REAL", true, 0));
        _columnsSharedDeliveryCartGoods.put("pst", new TableInfo.Column("pst", "REAL", true, 0));
        _columnsSharedDeliveryCartGoods.put("weights", new TableInfo.Column("weights", "INTEGER", true, 0));
        _columnsSharedDeliveryCartGoods.put("min", new TableInfo.Column("min", "INTEGER", true, 0));
        _columnsSharedDeliveryCartGoods.put("unit", new TableInfo.Column("unit", "TEXT", false, 0));
        _columnsSharedDeliveryCartGoods.put("dash_price", new TableInfo.Column("dash_price", "TEXT", false, 0));
        _columnsSharedDeliveryCartGoods.put("need_ID", new TableInfo.Column("need_ID", "INTEGER", true, 0));
        _columnsSharedDeliveryCartGoods.put("has_attr", new TableInfo.Column("has_attr", "INTEGER", true, 0));
        _columnsSharedDeliveryCartGoods.put("numbers", new TableInfo.Column("numbers", "INTEGER", true, 0));
        _columnsSharedDeliveryCartGoods.put("selected_attrs", new TableInfo.Column("selected_attrs", "TEXT", false, 0));
        _columnsSharedDeliveryCartGoods.put("daily_saled", new TableInfo.Column("daily_saled", "INTEGER", true, 0));
        _columnsSharedDeliveryCartGoods.put("off_sale_for_day", new TableInfo.Column("off_sale_for_day", "INTEGER", true, 0));
        _columnsSharedDeliveryCartGoods.put("real_on_sale", new TableInfo.Column("real_on_sale", "INTEGER", true, 0));
        _columnsSharedDeliveryCartGoods.put("origin_price", new TableInfo.Column("origin_price", "REAL", true, 0));
        _columnsSharedDeliveryCartGoods.put("business_days", new TableInfo.Column("business_days", "TEXT", false, 0));
        _columnsSharedDeliveryCartGoods.put("tags", new TableInfo.Column("tags", "TEXT", false, 0));
        _columnsSharedDeliveryCartGoods.put("detail_photos", new TableInfo.Column("detail_photos", "TEXT", false, 0));
        _columnsSharedDeliveryCartGoods.put("attrs", new TableInfo.Column("attrs", "TEXT", false, 0));
        _columnsSharedDeliveryCartGoods.put("error", new TableInfo.Column("error", "INTEGER", true, 0));
        _columnsSharedDeliveryCartGoods.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0));
        _columnsSharedDeliveryCartGoods.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsSharedDeliveryCartGoods.put("sn", new TableInfo.Column("sn", "TEXT", false, 0));
        _columnsSharedDeliveryCartGoods.put("shipping_type", new TableInfo.Column("shipping_type", "TEXT", false, 0));
        // As in cart_goods, _id is the only primary key column, at position 1, while goods_id has
        // position 0.
        _columnsSharedDeliveryCartGoods.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsSharedDeliveryCartGoods.put("_sku", new TableInfo.Column("_sku", "TEXT", false, 0));
        _columnsSharedDeliveryCartGoods.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0));
        _columnsSharedDeliveryCartGoods.put("fromtime", new TableInfo.Column("fromtime", "TEXT", false, 0));
        _columnsSharedDeliveryCartGoods.put("totime", new TableInfo.Column("totime", "TEXT", false, 0));
        _columnsSharedDeliveryCartGoods.put("category_name", new TableInfo.Column("category_name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSharedDeliveryCartGoods = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSharedDeliveryCartGoods = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSharedDeliveryCartGoods = new TableInfo("shared_delivery_cart_goods", _columnsSharedDeliveryCartGoods, _foreignKeysSharedDeliveryCartGoods, _indicesSharedDeliveryCartGoods);
        final TableInfo _existingSharedDeliveryCartGoods = TableInfo.read(_db, "shared_delivery_cart_goods");
        if (! _infoSharedDeliveryCartGoods.equals(_existingSharedDeliveryCartGoods)) {
          throw new IllegalStateException("Migration didn't properly handle shared_delivery_cart_goods(com.ca.jalvabex.customer.dao.sharedDeliveryCart.SharedDeliveryCartGoods).\n"
                  + " Expected:\n" + _infoSharedDeliveryCartGoods + "\n"
                  + " Found:\n" + _existingSharedDeliveryCartGoods);
        }
        // The expected layout for shared_delivery_cart_restaurants has 11 columns; it is checked
        // last, so it is reached only when the seven earlier tables all match.
        final HashMap<String, TableInfo.Column> _columnsSharedDeliveryCartRestaurants = new HashMap<String, TableInfo.Column>(11);
        _columnsSharedDeliveryCartRestaurants.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsSharedDeliveryCartRestaurants.put("r_id", new TableInfo.Column("r_id", "INTEGER", true, 0));
        _columnsSharedDeliveryCartRestaurants.put("r_wechat_id", new TableInfo.Column("r_wechat_id", "INTEGER", true, 0));
        _columnsSharedDeliveryCartRestaurants.put("r_photo", new TableInfo.Column("r_photo", "TEXT", false, 0));
        _columnsSharedDeliveryCartRestaurants.put("r_name", new TableInfo.Column("r_name", "TEXT", false, 0));
        _columnsSharedDeliveryCartRestaurants.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0));
        _columnsSharedDeliveryCartRestaurants.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsSharedDeliveryCartRestaurants.put("r_area_id", new TableInfo.Column("r_area_id", "INTEGER", true, 0));
        _columnsSharedDeliveryCartRestaurants.put("r_limit_price", new TableInfo.Column("r_limit_price", "TEXT", false, 0));
        _columnsSharedDeliveryCartRestaurants.put("r_sn", new TableInfo.Column("r_sn", "TEXT", false, 0));
        _columnsSharedDeliveryCartRestaurants.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSharedDeliveryCartRestaurants = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSharedDeliveryCartRestaurants = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSharedDeliveryCartRestaurants = new TableInfo("shared_delivery_cart_restaurants", _columnsSharedDeliveryCartRestaurants, _foreignKeysSharedDeliveryCartRestaurants, _indicesSharedDeliveryCartRestaurants);
        final TableInfo _existingSharedDeliveryCartRestaurants = TableInfo.read(_db, "shared_delivery_cart_restaurants");
        if (! _infoSharedDeliveryCartRestaurants.equals(_existingSharedDeliveryCartRestaurants)) {
          throw new IllegalStateException("Migration didn't properly handle shared_delivery_cart_restaurants(com.ca.jalvabex.customer.dao.sharedDeliveryCart.SharedDeliveryCartRestaurants).\n"
                  + " Expected:\n" + _infoSharedDeliveryCartRestaurants + "\n"
                  + " Found:\n" + _existingSharedDeliveryCartRestaurants);
        }
      }
    }, "b67723a51c3d1d4f81f283e3c77fe885", "60dd618514d8a2496746b0e0fe32fdc8");
    // The helper configuration carries the app context, the database file name and the callback
    // above; the name comes straight from the configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the code that builds the database decides which
    // SQLite helper implementation backs it; this method just returns what the factory creates.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The tracker must know every entity table, or writes to a table missing from this list would
  // not notify queries observing it. The eight names here match the tables created above.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "cart_goods","cart_restaurants","shipping_address","cities","search_restaurant_history","config_nation","shared_delivery_cart_goods","shared_delivery_cart_restaurants");
  }

  // Deletes every row from the eight entity tables but keeps the tables themselves and
  // room_master_table.
  @Override
  public void clearAllTables() {
    // This fails when called from the main thread, so callers must run it on a background thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through RoomDatabase's own methods rather than straight through _db,
      // so Room handles this transaction the same way it handles those the DAOs use.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `cart_goods`");
      _db.execSQL("DELETE FROM `cart_restaurants`");
      _db.execSQL("DELETE FROM `shipping_address`");
      _db.execSQL("DELETE FROM `cities`");
      _db.execSQL("DELETE FROM `search_restaurant_history`");
      _db.execSQL("DELETE FROM `config_nation`");
      _db.execSQL("DELETE FROM `shared_delivery_cart_goods`");
      _db.execSQL("DELETE FROM `shared_delivery_cart_restaurants`");
      // This is reached only if all eight deletes succeed. If any one throws, the transaction is
      // not marked successful and endTransaction rolls all of them back, so either every table is
      // emptied or none is.
      super.setTransactionSuccessful();
    } finally {
      // This runs on both success and failure, so the transaction is always closed before the
      // cleanup steps below.
      super.endTransaction();
      // A FULL write-ahead-log checkpoint moves logged changes into the main database file. The
      // query's cursor is closed at once because only its side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller still holds an outer transaction,
      // this check skips it, and the file is not compacted on that call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy creation: once the field is set, calls return without taking the lock.
  // Threads that race on the first call serialize on this instance and re-check the field, so
  // exactly one CartDao_Impl is created and every caller gets that same object.
  @Override
  public CartDao cartDao() {
    if (_cartDao != null) {
      return _cartDao;
    } else {
      synchronized(this) {
        if(_cartDao == null) {
          _cartDao = new CartDao_Impl(this);
        }
        // Returning inside the lock yields whichever instance was assigned, by this thread or by
        // one that won the race.
        return _cartDao;
      }
    }
  }

  // Follows the same create-once pattern as cartDao, locking on this database instance, which the
  // other DAO accessors also lock on.
  @Override
  public ShippingAddressDao shippingAddressDao() {
    if (_shippingAddressDao != null) {
      return _shippingAddressDao;
    } else {
      synchronized(this) {
        if(_shippingAddressDao == null) {
          // The DAO receives this database, so its queries share this class's open helper,
          // transactions and invalidation tracker.
          _shippingAddressDao = new ShippingAddressDao_Impl(this);
        }
        return _shippingAddressDao;
      }
    }
  }

  // Builds the cities DAO at most once and returns the cached object afterwards; the re-check
  // inside the lock is what prevents a second instance.
  @Override
  public CitiesDao citiesDao() {
    if (_citiesDao != null) {
      return _citiesDao;
    } else {
      synchronized(this) {
        if(_citiesDao == null) {
          _citiesDao = new CitiesDao_Impl(this);
        }
        return _citiesDao;
      }
    }
  }

  // Builds the search history DAO on first use with the same locked re-check, and later calls
  // return the cached instance.
  @Override
  public SearchRestaurantHistoryDao searchRestaurantHistoryDao() {
    if (_searchRestaurantHistoryDao != null) {
      return _searchRestaurantHistoryDao;
    } else {
      synchronized(this) {
        if(_searchRestaurantHistoryDao == null) {
          _searchRestaurantHistoryDao = new SearchRestaurantHistoryDao_Impl(this);
        }
        return _searchRestaurantHistoryDao;
      }
    }
  }

  // Builds the nation config DAO at most once; all six accessors share one lock, so creating one
  // DAO briefly blocks threads creating another.
  @Override
  public NationDao nationDao() {
    if (_nationDao != null) {
      return _nationDao;
    } else {
      synchronized(this) {
        if(_nationDao == null) {
          _nationDao = new NationDao_Impl(this);
        }
        return _nationDao;
      }
    }
  }

  // Builds the shared delivery cart DAO on first use and afterwards always returns that same
  // instance, never creating a replacement.
  @Override
  public SharedDeliveryCartDao sharedDeliveryCartDao() {
    if (_sharedDeliveryCartDao != null) {
      return _sharedDeliveryCartDao;
    } else {
      synchronized(this) {
        if(_sharedDeliveryCartDao == null) {
          _sharedDeliveryCartDao = new SharedDeliveryCartDao_Impl(this);
        }
        return _sharedDeliveryCartDao;
      }
    }
  }
}
