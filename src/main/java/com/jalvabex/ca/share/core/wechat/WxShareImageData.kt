package com.jalvabex.ca.share.core.wechat

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The picture to share: bytes, a bitmap or a URL (in that order of preference).
 */
@Parcelize
class WxShareImageData(
    var imageData: ByteArray? = null,
    var imageBitmap: Bitmap? = null,
    var imageUrl: String? = null
) : Parcelable
