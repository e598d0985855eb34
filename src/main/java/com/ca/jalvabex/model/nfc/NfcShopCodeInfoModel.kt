package com.ca.jalvabex.model.nfc

import com.google.gson.annotations.SerializedName

/**
 * The shop behind a scanned NFC shop code: the page to open, and the service (wechatId), country
 * and location it belongs to, compared with the current session before opening.
 */
data class NfcShopCodeInfoModel(
    @SerializedName("link")
    val link: String?,
    @SerializedName("wechatId")
    val wechatId: String?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("lat")
    val lat: Double?,
    @SerializedName("lng")
    val lng: Double?,
)
