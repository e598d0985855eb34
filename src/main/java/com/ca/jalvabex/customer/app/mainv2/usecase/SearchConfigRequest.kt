/*
 * Collects the optional parameters of a search config request through the SearchConfigRequestDsl
 * setters, then turns them into a key-value map with toRequestMap. Each setter only stores its
 * value in a private field, so a later call for the same parameter replaces the earlier one. A
 * parameter that is never set stays null.
 */
package com.ca.jalvabex.customer.app.mainv2.usecase

/**
 * The search config request's parameters, under the names the config endpoint reads.
 */
class SearchConfigRequest : SearchConfigRequestDsl {

    /**
     * Both coordinates are set only through location(), which writes the pair together, so passing
     * null for one of them clears it.
     */
    private var lat: Double? = null
    private var lng: Double? = null
    private var placeId: String? = null
    private var addressId: String? = null
    private var cityId: String? = null
    private var cityName: String? = null
    /**
     * The setter takes a non-null Int, but the field stays null until it is called, so an unset
     * flag is not turned into 0.
     */
    private var matchUser: Int? = null
    private var locationState: Int? = null

    override fun location(latitude: Double?, longitude: Double?) {
        this.lat = latitude
        this.lng = longitude
    }

    override fun placeId(placeId: String) {
        this.placeId = placeId
    }

    override fun addressId(addressId: String) {
        this.addressId = addressId
    }

    override fun cityId(cityId: String?) {
        this.cityId = cityId
    }

    override fun cityName(cityName: String?) {
        this.cityName = cityName
    }

    override fun matchUser(matchUser: Int) {
        this.matchUser = matchUser
    }

    override fun locationState(locationState: Int?) {
        this.locationState = locationState
    }

    /**
     * Unset parameters are in the map as null; callers filter them out before sending.
     */
    fun toRequestMap(): Map<String, Any?> = mapOf(
        KEY_LAT to lat,
        KEY_LNG to lng,
        KEY_PLACE_ID to placeId,
        KEY_ADDRESS_ID to addressId,
        KEY_CITY_ID to cityId,
        KEY_CITY_NAME to cityName,
        KEY_MATCH_USER to matchUser,
        KEY_LOCATION_STATE to locationState
    )

    /**
     * Map keys shared with callers that build or read the parameter map directly, such as the map
     * SearchConfigUseCaseV2 takes.
     */
    companion object {
        const val KEY_LAT = "lat"
        const val KEY_LNG = "lng"
        const val KEY_PLACE_ID = "placeId"
        const val KEY_ADDRESS_ID = "addressId"
        const val KEY_CITY_ID = "cityId"
        const val KEY_CITY_NAME = "cityName"
        const val KEY_MATCH_USER = "matchUser"
        const val KEY_LOCATION_STATE = "locationState"
    }
}
