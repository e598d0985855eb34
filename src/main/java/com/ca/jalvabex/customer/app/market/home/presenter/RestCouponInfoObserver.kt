package com.ca.jalvabex.customer.app.market.home.presenter

import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.RestaurantCouponListData

/**
 * Result of the restaurant coupon list query (MarketHomePresenter.getRestCouponInfo): the list goes
 * to the page's coupon area. Without data the area keeps what it shows.
 *
 * The three flags are, in order, those of the observer family: the API-error auto toast, login
 * support and the server-error check (the restaurant page passes the same values for this query).
 */
class RestCouponInfoObserver(
    private val isShow: Boolean,
    private val isSuccessShowResult: Boolean,
    private val isNoShowBusinessAndLoginToast: Boolean,
    private val iPresenter: MarketHomePresenter
) : BizResultObserver<RestaurantCouponListData, ExtraData>() {

    override fun isApiErrorAutoToast(): Boolean = isShow

    override fun isSupportLogin(): Boolean = isSuccessShowResult

    override fun isServerError(throwable: Throwable?): Boolean = isNoShowBusinessAndLoginToast

    override fun success(result: BaseResponse2<RestaurantCouponListData, ExtraData>?) {
        result?.data?.let { iPresenter.view?.updateRestGetCouponList(it) }
    }
}
