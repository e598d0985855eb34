/*
 * Share item model whose imgRes picks the icon to show, from an explicit resource or from the
 * first entry's platform.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.share.model

import androidx.annotation.DrawableRes
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.model.hybrid.HybridShareItemInnerData

data class HybridShareItemData(
    val itemTitle: String?,
    val iconName: String?,
    val imageResource: Int?,
    val data: List<HybridShareItemInnerData>?
) {
    @get:DrawableRes
    val imgRes: Int
        get() {
            // A positive imageResource wins, and a null, zero or negative one falls through to the
            // platform lookup.
            imageResource?.let {
                if (it > 0) return it
            }
            data?.let {
                if (it.isNotEmpty()) {
                    // Only the first entry decides; for example, imageResource 0 with first
                    // platform whatsApp gives ic_share_whatsapp.
                    val firstItem = it.first()
                    when (firstItem.platform) {
                        "messenger" -> return R.mipmap.ic_share_messenger
                        "wechat" -> return R.mipmap.ic_wx_share_friend
                        "wechatFriend" -> return R.mipmap.ic_wx_share_circle_of_friends
                        "whatsApp" -> return R.mipmap.ic_share_whatsapp
                        "copy" -> return R.mipmap.ic_share_copy_link
                        "shareMore" -> return R.mipmap.ic_share_system
                    }
                }
            }
            // Null or empty data, or a platform that matches no case, falls back to the copy-link
            // icon.
            return R.mipmap.ic_share_copy_link
        }
}
