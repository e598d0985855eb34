/*
 * Keeps the security code to digits only, and no more of them than maxLength. The code counts as
 * complete only at exactly that length. The limit comes from the field state: applyFieldState
 * passes state.length to diffAndUpdateFormatConfig, and this class reads and sets the limit
 * through currentFormatConfig and applyFormatConfig.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui.widget.addcard_v2

import android.content.Context
import android.util.AttributeSet
import ca.jalvabex.android.payment.vm.bind.addcard_v2.CvvFieldState
import com.stripe.payments.model.R as StripeR

/**
 * Security code row of the add-card page: digits only, as many as the card brand's code has; the
 * help icon opens the CVV dialog of the brand.
 */
class PaymentStripeCardCvcInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PaymentStripeCardAddInput<CvvFieldState, Int>(context, attrs, defStyleAttr) {

    /**
     * Four digits until the first field state gives the brand's length.
     */
    private var maxLength = 4

    init {
        setTrailingIconVisible(true)
        trailingImageView.setImageResource(StripeR.drawable.stripe_ic_cvc)
    }

    /**
     * For example, "12a 345" becomes "12345" and is then cut to "1234".
     */
    override fun formatInputText(rawText: String, isDeletion: Boolean, textBeforeChange: String): String =
        rawText.filter(Char::isDigit).take(maxLength)

    /**
     * With a limit of 3, "123" is complete and "12" is not.
     */
    override fun isInputCompleteAndValid(text: String): Boolean = text.length == maxLength

    override fun applyFieldState(state: CvvFieldState) {
        super.applyFieldState(state)
        diffAndUpdateFormatConfig(state.length)
    }

    override fun showQuestionDialog() = PaymentStripeCardCvvDialog.showDialog(context, viewData?.brand)

    override fun currentFormatConfig(): Int = maxLength

    override fun applyFormatConfig(config: Int) {
        maxLength = config
        val before = getText()
        trimInputToMaxLength(config)
        syncTextBeforeChange()
        // Listeners are told only when trimming changed the text. For example, the limit drops
        // from 4 to 3, and "1234" becomes "123".
        if (getText() != before) onTextChanged?.invoke(getText())
    }
}
