package com.ca.jalvabex.customer.app.p_restaurant.detail.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 门店优惠券: one coupon offered in the restaurant's coupon list and discounts dialog. How it is
 * received (free, points, recharge, super-coupon swell) is told by [cardReceive]; a member-only
 * coupon needs the membership bought first ([isNeedPurchaseMembership]).
 */
@Parcelize
data class StoreOffersBean(
    @SerializedName("cardId")
    val cardId: String? = null,
    @SerializedName("cardType")
    val cardType: String? = null,
    @SerializedName("couponId")
    val couponId: String? = null,
    @SerializedName("cardReceive")
    val cardReceive: CardReceive? = null,
    @SerializedName("redeemPoints")
    val redeemPoints: Int? = null,
    @SerializedName("pattern")
    val pattern: Pattern? = null,
    @SerializedName("isDiscount")
    val isDiscount: Boolean = false,
    @SerializedName("rule")
    val rule: String? = null,
    @SerializedName("quantity")
    val quantity: Int? = null,
    @SerializedName("maxUpgradeToAmount")
    val maxUpgradeToAmount: String? = null,
    @SerializedName("subsidyAmount")
    val subsidyAmount: String? = null,
    @SerializedName("storeCurrency")
    val storeCurrency: String? = null,
    @SerializedName("isNeedPurchaseMembership")
    val isNeedPurchaseMembership: Boolean = false
) : Parcelable {

    /**
     * The amount off of the coupon ([Pattern.discount]), as the super-coupon swell shows it.
     */
    val couponDiscount: String?
        get() = pattern?.discount

    /**
     * 优惠面额: the amount off ([discount], a percent when [isDiscount]) and its currency.
     */
    @Parcelize
    data class Pattern(
        @SerializedName("currency")
        val currency: String? = null,
        @SerializedName("discount")
        val discount: String? = null
    ) : Parcelable
}
