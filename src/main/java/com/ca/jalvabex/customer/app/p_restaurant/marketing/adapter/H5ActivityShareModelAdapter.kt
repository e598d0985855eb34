/*
 * Turns an H5 page's ShareInfoBean into the items of a share sheet. createShareModel walks
 * shareButton, and createItemData maps each entry to one builder. Each builder pairs a label and
 * icon with the payload its platform takes, filled from the page's message, copy text and type.
 * Only the WeChat friends item can carry a mini program; every other item is typed as a web page.
 */
package com.ca.jalvabex.customer.app.p_restaurant.marketing.adapter

import ca.jalvabex.common.shareinfo.ShareInfoBean
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.FTApplication
import com.jalvabex.ca.share.core.copy.CopyShareData
import com.jalvabex.ca.share.core.messenger.MessengerShareData
import com.jalvabex.ca.share.core.system.SystemShareData
import com.jalvabex.ca.share.core.wechat.WxShareData
import com.jalvabex.ca.share.core.wechat.WxShareMiniProgramData
import com.jalvabex.ca.share.core.wechat.WxShareWebPageData
import com.jalvabex.ca.share.core.whatsapp.WhatsAppShareData
import com.jalvabex.ca.share.model.ShareItemBean
import com.jalvabex.ca.share.model.ShareItemUiBean
import com.jalvabex.ca.share.model.ShareModel
import com.library.share.content.ShareInforBean

/**
 * Share sheet of an H5 activity page: one item per entry of the page's shareButton, in that
 * order; unknown or null entries are dropped. A "miniProgram" share sends WeChat friends the mini
 * program, every other share the web page.
 */
class H5ActivityShareModelAdapter : BasicShareModelAdapter<ShareInfoBean>() {

    /**
     * A null shareButton gives an empty sheet, and a repeated entry gives a repeated item:
     * PLATFORM_WX, PLATFORM_WX, PLATFORM_COPY_LINK yields three items.
     */
    override fun createShareModel(shareData: ShareInfoBean): ShareModel {
        val itemData: MutableList<ShareItemBean> = mutableListOf()
        shareData.shareButton?.forEach {
            createItemData(it, shareData)?.let { item -> itemData.add(item) }
        }
        // No title is passed, only the items.
        return ShareModel(null, itemData)
    }

    private fun createItemData(type: String?, shareData: ShareInfoBean): ShareItemBean? {
        // Entries are matched as exact strings; a null or unmatched entry gives null, which
        // createShareModel drops.
        return when (type) {
            PLATFORM_WX -> createWxShareItemData(shareData)
            PLATFORM_WX_LINE -> createWxLineShareItemData(shareData)
            PLATFORM_WHAT_SAPP -> createWhatsAppShareItemData(shareData)
            PLATFORM_MESSENGER -> createMessengerShareItemData(shareData)
            PLATFORM_COPY_LINK -> createCopyShareItemData(shareData)
            PLATFORM_MORE -> createMoreShareItemData(shareData)
            else -> null
        }
    }

    private fun createWxShareItemData(shareData: ShareInfoBean): ShareItemBean {
        val message = shareData.message
        val uiBean = ShareItemUiBean(
            FTApplication.getApp().getString(R.string.share_wx),
            R.mipmap.ic_wx_share_friend
        )
        val miniProgram = message?.miniProgram
        // Both conditions are needed: a MINIPROGRAM type with no miniProgram object falls through
        // to the web page share below.
        if (shareData.type == ShareInforBean.MINIPROGRAM && miniProgram != null) {
            val data = WxShareData<WxShareMiniProgramData>().apply {
                title = message.title
                description = message.description
                // The thumbnail URL goes through convertWxShareThumbUrl, as in each WeChat item.
                thumbnailUrl = convertWxShareThumbUrl(message.thumb)
                // The same scene value as the web page fallback; only the Moments item uses 3.
                scene = 0
                this.data = WxShareMiniProgramData().apply {
                    userName = miniProgram.userName
                    path = miniProgram.path
                    webpageUrl = miniProgram.webpageUrl
                }
            }
            // Typed MINIPROGRAM rather than SHARE_TYPE_WEB_PAGE, matching the mini program
            // payload.
            return ShareItemBean(PLATFORM_WX, ShareInforBean.MINIPROGRAM, uiBean, data)
        }
        // With a null message every field here is null, yet the item is still offered.
        val data = WxShareData<WxShareWebPageData>().apply {
            title = message?.title
            description = message?.description
            thumbnailUrl = convertWxShareThumbUrl(message?.thumb)
            scene = 0
            this.data = WxShareWebPageData().apply {
                webpageUrl = message?.url
            }
        }
        return ShareItemBean(PLATFORM_WX, SHARE_TYPE_WEB_PAGE, uiBean, data)
    }

