package ca.jalvabex.common.ui.widgets.falling

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ui.R
import com.ca.jalvabex.model.coupon.FallingPopViewInfoBean

/**
 * Helpers of the coupon falling pop views (CouponFallingPopView, MultiCouponCardView): the coupon's
 * price and the voucher tag as the pops show them, and a visibility switch for their views.
 */

private const val PRICE_SIZE = 32
private const val PRICE_UNIT_SIZE = 14

/** VISIBLE when [visible], else GONE. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * The coupon's value formatted locally: the price unit (14dp) before a fixed amount, none before a
 * percent coupon (its "% off" label is a view of its own, see [FallingPopViewInfoBean.isShowEnPercent]);
 * the integer part 32dp bold and the decimals from the dot 14dp bold. A missing value shows "0".
 */
fun FallingPopViewInfoBean.getDisplayPrice(context: Context): CharSequence {
    val amount = value ?: return "0"
    val builder = SpannableStringBuilder()

    fun appendStyled(text: String, size: Int, style: Int) {
        val start = builder.length
        builder.append(text)
        builder.setSpan(AbsoluteSizeSpan(size.dp2px()), start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(StyleSpan(style), start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    if (!isShowEnPercent) {
        appendStyled(ApplicationMemory.getInstance().priceUnit, PRICE_UNIT_SIZE, Typeface.NORMAL)
    }
    val dot = amount.indexOf(".")
    if (dot == -1) {
        appendStyled(amount, PRICE_SIZE, Typeface.BOLD)
    } else {
        appendStyled(amount.substring(0, dot), PRICE_SIZE, Typeface.BOLD)
        appendStyled(amount.substring(dot), PRICE_UNIT_SIZE, Typeface.BOLD)
    }
    return SpannedString(builder)
}

/** The same price, for callers that pass the coupon (own JVM name: same signature as the extension). */
@JvmName("getDisplayPriceOf")
fun getDisplayPrice(data: FallingPopViewInfoBean, context: Context): CharSequence = data.getDisplayPrice(context)

/**
 * The voucher tag: the voucher icon, the voucher name, a multiply icon and the number of vouchers
 * received in this pop ([FallingPopViewInfoBean.size], 1 when missing), as the voucher lists show it.
 */
fun getVoucherTagInfo(data: FallingPopViewInfoBean, context: Context): CharSequence {
    val spanBuilder = SpannableStringBuilder()
    val leftSpan = CustomImageSpan(context, R.drawable.ui_voucher_left_label_icon, 11.dp2px(), 10.dp2px(), null, 5.dp2px())
    val centerSpan = CustomImageSpan(context, R.drawable.ui_voucher_multiply_by_icon, 6.dp2px(), 6.dp2px(), 3.dp2px(), 3.dp2px())
    val leftLabel = context.getString(R.string.ui_voucher_name)
    val rightLabel = context.getString(R.string.ui_voucher_number, data.size ?: 1)

    // The two non-breaking spaces are drawn as the icons and keep the label from wrapping apart.
    spanBuilder.append("\u00A0$leftLabel\u00A0")
    spanBuilder.setSpan(leftSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    spanBuilder.setSpan(centerSpan, spanBuilder.length - 1, spanBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    spanBuilder.append(rightLabel)
    return SpannedString(spanBuilder)
}
