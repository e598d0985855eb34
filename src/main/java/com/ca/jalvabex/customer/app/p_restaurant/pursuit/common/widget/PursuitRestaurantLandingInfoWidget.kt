/*
 * Shows a countdown to an end time, plus a rule link that opens through LinkSkipActivityManager.
 * bindData stores the end time and calls updateCountdown. updateCountdown subtracts the cached
 * server time, then either shows the empty state or draws the remaining time and, while attached,
 * starts a one-second CountDownTimer. Attaching recomputes from the stored end time and detaching
 * cancels the timer, so ticks run only while the view is in a window.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.common.cache.ApplicationMemory
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.PursuitRestaurantLandingInfoLayoutBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.customer.utils.DateUtils

class PursuitRestaurantLandingInfoWidget : ConstraintLayout, DefaultLifecycleObserver,
    CustomPursuitInfoView {
    companion object {
        private const val TIME_INTERVAL = 1000 * 1L
    }

    private var countDownTimer: PursuitCountDownTimer? = null
    /**
     * Kept across detach so onAttachedToWindow can recompute the remaining time. Null means there
     * is no countdown.
     */
    private var countdownEndTimeMillis: Long? = null
    private lateinit var viewBinding: PursuitRestaurantLandingInfoLayoutBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        viewBinding = PursuitRestaurantLandingInfoLayoutBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        setBackgroundResource(R.mipmap.bg_pursuit_landing_info)
    }

    override fun bindData(timestamp: Long?, ruleLink: String?) {
        cancelCountDownTimer()
        // A null, zero or negative timestamp clears the end time, so updateCountdown shows the
        // empty state.
        countdownEndTimeMillis =
            if ((timestamp != null && timestamp > 0)) DateUtils.getThirteenTimeStamp(timestamp) else null
        updateCountdown()
        val isNotNullOrEmptyOrBlank = ruleLink.isNotNullOrEmptyOrBlank()
        if (isNotNullOrEmptyOrBlank) {
            viewBinding.tvRule.visibility = View.VISIBLE
            // The listener is replaced on each bind, so taps open the latest link.
            viewBinding.tvRule.onNoDoubleClickListener { LinkSkipActivityManager.skipActivity(context, ruleLink) }
        } else {
            viewBinding.tvRule.visibility = View.GONE
        }


    }


    private fun updateCountdown() {
        cancelCountDownTimer()
        // Remaining time comes from the server clock, not the device clock. For example, an end of
        // 10,000 ms with a server time of 7,500 leaves 2,500 ms.
        val curTimeMills: Long = if (countdownEndTimeMillis == null) {
            0
        } else {
            countdownEndTimeMillis!! - ApplicationMemory.getInstance().getServerTimeStamp()
        }
        //已经结束
        if (curTimeMills <= 0) {
            viewBinding.timeView.updateEmptyData()
            return
        }
        // The first value is drawn even while detached, so the view is right before any timer
        // starts.
        viewBinding.timeView.updateData(curTimeMills)
        //没有超时,bind，且顺利开启倒计时
        if (isAttachedToWindow) {
            startCountDownTimer(curTimeMills)
        }

    }

    private fun startCountDownTimer(timestamp: Long) {
        cancelCountDownTimer()
        countDownTimer = PursuitCountDownTimer(timestamp, TIME_INTERVAL)
        countDownTimer?.start()

    }

    private fun cancelCountDownTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private inner class PursuitCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // This identity check drops callbacks from a timer that has been replaced or
            // cancelled.
            if (countDownTimer == this) {
                if (isAttachedToWindow) {
                    viewBinding.timeView.updateData(millisUntilFinished)
                }
            }

        }

        override fun onFinish() {
            if (countDownTimer == this) {
                if (isAttachedToWindow) {
                    countDownTimer = null
                    viewBinding.timeView.updateEmptyData()
                }
            }
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts again from the stored end time, so time spent detached is counted.
        updateCountdown()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelCountDownTimer()
    }
}
