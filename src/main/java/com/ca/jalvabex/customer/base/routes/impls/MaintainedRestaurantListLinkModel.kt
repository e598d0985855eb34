/*
 * Restaurant list link values; shipping 0 selects the pickup map instead.
 */
package com.ca.jalvabex.customer.base.routes.impls

data class MaintainedRestaurantListLinkModel(
    val shipping: Int,
    val restaurantId: String?,
    val autoExpanded: Boolean
)
