/*
 * Starts or stops auto-play on marketing banner views, based on whether they are on screen once
 * scrolling settles. Each attach method registers a listener on a scroll container and posts a
 * visibility check 150 ms later. Where the previous pending check is removed first, a burst of
 * events leads to one check. The check either tests one banner with isHalfVisible or walks the
 * visible RecyclerView adapter positions up to a cap, calling startAutoPlayWhenVisible or
 * stopAutoPlay. The pending Runnable and Handler live in each listener's closure, so every attach
 * call debounces on its own.
 */
package ca.jalvabex.common.ui.marketingads

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ca.jalvabex.common.ktx.addOffsetChangedListener
import ca.jalvabex.common.ktx.addScrollChangeListener
import ca.jalvabex.common.ktx.isHalfVisible
import com.google.android.material.appbar.AppBarLayout

object MarketingBannerVisibilityHelper {
    private const val DELAY_MILLIS = 150L
    /**
     * Default upper bound, 20, on the adapter positions scanned. For example, if positions 15 to
     * 30 are visible, only 15 to 20 are checked.
     */
    private const val FIRST_PAGE_MAX_INDEX = 2 * 10

    /**
     * 通过 @param {RecyclerView的滚动监听} 自动控制指定的AbstractMarketingAdsBannerView播放
     */
    fun attachToRecyclerView(
        recyclerView: RecyclerView,
        maxCheckPosition: Int = FIRST_PAGE_MAX_INDEX,
        headerBannerView: AbstractMarketingAdsBannerView? = null
    ) {
        // The pending runnable and handler are fields of this listener object, so each attached
        // RecyclerView keeps its own debounce state.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var delayCheckRunnable: Runnable? = null
            private var mHandler = Handler(Looper.getMainLooper())
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                // Checks only after scrolling stops. A new idle state within 150 ms removes the
                // earlier pending check before posting a new one.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    delayCheckRunnable?.let {
                        mHandler.removeCallbacks(it)
                    }
                    delayCheckRunnable = Runnable {
                        setBannerItemViewVisibility(recyclerView, maxCheckPosition)
                        headerBannerView?.let { view ->
                            if (view.isHalfVisible()) {
                                view.startAutoPlayWhenVisible()
                            } else {
                                view.stopAutoPlay()
                            }
                        }
                    }
                    mHandler.postDelayed(delayCheckRunnable!!, DELAY_MILLIS)
                }
            }
        })
    }

    /**
     * 手动控制指定的AbstractMarketingAdsBannerView播放
     */
    fun setBannerViewVisibility(bannerView: AbstractMarketingAdsBannerView, isShow: Boolean) {
        if (isShow) {
            bannerView.startAutoPlayWhenVisible()
        } else {
            bannerView.stopAutoPlay()
        }
    }

    /**
     * 手动自动控制当前屏幕中所有可见AbstractMarketingAdsBannerView播放
     */
    fun setBannerItemViewVisibility(recyclerView: RecyclerView, maxCheckPosition: Int = FIRST_PAGE_MAX_INDEX, isShow: Boolean = true) {
        // A RecyclerView without a layout manager is left untouched.
        recyclerView.layoutManager?.let { layoutManager ->
            var (min, max) = when (layoutManager) {
                is LinearLayoutManager -> {
                    var min = layoutManager.findFirstVisibleItemPosition()
                    var max = layoutManager.findLastVisibleItemPosition()
                    // On an empty list both finders return -1, so min becomes 0 and max stays -1,
                    // and the loop below never runs.
                    min = Math.max(min, 0)
                    max = Math.min(max, maxCheckPosition)
                    Pair(min, max)
                }

                is StaggeredGridLayoutManager -> {
                    // A staggered grid reports one position per span. Taking the smallest first
                    // and largest last covers every span, and empty arrays fall back to 0.
                    val minVisiblePosition = layoutManager.findFirstVisibleItemPositions(null).minOrNull()
                        ?: 0
                    val maxVisiblePosition = layoutManager.findLastVisibleItemPositions(null).maxOrNull()
                        ?: 0
                    val min = Math.max(minVisiblePosition, 0)
                    val max = Math.min(maxVisiblePosition, maxCheckPosition)
                    Pair(min, max)
                }

                else -> return
            }
            // Walks the inclusive range min..max. Positions with no bound view holder return null
            // and are skipped.
            while (min <= max) {
                recyclerView.findViewHolderForAdapterPosition(min)?.let {
                    if (it.itemView is AbstractMarketingAdsBannerView) {
                        // Passing isShow = false stops every banner item in the range instead of
                        // starting them.
                        if (isShow) {
                            (it.itemView as AbstractMarketingAdsBannerView).startAutoPlayWhenVisible()
                        } else {
                            (it.itemView as AbstractMarketingAdsBannerView).stopAutoPlay()
                        }
                    }
                }
                min++
            }
        }
    }

    /**
     * Every scroll change cancels the pending check on this view and reposts it, so the
     * half-visibility test runs on the UI thread 150 ms after the last scroll.
     */
    fun attachToNestedScrollView(
        nestedScrollView: NestedScrollView,
        bannerView: AbstractMarketingAdsBannerView
    ) {
        var delayCheckRunnable: Runnable? = null
        nestedScrollView.addScrollChangeListener { _, _, _, _, _ ->
            // 移除之前的延迟任务
            delayCheckRunnable?.let {
                nestedScrollView.removeCallbacks(it)
            }
            delayCheckRunnable = Runnable {
                if (bannerView.isHalfVisible()) {
                    bannerView.startAutoPlayWhenVisible()
                } else {
                    bannerView.stopAutoPlay()
                }
            }
            nestedScrollView.postDelayed(delayCheckRunnable!!, DELAY_MILLIS)
        }
    }

    /**
     * Runs the same delayed half-visibility check on the banner, triggered by AppBarLayout offset
     * changes instead of scrolling.
     */
    fun attachToAppBarLayout(
        appBarLayout: AppBarLayout,
        bannerView: AbstractMarketingAdsBannerView
    ) {
        var delayCheckRunnable: Runnable? = null
        appBarLayout.addOffsetChangedListener { _, _ ->
            // 移除之前的延迟任务
            delayCheckRunnable?.let {
                appBarLayout.removeCallbacks(it)
            }
            delayCheckRunnable = Runnable {
                if (bannerView.isHalfVisible()) {
                    bannerView.startAutoPlayWhenVisible()
                } else {
                    bannerView.stopAutoPlay()
                }
            }
            bannerView.postDelayed(delayCheckRunnable, DELAY_MILLIS)
        }
    }

    /**
     * Scans the RecyclerView's banner items when the enclosing NestedScrollView scrolls, rather
     * than on the RecyclerView's own scroll state.
     */
    fun attachToNestedRecyclerView(scrollView: NestedScrollView, recyclerView: RecyclerView, maxCheckPosition: Int = FIRST_PAGE_MAX_INDEX) {
        var delayCheckRunnable: Runnable? = null
        val mHandler = Handler(Looper.getMainLooper())
        // setOnScrollChangeListener replaces any listener set earlier on this scroll view the same
        // way.
        scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ ->
            // 移除之前的延迟任务
            delayCheckRunnable?.let {
                mHandler.removeCallbacks(it)
            }
            delayCheckRunnable = Runnable {
                setBannerItemViewVisibility(recyclerView, maxCheckPosition)
            }
            mHandler.postDelayed(delayCheckRunnable, DELAY_MILLIS)
        })
    }
}
