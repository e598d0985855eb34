/*
 * Builds the share sheet model for an order banner, offering only the platforms that the banner's
 * own shareButton list names. createShareModel walks that list and createItemData maps each key to
 * a builder. Each builder pairs a localized label and icon with a platform payload that carries
 * the banner url. Keys with no builder here, including both WeChat keys, yield no item.
 */
package com.ca.jalvabex.customer.app.p_restaurant.marketing.adapter

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.model.order.list.OrderBannerShareBean
import com.jalvabex.ca.share.core.copy.CopyShareData
import com.jalvabex.ca.share.core.messenger.MessengerShareData
import com.jalvabex.ca.share.core.system.SystemShareData
import com.jalvabex.ca.share.core.whatsapp.WhatsAppShareData
import com.jalvabex.ca.share.model.ShareItemBean
import com.jalvabex.ca.share.model.ShareItemUiBean
import com.jalvabex.ca.share.model.ShareModel

class OrderBannerShareModelAdapter:BasicShareModelAdapter<OrderBannerShareBean>(){

    override fun createShareModel(shareData: OrderBannerShareBean): ShareModel {
        // A null list gives a model with no items. The list's order and any repeated key carry
        // straight into the result, so [copy, copy] yields two copy items.
        val platform = shareData.shareButton
        val itemData: MutableList<ShareItemBean> = mutableListOf()
        platform?.forEach {
            val itemBean = createItemData(it, shareData)
            // Unmatched keys come back as null and are dropped rather than failing.
            if (itemBean != null)
                itemData.add(itemBean)
        }

        // The sheet title is read through the application instance's resources, not from the
        // banner data.
        return ShareModel(
            FTApplication.getApp().getString(R.string.share_restaurantInfor),
            itemData
        )
    }


    /**
     * Matches on the base class's key strings; an unknown or null key falls to else.
     */
    private fun createItemData(type: String?, shareData: OrderBannerShareBean): ShareItemBean? {
        return when (type) {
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

    private fun createMessengerShareItemData(
        shareData: OrderBannerShareBean
    ): ShareItemBean {
        val uiBean = ShareItemUiBean(
            FTApplication.getApp().getString(R.string.share_messenger),
            R.mipmap.ic_share_messenger
        )
        val data = MessengerShareData().apply {
            // Messenger receives the url in its url field, while the WhatsApp, copy and system
            // payloads take it as content.
            url = shareData.url
        }
        return ShareItemBean(PLATFORM_MESSENGER, SHARE_TYPE_WEB_PAGE, uiBean, data)
    }

    private fun createWhatsAppShareItemData(
        shareData: OrderBannerShareBean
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
        shareData: OrderBannerShareBean
    ): ShareItemBean {
        val uiBean = ShareItemUiBean(
            FTApplication.getApp().getString(R.string.share_system),
            R.mipmap.ic_share_system
        )
        val data = SystemShareData().apply {
            // Only the system share carries a title; the other banner payloads send the url alone.
            title = shareData.title
            content = shareData.url
        }
        return ShareItemBean(PLATFORM_MORE, SHARE_TYPE_WEB_PAGE, uiBean, data)
    }

    private fun createCopyShareItemData(
        shareData: OrderBannerShareBean
    ): ShareItemBean {
        val uiBean = ShareItemUiBean(
            FTApplication.getApp().getString(R.string.share_copyLink),
            R.mipmap.ic_share_copy_link
        )
        val data = CopyShareData().apply {
            content = shareData.url
        }
        return ShareItemBean(PLATFORM_COPY_LINK, SHARE_TYPE_WEB_PAGE, uiBean, data)
    }
}
