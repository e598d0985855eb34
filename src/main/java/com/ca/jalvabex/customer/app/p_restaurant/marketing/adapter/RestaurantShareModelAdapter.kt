/*
 * Turns a RestaurantShareEntity into the ShareModel behind the share dialog. Each code in
 * shareTypes that the adapter knows becomes a ShareItemBean with a title, an icon and a platform
 * payload, in the order the entity lists them. The platform strings written here (wechat,
 * wechatFriend, shareMore, messenger, copy, whatsApp) are what
 * ShareInfoManager.convertShareChannel switches on. createWxMiniProgramItemData and
 * createWxShareItemData are public, so callers can build a single item without the dialog, as
 * shareWechatCommon does for the mini program.
 */
package com.ca.jalvabex.customer.app.p_restaurant.marketing.adapter

import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import com.ca.jalvabex.customer.app.p_restaurant.marketing.adapter.BasicShareModelAdapter

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.datastore.BuildConfigDelegate
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity
import com.jalvabex.ca.share.core.copy.CopyShareData
import com.jalvabex.ca.share.core.messenger.MessengerShareData
import com.jalvabex.ca.share.core.sms.SMSShareData
import com.jalvabex.ca.share.core.system.SystemShareData
import com.jalvabex.ca.share.core.wechat.WxShareData
import com.jalvabex.ca.share.core.wechat.WxShareMiniProgramData
import com.jalvabex.ca.share.core.wechat.WxShareWebPageData
import com.jalvabex.ca.share.core.whatsapp.WhatsAppShareData
import com.jalvabex.ca.share.model.ShareItemBean
import com.jalvabex.ca.share.model.ShareItemUiBean
import com.jalvabex.ca.share.model.ShareModel

/**
 * 微信好友
 * wx
 * 微信朋友圈
 * wxline
 * 复制
 * copy
 * 系统
 * more
 * 海报
 * poster
 * messenger
 * messenger
 * whatsapp
 * whatsApp
 */
class RestaurantShareModelAdapter : BasicShareModelAdapter<RestaurantShareEntity>() {

    override fun createShareModel(shareData: RestaurantShareEntity): ShareModel {
        // A null shareTypes gives an empty list. Unknown codes are dropped, duplicates are kept
        // and order is preserved: for shareTypes of wx, tiktok, poster, wx the model gets a WeChat
        // friend item, a poster item and a second WeChat friend item. mapNotNull drops nothing in
        // practice, because every code that passes findSupportPlatform has a branch in
        // createItemData.
        val items: MutableList<ShareItemBean> = shareData.shareTypes?.filter {
            //filter出有的分享平台
            findSupportPlatform(it)
        }?.mapNotNull {
            //填充分享内容
            createItemData(it, shareData)
        }?.toMutableList() ?: mutableListOf()
        // The dialog model takes plain strings, so the HTML-formatted title and description are
        // passed as their text.
        return ShareModel(
            title = shareData.shareDialogTitle.ifBlank {
                // The fallback applies when the title is empty or only whitespace; the description
                // gets no fallback.
                FTApplication.getApp().getString(R.string.ui_share_restaurant_info)
            }.getFTHtmlFormatValue().toString(),
            dataList = items,
            desc = shareData.shareDialogDesc.getFTHtmlFormatValue().toString()
        )
    }

    /**
     * 应用支持的平台
     */
    private fun findSupportPlatform(platform: String): Boolean {
        // Accepts exactly the nine codes that createItemData handles. A code added to only one of
        // the two is either filtered out or mapped to null, so both lists must change together.
        return when (platform) {
            "wx" -> true
            "wxline" -> true
            "sms" -> true
            "copy" -> true
            "more" -> true
            "messenger" -> true
            "whatsApp" -> true
            "mini" -> true
            "poster" -> true
            else -> false
        }
    }

