/*
 * Callbacks that payment method item views send to their host, generic over the item type T.
 * walletDefaultSelected and walletChargeClick have empty defaults, so implementers may skip them.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui.widget

import ca.jalvabex.android.payment.model.response.bind.PaymentWalletMethod

interface PaymentMethodViewItemClickListener<T> {

    fun bindAccount(bindType: String?)
    fun onItemViewClick(paymentMethod: T?)

    fun changeAccount(paymentMethod: T?)
    fun accountItemClick(paymentMethod: T?)
    fun walletItemClick(paymentMethod: T?)
    fun walletQuestionClick(promptInfo: PaymentWalletMethod.PromptInfo?)
    fun walletDefaultSelected(paymentMethod: T?) {}
    fun walletChargeClick(paymentMethod: T?) {}
}
