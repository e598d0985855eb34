/*
 * Mutable, optional query for a restaurant's location by rid, with the user's latitude and
 * longitude.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase

import ca.jalvabex.common.base.request.BaseRequest

class QueryRestaurantLocationRequest(
        var rid: String? = null,
        var userLat: Double? = null,
        var userLon: Double? = null): BaseRequest() {


}
