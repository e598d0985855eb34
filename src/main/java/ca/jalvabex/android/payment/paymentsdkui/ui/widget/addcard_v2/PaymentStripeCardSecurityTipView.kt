/*
 * A tip row that opens the card security tip bubble when any part of the row is clicked. The
 * bubble is anchored to the help icon rather than the row, so its arrow points at the icon. The
 * row takes no data: initData receives Unit and does nothing.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui.widget.addcard_v2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.payment.databinding.PaymentViewStripeCardSecurityTipBinding
import ca.jalvabex.android.payment.paymentsdkui.base.widget.PaymentKTXConstraintLayoutSupportLayout

class PaymentStripeCardSecurityTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PaymentKTXConstraintLayoutSupportLayout<PaymentViewStripeCardSecurityTipBinding, Unit>(
    context,
    attrs,
    defStyleAttr
) {

    override fun createViewBinding(): PaymentViewStripeCardSecurityTipBinding {
        return PaymentViewStripeCardSecurityTipBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        viewBinding.root.onNoDoubleClickListener {
            // Repeated taps go through show, which replaces any bubble that is already open.
            PaymentStripeCardSecurityTipPopup.show(viewBinding.ivSecurityHelp)
        }
    }

    override fun initData(data: Unit?) {
        // no-op
    }
}
