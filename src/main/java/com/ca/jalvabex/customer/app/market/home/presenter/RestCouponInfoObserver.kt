package com.ca.jalvabex.customer.app.market.home.presenter

import ca.jalvabex.common.net.observer.FlagBizResultObserver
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
    isShow: Boolean,
    isSuccessShowResult: Boolean,
    isNoShowBusinessAndLoginToast: Boolean,
    private val iPresenter: MarketHomePresenter
) : FlagBizResultObserver<RestaurantCouponListData, ExtraData>(isShow, isSuccessShowResult, isNoShowBusinessAndLoginToast) {

    override fun success(result: BaseResponse2<RestaurantCouponListData, ExtraData>?) {
        result?.data?.let { iPresenter.view?.updateRestGetCouponList(it) }
    }
}
