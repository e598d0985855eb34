/*
 * A bottom sheet container for a single child. When drag is enabled, onLayout places the child
 * just below the container's bottom edge. The child is then revealed by scrolling the content up,
 * with scrollY running from minY (0, hidden) to maxY (the child's height, fully shown). Nested
 * vertical scrolls from a scrolling child move the sheet, and on release finishScroll snaps it
 * open or shut. open() and close() animate through an OverScroller that computeScroll drives.
 * Every position change goes through scrollTo, which clamps it, reports it to the listener and
 * updates status. With drag disabled, the child is simply pinned to the bottom.
 */
package ca.jalvabex.common.widgets

import android.animation.ArgbEvaluator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.NestedScrollingParent

class SwipeDownDismissOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), NestedScrollingParent {

    /**
     * Each added view replaces this, so only the last one is positioned.
     */
    private var child: View? = null
    private val scroller by lazy { OverScroller(context) }

    // Threshold of process, where we should automatically open or close the view.
    private var distanceThresholdPercent: Float = .1f
    private var enableDrag: Boolean = true

    private var minY = 0
    private var maxY = 0
    /**
     * The previous maxY. It is used to keep an open sheet fully shown when the child's height
     * changes.
     */
    private var lastHeight = 0

    /**
     * The direction of the latest scrollTo; it selects the threshold in finishScroll.
     */
    private var isScrollUp = false
    /**
     * Only when this is true does reaching scrollY 0 fire onClose, so the initial closed state
     * does not report a close.
     */
    private var isUserClose = false

    /**
     * Pixels per second that a downward fling must exceed to close the sheet.
     */
    private var velocityThreshold = 500f

    private var listener: OnCloseListener? = null

    /**
     * Opening and Closing are set by open() and close(). scrollTo sets Open and Close, but only
     * while a listener is set.
     */
    private var status: LayoutStatus = LayoutStatus.Close

    private var dismissOnTouchOutside = true

    /**
     * Animation length in ms; closing uses 80% of it.
     */
    private var duration = 300

