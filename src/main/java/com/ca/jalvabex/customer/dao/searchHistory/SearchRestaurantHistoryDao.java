package com.ca.jalvabex.customer.dao.searchHistory;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

/**
 * Search history access, always scoped by countryCode and userId.
 */
@Dao
public abstract class SearchRestaurantHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(SearchRestaurantEntity entity);

    @Query("select * from search_restaurant_history where " + "countryCode=:countryCode and userId=:userId")
    public abstract List<SearchRestaurantEntity> queryHistory(String countryCode, String userId);

    @Query("DELETE FROM search_restaurant_history WHERE countryCode=:countryCode AND userId=:userId AND tag=:name")
    public abstract int deleteHistory(String countryCode, String userId, String name);

    @Query("DELETE FROM search_restaurant_history WHERE countryCode=:countryCode AND userId=:userId")
    public abstract int deleteAllHistory(String countryCode, String userId);

    /**
     * Deleting rows with the same tag first means a repeated search leaves one row with a new id.
     * The delete uses the passed keys, not the entity's fields, so callers must keep them equal.
     */
    @Transaction
    public void insertOrReplace(SearchRestaurantEntity entity, String countryCode, String userId, String tag) {
        deleteHistory(countryCode, userId, tag);
        insert(entity);
    }
}
