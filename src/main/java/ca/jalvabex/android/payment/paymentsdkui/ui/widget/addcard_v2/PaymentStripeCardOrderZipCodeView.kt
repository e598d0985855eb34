/*
 * A text view that offers the order's postal code. It stays hidden until a non-blank code is set,
 * and a tap hands that code to the listener.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui.widget.addcard_v2

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.payment.R

/**
 * Offers the order's postal code for the postal code row; hidden while there is none to offer.
 */
class PaymentStripeCardOrderZipCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var orderZipCode: String? = null

    init {
        isVisible = false
    }

    fun setOrderZipCode(zipCode: String?) {
        // A blank code counts as no code, which hides the view and clears its text.
        orderZipCode = zipCode?.takeIf { it.isNotBlank() }
        isVisible = orderZipCode != null
        text = orderZipCode?.let { context.getString(R.string.payment_stripe_add_card_order_zip_code, it) }
    }

    fun setOnOrderZipCodeClick(listener: (String) -> Unit) {
        // The code is read at tap time, so a tap always passes the latest code. While there is no
        // code, a tap does nothing.
        onNoDoubleClickListener { orderZipCode?.let(listener) }
    }
}
