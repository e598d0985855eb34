/*
 * Queries a restaurant's location through mRestaurantLocationUseCase. It follows the same two-step
 * pattern: a plain suspend fetch, and a loader that runs it through RequestLauncher.launch. On
 * success the loader passes the RestaurantLocationBean to onSuccess. Any other response goes to
 * ResponseHandleDelegate.dealSilentResponse.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel

import ca.jalvabex.common.base.mvvm.viewmodel.RequestLauncher
import ca.jalvabex.common.base.mvvm.viewmodel.ResponseHandleDelegate
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantLocationBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.QueryRestaurantLocationRequest

internal suspend fun RestaurantDetailInterfaceRequestViewModel.fetchRestaurantLocation(
    request: QueryRestaurantLocationRequest,
): BaseResponse2<RestaurantLocationBean, ExtraData> =
    mRestaurantLocationUseCase.execute(request)

internal suspend fun RestaurantDetailInterfaceRequestViewModel.loadRestaurantLocation(
    request: QueryRestaurantLocationRequest,
    onSuccess: (RestaurantLocationBean) -> Unit,
) {
    val response: BaseResponse2<RestaurantLocationBean, ExtraData> =
        RequestLauncher.launch {
            fetchRestaurantLocation(request)
        }
    if (response.isSuccess) {
        // With a success flag and null data, the let is skipped, so the caller receives no
        // location and no error handling runs.
        response.data?.let(onSuccess)
        return
    }
    // This line is reached only for non-success responses. The caller gets no signal from this
    // function about the failure.
    ResponseHandleDelegate.dealSilentResponse(response)
}
