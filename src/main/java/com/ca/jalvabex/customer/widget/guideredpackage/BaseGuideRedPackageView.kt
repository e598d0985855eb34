/*
 * Abstract container that fills a subclass-supplied LinearLayout with one GuideRedPackageView per
 * card and drives a countdown on the first card. initData is the entry point: it hides and tears
 * down on an empty card list, otherwise registers as a lifecycle observer, rebuilds the cards and
 * dividers, and picks between a fixed deadline text and a ticking timer. While visible, the timer
 * starts on ON_RESUME and is cancelled on ON_STOP, and it is dropped with the observer on detach.
 * Events and timer completion go out through the GuideRedPackageCallBack set by the host.
 */
package com.ca.jalvabex.customer.widget.guideredpackage

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import com.ca.jalvabex.customer.R

abstract class BaseGuideRedPackageView<V : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    KTXSupportConstraintLayout<V, ThreeGuideRedPackageInfo>(context, attrs, defStyleAttr),
    LifecycleEventObserver {

    protected var callback: GuideRedPackageCallBack? = null
    private var countDownTimer: DeliveryCountDownTimer? = null
    /**
     * Set by initViews from attachRootView; every card-building step dereferences it, so initViews
     * must run before initData.
     */
    private lateinit var rootView: LinearLayout
    /**
     * The first card built, the only one whose timer text is updated.
     */
    private var countDownTimerGuideRedPackage: GuideRedPackageView? = null
    private var guideRedPackages: List<GuideRedPackageViewModel>? = null
    /**
     * Guards initData from treating an already registered observer as newly added.
     */
    private var isObservingLifecycle = false

    override fun onDetachedFromWindow() {
        // 取消生命周期监听
        destroy()
        super.onDetachedFromWindow()
    }

    /**
     * Shared teardown for detach and empty data, so no timer keeps ticking into a hidden or
     * removed view.
     */
    private fun destroy() {
        getLifecycleOwner()?.lifecycle?.removeObserver(this@BaseGuideRedPackageView)
        isObservingLifecycle = false
        cancelCountDownTimer()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Invisible views neither report nor count down when the owner resumes.
                if (visibility == VISIBLE) {
                    // 上报
                    callback?.reportEvent()

                    startCountDownTimer()
                }
            }

            Lifecycle.Event.ON_STOP -> {
                if (visibility == VISIBLE) {
                    cancelCountDownTimer()
                }
            }

            else -> {

            }
        }
    }

    override fun initData(model: ThreeGuideRedPackageInfo?) {
        guideRedPackages = model?.cards?.filterNotNull()

        if (guideRedPackages.isNullOrEmpty()) {

            destroy()

            this.visibility = GONE

            return
        }

        // Adding an observer to an owner already RESUMED replays ON_RESUME, and onStateChanged
        // then reports; this flag skips the direct report below so that first display reports
        // once.
        val reportsOnAdd = !isObservingLifecycle && visibility == VISIBLE &&
                getLifecycleOwner()?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true
        getLifecycleOwner()?.lifecycle?.addObserver(this@BaseGuideRedPackageView)
        // Only counts as observing when a lifecycle owner exists to register with.
        isObservingLifecycle = getLifecycleOwner() != null

        this.visibility = VISIBLE

        // 设置总金额
        updateTotalRedPackageView(model!!)

        // 设置三种package的view
        guideRedPackages?.let { packages ->

            // 设置左边距
            updateLeftPadding(packages.size)

            updateRedPackageView(packages)
        }

        // 设置倒计时
        updateRedPackageExpiration(model)

        // 上报
        if (!reportsOnAdd) {
            callback?.reportEvent()
        }

        reportViewScanEvent()
    }

    private fun updateRedPackageView(guideRedPackages: List<GuideRedPackageViewModel>) {

        val size = guideRedPackages.size
        // Old cards are cleared first so repeated initData calls don't stack cards.
        removeGuideRedPackages()
        setDivider(size)
        guideRedPackages.forEachIndexed { index, guideRedPackage ->
            if (index == 0) {
                val guideRedPackageView = GuideRedPackageView(rootView.context)
                guideRedPackageView.updateViewWithData(guideRedPackage)
                countDownTimerGuideRedPackage = guideRedPackageView

                rootView.addView(guideRedPackageView)
            } else {
                val guideRedPackageView = GuideRedPackageView(rootView.context)
                guideRedPackageView.updateViewWithData(guideRedPackage)

                rootView.addView(guideRedPackageView)
            }
        }
    }

    private fun updateRedPackageExpiration(model: ThreeGuideRedPackageInfo) {
        // A non-blank deadLineTime is shown as fixed text on the first card and stops any running
        // timer; otherwise a positive timeDiff starts the countdown, and zero or less hides the
        // timer view.
        if (isNotNullOrEmptyOrBlank(model.deadLineTime)) {
            cancelCountDownTimer()

            countDownTimerGuideRedPackage?.updateDownTimerView(model.deadLineTime)
        } else {
            val countDownTime = model.timeDiff

            if (countDownTime > 0) {
                // 开启计时器
                startCountDownTimer()
            } else {
                countDownTimerGuideRedPackage?.inVisibleTimerView()
            }
        }
    }

    fun updateCountDownTimer(isOpen: Boolean) {
        if (isOpen) {
            startCountDownTimer()
        } else {
            cancelCountDownTimer()
        }
    }

    private fun startCountDownTimer() { // 无论怎样先cancel
        cancelCountDownTimer()

        if (isShowCountDown()) {
            val model = viewData

            // Reads timeDiff from viewData, not from the initData argument; a non-positive value
            // calls onDownTimerComplete at once instead of starting a timer, which can also happen
            // on each ON_RESUME while visible.
            val countDownTimeStamp = model?.timeDiff ?: 0L
            if (countDownTimeStamp > 0) {
                countDownTimer = DeliveryCountDownTimer(countDownTimeStamp, TIME_INTERVAL)

                countDownTimer?.start()
            } else {
                callback?.onDownTimerComplete()
            }
        }
    }

    private fun cancelCountDownTimer() {
        countDownTimer?.cancel()
    }

    /**
     * Ticks once per TIME_INTERVAL, rewriting the first card's timer text with the remaining time.
     */
    private inner class DeliveryCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            countDownTimerGuideRedPackage?.updateDownTimerView(formatCountTime(millisUntilFinished))
        }

        override fun onFinish() {
            callback?.onDownTimerComplete()
        }
    }

    abstract fun updateTotalRedPackageView(guideRedPackageInfo: ThreeGuideRedPackageInfo)

    abstract fun attachRootView(): LinearLayout
    abstract fun getThreeDividerDrawable(): Drawable
    abstract fun updateLeftPadding(packageNum: Int)
    abstract fun reportViewScanEvent()

    private fun removeGuideRedPackages() {
        if (rootView.childCount > 0) {
            // Child 0 is kept and every later child removed, so the layout's first child survives
            // each rebuild.
            rootView.removeViews(1, rootView.childCount - 1)
        }
    }

    override fun initViews() {
        rootView = attachRootView()
    }

    private fun setDivider(packageNum: Int) {
        // Counts other than 1, 2 or 3, including zero, fall back to the one-card divider; three
        // cards use the subclass drawable.
        val dividerDrawable = when (packageNum) {
            1 -> {
                ContextCompat.getDrawable(rootView.context, R.drawable.divider_guide_package_one)
            }

            2 -> {
                ContextCompat.getDrawable(rootView.context, R.drawable.divider_guide_package_two)
            }

            3 -> {
                getThreeDividerDrawable()
            }

            else -> ContextCompat.getDrawable(rootView.context, R.drawable.divider_guide_package_one)
        }
        rootView.dividerDrawable = dividerDrawable
        rootView.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
    }

    fun setGuideRedPackageListener(listener: GuideRedPackageCallBack?) {
        this.callback = listener
    }

    /**
     * Splits milliseconds into zero-padded hours, minutes and seconds: 3725000 gives 1 hour with
     * 125000 left, 2 minutes with 5000 left, and 5 seconds, so "01:02:05" is put into the string
     * resource; hours above 99 keep all their digits.
     */
    private fun formatCountTime(countTime: Long): String {
        if (countTime <= 0) return ""

        var time = countTime
        val hour = (time / HOUR).toInt()
        time -= hour * HOUR

        val minute = (time / MINUTE).toInt()
        time -= minute * MINUTE

        val second = (time / SECOND).toInt()
        val second1 = if (second < 10) {
            "0$second"
        } else {
            "$second"
        }

        val minute1 = if (minute < 10) {
            "0$minute"
        } else {
            "$minute"
        }

        val hour1 = if (hour < 10) {
            "0$hour"
        } else {
            "$hour"
        }

        val deadTime = "$hour1:$minute1:$second1"

        return String.format(context.getString(R.string.guide_red_package_count_down_timer_text), deadTime)
    }

    private fun isShowCountDown(): Boolean {
        // The countdown is allowed only when deadLineTime is null or empty and countDowntimeStamp
        // is set; a blank but non-empty deadLineTime thus skips the fixed-text branch yet gets no
        // timer here.
        return (viewData?.deadLineTime == null || viewData?.deadLineTime?.isEmpty() == true) &&
                viewData?.countDowntimeStamp != null
    }

    /**
     * Host hooks: onDownTimerComplete is required, while the click and report hooks default to
     * doing nothing.
     */
    abstract class GuideRedPackageCallBack {
        /**
         * 倒计时结束回调
         */
        abstract fun onDownTimerComplete()

        open fun onCardClick() {}

        open fun reportEvent() {}
    }

    companion object {

        /**
         * Tick interval and unit sizes in milliseconds used by formatCountTime.
         */
        const val TIME_INTERVAL = 1000L

        const val SECOND = 1000L
        const val MINUTE = SECOND * 60
        const val HOUR = MINUTE * 60
    }

}
