package com.ca.jalvabex.model.user

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * In-store points given with a wallet recharge: the value they are worth and its currency, the
 * points amount text and when they expire.
 */
@Parcelize
data class WalletRechargeInStorePointsData(
    @SerializedName("title")
    val title: String?,
    @SerializedName("amount")
    val amount: String?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("storeScoreAmount")
    val storeScoreAmount: String?,
    @SerializedName("expireDesc")
    val expireDesc: String?,
) : Parcelable
