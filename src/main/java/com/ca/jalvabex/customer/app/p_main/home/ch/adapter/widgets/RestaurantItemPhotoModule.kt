/*
 * Holds what RestaurantItemPhotoView reads to draw a restaurant card's image area: the photo, the
 * corner label, the promotion text and icon, and a reason the user gave for disliking it.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets

data class RestaurantItemPhotoModule(
    val photoUrl: String?,
    val promoteType: String?,

    val cornerTag: CornerTagModule?,

    val restaurantStatus: RestaurantStatusModule?,
    val promotionalIconUrl: String?,
    var userUnlikeReason: String?,

    val detailPhoto: String?,

    // 餐厅状态异常（如下架）的说明，有值时优先于不喜欢原因显示
    val statusErrorMessage: String? = null,

    // 促销文字（如代金券优惠），有值时代替 promotionalIconUrl 的图标显示
    val promotionalIconText: String? = null,
) {
    data class RestaurantStatusModule(
        val styleType: String? = null,
        var subTitle: String? = null,

        )

    /**
     * The view passes type to getLeftLabelBackground to pick the label's background and text
     * colours, and shows text inside the label.
     */
    data class CornerTagModule(
        val type: Int?,
        val text: String?
    )
}
