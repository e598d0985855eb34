package ca.jalvabex.android.payment.paymentsdkui.ui.card

import ca.jalvabex.android.mvp.iml.IPresenter
import ca.jalvabex.android.mvp.iml.IView
import ca.jalvabex.android.payment.vm.bind.addcard_v2.PaymentStripeBindCardFailure
import ca.jalvabex.android.payment.vm.bind.addcard_v2.PaymentStripeBindCardInputData
import ca.jalvabex.android.payment.vm.bind.addcard_v2.PaymentStripeBindChannelConfig

/**
 * Contract of the Stripe add-card page V2: look up the issuing country of a card's BIN, and bind
 * the card (Stripe token, then the server).
 */
interface PaymentAddCardContactV2 {
    interface Presenter : IPresenter<View> {

        fun bindCard(
            config: PaymentStripeBindChannelConfig,
            cardInput: PaymentStripeBindCardInputData,
            origin: String?,
            clientSecretKey: String?,
            txnNo: String?,
        )

        fun requestCardIssuingCountryByBin(
            bin: String,
            requestId: String?,
            pageCountryId: String?,
            origin: String?,
            clientSecretKey: String?,
            txnNo: String?,
        )
    }

    interface View : IView {

        /** The BIN gave no issuing country: the user picks one, starting from [pageCountryId]. */
        fun onIssuingCountryPickerRequired(pageCountryId: String?)

        fun onIssuingCountryResolved(issuingCountry: String)

        fun updateOrderZipCodeFromBin(zipCode: String?)

        fun showLoadingDialog()

        fun dismissLoadingDialog()

        /** The server bound the card. */
        fun onBindCardSuccess(cardId: String, bizNo: String?)

        fun onBindCardFailed(failure: PaymentStripeBindCardFailure)

        /** The server refused the card with a message to show in a dialog. */
        fun onBindCardDialog(message: String)
    }
}
