/*
 * Shares a music link card in WeChat through BaseWxShareAction.
 */
package com.jalvabex.ca.share.core.wechat

import com.jalvabex.ca.share.core.ShareRequestManager
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMusicObject

class WxShareMusicAction(requestManager: ShareRequestManager) : BaseWxShareAction<WxShareMusicData>(requestManager) {

    override fun createMediaObject(data: WxShareMusicData): WXMediaMessage.IMediaObject {
        return WXMusicObject().apply { musicUrl = data.musicUrl }
    }

    /**
     * musicUrl is the only field the object gets; a null or empty one fails the check.
     */
    override fun checkParams(data: WxShareMusicData): Boolean = !data.musicUrl.isNullOrEmpty()
}
