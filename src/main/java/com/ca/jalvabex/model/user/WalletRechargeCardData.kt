package com.ca.jalvabex.model.user

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The wallet card of the "mine" page: the balances, the top-up amounts offered and the offer line.
 */
@Parcelize
data class WalletRechargeCardData(
    @SerializedName("title")
    val title: String?,
    /** Text of the entrance to the wallet page. */
    @SerializedName("entranceLabel")
    val entranceLabel: String?,
    /** Total balance as shown. */
    @SerializedName("amountLabel")
    val amountLabel: String?,
    /** Balance paid in by the user's company for meals, as shown; none without a company wallet. */
    @SerializedName("enterpriseMealWalletBalanceLabel")
    val enterpriseMealWalletBalanceLabel: String?,
    /** The user's own balance, as shown. */
    @SerializedName("personalWalletBalanceLabel")
    val personalWalletBalanceLabel: String?,
    @SerializedName("packages")
    val packages: MutableList<WalletRechargeAmountData>?,
    @SerializedName("slogan")
    val slogan: WalletRechargeSloganData?,
    /** Trace id of the card, passed on to the recharge page it opens. */
    @SerializedName("rTraceId")
    val rTraceId: String? = null,
) : Parcelable
