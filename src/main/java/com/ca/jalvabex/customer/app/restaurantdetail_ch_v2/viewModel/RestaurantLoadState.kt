/*
 * Describes one load's lifecycle: idle, loading, success, or error, where an error may still carry
 * data.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel

sealed interface RestaurantLoadState<out T> {

    data object Idle : RestaurantLoadState<Nothing>

    /**
     * A plain class, so two Loading instances are never equal.
     */
    class Loading : RestaurantLoadState<Nothing>

    data class Success<T>(val data: T) : RestaurantLoadState<T>

    data class Error<T>(
        val data: T? = null,
        val code: Int? = null,
        val message: String? = null
    ) : RestaurantLoadState<T>
}
