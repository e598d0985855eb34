package com.ca.jalvabex.customer.app.p_coupon.select.view

import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.p_coupon.common.model.CouponViewTypeBean

/**
 * The coupon picker of an order; [V] is the request its coupon list is queried with.
 */
interface OrderSelectCouponV3IView<V> : IView {

    /**
     * The request for the coupon list, null when the page has none.
     */
    fun createCouponListRequest(): V?

    /**
     * @param couponsList null when the list could not be loaded
     * @param isShowDeityPack whether the deity pack entry is shown above the list
     */
    fun showCouponsListData(
        isShowDeityPack: Boolean? = null,
        couponsList: List<CouponViewTypeBean>? = null,
        selectedCouponId: String? = null,
        selectedCouponTypeName: String? = null
    )
}
