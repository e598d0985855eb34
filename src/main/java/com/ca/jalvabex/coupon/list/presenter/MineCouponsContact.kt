/*
 * Pairs the coupon list screen's view with its presenter: the presenter queries the banner, the
 * filter options and the expiring total, and pushes each result into the matching View method.
 * showCouponsRemindNotification has an empty default, so a view that ignores the reminder need not
 * override it.
 */
package com.ca.jalvabex.coupon.list.presenter

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.model.coupon.CouponListOption
import com.ca.jalvabex.model.marketingads.MarketingAdsBannerModel

/**
 * 我的优惠/优惠列表
 */
interface MineCouponsContact {

    interface View : IView {
        /**
         * The list may be null, so implementations must handle a missing banner as well as an
         * empty one.
         */
        fun updateMarketingAdsBanner(adwareBannerList: MutableList<MarketingAdsBannerModel>?)

        /**
         * 绘制可用优惠列表的筛选项
         * @param couponListOption
         */
        fun updateMyCouponListOptions(couponListOption: CouponListOption?)

        /**
         * @param amount 金钱
         */
        fun showCouponsRemindNotification(amount: String) {

        }


    }

    interface Presenter : IPresenter<View> {

        fun queryMartingAdsBanner()

        /**
         * 查询可用优惠展示列表的筛选项
         */
        fun queryMyCouponListOptions()

        /**
         * 查询即将过期的优惠券总金额
         */
        fun queryCouponsExpiringTotalAmount()


    }

}
