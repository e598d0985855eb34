package com.ca.jalvabex.model.home

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The coupon expiry bar at the bottom of the home page: the lines it rolls through and how many
 * times the light sweep plays.
 */
@Parcelize
data class CouponExpireComponentModel(
    @SerializedName("texts")
    val texts: List<CouponExpireComponentActivityBean?>?,
    @SerializedName("slideshowCount")
    val slideshowCount: Int?,
) : Parcelable {

    /** Times the light sweep plays; none when the count is missing. */
    val getSlideshowCount: Int
        get() = slideshowCount ?: 0
}