    /**
     * 传入的平台数据
     * platform 平台名称
     * shareData 数据源
     */
    private fun createItemData(platform: String, shareData: RestaurantShareEntity): ShareItemBean? {
        // Each branch turns an entity code into its item, but the code is not always the platform
        // string the item carries: more becomes shareMore and wxline becomes wechatFriend.
        return when (platform) {
            "wx" -> {
                createWxShareItemData(shareData)
            }
            "wxline" -> {
                createWxLineShareItemData(shareData)
            }
            "sms" -> {
                createSmsShareItemData(shareData)
            }
            "copy" -> {
                createCopyShareItemData(shareData)
            }
            "more" -> {
                createMoreShareItemData(shareData)
            }
            "messenger" -> {
                createMessengerShareItemData(shareData)
            }
            "whatsApp" -> {
                createWhatsAppShareItemData(shareData)
            }
            "mini" -> {
                createWxMiniProgramItemData(shareData)
            }
            "poster" -> {
                createPosterShareItemData()
            }
            else -> null
        }
    }

    /**
     * 短信分享平台
     */
    private fun createSmsShareItemData(shareData: RestaurantShareEntity): ShareItemBean {
        val shareItemUiBean = ShareItemUiBean(
            title = FTApplication.getApp().getString(R.string.ui_share_sms),
            iconRes = R.drawable.ic_share_sms,
        )
        // Only smsContent is sent. This is also the one item whose shareType is null rather than
        // resolvedShareType.
        val smsShareData = SMSShareData().apply {
            this.content = shareData.smsContent
        }
        return ShareItemBean(platform = "sms", shareType = null, uiBean = shareItemUiBean, data = smsShareData)
    }

    /**
     * 微信好友分享的链接
     */
    fun createWxShareItemData(shareData: RestaurantShareEntity): ShareItemBean {
        val shareItemUiBean = ShareItemUiBean(
            title = FTApplication.getApp().getString(R.string.ui_share_wx),
            iconRes = R.drawable.ic_wx_share_friend,
        )
        // Differs from the wxline item only in scene (0 here, 3 there), the label, the icon and
        // the platform string. Both items share the entity's url with its title, message and
        // thumbnail.
        val wxShareData = WxShareData<WxShareWebPageData>().apply {
            this.title = shareData.title
            this.description = shareData.message
            this.thumbnailUrl = convertWxShareThumbUrl(shareData.sharePhoto)
            this.scene = 0
            this.data = WxShareWebPageData().apply {
                this.webpageUrl = shareData.url
            }
        }
        // shareType comes from resolvedShareType, so if that value is mini_share,
        // convertShareChannel reports this link share as the mini program channel.
        return ShareItemBean(platform = "wechat", shareType = shareData.resolvedShareType, uiBean = shareItemUiBean, data = wxShareData)
    }

    /**
     * 微信朋友圈分享数据
     */
    private fun createWxLineShareItemData(shareData: RestaurantShareEntity): ShareItemBean {
        val shareItemUiBean = ShareItemUiBean(
            title = FTApplication.getApp().getString(R.string.ui_share_wx_circle_of_friends),
            iconRes = R.drawable.ic_wx_share_circle_of_friends,
        )
        val wxShareData = WxShareData<WxShareWebPageData>().apply {
            this.title = shareData.title
            this.description = shareData.message
            this.thumbnailUrl = convertWxShareThumbUrl(shareData.sharePhoto)
            this.scene = 3
            this.data = WxShareWebPageData().apply {
                this.webpageUrl = shareData.url
            }
        }
        return ShareItemBean(platform = "wechatFriend", shareType = shareData.resolvedShareType, uiBean = shareItemUiBean, data = wxShareData)
    }

    /**
     * Messenger分享数据
     */
    private fun createMessengerShareItemData(shareData: RestaurantShareEntity): ShareItemBean {
        val shareItemUiBean = ShareItemUiBean(
            title = FTApplication.getApp().getString(R.string.ui_share_messenger),
            iconRes = R.drawable.ic_share_messenger,
        )
        // The Messenger, WhatsApp and copy items carry only the url, with no title or message.
        val messengerShareData = MessengerShareData().apply {
            this.url = shareData.url
        }
        return ShareItemBean(platform = "messenger", shareType = shareData.resolvedShareType, uiBean = shareItemUiBean, data = messengerShareData)
    }

