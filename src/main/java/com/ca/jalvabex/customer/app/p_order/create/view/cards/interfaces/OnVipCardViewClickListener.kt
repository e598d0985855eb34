/*
 * Callback contract for a VIP card view that covers opening the coupon list for a given coupon,
 * selecting, changing or deselecting a VIP card, and switching the payment method.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces

import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderCouponInfoEntity

interface OnVipCardViewClickListener {

    /**
     * 选择优惠券
     */
    fun onStartCouponList(coupon: PreOrderCouponInfoEntity?)

    /**
     * 选择或变更选中的VIP卡
     */
    fun onVipCardChangeSelected(
        isSelected: Boolean,
        selectedPrimeConfigId: String? = null,
        selectedPrimeType: String? = "-1",
        primeCouponPackageId: String? = null
    )

    /**
     * 取消选中VIP卡
     */
    fun onVipCardUnSelected(isNeedClearSelectedCouponInfo : Boolean)

    // 点击切换当前支付方式
    fun onSwitchPayMethod()

}
