/*
 * Holds the shipping type, link, keyword and optional source sent when querying restaurant
 * filters.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.usecase

import ca.jalvabex.common.base.request.BaseRequest

class ChRestaurantFilterRequest(
    val shippingType: String?,
    var link: String?,
    var keyword: String?,
    var source: String? = null
) : BaseRequest()
