package com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter

import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

/**
 * Result of cancelling the restaurant collection (RestaurantDetailChPresenter.doUnCollectRestaurantRequest).
 * The cancel toast is shown before the request is sent, so the result itself only goes through
 * the common handling set by the three flags.
 */
class UnCollectRestaurantResultObserver(
    private val autoToast: Boolean,
    private val supportLogin: Boolean,
    private val serverError: Boolean
) : BizResultObserver<Any, ExtraData>() {

    override fun isApiErrorAutoToast(): Boolean = autoToast

    override fun isSupportLogin(): Boolean = supportLogin

    override fun isServerError(throwable: Throwable?): Boolean = serverError

    override fun success(result: BaseResponse2<Any, ExtraData>?) {
        // Nothing is left to show: the cancel toast was shown when the request was sent.
    }

    // A failure leaves the page as it is; any toast comes from the flags above.
    override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
    }

    override fun onBusinessError(code: Int, errMsg: String?, result: BaseResponse2<Any, ExtraData>?) {
    }
}
