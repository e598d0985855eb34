package com.ca.jalvabex.other.bottomview.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import ca.jalvabex.android.widgets.marqueen.MarqueeView

import com.ca.jalvabex.model.home.CouponExpireComponentActivityBean
import com.ca.jalvabex.model.home.CouponExpireComponentModel

/**
 * The rolling lines of the home coupon expiry bar: one line per coupon, each with its own
 * countdown, refreshed every second while the view is attached. Subclasses give the line views
 * (getMarqueeAdapter) and refresh a line's time (updateTimeInfo). When every coupon has expired
 * the listener is told (countdownFinish). Each time the marquee comes back to the first line, the
 * host's startFirstFlowing runs, while the light sweep has passes left (slideshowCount).
 */
abstract class HomeBottomBaseCouponExpireMarqueeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MarqueeView(context, attrs) {

    companion object {
        private const val TIME_INTERVAL = 1000L
        private const val SECOND = 1000L
        private const val MINUTE = 60 * SECOND
        private const val HOUR = 60 * MINUTE
    }

    private val dataList = mutableListOf<CouponExpireComponentActivityBean>()
    private var marqueeListener: HomeBottomCouponExpireMarqueeListener? = null
    private var startFirstFlowing: (() -> Unit)? = null
    private var flowingCount = 0
    private var flowingPlayed = 0

    private val countdownRunnable = object : Runnable {
        override fun run() {
            if (refreshTimeInfo()) {
                postDelayed(this, TIME_INTERVAL)
            }
        }
    }

    abstract fun getMarqueeAdapter(dataList: MutableList<CouponExpireComponentActivityBean>): MarqueeAdapter

    /**
     * Refreshes the time shown by one line; [childView] is that line's view, null when it is not built.
     */
    abstract fun updateTimeInfo(childView: View?, data: CouponExpireComponentActivityBean)

    fun setHomeBottomCouponExpireMarqueeListener(listener: HomeBottomCouponExpireMarqueeListener?) {
        marqueeListener = listener
    }

    /**
     * Shows the non-null lines of [data] and starts rolling and counting down. A tap on any line
     * runs [clickAction]; [startFirstFlowing] runs each time the first line comes round again.
     */
    fun bindData(
        data: CouponExpireComponentModel,
        clickAction: () -> Unit,
        startFirstFlowing: () -> Unit
    ) {
        stopCountdown()
        dataList.clear()
        data.texts?.filterNotNull()?.let { dataList.addAll(it) }
        this.startFirstFlowing = startFirstFlowing
        // The first pass of the sweep is started by the host when it binds.
        flowingCount = data.getSlideshowCount
        flowingPlayed = 1
        setOnItemClickListener { clickAction() }
        setMarqueeAdapter(getMarqueeAdapter(dataList))
        startFlipping()
        startCountdown()
    }

    /**
     * The line on screen, null when nothing is bound.
     */
    fun getOnDisplayInfo(): CouponExpireComponentActivityBean? = dataList.getOrNull(displayedChild)

    override fun showNext() {
        super.showNext()
        if (displayedChild == 0 && dataList.firstOrNull()?.isShowFlowing == true && flowingPlayed < flowingCount) {
            flowingPlayed++
            startFirstFlowing?.invoke()
        }
    }

    /**
     * Remaining time as zero-padded hours, minutes and seconds, e.g. 3723500 gives 01:02:03. Hours
     * are not wrapped at 24.
     */
    protected fun getExpireTime(remainTime: Long): String {
        val hour = remainTime / HOUR
        val minute = (remainTime - hour * HOUR) / MINUTE
        val second = (remainTime - hour * HOUR - minute * MINUTE) / SECOND
        return String.format("%02d:%02d:%02d", hour, minute, second)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startCountdown()
    }

    override fun onDetachedFromWindow() {
        stopCountdown()
        super.onDetachedFromWindow()
    }

    private fun startCountdown() {
        removeCallbacks(countdownRunnable)
        if (dataList.isNotEmpty()) {
            post(countdownRunnable)
        }
    }

    private fun stopCountdown() {
        removeCallbacks(countdownRunnable)
    }

    /**
     * Refreshes every line; returns false (and tells the listener) once all coupons have expired.
     */
    private fun refreshTimeInfo(): Boolean {
        dataList.forEachIndexed { index, bean -> updateTimeInfo(getChildAt(index), bean) }
        val now = System.currentTimeMillis()
        val allExpired = dataList.all { (it.expireTime ?: 0L) <= now }
        if (allExpired) {
            stopFlipping()
            marqueeListener?.countdownFinish()
        }
        return !allExpired
    }
}
