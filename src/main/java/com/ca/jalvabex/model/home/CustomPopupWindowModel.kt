package com.ca.jalvabex.model.home

import android.os.Parcelable
import com.ca.jalvabex.model.marketingads.BaseMarketingAdsBannerModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The picture popup of a daily (free order) activity at the bottom of the home page; a marketing
 * ad, reported and opened like the other ad banners.
 */
@Parcelize
data class CustomPopupWindowModel(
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
) : BaseMarketingAdsBannerModel, Parcelable
