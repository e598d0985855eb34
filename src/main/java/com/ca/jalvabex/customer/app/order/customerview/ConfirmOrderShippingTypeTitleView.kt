package com.ca.jalvabex.customer.app.order.customerview

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.model.order.create.ShippingTypeTabInfo
import com.library.kit.indicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * One shipping-type tab title of the confirm-order page's tab bar: the type's label, bold and dark
 * while selected. After each layout in which its text moved, it reports the window x of the
 * text's right edge, where the page pins the tab's tag.
 */
class ConfirmOrderShippingTypeTitleView(context: Context) : SimplePagerTitleView(context) {

    private var globalCallback: ((Float) -> Unit)? = null

    /** The last x reported; the callback adds views, so an unchanged x is not reported again. */
    private var lastReportedX: Float? = null

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val block = globalCallback ?: return@OnGlobalLayoutListener
        if (width == 0) return@OnGlobalLayoutListener
        val location = IntArray(2)
        getLocationInWindow(location)
        val x = (location[0] + getContentRight() - left).toFloat()
        if (x != lastReportedX) {
            lastReportedX = x
            block(x)
        }
    }

    init {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        normalColor = ContextCompat.getColor(context, R.color.common_color_666666)
        selectedColor = ContextCompat.getColor(context, R.color.common_color_333333)
        setTextColor(normalColor)
    }

    fun updateViewWithData(info: ShippingTypeTabInfo?) {
        text = info?.table
    }

    fun setOnShippingTitleGlobalCallback(block: ((Float) -> Unit)?) {
        globalCallback = block
        lastReportedX = null
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        typeface = Typeface.DEFAULT_BOLD
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        typeface = Typeface.DEFAULT
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onDetachedFromWindow()
    }
}
