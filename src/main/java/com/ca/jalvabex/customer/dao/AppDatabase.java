/*
 * Room database with eight entity tables covering cart, shipping addresses, cities, search
 * history, country units and the shared delivery cart, reached through one process-wide instance.
 * getInstance builds it lazily under a double-checked lock on a volatile field. Callers then get
 * DAOs from the abstract accessors, which Room implements.
 */
package com.ca.jalvabex.customer.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.dao.address.ShippingAddressDao;
import com.ca.jalvabex.customer.dao.cart.CartDao;
import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.ca.jalvabex.customer.dao.cart.CartRestaurants;
import com.ca.jalvabex.customer.dao.cities.CitiesDao;
import com.ca.jalvabex.customer.dao.cities.CityEntity;
import com.ca.jalvabex.customer.dao.converter.AttrsBeanTypeConverter;
import com.ca.jalvabex.customer.dao.converter.HoursBeanTypeConverter;
import com.ca.jalvabex.customer.dao.converter.IntegerTypeConverter;
import com.ca.jalvabex.customer.dao.converter.StringTypeConverter;
import com.ca.jalvabex.customer.dao.nation.ConfigUnitBean;
import com.ca.jalvabex.customer.dao.nation.NationDao;
import com.ca.jalvabex.customer.dao.searchHistory.SearchRestaurantEntity;
import com.ca.jalvabex.customer.dao.searchHistory.SearchRestaurantHistoryDao;
import com.ca.jalvabex.customer.dao.sharedDeliveryCart.SharedDeliveryCartDao;
import com.ca.jalvabex.customer.dao.sharedDeliveryCart.SharedDeliveryCartGoods;
import com.ca.jalvabex.customer.dao.sharedDeliveryCart.SharedDeliveryCartRestaurants;

/**
 * The app's local database (cart, addresses, cities, search history, country units, shared
 * delivery cart); one instance per process. Room's implementation is AppDatabase_Impl.
 */
@Database(entities = {
        CartGoods.class,
        CartRestaurants.class,
        ShippingAddress.class,
        CityEntity.class,
        SearchRestaurantEntity.class,
        ConfigUnitBean.class,
        SharedDeliveryCartGoods.class,
        SharedDeliveryCartRestaurants.class
}, version = 1, exportSchema = false)
@TypeConverters({AttrsBeanTypeConverter.class, HoursBeanTypeConverter.class, IntegerTypeConverter.class, StringTypeConverter.class})
public abstract class AppDatabase extends RoomDatabase {

    // File name of the database on the device; changing it would open a new, empty database and
    // leave the old file in place.
    private static final String DATABASE_NAME = "jalvabex_customer.db";

    // volatile so that a thread which sees the field non-null also sees the fully built database,
    // which the unlocked first check in getInstance depends on.
    private static volatile AppDatabase instance;

    public static AppDatabase getInstance(Context context) {
        // The first check skips locking once the instance exists. The second, inside the lock,
        // stops two threads that both saw null from building two databases. The application
        // context is used so the singleton does not hold an activity.
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // The older screens read and write the cart and addresses synchronously on the
                    // calling thread.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        // Later calls return this same instance, whatever context they pass.
        return instance;
    }

    // With version 1 and no migration given to the builder, changing any entity's columns needs a
    // higher version and a migration, or Room fails when it opens the database.
    public abstract CartDao cartDao();

    public abstract ShippingAddressDao shippingAddressDao();

    public abstract CitiesDao citiesDao();

    public abstract SearchRestaurantHistoryDao searchRestaurantHistoryDao();

    public abstract NationDao nationDao();

    public abstract SharedDeliveryCartDao sharedDeliveryCartDao();
}
