package com.ca.jalvabex.model.common

import com.google.gson.annotations.SerializedName

/**
 * One ad of the pay success and "mine" banners: its picture, title and link; a third-party (DCM)
 * ad brings its own links in [mapUrl].
 */
data class MarketingAdsModel(
    @SerializedName("photo")
    val photo: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("mapUrl")
    val mapUrl: DcmThirdAdsModel?,
)
