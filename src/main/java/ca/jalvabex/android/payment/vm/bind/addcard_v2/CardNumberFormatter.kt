/*
 * Strips separators from card input, formats the digits by the first fitting rule, and maps a
 * digit count to a cursor position.
 */
package ca.jalvabex.android.payment.vm.bind.addcard_v2

object CardNumberFormatter {

    fun stripSeparator(text: String, separator: String): String {
        val withoutSpaces = text.replace(" ", "")
        return if (separator.isEmpty()) withoutSpaces else withoutSpaces.replace(separator, "")
    }

    fun format(digits: String, config: CardNumberFormatConfig): String {
        if (digits.isEmpty()) return ""
        val len = digits.length
        // The first rule whose length is at least the digit count wins; with rules of 14 then 16,
        // 15 digits use the 16 rule, and longer input stays unformatted.
        for (rule in config.rules) {
            if (len <= rule.length) {
                return Regex(rule.regex).replace(digits, rule.replacement)
            }
        }
        return digits
    }

    fun cursorPositionForDigitIndex(
        formatted: String,
        digitIndex: Int,
        separator: String,
    ): Int {
        if (digitIndex <= 0) return 0
        var digitsSeen = 0
        // Only digits are counted, so separators are skipped; in "4242 42", digitIndex 5 gives 6,
        // and a larger index gives the full length.
        for (i in formatted.indices) {
            if (formatted[i].isDigit()) {
                digitsSeen++
                if (digitsSeen >= digitIndex) return i + 1
            }
        }
        return formatted.length
    }
}
