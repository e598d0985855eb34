package com.ca.jalvabex.model.order.success

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 支付成功页活动 banner。contentType 1 uses the custom (icon, titles, button) layout; any other
 * value shows the photo only.
 */
@Keep
@Parcelize
data class ActivityBannerData(
    val title: String?,
    val url: String?,
    val contentType: Int?,
    /*true 时点击走分享，否则打开链接*/
    val isShare: Boolean?,
    val photo: String?,
    val icon: String?,
    val bannerTitle: String?,
    val bannerSubTitle: String?,
    val buttonText: String?
) : Parcelable
