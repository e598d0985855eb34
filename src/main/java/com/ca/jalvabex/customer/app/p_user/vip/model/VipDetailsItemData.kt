package com.ca.jalvabex.customer.app.p_user.vip.model

/**
 * One title/description row of the membership status card.
 */
data class VipDetailsItemData(
    val title: String?,
    val desc: String?
)
