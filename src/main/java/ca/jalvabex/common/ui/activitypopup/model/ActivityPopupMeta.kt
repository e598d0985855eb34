package ca.jalvabex.common.ui.activitypopup.model

import com.google.gson.annotations.SerializedName

/**
 * 弹窗的CMS元信息
 * @param id 弹窗id
 * @param kind 弹窗配置key
 * @param styleType 样式类型，见 [ActivityPopupType]
 * @param titlePicUrl 卡券弹窗的头图
 * @param background 卡券弹窗的背景样式，IN_STORE 为到店样式（不使用头图）
 */
data class ActivityPopupMeta(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("kind")
    val kind: String? = null,
    @SerializedName("styleType")
    val styleType: String? = null,
    @SerializedName("titlePicUrl")
    val titlePicUrl: String? = null,
    @SerializedName("background")
    val background: String? = null
)
