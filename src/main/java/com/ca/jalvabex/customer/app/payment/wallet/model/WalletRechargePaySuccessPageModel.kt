package com.ca.jalvabex.customer.app.payment.wallet.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the wallet top-up result page is opened with: the amount topped up (unit and formatted
 * price, as the pay-success answer gave them) and the top-up order, whose gifts the page then asks
 * for. Built only by callers that already hold the provider/server confirmation of the payment.
 */
@Parcelize
data class WalletRechargePaySuccessPageModel(
    val moneyUnit: String?,
    val price: String?,
    val chargeOrderSn: String?
) : Parcelable {

    /** The unit, empty when missing. */
    val moneyUnitCompat: String
        get() = moneyUnit ?: ""
}
