/*
 * Contract for any object that exposes a restaurant session as a string identifier.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2

interface IRestaurantSession {
    val sessionId: String
}
