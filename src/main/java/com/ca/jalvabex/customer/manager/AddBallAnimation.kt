package com.ca.jalvabex.customer.manager

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * The add-to-cart ball: a dot flies on an arc from the tapped goods to the cart, and the cart icon
 * and count give a little bounce when it lands.
 */
object AddBallAnimation {

    private const val FLY_DURATION = 500L
    private const val BOUNCE_DURATION = 300L
    private const val BALL_SIZE_DP = 16f

    /**
     * Runs [block] with the activity behind [context] once its window is laid out; nothing runs
     * when there is no live activity.
     */
    @JvmStatic
    fun runAfterUiReady(context: Context?, block: (Activity) -> Unit) {
        val activity = findActivity(context) ?: return
        if (activity.isFinishing) {
            return
        }
        activity.window.decorView.post {
            if (!activity.isFinishing) {
                block(activity)
            }
        }
    }

    /**
     * Flies a ball from [startLocation] to [endLocation] (window coordinates) over the activity,
     * then bounces [cartIcon] and [countView].
     *
     * @param resId the ball's drawable; 0 draws a plain orange dot
     */
    @JvmStatic
    fun addGoodsAnim(
        activity: Activity,
        startLocation: IntArray,
        endLocation: IntArray,
        resId: Int,
        cartIcon: View?,
        countView: View?
    ) {
        val decor = activity.window.decorView as? ViewGroup ?: return
        val size = (BALL_SIZE_DP * activity.resources.displayMetrics.density).toInt()
        val ball = ImageView(activity)
        if (resId != 0) {
            ball.setImageResource(resId)
        } else {
            ball.setImageDrawable(GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(Color.parseColor("#FF5501"))
            })
        }
        decor.addView(ball, FrameLayout.LayoutParams(size, size))

        val startX = startLocation[0].toFloat() - size / 2f
        val startY = startLocation[1].toFloat() - size / 2f
        val endX = endLocation[0].toFloat() - size / 2f
        val endY = endLocation[1].toFloat() - size / 2f
        ball.translationX = startX
        ball.translationY = startY

        // x moves evenly while y accelerates, which draws the arc.
        val xAnimator = ObjectAnimator.ofFloat(ball, View.TRANSLATION_X, startX, endX).apply {
            interpolator = LinearInterpolator()
        }
        val yAnimator = ObjectAnimator.ofFloat(ball, View.TRANSLATION_Y, startY, endY).apply {
            interpolator = AccelerateInterpolator()
        }
        AnimatorSet().apply {
            playTogether(xAnimator, yAnimator)
            duration = FLY_DURATION
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    decor.removeView(ball)
                    bounce(cartIcon)
                    bounce(countView)
                }
            })
            start()
        }
    }

    private fun bounce(view: View?) {
        view ?: return
        ValueAnimator.ofFloat(1f, 1.2f, 0.9f, 1f).apply {
            duration = BOUNCE_DURATION
            addUpdateListener {
                val scale = it.animatedValue as Float
                view.scaleX = scale
                view.scaleY = scale
            }
            start()
        }
    }

    private fun findActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) {
                return current
            }
            current = current.baseContext
        }
        return null
    }
}
