package com.ca.jalvabex.model.user

import com.ca.jalvabex.model.marketingads.MarketingAdsBannerModel
import com.google.gson.annotations.SerializedName

/**
 * Activities of the "mine" page: the ads of its double banner and its benefit entries.
 */
data class UserMineActivityModel(
    @SerializedName("bannerList")
    val bannerList: List<MarketingAdsBannerModel>?,
    @SerializedName("activityEntranceList")
    val activityEntranceList: List<ActivityEntrance>?,
)
