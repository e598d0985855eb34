package com.ca.jalvabex.customer.app.restaurantssearch.usecase

import ca.jalvabex.common.base.request.BaseRequest

/**
 * The keyword the search result's in-store banner is asked for.
 */
class RestaurantInStoreBannerSearchRequest(
    val keyword: String?
) : BaseRequest()
