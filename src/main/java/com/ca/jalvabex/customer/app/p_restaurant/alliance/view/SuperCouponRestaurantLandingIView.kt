/*
 * Landing page contract: it supplies the shipping type and link, and is set up from the combined
 * landing data. The coupon list and the deity pack can then be refreshed separately, each with
 * data that may be null.
 */
package com.ca.jalvabex.customer.app.p_restaurant.alliance.view

import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.p_coupon.deitypack.model.DeityPackModel
import com.ca.jalvabex.domain.coupon.SuperCouponLandingViewData
import com.ca.jalvabex.model.coupon.SuperCouponLandingModel

/**
 * 超级优惠码 餐厅落地页
 */
interface SuperCouponRestaurantLandingIView : IView {

    fun getShippingType(): Int

    fun getLink(): String

    /**
     * 初始化超级优惠码、神券包、indicator 与列表页；请求失败时为 null
     */
    fun initSuperCouponAndIndicatorView(superCouponLandingViewData: SuperCouponLandingViewData?)

    fun refreshSuperCouponList(superCouponData: SuperCouponLandingModel?)

    fun refreshDeityPack(deityPackData: DeityPackModel?)
}
