package com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter

import ca.jalvabex.common.net.observer.FlagBizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.RestaurantCouponListData

/**
 * Result of the restaurant coupon list query (RestaurantDetailChPresenter.getRestCouponInfo): the
 * list goes to the page's coupon area. Without data the area keeps what it shows.
 */
class RestCouponInfoResultObserver(
    autoToast: Boolean,
    supportLogin: Boolean,
    serverError: Boolean,
    private val presenter: RestaurantDetailChPresenter
) : FlagBizResultObserver<RestaurantCouponListData, ExtraData>(autoToast, supportLogin, serverError) {

    override fun success(result: BaseResponse2<RestaurantCouponListData, ExtraData>?) {
        result?.data?.let { presenter.subView?.updateRestGetCouponList(it) }
    }

    // A failure leaves the page as it is; any toast comes from the flags above.
    override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
    }

    override fun onBusinessError(code: Int, errMsg: String?, result: BaseResponse2<RestaurantCouponListData, ExtraData>?) {
    }
}
