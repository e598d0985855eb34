package com.ca.jalvabex.customer.app.p_order.errand.interfaces

import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandRemarkInputInfoData

/**
 * A tap on the remark row: opens the remark input with the current remark.
 */
interface OnErrandOrderRemarkClickListener {
    fun onErrandRemarkClick(defaultRemark: String?, remarkInfo: ErrandRemarkInputInfoData?)
}
