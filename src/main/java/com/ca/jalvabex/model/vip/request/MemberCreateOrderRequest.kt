package com.ca.jalvabex.model.vip.request

import com.google.gson.annotations.SerializedName

/**
 * Request of buying a membership, also used to reload the member detail with the same choice: the
 * plan (primeType) and its price, and the coupon used, or none when [notUseDiscount], and the payment SDK's client metadata.
 */
class MemberCreateOrderRequest : BaseMemberInfoV2Request() {
    @SerializedName("primeType")
    var primeType: String? = null

    @SerializedName("primePrice")
    var primePrice: String? = null

    @SerializedName("couponId")
    var couponId: String? = null

    @SerializedName("cardId")
    var cardId: String? = null

    @SerializedName("cardType")
    var cardType: String? = null

    @SerializedName("notUseDiscount")
    var notUseDiscount: Boolean? = null

    // The payment SDK's client metadata, sent along when the membership is bought.
    @SerializedName("clientPaymentContextParameter")
    var clientPaymentContextParameter: String? = null
}
