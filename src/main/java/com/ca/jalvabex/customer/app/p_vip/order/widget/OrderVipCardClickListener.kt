package com.ca.jalvabex.customer.app.p_vip.order.widget

import com.ca.jalvabex.customer.app.order.model.OrderCouponInfoEntity

/**
 * Actions on the order's Prime Pass card.
 */
interface OrderVipCardClickListener {
    /** The Prime Pass was selected; the order is priced again with it. */
    fun onVipCardSelected(requestParams: VipRequestParams)

    /** The Prime Pass was deselected. */
    fun onVipCardCanceled(requestParams: VipRequestParams)

    /** The user chose to use the member coupon package's coupon. */
    fun onVipCouponIsActivate(entity: OrderCouponInfoEntity?)

    /** The pay type switch of the card was tapped. */
    fun onSwitchPayTypeClick()
}
