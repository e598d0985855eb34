package ca.jalvabex.android.payment.vm.bind.addcard_v2

/**
 * How a card number is grouped while typed: the rules are tried in order, and the first whose
 * length covers the digit count rewrites the digits with its regex and replacement (for example
 * "(\\d{4})(\\d{1,4})" to "$1 $2" for up to 8 digits).
 */
data class CardNumberFormatConfig(
    val rules: List<Rule>,
) {
    data class Rule(
        val length: Int,
        val regex: String,
        val replacement: String,
    )
}
