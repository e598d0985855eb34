package com.ca.jalvabex.customer.dao.searchHistory;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

/**
 * Search history access. The older methods are scoped by countryCode and userId, the newer ones
 * (queryHistoryWithLanguage, deleteHistoryWithLanguage, updateKeyword) by countryCode, wechatId,
 * gridId and language.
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
     * The newer history, scoped by country, city (wechat id), grid and app language, newest first.
     */
    @Query("SELECT * FROM search_restaurant_history WHERE countryCode=:countryCode AND wechatId=:wechatId AND gridId=:gridId AND language=:language ORDER BY updateTime DESC")
    public abstract List<SearchRestaurantEntity> queryHistoryWithLanguage(String countryCode, String wechatId, String gridId, String language);

    @Query("DELETE FROM search_restaurant_history WHERE countryCode=:countryCode AND wechatId=:wechatId AND gridId=:gridId AND language=:language")
    public abstract int deleteHistoryWithLanguage(String countryCode, String wechatId, String gridId, String language);

    @Query("UPDATE search_restaurant_history SET updateTime=:updateTime WHERE countryCode=:countryCode AND wechatId=:wechatId AND gridId=:gridId AND language=:language AND tag=:tag")
    public abstract int updateKeywordTime(String countryCode, String wechatId, String gridId, String language, long updateTime, String tag);

    @Query("INSERT INTO search_restaurant_history (tag, countryCode, user_id, wechatId, gridId, language, updateTime) VALUES (:tag, :countryCode, 0, :wechatId, :gridId, :language, :updateTime)")
    public abstract void insertKeyword(String countryCode, String wechatId, String gridId, String language, long updateTime, String tag);

    /**
     * A keyword searched again in the same scope keeps its row and moves to the top with the new
     * time; a new one is added.
     */
    @Transaction
    public void updateKeyword(String countryCode, String wechatId, String gridId, long updateTime, String tag, String language) {
        if (updateKeywordTime(countryCode, wechatId, gridId, language, updateTime, tag) == 0) {
            insertKeyword(countryCode, wechatId, gridId, language, updateTime, tag);
        }
    }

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
