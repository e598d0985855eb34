/*
 * Animates a TextView between successive numeric strings, by default counting from the old number
 * to the new one. setAnimationText stores each non-empty string in valueStack. Once the stack
 * reports full, startAnimation eases from entry 0 to entry 1. Frames come from the caller's
 * processor if one is set, otherwise from defaultTypeEvaluator, which interpolates parsed doubles
 * and formats them with decimalFormat.
 */
package com.jalvabex.ca.common.widgets.textview

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import java.text.DecimalFormat

/**
 * 支持设置值动画的自定义TextView
 *
 */
class CommonAnimatorTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private companion object {
        private const val MAX_SIZE = 2
        private const val DEFAULT_DURATION = 800L
    }

    private var valueStack: CommonAnimateValueStack<String> = CommonAnimateValueStack(MAX_SIZE)
    private var animator: ValueAnimator? = null

    private var typeEvaluatorProcessor: ((fraction: Float, startValue: String, endValue: String) -> String)? =
        null
    private var configAnimatorBlock: ((ValueAnimator) -> Unit)? = null

    private var duration: Long = DEFAULT_DURATION
    /**
     * Pattern "#" shows whole numbers only. DecimalFormat rounds half-even by default, so 12.5
     * shows as "12".
     */
    private var decimalFormat: DecimalFormat = DecimalFormat("#")

    /**
     * 设置文本
     * 已有上一个值时自动执行animator
     */
    fun setAnimationText(text: String?) {
        if (text.isNullOrEmpty()) {
            setText(text)
            return
        }
        valueStack.put(text)
        if (valueStack.isFull()) {
            startAnimation()
        } else {
            setText(text)
        }
    }

    private fun startAnimation() {
        if (animator?.isRunning == true) {
            animator?.cancel()
        }
        // If either entry is missing, no animation starts, even though a running one has already
        // been cancelled above.
        val startText = valueStack.getValue(0) ?: return
        val endText = valueStack.getValue(1) ?: return
        animator = ObjectAnimator
            .ofObject(getTypeEvaluator(), startText, endText)
            .apply {
                this.duration = this@CommonAnimatorTextView.duration
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener {
                    setText(it.animatedValue.toString())
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                        // ignore
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // endText is captured per animation, so a cancelled animation settles on
                        // its own target rather than on a newer value.
                        setText(endText)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        setText(endText)
                    }

                    override fun onAnimationStart(animation: Animator) {
                        // ignore
                    }
                })
                configAnimatorBlock?.invoke(this)
            }
        animator?.start()
    }


    /**
     * 设置数值动画
     */
    private fun getTypeEvaluator(): TypeEvaluator<String> {
        // The processor is captured when the animator is built, so setting one later only affects
        // the next animation.
        return typeEvaluatorProcessor?.let { typeEvaluatorProcessor ->
            TypeEvaluator { fraction: Float, startValue: String, endValue: String ->
                typeEvaluatorProcessor(fraction, startValue, endValue)
            }
        } ?: defaultTypeEvaluator
    }

    /**
     * 默认的类型估值器 - 按数值线性插值并格式化
     */
    private val defaultTypeEvaluator = TypeEvaluator<String> { fraction, startValue, endValue ->
        try {
            // Unparseable strings count as 0.0. For example, going from "abc" to "20" at fraction
            // 0.5 gives 10.0, shown as "10".
            val start = startValue.toDoubleOrNull() ?: 0.0
            val end = endValue.toDoubleOrNull() ?: 0.0
            // For example, "10" to "20" at fraction 0.25 gives 12.5. Pattern "#.#" shows this as
            // "12.5" and "#" shows it as "12".
            val interpolatedValue = start + (end - start) * fraction
            decimalFormat.format(interpolatedValue)
        } catch (e: Exception) {
            endValue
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

    /**
     * 设置数值精度
     */
    fun setDecimals(decimals: Int) {
        // Each decimal adds an optional "#" digit, so 3 gives "#.###". Trailing zeros are dropped,
        // so 1.5 under "#.##" shows as "1.5".
        decimalFormat = when (decimals) {
            0 -> DecimalFormat("#")
            1 -> DecimalFormat("#.#")
            2 -> DecimalFormat("#.##")
            else -> DecimalFormat("#.${"#".repeat(decimals)}")
        }
    }

    /**
     * 设置数字格式
     */
    fun setNumberFormat(pattern: String) {
        // Replaces any precision set by setDecimals. decimalFormat is read per frame, so a running
        // animation picks up the new pattern.
        decimalFormat = DecimalFormat(pattern)
    }

}
