package com.jalvabex.ca.share.core.wechat

import android.graphics.Bitmap
import com.jalvabex.ca.share.R
import com.jalvabex.ca.share.model.ShareData
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * A WeChat share: the card's title, description and thumbnail (bytes, bitmap, URL or resource, in
 * that order of preference), the business scene (0 chat, 1 favourites, 2 status, 3 Moments,
 * 4 specified contact) and the content of its kind (D).
 */
@Parcelize
class WxShareData<D>(
    var title: String? = null,
    var description: String? = null,
    var scene: Int = 0,
    var thumbnailUrl: String? = null,
    var thumbnailRes: Int = R.mipmap.ic_share_logo_default,
    var thumbnailBimap: Bitmap? = null,
    var thumbnailData: ByteArray? = null,
    var data: @RawValue D? = null
) : ShareData()
