package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2

/**
 * Key of one restaurant page session in the session registry: view models created with an equal
 * key share that session's state.
 */
data class RestaurantSessionKey(val sessionId: String)
