package com.ca.jalvabex.model.hybrid

import android.graphics.Bitmap
import com.google.gson.annotations.SerializedName

/**
 * One share target of the H5 share call: the platform ("wechat", "wechatFriend", "whatsApp",
 * "messenger", "sms", "copy", "download", "downloadMulti", "shareMore", "xhsPost"), the kind of
 * WeChat share ("webpage", "pic", "text", "mini_share", "mini_launch") and what is shared.
 */
data class HybridShareItemInnerData(
    @SerializedName("platform")
    var platform: String? = null,
    @SerializedName("shareType")
    var shareType: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("thumbal")
    var thumbal: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("urls")
    var urls: List<String>? = null,
    @SerializedName("copyData")
    var copyData: String? = null,
    @SerializedName("miniPath")
    var miniPath: String? = null,
    @SerializedName("miniUserName")
    var miniUserName: String? = null,
) {
    /**
     * An image the app already holds, for the download share. Set in the app, never parsed.
     */
    @Transient
    var imageBitmap: Bitmap? = null

    @Transient
    var imageBytes: ByteArray? = null
}
