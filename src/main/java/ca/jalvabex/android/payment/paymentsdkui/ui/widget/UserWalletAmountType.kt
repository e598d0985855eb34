package ca.jalvabex.android.payment.paymentsdkui.ui.widget

/**
 * The balance types of a user wallet's amount rows (PaymentWalletAmountInfo.balanceType) that get a
 * style of their own. The server's value is not written anywhere in the tree: the constant's own
 * name is taken for it, to be confirmed.
 */
enum class UserWalletAmountType(val type: String) {
    ENTERPRISE_AMOUNT("ENTERPRISE_AMOUNT")
}
