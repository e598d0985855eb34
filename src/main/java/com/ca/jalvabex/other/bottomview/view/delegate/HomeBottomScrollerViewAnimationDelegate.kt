/*
 * Hides a view while scrolling and shows it again a delay after scrolling stops, leaving the
 * motion itself to the strategy. onScrollStart begins the hide once and sets isHidden.
 * onScrollStop schedules a countdown of the strategy's delay, and when it finishes the show
 * animation runs and clears isHidden. A new scroll start while hidden cancels the pending
 * countdown, so the view stays hidden until scrolling has been still for the full delay.
 */
package com.ca.jalvabex.other.bottomview.view.delegate

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import ca.jalvabex.common.base.usecase.CountDownTimerUseCase

/**
 * Display animation of bottom location view
 */
class HomeBottomScrollerViewAnimationDelegate(
    private val view: View,
    private val strategy: HomeBottomViewAnimationStrategy
) : ScrollAnimation {

    /**
     * Lazy, so the view's lifecycle owner is looked up on first use rather than at construction.
     */
    private val countDownTimerUseCase: CountDownTimerUseCase by lazy {
        CountDownTimerUseCase(ViewTreeLifecycleOwner.get(view))
    }

    /**
     * Stays true from the start of the hide until the show animation ends, so a scroll during the
     * show does not start another hide.
     */
    @Volatile
    private var isHidden = false

    init {
        // The owner is read at construction. If the view has none yet, no observer is added, and
        // only an explicit destroy releases the strategy.
        ViewTreeLifecycleOwner.get(view)?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    strategy.destroy()
                }
            }
        })
    }

    override fun onScrollStart() {
        if (isHidden) {
            countDownTimerUseCase.cancelCountDown()
        }
        // A view that is not VISIBLE is never animated.
        if (!isVisible() || isHidden) {
            return
        }
        isHidden = true
        strategy.startHideAnimation(view)
    }

    override fun onScrollStop() {
        if (!isVisible() || !isHidden) {
            return
        }
        startCountDownTimer()
    }

    override fun isVisible(): Boolean {
        return view.visibility == View.VISIBLE
    }

    private fun startCountDownTimer() {
        // Cancelling first keeps a single pending reveal when a stop is reported repeatedly.
        countDownTimerUseCase.cancelCountDown()
        countDownTimerUseCase.execute(strategy.getDelayShowTime(),
                100, object : CountDownTimerUseCase.OnCountDownTimerListener {
            override fun onStart() {

            }

            override fun onTick(time: Long) {

            }

            override fun onFinish() {
                strategy.startShowAnimation(view) {
                    // Mark the view as shown again once the animation ends.
                    isHidden = false
                }
            }
        })
    }

    /**
     * Animation resource release
     */
    fun destroy() {
        strategy.destroy()
    }
}
