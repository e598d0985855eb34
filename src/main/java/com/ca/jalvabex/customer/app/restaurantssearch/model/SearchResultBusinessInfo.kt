package com.ca.jalvabex.customer.app.restaurantssearch.model

import com.ca.jalvabex.customer.app.restaurantssearch.model.deserializer.SearchResultDataDeserializer
import com.ca.jalvabex.model.restaurant.search.SearchResultBaseInfo
import com.google.gson.annotations.JsonAdapter

/**
 * The first page of a search-result business tab, sent along with the tab list so the page can
 * show it without another request. [type] is the business type (1 takeout, 3 dine-in, 5 local
 * life); [foreign] picks the English takeout shape for type 1. [data] is the parsed page
 * (InformationListBean, ChSearchResultRestaurantListBean, NewDineInSearchData or
 * SearchResultAdvertisementData); SearchResultDataDeserializer builds it and yields null for
 * unknown types.
 */
@JsonAdapter(SearchResultDataDeserializer::class)
class SearchResultBusinessInfo(
    val foreign: Boolean?,
    val type: Int,
    val data: SearchResultBaseInfo,
)
