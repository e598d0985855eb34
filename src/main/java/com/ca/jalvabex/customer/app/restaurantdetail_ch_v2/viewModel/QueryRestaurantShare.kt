/*
 * Fetches restaurant share data for the detail view model and hands it to the caller's callback,
 * sending failed responses to the silent response handler instead.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel

import ca.jalvabex.common.base.mvvm.viewmodel.RequestLauncher
import ca.jalvabex.common.base.mvvm.viewmodel.ResponseHandleDelegate

import com.ca.jalvabex.customer.app.p_restaurant.marketing.usecase.MerchantMarketingRequest
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity

suspend fun RestaurantDetailInterfaceRequestViewModel.queryRestaurantShare(
    onSuccess: (RestaurantShareEntity) -> Unit,
    request: MerchantMarketingRequest
) {
    RequestLauncher.launch {
        mRestaurantShareUseCase.execute(request)
    }.also { response ->
        if (response.isSuccess()) {
            // A successful response with null data skips the callback, so the caller gets no
            // signal.
            response.data?.also(onSuccess)
        } else {
            ResponseHandleDelegate.dealSilentResponse(response)
        }
    }
}
