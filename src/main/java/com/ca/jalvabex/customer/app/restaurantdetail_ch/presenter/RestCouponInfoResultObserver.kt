package com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter

import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.RestaurantCouponListData

/**
 * Result of the restaurant coupon list query (RestaurantDetailChPresenter.getRestCouponInfo): the
 * list goes to the page's coupon area. Without data the area keeps what it shows.
 */
class RestCouponInfoResultObserver(
    private val autoToast: Boolean,
    private val supportLogin: Boolean,
    private val serverError: Boolean,
    private val presenter: RestaurantDetailChPresenter
) : BizResultObserver<RestaurantCouponListData, ExtraData>() {

    override fun isApiErrorAutoToast(): Boolean = autoToast

    override fun isSupportLogin(): Boolean = supportLogin

    override fun isServerError(throwable: Throwable?): Boolean = serverError

    override fun success(result: BaseResponse2<RestaurantCouponListData, ExtraData>?) {
        result?.data?.let { presenter.subView?.updateRestGetCouponList(it) }
    }

    // A failure leaves the page as it is; any toast comes from the flags above.
    override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
    }

    override fun onBusinessError(code: Int, errMsg: String?, result: BaseResponse2<RestaurantCouponListData, ExtraData>?) {
    }
}
