/*
 * Builds ft_link deep-link strings for the three in-app targets listed above. Each one carries its
 * parameters as a JSON object in a single query parameter named query. Each builder fills a
 * JSONObject, serializes it, and lets Uri.Builder percent-encode the text into the query string.
 */
package com.ca.jalvabex.customer.manager

import android.net.Uri
import org.json.JSONObject

/**
 * des:FT  link-->FT Deep linking scheme
 * ft_link://app/skip/restaurant_refresh?query={"restaurantId":"","shippingType":"SHIPPING_TYPE_DELIVERY","rTraceId":""}
 * ft_link://app/skip/restaurant?query={"id":"","shippingtype":"SHIPPING_TYPE_DELIVERY","rTraceId":"google-1-0-cw99ejfdptojuk9vh7hs"}
 * ft_link://app/skip/dianping?query={"url":""}
 */
object FTLinkHelper {
    /**
     * Targets the restaurant_refresh path and uses the keys restaurantId and shippingType.
     */
    fun createMarketStoreFTLink(
        storeId: String,
        shippingType: String? = null,
        rTraceId: String? = null
    ): String {

        // Android's JSONObject.put removes a key whose value is null, so an absent shippingType or
        // rTraceId is left out of the JSON rather than written as null.
        val query = JSONObject().apply {
            put("restaurantId", storeId)
            put("shippingType", shippingType)
            put("rTraceId", rTraceId)
        }
        val uri = Uri.Builder()
            .scheme("ft_link")  // ft_link://
            .authority("app")      //ft_link://app
            .appendPath("skip")   //ft_link://app/skip
            .appendPath("restaurant_refresh") //ft_link://app/skip/restaurant_refresh
            .appendQueryParameter("query", query.toString())
            .build()

        return uri.toString()
    }

    /**
     * Uses the restaurant path with the keys id and shippingtype (lower-case t), which differ from
     * the market link's keys.
     */
    fun createStoreDetailFTLink(
        storeId: String,
        shippingType: String? = null,
        rTraceId: String? = null
    ): String {

        val query = JSONObject().apply {
            put("id", storeId)
            put("shippingtype", shippingType)
            put("rTraceId", rTraceId)
        }
        val uri = Uri.Builder()
            .scheme("ft_link")  // ft_link://
            .authority("app")      //ft_link://app
            .appendPath("skip")   //ft_link://app/skip
            .appendPath("restaurant") //ft_link://app/skip/restaurant
            .appendQueryParameter("query", query.toString())
            .build()

        return uri.toString()
    }
 
    /**
     * Wraps the given url unchanged inside the JSON; encoding happens once, when the JSON text is
     * added as a query parameter.
     */
    fun createLocalLifeFTLink(
        url: String
    ): String {
        val query = JSONObject().apply {
            put("url", url)
        }

        val uri = Uri.Builder()
            .scheme("ft_link")  // ft_link://
            .authority("app")      //ft_link://app
            .appendPath("skip")   //ft_link://app/skip
            .appendPath("dianping") //ft_link://app/skip/dianping
            .appendQueryParameter("query", query.toString())
            .build()

        return uri.toString()
    }
}
