/*
 * Writes a translation into an IM message's remote extension and adds the user's language when
 * FTIMSDKManager has one.
 */
package ca.jalvabex.android.im.business.session.helper

import ca.jalvabex.android.im.api.FTIMSDKManager
import ca.jalvabex.android.im.api.model.IMessageRemoteExtType
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * 消息翻译：把译文和译成的语言写进消息的remoteExtension
 */
object MessageTranslateHelper {

    /**
     * 没有译文时消息不变；已有的扩展字段保留
     */
    @JvmStatic
    fun buildMessageTranslateRemoteExt(message: IMMessage, translatedText: String?) {
        if (translatedText.isNullOrBlank()) return
        // This is a copy of the existing map, so its other keys survive; a message with no
        // extension starts from an empty map.
        val extension: MutableMap<String, Any> = message.remoteExtension?.toMutableMap() ?: mutableMapOf()
        extension[IMessageRemoteExtType.TRANSLATE_CONTENT.type] = translatedText
        // The language key is skipped when userExtLanguage is null.
        FTIMSDKManager.getInstance().userExtLanguage?.let {
            extension[IMessageRemoteExtType.TRANSLATE_SOURCE_TYPE.type] = it
        }
        message.remoteExtension = extension
    }
}
