package com.ca.jalvabex.customer.app.p_order.errand.view.widgets

import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandChargeData
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandCouponData

/**
 * What the charge card shows: the coupon row and the fee lines of the pre-order
 * (its expenseInfo).
 */
data class ErrandOrderChargeCardModel(
    val couponInfo: ErrandCouponData?,
    val expenseInfo: List<ErrandChargeData>?
) {
    /** The fee lines, as a fresh list the adapter may keep. */
    val chargeList: MutableList<ErrandChargeData>?
        get() = expenseInfo?.toMutableList()
}
