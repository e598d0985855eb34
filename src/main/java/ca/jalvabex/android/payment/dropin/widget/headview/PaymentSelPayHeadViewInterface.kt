package ca.jalvabex.android.payment.dropin.widget.headview

import android.view.View
import ca.jalvabex.android.payment.model.response.pay.PaymentMethodList

/**
 * A head of the pay page's method list (added to the list as its header view): set up once with
 * [initHeadView], refreshed with [updateHeadView], and showing the pay countdown with [setCdTime].
 */
interface PaymentSelPayHeadViewInterface {

    fun initHeadView(paymentPayHeadShowInfo: PaymentMethodList.PaymentPayHeadShowInfo?)

    fun updateHeadView(paymentPayHeadShowInfo: PaymentMethodList.PaymentPayHeadShowInfo?)

    fun setCdTime(time: String?)

    fun getView(): View
}
