package com.ca.jalvabex.customer.app.order.customerview

/**
 * The deity-pack coupon package card was ticked or unticked (isClear: the choice was cleared) for
 * the given package.
 */
interface OnDeityPackCouponsPackageViewListener {
    fun onChangeSelected(isSelected: Boolean, isClear: Boolean, packageId: String?)
}
