package ca.jalvabex.common.ui.activitypopup.parser

import com.google.gson.annotations.SerializedName

/**
 * 纯图片弹窗
 * @param image 图片
 * @param linkTo 点击跳转的链接
 * popularizePlanId、popularizePlanType、materialId、bannerType 为推广计划上报字段
 */
data class ActivityPopupImageData(
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("linkTo")
    val linkTo: String? = null,
    @SerializedName("popularizePlanId")
    val popularizePlanId: String? = null,
    @SerializedName("popularizePlanType")
    val popularizePlanType: String? = null,
    @SerializedName("materialId")
    val materialId: String? = null,
    @SerializedName("bannerType")
    val bannerType: String? = null
)
