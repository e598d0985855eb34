/*
 * Shows an order status card whose subclasses draw the countdown text and a row of option buttons.
 * When the card is attached with data whose status equals OrderStatusEnums.STATUS_ENUM_M5.value,
 * it works out the milliseconds left against the server time. It shows that time at once and then
 * starts a one-second UnPayCountDownTimer. Each tick goes back through the weakly held view to
 * updateUnPayStatusString, and the end goes to mCountDownTimerListener. Detaching the card cancels
 * the timer.
 */
package com.ca.jalvabex.android.orders.detail.views.cards

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.viewbinding.ViewBinding
import ca.jalvabex.android.order.R
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import com.ca.jalvabex.android.orders.detail.views.adapters.StatusBtnAdapter
import com.ca.jalvabex.customer.app.orderdetail.OrderStatusEnums
import com.ca.jalvabex.model.order.detail.OrderDetailBean
import com.ca.jalvabex.model.order.detail.OrderDetailStatusOptButton
import java.lang.ref.WeakReference

/**
 * 订单状态卡片
 */
abstract class OrderDetailProcessingStatusCardView<V : ViewBinding>
    : OrderDetailStatusInfoBaseCardView<V> {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    /**
     * Told only when the countdown reaches its end, not on each tick.
     */
    var mCountDownTimerListener: OnCountDownTimerListener? = null
    var mNavigationClickListener: OnNavigationClickListener? = null

    private var mUnPayCountDownTimer: UnPayCountDownTimer? = null

    fun setOnNavigationClickListener(listener: OnNavigationClickListener) {
        mNavigationClickListener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val orderDetailBean: OrderDetailBean? = viewData
        orderDetailBean?.let {
            if (orderDetailBean.status == OrderStatusEnums.STATUS_ENUM_M5.value) {
                // The deadline minus the server time gives the time left, e.g. 1,060,000 -
                // 1,000,000 = 60,000 ms, shown as 01:00; a missing deadline becomes 0, which gives
                // a negative value, so no timer starts.
                val countdownTimeInterval = (orderDetailBean.orderStatusInfo?.countdownTimeInterval
                        ?: 0L) - ApplicationMemory.getInstance().serverTimeStamp
                if (countdownTimeInterval > 0L) {
                    // Cancels any timer from an earlier attach before a new one replaces the
                    // reference, and draws the text once so it shows before the first tick.
                    stopUnPayCountDownTimer()
                    updateUnPayStatusString(countdownTimeInterval)
                    startUnPayCountDownTimer(countdownTimeInterval)
                }

            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling here stops ticks from updating a card that is off screen; the next attach
        // starts a fresh timer from the server time.
        stopUnPayCountDownTimer()
    }

    protected fun stopUnPayCountDownTimer() {
        mUnPayCountDownTimer?.cancel()
    }

    /**
     * 开启待支付下单倒计时
     */
    protected fun startUnPayCountDownTimer(time: Long) {
        if (time <= 0L) return
        // Ticks every 1000 ms, and a non-positive time starts nothing. A running timer is not
        // cancelled here, so callers stop it first.
        mUnPayCountDownTimer = UnPayCountDownTimer(this, time, 1000).apply { start() }
    }

    interface OnCountDownTimerListener{
        fun onFinish()
    }

    fun setOnCountDownTimerListener(listener: OnCountDownTimerListener) {
        mCountDownTimerListener = listener
    }

    private fun onUnPayCountDownTick(time: Long) {
        updateUnPayStatusString(time)
    }

    private fun onUnPayCountDownFinish() {
        mCountDownTimerListener?.onFinish()
    }

    abstract fun updateUnPayStatusString(time: Long)


    private class UnPayCountDownTimer(view: OrderDetailProcessingStatusCardView<out ViewBinding>, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        // Held weakly so a running timer does not keep the view alive; once the view is gone,
        // ticks and the finish are dropped.
        private val weakView: WeakReference<OrderDetailProcessingStatusCardView<out ViewBinding>> = WeakReference(view)

        override fun onTick(millisUntilFinished: Long) {
            val view = weakView.get()
            view?.onUnPayCountDownTick(millisUntilFinished)
        }

        override fun onFinish() {
            val view = weakView.get()
            view?.onUnPayCountDownFinish()
        }
    }

    /**
     * 格式化待支付订单倒计时的时间
     */
    fun getOrderUnPayCountDownDesc(time: Long): CharSequence {
        // Splits milliseconds into whole minutes and the seconds left over, e.g. 125,000 gives 2
        // min 5 s, shown as "02:05". Zero or negative gives "00:00", and minutes past 99 keep all
        // their digits, e.g. 6,000,000 gives "100:00".
        val min = if (time <= 0) 0 else (time / 60000).toInt()
        val sec = if (time <= 0) 0 else ((time % 60000) / 1000).toInt()
        var minStr = min.toString()
        var secStr = sec.toString()
        if (min < 10) {
            minStr = "0${min}"
        }

        if (sec < 10) {
            secStr = "0$sec"
        }
        // The mm:ss text fills the placeholder of the countdown string resource before
        // getFTHtmlFormatValue turns it into the returned CharSequence.
        return String.format(context.getString(R.string.order_list_item_countdown_regex), "${minStr}:${secStr}").getFTHtmlFormatValue()
    }

    /**
     * 获取状态操作按钮的适配器
     */
    fun getOptionButtonAdapter(): StatusBtnAdapter {
        // The adapter starts empty, and callers fill its data later.
        val statusBtnAdapter = StatusBtnAdapter(context, ArrayList())
        statusBtnAdapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            val list = baseQuickAdapter?.data ?: return@setOnItemClickListener
            val item = list.getOrNull(position) as? OrderDetailStatusOptButton ?: return@setOnItemClickListener
            mOptBtnClickListener?.onBtnClick(item.actionType, !(item.isDisableStyle), item.title ?: "")
        }
        return statusBtnAdapter
    }
}
