/*
 * Queries restaurants to recommend for a given restaurant and shipping type and hands them to the
 * bottom sheet view.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter

import ca.jalvabex.common.ktx.ktxExecute2
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.ChRestaurantDetailStatusRecommendUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.RestaurantStatusRecommendRequest

class RestaurantStatusChBottomSheetPresenterImpl : RestaurantStatusBottomSheetPresenter() {
    private val mRecommendRestaurantUseCase by lazy {
        ChRestaurantDetailStatusRecommendUseCase(lifecycleOwnerCompat)
    }

    override fun queryRestaurantList(restaurantId: String?, shippingType: Int?) {
        mRecommendRestaurantUseCase.ktxExecute2 {
            this.request = RestaurantStatusRecommendRequest(restaurantId, shippingType)
            onSuccess {
                // Each outcome calls the view: a response without data and both error paths fall
                // back to a one-item list holding getTitleItem, so the sheet gets the title item
                // alone when nothing came back.
                view?.onLoadRestaurantListComplete(it?.data ?: listOf(getTitleItem()))
            }
            businessError { code, errMsg, result ->
                view?.onLoadRestaurantListComplete(listOf(getTitleItem()))
            }
            apiError { code, errMsg, throwable ->
                view?.onLoadRestaurantListComplete(listOf(getTitleItem()))
            }
        }
    }
}
