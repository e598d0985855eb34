/*
 * Room data-access interface for the net_cache table. insert adds a row, and queryCachedContent
 * returns the row whose url equals the argument, or null if none does.
 */
package com.ca.jalvabex.customer.refactor.net.cache;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

@Dao
public interface NetCacheDao {
    @Insert
    void insert(CachedResponse cachedResponse);

    @Query("select * from net_cache where url=:url")
    CachedResponse queryCachedContent(String url);
}
