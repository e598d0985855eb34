package com.ca.jalvabex.customer.app.restaurantssearch.view.widgets

/**
 * What DineInProductSingleInStoreView shows for one dine-in product: its name, a tag (the tag
 * box is hidden when blank), a description line and the photo URL.
 */
data class DineInProductSingleInStoreViewModel(
    val productName: String? = null,
    val productTag: String? = null,
    val productDesc: String? = null,
    val productPhotoUrl: String? = null
)
