/*
 * Holds the payOrderId and orderSn that Gson reads under matching JSON keys, both nullable, and is
 * Parcelable through @Parcelize.
 */
package com.ca.jalvabex.model.user

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class WalletRechargeOrderBean(
    @SerializedName("payOrderId")
    val payOrderId: String?,
    @SerializedName("orderSn")
    val orderSn: String?,
): Parcelable
