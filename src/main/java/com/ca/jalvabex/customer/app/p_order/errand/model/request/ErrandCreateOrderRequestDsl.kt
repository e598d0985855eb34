package com.ca.jalvabex.customer.app.p_order.errand.model.request

import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandAddressData
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.ErrandAddressType
import com.ca.jalvabex.model.coupon.Coupon

/**
 * What the errand order page and its cards may set on a pre-order or create-order request.
 */
interface ErrandCreateOrderRequestDsl {
    var confirmOrderProcessId: String?
    var paymentParam: String?
    var pickupTime: String?
    var tip: String?
    var remark: String?

    /** Sets the pickup or delivery address, by [type]. */
    fun setAddress(type: ErrandAddressType, address: ErrandAddressData)

    /** Uses the given coupon; null sends no coupon. */
    fun setCoupon(coupon: Coupon?)

    /** The item's type and weight choice. */
    fun setItemInfo(typeId: String?, weightId: Int?)
}
