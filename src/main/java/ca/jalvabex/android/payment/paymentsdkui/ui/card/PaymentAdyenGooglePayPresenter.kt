package ca.jalvabex.android.payment.paymentsdkui.ui.card

import ca.jalvabex.android.mvp.presenter.MVPBasePresenter

/**
 * Presenter of the Adyen Google Pay page; the page makes no requests through it.
 */
class PaymentAdyenGooglePayPresenter : MVPBasePresenter<PaymentAdyenGooglePayContract.View>(),
    PaymentAdyenGooglePayContract.Presenter
