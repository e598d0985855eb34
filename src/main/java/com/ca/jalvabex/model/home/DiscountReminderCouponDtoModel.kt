package com.ca.jalvabex.model.home

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The coupon pack of the home discount reminder, also the reply of receiving it: what the pack
 * holds, until when it can be received ([endTime], millis), and the state and look of its button.
 */
@Parcelize
data class DiscountReminderCouponDtoModel(
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("category")
    val category: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("couponList")
    val couponList: List<DiscountReminderCouponModel>?,
    @SerializedName("endTime")
    val endTime: Long?,
    /** Link opened once the coupons are received. */
    @SerializedName("linkToUrl")
    val linkToUrl: String?,
    @SerializedName("btnText")
    val btnText: String?,
    @SerializedName("btnFontColor")
    val btnFontColor: String?,
    @SerializedName("btnBgColor")
    val btnBgColor: String?,
    /** One of the CouponButtonStatus values; the countdown sets it to ended when it runs out. */
    @SerializedName("buttonStatus")
    var buttonStatus: Int?,
) : Parcelable {

    fun isCouponsAvailable(): Boolean = buttonStatus == CouponButtonStatus.COUPONS_AVAILABLE.status

    fun isCouponsReceived(): Boolean = buttonStatus == CouponButtonStatus.COUPONS_RECEIVED.status

    fun isCouponsRedemptionEnds(): Boolean = buttonStatus == CouponButtonStatus.COUPONS_REDEMPTION_ENDS.status
}
