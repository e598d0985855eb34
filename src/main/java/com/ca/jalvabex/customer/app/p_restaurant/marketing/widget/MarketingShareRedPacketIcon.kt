/*
 * An image view that shows the share red-packet background and, while shown, rocks back and forth
 * without end. showRedPacketIcon starts or cancels one AnimatorSet that plays three rotation
 * animators in sequence. The set's end listener restarts it unless a cancel came first. The loop
 * therefore runs until closeAnim is called, either by hiding the icon or by detaching the view
 * from the window.
 */
package com.ca.jalvabex.customer.app.p_restaurant.marketing.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.ca.jalvabex.customer.R

/**
 * 分享红包图标，显示时播放摇摆动画
 */
class MarketingShareRedPacketIcon @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): AppCompatImageView(context, attrs, defStyleAttr){

    /**
     * The set reads animator1 to animator3 in playSequentially, and these are also lazy, so they
     * are built on the first access to the set.
     */
    private val animatorSet: AnimatorSet by lazy {
        AnimatorSet().apply {
            interpolator = LinearInterpolator()
            addListener(object : Animator.AnimatorListener {
                // Cancel also fires onAnimationEnd, so this flag stops a cancelled run from
                // restarting itself. It is cleared again on each start.
                private var isCanceled = false

                override fun onAnimationStart(animation: Animator) {
                    isCanceled = false
                }

                override fun onAnimationEnd(animation: Animator) {
                    // 未被取消时重新开始摇摆
                    if (!isCanceled) {
                        showAnim()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    isCanceled = true
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            playSequentially(animator1, animator2, animator3)
        }
    }
    /**
     * One swing cycle goes 0→45 over 600 ms, then 45→-45 over 1200 ms, then -45→0 over 600 ms.
     * That is 2400 ms at a steady 75 degrees per second.
     */
    private val animator1: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(this, "rotation", 0f, 45f).apply {
            duration = 600
        }
    }
    private val animator2: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(this, "rotation", 45f, -45f).apply {
            duration = 1200
        }
    }
    private val animator3: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(this, "rotation", -45f, 0f).apply {
            duration = 600
        }
    }
    init {
        setBackgroundResource(R.mipmap.icon_share_red_packet)
    }

    fun changeBackgroundResource(resource: Int){
        setBackgroundResource(resource)
    }

    /**
     * Hiding uses INVISIBLE rather than GONE, so the icon keeps its layout space.
     */
    fun showRedPacketIcon(isShow: Boolean){
        if (isShow){
            showAnim()
            visibility = View.VISIBLE
        }else{
            closeAnim()
            visibility = View.INVISIBLE
        }
    }

    private fun showAnim() {
        // Repeated show calls leave a set that is already playing untouched instead of restarting
        // it mid-swing.
        if (!animatorSet.isStarted && !animatorSet.isRunning) {
            animatorSet.start()
        }
    }

    private fun closeAnim() {
        animatorSet.cancel()
    }

    /**
     * Cancelling here ends the self-restarting loop once the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        closeAnim()
    }
}
