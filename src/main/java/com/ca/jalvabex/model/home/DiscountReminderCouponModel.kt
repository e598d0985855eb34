package com.ca.jalvabex.model.home

import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One coupon of the pack offered by the home discount reminder. [couponType] is a
 * CouponsBeanType type code; a fixed coupon shows [fixed] as its price, any other its [percent].
 */
@Parcelize
data class DiscountReminderCouponModel(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("couponType")
    val couponType: Int?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("shopName")
    val shopName: String?,
    @SerializedName("fixed")
    val fixed: String?,
    @SerializedName("isFixed")
    val isFixed: Boolean?,
    @SerializedName("percent")
    val percent: String?,
) : Parcelable {

    /** A missing isFixed counts as not fixed. */
    fun isFixedCompat(): Boolean = isFixed == true

    /**
     * The fixed price with its decimal part (from the dot) at half size: "12.50" shows ".50"
     * smaller; a missing price gives an empty text.
     */
    fun getDisplayPrice(): SpannableString {
        val price = fixed
        if (price.isNullOrEmpty()) return SpannableString("")
        val position = price.indexOf(".")
        if (position == -1) return SpannableString(price)
        return SpannableString(price).apply {
            setSpan(RelativeSizeSpan(0.5f), position, price.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }
}
