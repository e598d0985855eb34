package com.ca.jalvabex.customer.dao.searchHistory;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One saved goods search term inside a restaurant, per country and app language, with when it
 * was last searched.
 */
@Entity(tableName = "search_goods_history")
public class SearchGoodsEntity {

    @PrimaryKey(autoGenerate = true)
    public long _id;
    public String tag;
    public String countryCode;
    public String restaurantId;
    public String language;
    /**
     * Last search time in ms, for newest-first lists.
     */
    public long updateTime;
}
