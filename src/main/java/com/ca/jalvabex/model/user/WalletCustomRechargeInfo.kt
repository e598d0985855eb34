package com.ca.jalvabex.model.user

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Limits of a typed top-up amount (decimal strings) and the cash back it earns.
 */
@Parcelize
data class WalletCustomRechargeInfo(
    @SerializedName("min")
    val min: String?,
    @SerializedName("max")
    val max: String?,
    @SerializedName("cashBackRule")
    val cashBackRule: List<WalletCashBackRule>?,
) : Parcelable
