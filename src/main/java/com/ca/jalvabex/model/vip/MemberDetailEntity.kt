/*
 * Formats a red-package amount string for display. Whole values become plain digits. Fractional
 * values are rounded to two places, have trailing zeros removed, and have their decimal part shown
 * at half size.
 */
package com.ca.jalvabex.model.vip

import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Acts only when a dot appears after the first character. For example, "12.50" becomes "12.5" and
 * "3.00" becomes "3".
 */
private fun String.subZeroAndDot(): String {
    var i = this
    if (this.indexOf(".") > 0) {
        val regex = "0+?$"       //去掉后面无用的零
        i = this.replace(regex.toRegex(), "")
        //如小数点后面全是零则去掉小数点
        val regex1 = "[.]$"
        i = i.replace(regex1.toRegex(), "")
    }
    return i
}

/**
 * Null or non-numeric input gives "0".
 */
private fun String?.formatRedPackageAmount(): CharSequence {
    val dMoneyPay = this?.toDoubleOrNull()
    return if (dMoneyPay != null) {
        //有小数
        if (!(dMoneyPay % 1.0).equals(0.0)) {
            val bDMoneyPay = BigDecimal.valueOf(dMoneyPay)
            // HALF_EVEN rounding turns "2.345" into 2.34. It turns "1.005" into 1.00, which
            // trimming then reduces to "1".
            val bgMoneyPay = bDMoneyPay.setScale(2, RoundingMode.HALF_EVEN)
            val string = bgMoneyPay.toString().subZeroAndDot()
            val index = string.indexOf(".")
            val spannable = SpannableString(string)
            // rounding may leave no fractional part to shrink
            if (index >= 0) {
                spannable.setSpan(RelativeSizeSpan(0.5f), index, string.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            spannable
        } else {
            dMoneyPay.toInt().toString()
        }
    } else SpannableString("0")
}
