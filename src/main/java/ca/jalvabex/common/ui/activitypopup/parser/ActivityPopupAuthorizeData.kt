package ca.jalvabex.common.ui.activitypopup.parser

import com.google.gson.annotations.SerializedName

/**
 * 本地生活服务授权弹窗
 * @param content 说明（html）
 * @param buttonText 同意按钮文案
 * @param buttonRejectText 拒绝按钮文案
 * @param channel 授权渠道，随授权结果一起提交
 */
data class ActivityPopupAuthorizeData(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("buttonText")
    val buttonText: String? = null,
    @SerializedName("buttonRejectText")
    val buttonRejectText: String? = null,
    @SerializedName("channel")
    val channel: String? = null
)
