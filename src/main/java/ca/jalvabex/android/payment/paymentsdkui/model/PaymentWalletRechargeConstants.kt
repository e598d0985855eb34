/*
 * Shared string constants: one key name and two cashier type values.
 */
package ca.jalvabex.android.payment.paymentsdkui.model

object PaymentWalletRechargeConstants {
    const val KEY_WALLET_RECHARGE_DIALOG_SHOW = "WALLET_RECHARGE_DIALOG_SHOW"
    const val CASHIER_TYPE_PRE = "PRE"
    const val CASHIER_TYPE_POST = "POST"

}
