/*
 * Keeps each resource's response headers as one JSON string in a private SharedPreferences file,
 * keyed by the full URL. Because save skips null or empty maps, get returns null both for unknown
 * URLs and for URLs whose headers were empty.
 */
package ca.jalvabex.android.web_frame.hybrid.resources.cache

import android.content.Context
import android.content.SharedPreferences

import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.android.web_frame.HybridWebManager

import com.google.gson.Gson

/**
 * cache that stores resource response headers
 * */
internal class ResourceHeaderCache() {
    private companion object{
        private const val HEADER_JOURNEY = "header.journey"
    }

    /**
     * Opened lazily, so HybridWebManager.application must be set before the first save, get or
     * remove.
     */
    private val headerCachePreference:SharedPreferences by lazy {
        HybridWebManager.application.getSharedPreferences(HEADER_JOURNEY,Context.MODE_PRIVATE)
    }


    fun save(url: String, header: Map<String, String>?) {
        if (header.isNullOrEmpty()) return
        val edit = headerCachePreference.edit()
        edit.putString(url, JsonParseUtils.parseObjectToJson(header))
        // apply writes to disk asynchronously, but the in-memory value is visible to get at once.
        edit.apply()
    }

    fun get(url: String):Map<String,String>? {
        val headerCacheJson = headerCachePreference.getString(url, null)
        return if (headerCacheJson!=null) {
            val initMap = mutableMapOf<String,String>()
            // Gson receives the runtime class of mutableMapOf, a LinkedHashMap, with no type
            // arguments.
            val mapType = initMap::class.java
            Gson().fromJson(headerCacheJson,mapType)
        }else null
    }

    fun remove(url: String){
        val edit = headerCachePreference.edit()
        edit.remove(url)
        edit.apply()
    }

}
