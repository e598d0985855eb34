package com.ca.jalvabex.domain.adress.request

import ca.jalvabex.common.base.request.BaseRequest
import com.jalvabex.ca.dapter.multi.MultiTypeItemData

/**
 * 根据经纬度查询附近地址
 * @param type the city-center search type
 * @param action why the query is made (the map center moved, the page opened ...)
 * @param oldData the rows already shown, on a follow-up page; null for the first page
 * @param userLatitude the user's own position, when known
 */
class QueryAddressByLatLngRequest(
    latitude: Double,
    longitude: Double,
    type: Int,
    action: String,
    oldData: List<MultiTypeItemData<*>>? = null,
    userLatitude: Double? = null,
    userLongitude: Double? = null
) : BaseRequest() {
    val lat: Double = latitude
    val lon: Double = longitude
    val cityCenterSearchType: Int = type
    val requestAction: String = action
    val addressList: List<MultiTypeItemData<*>>? = oldData
    val userLat: Double? = userLatitude
    val userLon: Double? = userLongitude
}
