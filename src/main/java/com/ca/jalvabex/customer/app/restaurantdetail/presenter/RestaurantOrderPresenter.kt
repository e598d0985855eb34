/*
 * Asks whether a restaurant has a brand promotion and, if one is returned, shows it in a dialog on
 * the view. The repository and the use case are created lazily on the first query. The use case is
 * tied to lifecycleOwnerCompat.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.ktxSilentExecute2

import com.ca.jalvabex.customer.app.restaurantdetail.RestaurantParentContact
import com.ca.jalvabex.datasource.restaurant.repository.RestaurantApiRepository
import com.ca.jalvabex.domain.restaurant.detail.RecommendBrandRequest
import com.ca.jalvabex.domain.restaurant.detail.RecommendBrandRestaurantUseCase

class RestaurantOrderPresenter : BasePresenter<RestaurantParentContact.View>(),
    RestaurantParentContact.Presenter {
    private val repository by lazy { RestaurantApiRepository() }

    private val recommendBrandRestaurantUseCase: RecommendBrandRestaurantUseCase by lazy {
        RecommendBrandRestaurantUseCase(lifecycleOwnerCompat, repository)
    }

    fun queryBrandRecommendInfo(restaurantId: String, shippingType: Int) {
        // 查询是否有品牌促销
        recommendBrandRestaurantUseCase.ktxSilentExecute2 {
            // The latitude and longitude are read from ApplicationMemory each time a query is
            // made, so the request uses the address current at that moment.
            this.request = RecommendBrandRequest(
                restaurantId,
                shippingType,
                ApplicationMemory.getInstance().getAddressLatitude(),
                ApplicationMemory.getInstance().getAddressLongitude()
            )
            // If the response or its data is null, no dialog is shown.
            onSuccess {
                it?.data?.let { recommendData ->
                    view?.showBrandRecommendInfoDialog(recommendData)
                }
            }
            // The query runs without asking for login, and API errors produce no toast.
            supportLogin = false
            apiErrorAutoToast = false
        }
    }


}
