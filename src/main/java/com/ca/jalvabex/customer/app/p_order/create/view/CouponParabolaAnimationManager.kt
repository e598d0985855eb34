/*
 * Flies a small coupon icon along a curved path from one view to another above the current
 * Activity's content. The public entry reads both views' window positions and hands them to a
 * private routine. That routine adds an ImageView to an overlay in the decor view, builds a cubic
 * Bézier path and drives a ValueAnimator along it with PathMeasure, moving the icon by its margins
 * each frame. The isAnimating flag is set before the icon is added and cleared only in the end
 * callback, so calls made in between on the same instance are dropped. getInstance builds a new
 * manager on every call, so the guard only covers calls made on one kept instance.
 */
package com.ca.jalvabex.customer.app.p_order.create.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Path
import android.graphics.PathMeasure
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.ImageView
import android.widget.LinearLayout
import ca.jalvabex.android.common.dp2px
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * 优惠券抛物线动画管理器
 * 实现优惠券图标从起点到终点的抛物线动画效果
 */
class CouponParabolaAnimationManager {

    companion object {
        private const val ANIMATION_DURATION = 600L
        /**
         * The icon's side length in pixels; the final scale phase blends toward the ratio of
         * COUPON_ICON_MIN_SIZE to this value.
         */
        private val COUPON_ICON_SIZE = 20.dp2px()
        private val COUPON_ICON_MIN_SIZE = 10.dp2px()
        private const val ANIM_LAYOUT_TAG = "couponParabolaAnimLayoutTag"

        @JvmStatic
        fun getInstance(): CouponParabolaAnimationManager {
            return CouponParabolaAnimationManager()
        }
    }

    // 防重复执行标志（动画进行中不再触发新的动画）
    private var isAnimating = false

    /**
     * 执行从起点到终点的抛物线动画
     * @param context 上下文（用于获取窗口装饰视图）
     * @param startView 起点视图（从该视图获取起始位置）
     * @param endView 终点视图（从该视图获取结束位置）
     * @param couponIconRes 优惠券图标资源ID
     * @param onAnimationEnd 动画结束回调
     */
    fun startCouponParabolaAnimation(
        context: Context,
        startView: View,
        endView: View,
        couponIconRes: Int,
        onAnimationEnd: (() -> Unit)? = null
    ) {
        // 防止动画过程中重复触发
        if (isAnimating) {
            return
        }

        // 获取起始位置
        val startLocation = IntArray(2)
        // Window coordinates are used because the overlay fills the decor view, so margins set
        // from them land on the same on-screen point.
        startView.getLocationInWindow(startLocation)

        // 获取结束位置
        val endLocation = IntArray(2)
        endView.getLocationInWindow(endLocation)

        // 调整起始位置：y坐标上移半个视图高度，x坐标不变
        startLocation[1] = startLocation[1] - startView.height / 2

        // Only the start point is shifted; the end point stays at its view's top-left corner.
        startCouponParabolaAnimationWithLocations(
            context = context,
            startLocation = startLocation,
            endLocation = endLocation,
            couponIconRes = couponIconRes,
            onAnimationEnd = onAnimationEnd
        )
    }

    /**
     * 核心动画执行逻辑：创建动画图层、控件，执行抛物线运动
     * @param startLocation 起点位置数组（x,y）
     * @param endLocation 终点位置数组（x,y）
     */
    private fun startCouponParabolaAnimationWithLocations(
        context: Context,
        startLocation: IntArray,
        endLocation: IntArray,
        couponIconRes: Int,
        onAnimationEnd: (() -> Unit)? = null
    ) {
        // 标记动画进行中
        isAnimating = true

        // 1. 创建动画专用图层（挂载到Activity根视图，避免父容器裁剪）
        val animLayout = createAnimLayout(context)
        // 2. 创建优惠券图标并添加到动画图层
        val couponIcon = createCouponIcon(context, couponIconRes)
        animLayout.addView(couponIcon)
        // 3. 初始化图标起始位置
        setupInitialPosition(couponIcon, startLocation)
        // 4. 创建抛物线路径
        val parabolaPath = createRealisticParabolaPath(startLocation, endLocation)
        // 5. 执行抛物线动画
        executeParabolaAnimation(couponIcon, parabolaPath, animLayout) {
            // 动画结束：重置标志并回调
            isAnimating = false
            // The caller's callback runs after the flag is cleared, so it may start a new
            // animation on this same instance.
            onAnimationEnd?.invoke()
        }
    }

