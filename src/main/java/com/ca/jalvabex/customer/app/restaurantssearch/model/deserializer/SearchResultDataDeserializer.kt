/*
 * Turns one search-result item from JSON into a SearchResultBusinessInfo. It reads the integer
 * "type" and the optional "foreign" flag, then parses the nested "data" object into the bean class
 * that matches them. A missing type, a missing or non-object data field, an unknown type, a null
 * parse result or any exception inside the method all produce null instead of throwing.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.model.deserializer

import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.model.ChSearchResultRestaurantListBean
import com.ca.jalvabex.customer.app.restaurants.model.InformationListBean
import com.ca.jalvabex.customer.app.restaurantssearch.model.NewDineInSearchData
import com.ca.jalvabex.customer.app.restaurantssearch.model.SearchResultAdvertisementData
import com.ca.jalvabex.customer.app.restaurantssearch.model.SearchResultBusinessInfo
import com.ca.jalvabex.model.restaurant.search.SearchResultBaseInfo
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class SearchResultDataDeserializer : JsonDeserializer<SearchResultBusinessInfo> {

    /**
     * A plain Gson with no adapters registered, so parsing the inner data cannot re-enter this
     * deserializer.
     */
    private val gson: Gson = GsonBuilder().create()

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SearchResultBusinessInfo? {
        try {
            val jsonObject = json.asJsonObject
            // The type must be present and not JSON null, or the whole item is dropped.
            val type = jsonObject.get("type")?.takeIf { !it.isJsonNull }?.asInt ?: return null
            val foreign = jsonObject.get("foreign")?.takeIf { !it.isJsonNull }?.asBoolean
            val data: JsonObject = jsonObject.get("data")
                ?.takeIf { !it.isJsonNull && it.isJsonObject }
                ?.asJsonObject ?: return null
            // For example, type 1 with foreign true gives InformationListBean, while type 1 with
            // foreign false or absent gives ChSearchResultRestaurantListBean, and type 2 or 4
            // gives null.
            val result: SearchResultBaseInfo? = when (type) {
                1 -> if (foreign == true)
                    gson.fromJson(data, InformationListBean::class.java)
                else
                    gson.fromJson(data, ChSearchResultRestaurantListBean::class.java)
                3 -> gson.fromJson(data, NewDineInSearchData::class.java)
                5 -> gson.fromJson(data, SearchResultAdvertisementData::class.java)
                else -> null
            }
            if (result == null) {
                return null
            }
            return SearchResultBusinessInfo(foreign, type, result)
        } catch (e: Exception) {
            return null
        }
    }
}
