/*
 * Shares a video link card in WeChat through BaseWxShareAction.
 */
package com.jalvabex.ca.share.core.wechat

import com.jalvabex.ca.share.core.ShareRequestManager
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXVideoObject

class WxShareVideoAction(requestManager: ShareRequestManager) : BaseWxShareAction<WxShareVideoData>(requestManager) {

    override fun createMediaObject(data: WxShareVideoData): WXMediaMessage.IMediaObject {
        return WXVideoObject().apply { videoUrl = data.videoUrl }
    }

    /**
     * Only videoUrl is checked and set; a null or empty one fails the check.
     */
    override fun checkParams(data: WxShareVideoData): Boolean = !data.videoUrl.isNullOrEmpty()
}
