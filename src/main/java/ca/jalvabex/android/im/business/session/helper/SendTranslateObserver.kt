/*
 * Sends an IM message after a translation request completes, attaching the translated text on
 * success and sending the message unchanged on failure.
 */
package ca.jalvabex.android.im.business.session.helper

import ca.jalvabex.android.im.business.api.request.TranslateGoogleLLMContentModel
import ca.jalvabex.android.im.common.net.beans.BaseResponse
import ca.jalvabex.android.im.common.net.observer.BaseObserver
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.IMMessage

class SendTranslateObserver(private val message: IMMessage, private val service: MsgService) :
    BaseObserver<BaseResponse<List<TranslateGoogleLLMContentModel>>>() {

    override fun onSuccess(response: BaseResponse<List<TranslateGoogleLLMContentModel>>) {
        // Only the first result's text is used; null or empty data gives null, and the message is
        // still sent.
        val translatedText = response.data?.firstOrNull()?.translatedText
        MessageTranslateHelper.buildMessageTranslateRemoteExt(message, translatedText)
        service.sendMessage(message, false)
    }

    override fun onFail(e: Throwable?) {
        service.sendMessage(message, false)
    }
}
