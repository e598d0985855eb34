/*
 * Shows a remaining time in milliseconds as zero-padded hours, minutes and seconds in a
 * horizontal, vertically centred row. createViewBinding inflates the three text fields into this
 * layout, initViews sets the row's orientation and gravity, and initData turns each value into
 * visibility and text.
 */
package com.ca.jalvabex.other.bottomview.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import ca.jalvabex.android.other.databinding.HomeReceiveCouponsCountdownViewBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.ktx.getInflater

open class ReceiveCouponCountdownView @JvmOverloads constructor(context: Context,
                                                           attrs: AttributeSet? = null,
                                                           defStyleAttr: Int = 0) : KTXSupportLinearLayoutCompat<HomeReceiveCouponsCountdownViewBinding, Long?>(context, attrs, defStyleAttr) {
    companion object {
        private const val SECOND = 1000L
        private const val MINUTE = SECOND * 60L
        private const val HOUR = MINUTE * 60L
    }

    override fun createViewBinding(): HomeReceiveCouponsCountdownViewBinding {
        return HomeReceiveCouponsCountdownViewBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        orientation = HORIZONTAL
        gravity=Gravity.CENTER_VERTICAL
    }

    override fun initData(t: Long?) {
        // A null or negative time hides the whole row, while zero still shows 00, 00, 00.
        if (t == null || t < 0) {
            visibility=View.GONE
            return
        }
        visibility=View.VISIBLE
        // Example: t = 3,725,000 gives hour 1, a remainder of 125,000, minute 2 and second 5,
        // shown as 01, 02, 05. Leftover milliseconds are dropped, and hours are not capped at 24.
        val hour = (t / HOUR).toInt()
        val otherTime = t - HOUR * hour
        val minute = (otherTime / MINUTE).toInt()
        val second = (t - HOUR * hour - MINUTE * minute) / SECOND
        // Values under 10 get a leading zero, and larger hours keep all their digits, such as 100.
        viewBinding.tvHour.text = if (hour < 10) "0$hour" else hour.toString()
        viewBinding.tvMinute.text = if (minute < 10) "0$minute" else minute.toString()
        viewBinding.tvSecond.text = if (second < 10) "0$second" else second.toString()
    }
}
