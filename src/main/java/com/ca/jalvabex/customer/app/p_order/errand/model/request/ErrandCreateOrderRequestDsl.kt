package com.ca.jalvabex.customer.app.p_order.errand.model.request

import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandAddressData
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandCouponData
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.ErrandAddressType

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
    fun setCoupon(coupon: ErrandCouponData?)

    /** The item's type and weight choice. */
    fun setItemInfo(typeId: String?, weightId: String?)
}
