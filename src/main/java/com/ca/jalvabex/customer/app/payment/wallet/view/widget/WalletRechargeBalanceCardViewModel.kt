package com.ca.jalvabex.customer.app.payment.wallet.view.widget

/**
 * The balance card of the wallet recharge page: the wallet and its card id (for the transaction
 * details), the balance with its unit, the cash-back slogan, and the in-store pay entry.
 */
data class WalletRechargeBalanceCardViewModel(
    val walletName: String?,
    val walletCardId: String?,
    val unit: String?,
    val walletAmount: String?,
    val cashBackText: String?,
    val inStorePaymentLink: String?,
    val inStorePaymentTitle: String?
)
