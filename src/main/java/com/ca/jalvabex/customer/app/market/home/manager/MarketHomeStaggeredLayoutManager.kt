package com.ca.jalvabex.customer.app.market.home.manager

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Two-column waterfall layout of the market home goods list. Like GrideLayoutManagerWithScrollTop,
 * smoothScrollToPosition brings the target to the top at a speed set with setSpeedFast, and a
 * layout failure is logged instead of crashing the list.
 */
class MarketHomeStaggeredLayoutManager(private val context: Context) :
    StaggeredGridLayoutManager(SPAN_COUNT, VERTICAL) {

    /** Milliseconds per inch of scroll, stored times the screen density (see setSpeedFast). */
    private var millisecondsPerInch = 0f

    init {
        setSpeedFast(DEFAULT_SPEED)
    }

    /**
     * The smallest adapter position among the first visible item of each column, or
     * RecyclerView.NO_POSITION when nothing is laid out.
     */
    fun findFirstVisibleItemPosition(): Int =
        findFirstVisibleItemPositions(null).filter { it != RecyclerView.NO_POSITION }.minOrNull()
            ?: RecyclerView.NO_POSITION

    fun setSpeedFast(speed: Float) {
        millisecondsPerInch = context.resources.displayMetrics.density * speed
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? =
                this@MarketHomeStaggeredLayoutManager.computeScrollVectorForPosition(targetPosition)

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                millisecondsPerInch / displayMetrics.density

            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val SPAN_COUNT = 2
        private const val DEFAULT_SPEED = 0.01f
    }
}
