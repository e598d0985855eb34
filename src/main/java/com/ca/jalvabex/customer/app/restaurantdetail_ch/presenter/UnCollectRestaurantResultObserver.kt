package com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter

import ca.jalvabex.common.net.observer.FlagBizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

/**
 * Result of cancelling the restaurant collection (RestaurantDetailChPresenter.doUnCollectRestaurantRequest).
 * The cancel toast is shown before the request is sent, so the result itself only goes through
 * the common handling set by the three flags.
 */
class UnCollectRestaurantResultObserver(
    autoToast: Boolean,
    supportLogin: Boolean,
    serverError: Boolean
) : FlagBizResultObserver<Any, ExtraData>(autoToast, supportLogin, serverError) {

    override fun success(result: BaseResponse2<Any, ExtraData>?) {
        // Nothing is left to show: the cancel toast was shown when the request was sent.
    }

    // A failure leaves the page as it is; any toast comes from the flags above.
    override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
    }

    override fun onBusinessError(code: Int, errMsg: String?, result: BaseResponse2<Any, ExtraData>?) {
    }
}
