/*
 * Plays a one-second flash on a ProgressBar by animating both the view alpha and the
 * progress-drawable alpha, then restores the values captured when the flash began. One
 * ValueAnimator is kept, so a new flash or a cancel stops the previous one. While the bar is at or
 * next to its max, each frame also applies a golden progress tint, which the end listener removes.
 */
package com.ca.jalvabex.android.restaurant.detail.intergral.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar

/**
 * 进度条闪动动画工具类
 */
class ProgressBarFlashHelper(private val progressBar: ProgressBar) {
    
    private var flashAnimator: ValueAnimator? = null
    
    fun startFlashEffect() {
        // Cancelling first fires the old animator's end listener, which restores its saved alphas,
        // so the values read next are the resting ones rather than mid-flash values.
        flashAnimator?.cancel()
        val originalAlpha = progressBar.alpha
        val originalProgressAlpha = progressBar.progressDrawable?.alpha ?: 255
        
        // The value starts at 0, rises to 1, dips to 0.5, rises to 1 again and ends at 0, with
        // each stretch paced evenly by the linear interpolator.
        flashAnimator = ValueAnimator.ofFloat(0f, 1f, 0.5f, 1f, 0f).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                
                // 闪动整个进度条
                progressBar.alpha = value * 0.5f + 0.5f
                
                // Drawable alpha spans 150..255 as the value goes 0..1, e.g. 0.5 gives 150 + 52.5,
                // truncated to 202; the view alpha above spans 0.5..1.
                progressBar.progressDrawable?.alpha = (150f + value * 105f).toInt()
                
                // 如果进度条快满了，添加额外效果
                if (progressBar.progress >= progressBar.max - 1) {
                    // With max 100 the tint applies at progress 99 or 100, and it is set again on
                    // every frame until the end listener clears it.
                    addGoldenTint()
                }
            }
            
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // 恢复原始状态
                    progressBar.alpha = originalAlpha
                    progressBar.progressDrawable?.alpha = originalProgressAlpha
                    removeGoldenTint()
                }
            })
        }
        
        flashAnimator?.start()
    }
    
    /**
     * 添加金色光泽（当进度即将满时）
     */
    private fun addGoldenTint() {
        val goldenColor = Color.parseColor("#FFE1A3")
        progressBar.progressTintList = ColorStateList.valueOf(goldenColor)
    }
    
    /**
     * 移除金色光泽
     */
    private fun removeGoldenTint() {
        progressBar.progressTintList = null
    }
    
    /**
     * 取消动画
     */
    fun cancel() {
        flashAnimator?.cancel()
        flashAnimator = null
        // Resets to full opacity rather than the captured originals; the cancel above has already
        // run the end listener, so these values overwrite its restore.
        progressBar.alpha = 1f
        progressBar.progressDrawable?.alpha = 255
    }
}
