/*
 * Unwraps an InitialCategoryResult to its category bean, returning null for Error so callers can
 * treat a failed load as absent data.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel

import com.ca.jalvabex.model.restaurant.detail.RestaurantGoodsCategoryBean

internal fun InitialCategoryResult.data(): RestaurantGoodsCategoryBean? = when (this) {
    is InitialCategoryResult.Success -> data
    is InitialCategoryResult.Error -> null
}
