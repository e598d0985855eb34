/*
 * Loads a restaurant's points detail and goods and hands the result to the view, inheriting mini
 * cart presenter behaviour. The query builds a request from restaurant id, shipping type, cart id
 * and the view's session id, runs the use case silently, then sends success data to
 * showDetailContent and any failure to showErrorLayout. Each callback re-reads the current view,
 * so a missing view receives nothing.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view

import ca.jalvabex.common.ktx.ktxSilentExecute2

import com.ca.jalvabex.customer.app.restaurantdetail.RestaurantMiniCartContact
import com.ca.jalvabex.customer.app.restaurantdetail.presenter.RestaurantMiniCartPresenter
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.GetRestaurantPointsDetailAndGoodsUseCase
import com.ca.jalvabex.model.restaurant.detail.RestaurantPointsDetailRequest

class RestaurantPointsDetailPresenter :
    RestaurantMiniCartPresenter(),
    RestaurantPointsDetailContract.Presenter {

    /**
     * Created on the first query and tied to the presenter's lifecycle owner.
     */
    private val getRestaurantPointsAndGoodsUseCase by lazy {
        GetRestaurantPointsDetailAndGoodsUseCase(lifecycleOwnerCompat)
    }

    private fun getSubView(): RestaurantPointsDetailContract.View? {
        return if (view is RestaurantMiniCartContact.View) view as RestaurantPointsDetailContract.View else null
    }

    override fun queryRestaurantPointsDetail(restaurantId: String?, shippingType: String?, cartId: String?) {
        val detailRequest = RestaurantPointsDetailRequest(restaurantId, shippingType)
        detailRequest.cartId = cartId
        detailRequest.pursuitSessionId = getSubView()?.pursuitSessionId
        // Silent execution: no login prompt and no error toasts
        getRestaurantPointsAndGoodsUseCase.ktxSilentExecute2 {
            request = detailRequest
            onSuccess = { data ->
                data?.let {
                    val pageData = data.data
                    // A response without page data shows neither content nor the error layout.
                    if (pageData != null) {
                        getSubView()?.showDetailContent(pageData)
                    }
                }
            }
            // Business and API errors are treated alike; their codes and messages are ignored.
            businessError = { errorCode, _, _ ->
                getSubView()?.showErrorLayout()
            }
            apiError = { _, _, _ ->
                getSubView()?.showErrorLayout()
            }
        }
    }
}
