package com.ca.jalvabex.model.coupon

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One filter tab or sort choice of the my-coupons page.
 *
 * @param label the text shown
 * @param value the value sent back to the coupon list request
 */
@Parcelize
data class FilterTagOption(
    @SerializedName("label")
    val label: String?,
    @SerializedName("value")
    val value: String?,
) : Parcelable
