/*
 * Shares a web page card in WeChat through BaseWxShareAction.
 */
package com.jalvabex.ca.share.core.wechat

import com.jalvabex.ca.share.core.ShareRequestManager
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

class WxShareWebPageAction(requestManager: ShareRequestManager) : BaseWxShareAction<WxShareWebPageData>(requestManager) {

    override fun createMediaObject(data: WxShareWebPageData): WXMediaMessage.IMediaObject {
        return WXWebpageObject(data.webpageUrl)
    }

    /**
     * A null or empty webpageUrl fails the check. The URL itself is not validated, so "abc"
     * passes.
     */
    override fun checkParams(data: WxShareWebPageData): Boolean = !data.webpageUrl.isNullOrEmpty()
}
