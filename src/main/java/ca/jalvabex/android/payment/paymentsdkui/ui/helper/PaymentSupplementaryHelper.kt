package ca.jalvabex.android.payment.paymentsdkui.ui.helper

import ca.jalvabex.android.payment.model.request.pay.PaymentPayBody
import ca.jalvabex.android.payment.model.response.pay.PaymentMethodInfo

/**
 * Wallet supplementary payment on the pay pages: when the wallet (bind type JALVABEX_CASH) cannot
 * cover the amount, paying with it first asks the server for the list in supplementary mode, where
 * the wallet stays checked (shown as selected by default) and the user picks a second method; the
 * pay request then carries the picked method followed by the wallet.
 * The rules are those of PaymentSelPayListUseCase (which switches the list into that mode),
 * PaymentMethodListAdapterV2 (a checked wallet that needs supplementing is never the selection) and
 * PaymentMethodWalletItemView (which reports that wallet through walletDefaultSelected).
 */
class PaymentSupplementaryHelper {

    /**
     * The wallet shown as selected by default in supplementary mode; null until one is reported.
     */
    private var supplementaryMethod: PaymentMethodInfo? = null

    /**
     * Whether paying with [paymentMethod] must first load the supplementary list: the wallet, when
     * it needs supplementing.
     */
    fun checkNeedSupplementary(paymentMethod: PaymentMethodInfo): Boolean {
        return WALLET_BIND_TYPE == paymentMethod.bindType && paymentMethod.needSupplementary()
    }

    /**
     * Remembers the wallet the list shows as selected by default (reported on every bind of its row).
     */
    fun setSupplementaryMethod(paymentMethod: PaymentMethodInfo) {
        supplementaryMethod = paymentMethod
    }

    fun getSupplementaryMethod(): PaymentMethodInfo? = supplementaryMethod

    /**
     * The wallet's entry of the pay request, built as the page builds the others; null without a
     * supplementary wallet.
     */
    fun getWalletRequestMethod(): PaymentPayBody.PaymentMethod? {
        return supplementaryMethod?.let {
            PaymentPayBody.PaymentMethod(it.bizNo, it.cardId, it.payAmount, it.feeId)
        }
    }

    /**
     * A tapped wallet row may become the selection unless it is the wallet kept checked for
     * supplementing (the same rule as the list adapter's initial selection).
     */
    fun checkSupplementaryMethodCanSelect(paymentMethod: PaymentMethodInfo): Boolean {
        return !(paymentMethod.isChecked && paymentMethod.needSupplementary())
    }

    private companion object {
        const val WALLET_BIND_TYPE = "JALVABEX_CASH"
    }
}
