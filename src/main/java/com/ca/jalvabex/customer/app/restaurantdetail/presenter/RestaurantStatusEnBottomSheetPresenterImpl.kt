/*
 * Loads the recommended restaurants for the restaurant-status bottom sheet and always gives the
 * view a list. That list is either the returned data or only the title item. The use case is
 * created lazily on first use and tied to lifecycleOwnerCompat.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.presenter

import ca.jalvabex.common.ktx.ktxExecute2

import com.ca.jalvabex.customer.app.restaurantdetail.usecase.RestaurantDetailStatusEnRecommendUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter.RestaurantStatusBottomSheetPresenter
import com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter.getTitleItem
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.RestaurantStatusRecommendRequest

class RestaurantStatusEnBottomSheetPresenterImpl : RestaurantStatusBottomSheetPresenter() {

    private val mRecommendUseCase by lazy {
        RestaurantDetailStatusEnRecommendUseCase(lifecycleOwnerCompat)
    }

    override fun queryRestaurantList(restaurantId: String?, shippingType: Int?) {
        mRecommendUseCase.ktxExecute2 {
            request = RestaurantStatusRecommendRequest(restaurantId, shippingType)
            onSuccess {
                // A success with null data falls back to the same title-only list that the error
                // paths use.
                view?.onLoadRestaurantListComplete(it?.data ?: listOf(getTitleItem()))
            }

            // On any failure show only the title item
            onBusinessError { _, _, _ -> view?.onLoadRestaurantListComplete(listOf(getTitleItem())) }
            onApiError { _, _, _ -> view?.onLoadRestaurantListComplete(listOf(getTitleItem())) }
        }
    }

}
