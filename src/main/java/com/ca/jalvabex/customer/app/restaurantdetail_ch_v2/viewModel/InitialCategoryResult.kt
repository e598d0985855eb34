/*
 * Result of the initial category load: Success holds the category bean, while Error covers a
 * missing bean or empty categories.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel

import com.ca.jalvabex.model.restaurant.detail.RestaurantGoodsCategoryBean

sealed interface InitialCategoryResult {
    data class Success(
        val data: RestaurantGoodsCategoryBean,
    ) : InitialCategoryResult

    data object Error : InitialCategoryResult
}
