/*
 * Base for attachments whose toJson serializes all of their own fields with a new Gson on each
 * call.
 */
package ca.jalvabex.android.im.compat.attachment

import com.google.gson.Gson
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

/**
 * 自定义消息附件的基类，附件以自身字段的JSON发送
 */
abstract class AttachmentData : MsgAttachment {

    override fun toJson(send: Boolean): String = Gson().toJson(this)
}
