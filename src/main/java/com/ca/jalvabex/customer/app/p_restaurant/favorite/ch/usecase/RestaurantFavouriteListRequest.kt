package com.ca.jalvabex.customer.app.p_restaurant.favorite.ch.usecase

import ca.jalvabex.common.base.request.BaseRequest

/**
 * One page of the user's favourite restaurants; [sessionId] continues the previous page.
 */
class RestaurantFavouriteListRequest(
    val page: Int?,
    val sessionId: String?
) : BaseRequest()
