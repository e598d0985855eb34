package ca.jalvabex.android.im.api.model

import java.io.Serializable

/**
 * 催单消息里的一项标签
 */
data class UrgeOrderAttachActionItem(
    val label: String?,//标签
    val customerLabelDetail: String?,//用户端展示的标签说明
    val delivererLabelDetail: String?,//配送员端展示的标签说明
    val time: String?//时间
) : Serializable