    /** Moments show only a title, so the page's own Moments title is used when it gives one. */
    private fun createWxLineShareItemData(shareData: ShareInfoBean): ShareItemBean {
        val message = shareData.message
        val uiBean = ShareItemUiBean(
            FTApplication.getApp().getString(R.string.share_wxCircleOfFriends),
            R.mipmap.ic_wx_share_circle_of_friends
        )
        val data = WxShareData<WxShareWebPageData>().apply {
            // An empty wxFriendTitle counts as missing and falls back to title, and a null message
            // gives a null title.
            title = message?.wxFriendTitle?.takeIf { it.isNotEmpty() } ?: message?.title
            description = message?.description
            thumbnailUrl = convertWxShareThumbUrl(message?.thumb)
            scene = 3
            this.data = WxShareWebPageData().apply {
                webpageUrl = message?.url
            }
        }
        return ShareItemBean(PLATFORM_WX_LINE, SHARE_TYPE_WEB_PAGE, uiBean, data)
    }

    private fun createWhatsAppShareItemData(shareData: ShareInfoBean): ShareItemBean {
        val uiBean = ShareItemUiBean(
            FTApplication.getApp().getString(R.string.share_wahtsapp),
            R.mipmap.ic_share_whatsapp
        )
        // WhatsApp gets only the page URL as text, without title or description.
        val data = WhatsAppShareData().apply {
            content = shareData.message?.url
        }
        return ShareItemBean(PLATFORM_WHAT_SAPP, SHARE_TYPE_WEB_PAGE, uiBean, data)
    }

    private fun createMessengerShareItemData(shareData: ShareInfoBean): ShareItemBean {
        val uiBean = ShareItemUiBean(
            FTApplication.getApp().getString(R.string.share_messenger),
            R.mipmap.ic_share_messenger
        )
        // Messenger likewise gets only the URL.
        val data = MessengerShareData().apply {
            url = shareData.message?.url
        }
        return ShareItemBean(PLATFORM_MESSENGER, SHARE_TYPE_WEB_PAGE, uiBean, data)
    }

    /** The page may give its own text to copy; otherwise the page link is copied. */
    private fun createCopyShareItemData(shareData: ShareInfoBean): ShareItemBean {
        val uiBean = ShareItemUiBean(
            FTApplication.getApp().getString(R.string.share_copyLink),
            R.mipmap.ic_share_copy_link
        )
        val data = CopyShareData().apply {
            // Example: a null or empty copyLinkContent with a message URL copies the URL; with
            // neither, content is null.
            content = shareData.copyLinkContent?.takeIf { it.isNotEmpty() } ?: shareData.message?.url
        }
        return ShareItemBean(PLATFORM_COPY_LINK, SHARE_TYPE_WEB_PAGE, uiBean, data)
    }

    private fun createMoreShareItemData(shareData: ShareInfoBean): ShareItemBean {
        val uiBean = ShareItemUiBean(
            FTApplication.getApp().getString(R.string.share_system),
            R.mipmap.ic_share_system
        )
        // The system share sheet gets the title and URL but no description or thumbnail.
        val data = SystemShareData().apply {
            title = shareData.message?.title
            content = shareData.message?.url
        }
        return ShareItemBean(PLATFORM_MORE, SHARE_TYPE_WEB_PAGE, uiBean, data)
    }
}
