package ca.jalvabex.common.ktx

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import androidx.annotation.ColorInt
import androidx.core.text.HtmlCompat

import com.google.gson.Gson

import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank

/**
 * Parses the server's HTML markup (font colors, bold, line breaks) into styled text. Null gives
 * empty text.
 */
fun CharSequence?.getFTHtmlFormatValue(): Spanned =
    HtmlCompat.fromHtml(this?.toString() ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

@JvmName("getFTHtmlFormatValueOf")
fun getFTHtmlFormatValue(text: CharSequence?): Spanned = text.getFTHtmlFormatValue()

fun String.parseAsFTHtml(): Spanned = getFTHtmlFormatValue()

@JvmName("parseAsFTHtmlOf")
fun parseAsFTHtml(text: String): Spanned = text.parseAsFTHtml()

/**
 * Plain HTML parsing of this string; null gives empty text.
 */
fun String?.getHtmlFormatValue(): Spanned =
    HtmlCompat.fromHtml(this ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

/**
 * True when the text is neither null, empty nor blank.
 */
@OptIn(ExperimentalContracts::class)
fun CharSequence?.isHaveValue(): Boolean {
    contract {
        returns(true) implies (this@isHaveValue != null)
    }
    return isNotNullOrEmptyOrBlank()
}

@OptIn(ExperimentalContracts::class)
@JvmName("isHaveValueOf")
fun isHaveValue(text: CharSequence?): Boolean {
    contract {
        returns(true) implies (text != null)
    }
    return text.isHaveValue()
}

fun String?.isHttpOrHttpsProtocol(): Boolean {
    if (isNullOrEmptyOrBlank()) return false
    val url = this!!.trim().lowercase(Locale.ROOT)
    return url.startsWith("http://") || url.startsWith("https://")
}

/**
 * Parses the text as an Int, also "2.0"-style decimals (truncated); anything else gives
 * [defaultValue].
 */
fun String?.toInt2(defaultValue: Int = 0): Int {
    if (isNullOrEmptyOrBlank()) return defaultValue
    val text = this!!.trim()
    return text.toIntOrNull() ?: text.toDoubleOrNull()?.toInt() ?: defaultValue
}

fun Number?.toInt2(defaultValue: Int = 0): Int = this?.toInt() ?: defaultValue

@JvmName("toInt2Of")
fun toInt2(text: String?, defaultValue: Int = 0): Int = text.toInt2(defaultValue)

fun String?.toDouble2(defaultValue: Double = 0.0): Double =
    this?.trim()?.toDoubleOrNull() ?: defaultValue

fun Number?.toDouble2(defaultValue: Double = 0.0): Double = this?.toDouble() ?: defaultValue

fun String?.parseToInt(defaultValue: Int = 0, radix: Int = 10): Int =
    this?.trim()?.toIntOrNull(radix) ?: defaultValue

/**
 * Drops trailing zeros of a decimal string: "12.50" gives "12.5", "3.00" gives "3". A string
 * that is no number comes back unchanged.
 */
fun String.trimTrailingZeros(): String {
    val number = trim().toBigDecimalOrNull() ?: return this
    if (number.compareTo(BigDecimal.ZERO) == 0) return "0"
    return number.stripTrailingZeros().toPlainString()
}

/**
 * Colors every occurrence of [keyword] (ignoring case) in this text with [color]. Null text
 * gives an empty string.
 */
fun String?.highlight(keyword: String?, @ColorInt color: Int): SpannableString {
    val source = this ?: ""
    val spannable = SpannableString(source)
    if (keyword.isNullOrEmpty()) return spannable
    var index = source.indexOf(keyword, ignoreCase = true)
    while (index >= 0) {
        spannable.setSpan(
            ForegroundColorSpan(color),
            index,
            index + keyword.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        index = source.indexOf(keyword, index + keyword.length, ignoreCase = true)
    }
    return spannable
}

/**
 * Completes a protocol-relative url ("//host/a.png") with https; other urls come back as they
 * are.
 */
fun String?.assembleUrl(): String? {
    if (isNullOrEmptyOrBlank()) return this
    val url = this!!.trim()
    return if (url.startsWith("//")) "https:$url" else url
}

/**
 * Parses the text with [pattern]; null text or a mismatch gives null.
 */
fun String?.parseDate(pattern: String): Date? {
    if (isNullOrEmptyOrBlank()) return null
    return try {
        SimpleDateFormat(pattern, Locale.getDefault()).parse(this!!)
    } catch (e: ParseException) {
        null
    }
}

/**
 * Formats a duration in milliseconds as HH:mm:ss; hours are not capped at 24.
 */
fun Long.formatTime(): String {
    val totalSeconds = (if (this < 0) 0 else this) / 1000
    val hours = totalSeconds / 3600
    val minutes = totalSeconds % 3600 / 60
    val seconds = totalSeconds % 60
    return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
}

/**
 * Gson serialization; null gives null.
 */
fun Any?.toJson(): String? = this?.let { Gson().toJson(it) }

fun Boolean?.getDefaultValue(): Boolean = this ?: false

/**
 * True when [time] lies within [interval] ms after [startTime].
 */
fun isWithin(time: Long, startTime: Long, interval: Long): Boolean =
    time >= startTime && time - startTime < interval

/**
 * Inserts [element] at [index], or appends it when the list is shorter.
 */
fun <T> MutableList<T>.safeAddAt(index: Int, element: T) {
    if (index in 0..size) add(index, element) else add(element)
}

@JvmName("safeAddAtOf")
fun <T> safeAddAt(list: MutableList<T>, index: Int, element: T) = list.safeAddAt(index, element)

object NumberExtensionForJava {

    fun parseToInt(text: String?, radix: Int, defaultValue: Int): Int =
        text.parseToInt(defaultValue, radix)
}
