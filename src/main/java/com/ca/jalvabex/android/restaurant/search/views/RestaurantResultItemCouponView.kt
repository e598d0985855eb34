/*
 * Shows one coupon row: a formatted discount amount, up to two single-line rule texts, and a
 * super-coupon badge. The row hides itself when the data is null or has neither a fixed amount nor
 * a percent. getRestaurantListCouponDiscountString builds the amount text. A percent takes
 * priority over a fixed amount, and a fixed amount gets a currency prefix with a large bold whole
 * part and a small bold decimal part.
 */
package com.ca.jalvabex.android.restaurant.search.views

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.isVisible

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.sp2px
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RestaurantResultItemCouponViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.inflater

import com.ca.jalvabex.model.restaurant.list.RestaurantCouponGuideData
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.singleLine

class RestaurantResultItemCouponView :
    KTXSupportLinearLayoutCompat<RestaurantResultItemCouponViewLayoutBinding, RestaurantCouponGuideData> {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributes: AttributeSet?) : this(context, attributes, 0)
    constructor(context: Context, attributes: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributes,
        defStyleAttr
    )

    override fun createViewBinding(): RestaurantResultItemCouponViewLayoutBinding =
        RestaurantResultItemCouponViewLayoutBinding.inflate(context.inflater, this)

    override fun initViews() {
        orientation = VERTICAL
    }

    override fun initData(data: RestaurantCouponGuideData?) {
        // The row is shown only if at least one of the two amount strings is non-blank. If both
        // are blank, the amount builder would return empty text.
        data?.takeIf {
            it.fixedDisplay.isNotNullOrEmptyOrBlank() || it.percentString.isNotNullOrEmptyOrBlank()
        }?.let {
            visibility = View.VISIBLE
            viewBinding.tvCouponPrice.text = getRestaurantListCouponDiscountString(
                context, it.fixedDisplay, it.currency, it.percentString
            )
            updateCouponRulesViews(it.descList)
            // superCoupon is nullable, so comparing it with true hides the badge for both null and
            // false.
            viewBinding.ivSuperCouponLogo.isVisible = it.superCoupon == true
        } ?: run {
            visibility = View.GONE
        }
    }

    private fun updateCouponRulesViews(couponRules: List<String>?) {
        // Removes rule views from an earlier bind before adding new ones, so reused rows do not
        // pile up rules.
        viewBinding.llCouponRules.removeAllViews()
        // Shows at most two rules, dropping the rest. A null or empty list adds nothing and leaves
        // the rules container empty.
        couponRules?.take(2)?.takeIf {
            it.isNullOrEmpty().not()
        }?.forEach {
            viewBinding.llCouponRules.addView(getCouponRuleView(it))
        }
    }

    /**
     * Each rule is a centered, single-line, 10sp label with 2dp horizontal padding that fills the
     * row's width.
     */
    private fun getCouponRuleView(ruleDesc: String) = AppCompatTextView(context).apply {
        text = ruleDesc
        singleLine = true
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        horizontalPadding = 2.dp2px()
        gravity = Gravity.CENTER
        includeFontPadding = false
        textSize = 10F
        setTextColor(context.getCompatColor(R.color.common_color_FB4E44))
    }
}

/**
 * Returns an empty SpannedString when both the percent and the fixed amount are blank. Examples: a
 * percentString of "15" gives "15" at 18sp bold followed by the percent suffix resource at 10sp. A
 * fixedDisplay of "12.50" with a blank currency gives the app's price unit at 10sp, then "12" at
 * 18sp bold, then ".50" at 10sp bold.
 */
internal fun getRestaurantListCouponDiscountString(
    context: Context,
    fixedDisplay: String?,
    currency: String?,
    percentString: String?
): SpannedString {
    // AbsoluteSizeSpan built from an int takes pixels, so the sp sizes are converted to pixels
    // first.
    val bigFontSize = sp2px(18)
    val smallFontSize = sp2px(10)

    val spanStringBuilder = SpannableStringBuilder()
    // The percent branch is checked first, so fixedDisplay is ignored whenever a percent is
    // present.
    if (percentString.isNotNullOrEmptyOrBlank()) {
        val spans = arrayOf(
            AbsoluteSizeSpan(bigFontSize),
            StyleSpan(Typeface.BOLD)
        )
        var spanStart = spanStringBuilder.length
        spanStringBuilder.append(percentString)
        spans.forEach {
            // INCLUSIVE_EXCLUSIVE keeps text appended later at the span's end outside this span,
            // so each segment keeps only its own size and style.
            spanStringBuilder.setSpan(it, spanStart, spanStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        spanStart = spanStringBuilder.length
        spanStringBuilder.append(context.getString(R.string.restaurant_list_coupon_percent))
        spanStringBuilder.setSpan(
            AbsoluteSizeSpan(smallFontSize),
            spanStart,
            spanStringBuilder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    } else if (fixedDisplay.isNotNullOrEmptyOrBlank()) {
        var spanStart = spanStringBuilder.length
        spanStringBuilder.append(
            currency.takeIf { it.isNotNullOrEmptyOrBlank() } ?: ApplicationMemory.getInstance().priceUnit
        )
        arrayOf(
            AbsoluteSizeSpan(smallFontSize),
            StyleSpan(Typeface.NORMAL)
        ).forEach {
            spanStringBuilder.setSpan(it, spanStart, spanStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // This finds the first dot. The fallback of -1 only satisfies the nullable type, because
        // this branch already knows fixedDisplay is not blank. Without a dot, the whole amount is
        // set large and bold.
        val decimalSeparatorIndex = fixedDisplay?.indexOf(".") ?: -1
        if (decimalSeparatorIndex == -1) {
            spanStart = spanStringBuilder.length
            spanStringBuilder.append(fixedDisplay)
            arrayOf(
                AbsoluteSizeSpan(bigFontSize),
                StyleSpan(Typeface.BOLD)
            ).forEach {
                spanStringBuilder.setSpan(it, spanStart, spanStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        } else {
            spanStart = spanStringBuilder.length
            // The whole part runs up to but not including the dot, so "12.50" gives "12".
            spanStringBuilder.append(fixedDisplay?.substring(0, decimalSeparatorIndex))
            arrayOf(
                AbsoluteSizeSpan(bigFontSize),
                StyleSpan(Typeface.BOLD)
            ).forEach {
                spanStringBuilder.setSpan(it, spanStart, spanStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            spanStart = spanStringBuilder.length
            // The fraction includes the dot itself, so "12.50" gives ".50", and it is set at the
            // small size while staying bold.
            spanStringBuilder.append(fixedDisplay?.substring(decimalSeparatorIndex, fixedDisplay.length))
            arrayOf(
                AbsoluteSizeSpan(smallFontSize),
                StyleSpan(Typeface.BOLD)
            ).forEach {
                spanStringBuilder.setSpan(it, spanStart, spanStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    }

    // Copies the builder into an immutable spanned string for the TextView.
    return SpannedString(spanStringBuilder)
}
