package com.ca.jalvabex.model.user

import android.os.Parcelable
import com.ca.jalvabex.model.coupon.Coupon
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * One gift of a wallet recharge: a coupon, or in-store points ([storeScoreInfo]); [type] is a
 * WalletRechargeGiftCouponEnum type.
 */
@Parcelize
data class WalletRechargeGiftMultipleData(
    @SerializedName("type")
    val type: String?,
    @SerializedName("coupon")
    val coupon: Coupon?,
    @SerializedName("storeScoreInfo")
    val storeScoreInfo: WalletRechargeInStorePointsData?,
    // The page the gift's "use" button opens. The JSON name is chosen (the tree names none).
    @SerializedName("giftItemSkipLink")
    val giftItemSkipLink: String? = null,
) : Parcelable {

    /** Every gift but in-store points is a coupon. */
    @IgnoredOnParcel
    val isCouponGiftType: Boolean
        get() = type != WalletRechargeGiftCouponEnum.IN_SCORE_CHARGE_BONUS.type
}
