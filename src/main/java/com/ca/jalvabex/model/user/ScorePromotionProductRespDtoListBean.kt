package com.ca.jalvabex.model.user

import com.google.gson.annotations.SerializedName

/**
 * One line explaining what a restaurant's points buy: the description (HTML) and a tag drawn after
 * it.
 */
data class ScorePromotionProductRespDtoListBean(
    @SerializedName("productDescHtml")
    val productDescHtml: String?,
    @SerializedName("rightDesc")
    val rightDesc: String?,
)
