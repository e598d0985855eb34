/*
 * Builds the share sheet model for an order link, always offering the base class's fixed six
 * platforms rather than a list taken from the data. createShareModel walks getNormalSharePlatform
 * in order and createItemData maps each key to a builder. Each builder pairs a localized label and
 * icon with a platform payload. The two WeChat items share one payload shape but differ in title
 * source, label, icon and scene value. The copy and system items put clipDesc in front of the url.
 */
package com.ca.jalvabex.customer.app.p_restaurant.marketing.adapter

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.orderdetail.model.ShareOrderLinkBean
import com.ca.jalvabex.customer.base.FTApplication
import com.jalvabex.ca.share.core.copy.CopyShareData
import com.jalvabex.ca.share.core.messenger.MessengerShareData
import com.jalvabex.ca.share.core.system.SystemShareData
import com.jalvabex.ca.share.core.wechat.WxShareData
import com.jalvabex.ca.share.core.wechat.WxShareWebPageData
import com.jalvabex.ca.share.core.whatsapp.WhatsAppShareData
import com.jalvabex.ca.share.model.ShareItemBean
import com.jalvabex.ca.share.model.ShareItemUiBean
import com.jalvabex.ca.share.model.ShareModel

class OrderLinkShareModelAdapter : BasicShareModelAdapter<ShareOrderLinkBean>() {


    override fun createShareModel(shareData: ShareOrderLinkBean): ShareModel {
        // The base list's order (wechat, wechatFriend, whatsApp, messenger, copy, shareMore)
        // becomes the item order in the sheet.
        val platform = getNormalSharePlatform()
        val itemData: MutableList<ShareItemBean> = mutableListOf()
        platform.forEach {
            val itemBean = createItemData(it, shareData)
            // Every key in the fixed list has a branch below, so this null check only matters if
            // that list gains a key without a builder.
            if (itemBean != null)
                itemData.add(itemBean)
        }
        return ShareModel(
            FTApplication.getApp().getString(R.string.share_restaurantInfor),
            itemData
        )
    }

    /**
     * Keys are non-null here because they come from the base list, not from the share data.
     */
    private fun createItemData(type: String, shareData: ShareOrderLinkBean): ShareItemBean? {
        return when (type) {
            PLATFORM_WX -> {
                createWxShareItemData(shareData)
            }
            PLATFORM_WX_LINE -> {
                createWxLineShareItemData(shareData)
            }
            PLATFORM_WHAT_SAPP -> {
                createWhatsAppShareItemData(shareData)
            }
            PLATFORM_MESSENGER -> {
                createMessengerShareItemData(shareData)
            }
            PLATFORM_COPY_LINK -> {
                createCopyShareItemData(shareData)
            }
            PLATFORM_MORE -> {
                createMoreShareItemData(shareData)
            }
            else -> {
                null
            }
        }
    }


    private fun createWxShareItemData(
        shareData: ShareOrderLinkBean
    ): ShareItemBean {
        val uiBean = ShareItemUiBean(
            FTApplication.getApp().getString(R.string.share_wx),
            R.mipmap.ic_wx_share_friend
        )
        // The web page payload nests inside the WeChat wrapper: the wrapper holds the title,
        // description and thumbnail, and the inner object holds only the target url.
        val shareDt = WxShareData<WxShareWebPageData>().apply {
            title = shareData.title
            description = shareData.subtitle
            // The image url goes through the base hook, which returns it unchanged.
            thumbnailUrl = convertWxShareThumbUrl(shareData.image)
            // Besides the title, scene 0 here versus 3 in the wechatFriend builder is the only
            // payload field that separates the two WeChat items.
            scene = 0
            data = WxShareWebPageData().apply {
                webpageUrl = shareData.url
            }
        }
        return ShareItemBean(PLATFORM_WX, SHARE_TYPE_WEB_PAGE, uiBean, shareDt)
    }

    private fun createWxLineShareItemData(
        shareData: ShareOrderLinkBean
    ): ShareItemBean {
        val uiBean = ShareItemUiBean(
            FTApplication.getApp().getString(R.string.share_wxCircleOfFriends),
            R.mipmap.ic_wx_share_circle_of_friends
        )
        val shareDt = WxShareData<WxShareWebPageData>().apply {
            // The wechatFriend item takes its title from weChatMoments, not title; its subtitle,
            // image and url match the wechat item.
            title = shareData.weChatMoments
            description = shareData.subtitle
            thumbnailUrl = convertWxShareThumbUrl(shareData.image)
            scene = 3
            data = WxShareWebPageData().apply {
                webpageUrl = shareData.url
            }
        }
        return ShareItemBean(PLATFORM_WX_LINE, SHARE_TYPE_WEB_PAGE, uiBean, shareDt)
    }

    private fun createMessengerShareItemData(
        shareData: ShareOrderLinkBean
    ): ShareItemBean {
        val uiBean = ShareItemUiBean(
            FTApplication.getApp().getString(R.string.share_messenger),
            R.mipmap.ic_share_messenger
        )
        val data = MessengerShareData().apply {
            // Messenger gets the bare url; WhatsApp below likewise sends only the url, as content.
            url = shareData.url
        }
        return ShareItemBean(PLATFORM_MESSENGER, SHARE_TYPE_WEB_PAGE, uiBean, data)
    }

    private fun createWhatsAppShareItemData(
        shareData: ShareOrderLinkBean
    ): ShareItemBean {
        val uiBean = ShareItemUiBean(
            FTApplication.getApp().getString(R.string.share_wahtsapp),
            R.mipmap.ic_share_whatsapp
        )
        val data = WhatsAppShareData().apply {
            content = shareData.url
        }
        return ShareItemBean(PLATFORM_WHAT_SAPP, SHARE_TYPE_WEB_PAGE, uiBean, data)
    }


    private fun createMoreShareItemData(
        shareData: ShareOrderLinkBean
    ): ShareItemBean {
        val uiBean = ShareItemUiBean(
            FTApplication.getApp().getString(R.string.share_system),
            R.mipmap.ic_share_system
        )
        val data = SystemShareData().apply {
            title = shareData.title
            // clipDesc is joined directly before the url with no separator, so clipDesc "Tap: "
            // and url "x" give "Tap: x". The copy item uses the same join.
            content = shareData.clipDesc + shareData.url
        }
        return ShareItemBean(PLATFORM_MORE, SHARE_TYPE_WEB_PAGE, uiBean, data)
    }

    private fun createCopyShareItemData(
        shareData: ShareOrderLinkBean
    ): ShareItemBean {
        val uiBean = ShareItemUiBean(
            FTApplication.getApp().getString(R.string.share_copyLink),
            R.mipmap.ic_share_copy_link
        )
        val data = CopyShareData().apply {
            // Copying puts the same clipDesc plus url text as the system share, but with no title.
            content = shareData.clipDesc + shareData.url
        }
        return ShareItemBean(PLATFORM_COPY_LINK, SHARE_TYPE_WEB_PAGE, uiBean, data)
    }
}
