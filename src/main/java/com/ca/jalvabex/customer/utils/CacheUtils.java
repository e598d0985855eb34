/*
 * Deprecated static store for booleans, strings and longs, where each call reaches the library
 * cache named CUSTOMER_CACHE through getSp.
 */
package com.ca.jalvabex.customer.utils;

import android.content.Context;

import ca.jalvabex.android.cache.sp.ICache;

// TODO: this utils is deprecated
@Deprecated
public class CacheUtils {

    private static final String CACHE_FILE_NAME = "CUSTOMER_CACHE";

    /**
     * Fetched anew on each call rather than held in a field; every getter and setter passes
     * through here, so all of them use the same cache name.
     */
    private static ICache getSp() {
       return ca.jalvabex.android.cache.sp.CacheUtils.getCache(CACHE_FILE_NAME);
    }

    public static void putBoolean(Context context, String key, boolean value) {
       getSp().put(key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return  getSp().getBoolean(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
       getSp().put(key, value);
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static void putLong(String key, long value) {
        getSp().put(key, value);
    }

    public static long getLong(String key, long defValue) {
        return getSp().getLong(key, defValue);
    }
}
