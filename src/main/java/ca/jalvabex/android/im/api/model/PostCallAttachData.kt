package ca.jalvabex.android.im.api.model

import ca.jalvabex.android.im.compat.attachment.AttachmentData
import java.io.Serializable

/**
 * 帖子电话卡片消息的内容
 */
data class PostCallAttachData(
    val title: String?,//标题
    val content: String?,//会话列表里显示的摘要
) : AttachmentData(), Serializable
