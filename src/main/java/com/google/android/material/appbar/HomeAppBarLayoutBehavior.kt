/*
 * Snaps the app bar header to one of two resting offsets after scrolling stops, but only while a
 * DailySpecialDealsShrinkView in the header's content layout reports isShowFourGoods and the
 * offset sits strictly between 0 and the 78 border. setHeaderTopBottomOffset records the last
 * direction of movement, and onNestedPreScroll samples speed during non-touch scroll steps.
 * onStopNestedScroll and onFlingFinished then either defer to the parent behavior or animate to 0
 * or the negative border. One reused ValueAnimator drives each snap, and every animation frame
 * goes back through setHeaderTopBottomOffset.
 */
package com.google.android.material.appbar

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.AbsListView
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.NestedScrollingChild
import androidx.core.view.ViewCompat

import ca.jalvabex.android.common.dp2px

import com.ca.jalvabex.android.restaurant.dailyspecialdeals.views.DailySpecialDealsShrinkView
import com.ca.jalvabex.customer.R

import kotlin.math.abs

class HomeAppBarLayoutBehavior @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FixAppBarLayoutBehavior(context, attrs) {

    companion object {
        const val MAX_OFFSET_ANIMATION_DURATION = 600
        const val SCROLL_THRESHOLD = 2
    }

    private val DECELERATE_INTERPOLATOR: TimeInterpolator = DecelerateInterpolator()
    private var offsetAnimator: ValueAnimator? = null
    /**
     * Offset read on the previous setHeaderTopBottomOffset call, used to tell which way the header
     * last moved.
     */
    private var previousOffset = 0
    /**
     * Starts true, so the snap target is 0 until a large enough movement has been seen.
     */
    private var isScrollUp = true

    private var lastVelocity: Float = 0f
    private var isFlingInProgress: Boolean = false
    private val FLING_STOP_THRESHOLD = 10.dp2px()
    private var lastScrollPosition: Int = 0
    private var lastScrollTime: Long = 0

    override fun setHeaderTopBottomOffset(
        parent: CoordinatorLayout,
        appBarLayout: AppBarLayout,
        newOffset: Int,
        minOffset: Int,
        maxOffset: Int
    ): Int {
        // Read before the super call applies newOffset, so the delta compares this call's starting
        // offset with the previous call's.
        val currentOffset = topAndBottomOffset
        val offsetDelta = currentOffset - previousOffset
        // Only changes larger than the SCROLL_THRESHOLD dp2px value flip the direction, so small
        // jitters keep the last one; an offset of -40 on the previous call and -20 now gives a
        // delta of 20, which (if above the threshold) sets isScrollUp and later snaps to 0.
        if (abs(offsetDelta) > SCROLL_THRESHOLD.dp2px()) {
            isScrollUp = offsetDelta > 0
        }
        previousOffset = currentOffset
        return super.setHeaderTopBottomOffset(parent, appBarLayout, newOffset, minOffset, maxOffset)
    }

