package com.ca.jalvabex.model.common

import com.ca.jalvabex.model.marketingads.BaseMarketingAdsBannerModel
import com.google.gson.annotations.SerializedName

/**
 * The ad shown on the second floor of the home page (pulled down past the refresh header): its
 * picture and link, and [timestamp], the time (millis) the ad is to be queried again.
 */
data class HomeSecondFloorAdvertsModel(
    @SerializedName("id")
    val id: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("timestamp")
    val timestamp: Long?,
    @SerializedName("bannerType")
    override val bannerType: String?,
    @SerializedName("channel")
    override val channel: String?,
    @SerializedName("popularizePlanId")
    override val popularizePlanId: String?,
    @SerializedName("popularizePlanType")
    override val popularizePlanType: String?,
    @SerializedName("materialId")
    override val materialId: String?,
    @SerializedName("photoLink")
    override val photoLink: String?,
    @SerializedName("skipLink")
    override val skipLink: String?,
    @SerializedName("reportLinks")
    override val reportLinks: List<String>?,
    @SerializedName("idempotent")
    override val idempotent: String?,
) : BaseMarketingAdsBannerModel {

    /**
     * The ad is out of date once its next query time has passed; without a time it never is.
     */
    fun isExpired(): Boolean = timestamp != null && timestamp <= System.currentTimeMillis()
}
