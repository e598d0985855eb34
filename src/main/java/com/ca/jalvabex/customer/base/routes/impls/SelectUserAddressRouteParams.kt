/*
 * Address route values: shippingType is the only non-null string, and addressId is a nullable
 * Long.
 */
package com.ca.jalvabex.customer.base.routes.impls

data class SelectUserAddressRouteParams(
    val restaurantId: String?,
    val shippingType: String,
    val isPickupAvailable: Boolean,
    val bulkDeliverySn: String?,
    val addressId: Long?,
    val isConfirmOrderPage: Boolean,
    val cartId: String?,
    val rTraceId: String?,
    val batchCode: String?
)
