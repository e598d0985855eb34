package com.ca.jalvabex.android.restaurant.evaluate.ch.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Ends a review's like animation: the row at [position] (captured when the like was tapped) is
 * bound again once the animation is over, as the En list does in place.
 */
class EvaluateLikeAnimatorListener(
    private val evaluateView: ChRestaurantEvaluateView,
    private val position: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        evaluateView.notifyItemChanged(position)
    }
}
