package ca.jalvabex.android.payment.paymentsdkui.ui.card

import ca.jalvabex.android.mvp.iml.IPresenter
import ca.jalvabex.android.mvp.iml.IView

/**
 * Contract of the Adyen Google Pay page. The page runs the Google Pay component itself and hands
 * its result back to the caller, so neither side has calls of its own yet.
 */
interface PaymentAdyenGooglePayContract {
    interface Presenter : IPresenter<View>

    interface View : IView
}
