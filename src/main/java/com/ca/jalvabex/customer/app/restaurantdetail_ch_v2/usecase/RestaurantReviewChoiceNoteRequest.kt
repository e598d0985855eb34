/*
 * Request for a restaurant's review choice note; the restaurant id may be null.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase

import ca.jalvabex.common.base.request.BaseRequest

data class RestaurantReviewChoiceNoteRequest(
    val restaurantId: String?
) : BaseRequest()
