package com.ca.jalvabex.customer.app.p_order.services.view.card

/**
 * What the reason card of an after-sale form shows: its title, the input's hint, how many photos
 * may be added and how long the reason may be.
 */
data class OrderAfterSalesReasonModel(
    val title: String?,
    val hint: String?,
    val maxPhotoCount: Int,
    val maxReasonLength: Int
)
