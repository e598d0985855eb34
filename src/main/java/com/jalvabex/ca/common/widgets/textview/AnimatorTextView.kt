/*
 * Shows each text change as a value animation from the previous string to the new one.
 * setAnimationText stores every non-empty string in valueStack. Once the stack reports full,
 * startAnimation runs a linear animator from entry 0 to entry 1 and finally settles on entry 1.
 * The processor, duration and config block are read when an animation is built, so set them
 * beforehand.
 */
package com.jalvabex.ca.common.widgets.textview

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

/**
 * 支持设置值动画的自定义TextView
 *
 */
class AnimatorTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private companion object {
        private const val MAX_SIZE = 2
    }

    /**
     * Index 0 of this stack is the animation's start value and index 1 is its end value.
     */
    private var valueStack: ValueStack<String> = ValueStack(MAX_SIZE)
    private var animator: ValueAnimator? = null

    private var typeEvaluatorProcessor: ((fraction: Float, startValue: String, endValue: String) -> String)? =
        null
    private var configAnimatorBlock: ((ValueAnimator) -> Unit)? = null

    private var duration: Long = 200L

    /**
     * 设置文本
     *
     * 已有上一个值时执行animator
     */
    fun setAnimationText(text: String?) {
        // Null or empty text bypasses the stack, so it never becomes the start value of a later
        // animation.
        if (text.isNullOrEmpty()) {
            setText(text)
            return
        }
        valueStack.put(text)
        // Until the stack reports full, as on the first value, the text is shown without
        // animating.
        if (valueStack.isFull()) {
            startAnimation()
        } else {
            setText(text)
        }
    }


    private fun startAnimation() {
        // Cancelling fires the old animator's cancel and end callbacks, which set its end text
        // before the new animator replaces it.
        if (animator?.isRunning == true) {
            animator?.cancel()
        }

        animator = ObjectAnimator
            .ofObject(getTypeEvaluator(), valueStack.getValue(0), valueStack.getValue(1))
            .apply {
                this.duration = this@AnimatorTextView.duration
                interpolator = LinearInterpolator()
                addUpdateListener {
                    setText(it.animatedValue.toString())
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                        // ignore
                    }

                    // Both end and cancel settle on index 1, so the view shows the latest value
                    // whatever the evaluator last produced.
                    override fun onAnimationEnd(animation: Animator) {
                        setText(valueStack.getValue(1).toString())
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        setText(valueStack.getValue(1).toString())
                    }

                    override fun onAnimationStart(animation: Animator) {
                        // ignore
                    }
                })
                // The caller's block runs last, so it can override the duration, interpolator or
                // listeners set above.
                configAnimatorBlock?.invoke(this)
            }
        animator?.start()
    }


    /**
     * 设置数值动画
     */
    private fun getTypeEvaluator(): TypeEvaluator<String> {
        // The processor is looked up on every frame. Without one, every frame yields endValue, so
        // the new text appears at once.
        return TypeEvaluator { fraction: Float, startValue: String, endValue: String ->
            typeEvaluatorProcessor?.invoke(fraction, startValue, endValue) ?: endValue
        }
    }

    /**
     * 设置数值设置回调
     */
    fun setTypeEvaluatorProcess(block: (fraction: Float, startValue: String, endValue: String) -> String) {
        typeEvaluatorProcessor = block
    }

    /**
     * 设置动画属性
     */
    fun setConfigAnimator(block: ((ValueAnimator) -> Unit)) {
        configAnimatorBlock = block
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Listeners are removed before cancel so that cancelling does not call setText on a
        // detached view.
        animator?.apply {
            removeAllListeners()
            removeAllUpdateListeners()
            cancel()
            animator = null
        }
    }


    fun setAnimatorDuration(duration: Long) {
        this.duration = duration
    }
}
