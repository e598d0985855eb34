/*
 * Landing-page variant of the countdown view: a padded horizontal row on a countdown background
 * that shows the minutes and seconds of a millisecond duration. The binding is created in init,
 * before any update call can happen. updateData writes the split time, and updateEmptyData resets
 * both fields to 00. The class is open, so it can be subclassed.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.widget.time

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout

import ca.jalvabex.android.common.dp2px

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.PursuitRestaurantLandingCountTimeLayoutBinding

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.rightPadding

open class PursuitRestaurantLandingTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var viewBinding: PursuitRestaurantLandingCountTimeLayoutBinding

    init {
        initView()
    }

    private fun initView() {
        viewBinding =
            PursuitRestaurantLandingCountTimeLayoutBinding.inflate(LayoutInflater.from(context), this)
        backgroundResource = R.drawable.bg_pursuit_landing_count_down
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
        // Paddings are given in dp and converted to pixels, so the inset scales with screen
        // density; the left side is wider than the right.
        leftPadding = dp2px(17)
        rightPadding = dp2px(11)
    }

    /**
     * Uses the same split as the horizontal view, with hours removed and dropped: 61,000 ms gives
     * minute 1 and second 1, shown as 01 and 01. Non-positive time changes nothing, so clearing
     * the display takes updateEmptyData.
     */
    fun updateData(time: Long) {
        if (time > 0) {
            val hour = (time / HOUR).toInt()
            var rem = (time - hour * HOUR)
            val minute = (rem / MINUTE).toInt()
            rem -= minute * MINUTE
            val second = (rem / SECOND).toInt()

            viewBinding.minuteTv.text =
                if (minute < 10) "0$minute" else minute.toString()
            viewBinding.secondTv.text =
                if (second < 10) "0$second" else second.toString()
        }
    }

    fun updateEmptyData() {
        viewBinding.minuteTv.text = ZERO
        viewBinding.secondTv.text = ZERO
    }

    companion object {
        private const val HOUR = 3600 * 1000L
        private const val MINUTE = 60 * 1000L
        private const val SECOND = 1000L
        private const val ZERO = "00"
    }
}
