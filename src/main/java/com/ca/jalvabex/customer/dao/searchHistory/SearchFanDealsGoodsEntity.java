package com.ca.jalvabex.customer.dao.searchHistory;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One saved Fan Deals goods search term, per country, city (wechat id), grid and app language,
 * with when it was last searched.
 */
@Entity(tableName = "search_fan_deals_goods_history")
public class SearchFanDealsGoodsEntity {

    @PrimaryKey(autoGenerate = true)
    public long _id;
    public String tag;
    public String countryCode;
    public String wechatId;
    public String gridId;
    public String language;
    /**
     * Last search time in ms, for newest-first lists.
     */
    public long updateTime;
}
