/*
 * Holds the shop ids to unfavourite and the page to reload afterwards, 1 by default.
 */
package com.ca.jalvabex.customer.app.p_restaurant.favorite.ch.usecase

import ca.jalvabex.common.base.request.BaseRequest

class CancelRestaurantFavouriteListRequest(
        val shopIds: MutableList<String>,
        val page: Int = 1,
) : BaseRequest()
