/*
 * Turns an amount string into display text. Whole values lose their fraction, and other values are
 * rounded to two decimals with HALF_EVEN and have trailing zeros stripped. The part from the dot
 * onward is then drawn at half size.
 */
@file:JvmName("GuideRedPackageViewKt")

package com.ca.jalvabex.customer.widget.guideredpackage

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import java.math.BigDecimal
import java.math.RoundingMode

fun String?.formatRedPackageAmount(): CharSequence {
    // Null or non-numeric input returns "0" at once.
    val tempAmount = this?.toDoubleOrNull()
    val decimalValue = if (tempAmount == null) {
        return SpannableString("0")
    } else {
        if (tempAmount % 1 == 0.0) {//没小数点
            tempAmount.toInt().toString()
        } else {
            // For example, 3.456 becomes "3.46", and 2.5 becomes "2.50" and is then stripped to
            // "2.5".
            BigDecimal.valueOf(tempAmount).setScale(2, RoundingMode.HALF_EVEN).toString()
                .subZeroAndDot()
        }
    }
    return decimalValue
        .takeIf {
            //存在小数点
            it.indexOf(".") > 0
        }?.let { priceText ->
            SpannableString(priceText).apply {
                setSpan(
                    RelativeSizeSpan(.5f), priceText.indexOf("."), priceText.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        } ?: decimalValue
}


//去掉末尾的0.0或0
fun String.subZeroAndDot(): String = this
    .let {
        if (it.indexOf(".") > 0) {
            // Removes all trailing zeros and then a trailing dot, so "2.00" becomes "2." and then
            // "2".
            it.replace("0+?$".toRegex(), "")
                .replace("[.]$".toRegex(), "")
        } else {
            it
        }
    }
