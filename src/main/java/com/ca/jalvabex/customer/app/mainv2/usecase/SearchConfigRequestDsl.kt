package com.ca.jalvabex.customer.app.mainv2.usecase

/**
 * Builds the parameters of a search config (location config) request. A value left unset (or set
 * to null) is not sent.
 */
interface SearchConfigRequestDsl {

    fun location(latitude: Double?, longitude: Double?)

    fun placeId(placeId: String)

    fun addressId(addressId: String)

    fun cityId(cityId: String?)

    fun cityName(cityName: String?)

    /**
     * 1 matches the config to the logged-in user's addresses, 0 does not.
     */
    fun matchUser(matchUser: Int)

    /**
     * How the location was obtained (LocationStateEnum's state).
     */
    fun locationState(locationState: Int?)
}
