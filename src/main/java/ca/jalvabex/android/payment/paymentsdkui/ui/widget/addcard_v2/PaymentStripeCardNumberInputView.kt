/*
 * Formats the card number by removing separators, keeping digits and cutting at maxDigits, then
 * grouping them with formatConfig. After each formatting step, formatAndApply compares the first
 * six digits with the last value reported. Completeness is judged from the digits themselves: the
 * brand detected from them, that brand's full length, and a Luhn check. applyFieldState keeps the
 * digit limit, the grouping and the brand icon in line with the view model's state.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui.widget.addcard_v2

import android.content.Context
import android.util.AttributeSet
import ca.jalvabex.android.payment.vm.bind.addcard_v2.CardNumberFieldState
import ca.jalvabex.android.payment.vm.bind.addcard_v2.CardNumberFormatConfig
import ca.jalvabex.android.payment.vm.bind.addcard_v2.CardNumberFormatter
import ca.jalvabex.android.payment.vm.bind.addcard_v2.PaymentStripeAddCardViewModel
import com.stripe.android.model.CardBrand

/**
 * Card number row of the add-card page: groups the digits as the brand's format config says,
 * shows the brand icon, and reports the first six digits (the BIN) whenever they change.
 */
class PaymentStripeCardNumberInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PaymentStripeCardAddInput<CardNumberFieldState, CardNumberFormatConfig>(context, attrs, defStyleAttr) {

    /**
     * No groups until the first field state arrives.
     */
    private var formatConfig = CardNumberFormatConfig(emptyList())
    /**
     * A limit of 19 digits until a field state supplies the brand's maximum.
     */
    private var maxDigits = 19
    /**
     * Null while fewer than six digits are present.
     */
    private var lastBin: String? = null
    private var onBinPrefixChanged: ((String) -> Unit)? = null

    fun setOnBinPrefixChanged(listener: (String) -> Unit) {
        onBinPrefixChanged = listener
    }

    override fun formatInputText(rawText: String, isDeletion: Boolean, textBeforeChange: String): String {
        // Separators are removed first, so a number pasted with spaces still yields only its
        // digits.
        val digits = CardNumberFormatter.stripSeparator(rawText, " ").filter(Char::isDigit).take(maxDigits)
        return CardNumberFormatter.format(digits, formatConfig)
    }

    override fun formatAndApply(rawText: String, isDeletion: Boolean, textBeforeChange: String): String {
        val after = super.formatAndApply(rawText, isDeletion, textBeforeChange)
        // Fewer than six digits gives null. Null is stored in lastBin but never reported, so
        // deleting below six digits and retyping the same six reports them again.
        val bin = after.filter(Char::isDigit).take(BIN_LENGTH).takeIf { it.length == BIN_LENGTH }
        if (bin != lastBin) {
            lastBin = bin
            bin?.let { onBinPrefixChanged?.invoke(it) }
        }
        return after
    }

    override fun isInputCompleteAndValid(text: String): Boolean {
        val digits = text.filter(Char::isDigit)
        // The brand is worked out from the digits here, not taken from state.brand.
        val brand = CardBrand.fromCardNumber(digits)
        return brand != CardBrand.Unknown && digits.length == brand.getMaxLengthForCardNumber(digits) &&
            PaymentStripeAddCardViewModel.isLuhnValid(digits)
    }

    override fun applyFieldState(state: CardNumberFieldState) {
        super.applyFieldState(state)
        // formatInputText reads maxDigits, so the limit is updated before the format config is
        // applied.
        maxDigits = state.maxLength
        diffAndUpdateFormatConfig(state.formatConfig)
        val brand = CardBrand.fromCode(state.brand)
        // An Unknown brand hides the icon and leaves the previous image in place.
        setTrailingIconVisible(brand != CardBrand.Unknown)
        if (brand != CardBrand.Unknown) trailingImageView.setImageResource(brand.icon)
    }

    /** The trailing icon only shows the brand; there is nothing to explain. */
    override fun showQuestionDialog() = Unit

    override fun currentFormatConfig(): CardNumberFormatConfig = formatConfig

    override fun applyFormatConfig(config: CardNumberFormatConfig) {
        formatConfig = config
        // The current text is regrouped with the new config.
        reformatCurrentInput()
    }

    private companion object {
        const val BIN_LENGTH = 6
    }
}
