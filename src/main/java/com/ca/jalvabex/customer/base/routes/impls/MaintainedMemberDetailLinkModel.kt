/*
 * Holds the values for a member detail link. Source and primeType must be passed, and the other
 * three default to null.
 */
package com.ca.jalvabex.customer.base.routes.impls

data class MaintainedMemberDetailLinkModel(
    val source: String?,
    val primeType: String?,
    val couponId: String? = null,
    val cardId: String? = null,
    val cardType: String? = null
)