    /**
     * WhatsApp分享数据
     */
    private fun createWhatsAppShareItemData(shareData: RestaurantShareEntity): ShareItemBean {
        val shareItemUiBean = ShareItemUiBean(
            title = FTApplication.getApp().getString(R.string.ui_share_whats_app),
            iconRes = R.drawable.ic_share_whatsapp,
        )
        val whatsAppShareData = WhatsAppShareData().apply {
            this.content = shareData.url
        }
        return ShareItemBean(platform = "whatsApp", shareType = shareData.resolvedShareType, uiBean = shareItemUiBean, data = whatsAppShareData)
    }

    /**
     * 系统分享数据
     */
    private fun createMoreShareItemData(shareData: RestaurantShareEntity): ShareItemBean {
        val shareItemUiBean = ShareItemUiBean(
            title = FTApplication.getApp().getString(R.string.ui_share_system),
            iconRes = R.drawable.ic_share_system,
        )
        // The system share gets the title plus the url as its text.
        val systemShareData = SystemShareData().apply {
            this.title = shareData.title
            this.content = shareData.url
        }
        return ShareItemBean(platform = "shareMore", shareType = shareData.resolvedShareType, uiBean = shareItemUiBean, data = systemShareData)
    }

    /**
     * 复制链接分享数据
     */
    private fun createCopyShareItemData(shareData: RestaurantShareEntity): ShareItemBean {
        val shareItemUiBean = ShareItemUiBean(
            title = FTApplication.getApp().getString(R.string.ui_share_copy_link),
            iconRes = R.drawable.ic_share_copy_link,
        )
        val copyShareData = CopyShareData().apply {
            this.content = shareData.url
        }
        return ShareItemBean(platform = "copy", shareType = shareData.resolvedShareType, uiBean = shareItemUiBean, data = copyShareData)
    }

    /**
     * 分享微信小程序
     */
    fun createWxMiniProgramItemData(shareData: RestaurantShareEntity): ShareItemBean {
        val shareItemUiBean = ShareItemUiBean(
            title = FTApplication.getApp().getString(R.string.ui_share_wx),
            iconRes = R.drawable.ic_wx_share_friend,
        )
        // Reached both from the dialog, via the mini code, and directly from
        // ShareInfoManager.shareWechatCommon.
        val wxShareData = WxShareData<WxShareMiniProgramData>().apply {
            this.title = shareData.title
            this.description = shareData.message
            this.scene = 0
            // A prepared compositeBitmap wins over sharePhoto, and only one of the two thumbnail
            // fields is set.
            if (shareData.compositeBitmap != null) {
                this.thumbnailBimap = shareData.compositeBitmap
            } else {
                this.thumbnailUrl = convertWxShareThumbUrl(shareData.sharePhoto)
            }
            this.data = WxShareMiniProgramData().apply {
                // The mini program account and environment come from build config rather than from
                // the entity; the page url and miniProgramPath come from the entity.
                this.userName = BuildConfigDelegate.MINI_PROGRAM_ID
                this.webpageUrl = shareData.url
                this.path = shareData.miniProgramPath
                this.miniProgramEnv = BuildConfigDelegate.MINI_PROGRAM_ENV
            }
        }
        // The fixed shareType mini_share is what makes convertShareChannel return
        // SHARE_CHANNEL_WX_MINI for this item. Its label and icon, however, match the plain WeChat
        // friend item.
        return ShareItemBean(
            platform = "wechat",
            shareType = "mini_share",
            uiBean = shareItemUiBean,
            data = wxShareData
        )
    }

    /**
     * 分享海报
     */
    private fun createPosterShareItemData(): ShareItemBean {
        val shareItemUiBean = ShareItemUiBean(
            title = FTApplication.getApp().getString(R.string.share_poster),
            iconRes = R.mipmap.ic_share_poster,
        )
        // The custom platform has no branch in convertShareChannel, so this item maps to -1 there.
        return ShareItemBean(
            platform = "custom",
            shareType = "pic",
            uiBean = shareItemUiBean,
            // A "custom" item shares nothing itself: the dialog hands it to onShareIntercept.
            data = null
        )
    }
}
