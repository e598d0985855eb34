/*
 * Asks the backend for a brand recommendation for a restaurant and shows it in a dialog when data
 * comes back. The repository and the use case are created lazily on the first query, with the use
 * case bound to the presenter's lifecycleOwnerCompat. Each call builds a fresh request from the
 * delivery latitude and longitude held in ApplicationMemory at that moment.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.ktxSilentExecute2

import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantSwitchContact
import com.ca.jalvabex.datasource.restaurant.repository.RestaurantApiRepository
import com.ca.jalvabex.domain.restaurant.detail.RecommendBrandRequest
import com.ca.jalvabex.domain.restaurant.detail.RecommendBrandRestaurantUseCase

class RestaurantSwitchPresenter : BasePresenter<RestaurantSwitchContact.View>(),
    RestaurantSwitchContact.Presenter<RestaurantSwitchContact.View> {

    private val repository by lazy {
        RestaurantApiRepository()
    }

    private val recommendBrandRestaurantUseCase by lazy {
        RecommendBrandRestaurantUseCase(lifecycleOwnerCompat, repository)
    }

    override fun queryBrandRecommendInfo(restaurantId: String, shippingType: Int) {
        recommendBrandRestaurantUseCase.ktxSilentExecute2 {
            request = RecommendBrandRequest(
                restaurantId = restaurantId,
                shippingType = shippingType,
                deliveryAddressLat = ApplicationMemory.getInstance().getAddressLatitude(),
                deliveryAddressLng = ApplicationMemory.getInstance().getAddressLongitude()
            )
            // Only a non-null response with non-null data reaches the view, and a null view turns
            // the call into a no-op; no error handler is set here, so failures make no view call.
            onSuccess = {
                it?.data?.let { brandRecommendInfo ->
                    view?.showBrandRecommendInfoDialog(brandRecommendInfo)
                }
            }
            supportLogin = false
            apiErrorAutoToast = false
        }
    }
}
