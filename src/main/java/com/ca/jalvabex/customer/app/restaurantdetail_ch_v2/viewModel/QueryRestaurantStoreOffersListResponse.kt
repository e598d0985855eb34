/*
 * Forwards a discounts-and-voucher-coupons request to the view model's store offers use case and
 * returns its result unchanged.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel

import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.RestaurantDiscountsAndVoucherCouponsUseCase

suspend fun RestaurantDetailInterfaceRequestViewModel.queryRestaurantStoreOffersListResponse(
    request: RestaurantDiscountsAndVoucherCouponsUseCase.Request
) = mRestaurantStoreOffersUseCase.execute(request)
