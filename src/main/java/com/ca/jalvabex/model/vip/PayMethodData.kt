package com.ca.jalvabex.model.vip

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The payment method a membership is paid with, as shown on the pay page.
 *
 * @param bizNo id of the payment method at the payment service
 * @param subscriptionPaymentTip note about paying a subscription with this method
 * @param discount offer of the payment method (html), shown under its name
 */
@Parcelize
data class PayMethodData(
    @SerializedName("bizNo")
    val bizNo: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("subscriptionPaymentTip")
    val subscriptionPaymentTip: String?,
    @SerializedName("discount")
    val discount: String? = null,
) : Parcelable
