/*
 * Presenter contract for the landing view: load the coupon and indicator header, the landing list,
 * and the deity packs.
 */
package com.ca.jalvabex.customer.app.p_restaurant.alliance.presenter

import ca.jalvabex.common.base.iml.IPresenter

import com.ca.jalvabex.customer.app.p_restaurant.alliance.view.SuperCouponRestaurantLandingIView

/**
 *@description AllianceRestaurantLandingIPresenter 超级优惠码 餐厅落地页
 */
interface AllianceRestaurantLandingIPresenter : IPresenter<SuperCouponRestaurantLandingIView> {

    fun querySuperCouponAndIndicator()

    /**
     * A null argument is treated the same as the default true by SuperCouponLandingPresenter.
     */
    fun querySuperCouponLandingList(isShowLoading: Boolean? = true)

    fun queryDeityPack()
}
