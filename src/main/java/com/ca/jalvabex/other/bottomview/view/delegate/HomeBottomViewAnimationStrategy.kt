package com.ca.jalvabex.other.bottomview.view.delegate

import android.view.View

/**
 * Animation strategy for Bottom Scrolling View
 */
interface HomeBottomViewAnimationStrategy {

    /**
     * The time of delay show
     */
    fun getDelayShowTime(): Long {
        // Milliseconds to wait after scrolling stops before the show animation starts.
        return 1200L
    }

    /**
     * Hide animation
     * @param view View
     * @param hideFinishCallback Animation completion callback
     */
    fun startHideAnimation(view: View,
                           hideFinishCallback: (() -> Unit)? = null)

    /**
     * Display animation
     * @param view View
     * @param showFinishCallback Animation completion callback
     */
    fun startShowAnimation(view: View,
                           showFinishCallback: (() -> Unit)? = null)

    /**
     * Resource release
     */
    fun destroy()
}
