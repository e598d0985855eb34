package com.ca.jalvabex.customer.app.p_order.create.view.widgets

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.model.order.create.ShippingTypeTabInfo
import com.library.kit.indicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * One tab title of the create-order page's shipping-type strip: the type's label, followed by
 * its tag (for example a saving) in small orange text when the quote gives one. Bold and dark
 * while selected.
 */
class ShippingTypePageTitle(context: Context) : SimplePagerTitleView(context) {

    init {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        normalColor = ContextCompat.getColor(context, R.color.common_color_666666)
        selectedColor = ContextCompat.getColor(context, R.color.common_color_333333)
        setTextColor(normalColor)
    }

    fun updateViewWithData(info: ShippingTypeTabInfo?) {
        val label = info?.table.orEmpty()
        val tag = info?.tag
        text = if (tag.isNullOrBlank()) {
            label
        } else {
            SpannableStringBuilder(label).append(' ').apply {
                val start = length
                append(tag)
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_color_FE6327)),
                    start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(AbsoluteSizeSpan(dp2px(10)), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        typeface = Typeface.DEFAULT_BOLD
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        typeface = Typeface.DEFAULT
    }
}
