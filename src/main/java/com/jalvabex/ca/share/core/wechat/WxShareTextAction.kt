/*
 * Shares plain text in WeChat through BaseWxShareAction.
 */
package com.jalvabex.ca.share.core.wechat

import com.jalvabex.ca.share.core.ShareRequestManager
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject

class WxShareTextAction(requestManager: ShareRequestManager) : BaseWxShareAction<WxShareTextData>(requestManager) {

    /**
     * The text goes to WXTextObject's constructor as is.
     */
    override fun createMediaObject(data: WxShareTextData): WXMediaMessage.IMediaObject {
        return WXTextObject(data.text)
    }

    /**
     * Null or empty text fails the check, but text of only spaces passes.
     */
    override fun checkParams(data: WxShareTextData): Boolean = !data.text.isNullOrEmpty()
}
