/*
 * Delegates a voucher request to the view model's receive-voucher use case and returns its result
 * directly.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel

import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase.RestaurantReceiveVoucherRequest

suspend fun RestaurantDetailInterfaceRequestViewModel.receiveRestaurantVoucherResponse(
    request: RestaurantReceiveVoucherRequest
) = mRestaurantReceiveVoucherUseCase.execute(request)
