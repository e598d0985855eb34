package com.ca.jalvabex.customer.app.restaurantssearch.usecase

import ca.jalvabex.common.base.request.BaseRequest

/**
 * sessionId may be null and is passed to the API unchanged.
 */
class RestaurantInStoreBannerShowRequest (
    val sessionId: String?
): BaseRequest()
