/*
 * Loads brand recommendations for the restaurant detail view model. fetchBrandRecommend hands the
 * request straight to mRestaurantBrandRecommendUseCase. loadBrandRecommendInfo runs that fetch
 * through RequestLauncher.launch, then either passes the model to the caller's callback or sends a
 * non-success response to ResponseHandleDelegate.dealSilentResponse.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel

import ca.jalvabex.common.base.mvvm.viewmodel.RequestLauncher
import ca.jalvabex.common.base.mvvm.viewmodel.ResponseHandleDelegate
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.domain.restaurant.detail.RecommendBrandRequest
import com.ca.jalvabex.model.restaurant.detail.BrandRecommendModel

internal suspend fun RestaurantDetailInterfaceRequestViewModel.fetchBrandRecommend(
    request: RecommendBrandRequest,
): BaseResponse2<BrandRecommendModel, ExtraData> = mRestaurantBrandRecommendUseCase.execute(request)

internal suspend fun RestaurantDetailInterfaceRequestViewModel.loadBrandRecommendInfo(
    request: RecommendBrandRequest,
    onSuccess: (BrandRecommendModel) -> Unit,
) {
    val response: BaseResponse2<BrandRecommendModel, ExtraData> =
        RequestLauncher.launch {
            fetchBrandRecommend(request)
        }
    if (response.isSuccess) {
        // A successful response whose data is null triggers nothing, because the early return also
        // skips the silent handler.
        response.data?.let(onSuccess)
        return
    }
    ResponseHandleDelegate.dealSilentResponse(response)
}
