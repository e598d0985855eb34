/*
 * Value holder: an optional bottom-right tag title plus tag and sales-overlay visibility flags.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter

data class RecommendGoodImageFooterState(
    val bottomRightTagTitle: String?,
    val showBottomRightTag: Boolean,
    val showSalesOverlay: Boolean,
)