    private val argbEvaluator by lazy {
        ArgbEvaluator()
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        this.child = child
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (enableDrag) {
            child?.let {
                // For example, a 400 px child gives maxY 400 and sits below the bottom edge, so
                // scrollY 400 shows all of it.
                maxY = it.measuredHeight
                minY = 0
                val childLeft = measuredWidth / 2 - it.measuredWidth / 2
                val childTop = measuredHeight
                val childRight = childLeft + it.measuredWidth
                val childBottom = childTop + maxY
                it.layout(childLeft, childTop, childRight, childBottom)
                if (status == LayoutStatus.Open) {
                    // If an open child grows from 300 to 400 px, dy is -100 and scrollY moves from
                    // 300 to 400.
                    val dy = lastHeight - maxY
                    scrollTo(scrollX, scrollY - dy)
                }
                lastHeight = maxY
            }
        } else {
            child?.let{
                val childLeft = measuredWidth / 2 - it.measuredWidth / 2
                val childTop = measuredHeight - it.measuredHeight
                val childRight = childLeft + it.measuredWidth
                val childBottom = measuredHeight
                it.layout(childLeft, childTop, childRight, childBottom)
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Set on every intercepted touch, not only on touches that close the sheet.
        isUserClose = true
        return if (status == LayoutStatus.Closing || status == LayoutStatus.Opening) {
            /* This prevent close or open with this view when the animation is not finish yet. */
            false
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    private fun finishScroll() {
        if (enableDrag) {
            var dy = 0
            if (isScrollUp) {
                // A small move commits. With maxY 400 and 0.1, dragging up past 40 opens the
                // sheet, and dragging down below 360 closes it.
                val upThreshold = (maxY - minY) * distanceThresholdPercent
                dy = (if (scrollY > upThreshold) maxY else minY) - scrollY
            } else {
                val downThreshold = (maxY - minY) * (1 - distanceThresholdPercent)
                dy = (if (scrollY > downThreshold) maxY else minY) - scrollY
            }
            scroller.startScroll(scrollX, scrollY, 0, dy, this.duration)
            postInvalidateOnAnimation()
        }
    }

    override fun scrollTo(x: Int, y: Int) {
        var y1 = y
        if (y1 > maxY) {
            y1 = maxY
        }
        if (y1 < minY) {
            y1 = minY
        }
        // If maxY equals minY (no child, or zero height), this is NaN. Neither callback branch
        // then matches, and onDrag receives NaN.
        val percent = (y1 - minY) * 1f / (maxY - minY)
        // Compared before super.scrollTo, so this is against the old position.
        isScrollUp = y1 > scrollY
        listener?.let {
            if (isUserClose && percent == 0f && status != LayoutStatus.Close) {
                status = LayoutStatus.Close
                it.onClose()
            } else if (percent == 1f && status != LayoutStatus.Open) {
                status = LayoutStatus.Open
                it.onOpen()
            }

            // Called on every scrollTo, including repeats clamped to the same value.
            it.onDrag(y1, percent, isScrollUp)
        }
        super.scrollTo(x, y1)
    }

    override fun computeScroll() {
        super.computeScroll()
        if (scroller.computeScrollOffset()) {
            // Animation frames go through scrollTo, so clamping and callbacks apply to them too.
            scrollTo(scroller.currX, scroller.currY)
            postInvalidateOnAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isScrollUp = false
        isUserClose = false
        // The scroll position and status are left unchanged here.
        this.translationY = 0f
    }

    fun open() {
        // Posted so that it runs after layout has set maxY. The distance is measured from the
        // current position.
        post {
            smoothScroll(maxY - scrollY, true)
            this.status = LayoutStatus.Opening
        }
    }

    fun close() {
        // Lets the arrival at 0 fire onClose.
        isUserClose = true
        post {
            scroller.abortAnimation() // stop old scroll.
            smoothScroll(minY - scrollY, false)
            this.status = LayoutStatus.Closing
        }
    }


    fun calculateBgColor(fraction: Float, startColor: Int, endColor: Int): Int {
        // Interpolates ARGB, for example with onDrag's percent, and falls back to startColor if
        // the result is not an Int.
        return argbEvaluator.evaluate(fraction, startColor, endColor) as? Int ?: startColor
    }


    private fun smoothScroll(dy: Int, isOpen: Boolean) {
        scroller.startScroll(
            scrollX,
            scrollY,
            0,
            dy,
            (if (isOpen) this.duration.toFloat() else this.duration * 0.8f).toInt()
        )
        postInvalidateOnAnimation()
    }

    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        // Only vertical nested scrolls are accepted, and only while drag is enabled.
        return nestedScrollAxes == View.SCROLL_AXIS_VERTICAL && enableDrag
    }

    override fun onNestedScrollAccepted(child: View, target: View, nestedScrollAxes: Int) {
        // A new drag cancels any running open or close animation.
        scroller.abortAnimation()
    }


    override fun onStopNestedScroll(target: View) {
        finishScroll()
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int
    ) {
        // Scroll the child could not use, such as a drag down at its top, moves the sheet;
        // negative values close it.
        scrollTo(scrollX, scrollY + dyUnconsumed)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        // Upward scrolls open the sheet before the child scrolls. With maxY 400, scrollY 380 and
        // dy 50, the sheet consumes 20 and the child gets 30.
        if (dy > 0) {
            val toConsume = scrollY + dy
            if (toConsume < maxY) {
                consumed[1] = dy
            } else {
                consumed[1] = maxY - scrollY
            }
            scrollTo(scrollX, toConsume)
        }
    }

    override fun getNestedScrollAxes(): Int {
        return SCROLL_AXIS_VERTICAL
    }

    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        // A downward fling faster than the threshold closes the sheet only if it is partly open.
        // Both branches return false, so the child still gets the fling.
        if (minY + 1 <= scrollY && scrollY < maxY && velocityY < -velocityThreshold) {
            close()
            return false
        } else {
            return false
        }
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    fun setVelocityThreshold(pxPerSecond: Float) {
        this.velocityThreshold = pxPerSecond
    }

    fun setDistanceThresholdPercent(percent: Float) {
        // Clamped, so finishScroll's thresholds stay within the scroll range.
        this.distanceThresholdPercent = percent.coerceIn(0f, 1f)
    }

    fun enableDrag(enable: Boolean) {
        // Layout changes take effect on the next layout pass.
        this.enableDrag = enable
    }

    fun setDuration(duration: Int) {
        this.duration = duration
    }

    fun dismissOnTouchOutside(dismiss: Boolean) {
        this.dismissOnTouchOutside = dismiss
    }

    fun setOnCloseListener(listener: OnCloseListener) {
        this.listener = listener
    }

    /**
     * onDrag gets the clamped scrollY and its fraction of the range.
     */
    interface OnCloseListener {
        fun onOpen()
        fun onClose()
        fun onDrag(currentTop: Int, percent: Float, isScrollUp: Boolean)
    }
}
