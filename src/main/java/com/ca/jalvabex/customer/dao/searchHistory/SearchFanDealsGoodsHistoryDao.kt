package com.ca.jalvabex.customer.dao.searchHistory

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

/**
 * Fan Deals goods search history, scoped by country code, city (wechat id), grid and app language,
 * newest first.
 */
@Dao
abstract class SearchFanDealsGoodsHistoryDao {

    @Query("SELECT * FROM search_fan_deals_goods_history WHERE countryCode = :countryCode AND wechatId = :wechatId AND gridId = :gridId AND language = :language ORDER BY updateTime DESC")
    abstract fun queryHistoryGoodsList(countryCode: String, wechatId: String, gridId: String, language: String): List<SearchFanDealsGoodsEntity>

    @Query("UPDATE search_fan_deals_goods_history SET updateTime = :updateTime WHERE countryCode = :countryCode AND wechatId = :wechatId AND gridId = :gridId AND language = :language AND tag = :tag")
    abstract fun updateKeywordTime(countryCode: String, wechatId: String, gridId: String, language: String, updateTime: Long, tag: String): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(entity: SearchFanDealsGoodsEntity)

    /**
     * A keyword searched again in the same scope keeps its row and moves to the top with the new
     * time; a new one is added.
     */
    @Transaction
    open fun updateKeyword(countryCode: String, wechatId: String, gridId: String, language: String, updateTime: Long, tag: String) {
        if (updateKeywordTime(countryCode, wechatId, gridId, language, updateTime, tag) == 0) {
            insert(SearchFanDealsGoodsEntity().also {
                it.tag = tag
                it.countryCode = countryCode
                it.wechatId = wechatId
                it.gridId = gridId
                it.language = language
                it.updateTime = updateTime
            })
        }
    }
}
