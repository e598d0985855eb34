/*
 * Room type converters that store okhttp3 Headers as a JSON string in one column. Gson serializes
 * the headers on write and rebuilds them on read, and a new Gson instance is made for each call.
 */
package com.ca.jalvabex.customer.refactor.net.cache;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

import okhttp3.Headers;

public class NetCacheConverter {

    @TypeConverter
    public static String convertHeadersToString(Headers headers){
        return new Gson().toJson(headers);
    }

    @TypeConverter
    public static Headers convertJsonToHeaders(String headers) {
        return new Gson().fromJson(headers,Headers.class);
    }
}
