/*
 * Base for adapters that turn one kind of share data into a ShareModel. Subclasses implement
 * createShareModel and match on the platform keys in the companion.
 */
package com.ca.jalvabex.customer.app.p_restaurant.marketing.adapter

import com.jalvabex.ca.share.model.ShareModel

abstract class BasicShareModelAdapter<D> {

    companion object {
        const val PLATFORM_WX = "wechat"
        const val PLATFORM_WX_LINE = "wechatFriend"
        const val PLATFORM_MESSENGER = "messenger"
        const val PLATFORM_WHAT_SAPP = "whatsApp"
        const val PLATFORM_COPY_LINK = "copy"
        const val PLATFORM_MORE = "shareMore"
        const val SHARE_TYPE_WEB_PAGE = "webpage"
    }

    /**
     * Returns a new list on each call, in a fixed order; subclasses that iterate it emit share
     * items in this same order.
     */
    fun getNormalSharePlatform(): List<String> {
        return mutableListOf(
            PLATFORM_WX,
            PLATFORM_WX_LINE,
            PLATFORM_WHAT_SAPP,
            PLATFORM_MESSENGER,
            PLATFORM_COPY_LINK,
            PLATFORM_MORE
        )
    }

    abstract fun createShareModel(shareData: D): ShareModel

    /**
     * Passes the url through unchanged, so the thumbnail gets whatever the caller supplied, null
     * included.
     */
    fun convertWxShareThumbUrl(url: String?): String? = url

}
