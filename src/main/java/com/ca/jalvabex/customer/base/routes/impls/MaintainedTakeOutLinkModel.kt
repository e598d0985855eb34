/*
 * Take-out link values: an Int shipping type, a nullable request and showGoods.
 */
package com.ca.jalvabex.customer.base.routes.impls

data class MaintainedTakeOutLinkModel(
    val shippingType: Int,
    val request: String?,
    val showGoods: Boolean
)
