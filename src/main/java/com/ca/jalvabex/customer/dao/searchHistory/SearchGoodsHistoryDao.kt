package com.ca.jalvabex.customer.dao.searchHistory

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

/**
 * Goods search history inside one restaurant, scoped by country code, restaurant and app language,
 * newest first.
 */
@Dao
abstract class SearchGoodsHistoryDao {

    @Query("SELECT * FROM search_goods_history WHERE countryCode = :countryCode AND restaurantId = :restaurantId AND language = :language ORDER BY updateTime DESC")
    abstract fun queryHistoryWithRestaurantId(countryCode: String, restaurantId: String?, language: String): MutableList<SearchGoodsEntity>

    @Query("DELETE FROM search_goods_history WHERE countryCode = :countryCode AND restaurantId = :restaurantId AND language = :language")
    abstract fun deleteHistoryWithRestaurantId(countryCode: String, restaurantId: String?, language: String): Int

    @Query("UPDATE search_goods_history SET updateTime = :mTimeStamp WHERE countryCode = :countryCode AND restaurantId = :restaurantId AND language = :language AND tag = :searchKey")
    abstract fun updateKeywordTime(countryCode: String, restaurantId: String?, language: String, mTimeStamp: Long, searchKey: String): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(entity: SearchGoodsEntity)

    /**
     * A keyword searched again in the same restaurant keeps its row and moves to the top with the
     * new time; a new one is added.
     */
    @Transaction
    open fun updateKeyword(countryCode: String, restaurantId: String?, language: String, mTimeStamp: Long, searchKey: String) {
        if (updateKeywordTime(countryCode, restaurantId, language, mTimeStamp, searchKey) == 0) {
            insert(SearchGoodsEntity().also {
                it.tag = searchKey
                it.countryCode = countryCode
                it.restaurantId = restaurantId
                it.language = language
                it.updateTime = mTimeStamp
            })
        }
    }
}