    /**
     * 创建或获取动画图层（挂载到Activity根视图）
     * context 必须是 Activity，否则强转失败
     */
    private fun createAnimLayout(context: Context): ViewGroup {
        // Throws ClassCastException if context is not an Activity, before the flag is reset, so
        // isAnimating stays true on this instance.
        val decorView = (context as Activity).window.decorView as ViewGroup

        // 查找已创建的动画图层
        val anim = decorView.findViewWithTag<ViewGroup>(ANIM_LAYOUT_TAG)
        if (anim != null) {
            return anim
        }

        // 创建新的动画图层
        var animLayout: ViewGroup = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        }
        // Adding at childCount puts the overlay last, so it is drawn above the decor view's other
        // children.
        decorView.addView(animLayout, decorView.childCount) // 添加到最顶层
        return animLayout
    }

    /**
     * 创建优惠券图标ImageView
     */
    private fun createCouponIcon(context: Context, iconRes: Int): ImageView {
        return ImageView(context).apply {
            setImageResource(iconRes)
            layoutParams = LinearLayout.LayoutParams(
                COUPON_ICON_SIZE,
                COUPON_ICON_SIZE
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
            visibility =
                View.VISIBLE
        }
    }

    /**
     * 设置图标初始位置
     */
    private fun setupInitialPosition(
        couponIcon: ImageView,
        startLocation: IntArray
    ) {
        // The icon's params must already be LinearLayout.LayoutParams, as createCouponIcon sets
        // them, or this cast throws.
        val layoutParams = couponIcon.layoutParams as LinearLayout.LayoutParams
        layoutParams.leftMargin = startLocation[0]  // X坐标
        layoutParams.topMargin = startLocation[1]   // Y坐标
        couponIcon.layoutParams = layoutParams
    }

    /**
     * 创建真实的抛物线路径（模拟重力效果）
     *    - 抛物线顶点高度：起终点直线距离的50%（确保自然弧度）
     */
    private fun createRealisticParabolaPath(
        startLocation: IntArray,
        endLocation: IntArray
    ): Path {
        val path = Path()

        val startX = startLocation[0].toFloat()
        val startY = startLocation[1].toFloat()
        val endX = endLocation[0].toFloat()
        val endY = endLocation[1].toFloat()

        // 计算偏移量
        val deltaX = endX - startX
        val deltaY = endY - startY
        // Example: start (100, 500) and end (300, 100) give deltaX 200, deltaY -400 and a distance
        // of about 447.2, so arcHeight is about 223.6.
        val totalDistance = sqrt((deltaX * deltaX + deltaY * deltaY).toDouble()).toFloat()

        // 抛物线顶点高度 = 直线距离的50%
        val arcHeight = totalDistance * 0.5f

        // 控制点水平偏移量 = 水平距离的45%
        val controlOffsetX = (abs(deltaX) * 0.45f)
        // Continuing the example, controlOffsetX is 90, so control point 1 is about (37, 276.4),
        // left of and above the start. abs() makes it shift left whichever way the end lies.
        val control1X = startX - controlOffsetX * 0.7f  // 起点控制点：向左偏移
        val control1Y = startY - arcHeight              // 起点控制点：向上抬升（顶点高度）

        // In the example control point 2 is about (318, 10.6), just right of and above the end, so
        // the curve comes down onto the target.
        val control2X = endX + controlOffsetX * 0.2f   // 终点控制点：轻微偏移
        val control2Y = endY - arcHeight * 0.4f        // 终点控制点：向上控制

        // 绘制抛物线路径
        path.moveTo(startX, startY)
        path.cubicTo(
            control1X, control1Y,
            control2X, control2Y,
            endX, endY
        )

        return path
    }

    /**
     * 执行抛物线动画的核心逻辑
     *    - 缓动函数：分段线性（0-0.4慢，0.4-0.6快，0.6-1较快）
     *    - 缩放动画：动画中后段图标逐步缩小
     * 路径长度为0、无穷大或NaN时直接移除图标并回调
     * @param animLayout 动画图层
     */
    private fun executeParabolaAnimation(
        couponIcon: ImageView,
        path: Path,
        animLayout: ViewGroup,
        onAnimationEnd: (() -> Unit)? = null
    ) {
        val pathMeasure = PathMeasure(path, false)
        val pathLength = pathMeasure.length

        // 路径长度异常（0/无穷大/NaN），直接移除图标并回调
        if (!(abs(pathLength) <= Float.MAX_VALUE) || pathLength <= 0f) {
            animLayout.removeView(couponIcon)
            // The overlay is detached once it holds no icons, so the next run builds a fresh one.
            if (animLayout.childCount == 0) (animLayout.parent as? ViewGroup)?.removeView(animLayout)
            onAnimationEnd?.invoke()
            return
        }

        // 临时存储位置和角度数据
        val currentPosition = FloatArray(2)
        val currentTan = FloatArray(2)

        // 创建路径动画
        val animator = ValueAnimator.ofFloat(0f, pathLength).apply {
            duration = ANIMATION_DURATION

            // 分段线性缓动函数
            interpolator = Interpolator { input ->
                when {
                    // The pieces join without jumps: input 0.4 maps to 0.2, 0.6 maps to 0.5 and
                    // 1.0 maps to 1.0, so the icon covers a fifth of the path in the first 40% of
                    // the time.
                    input < 0.4f -> input * 0.5f              // 0-0.4：慢速，到达0.2
                    input < 0.6f -> (input - 0.4f) * 1.5f + 0.2f  // 0.4-0.6：加速，到达0.5
                    else -> (input - 0.6f) * 1.25f + 0.5f         // 0.6-1：0.5到1
                }
            }

            // 监听器参数简化并明确类型
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                // The animated value is a distance along the path, so getPosTan gives the point
                // that far along; the tangent is read but not used.
                pathMeasure.getPosTan(value, currentPosition, currentTan)

                val layoutParams = couponIcon.layoutParams as LinearLayout.LayoutParams
                layoutParams.leftMargin = currentPosition[0].toInt()
                layoutParams.topMargin = currentPosition[1].toInt()
                // Setting the params again makes the new margins take effect on the next layout
                // pass.
                couponIcon.layoutParams = layoutParams

                // 获取当前进度（0-1）
                val progress =
                    (value / pathLength).coerceIn(
                        0f,
                        1f
                    ) // coerceIn函数避免进度异常(>1或<0)，进度小于0和大于1直接设置到0或1
                // 计算缩放比例：前期不缩放（1.0f），中期轻微缩小，后期缩小至最小缩放比例
                val scale = when {
                    // Traced values: scale is 1.0 below progress 0.4, then 0.95 at 0.4 falling to
                    // 0.85 near 0.6, and 0.5 at exactly 0.6, blending toward the size ratio by
                    // progress 1.0.
                    progress < 0.4f -> 1.0f // 前40%进度：不缩放
                    progress < 0.6f -> {
                        // 40%-60%进度：轻微缩小
                        1.0f - (progress - 0.3f) * 0.5f
                    }
                    else -> {
                        // 后40%进度：从0.5线性插值到最小缩放比例
                        val alphaValue = ((progress - 0.6f) / 0.4f).coerceIn(0f, 1f)

                        // The takeIf below turns a non-finite or non-positive result into 1.0.
                        COUPON_ICON_MIN_SIZE.toFloat() / COUPON_ICON_SIZE * alphaValue + 0.5f * (1 - alphaValue)
                    }
                }.takeIf { it.isFinite() && it > 0f } ?: 1.0f

                couponIcon.scaleX = scale
                couponIcon.scaleY = scale
                couponIcon.alpha = 1f
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // Cleanup mirrors the early return above: drop the icon, detach the overlay
                    // once empty, then call back.
                    animLayout.removeView(couponIcon) // 动画结束后移除临时图标
                    // 移除空动画图层
                    if (animLayout.childCount == 0) (animLayout.parent as? ViewGroup)?.removeView(animLayout)
                    onAnimationEnd?.invoke()
                }

                // A cancel runs the same cleanup and callback as a normal end.
                override fun onAnimationCancel(animation: Animator) {
                    animLayout.removeView(couponIcon)
                    // 移除空动画图层
                    if (animLayout.childCount == 0) (animLayout.parent as? ViewGroup)?.removeView(animLayout)
                    onAnimationEnd?.invoke()
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
        animator.start()
    }
}
