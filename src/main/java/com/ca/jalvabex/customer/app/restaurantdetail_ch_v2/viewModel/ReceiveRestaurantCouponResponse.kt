/*
 * Sends a coupon request through the view model's receive-coupon use case and returns its response
 * unchanged.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel

import com.ca.jalvabex.customer.app.restaurantdetail.usecase.request.ReceiveCouponRequest

suspend fun RestaurantDetailInterfaceRequestViewModel.receiveRestaurantCouponResponse(
    request: ReceiveCouponRequest
) = mRestaurantReceiveCouponUseCase.execute(request)
