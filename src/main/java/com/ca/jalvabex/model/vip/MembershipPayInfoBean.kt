package com.ca.jalvabex.model.vip

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Everything the membership pay page shows: the plans and price, the payment method, and the
 * client secret the payment is started with. Passed to the pay dialog in its arguments.
 */
@Parcelize
data class MembershipPayInfoBean(
    @SerializedName("memberPayInfo")
    val memberPayInfo: MemberDetailPayInfo?,
    @SerializedName("paymentClientSecret")
    val paymentClientSecret: String?,
) : Parcelable {
    /** The payment method shown, filled in after the response from the user's saved methods. */
    @SerializedName("payMethodData")
    var payMethodData: PayMethodData? = null
}
