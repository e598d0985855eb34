/*
 * Counts down to a seckill end time and writes the hours, minutes and seconds left into three text
 * views once per second. initData stores the end time, registers the view as a lifecycle observer
 * and starts a CountDownTimer whose ticks call updateTimeInfo. The remaining time is always
 * recomputed from the stored end time and the current clock, so the timer can be stopped on
 * ON_STOP and restarted on ON_RESUME without drifting. Detaching the view cancels the timer and
 * removes the observer.
 */
package com.ca.jalvabex.customer.app.p_goods.detail.widgets

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayout
import ca.jalvabex.common.ktx.getInflater

import com.ca.jalvabex.customer.databinding.FanDealsGoodDetailSeckillLayoutBinding

/**
 * Countdown view for a goods seckill: shows the hours, minutes and seconds
 * left until the given end time (in milliseconds).
 */
class GoodsDetailSeckillView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportLinearLayout<FanDealsGoodDetailSeckillLayoutBinding, Long>(
    context,
    attrs,
    defStyleAttr
), LifecycleEventObserver {

    /**
     * Absolute end time in milliseconds, compared with System.currentTimeMillis() and kept so a
     * resume can restart the countdown.
     */
    private var endTime: Long? = null
    private var countDownTimer: FanDealsGoodsDetailSeckillDownTimer? = null

    override fun createViewBinding(): FanDealsGoodDetailSeckillLayoutBinding {
        return FanDealsGoodDetailSeckillLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * A null value is ignored: no observer is added and any running timer keeps going.
     */
    override fun initData(data: Long?) {
        data?.let {
            getLifecycleOwner()?.lifecycle?.addObserver(this)
            startCountDownTimer(it)
        }
    }

    private fun updateTimeInfo(time: Long) {
        // Example: 3,725,000 ms gives 1 hour, 125,000 ms left, 2 minutes and 5 seconds, shown as
        // 01, 02 and 05. Hours are not capped at 24, so 100 hours or more show three digits.
        val hours = (time / (60 * 60 * 1000)).toInt()
        val restTime = time - hours * (60 * 60 * 1000).toLong()
        val minutes = (restTime / (60 * 1000)).toInt()
        val seconds = ((restTime - minutes * 1000 * 60) / 1000).toInt()

        val hours_st: String = if (hours < 10) {
            "0$hours"
        } else {
            "$hours"
        }
        val minutes_st: String = if (minutes < 10) {
            "0$minutes"
        } else {
            "$minutes"
        }
        val seconds_st: String
        seconds_st = if (seconds < 10) {
            "0$seconds"
        } else {
            "$seconds"
        }

        viewBinding.tvFanDealsHour.text = hours_st
        viewBinding.tvFanDealsMinute.text = minutes_st
        viewBinding.tvFanDealsSecond.text = seconds_st
    }

    private fun startCountDownTimer(endTime: Long?) {
        this.endTime = endTime
        val restTime = (endTime ?: 0L) - System.currentTimeMillis()
        // If the end time has passed or is missing, nothing starts and a timer already running is
        // not cancelled.
        if (restTime > 0) {
            // Cancelling first leaves a single timer writing to the views when this runs again,
            // such as on each resume.
            cancelCountDownTimer()
            countDownTimer = FanDealsGoodsDetailSeckillDownTimer(
                restTime,
                1000
            )
            countDownTimer?.start()
        }
    }

    private fun cancelCountDownTimer() {
        countDownTimer?.cancel()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                startCountDownTimer(endTime)
            }
            Lifecycle.Event.ON_STOP -> {
                cancelCountDownTimer()
            }
            else -> {}
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelCountDownTimer()
        getLifecycleOwner()?.lifecycle?.removeObserver(this)
    }

    inner class FanDealsGoodsDetailSeckillDownTimer(
        millisInFuture: Long,
        countDownInterval: Long
    ) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            updateTimeInfo(millisUntilFinished)
        }

        /**
         * Nothing resets the digits, so they keep the value written by the last tick.
         */
        override fun onFinish() {
            // NOP.
        }
    }
}
