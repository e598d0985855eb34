package ca.jalvabex.common.ui.activitypopup.parser

import com.google.gson.annotations.SerializedName

/**
 * 标准弹窗：标题、说明、图片、底部按钮
 * @param linkTo 按钮跳转的链接
 * popularizePlanId、popularizePlanType、materialId、bannerType 为推广计划上报字段
 */
data class ActivityPopupStandardData(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("explanation")
    val explanation: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("buttonText")
    val buttonText: String? = null,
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
