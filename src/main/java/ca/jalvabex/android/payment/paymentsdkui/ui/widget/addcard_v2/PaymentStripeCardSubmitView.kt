/*
 * Wraps the add-card save button. The host sets onButtonClick and toggles the enabled state, and
 * initData applies a config's text and enabled flag. initViews sets the default save label and a
 * click listener. That listener forwards clicks to the callback only while the button reads as
 * enabled.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui.widget.addcard_v2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.StringRes

import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.payment.R
import ca.jalvabex.android.payment.databinding.PaymentViewStripeCardSubmitBinding
import ca.jalvabex.android.payment.paymentsdkui.base.widget.PaymentKTXConstraintLayoutSupportLayout

class PaymentStripeCardSubmitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PaymentKTXConstraintLayoutSupportLayout<PaymentViewStripeCardSubmitBinding, PaymentStripeCardSubmitConfig>(
    context,
    attrs,
    defStyleAttr
) {
    var onButtonClick: (() -> Unit)? = null

    override fun createViewBinding(): PaymentViewStripeCardSubmitBinding {
        return PaymentViewStripeCardSubmitBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        viewBinding.tvSubmit.apply {
            setText(R.string.payment_stripe_add_card_btn_save)
            onNoDoubleClickListener {
                // A disabled button, or a null onButtonClick, means a click does nothing.
                if (isEnabled) {
                    onButtonClick?.invoke()
                }
            }
        }
    }

    override fun initData(data: PaymentStripeCardSubmitConfig?) {
        // A null config leaves the current label and enabled state unchanged.
        val config = data ?: return
        setButtonText(config.text)
        setButtonEnabled(config.enabled)
    }

    /**
     * This private CharSequence overload serves initData; outside callers use the string-resource
     * overload.
     */
    private fun setButtonText(text: CharSequence) {
        viewBinding.tvSubmit.text = text
    }

    fun setButtonText(@StringRes textRes: Int) {
        viewBinding.tvSubmit.setText(textRes)
    }

    fun setButtonEnabled(enabled: Boolean) {
        viewBinding.tvSubmit.isEnabled = enabled
    }

    /**
     * Reads the state straight from the button, so it reflects either initData or
     * setButtonEnabled, whichever ran last.
     */
    fun isButtonEnabled(): Boolean {
        return viewBinding.tvSubmit.isEnabled
    }
}
