package com.ca.jalvabex.customer.app.p_goods.group.widgets

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.helper.widget.Carousel
import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * 今日特价卡片轮播：MotionLayout 的 [Carousel]，可自动轮播（startAutoTransition / stopAutoTransition，
 * 由卡片随页面 onStart / onStop 开停）。
 *
 * Auto transition moves to the next item every [AUTO_TRANSITION_INTERVAL] ms and goes back to the
 * first item after the last one. Carousel drives its parent MotionLayout, so it only turns when it
 * sits inside one and has more than one item. The interval and duration are guesses.
 */
class CarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Carousel(context, attrs, defStyleAttr) {

    /**
     * 卡片数据源：count / populate / onNewItem，同 [Carousel.Adapter]
     */
    interface Adapter : Carousel.Adapter

    private val autoTransitionRunnable = object : Runnable {
        override fun run() {
            if (parent is MotionLayout && count > 1) {
                val next = currentIndex + 1
                if (next < count) {
                    transitionToIndex(next, AUTO_TRANSITION_DURATION)
                } else {
                    jumpToIndex(0)
                }
            }
            postDelayed(this, AUTO_TRANSITION_INTERVAL)
        }
    }

    fun startAutoTransition() {
        removeCallbacks(autoTransitionRunnable)
        postDelayed(autoTransitionRunnable, AUTO_TRANSITION_INTERVAL)
    }

    fun stopAutoTransition() {
        removeCallbacks(autoTransitionRunnable)
    }

    override fun onDetachedFromWindow() {
        stopAutoTransition()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val AUTO_TRANSITION_INTERVAL = 3000L
        private const val AUTO_TRANSITION_DURATION = 500
    }
}
