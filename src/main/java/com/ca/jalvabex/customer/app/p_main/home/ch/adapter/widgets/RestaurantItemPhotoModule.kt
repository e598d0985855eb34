package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets

/**
 * Display data for RestaurantItemPhotoView. A non-blank userUnlikeReason, shown only while
 * feedback is open, replaces the promotion text and icon.
 */
data class RestaurantItemPhotoModule(
    val photoUrl: String?,
    val promoteType: String?,

    val cornerTag: CornerTagModule?,

    val restaurantStatus: RestaurantStatusModule?,
    val promotionalIconUrl: String?,
    var userUnlikeReason: String?,

    val detailPhoto: String?,
) {
    data class RestaurantStatusModule(
        val styleType: String? = null,
        var subTitle: String? = null,

        )

    data class CornerTagModule(
        val type: Int?,
        val text: String?
    )
}
