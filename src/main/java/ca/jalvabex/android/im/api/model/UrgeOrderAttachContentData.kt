package ca.jalvabex.android.im.api.model

import java.io.Serializable

/**
 * 催单消息的内容
 */
data class UrgeOrderAttachContentData(
    val middleContent: String?,//中间内容
    val bottomContent: String?,//底部内容
    val actionItems: List<UrgeOrderAttachActionItem>?//标签列表
) : Serializable
