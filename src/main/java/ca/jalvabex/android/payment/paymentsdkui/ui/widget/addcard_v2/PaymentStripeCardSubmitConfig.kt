package ca.jalvabex.android.payment.paymentsdkui.ui.widget.addcard_v2

/**
 * The save button of the add-card page: its text and whether it can be tapped.
 */
data class PaymentStripeCardSubmitConfig(
    val text: CharSequence,
    val enabled: Boolean,
)
