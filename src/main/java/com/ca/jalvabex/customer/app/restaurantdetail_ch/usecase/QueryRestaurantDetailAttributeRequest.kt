/*
 * Mutable, all-optional parameters for querying a restaurant's detail attributes by id, shipping
 * type, sn and trace id.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase

import ca.jalvabex.common.base.request.BaseRequest

class QueryRestaurantDetailAttributeRequest (
        var id: String? = null,
        var shippingType:String? = null,
        var sn:String? = null,
        var rTraceId: String? = null) : BaseRequest() {


}
