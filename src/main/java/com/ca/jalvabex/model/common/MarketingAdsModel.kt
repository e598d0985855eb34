package com.ca.jalvabex.model.common

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One ad of the pay success and "mine" banners: its picture, title and link; a third-party (DCM)
 * ad brings its own links in [mapUrl]. [isShare] true means a tap shares the link instead of
 * opening it.
 */
@Parcelize
data class MarketingAdsModel(
    @SerializedName("photo")
    val photo: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("mapUrl")
    val mapUrl: DcmThirdAdsModel?,
    @SerializedName("isShare")
    val isShare: Boolean? = null,
) : Parcelable
