/*
 * Shows the share red packet icon and, while it is visible, wobbles it in a loop by rotating from
 * 0 to 45 to -45 and back to 0 degrees. showRedPacketIcon starts or cancels the loop and toggles
 * visibility. The set's end listener restarts it unless the end came from a cancel. Detaching from
 * the window cancels the loop.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView

import ca.jalvabex.android.restaurant.R

class MarketingShareRedPacketIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {


    /**
     * Built lazily on first use; the three rotation animators it references are also lazy, so
     * their later declaration does not matter.
     */
    private val animatorSet: AnimatorSet by lazy {
        AnimatorSet().apply {
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                // cancel() also ends the set; a canceled run must not restart the loop
                private var canceled = false

                override fun onAnimationStart(animation: Animator) {
                    canceled = false
                }

                override fun onAnimationCancel(animation: Animator) {
                    canceled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!canceled) {
                        // A natural end restarts the set, so one 2400 ms cycle (600 + 1200 + 600)
                        // repeats until cancelled.
                        showAnim()
                    }
                }
            })
            playSequentially(animator1, animator2, animator3)
        }
    }

    private val animator1: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(this, "rotation", 0f, 45f).apply { duration = 600 }
    }

    private val animator2: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(this, "rotation", 45f, -45f).apply { duration = 1200 }
    }


    private val animator3: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(this, "rotation", -45f, 0f).apply { duration = 600 }
    }

    init {
        setBackgroundResource(R.drawable.icon_share_red_packet)
    }

    /**
     * 改变图标
     * @param resource Int
     */
    fun changeBackgroundResource(@DrawableRes resource: Int) {
        setBackgroundResource(resource)
    }

    /**
     * 展示，隐藏红包图标
     * @param isShow Boolean
     */
    fun showRedPacketIcon(isShow: Boolean) {
        // Repeated calls with true go through showAnim's guard and do not restart a running wobble
        // from 0 degrees.
        when {
            isShow -> showAnim()
            else -> closeAnim()
        }
        // 隐藏时，仍保留占位
        visibility = if (isShow) View.VISIBLE else View.INVISIBLE
    }

    /**
     * JvmName gives this internal function a plain JVM name instead of the mangled name internal
     * members otherwise get.
     */
    @JvmName("showAnim")
    internal fun showAnim() {
        if (animatorSet.isStarted || animatorSet.isRunning)
            return
        animatorSet.start()
    }

    private fun closeAnim() {
        // Cancelling leaves the rotation at its current angle rather than jumping back to 0.
        animatorSet.cancel()
    }

    /**
     * Stops the endless loop once the view is no longer in a window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        closeAnim()
    }
}
