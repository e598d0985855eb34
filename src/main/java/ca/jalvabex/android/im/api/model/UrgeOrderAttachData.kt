package ca.jalvabex.android.im.api.model

import ca.jalvabex.android.im.compat.attachment.AttachmentData

import java.io.Serializable

/**
 IM给服务器发送一个消息体
 */
internal data class UrgeOrderAttachData(
    val customerMessage: String?,//催单内容合并
    val delivererMessage: String?,//配送员提醒内容
    val attachment: UrgeOrderAttachContentData?,//配送员提醒发送的校验照片
    val orderId: String?,//订单id
    var isClickable: Boolean = true//订单状态是否是可点击状态
) : AttachmentData(), Serializable
