/*
 * Holds a constant key string only; the object has no state.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2

object RestaurantSessionArgus {

    /**
     * 当前的sessionId
     */
    const val KEY_SESSION_ID = "sessionId"

}
