/*
 * Shows a single row of offer tags: an optional stock tag, an optional price tag and any generic
 * tags from the list, placed left to right with 4dp gaps. bindTags rebuilds all children and keeps
 * references to the stock and price views. onMeasure uses those references to give width to the
 * stock tag first, then the price tag, then the generic tags, and hides whatever no longer fits.
 * onLayout then places only the children that are not GONE, each centered vertically. The two
 * reference fields are the only state shared between binding and measuring, so they must be reset
 * on every bind.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.view.widgets

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.children

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.model.good.FanDealsGoodsTagBean
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

class DailySpecialOfferTagsV2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewGroup(context, attrs) {

    /**
     * References to the two priority children, kept so onMeasure can size them before the others
     * and leave them out of the generic pass; each is null when that tag is not shown.
     */
    private var stockTag: AppCompatTextView? = null
    private var priceTag: AppCompatTextView? = null

    fun bindTags(
        tags: List<FanDealsGoodsTagBean?>?,
        stockDesc: String?,
        currency: String?,
        topPrice: String?,
        topPriceTitle: String?,
        isVip: Boolean,
    ) {
        // Clearing the children and both references together makes each call replace the previous
        // content, so onMeasure never treats a detached view as a priority tag.
        removeAllViews()
        stockTag = null
        priceTag = null

        if (stockDesc.isNotNullOrEmptyOrBlank()) {
            // Added first, so when present the stock tag is always child 0.
            stockTag = createStockTag(stockDesc.orEmpty()).also(::addView)
        }

        // Null entries are skipped, and so are blank and FLASH_DELIVERY tags. An unrecognised type
        // falls back to UNKNOWN and gets the weak style. For example, "SELL" gives strong text on
        // a filled background with 4dp padding and 3.2dp corners, while "MONTH_SALE" gives plain
        // text with no background and no padding.
        tags.orEmpty().filterNotNull().forEach { tag ->
            val type = TagType.fromValue(tag.type)
            val shouldShowGenericTag = tag.tag.isNotNullOrEmptyOrBlank() && type != TagType.FLASH_DELIVERY
            if (shouldShowGenericTag) {
                addView(
                    createTag(
                        text = tag.tag.orEmpty(),
                        textColorRes = if (type.isStrong()) R.color.common_color_FF6600 else R.color.common_color_9C9C9C,
                        backgroundColorRes = if (type.isStrong()) R.color.common_color_FEF0E5 else null,
                        horizontalPadding = if (type.isStrong()) 4 else 0,
                        cornerRadiusDp = if (type.isStrong()) 3.2f else 4f,
                    )
                )
            }
        }

        if (topPrice.isNotNullOrEmptyOrBlank()) {
            // The price tag goes in at index 1 when any child already exists, otherwise at 0. With
            // no stock tag but some generic tags, it therefore lands after the first generic tag.
            priceTag = createTag(
                text = buildPriceText(
                    currencySymbol = currency,
                    topPriceNum = topPrice,
                    promotionName = topPriceTitle,
                    isVip = isVip,
                ),
                textColorRes = if (isVip) R.color.common_color_9E5E00 else R.color.common_color_FD2400,
                backgroundColorRes = if (isVip) R.color.common_color_FFF8EB else R.color.common_color_FFEDED,
                horizontalPadding = 4,
            ).apply {
                // Overrides the 11sp that createTag sets.
                textSize = 10f
                addView(this, if (childCount > 0) 1 else 0)
            }
        }

        requestLayout()
    }

    /**
     * Builds an immutable price label. For VIP with title "Deal", currency "$" and price "9.9",
     * the result is icon, "Deal", a no-break space, then "$9.9". Without VIP and a title it is
     * just "$9.9".
     */
    private fun buildPriceText(
        currencySymbol: String?,
        topPriceNum: String?,
        promotionName: String?,
        isVip: Boolean,
    ): CharSequence {
        return SpannableStringBuilder().apply {
            if (isVip) {
                // The en space is a one-character placeholder that the image span over range 0..1
                // draws as the VIP icon.
                append("\u2002")
                setSpan(
                    CustomImageSpan(
                        context = context,
                        resourceId = R.drawable.ui_vip_icon,
                        width = 15.dp2px,
                        height = 8.5f.dp2px.toInt(),
                        marginEnd = 1.dp2px
                    ),
                    0,
                    1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // A blank title adds nothing, so no separator is left before the currency.
            if (promotionName.isNotNullOrEmptyOrBlank()) {
                append(promotionName)
                append("\u00A0")
            }
            append(currencySymbol.orEmpty())
            append(topPriceNum)
        }.let(::SpannedString)
    }

    /**
     * The stock tag differs from other tags only in its 12sp size, centered gravity and 3dp
     * padding.
     */
    private fun createStockTag(text: String): AppCompatTextView {
        return createTag(
            text = text,
            textColorRes = R.color.common_color_FD2400,
            backgroundColorRes = R.color.common_color_FFEDED,
            horizontalPadding = 3,
        ).apply {
            textSize = 12f
            gravity = Gravity.CENTER
        }
    }

    /**
     * Builds one single-line tag that ellipsizes at the end. The ellipsis only appears when
     * onMeasure later remeasures the view with an AT_MOST width smaller than its natural width. A
     * background shape is drawn only when a background color is given.
     */
    private fun createTag(
        text: CharSequence,
        @ColorRes textColorRes: Int,
        @ColorRes backgroundColorRes: Int?,
        horizontalPadding: Int,
        cornerRadiusDp: Float = 4f,
    ): AppCompatTextView {
        return AppCompatTextView(context).apply {
            this.text = text
            this.textSize = 11f
            setTextColor(ContextCompat.getColor(context, textColorRes))
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
            includeFontPadding = false
            gravity = Gravity.CENTER_VERTICAL
            setPadding(horizontalPadding.dp2px, 0, horizontalPadding.dp2px, 0)
            if (backgroundColorRes != null) {
                background = shapeDrawable {
                    setColor(ContextCompat.getColor(context, backgroundColorRes))
                    setCornerRadius(cornerRadiusDp.dp2px)
                }
            }
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Height is 16dp plus vertical padding unless the parent's spec overrides it. Every child is
     * first measured at that exact inner height with unlimited width, which gives its natural
     * width.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val childWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        val totalHeight = resolveSize(paddingTop + 16.dp2px + paddingBottom, heightMeasureSpec)
        val availableHeight = (totalHeight - paddingTop - paddingBottom).coerceAtLeast(0)
        val horizontalGap = 4.dp2px

        children.forEach {
            // Resetting visibility lets tags hidden by an earlier pass compete for space again.
            it.visibility = View.VISIBLE
            it.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.EXACTLY))
        }

        val measuredChildrenWidth = children.sumOf { it.measuredWidth }
        // There is one gap between each pair of children, for example 3 children give 2 gaps of
        // 4dp.
        val gapWidth = (childCount - 1).coerceAtLeast(0) * horizontalGap
        val resolvedWidth = resolveSize(paddingLeft + measuredChildrenWidth + gapWidth + paddingRight, widthMeasureSpec)
        val availableWidth = (resolvedWidth - paddingLeft - paddingRight).coerceAtLeast(0)

        // Space is handed out in priority order: stock tag, then price tag, then the remaining tags.
        // Tags that no longer fit are hidden; only the first generic tag may be truncated, and only without a stock tag.
        var usedWidth = 0
        if (stockTag != null) {
            // The stock tag may shrink to the full inner width but is never hidden. It keeps the
            // height from the first pass.
            stockTag!!.measure(
                MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(stockTag!!.measuredHeight, MeasureSpec.EXACTLY)
            )
            usedWidth += stockTag!!.measuredWidth
        }
        // This count decides whether a gap must be reserved before the next tag.
        var visibleTagCount = if (stockTag != null) 1 else 0

        if (priceTag != null) {
            // Example: with an inner width of 100px, a 60px stock tag and a 4px gap, 36px remain.
            // A 50px price tag is then remeasured to at most 36px and ellipsized.
            val remainingWidth = (availableWidth - usedWidth - if (visibleTagCount > 0) horizontalGap else 0).coerceAtLeast(0)
            if (remainingWidth == 0) {
                priceTag!!.visibility = View.GONE
            } else {
                priceTag!!.measure(
                    MeasureSpec.makeMeasureSpec(remainingWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(priceTag!!.measuredHeight, MeasureSpec.EXACTLY)
                )
                usedWidth += priceTag!!.measuredWidth + if (visibleTagCount > 0) horizontalGap else 0
                visibleTagCount += 1
            }
        }

        // True only for the first generic tag, and only when there is no stock tag. That tag is
        // shrunk into the space left instead of being hidden. The flag is cleared after the first
        // generic child whether or not it was shown.
        var allowOverflowForFirstDushTag = stockTag == null
        children.filter { it != priceTag && it != stockTag }.forEach { child ->
            val remainingWidth = (availableWidth - usedWidth - if (visibleTagCount > 0) horizontalGap else 0).coerceAtLeast(0)
            // A generic tag is hidden when no space is left, or when its natural width from the
            // first pass exceeds the space left and it is not allowed to shrink.
            if (remainingWidth == 0 || (!allowOverflowForFirstDushTag && child.measuredWidth > remainingWidth)) {
                child.visibility = View.GONE
            } else {
                child.measure(
                    MeasureSpec.makeMeasureSpec(remainingWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(child.measuredHeight, MeasureSpec.EXACTLY)
                )
                usedWidth += child.measuredWidth + if (visibleTagCount > 0) horizontalGap else 0
                visibleTagCount += 1
            }
            allowOverflowForFirstDushTag = false
        }

        setMeasuredDimension(resolvedWidth, totalHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Children are placed with the same 4dp gap onMeasure reserved, and each is centered in
        // the padded inner height.
        var left = paddingLeft
        children.filter { it.visibility != View.GONE }.forEach { child ->
            val top = paddingTop + (height - paddingTop - paddingBottom - child.measuredHeight) / 2
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            left += child.measuredWidth + 4.dp2px
        }
    }

    /**
     * Maps the tag's type string to a style. Only SELL and REPURCHASE are strong.
     */
    private enum class TagType(private val value: String?) {
        SELL("SELL"),
        REPURCHASE("REPURCHASE"),
        MONTH_SALE("MONTH_SALE"),
        FLASH_DELIVERY("FLASH_DELIVERY"),
        UNKNOWN(null);

        fun isStrong(): Boolean = this == SELL || this == REPURCHASE

        companion object {
            fun fromValue(value: String?): TagType {
                // A null type matches UNKNOWN through its null value, and any unmatched string
                // also ends up as UNKNOWN.
                return values().firstOrNull { it.value == value } ?: UNKNOWN
            }
        }
    }
}
