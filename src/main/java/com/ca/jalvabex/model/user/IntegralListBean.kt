package com.ca.jalvabex.model.user

import com.google.gson.annotations.SerializedName

/**
 * The user's points at one restaurant: the restaurant, the points text, what they buy, and the
 * background scheme ("1", "2", ...) of its card.
 */
data class IntegralListBean(
    @SerializedName("restaurantName")
    val restaurantName: String?,
    @SerializedName("restaurantIcon")
    val restaurantIcon: String?,
    @SerializedName("scoreAmountText")
    val scoreAmountText: String?,
    @SerializedName("bgSchema")
    val bgSchema: String?,
    @SerializedName("scorePromotionProductRespDtoList")
    val scorePromotionProductRespDtoList: List<ScorePromotionProductRespDtoListBean>?,
) {
    /** Whether the card is unfolded; kept on the client only. */
    @Transient
    var isSelected: Boolean = false
}
