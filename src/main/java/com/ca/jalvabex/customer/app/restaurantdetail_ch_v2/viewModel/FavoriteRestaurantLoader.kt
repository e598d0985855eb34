/*
 * Submits a favorite action for a restaurant through mFavoriteRestaurantUseCase with a
 * DoCollectRestaurantUseCase.Request. The raw fetch and the loader are split the same way as the
 * other loaders on this view model. The loader wraps the fetch in RequestLauncher.launch. It then
 * branches only on isSuccess and never throws or returns the response to its caller.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel

import ca.jalvabex.common.base.mvvm.viewmodel.RequestLauncher
import ca.jalvabex.common.base.mvvm.viewmodel.ResponseHandleDelegate
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoCollectRestaurantUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.module.DoCollectRestaurantBean

internal suspend fun RestaurantDetailInterfaceRequestViewModel.fetchFavoriteRestaurant(
    request: DoCollectRestaurantUseCase.Request,
): BaseResponse2<DoCollectRestaurantBean, ExtraData> =
    mFavoriteRestaurantUseCase.execute(request)

internal suspend fun RestaurantDetailInterfaceRequestViewModel.loadFavoriteRestaurant(
    request: DoCollectRestaurantUseCase.Request,
    onSuccess: (DoCollectRestaurantBean) -> Unit,
) {
    val response: BaseResponse2<DoCollectRestaurantBean, ExtraData> =
        RequestLauncher.launch {
            fetchFavoriteRestaurant(request)
        }
    // When isSuccess is false, onSuccess is not called and the response goes to the silent
    // handler. When it is true, the early return keeps the response away from that handler.
    if (response.isSuccess) {
        response.data?.let(onSuccess)
        return
    }
    ResponseHandleDelegate.dealSilentResponse(response)
}
