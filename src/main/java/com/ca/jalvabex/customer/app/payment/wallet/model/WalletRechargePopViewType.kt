/*
 * The two ways a wallet recharge view can be shown: as a page or as a dialog.
 */
package com.ca.jalvabex.customer.app.payment.wallet.model

enum class WalletRechargePopViewType {
    VIEW_PAGE,
    VIEW_DIALOG
}
