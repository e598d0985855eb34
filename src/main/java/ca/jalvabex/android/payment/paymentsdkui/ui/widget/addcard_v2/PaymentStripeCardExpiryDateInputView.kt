/*
 * Rebuilds the expiry text from its digits on every edit, so the slash is always re-inserted after
 * the month. The input is complete only as a valid "MM/YY" with a month from 01 to 12. This field
 * has no format config, so both config hooks do nothing.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui.widget.addcard_v2

import android.content.Context
import android.util.AttributeSet
import ca.jalvabex.android.payment.vm.bind.addcard_v2.ExpiryFieldState

/**
 * Expiry row of the add-card page: digits typed become "MM/YY" ("4" becomes "04/"), and deleting
 * the slash also deletes the month's last digit.
 */
class PaymentStripeCardExpiryDateInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PaymentStripeCardAddInput<ExpiryFieldState, Unit>(context, attrs, defStyleAttr) {

    init {
        setTrailingIconVisible(true)
        trailingImageView.setImageResource(android.R.drawable.ic_menu_help)
    }

    override fun formatInputText(rawText: String, isDeletion: Boolean, textBeforeChange: String): String {
        var digits = rawText.filter(Char::isDigit).take(4)
        // Catches the user deleting only the slash. For example, the text was "04/" and the raw
        // text is now "04". The month's last digit is then dropped too, leaving "0".
        if (isDeletion && textBeforeChange.endsWith("/") && rawText == textBeforeChange.dropLast(1)) {
            digits = digits.dropLast(1)
        }
        // A first digit of 2 to 9 can only start a single-digit month, so it gets a leading zero.
        // A "1" is left alone, because 10 to 12 may follow.
        if (digits.length == 1 && digits[0] > '1') digits = "0$digits"
        return when {
            digits.length > 2 -> digits.take(2) + "/" + digits.drop(2)
            // The slash is added as soon as the month is typed, but not while deleting. For
            // example, deleting the "3" of "12/3" leaves "12", not "12/".
            digits.length == 2 && !isDeletion -> "$digits/"
            else -> digits
        }
    }

    /**
     * "13/25", "00/25" and "1/25" are all rejected.
     */
    override fun isInputCompleteAndValid(text: String): Boolean = COMPLETE_REGEX.matches(text)

    override fun showQuestionDialog() = PaymentStripeCardDateDialog.showDialog(context)

    override fun currentFormatConfig() = Unit

    override fun applyFormatConfig(config: Unit) = Unit

    private companion object {
        val COMPLETE_REGEX = Regex("^(0[1-9]|1[0-2])/\\d{2}$")
    }
}
