package com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter

import ca.jalvabex.common.net.observer.FlagBizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantLocationBean

/**
 * Result of the restaurant location query (RestaurantDetailChPresenter.requestRestaurantLocation):
 * a location updates the distance shown on the page. A failure or an empty result leaves the
 * distance as it is.
 */
class RestaurantLocationResultObserver(
    autoToast: Boolean,
    supportLogin: Boolean,
    serverError: Boolean,
    private val presenter: RestaurantDetailChPresenter
) : FlagBizResultObserver<RestaurantLocationBean, ExtraData>(autoToast, supportLogin, serverError) {

    override fun success(result: BaseResponse2<RestaurantLocationBean, ExtraData>?) {
        result?.data?.let { presenter.subView?.updateDistance(it) }
    }

    // A failure leaves the page as it is; any toast comes from the flags above.
    override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
    }

    override fun onBusinessError(code: Int, errMsg: String?, result: BaseResponse2<RestaurantLocationBean, ExtraData>?) {
    }
}
