/*
 * Model for ShippingTypeNavigatorTitleView; subTitle and label may be null.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

data class ShippingTypeNavigatorTitleModel(
    val title: String,
    val subTitle: String?,
    val label: String?,
    val isFourTags: Boolean,
    val shippingType: Int,
)
