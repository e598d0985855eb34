/*
 * Holds an immutable latitude/longitude pair, a search-type code and an optional list of
 * multi-type items for an address lookup by position.
 */
package com.ca.jalvabex.model.address.request

import com.jalvabex.ca.dapter.multi.MultiTypeItemData

class QueryAddressByLatLngRequest {

    /**
     * 纬度
     */
    val lat: Double

    /**
     * 经度
     */
    val lon: Double

    val cityCenterSearchType: Int

    val addressList: List<MultiTypeItemData<*>>?

    constructor(lat: Double, lon: Double, cityCenterSearchType: Int, addressList: List<MultiTypeItemData<*>>? = null) {
        this.lat = lat
        this.lon = lon
        this.cityCenterSearchType = cityCenterSearchType
        // addressList stays null when the caller leaves it out.
        this.addressList = addressList
    }

}
