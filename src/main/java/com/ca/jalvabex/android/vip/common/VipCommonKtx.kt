@file:JvmName("VipCommonKtx")

package com.ca.jalvabex.android.vip.common

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import androidx.annotation.StringRes
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.cache.ApplicationMemory
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.model.vip.VipCouponInfoData
import java.math.BigDecimal
import com.ca.jalvabex.customer.app.p_vip.ktx.getVipSavedStyleSlogan as pVipSavedStyleSlogan

/**
 * Drops the trailing zeros of a decimal number and then a trailing dot: "12.50" → "12.5",
 * "3.00" → "3", "10" stays "10". Text that is not a number comes back unchanged.
 */
fun subZeroAndDot(value: String): String {
    val number = value.trim().toBigDecimalOrNull() ?: return value
    if (number.compareTo(BigDecimal.ZERO) == 0) return "0"
    return number.stripTrailingZeros().toPlainString()
}

/**
 * The membership slogan with the VIP logo drawn where the template has the logo placeholder
 * (see p_vip's getVipSavedStyleSlogan); [textStringId] is the template.
 */
fun getVipSavedStyleSlogan(
    context: Context,
    vipLogoRes: Int,
    smallTextSize: Int = dp2px(13),
    @StringRes textStringId: Int = R.string.vip_order_no_saved
): SpannableString = pVipSavedStyleSlogan(
    context,
    vipLogoRes,
    smallTextSize = smallTextSize,
    templateStr = textStringId
)

/** Same as [getVipSavedStyleSlogan], called on the context; [textRes] is the template. */
@JvmName("getVipSavedStyleSloganOf")
fun Context.getVipSavedStyleSlogan(
    vipLogoRes: Int,
    smallTextSize: Int = dp2px(13),
    @StringRes textRes: Int = R.string.vip_order_no_saved
): SpannableString = pVipSavedStyleSlogan(
    this,
    vipLogoRes,
    smallTextSize = smallTextSize,
    templateStr = textRes
)

/**
 * The value of a package coupon: the price unit small and the amount big and bold for a fixed
 * coupon ("$" "5"), or the rate big and bold with a small "%" for a percent coupon (0.2 → "20" "%").
 * Sizes are in px. A coupon without the value it needs gives empty text.
 */
fun VipCouponInfoData.getDisplayPrice(smallTextSize: Int, bigTextSize: Int): CharSequence {
    return if (isPercent) {
        val rate = percent?.trim()?.toBigDecimalOrNull() ?: return ""
        buildSpannedString {
            inSpans(AbsoluteSizeSpan(bigTextSize), StyleSpan(Typeface.BOLD)) {
                append(subZeroAndDot(rate.multiply(BigDecimal(100)).toPlainString()))
            }
            inSpans(AbsoluteSizeSpan(smallTextSize)) { append("%") }
        }
    } else {
        val amount = fixed?.takeIf { it.isNotBlank() } ?: return ""
        buildSpannedString {
            inSpans(AbsoluteSizeSpan(smallTextSize)) {
                append(ApplicationMemory.getInstance().priceUnit)
            }
            inSpans(AbsoluteSizeSpan(bigTextSize), StyleSpan(Typeface.BOLD)) {
                append(subZeroAndDot(amount))
            }
        }
    }
}

/**
 * How many coupons of this kind the package holds: the count big and bold, then [unit] small
 * ("3" " coupons"). Sizes are in px. No quantity gives empty text.
 */
fun VipCouponInfoData.getCouponNum(smallTextSize: Int, bigTextSize: Int, unit: String?): CharSequence {
    val count = quantity?.takeIf { it.isNotBlank() } ?: return ""
    return buildSpannedString {
        inSpans(AbsoluteSizeSpan(bigTextSize), StyleSpan(Typeface.BOLD)) { append(count) }
        if (!unit.isNullOrBlank()) {
            inSpans(AbsoluteSizeSpan(smallTextSize)) { append(" $unit") }
        }
    }
}
