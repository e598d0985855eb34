package com.ca.jalvabex.model.home

import android.os.Parcelable
import com.ca.jalvabex.model.marketingads.BaseMarketingAdsBannerModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The VIP activity bar at the bottom of the home page: title and subtitle (HTML allowed) and a
 * button that opens [skipLink]; reported like the other marketing ad banners.
 */
@Parcelize
data class VipPopupWindowModel(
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
    @SerializedName("title")
    val title: String?,
    @SerializedName("subTitle")
    val subTitle: String?,
    @SerializedName("btnTitle")
    val btnTitle: String?,
) : BaseMarketingAdsBannerModel, Parcelable
