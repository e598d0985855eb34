package com.ca.jalvabex.coupon.list.presenter

import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.couponsV2.CouponsListV2Contact
import com.ca.jalvabex.customer.app.couponsV2.module.CouponListV2Entity

/**
 * 我的优惠列表的 presenter 基类：沿用 couponsV2 的刷新 / 加载更多结果处理，
 * 两个 observer 各建一次供每次查询复用；addPageNum 公开，由子类推进自己的页码。
 */
open class BaseCouponsListPresenter<V : CouponsListV2Contact.View> :
    com.ca.jalvabex.customer.app.couponsV2.presenter.BaseCouponsListPresenter<V>() {

    // The JVM name keeps this getter apart from the superclass's getRefreshCouponsListObserver().
    @get:JvmName("getCachedRefreshCouponsListObserver")
    protected val refreshCouponsListObserver: BizResultObserver<CouponListV2Entity, ExtraData> by lazy {
        getRefreshCouponsListObserver()
    }

    @get:JvmName("getCachedLoadMoreCouponsListObserver")
    protected val loadMoreCouponsListObserver: BizResultObserver<CouponListV2Entity, ExtraData> by lazy {
        getLoadMoreCouponsListObserver()
    }

    public override fun addPageNum() {
    }
}
