/*
 * Holds the nullable fields of a wallet recharge order request in a Parcelable data class, so it
 * can travel through bundles or intents; orderSource defaults to null.
 */
package com.ca.jalvabex.customer.app.payment.wallet.request

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.annotation.Nullable
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class WalletRechargeCreateOrderRequest(
    @Nullable val rechargeId: String?,
    @Nullable val tradeClientMetaData: String?,
    @Nullable val amount: String?,
    @Nullable val rTraceId: String?,
    @Nullable val orderSource: String? = null,
) : Parcelable
