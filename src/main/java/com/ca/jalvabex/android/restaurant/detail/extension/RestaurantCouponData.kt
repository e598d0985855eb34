/*
 * Builds the text shown for restaurant coupons: localized button labels chosen from claim, receipt
 * and upgrade state, and styled SpannedString amounts. Public CouponInfo extensions choose between
 * a percent layout and a fixed-amount layout. Each private builder appends segments to a
 * SpannableStringBuilder and sets size, bold and vertical-centering spans over just the range it
 * appended. The V2 and Ch builders differ in text sizes and in which segments are bold, and both
 * use getPercentStr to turn a percent string into a localized number. A null amount passed to a
 * builder yields an empty SpannedString.
 */
package com.ca.jalvabex.android.restaurant.detail.extension

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.utils.NumberUtil
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ui.VerticalCenterSpan
import com.ca.jalvabex.android.vip.common.subZeroAndDot
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.ClaimTypeTag
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.CouponInfo
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.MembershipRightsInfo

/**
 * Lays out the currency unit at smallTextSize, then the amount at bigTextSize in bold, then the
 * optional title at middleTextSize, vertically centered.
 */
private fun getCouponDisplayFixedContentV2(
    fixed: String?, unit: String?, title: String?,
    bigTextSize: Int = 14,
    smallTextSize: Int = 10,
    middleTextSize: Int = 11
): SpannedString {
    fixed?.run {
        val stringBuilder = SpannableStringBuilder()
        // Each segment's start and end come from the builder length before and after its append,
        // so a span never reaches into a neighbouring segment. With unit "$", the unit span covers
        // 0 to 1 and the amount span starts at 1.
        var start = stringBuilder.length
        // A null unit falls back to the app-wide priceUnit from ApplicationMemory.
        stringBuilder.append(unit ?: ApplicationMemory.getInstance().priceUnit)
        var end = stringBuilder.length
        var spans = arrayOf<Any>(
            AbsoluteSizeSpan(smallTextSize.dp2px())
        )
        spans.forEach {
            stringBuilder.setSpan(it, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        start = stringBuilder.length
        stringBuilder.append(subZeroAndDot(this))
        end = stringBuilder.length
        spans = arrayOf(
            AbsoluteSizeSpan(bigTextSize.dp2px()),
            StyleSpan(Typeface.BOLD)
        )
        spans.forEach {
            stringBuilder.setSpan(it, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // content
        title?.let {
            start = stringBuilder.length
            stringBuilder.append(it)
            end = stringBuilder.length

            spans = arrayOf<Any>(
                AbsoluteSizeSpan(middleTextSize.dp2px()),
                VerticalCenterSpan(middleTextSize.dp2px())

            )
            spans.forEach { span ->
                stringBuilder.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        // Copies the builder into an immutable SpannedString, so callers cannot change the spans
        // afterwards.
        return SpannedString(stringBuilder)

    } ?: kotlin.run {
        // A null fixed amount yields empty text rather than any partial segments.
        val stringBuilder = SpannableStringBuilder()
        return SpannedString(stringBuilder)
    }
}

/**
 * Lays out the localized percent number at bigTextSize in bold. It is followed by one segment
 * holding the discount label and, when present, a space and the title, all at smallTextSize and
 * vertically centered.
 */
private fun getCouponDisplayPercentContentV2(
    context: Context,
    percent: String?,
    title: String?,
    bigTextSize: Int = 14,
    smallTextSize: Int = 11
): SpannedString {
    percent?.run {
        val stringBuilder = SpannableStringBuilder()
        var start = stringBuilder.length
        stringBuilder.append(getPercentStr(context, this))
        var end = stringBuilder.length
        var spans = arrayOf<Any>(
            AbsoluteSizeSpan(bigTextSize.dp2px()),
            StyleSpan(Typeface.BOLD)
            )
        spans.forEach {
            stringBuilder.setSpan(it, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

          //off content
         start = stringBuilder.length
          stringBuilder.append(context.getString(R.string.restaurant_get_coupon_discount))
        title?.let {
            // The title gets a leading space and falls inside the same span range as the discount
            // label, because end is read only after both appends.
            stringBuilder.append(" $it")
        }
         end = stringBuilder.length
        spans = arrayOf(
            AbsoluteSizeSpan(smallTextSize.dp2px()),
            VerticalCenterSpan(smallTextSize.dp2px())
        )
        spans.forEach {
            stringBuilder.setSpan(it, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return SpannedString(stringBuilder)

    } ?: kotlin.run {
        val stringBuilder = SpannableStringBuilder()
        return SpannedString(stringBuilder)
    }
}

/**
 * In Chinese the paid share is shown in tenths: 0.15 becomes (1 - 0.15) * 10 = 8.5. Other
 * languages show the amount off: 0.15 becomes 15.00 before subZeroAndDot. Unparseable input counts
 * as 0.0, which gives 10 or 0.0.
 */
private fun getPercentStr(
    context: Context,
    percent: String?
): String {
    var value =
        NumberUtil.convertToDouble(
            percent,
            0.0
        )
    return if (InternationalLanguageManager.getInstance()
            .isCachedChineseLanguage(context)
    ) {
        value = (1 - value) * 10
        val decimal: String =
            NumberUtil.roundScale2ToString(
                value
            )
        subZeroAndDot(
            decimal
        )
    } else {
        value *= 100
        subZeroAndDot(NumberUtil.roundScale2ToString(value))
    }
}

/**
 * Chooses the "get" label while membership still has to be purchased, and the "got" label
 * otherwise.
 */
fun MembershipRightsInfo.getCouponReceivedText(context: Context): String =
    context.getString(
        if (this.isNeedPurchaseMembership())
           R.string.restaurant_get_coupon_membership_rights_get
        else R.string.restaurant_get_coupon_membership_rights_got

    )


fun CouponInfo.getCouponReceivedText(context: Context): String {
    val claimType = claimType;
    // The four redeem- and point-based claim types ask the user to redeem while the coupon is not
    // yet received, and every other claim type asks to get it. A received coupon shows the same
    // "got" label in both branches.
    return if (claimType == ClaimTypeTag.REDEEM.tag || claimType == ClaimTypeTag.PLATFORM_POINT_REDEEM.tag || claimType == ClaimTypeTag.PLATFORM_POINT.tag || claimType == ClaimTypeTag.POINT_RECHARGE.tag) {
        return context.getString(
            if (this.isCouponReceived()) R.string.restaurant_get_coupon_normal_got
            else R.string.restaurant_get_coupon_redeem
        )
    } else {
        return context.getString(
            if (this.isCouponReceived()) R.string.restaurant_get_coupon_normal_got
            else R.string.restaurant_get_coupon_normal_get

        )
    }
}

/**
 * percent!! throws if isPercent() is true while percent is null. The fixed branch accepts a null
 * fixed and returns empty text. Both branches use the V2 builders' default sizes.
 */
fun CouponInfo.getCouponDisplayContent(context: Context): SpannedString =
    if (isPercent()) getCouponDisplayPercentContentV2(
        context,
        percent!!,
        title
    ) else getCouponDisplayFixedContentV2(
        fixed,
        unit,
        title
    )

/**
 * isCompact only shrinks the percent layout's label text from size 11 to 10; the fixed layout
 * ignores it. Unlike getCouponDisplayContent, a null percent here gives empty text rather than an
 * exception.
 */
fun CouponInfo.getChCouponDisplayContent(context: Context, isCompact: Boolean = false): SpannedString {
    if (isPercent()) {
        return getChCouponDisplayPercentContent(context, percent, title, if (isCompact) 10 else 11)
    } else {
        return getChCouponDisplayFixedContent(fixed, unit, title)
    }
}


/**
 * Keeps the V2 fixed builder's segment order with set sizes: unit 11, amount 14 without bold, and
 * title 11 with an explicit normal style and vertical centering.
 */
private fun getChCouponDisplayFixedContent(
    fixed: String?,
    unit: String?,
    title: String?
): SpannedString {
    fixed?.run {
        val stringBuilder = SpannableStringBuilder()
        var start = stringBuilder.length
        stringBuilder.append(unit ?: ApplicationMemory.getInstance().priceUnit)
        var end = stringBuilder.length
        val spans = arrayOf(
            AbsoluteSizeSpan(11.dp2px())
        )
        spans.forEach {
            stringBuilder.setSpan(it, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        start = stringBuilder.length
        stringBuilder.append(subZeroAndDot(this))
        end = stringBuilder.length
        stringBuilder.setSpan(
            AbsoluteSizeSpan(14.dp2px()),
            start,
            end,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )


        // content
        title?.let {
            start = stringBuilder.length
            stringBuilder.append(it)
            end = stringBuilder.length

            val spans =
                arrayOf(
                    AbsoluteSizeSpan(11.dp2px()),
                    StyleSpan(Typeface.NORMAL),
                    VerticalCenterSpan(11.dp2px())
                )
            spans.forEach { span ->
                stringBuilder.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        return SpannedString(stringBuilder)

    } ?: kotlin.run {
        val stringBuilder = SpannableStringBuilder()
        return SpannedString(stringBuilder)
    }
}

/**
 * Matches the V2 percent layout, except that the number is size 14 and not bold, and the label
 * segment also carries an explicit normal style.
 */
private fun getChCouponDisplayPercentContent(
    context: Context,
    percent: String?,
    title: String?,
    smallTextSize: Int
): SpannedString {
    percent?.run {
        val stringBuilder = SpannableStringBuilder()
        var start = stringBuilder.length
        stringBuilder.append(getPercentStr(context, this))
        var end = stringBuilder.length
        var spans = arrayOf<Any>(
            AbsoluteSizeSpan(14.dp2px())
        )
        spans.forEach {
            stringBuilder.setSpan(it, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        //off content
        start = stringBuilder.length
        stringBuilder.append(context.getString(R.string.restaurant_get_coupon_discount))
        title?.let {
            stringBuilder.append(" $it")
        }
        end = stringBuilder.length
        spans = arrayOf<Any>(
            AbsoluteSizeSpan(smallTextSize.dp2px()),
            StyleSpan(Typeface.NORMAL),
            VerticalCenterSpan(smallTextSize.dp2px())
        )
        spans.forEach {
            stringBuilder.setSpan(it, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return SpannedString(stringBuilder)

    } ?: kotlin.run {
        val stringBuilder = SpannableStringBuilder()
        return SpannedString(stringBuilder)
    }
}

/**
 * An upgraded coupon shows the same spannable amount as a regular coupon; otherwise its title is
 * passed through getFTHtmlFormatValue.
 */
fun CouponInfo.getSuperCouponDisplayContent(context: Context): CharSequence =
    if (isUpgraded()) getCouponDisplayContent(context) else title.getFTHtmlFormatValue()

/**
 * Makes the same choice as getSuperCouponDisplayContent, but the upgraded case uses the Ch layout
 * at its default, non-compact size.
 */
fun CouponInfo.getChSuperCouponDisplayContent(context: Context): CharSequence =
    if (isUpgraded()) getChCouponDisplayContent(context) else title.getFTHtmlFormatValue()

/**
 * Upgraded coupons reuse the regular "got" label; all others get the super-coupon "get" label.
 */
fun CouponInfo.getCouponUpgradeText(context: Context): String = context.getString(
    if (isUpgraded()) R.string.restaurant_get_coupon_normal_got
    else R.string.restaurant_get_super_coupon_get


)

/**
 * Received coupons show the common "got" label; others show the super-coupon buy label.
 */
fun CouponInfo.getVoucherCouponReceivedText(context: Context): String =
    context.getString(
        if (isCouponReceived()) R.string.restaurant_get_coupon_normal_got
        else R.string.restaurant_get_super_coupon_buy
    )
