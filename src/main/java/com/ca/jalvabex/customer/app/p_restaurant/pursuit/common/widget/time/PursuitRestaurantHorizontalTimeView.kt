/*
 * Shows a millisecond countdown as two zero-padded fields, minutes and seconds, in a horizontal
 * row. The binding is inflated once from init, so updateData can be called any time after
 * construction and only rewrites the two texts.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.widget.time

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.ca.jalvabex.customer.databinding.PursuitRestaurantCountTimeLayoutBinding

class PursuitRestaurantHorizontalTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var viewBinding: PursuitRestaurantCountTimeLayoutBinding

    init {
        initView()
    }

    private fun initView() {
        viewBinding =
            PursuitRestaurantCountTimeLayoutBinding.inflate(LayoutInflater.from(context), this)
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
    }

    /**
     * Hours are split off first and never shown, so the display wraps every hour. For example,
     * 3,725,000 ms gives hour 1, remainder 125,000, minute 2 and second 5, shown as 02 and 05.
     * Zero or negative time leaves the previous text as it was.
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

    companion object {
        private const val HOUR = 3600 * 1000L
        private const val MINUTE = 60 * 1000L
        private const val SECOND = 1000L
    }
}
