/*
 * Builds a WXMiniProgramObject from WxShareMiniProgramData for BaseWxShareAction to send.
 */
package com.jalvabex.ca.share.core.wechat

import com.jalvabex.ca.share.core.ShareRequestManager
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject

/**
 * A mini program card; WeChat shows mini program cards only in chats.
 */
class WxShareMiniProgramAction(requestManager: ShareRequestManager) :
    BaseWxShareAction<WxShareMiniProgramData>(requestManager) {

    override fun createMediaObject(data: WxShareMiniProgramData): WXMediaMessage.IMediaObject {
        return WXMiniProgramObject().apply {
            webpageUrl = data.webpageUrl
            userName = data.userName
            path = data.path
            miniprogramType = data.miniProgramEnv
        }
    }

    /**
     * Both the user name and the fallback web page URL are required; path is not checked. A
     * userName with a null webpageUrl is rejected.
     */
    override fun checkParams(data: WxShareMiniProgramData): Boolean {
        return !data.userName.isNullOrEmpty() && !data.webpageUrl.isNullOrEmpty()
    }
}
