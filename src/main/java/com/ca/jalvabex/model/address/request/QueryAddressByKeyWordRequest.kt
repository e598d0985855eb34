package com.ca.jalvabex.model.address.request

/**
 * Query of the address search by keyword: the point to search around, the typed keyword and, when
 * known, where the user is. The search service takes the keyword, country code and page source as
 * required texts, so a missing one is sent as "".
 */
class QueryAddressByKeyWordRequest(
    val lat: Double,
    val lon: Double,
    keyword: String?,
    countryCode: String?,
    pageSource: String?,
    val userLat: Double?,
    val userLon: Double?,
) {
    val keyword: String = keyword ?: ""
    val countryCode: String = countryCode ?: ""
    val pageSource: String = pageSource ?: ""
}
