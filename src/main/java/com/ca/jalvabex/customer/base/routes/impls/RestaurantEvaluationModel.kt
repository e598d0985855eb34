/*
 * Review link values; the interceptor requires restaurantId, and four of the values reach the
 * page.
 */
package com.ca.jalvabex.customer.base.routes.impls

data class RestaurantEvaluationModel(
    val restaurantId: String?,
    val sn: String?,
    val rTraceId: String?,
    val isSelectedReviews: Boolean,
    val shippingType: Int,
    val cartId: String?
)
