/*
 * Formats a discount ratio as text rounded half-up to two decimals, either as a percentage or as
 * Chinese tenths.
 */
package ca.jalvabex.common.extension

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 将折扣比例转换成百分数，保留两位小数，例如 0.2 -> 20.00
 */
fun Double.convertToEnglishDiscount(): String {
    // Building the BigDecimal from the string form keeps the Double's shortest decimal rather than
    // its exact binary value.
    return BigDecimal((100 * this).toString()).setScale(2, RoundingMode.HALF_UP).toString()
}

/**
 * 将折扣比例转换成中文折数，保留两位小数，例如 0.2 -> 8.00
 */
fun Double.convertToChineseDiscount(): String {
    return BigDecimal((10.0 * (1 - this)).toString()).setScale(2, RoundingMode.HALF_UP).toString()
}
