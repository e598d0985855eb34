package ca.jalvabex.android.payment.paymentsdkui.ui.widget

/**
 * What a payment placeholder shows: its kind (icon), a title and, when btnContent is set, a button
 * that runs btnClick.
 */
class PaymentPlaceHolderBean(val type: PaymentPlaceHolderType) {

    var title: String? = null

    var btnContent: String? = null

    var btnClick: (() -> Unit)? = null
}
