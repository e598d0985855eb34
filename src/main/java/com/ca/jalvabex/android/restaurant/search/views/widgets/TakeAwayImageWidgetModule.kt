package com.ca.jalvabex.android.restaurant.search.views.widgets

/**
 * What the take-away recommendation image shows: the photo, the promotion flag, the shipping text
 * and whether shipping is free.
 */
data class TakeAwayImageWidgetModule(
    val photoUrl: String?,
    val promoteType: String?,
    val displayShipping: String?,
    val isShippingFree: Boolean
)
