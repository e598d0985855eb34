package com.ca.jalvabex.model.good.home

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeDailySpecialDealsBean(
    val titles: List<DailySpecialDealsTitleBean?>?,
    val list: List<DailySpecialDealsGoodsBean?>?,
    val moreLink: String?,
    val styleType: String?,
    val title: String?,
    // picture of the ad shown beside the shrunk deals row; none when blank
    val adwarePicUrl: String? = null
) : Parcelable {

    /**
     * Only an exact match with the SHRINK type counts; any other styleType means not shrink.
     */
    val isShrinkType: Boolean
        get() = styleType == DailyType.SHRINK.type
}
