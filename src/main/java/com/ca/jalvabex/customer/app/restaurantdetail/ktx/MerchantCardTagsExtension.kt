package com.ca.jalvabex.customer.app.restaurantdetail.ktx

import android.graphics.Typeface
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.utils.NumberUtil
import com.ca.jalvabex.android.vip.common.subZeroAndDot
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.getCouponDisplayFixedContentV2
import com.ca.jalvabex.model.restaurant.detail.MerchantCardTags
import java.math.BigDecimal

/**
 * Coupon face of a group purchase bill coupon ([MerchantCardTags]): the amount in dp sizes of
 * the coupon card, the percent flag, the rule lines and the state flags.
 */
private const val BILL_COUPON_PRICE_SIZE = 24

private const val BILL_COUPON_UNIT_SIZE = 12

/**
 * Only a percent that parses to a number above zero counts, as for the restaurant coupon; else the
 * fixed amount is shown.
 */
fun MerchantCardTags.isPercent(): Boolean =
    cardView?.percent?.toDoubleOrNull()?.let { it > 0 } ?: false

/**
 * A percent coupon shows its percent off in bold (e.g. "0.2" gives "20"; the percent label next to
 * it is its own view); a fixed one shows the unit and the bold amount. No amount gives empty text.
 */
fun MerchantCardTags.getDisplayPrice(): CharSequence {
    return if (isPercent()) {
        val percentValue = NumberUtil.convertToDouble(cardView?.percent, 0.0)
        buildSpannedString {
            inSpans(AbsoluteSizeSpan(dp2px(BILL_COUPON_PRICE_SIZE)), StyleSpan(Typeface.BOLD)) {
                append(subZeroAndDot(BigDecimal.valueOf(percentValue).movePointRight(2).toPlainString()))
            }
        }
    } else {
        getCouponDisplayFixedContentV2(
            cardView?.fixed,
            cardView?.unit,
            null,
            bigTextSize = BILL_COUPON_PRICE_SIZE,
            smallTextSize = BILL_COUPON_UNIT_SIZE
        )
    }
}

/**
 * The non-blank rules, one per line; "" when there are none.
 */
fun MerchantCardTags.getRuleInfo(): String =
    cardView?.rules?.filterNot { it.isNullOrBlank() }?.joinToString("\n").orEmpty()

/**
 * Received as the receive button sees it; a missing receive state counts as not received.
 */
fun MerchantCardTags.isCouponAlreadyReceived(): Boolean = cardReceive?.isReceived == true

/**
 * Whether the expiry text is to be shown as about to expire; missing counts as false.
 */
fun MerchantCardTags.isDayAboutToExpire(): Boolean = cardView?.expireTime?.aboutToExpire == true
