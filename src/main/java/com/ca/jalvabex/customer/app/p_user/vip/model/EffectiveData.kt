package com.ca.jalvabex.customer.app.p_user.vip.model

/**
 * The status card of the membership manager: how the membership can be cancelled, which status
 * icon shows, and the detail rows.
 */
data class EffectiveData(
    val cancelType: String?,
    val iconType: String?,
    val details: List<VipDetailsItemData>?
)
