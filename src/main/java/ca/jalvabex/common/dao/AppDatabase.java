package ca.jalvabex.common.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ca.jalvabex.customer.dao.message.SystemMessageDao;
import com.ca.jalvabex.customer.dao.message.SystemMessageEntity;
import com.ca.jalvabex.customer.dao.searchHistory.SearchFanDealsGoodsEntity;
import com.ca.jalvabex.customer.dao.searchHistory.SearchFanDealsGoodsHistoryDao;
import com.ca.jalvabex.customer.dao.searchHistory.SearchGoodsEntity;
import com.ca.jalvabex.customer.dao.searchHistory.SearchGoodsHistoryDao;
import com.ca.jalvabex.customer.dao.searchHistory.SearchOrderKeywordsEntity;
import com.ca.jalvabex.customer.dao.searchHistory.SearchOrderKeywordsHistoryDao;
import com.ca.jalvabex.customer.dao.searchHistory.SearchRestaurantEntity;
import com.ca.jalvabex.customer.dao.searchHistory.SearchRestaurantHistoryDao;
import com.ca.jalvabex.datastore.address.city.database.CityBeanDao;
import com.ca.jalvabex.datastore.address.city.database.CityBeanEntity;

/**
 * The local database of the newer screens: system messages, the search histories (orders,
 * restaurants, goods in a restaurant, Fan Deals goods) and the cached city list; one instance per
 * process. It is a separate file from the older com.ca.jalvabex.customer.dao.AppDatabase, whose
 * search_restaurant_history table has only the older columns. Room's implementation is
 * AppDatabase_Impl. Queries run off the main thread (DbUtils, Rx, LiveData).
 */
@Database(entities = {
        SystemMessageEntity.class,
        SearchOrderKeywordsEntity.class,
        SearchGoodsEntity.class,
        SearchFanDealsGoodsEntity.class,
        SearchRestaurantEntity.class,
        CityBeanEntity.class
}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "jalvabex_common.db";

    private static volatile AppDatabase instance;

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME)
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract SystemMessageDao systemMessageDao();

    public abstract SearchOrderKeywordsHistoryDao searchOrderKeywordsHistoryDao();

    public abstract SearchGoodsHistoryDao searchGoodsHistoryDao();

    public abstract SearchFanDealsGoodsHistoryDao searchFanDealsGoodsHistoryDao();

    public abstract SearchRestaurantHistoryDao searchRestaurantHistoryDao();

    public abstract CityBeanDao cityBeanDao();
}