    /**
     * A stop counts as a fling in progress only for a non-touch scroll whose last sampled speed
     * exceeds FLING_STOP_THRESHOLD; then, or when the snap conditions fail, the parent behavior
     * handles the stop.
     */
    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        abl: AppBarLayout,
        target: View,
        type: Int
    ) {
        // 判断是否是惯性滑动
        isFlingInProgress = type == ViewCompat.TYPE_NON_TOUCH && abs(lastVelocity) > FLING_STOP_THRESHOLD

        // Both touch and non-touch stops can snap; after the animation starts, the lifted state is
        // recomputed from the first scrolling child so it follows the new offset.
        if (!isFlingInProgress && isTargetViewCanScroll(abl) && isArrivalTargetViewBorder() &&
            (type == ViewCompat.TYPE_TOUCH || type == ViewCompat.TYPE_NON_TOUCH)) {

            val targetOffset = getScrollViewOffset()
            animateOffsetTo(coordinatorLayout, abl, targetOffset)
            if (abl.isLiftOnScroll) {
                abl.setLiftedState(abl.shouldLift(findFirstScrollingChild(coordinatorLayout)))
            }
        } else {
            super.onStopNestedScroll(coordinatorLayout, abl, target, type)
        }
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // Speed is sampled only for non-touch steps, in offset units per second: moving from -50
        // to -30 within 20 ms gives 20 * 1000 / 20 = 1000.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            val curTime = System.currentTimeMillis()
            val curOffset = topBottomOffsetForScrollingSibling
            // The first sample has no earlier time to compare against, so it only records position
            // and time.
            if (lastScrollTime > 0) {
                val timeDiff = (curTime - lastScrollTime).coerceAtLeast(1) // 避免除零
                lastVelocity = (curOffset - lastScrollPosition) * 1000f / timeDiff
            }
            lastScrollPosition = curOffset
            lastScrollTime = curTime
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }


    override fun onFlingFinished(parent: CoordinatorLayout, layout: AppBarLayout) {
        // Falls back to the parent behavior when a fling is still marked running and its speed is
        // at or above FLING_STOP_THRESHOLD, or when the shrink view or offset checks rule out a
        // snap.
        if ((isFlingInProgress && !(abs(lastVelocity) < FLING_STOP_THRESHOLD)) ||
            (!isTargetViewCanScroll(layout) || !isArrivalTargetViewBorder())) {

            super.onFlingFinished(parent, layout)
            return
        }

        val targetOffset = getScrollViewOffset()
        animateOffsetTo(parent, layout, targetOffset)
        if (layout.isLiftOnScroll) {
            layout.setLiftedState(layout.shouldLift(findFirstScrollingChild(parent)))
        }
    }

    /**
     * Returns the first direct child in index order that is a NestedScrollingChild, AbsListView or
     * ScrollView, or null; shouldLift uses it to decide the lifted state.
     */
    private fun findFirstScrollingChild(parent: CoordinatorLayout): View? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child is NestedScrollingChild ||
                child is AbsListView ||
                child is ScrollView
            ) {
                return child
            }
        }
        return null
    }

    /**
     * True only when app_bar_content_layout is a LinearLayout holding a
     * DailySpecialDealsShrinkView with id v_daily_special_deals_shrink_view whose isShowFourGoods
     * returns true; the first matching child decides, and a missing layout or child gives false.
     */
    private fun isTargetViewCanScroll(abl: AppBarLayout): Boolean {
        (abl.findViewById<View>(R.id.app_bar_content_layout) as? LinearLayout)?.run {
            val hasChild = childCount > 0
            if (hasChild) {
                for (i in 0 until childCount) {
                    val childView = this.getChildAt(i)
                    if (childView?.id == R.id.v_daily_special_deals_shrink_view &&
                        childView is DailySpecialDealsShrinkView
                    ) {
                        return childView.isShowFourGoods()
                    }
                }
            }
        }
        return false
    }

    /**
     * Snapping applies only strictly between the two resting offsets: at 0, or at or past the 78
     * border, the check fails.
     */
    private fun isArrivalTargetViewBorder(): Boolean {
        val currentScrollOffset = abs(topBottomOffsetForScrollingSibling)
        val borderOffset = 78.dp2px()
        return currentScrollOffset > 0 && currentScrollOffset < borderOffset
    }

    private fun getScrollViewOffset(): Int {
        // The collapsed target uses the same 78 border as isArrivalTargetViewBorder, so a snap
        // lands on one end of the range that allowed it.
        return if (isScrollUp) 0 else -(78).dp2px()
    }

    private fun animateOffsetTo(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        offset: Int
    ) {
        val distance = abs(topBottomOffsetForScrollingSibling - offset)
        // Duration grows with distance relative to header height: a distance of 100 on a 400 high
        // header gives 150 * 1.25 = 187 ms, and the 600 cap is applied later.
        val duration = (150 * (distance.toFloat() / child.height + 1)).toInt()

        animateOffsetWithDuration(coordinatorLayout, child, offset, duration)
    }

    private fun animateOffsetWithDuration(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        offset: Int,
        duration: Int
    ) {
        val currentOffset = topBottomOffsetForScrollingSibling
        // Already at the target, so any running animation is stopped and nothing new starts.
        if (currentOffset == offset) {
            if (offsetAnimator?.isRunning == true) {
                offsetAnimator?.cancel()
            }
            return
        }

        // The animator is created once, with its listener bound to the views of that first call;
        // later calls cancel it before reuse, so two snaps never run at once.
        if (offsetAnimator == null) {
            offsetAnimator = ValueAnimator().apply {
                interpolator = DECELERATE_INTERPOLATOR
                addUpdateListener {
                    setHeaderTopBottomOffset(
                        coordinatorLayout,
                        child,
                        animatedValue as Int
                    )
                }
            }
        } else {
            offsetAnimator?.cancel()
        }

        offsetAnimator?.duration = minOf(duration, MAX_OFFSET_ANIMATION_DURATION).toLong()
        // Each animation starts from the current offset, so an interrupted snap continues from
        // where the header is.
        offsetAnimator?.setIntValues(currentOffset, offset)
        offsetAnimator?.start()
    }
}
