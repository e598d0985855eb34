package com.ca.jalvabex.coupon

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

/**
 * 积分兑换优惠券弹窗
 */
interface PointExchangeCouponFragmentContact {

    interface View : IView {
        /**
         * 兑换成功
         * @param couponId 兑换得到的优惠券 id
         * @param typeName 兑换得到的优惠券类型
         */
        fun onExchangeCouponSuccess(couponId: String?, typeName: String?)
    }

    interface Presenter : IPresenter<View>
}
