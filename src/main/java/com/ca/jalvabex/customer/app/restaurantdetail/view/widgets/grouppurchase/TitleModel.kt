package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase

/**
 * Title row of a product group.
 */
data class TitleModel(
    val title: String?,
    val iconUrl: String?,
    val subTitle: String?
)
