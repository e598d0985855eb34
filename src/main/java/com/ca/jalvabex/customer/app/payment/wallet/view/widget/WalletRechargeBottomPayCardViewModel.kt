/*
 * Holds the bottom pay bar's view type, optional agreement link and optional button label.
 */
package com.ca.jalvabex.customer.app.payment.wallet.view.widget

import com.ca.jalvabex.customer.app.payment.wallet.model.WalletRechargePopViewType

data class WalletRechargeBottomPayCardViewModel(
    val viewType: WalletRechargePopViewType,
    val agreementLink: String?,
    val btnText: String? = null,
)
