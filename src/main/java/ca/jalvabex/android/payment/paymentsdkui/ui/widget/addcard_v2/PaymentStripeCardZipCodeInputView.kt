package ca.jalvabex.android.payment.paymentsdkui.ui.widget.addcard_v2

import android.content.Context
import android.util.AttributeSet
import ca.jalvabex.android.payment.vm.bind.addcard_v2.ZipCodeFieldState

/**
 * Postal code row of the add-card page, shown when the issuing country has a postal rule. Its text
 * follows the state too, so a picked order postal code fills it.
 */
class PaymentStripeCardZipCodeInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PaymentStripeCardAddInput<ZipCodeFieldState, Int>(context, attrs, defStyleAttr) {

    private var maxLength = 10

    init {
        setTrailingIconVisible(false)
    }

    override fun formatInputText(rawText: String, isDeletion: Boolean, textBeforeChange: String): String =
        rawText.uppercase().take(maxLength)

    override fun applyFieldState(state: ZipCodeFieldState) {
        super.applyFieldState(state)
        diffAndUpdateFormatConfig(state.maxLength)
        if (state.text != getText()) {
            withoutTextWatcher {
                inputEditText.setText(state.text)
                inputEditText.setSelection(inputEditText.text?.length ?: 0)
            }
            syncTextBeforeChange()
        }
    }

    override fun showQuestionDialog() = Unit

    override fun currentFormatConfig(): Int = maxLength

    override fun applyFormatConfig(config: Int) {
        maxLength = config
        val before = getText()
        trimInputToMaxLength(config)
        syncTextBeforeChange()
        if (getText() != before) onTextChanged?.invoke(getText())
    }
}
