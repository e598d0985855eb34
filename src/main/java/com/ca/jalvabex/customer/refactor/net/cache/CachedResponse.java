package com.ca.jalvabex.customer.refactor.net.cache;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import okhttp3.Headers;

/**
 * A network response kept by its request url in the net_cache table, so a screen can show it
 * before the fresh one arrives. The headers are stored as JSON ({@link NetCacheConverter}).
 */
@Entity(tableName = "net_cache")
@TypeConverters(NetCacheConverter.class)
public class CachedResponse {

    @PrimaryKey
    @NonNull
    private String url;

    private Headers headers;

    /**
     * The response body as text.
     */
    private String content;

    public CachedResponse(@NonNull String url, Headers headers, String content) {
        this.url = url;
        this.headers = headers;
        this.content = content;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    public Headers getHeaders() {
        return headers;
    }

    public String getContent() {
        return content;
    }
}
