package com.ca.jalvabex.coupon.presenter

import android.content.Context

import ca.jalvabex.common.base.presenter.BasePresenter

import com.ca.jalvabex.coupon.PointExchangeCouponFragmentContact

/**
 * 积分兑换优惠券弹窗的 presenter，[T] 为兑换请求的类型
 */
abstract class PointExchangeCouponFragmentPresenter<T> :
    BasePresenter<PointExchangeCouponFragmentContact.View>(),
    PointExchangeCouponFragmentContact.Presenter {

    /**
     * 用积分兑换优惠券，成功后回调 [PointExchangeCouponFragmentContact.View.onExchangeCouponSuccess]
     */
    abstract fun redemptionCoupon(context: Context?, request: T)
}
