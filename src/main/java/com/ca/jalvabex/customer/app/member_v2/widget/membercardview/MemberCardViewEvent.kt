package com.ca.jalvabex.customer.app.member_v2.widget.membercardview

import com.ca.jalvabex.model.vip.PrimePackage

/**会员卡点击交互事件**/
interface MemberCardViewEvent {

    /**
     * 点击套餐item
     */
    fun onDiscountPackageItemClick(selectedPackage: PrimePackage?)

    /**
     * auto renew description item click
     */
    fun onAutoRenewItemClick(url: String?)

    /**
     * 规则说明item点击
     */
    fun onRuleDesItemClick(url: String?)

    /**
     * go 到 优惠券
     */
    fun onCouponItemClick()
}
