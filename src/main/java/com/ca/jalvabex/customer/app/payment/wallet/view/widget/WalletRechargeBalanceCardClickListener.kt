package com.ca.jalvabex.customer.app.payment.wallet.view.widget

/**
 * Clicks on the wallet balance card: transaction details and in-store pay.
 */
interface WalletRechargeBalanceCardClickListener {
    fun onTransactionDetailsClick(walletCardId: String)

    fun onInStorePayClick(inStorePayLink: String)
}
