/*
 * Widens the touch area of several children of one parent by giving the parent one composite touch
 * delegate that receives an enlarged hit rectangle for each child. expandMultipleViews turns a
 * single dp value into pixels and passes it to expandMultipleViewsCustom for all four sides. The
 * custom method installs the delegate at once but adds each child's rectangle later, in a runnable
 * posted to the parent, so every rectangle is read after layout.
 */
package ca.jalvabex.android.widgets

import android.content.Context
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/**
 * 通过[TouchDelegate]的方式扩展多个View点击区域的辅助类
 *
 * 扩展后的指定View的点击区域不能与另一个目标扩展后的点击区域重叠
 */
object MultiTouchAreaUtils {

    /**
     * 扩展多个View的点击区域
     * @param parentView 多个需要扩展点击的View的父容器
     * @param childViews 需要扩展点击区域的View集合，集合里的View必须都是parentView的直接子View
     * @param expandDp 需要扩展的点击区域，区域大小为expandDp转换为像素，单位dp
     */
    @JvmStatic
    fun expandMultipleViews(
        parentView: View,
        childViews: List<View>,
        expandDp: Int
    ) {
        val context = parentView.context
        // One pixel value serves all four sides; for example, 10 dp at density 2.75 gives 27.5 +
        // 0.5 = 28 px.
        val expandPixel = dpToPx(context, expandDp.toFloat())
        expandMultipleViewsCustom(
            parentView,
            childViews,
            expandPixel,
            expandPixel,
            expandPixel,
            expandPixel
        )
    }

    /**
     * 扩展多个View的点击区域
     * @param parentView 多个需要扩展点击的View的父容器
     * @param childViews 需要扩展点击区域的View集合，集合里的View必须都是parentView的直接子View
     * @param leftPx 左侧需要扩展的点击区域，单位px
     * @param topPx 上面需要扩展的点击区域，单位px
     * @param rightPx 右侧需要扩展的点击区域，单位px
     * @param bottomPx 下面需要扩展的点击区域，单位px
     */
    @JvmStatic
    fun expandMultipleViewsCustom(
        parentView: View,
        childViews: List<View>,
        leftPx: Int,
        topPx: Int,
        rightPx: Int,
        bottomPx: Int
    ) {
        // parentView里面的childView扩展点击区域
        val compositeTouchDelegate = CompositeTouchDelegate(parentView)
        // One runnable is posted for each child, so an empty list still installs a delegate, but
        // it receives no rectangles.
        childViews.forEach { childView ->
            // 必须得等parentView布局完成才能获取childView的rect
            parentView.post {
                // getHitRect gives the child's bounds in its parent's coordinates, which is why
                // every child must be a direct child of parentView.
                val delegateViewRect = Rect()
                childView.getHitRect(delegateViewRect)
                // Each side moves outward; a 0,0,40,40 rectangle with 10 px on every side becomes
                // -10,-10,50,50, and negative amounts would shrink it instead.
                delegateViewRect.left -= leftPx
                delegateViewRect.top -= topPx
                delegateViewRect.right += rightPx
                delegateViewRect.bottom += bottomPx
                compositeTouchDelegate.addDelegate(delegateViewRect, childView)
            }
        }
        // The delegate is assigned now, while its rectangles arrive only when the posted runnables
        // run, and the assignment replaces any delegate the parent already had, including one from
        // an earlier call.
        parentView.touchDelegate = compositeTouchDelegate
    }

    /**
     * dp转换为px，四舍五入
     */
    @JvmStatic
    private fun dpToPx(context: Context, dp: Float): Int {
        // Adding 0.5 before truncating rounds a non-negative result to the nearest pixel; for
        // example, 3 dp at density 1.5 is 4.5 + 0.5 = 5 px.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

}
