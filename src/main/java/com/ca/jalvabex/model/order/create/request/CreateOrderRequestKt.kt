@file:JvmName("CreateOrderRequestKt")

package com.ca.jalvabex.model.order.create.request

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank

/**
 * The deity id wins over the coupon-pack id, and blank ids count as absent. coupon_package always
 * resets to 1.
 */
fun CreateOrderRequest.reerectionPackageId(): CreateOrderRequest {
    when {
        deityPackPackageId.isNotNullOrEmptyOrBlank() -> {
            configCouponPackage(couponPackageId = deityPackPackageId)
        }
        couponPackPackageId.isNotNullOrEmptyOrBlank() -> {
            configCouponPackage(couponPackageId = couponPackPackageId)
        }
        else -> {
            configCouponPackage(couponPackageId = null)
        }
    }
    return this
}

/**
 * The block receives the DSL view of the request, both as receiver and as argument, so callers can
 * write `createOrderRequest { shippingType(1) }` or `createOrderRequest { request -> ... }`; the
 * concrete request is returned.
 */
fun createOrderRequest(block: CreateOrderRequestDsl.(CreateOrderRequestDsl) -> Unit): CreateOrderRequest {
    return CreateOrderRequest().also { it.block(it) }
}
