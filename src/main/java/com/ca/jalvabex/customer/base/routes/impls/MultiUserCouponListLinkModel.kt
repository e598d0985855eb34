/*
 * Coupon list link values, all nullable, forwarded unchanged to the coupon page.
 */
package com.ca.jalvabex.customer.base.routes.impls

data class MultiUserCouponListLinkModel(
    val source: String?,
    val filterTag: String?,
    val sortType: String?
)
