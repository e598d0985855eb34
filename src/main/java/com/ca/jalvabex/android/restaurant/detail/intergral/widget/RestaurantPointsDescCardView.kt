/*
 * Shows a points card with a score, a guide text and a progress bar, and hides itself when the
 * bound data has no score overview. initViews styles the card, fixes the bar's scale at 0..100,
 * configures the score text animation and creates the flash helper. initData then fills in the
 * score, the text and the progress. When progress animates, an ObjectAnimator moves the bar from
 * the start value to the end value and, when it finishes, sets the progress text and starts the
 * flash. The running animator and the helper are kept in fields so that a rebind or detaching from
 * the window can stop them.
 */
package com.ca.jalvabex.android.restaurant.detail.intergral.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.PathInterpolator

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RestaurantPointsDescCardViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.model.restaurant.detail.RestaurantPointsDetailInfoBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantPointsProgressInfoBean

class RestaurantPointsDescCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantPointsDescCardViewLayoutBinding, RestaurantPointsDetailInfoBean>(
    context, attrs, defStyleAttr
) {

    override fun createViewBinding(): RestaurantPointsDescCardViewLayoutBinding {
        return RestaurantPointsDescCardViewLayoutBinding.inflate(context.inflater, this)
    }

    private var progressBarAnimate: ValueAnimator? = null

    private var flashHelper: ProgressBarFlashHelper? = null

    override fun onDetachedFromWindow() {
        // Listeners are removed before cancel so the end callback does not set text or start a
        // flash on a detached view.
        progressBarAnimate?.apply {
            removeAllListeners()
            removeAllUpdateListeners()
            cancel()
        }
        progressBarAnimate = null
        // Stops any running flash and resets the bar to full opacity.
        flashHelper?.cancel()
        super.onDetachedFromWindow()
    }

    override fun initViews() {

        background = shapeDrawable {

            shape = GradientDrawable.RECTANGLE

            gradientType = GradientDrawable.LINEAR_GRADIENT

            colors = intArrayOf(
                ContextCompat.getColor(
                    context, R.color.common_color_A86A42
                ), ContextCompat.getColor(
                    context, R.color.common_color_6C4027
                )
            )

            // GradientDrawable reads these as x/y pairs for top-left, top-right, bottom-right and
            // bottom-left, so only the two top corners are rounded, by 16dp.
            cornerRadii = floatArrayOf(
                dp2px(16F),
                dp2px(16F),
                dp2px(16F),
                dp2px(16F),
                0F,
                0F,
                0F,
                0F,
            )

            orientation = GradientDrawable.Orientation.LEFT_RIGHT
        }

        with(viewBinding) {
            // Progress values from the bean are applied on this 0..100 scale.
            pointsProgressBar.max = 100
            tvPoints.apply {
                setAnimatorDuration(1000)
                setDecimals(0)
                setConfigAnimator {
                    it.interpolator = PathInterpolator(0.25f, 0.1f, 0f, 1f)
                }
            }
            // The helper is created here, so a flash can only start after initViews has run;
            // before that the call on the null helper does nothing.
            flashHelper = ProgressBarFlashHelper(pointsProgressBar)
        }
    }

    override fun initData(data: RestaurantPointsDetailInfoBean?) {
        val scoreOverview = data?.scoreOverview
        // Missing data or a missing score overview hides the whole card instead of leaving stale
        // values on screen.
        if (data == null || scoreOverview == null) {
            this@RestaurantPointsDescCardView.isVisible = false
            return
        }
        this@RestaurantPointsDescCardView.isVisible = true
        with(viewBinding) {
            updatePointsValue(data)
            tvPointsDesc.text = scoreOverview.guideText.getFTHtmlFormatValue()
            updateProgress(
                scoreOverview.needShowProgress(), scoreOverview.progress
            )
        }
    }

    private fun updatePointsValue(data: RestaurantPointsDetailInfoBean) {
        // The two setAnimationText calls pass the start score and then the end score, in that
        // order; without an animation, the plain scoreValue is shown.
        if (data.needShowPointsAnimate()) {
            with(viewBinding.tvPoints) {
                setAnimationText(data.scoreOverview?.progress?.animateFromScore)
                setAnimationText(data.scoreOverview?.progress?.animateToScore)
            }
        } else {
            viewBinding.tvPoints.text = data.scoreOverview?.scoreValue
        }
    }

    private fun updateProgress(
        needShowProgress: Boolean, progressInfo: RestaurantPointsProgressInfoBean?
    ) {
        // A null progress block hides both the bar and its text.
        progressInfo ?: kotlin.run {
            viewBinding.apply {
                pointsProgressBar.isVisible = false
                tvPointsProgress.isVisible = false
            }
            return
        }
        // Text visibility follows needShowProgress even in the animated branch, where the bar
        // itself is always shown.
        viewBinding.tvPointsProgress.isVisible = needShowProgress
        if (progressInfo.needShowAnimate()) {
            viewBinding.pointsProgressBar.isVisible = true
            // The previous animator loses its listeners before it is cancelled, so that when a
            // rebind replaces it, its end callback cannot write outdated text or start a flash.
            progressBarAnimate?.apply {
                removeAllListeners()
                removeAllUpdateListeners()
                cancel()
            }
            // The "progress" property is animated through ProgressBar.setProgress, e.g. from 20 to
            // 80 over one second, slowing toward the end.
            progressBarAnimate = ObjectAnimator.ofInt(
                viewBinding.pointsProgressBar,
                "progress",
                progressInfo.progressFromScore,
                progressInfo.progressToScore
            ).apply {
                duration = 1000
                interpolator = DecelerateInterpolator()
                // The progress text is written only when the animation ends, so while it runs the
                // text view keeps whatever it showed before.
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // 进度动画结束后显示进度文案并闪动进度条
                        viewBinding.tvPointsProgress.text = progressInfo.progressValueText
                        flashHelper?.startFlashEffect()
                    }
                })
                start()
            }
        } else if (needShowProgress) {
            // Without animation, the bar jumps straight to progressValue and the text is set at
            // once.
            viewBinding.pointsProgressBar.isVisible = true
            viewBinding.pointsProgressBar.progress = progressInfo.progressValue
            viewBinding.tvPointsProgress.text = progressInfo.progressValueText
        } else {
            viewBinding.pointsProgressBar.isVisible = false
            viewBinding.tvPointsProgress.isVisible = false
        }
    }

}
