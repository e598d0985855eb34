package ca.jalvabex.common.ktx

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View

import androidx.core.view.ViewCompat

import androidx.core.widget.NestedScrollView

/** Duration of the behavior-aware smooth scrolls, in ms. */
private const val SMOOTH_SCROLL_DURATION = 250L

/**
 * Smooth scroll that goes through nested scrolling, so a CoordinatorLayout behavior (e.g. a
 * collapsing AppBarLayout) follows it.
 */
fun NestedScrollView.smoothScrollToWithBehavior(x: Int, y: Int) {
    val startX = scrollX
    val startY = scrollY
    if (startX == x && startY == y) return
    val consumed = IntArray(2)
    var lastX = startX
    var lastY = startY
    ValueAnimator.ofFloat(0f, 1f).apply {
        duration = SMOOTH_SCROLL_DURATION
        addUpdateListener { animator ->
            val fraction = animator.animatedValue as Float
            val dx = (startX + (x - startX) * fraction).toInt() - lastX
            val dy = (startY + (y - startY) * fraction).toInt() - lastY
            lastX += dx
            lastY += dy
            // The parent (e.g. a collapsing AppBarLayout's behavior) takes its share first.
            consumed[0] = 0
            consumed[1] = 0
            dispatchNestedPreScroll(dx, dy, consumed, null, ViewCompat.TYPE_NON_TOUCH)
            scrollBy(dx - consumed[0], dy - consumed[1])
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
            }
        })
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH)
        start()
    }
}

fun NestedScrollView.smoothScrollTopWithBehavior() = smoothScrollToWithBehavior(0, 0)

/**
 * Scrolls so that [view], a descendant of this scroll view, sits at its top.
 */
fun NestedScrollView.smoothScrollToViewWithBehavior(view: View) {
    var top = 0
    var current: View? = view
    while (current != null && current !== this) {
        top += current.top
        current = current.parent as? View
    }
    smoothScrollToWithBehavior(0, top)
}

object NestedScrollViewUtils {

    @JvmStatic
    fun smoothScrollToViewWithBehavior(scrollView: NestedScrollView, view: View) =
        scrollView.smoothScrollToViewWithBehavior(view)
}
