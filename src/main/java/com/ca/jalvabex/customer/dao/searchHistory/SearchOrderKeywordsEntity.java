package com.ca.jalvabex.customer.dao.searchHistory;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One saved order search term, per country and app language, with when it was last searched.
 */
@Entity(tableName = "search_order_keywords_history")
public class SearchOrderKeywordsEntity {

    @PrimaryKey(autoGenerate = true)
    public long _id;
    public String tag;
    public String countryCode;
    public String language;
    /**
     * Last search time in ms, for newest-first lists.
     */
    public long updateTime;
}
