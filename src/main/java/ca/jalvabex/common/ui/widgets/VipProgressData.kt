/*
 * Turns string amounts for a minimum, target and current value into a whole-number percentage and
 * a "current / target" label with a currency prefix. Null or blank current and max values count as
 * "0" in both the label and the calculation. Any value that cannot be parsed becomes 0.0. The
 * callback is not used here; the layout invokes it.
 */
package ca.jalvabex.common.ui.widgets

data class VipProgressData(
    private val _min: String?,
    private val _max: String?,
    private val _current: String?,
    private val _moneyCode: String?, //货币标识
    val bottomStartText: String?,
    val bottomEndText: String?,
    val onProgressChanged: ((Int, Boolean) -> Unit)? = null
) {

    /**
     * This normalised value is shared by the label and currentValue, so a blank input displays as
     * "0" and also counts as 0.
     */
    private val current: String
        get() {
            return _current?.takeIf { !it.isBlank() } ?: "0"
        }
    private val max: String
        get() {
            return _max?.takeIf { !it.isBlank() } ?: "0"
        }

    private val minValue: Double
        get() {
            // Unlike current and max, min is not blank-normalised, but a blank or unparsable
            // string still parses to 0.0.
            return _min?.toDoubleOrNull() ?: 0.0
        }

    private val currentValue: Double
        get() {
            return current.toDoubleOrNull() ?: 0.0
        }

    private val targetValue: Double
        get() {
            return max.toDoubleOrNull() ?: 0.0
        }

    private val currency: String
        get() {
            return _moneyCode ?: ""
        }

    fun getProgressDesc(): String {
        // For example, moneyCode "$", current "50" and max "120" give "$50 / $120". A null
        // moneyCode gives "50 / 120".
        return "${currency}${current} / ${currency}${max}"
    }

    fun getProgress(): Int {
        // A target of zero, including an unparsable max, yields 0 before any division.
        if (targetValue == 0.0) {
            return 0
        }

        // If max is not above min, for example min 120 and max 100, the result is 100. A current
        // value below min gives a negative result, which the layout raises to 10.
        val delta = (targetValue - minValue).takeIf { it > 0 } ?: return 100

        // Current's distance above min is divided by the span. With min 20, max 120 and current
        // 50, this gives 30 / 100 × 100 = 30. toInt truncates, and the result is capped at 100.
        return (((currentValue - minValue) / delta) * 100).toInt().coerceAtMost((100))
    }
}
