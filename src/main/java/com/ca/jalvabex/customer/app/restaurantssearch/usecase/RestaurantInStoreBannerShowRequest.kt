package com.ca.jalvabex.customer.app.restaurantssearch.usecase

import ca.jalvabex.common.base.request.BaseRequest

/**
 * sessionId may be null and is passed to the API unchanged, as are the other fields of the
 * banner event.
 */
class RestaurantInStoreBannerShowRequest (
    val sessionId: String?,
    val event: String? = null,
    val presentation: String? = null,
    val resource: String? = null,
    val searchKey: String? = null
): BaseRequest()
