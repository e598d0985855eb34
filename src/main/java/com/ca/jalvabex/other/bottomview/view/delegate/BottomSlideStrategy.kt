/*
 * Hides a view by sliding it down by its own height and shows it by sliding it back to
 * translationY 0, calling the optional callback when each slide ends. Both durations scale with
 * the view's height at 300 pixels per second and are then clamped.
 */
package com.ca.jalvabex.other.bottomview.view.delegate

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * Slides the view down to the bottom when hiding it
 */
class BottomSlideStrategy : HomeBottomViewAnimationStrategy {
    override fun startHideAnimation(view: View,
                                    hideFinishCallback: (() -> Unit)?) {
        val tY = view.height.toFloat()
        // Example: a 270-pixel view gives 900 ms, and a height of 0 gives 0, which is raised to
        // the 800 ms floor. Above 300 pixels the hide stays at 1000 ms.
        val duration = ((tY / 300f) * 1000f).toLong()
        view.animate()
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        hideFinishCallback?.invoke()
                    }
                })
                .setInterpolator(DecelerateInterpolator())
                .translationY(tY).setDuration(duration.coerceIn(800L, 1000L)).start()
    }

    override fun startShowAnimation(view: View,
                                    showFinishCallback: (() -> Unit)?) {
        // Show is clamped to 800 to 1200 ms, so a 400-pixel view slides back in over 1200 ms.
        val duration = ((view.height / 300f) * 1000f).toLong()
        view.animate()
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        showFinishCallback?.invoke()
                    }
                })
                .translationY(0f).setDuration(duration.coerceIn(800L, 1200L)).start()
    }

    /**
     * Nothing is held between calls, so there is nothing to release.
     */
    override fun destroy() {

    }

    /**
     * Replaces the interface default of 1200 ms.
     */
    override fun getDelayShowTime(): Long {
        return 1000L
    }
}
