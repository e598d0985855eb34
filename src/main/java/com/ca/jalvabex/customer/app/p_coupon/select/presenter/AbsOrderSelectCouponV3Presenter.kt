package com.ca.jalvabex.customer.app.p_coupon.select.presenter

import ca.jalvabex.common.base.presenter.BasePresenter

import com.ca.jalvabex.customer.app.p_coupon.select.view.OrderSelectCouponV3IView

/**
 * Presenter of an order's coupon picker; each kind of order queries its own coupon list.
 */
abstract class AbsOrderSelectCouponV3Presenter<V> : BasePresenter<OrderSelectCouponV3IView<V>>() {

    /**
     * Loads the coupon list; the selected coupon is marked again in the new list.
     */
    abstract fun getCouponsList(selectedCouponId: String?, selectedCouponTypeName: String?)
}
