package com.ca.jalvabex.other.bottomview.view.delegate

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * Right-sliding strategy implementation
 */
class RightSlideStrategy : HomeBottomViewAnimationStrategy {

    /**
     * Animation set of hidden animation
     */
    private var hideAnimatorSet: AnimatorSet? = null

    /**
     * Animation set to display animation
     */
    private var showAnimatorSet: AnimatorSet? = null

    override fun startHideAnimation(view: View, hideFinishCallback: (() -> Unit)?) {
        // The set is built once and reused. The view width and callback from the first call stay
        // fixed until destroy() clears the set.
        if (hideAnimatorSet == null) {
            // Translation animation of the view from 0 to 2/3 of its width to the right
            val translationAnimator = ObjectAnimator.ofFloat(view, "translationX",
                0f,  (view.width * (2.0 / 3)).toFloat() )
            // Animation that changes the transparency of view from 1 to 0.5
            val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha",
                1f, 0.5f)
            hideAnimatorSet = AnimatorSet().apply {
                playTogether(translationAnimator, alphaAnimator)
                duration = 500
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        hideFinishCallback?.invoke()
                    }
                })
            }
        }
        hideAnimatorSet!!.start()
    }

    override fun startShowAnimation(view: View, showFinishCallback: (() -> Unit)?) {
        // The show set is also built once, with the width and callback from its first call.
        if (showAnimatorSet == null) {
            // Translation animation of the view from 2/3 of the width (width is to the right of the screen) to the original location
            val translationAnimator = ObjectAnimator.ofFloat(view, "translationX",
                (view.width * (2.0 / 3)).toFloat(), 0f)
            // Animation that changes the transparency of view from 0.5 to 1
            val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha",
                0.5f, 1f)
            showAnimatorSet = AnimatorSet().apply {
                playTogether(translationAnimator, alphaAnimator)
                duration = 500L
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        showFinishCallback?.invoke()
                    }
                })
            }
        }

        showAnimatorSet!!.start()
    }

    /**
     * Cancelling and then clearing both sets lets the next call rebuild them with the current
     * width and callbacks.
     */
    override fun destroy() {
        hideAnimatorSet?.cancel()
        hideAnimatorSet = null

        showAnimatorSet?.cancel()
        showAnimatorSet = null
    }
}
