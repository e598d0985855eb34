/*
 * Shows a save error message on the add-card form and hides the whole view when there is no usable
 * message. It can also vibrate once and shake the message text when the state asks for that. Each
 * new state either hides the view, or shows it with the new text and then queues the feedback with
 * post.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui.widget.addcard_v2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.payment.databinding.PaymentViewStripeCardErrorBinding
import ca.jalvabex.android.payment.paymentsdkui.base.widget.PaymentKTXConstraintLayoutSupportLayout
import ca.jalvabex.android.payment.vm.bind.addcard_v2.SaveErrorDisplayState

internal class PaymentStripeCardErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PaymentKTXConstraintLayoutSupportLayout<PaymentViewStripeCardErrorBinding, SaveErrorDisplayState>(context, attrs, defStyleAttr) {

    override fun createViewBinding(): PaymentViewStripeCardErrorBinding {
        return PaymentViewStripeCardErrorBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        // No internal click listeners required.
    }

    /**
     * A null state leaves the view exactly as it was, while a blank message hides it.
     */
    override fun initData(data: SaveErrorDisplayState?) {
        if (data == null) {
            return
        }
        // takeIf turns an empty or whitespace-only message into null, so a message of "  " hides
        // the view the same way a missing one does.
        val message = data.message?.takeIf { it.isNotNullOrEmptyOrBlank() }
        if (message == null) {
            isVisible = false
            return
        }

        isVisible = true
        viewBinding.tvErrorMessage.text = message
        if (data.playBindErrorFeedback) {
            // post defers the feedback to a later pass of the UI thread, so it runs after this
            // bind returns and the visibility and text changes are in place.
            post {
                playBindErrorFeedback()
            }
        }
    }

    private fun playBindErrorFeedback() {
        // Checked again because a later state may hide the view before the posted call runs, and a
        // hidden error should get no vibration or shake.
        if (!isVisible) {
            return
        }
        PaymentBindCardErrorFeedback.vibrateOnce(context)
        PaymentBindCardErrorFeedback.playHorizontalShake(viewBinding.tvErrorMessage)
    }
}
