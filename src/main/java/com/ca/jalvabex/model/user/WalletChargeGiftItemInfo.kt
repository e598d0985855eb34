package com.ca.jalvabex.model.user

import android.os.Parcelable
import ca.jalvabex.common.extension.convertToChineseDiscount
import ca.jalvabex.common.extension.convertToEnglishDiscount
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * One coupon a wallet recharge gives: its name, threshold rule and description, its value (a fixed
 * amount in [currency], or a discount rate in [percentString], e.g. "0.2" for 20% off), how many,
 * and the explanation behind its question mark. [type] is a WalletRechargeGiftCouponEnum type.
 */
@Parcelize
data class WalletChargeGiftItemInfo(
    @SerializedName("type")
    val type: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("ruleString")
    val ruleString: String?,
    @SerializedName("desc")
    val desc: String?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("displayFixed")
    val displayFixed: String?,
    @SerializedName("percentString")
    val percentString: String?,
    @SerializedName("quantity")
    val quantity: String?,
    @SerializedName("instructionalGuide")
    val instructionalGuide: WalletChargeInstructionalGuide?,
) : Parcelable {

    @IgnoredOnParcel
    val isTakeOutCouponType: Boolean
        get() = type == WalletRechargeGiftCouponEnum.COUPON.type

    @IgnoredOnParcel
    val isInStoreCouponType: Boolean
        get() = type == WalletRechargeGiftCouponEnum.IN_STORE_COUPON.type

    /** A discount-rate coupon: a positive rate in percentString. */
    @IgnoredOnParcel
    val isPercent: Boolean
        get() = (percentString?.toDoubleOrNull() ?: 0.0) > 0.0

    /** The English "% off" label only goes with a rate shown in English. */
    fun isShowEnPercent(isChinese: Boolean): Boolean = isPercent && !isChinese

    /**
     * The rate as shown: in Chinese as 折 (0.2 gives "8.00"), otherwise as percent off (0.2 gives
     * "20.00"); null without a rate.
     */
    fun getDisplayPercent(isChinese: Boolean): String? =
        percentString?.toDoubleOrNull()?.let { if (isChinese) it.convertToChineseDiscount() else it.convertToEnglishDiscount() }
}
