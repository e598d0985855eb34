/*
 * Implements RestaurantDiscountCoordinatorInterface by handing each call straight to a
 * RestaurantDetailInterfaceRequestViewModel, so callers typed against the interface reach the view
 * model's request methods. Each method passes its request and success callback through unchanged,
 * leaving threading, error handling and result delivery to the view model.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import com.ca.jalvabex.customer.app.p_restaurant.detail.model.ReceiveCouponBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.RestaurantDiscountsAndVoucherCouponsBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.RestaurantDiscountsAndVoucherCouponsUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.request.ReceiveCouponRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase.RestaurantReceiveVoucherRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.RestaurantDetailInterfaceRequestViewModel

/**
 * The gateway keeps no state of its own beyond this reference, so every call reaches the same view
 * model instance.
 */
internal class ViewModelRestaurantDiscountGateway(
    private val requestViewModel: RestaurantDetailInterfaceRequestViewModel
) : RestaurantDiscountCoordinatorInterface {

    override fun queryRestaurantStoreOffersList(
        request: RestaurantDiscountsAndVoucherCouponsUseCase.Request,
        defaultSelectedVoucher: Boolean,
        onSuccess: (RestaurantDiscountsAndVoucherCouponsBean?) -> Unit
    ) {
        requestViewModel.queryRestaurantStoreOffersList(request, onSuccess)
    }

    override fun receiveRestaurantCoupon(
        request: ReceiveCouponRequest,
        onSuccess: (ReceiveCouponBean?) -> Unit
    ) {
        requestViewModel.receiveRestaurantCoupon(request, onSuccess)
    }

    override fun receiveRestaurantVoucher(
        request: RestaurantReceiveVoucherRequest,
        onSuccess: () -> Unit
    ) {
        // This callback carries no result, so reaching it only signals that the voucher request
        // finished successfully.
        requestViewModel.receiveRestaurantVoucher(request, onSuccess)
    }
}
