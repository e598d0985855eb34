/*
 * Passes a collect-restaurant request to the unfavorite use case and returns whatever that use
 * case yields.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel

import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoCollectRestaurantUseCase

suspend fun RestaurantDetailInterfaceRequestViewModel.queryUnfavoriteRestaurantUseCaseResponse(
    request: DoCollectRestaurantUseCase.Request
) = mUnfavoriteRestaurantUseCase.execute(request)
