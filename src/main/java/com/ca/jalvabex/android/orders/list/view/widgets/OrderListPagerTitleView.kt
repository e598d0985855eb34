/*
 * Tab title for the order list pager indicator that centres its text and colours it by selection
 * state. The text takes the selected or normal colour on select and deselect, and blends between
 * the two while a page scroll is in progress.
 */
package com.ca.jalvabex.android.orders.list.view.widgets

import android.content.Context
import android.view.Gravity
import androidx.core.graphics.ColorUtils
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * Description: 订单列表 自定义SimplePagerTitleView
 */
internal class OrderListPagerTitleView(context: Context) : AppCompatTextView(context),
    IPagerTitleView {

    /**
     * Both colours start at 0, which is fully transparent, so they must be set before the
     * indicator calls the callbacks.
     */
    var normalColor: Int = 0
    var selectedColor: Int = 0

    init {
        gravity = Gravity.CENTER
    }

    override fun onSelected(index: Int, totalCount: Int) {
        setTextColor(selectedColor)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        setTextColor(normalColor)
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        // At leavePercent 0 the text keeps selectedColor, and at 1 it reaches normalColor. onEnter
        // runs the same blend in reverse.
        setTextColor(ColorUtils.blendARGB(selectedColor, normalColor, leavePercent))
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        setTextColor(ColorUtils.blendARGB(normalColor, selectedColor, enterPercent))
    }
}
