/*
 * A scroll container that holds header content above a RecyclerView. It scrolls itself until the
 * header height (topHeight) is consumed, and then lets the list take over. The RecyclerView is
 * found on inflate or attach. Each measure pass recomputes topHeight and stretches the list to
 * this view's height. Nested drags are split in onNestedPreScroll. On an upward fling, a per-frame
 * runnable waits until scrollY reaches the sticky line and then passes the velocity estimated in
 * onScrollChanged on to the list. stopFling and scrollToTop clear that fling state.
 */
package ca.jalvabex.common.ui.scrollview

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ca.jalvabex.android.logger.FtLogger

class IncludeRecyclerViewNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    /**
     * First RecyclerView found under this view; cleared on detach and searched for again on
     * reattach.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Set only when this view has exactly one ViewGroup child; calculateTopHeight relies on it to
     * sum header heights.
     */
    private var parentInner: ViewGroup? = null

    /** 吸顶高度：RecyclerView 上方内容的高度 */
    private var topHeight = 0

    /**
     * Both start at -1 so the first measure pass always applies its values.
     */
    private var lastTopHeight = -1
    private var lastMeasuredHeight = -1

    /**
     * True from a qualifying fling until the velocity is handed to the list or the retry limit is
     * reached.
     */
    private var isParentFling = false
    private var parentFlingVelocity = 0

    // ==================== 父容器滚动测速 ====================
    private var lastScrollY = 0
    /**
     * Previous scroll sample, used to turn scroll deltas into a velocity in px per second.
     */
    private var lastScrollTimeMs = 0L
    private var currentParentVelocity = 0

    // ==================== 强制 FLING 重试 ====================
    private var flingRetryCount = 0
    /**
     * Each retry is one animation frame, so at 60 frames per second the check gives up after about
     * one second.
     */
    private val maxFlingRetry = 60 // 最多尝试60次

    private val checkFlingRunnable = object : Runnable {
        override fun run() {
            if (!isParentFling) return
            // 到达吸顶线后把剩余速度交给 RecyclerView
            if (scrollY >= topHeight - 2) {
                recyclerView?.let { rv ->
                    if (currentParentVelocity != 0) {
                        try {
                            rv.fling(0, currentParentVelocity)
                        } catch (e: Exception) {
                            FtLogger.e("IncludeRVNested","delegate fling error===$e")
                        }
                    }
                }
                isParentFling = false
                flingRetryCount = 0
            } else {
                flingRetryCount++
                if (flingRetryCount >= maxFlingRetry) {
                    // 重试次数用尽仍未到达 topHeight，强制结束
                    isParentFling = false
                    flingRetryCount = 0
                } else {
                    // Re-posting the same runnable checks once per frame until the sticky line is
                    // reached or retries run out.
                    postOnAnimation(this)
                }
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The quick path only scans the direct children of a single ViewGroup child.
        if (childCount == 1) {
            val child = getChildAt(0)
            if (child is ViewGroup) {
                parentInner = child
                for (i in 0 until child.childCount) {
                    val v = child.getChildAt(i)
                    if (v is RecyclerView) {
                        recyclerView = v
                        break
                    }
                }
            }
        }
        if (recyclerView == null) {
            // The fallback is a depth-first search that keeps the first RecyclerView in child
            // order.
            findRecyclerViewRecursively(this)
        }
    }

    private fun findRecyclerViewRecursively(view: View) {
        if (view is RecyclerView) {
            recyclerView = view
            return
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findRecyclerViewRecursively(view.getChildAt(i))
                // Stops the scan of siblings once a deeper call has found the list.
                if (recyclerView != null) break
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        recyclerView?.let { rv ->
            val th = calculateTopHeight(rv)
            if (th != lastTopHeight) {
                topHeight = th
                lastTopHeight = th
            }

            val lp = rv.layoutParams
            // Makes the list exactly as tall as the viewport, so it fills the screen once the
            // header has scrolled away. Example: measuredHeight 1800 with lp.height -2 sets the
            // height to 1800. lastMeasuredHeight keeps the params from being reset on every pass
            // at the same size.
            if (lp.height != measuredHeight && measuredHeight != lastMeasuredHeight) {
                lp.height = measuredHeight
                rv.layoutParams = lp
                lastMeasuredHeight = measuredHeight
            }
        }
    }

    /**
     * Sums the measured heights of the siblings placed before the list in parentInner. For
     * example, a 300 px header plus 120 px of tabs gives 420. When the list is not a direct child
     * of parentInner, its top (clamped to 0) is used instead.
     */
    private fun calculateTopHeight(rv: RecyclerView): Int {
        parentInner?.let { inner ->
            val idx = inner.indexOfChild(rv)
            if (idx >= 0) {
                var h = 0
                for (i in 0 until idx) {
                    h += inner.getChildAt(i).measuredHeight
                }
                return h
            }
        }
        return rv.top.coerceAtLeast(0)
    }

    // ================================================================
    // 主 fling
    // ================================================================
    override fun fling(velocityY: Int) {
        super.fling(velocityY)
        // Only a fling with positive velocity, with a list and a non-zero header height, starts
        // the handoff tracking.
        if (velocityY > 0 && recyclerView != null && topHeight > 0) {
            isParentFling = true
            parentFlingVelocity = velocityY
            // 重置所有状态，防止脏状态
            lastScrollY = scrollY
            lastScrollTimeMs = SystemClock.uptimeMillis()
            currentParentVelocity = velocityY
            flingRetryCount = 0
            // 启动强制接管检查
            removeCallbacks(checkFlingRunnable)
            postOnAnimation(checkFlingRunnable)
        }
    }

    // ====================== 滑动逻辑 ======================
    override fun onNestedPreScroll(
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        if (topHeight <= 0 || recyclerView == null) {
            super.onNestedPreScroll(target, dx, dy, consumed, type)
            return
        }
        // 向上滑：父滚到吸顶
        if (dy > 0) {
            // Example: topHeight 400, scrollY 350, dy 80 gives can 50. The parent scrolls 50 and
            // reports it consumed, and the remaining 30 is left for the list.
            val can = topHeight - scrollY
            if (can > 0) {
                val c = dy.coerceAtMost(can)
                scrollBy(0, c)
                consumed[1] = c
                return
            }
        }
        // 向下滑：子不动，父必须到达顶部
        if (dy < 0) {
            // The parent only scrolls back down once the list can no longer scroll toward its top.
            val canUp = target.canScrollVertically(-1)
            if (!canUp && scrollY > 0) {
                // Example: dy -80 with scrollY 50 gives c = -50, so the parent never scrolls above
                // 0.
                val c = -((-dy).coerceAtMost(scrollY))
                scrollBy(0, c)
                consumed[1] = c
                return
            }
        }
        super.onNestedPreScroll(target, dx, dy, consumed, type)
    }

    // ====================== Fling 逻辑 ======================
    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        // While the header is still partly visible, the parent takes the whole fling and returns
        // true so the list does not fling as well.
        if (scrollY < topHeight) {
            fling(velocityY.toInt())
            return true
        }
        return super.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedFling(
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        // 向上滑：父滚到底 → 子开始 fling（自动）
        if (velocityY > 0 && scrollY >= topHeight - 10 && recyclerView != null) {
            // When a parent fling is tracked, the runnable does the handoff instead, but the fling
            // is still reported as handled.
            if (!isParentFling && recyclerView != null) {
                recyclerView?.fling(0, velocityY.toInt())
            }
            return true
        }
        // 向下滑：子滚到顶 → 父开始 fling
        if (velocityY < 0 && !canScrollVertically(-1)) {
            fling(velocityY.toInt())
            return true
        }
        return super.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching clears the references, so the same lookup as onFinishInflate runs again here.
        if (recyclerView == null) {
            if (childCount == 1) {
                val child = getChildAt(0)
                if (child is ViewGroup) {
                    parentInner = child
                    for (i in 0 until child.childCount) {
                        val v = child.getChildAt(i)
                        if (v is RecyclerView) {
                            recyclerView = v
                            break
                        }
                    }
                }
            }
            if (recyclerView == null) {
                findRecyclerViewRecursively(this)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(checkFlingRunnable)
        isParentFling = false
        recyclerView = null
        parentInner = null
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val now = SystemClock.uptimeMillis()
        val deltaY = scrollY - lastScrollY
        // Clamped to at least 1 ms so two scroll events in the same millisecond cannot divide by
        // zero.
        val deltaTime = (now - lastScrollTimeMs).coerceAtLeast(1L)
        if (isParentFling) {
            // 平滑估算父容器自身速度
            val newVel = (deltaY * 1000f / deltaTime).toInt()
            // Exponential smoothing that keeps 70% of the old value. Example: current 3000 and a
            // new sample of 2000 give 2700.
            currentParentVelocity = (currentParentVelocity * 0.7f + newVel * 0.3f).toInt()
        }
        lastScrollY = scrollY
        lastScrollTimeMs = now
    }

    // ====================== 立即停止 ======================
    fun stopFling() {
        try {
            // Reaches NestedScrollView's private mScroller by reflection to abort its animation.
            // Any failure is only logged, and the rest of the reset still runs.
            val f = NestedScrollView::class.java.getDeclaredField("mScroller")
            f.isAccessible = true
            val s = f.get(this)
            if (s != null) s.javaClass.getMethod("abortAnimation").invoke(s)
        } catch (e: Exception) {
            FtLogger.e("IncludeRVNested","stopFling error=$e")
        }
        recyclerView?.stopScroll()
        removeCallbacks(checkFlingRunnable)
        isParentFling = false
        flingRetryCount = 0
    }

    // ====================== 简单滚动到顶部 ======================
    fun scrollToTop(smooth: Boolean = false) {
        // 优先结束所有滚动动画
        stopFling()
        // 滚动外层到顶部
        if (smooth) {
            smoothScrollTo(0, 0)
        } else {
            scrollTo(0, 0)
        }
        // 重置内部 RecyclerView 的滚动位置
        recyclerView?.let { rv ->
            // 针对 StaggeredGridLayoutManager
            val layoutManager = rv.layoutManager
            if (layoutManager is StaggeredGridLayoutManager) {
                // For staggered grids, item 0 is placed at offset 0 directly; the smooth flag is
                // not used in this branch.
                layoutManager.scrollToPositionWithOffset(0, 0)
            } else {
                // 通用兜底
                if (smooth) {
                    rv.smoothScrollToPosition(0)
                } else {
                    rv.scrollToPosition(0)
                }
            }
        }
    }
}
