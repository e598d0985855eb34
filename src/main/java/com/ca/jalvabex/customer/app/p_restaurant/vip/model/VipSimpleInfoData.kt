package com.ca.jalvabex.customer.app.p_restaurant.vip.model

import android.os.Parcelable

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank

import com.ca.jalvabex.model.vip.PayMethodData
import com.ca.jalvabex.model.vip.VipCardInfoData
import com.ca.jalvabex.model.vip.VipPriceInfoData

import kotlinx.parcelize.Parcelize

@Parcelize
data class VipSimpleInfoData(
    val titleInfo: TitleInfo?,
    val privilegeCards: List<VipCardInfoData>?,
    val payButtonInfo: PayBtnInfoData?,
    val useCouponInfo: VipUseCouponData?,
    val vipConfigPriceInfo: VipPriceInfoData?,
    val ruleDescriptionUrl: String?,
    // Client secret of the membership payment; with it the pre-order looks up the default pay
    // method and fills payMethodData.
    val paymentClientSecret: String? = null,
    var payMethodData: PayMethodData? = null

    ) : Parcelable {

    /**
     * Used means a non-blank coupon id; the safe call passes a null id to the check when
     * useCouponInfo is missing.
     */
    fun isUsedCoupon(): Boolean {
        return useCouponInfo?.couponId.isNotNullOrEmptyOrBlank()
    }
}
