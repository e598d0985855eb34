package com.ca.jalvabex.customer.dao.searchHistory

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

/**
 * Order search history, scoped by country code and app language, newest first.
 */
@Dao
abstract class SearchOrderKeywordsHistoryDao {

    @Query("SELECT * FROM search_order_keywords_history WHERE countryCode = :countryCode AND language = :language ORDER BY updateTime DESC")
    abstract fun queryOrderHistoryKeywordsList(countryCode: String, language: String): List<SearchOrderKeywordsEntity>

    @Query("DELETE FROM search_order_keywords_history WHERE countryCode = :countryCode AND language = :language")
    abstract fun deleteAllHistoryKeywords(countryCode: String, language: String): Int

    @Query("UPDATE search_order_keywords_history SET updateTime = :updateTime WHERE countryCode = :countryCode AND language = :language AND tag = :tag")
    abstract fun updateKeywordTime(countryCode: String, language: String, updateTime: Long, tag: String): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(entity: SearchOrderKeywordsEntity)

    /**
     * A keyword searched again keeps its row and moves to the top with the new time; a new one is
     * added.
     */
    @Transaction
    open fun updateKeyword(countryCode: String, language: String, updateTime: Long, tag: String) {
        if (updateKeywordTime(countryCode, language, updateTime, tag) == 0) {
            insert(SearchOrderKeywordsEntity().also {
                it.tag = tag
                it.countryCode = countryCode
                it.language = language
                it.updateTime = updateTime
            })
        }
    }
}
