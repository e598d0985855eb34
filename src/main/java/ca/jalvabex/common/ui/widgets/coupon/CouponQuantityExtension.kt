/*
 * Builds the coupon-package count text by filling the format string with the count. The whole text
 * is set to the small dp size, and the first occurrence of the count is set to the big size.
 */
package ca.jalvabex.common.ui.widgets.coupon

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import androidx.annotation.StringRes

/**
 * 券包张数：用 [formatRes]（一个 %1$s 占位）拼出文案，数量用大字体，其余用小字体（单位 dp），
 * 与价格显示的 getEstimatePrice 一致。A null count is shown as an empty string.
 */
fun String?.getCouponQuantityNumber(
    context: Context,
    smallSize: Int,
    bigSize: Int,
    @StringRes formatRes: Int
): SpannableStringBuilder {
    val count = this.orEmpty()
    val text = context.getString(formatRes, count)
    val builder = SpannableStringBuilder(text)
    builder.setSpan(AbsoluteSizeSpan(smallSize, true), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    // indexOf finds the first match. With the format "Pack of 12: %1$s" and count "1", the "1"
    // inside "12" gets enlarged. An empty count gets no big span.
    val start = if (count.isEmpty()) -1 else text.indexOf(count)
    if (start >= 0) {
        builder.setSpan(
            AbsoluteSizeSpan(bigSize, true), start, start + count.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return builder
}
