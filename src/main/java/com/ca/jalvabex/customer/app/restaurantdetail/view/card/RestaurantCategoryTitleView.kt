/*
 * Renders one category tab title as a centered, single-line, end-ellipsized text view that turns
 * black and bold when selected and dims with normal weight when deselected. The getContent methods
 * report the bounds of the drawn text so that the navigator's indicator can match the text instead
 * of the padded view. Horizontal bounds are measured from the text's pixel width and offset by the
 * view's left edge. Vertical bounds come from the font metrics and are not offset by top.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity

import androidx.core.content.ContextCompat

import com.ca.jalvabex.customer.R
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.common.widgets.basic.FontStyleCompatEnum
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum
import com.library.kit.indicator.buildins.UIUtil
import com.library.kit.indicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView

class RestaurantCategoryTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), IMeasurablePagerTitleView {

    init {
        gravity = Gravity.CENTER
        // Uses 16dp horizontal and 10dp vertical padding.
        val padding = UIUtil.dip2px(context, 16.0)
        setPadding(padding, UIUtil.dip2px(context, 10.0), padding, UIUtil.dip2px(context, 10.0))
        setSingleLine()
        includeFontPadding = false
        ellipsize = TextUtils.TruncateAt.END
        setTextStyleCompat(TextStyleCompatEnum.MIDDLE)
        setFontStyleCompat(FontStyleCompatEnum.EN_FONT)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        setTextColor(ContextCompat.getColor(context, R.color.common_color_000000))
        setTextStyleCompat(TextStyleCompatEnum.BOLD)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        setTextColor(ContextCompat.getColor(context, R.color.common_color_99000000))
        setTextStyleCompat(TextStyleCompatEnum.NORMAL)
    }

    /**
     * No per-frame styling during a swipe; only the selection callbacks change the look.
     */
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

    }

    /**
     * Centers the measured text width in the view, using integer division: left 100, width 200 and
     * text 80 give 100 + 100 - 40 = 160.
     */
    override fun getContentLeft(): Int {
        val rect = Rect()
        paint.getTextBounds(text.toString(), 0, text.length, rect)
        val textWidth = rect.width()
        return left + width / 2 - textWidth / 2
    }

    /**
     * Uses the full font height, bottom minus top: a height of 40 and a content height of 20 give
     * 10.
     */
    override fun getContentTop(): Int {
        val metrics = paint.fontMetrics
        val contentHeight = metrics.bottom - metrics.top
        return (height / 2 - contentHeight / 2).toInt()
    }

    /**
     * Mirrors getContentLeft: the same example gives 100 + 100 + 40 = 240.
     */
    override fun getContentRight(): Int {
        val rect = Rect()
        paint.getTextBounds(text.toString(), 0, text.length, rect)
        val textWidth = rect.width()
        return left + width / 2 + textWidth / 2
    }

    /**
     * The same example gives 40 / 2 + 20 / 2 = 30, truncated to an int.
     */
    override fun getContentBottom(): Int {
        val metrics = paint.fontMetrics
        val contentHeight = metrics.bottom - metrics.top
        return (height / 2 + contentHeight / 2).toInt()
    }

}
