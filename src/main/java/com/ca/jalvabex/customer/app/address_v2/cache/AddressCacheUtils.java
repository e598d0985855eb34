package com.ca.jalvabex.customer.app.address_v2.cache;

import ca.jalvabex.android.cache.sp.CacheUtils;
import ca.jalvabex.android.cache.sp.ICache;

import com.ca.jalvabex.customer.app.mainv2.utils.SearchConfigLatLngMonitor;

/**
 * Keeps the position the app currently works with and how it was chosen (the
 * {@link LocationStateEnum} state: address list, search, order, hot city, map drag ...). Coordinates
 * are checked before they are kept; an invalid pair is reported and still kept, as given.
 */
public class AddressCacheUtils {

    /**
     * Request parameter that tells the config API how the position was chosen.
     */
    public static final String PARAM_KEY_LOCATION_STATE = "locationState";

    private static final String CACHE_FILE = "address_cache";
    private static final String KEY_LOCATION_STATE = "location_state";
    private static final String KEY_LAT = "lat";
    private static final String KEY_LNG = "lng";

    private static class SingleTon {
        private static final AddressCacheUtils INSTANCE = new AddressCacheUtils();
    }

    private AddressCacheUtils() {
    }

    public static AddressCacheUtils getInstance() {
        return SingleTon.INSTANCE;
    }

    public void putAddress(int locationState, double lat, double lng) {
        SearchConfigLatLngMonitor.reportCacheIfInvalid(locationState, lat, lng);
        ICache cache = CacheUtils.getCache(CACHE_FILE);
        cache.put(KEY_LOCATION_STATE, locationState);
        cache.put(KEY_LAT, String.valueOf(lat));
        cache.put(KEY_LNG, String.valueOf(lng));
    }
}
