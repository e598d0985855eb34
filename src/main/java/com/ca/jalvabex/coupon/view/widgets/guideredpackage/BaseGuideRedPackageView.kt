/*
 * Shows up to three guide red packet cards and drives one countdown that only the first card
 * displays. initData rebuilds the cards after the container's first child and picks the divider by
 * card count. It then shows a fixed deadline text, starts a timer, or hides the timer. The strip
 * observes the host lifecycle from initData on. The timer restarts on resume and stops on stop, in
 * both cases only while the strip is visible, and detaching removes the observer and cancels the
 * timer. The callback receives report and timer-completion events.
 */
package com.ca.jalvabex.coupon.view.widgets.guideredpackage

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.coupon.R
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout

import com.ca.jalvabex.customer.widget.guideredpackage.GuideRedPackageViewModel
import com.ca.jalvabex.customer.widget.guideredpackage.ThreeGuideRedPackageInfo

/**
 * The strip of up to three guide red packets with a shared countdown. Subclasses give the
 * container of the cards ([attachRootView]), the cards themselves ([getGuideRedPackageView]) and
 * the divider between three cards. The countdown runs while the page is resumed and the strip is
 * shown; the first card shows it.
 */
abstract class BaseGuideRedPackageView<V : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<V, ThreeGuideRedPackageInfo>(context, attrs, defStyleAttr),
    LifecycleEventObserver {

    protected var callback: GuideRedPackageCallBack? = null
    /**
     * Holds at most one running timer, because each start cancels the previous one.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Assigned in initViews; initData needs it to have run first, or the lateinit access throws.
     */
    private lateinit var cardsContainer: LinearLayoutCompat
    /**
     * The first card of the latest bind, the only card that receives countdown text.
     */
    private var countDownCard: GuideRedPackageCountDownService? = null

    /**
     * Cards for users who have ordered before; none of the current strips have their own look.
     */
    protected open val isOldFriend: Boolean = false

    abstract fun updateTotalRedPackageView(guideRedPackageInfo: ThreeGuideRedPackageInfo)

    /**
     * The container the cards are added to after its first child (the title).
     */
    abstract fun attachRootView(): LinearLayoutCompat

    abstract fun getThreeDividerDrawable(isOldFriend: Boolean): Drawable

    abstract fun updateLeftPadding(packageNum: Int)

    abstract fun reportViewScanEvent()

    /**
     * A card for one red packet; it must be a View.
     */
    abstract fun getGuideRedPackageView(isOldFriend: Boolean, viewMode: GuideRedPackageViewModel): GuideRedPackageCountDownService

    /**
     * Cached so that each rebind reuses the same container.
     */
    override fun initViews() {
        cardsContainer = attachRootView()
    }

    /**
     * Stopping the timer here keeps it from ticking into a detached view and drops the lifecycle
     * observer.
     */
    override fun onDetachedFromWindow() {
        destroy()
        super.onDetachedFromWindow()
    }

    private fun destroy() {
        getLifecycleOwner()?.lifecycle?.removeObserver(this)
        cancelCountDownTimer()
    }

    /**
     * Both branches act only while the strip is visible, so a hidden strip neither reports events
     * nor restarts its timer on resume.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> if (visibility == VISIBLE) {
                callback?.reportEvent()
                startCountDownTimer()
            }
            Lifecycle.Event.ON_STOP -> if (visibility == VISIBLE) {
                cancelCountDownTimer()
            }
            else -> Unit
        }
    }

    /**
     * A null model, or one whose cards are all null, hides the strip and stops its timer and
     * lifecycle observation.
     */
    override fun initData(data: ThreeGuideRedPackageInfo?) {
        val packages = data?.cards?.filterNotNull()
        if (data == null || packages.isNullOrEmpty()) {
            destroy()
            visibility = GONE
            return
        }
        // LifecycleRegistry ignores an observer that is already added, so rebinding does not
        // register twice.
        getLifecycleOwner()?.lifecycle?.addObserver(this)
        visibility = VISIBLE
        updateTotalRedPackageView(data)
        updateLeftPadding(packages.size)
        updateRedPackageViews(packages)
        // Order of precedence: deadline text first, then a positive timeDiff starts the timer,
        // otherwise the first card hides its timer view.
        if (isNotNullOrEmptyOrBlank(data.deadLineTime)) {
            // A fixed deadline text replaces the countdown.
            cancelCountDownTimer()
            countDownCard?.updateDownTimerView(data.deadLineTime)
        } else if (data.timeDiff > 0) {
            startCountDownTimer()
        } else {
            countDownCard?.inVisibleTimerView()
        }
        callback?.reportEvent()
        reportViewScanEvent()
    }

    private fun updateRedPackageViews(packages: List<GuideRedPackageViewModel>) {
        // The first child of the container is kept; the cards after it are replaced.
        if (cardsContainer.childCount > 1) {
            // Index 0 is kept, so for 4 children the 3 cards after it are removed.
            cardsContainer.removeViews(1, cardsContainer.childCount - 1)
        }
        // Two cards use the two-card divider and three use the subclass divider. One card, or more
        // than three, falls back to the one-card divider.
        cardsContainer.dividerDrawable = when (packages.size) {
            2 -> ContextCompat.getDrawable(context, R.drawable.divider_guide_package_two)
            3 -> getThreeDividerDrawable(isOldFriend)
            else -> ContextCompat.getDrawable(context, R.drawable.divider_guide_package_one)
        }
        cardsContainer.showDividers = LinearLayoutCompat.SHOW_DIVIDER_MIDDLE
        // Cleared before rebuilding, so a card from the previous bind is never updated.
        countDownCard = null
        packages.forEachIndexed { index, model ->
            val card = getGuideRedPackageView(isOldFriend, model)
            if (index == 0) countDownCard = card
            (card as? View)?.let { cardsContainer.addView(it) }
        }
    }

    fun updateCountDownTimer(isOpen: Boolean) {
        if (isOpen) startCountDownTimer() else cancelCountDownTimer()
    }

    fun setGuideRedPackageListener(listener: GuideRedPackageCallBack?) {
        callback = listener
    }

    /**
     * Cancels first, so repeated calls on resume or rebind never leave two timers running.
     */
    private fun startCountDownTimer() {
        cancelCountDownTimer()
        val data = viewData ?: return
        // Returns with no timer when a deadline text is shown or no countdown timestamp exists.
        if (isNotNullOrEmptyOrBlank(data.deadLineTime) || data.countDowntimeStamp == null) return
        val remain = data.timeDiff
        // An elapsed countdown reports completion at once instead of starting a timer.
        if (remain <= 0) {
            callback?.onDownTimerComplete()
            return
        }
        // CountDownTimer takes timeDiff as milliseconds and calls onTick about once per second
        // with the time left.
        countDownTimer = object : CountDownTimer(remain, TIME_INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                countDownCard?.updateDownTimerView(formatCountTime(millisUntilFinished))
            }

            override fun onFinish() {
                callback?.onDownTimerComplete()
            }
        }.start()
    }

    private fun cancelCountDownTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * hh:mm:ss in the countdown text, e.g. 3,725,000 ms gives "01:02:05".
     */
    private fun formatCountTime(countTime: Long): String {
        // A zero or negative time gives blank text, which the card hides.
        if (countTime <= 0) return ""
        // Integer division truncates and hours are not wrapped: 59,999 ms gives 00:00:59, and
        // 90,000,000 ms gives 25:00:00.
        val hours = countTime / HOUR
        val minutes = countTime % HOUR / MINUTE
        val seconds = countTime % MINUTE / SECOND
        val time = String.format("%02d:%02d:%02d", hours, minutes, seconds)
        return context.getString(R.string.guide_red_package_count_down_timer_text, time)
    }

    abstract class GuideRedPackageCallBack {
        /**
         * 倒计时结束回调
         */
        abstract fun onDownTimerComplete()

        open fun onCardClick() {}

        open fun reportEvent() {}
    }

    /**
     * Durations in milliseconds; TIME_INTERVAL is the tick period.
     */
    companion object {
        private const val TIME_INTERVAL = 1000L
        private const val SECOND = 1000L
        private const val MINUTE = SECOND * 60
        private const val HOUR = MINUTE * 60
    }
}
