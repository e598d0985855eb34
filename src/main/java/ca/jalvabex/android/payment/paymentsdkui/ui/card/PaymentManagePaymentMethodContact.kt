package ca.jalvabex.android.payment.paymentsdkui.ui.card

import android.content.Context
import ca.jalvabex.android.mvp.iml.IPresenter
import ca.jalvabex.android.mvp.iml.IView
import ca.jalvabex.android.payment.model.response.bind.PaymentBindMethodList

/**
 * Contract of the payment method management page: list the bound methods of a country, delete a
 * card, and run the check before a card's pre-authorisation.
 */
interface PaymentManagePaymentMethodContact {
    interface Presenter : IPresenter<View> {

        fun getCardList(countryId: String?)

        fun submitPreAuthBefore(cardNo: String, cardPreNo: String)

        fun deleteCardMethod(cardId: String?)
    }

    interface View : IView {

        /**
         * Nullable, so presenters must cope with no context being available.
         */
        fun getViewContext(): Context?

        fun showPaymentMethodList(methodList: PaymentBindMethodList)

        fun showServerErrorView()

        /**
         * The check before the pre-authorisation passed ([isSuccess]) and gave [authorizeId].
         */
        fun showPreAuthPage(isSuccess: Boolean, authorizeId: String?)

        /**
         * A card was deleted; the page reloads its list.
         */
        fun handleDeleteCardResult()
    }
}
