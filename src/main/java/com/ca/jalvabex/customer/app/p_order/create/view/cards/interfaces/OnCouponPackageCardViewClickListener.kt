package com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces

import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderCouponInfoEntity

/**
 * Clicks of the coupon package card of the order page.
 */
interface OnCouponPackageCardViewClickListener {

    /**
     * The package was ticked (isSelected) or unticked; isClearSelectedCoupon is true when the
     * unticked package brought the coupon selected now, which must then be cleared too.
     */
    fun onChangeSelected(isSelected: Boolean, isClearSelectedCoupon: Boolean, packageId: String?)

    /**
     * Opens the coupon list with the coupon selected now (null when none).
     */
    fun onStartCouponListActivity(coupon: PreOrderCouponInfoEntity?)
}
