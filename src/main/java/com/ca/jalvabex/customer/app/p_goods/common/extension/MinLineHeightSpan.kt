package com.ca.jalvabex.customer.app.p_goods.common.extension

import android.graphics.Paint
import android.text.style.LineHeightSpan

/**
 * Keeps the lines it covers at least [minHeight] pixels tall; the extra space is split evenly
 * above and below the text. Lines that are already taller are left as they are.
 */
class MinLineHeightSpan(private val minHeight: Int) : LineHeightSpan {

    override fun chooseHeight(
        text: CharSequence?,
        start: Int,
        end: Int,
        spanstartv: Int,
        lineHeight: Int,
        fm: Paint.FontMetricsInt
    ) {
        val currentHeight = fm.descent - fm.ascent
        if (currentHeight >= minHeight) return
        val extra = minHeight - currentHeight
        val top = extra / 2
        fm.ascent -= top
        fm.descent += extra - top
        fm.top = minOf(fm.top, fm.ascent)
        fm.bottom = maxOf(fm.bottom, fm.descent)
    }
}
