/*
 * Mutable request holding the restaurant, poster activity, cart and tracing ids for the goods
 * activity query. shippingType defaults to 1.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase

import ca.jalvabex.common.base.request.BaseRequest

class RestaurantGoodsActivityRequest : BaseRequest() {

    var restaurantId: String? = null
    var activityId: String? = null
    var shippingType = 1
    var cartId: String? = null
    var rTraceId: String? = null
    var pursuitSessionId: String? = null
}
