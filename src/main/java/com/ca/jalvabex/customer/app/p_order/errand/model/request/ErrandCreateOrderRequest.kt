/*
 * Holds the body of both errand order calls and a builder filling it through the narrower DSL;
 * @file:JvmName pins the Java class holding that builder.
 */
@file:JvmName("ErrandCreateOrderRequestKt")

package com.ca.jalvabex.customer.app.p_order.errand.model.request

import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandAddressData
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.ErrandAddressType
import com.ca.jalvabex.model.coupon.Coupon

/**
 * Body of the errand pre-order and create-order calls. Unset fields stay null and are left out
 * by Gson.
 */
class ErrandCreateOrderRequest : ErrandCreateOrderRequestDsl {
    override var confirmOrderProcessId: String? = null
    override var paymentParam: String? = null
    override var pickupTime: String? = null
    override var tip: String? = null
    override var remark: String? = null
    /**
     * These six fields are outside the DSL, so a builder block sets them only through setAddress,
     * setCoupon and setItemInfo.
     */
    var pickupAddress: ErrandAddressData? = null
    var dropOffAddress: ErrandAddressData? = null
    var couponId: String? = null
    var couponTypeName: String? = null
    var itemTypeId: String? = null
    var itemWeightId: Int? = null

    override fun setAddress(type: ErrandAddressType, address: ErrandAddressData) {
        // Setting a type again replaces its earlier address.
        when (type) {
            ErrandAddressType.PICKUP_ADDRESS -> pickupAddress = address
            ErrandAddressType.DELIVERY_ADDRESS -> dropOffAddress = address
        }
    }

    override fun setCoupon(coupon: Coupon?) {
        // A null coupon clears both fields, so a removed coupon is no longer sent.
        couponId = coupon?.couponId
        couponTypeName = coupon?.typeName
    }

    override fun setItemInfo(typeId: String?, weightId: Int?) {
        itemTypeId = typeId
        itemWeightId = weightId
    }

    override fun toString(): String {
        // paymentParam, remark and couponTypeName are left out, so the metrics reports that print
        // a request never show them.
        return "ErrandCreateOrderRequest(confirmOrderProcessId=$confirmOrderProcessId, pickupTime=$pickupTime, " +
                "tip=$tip, pickupAddress=$pickupAddress, dropOffAddress=$dropOffAddress, couponId=$couponId, " +
                "itemTypeId=$itemTypeId, itemWeightId=$itemWeightId)"
    }
}

/**
 * The block fills the request through its DSL view; the concrete request is returned.
 */
fun createErrandOrderRequest(block: ErrandCreateOrderRequestDsl.() -> Unit): ErrandCreateOrderRequest {
    // also runs the block on the new request and returns it as the concrete class, so callers can
    // read the fields the DSL hides.
    return ErrandCreateOrderRequest().also(block)
}
