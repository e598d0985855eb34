package com.ca.jalvabex.model.common

/**
 * Store types, as the storeType / restaurantType fields carry them: take-out restaurant, fresh
 * market (supermarket), bulk (shared delivery) store and CB store.
 * The numeric codes are not in the tree; take-out is the default the callers fall back on.
 */
enum class RestaurantType(val value: Int) {
    TAKE_OUT(1),
    FRESH(2),
    BULK(3),
    CB(4)
}
