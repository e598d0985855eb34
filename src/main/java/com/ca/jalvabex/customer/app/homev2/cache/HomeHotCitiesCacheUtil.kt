/*
 * Keeps the hot cities in two places: in memory, and as JSON in a named cache file, both held by
 * one lazily created instance. A write updates both at once. A read fills memory from the file on
 * first use and then returns that same list.
 */
package com.ca.jalvabex.customer.app.homev2.cache

import ca.jalvabex.android.cache.sp.CacheUtils
import ca.jalvabex.android.cache.sp.ICache
import ca.jalvabex.android.json.JsonParseUtils

import com.ca.jalvabex.customer.dao.cities.CityEntity

/**
 * The last popular (hot) cities loaded for the unopened-city home, so the page can show them before
 * the request answers.
 */
class HomeHotCitiesCacheUtil private constructor() {

    private var cacheData: List<CityEntity>? = null

    companion object {
        private const val HOT_CITIES_FILE = "home_hot_cities_file"
        private const val HOT_CITIES_DATA = "home_hot_cities_data"

        private val holder: HomeHotCitiesCacheUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HomeHotCitiesCacheUtil()
        }

        @JvmStatic
        fun getInstance(): HomeHotCitiesCacheUtil = holder
    }

    fun setCacheHotCitiesData(cities: List<CityEntity>?) {
        cacheData = cities
        // A null list also removes the stored JSON, so reads after a restart return null.
        if (cities == null) {
            getICache().remove(HOT_CITIES_DATA)
        } else {
            getICache().put(HOT_CITIES_DATA, JsonParseUtils.parseObjectToJson(cities))
        }
    }

    /**
     * Null when nothing has been stored.
     */
    fun getCacheHotCitiesData(): List<CityEntity>? {
        if (cacheData == null) {
            val json = getICache().getString(HOT_CITIES_DATA)
            // A missing or blank string leaves cacheData null, so each later call reads the file
            // again until something is stored.
            if (!json.isNullOrBlank()) {
                cacheData = JsonParseUtils.parseArrayJson(json, CityEntity::class.java)
            }
        }
        return cacheData
    }

    private fun getICache(): ICache = CacheUtils.getCache(HOT_CITIES_FILE)
}
