package com.ca.jalvabex.model.user

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The gifts offered with the selected recharge amount, handed to the recharge dialog: the title
 * of the coupon card (may hold HTML) and the coupons it lists.
 */
@Parcelize
data class WalletChargeGiftInfo(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("giftList")
    val giftList: List<WalletChargeGiftItemInfo?>? = null
) : Parcelable
