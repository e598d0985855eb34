package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

/**
 * Data of [VipLabelView]: the member price text of a goods item and the member limit explanation
 * under it.
 */
data class VipLabelModule(
    val priceInfo: CharSequence?,
    val explainInfo: String?
)
