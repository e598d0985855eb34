/*
 * Drives one RecyclerView and its status header between two layouts: a two-column staggered grid
 * backed by the original recommendation adapter, and a binder-supplied layout for additional-order
 * content. Each render call picks the layout, swaps the layout manager and adapter, and only
 * afterwards records the new mode and reports it through Callbacks. Each layout has its own
 * QuickAdapterHelper with a trailing footer, and that footer's load requests are routed by the
 * current mode. The mode, the last additional-order content and a page-visibility flag together
 * decide whether the status view shows and whether a scroll-to-top request may run.
 */
package com.ca.jalvabex.customer.app.orderdetail.view

import android.view.View

import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import ca.jalvabex.common.ui.adapter.FullSpanTrailingLoadStateAdapter

import com.ca.jalvabex.android.orders.common.additionalorder.presentation.AdditionalOrderBenefitDisplayType
import com.ca.jalvabex.android.orders.common.additionalorder.presentation.AdditionalOrderFilterUiModel
import com.ca.jalvabex.android.orders.common.additionalorder.presentation.AdditionalOrderRecommendationUiState
import com.ca.jalvabex.android.orders.common.views.AdditionalOrderRestaurantStatusView
import com.ca.jalvabex.android.orders.common.views.adapters.AdditionalOrderRestaurantAction
import com.ca.jalvabex.android.orders.common.views.adapters.AdditionalOrderRestaurantListBinder
import com.ca.jalvabex.android.restaurant.search.RecommendDiversionWaterfallItemDecoration
import com.ca.jalvabex.android.restaurant.search.adapter.RecommendResultListAdapter
import com.ca.jalvabex.domain.restaurant.search.RecommendDiversionUIModuleBean
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.ca.jalvabex.customer.utils.DisplayUtils

/**
 * 订单详情页推荐区域宿主。
 *
 * 在“为你推荐”两列瀑布流布局与追加点单布局之间切换，
 * 并转发筛选、倒计时、加载更多等回调。
 */
internal class OrderDetailRecommendationHost(
    private val recyclerView: RecyclerView,
    private val statusView: AdditionalOrderRestaurantStatusView,
    private val recommendBackground: View,
    private val originalAdapter: RecommendResultListAdapter,
    private val originalItemDecoration: RecommendDiversionWaterfallItemDecoration,
    private val additionalOrderBinder: AdditionalOrderRestaurantListBinder,
    private val callbacks: Callbacks,
) {

    /**
     * Receives every user event and state change the host forwards.
     */
    interface Callbacks {
        fun onFilterSelected(filterCode: String?)
        fun onCountdownFinished()
        fun onCountdownElapsed(benefitDisplayType: AdditionalOrderBenefitDisplayType)
        fun onAction(action: AdditionalOrderRestaurantAction)
        fun onResetFilters()
        fun onLoadMore(mode: OrderDetailRecommendationMode)
        fun onModeChanged(mode: OrderDetailRecommendationMode)
        fun onContentEmptyChanged(isEmpty: Boolean)
    }

    /**
     * Starts as UNKNOWN and changes only through updateMode, which runs at the end of a render
     * that switched layout.
     */
    var currentMode = OrderDetailRecommendationMode.UNKNOWN
        private set
    /**
     * Last value given to setPageContentVisible; it gates status view visibility and scroll
     * requests.
     */
    private var pageContentVisible = true
    /**
     * Non-null only while additional-order content is shown; it is cleared on release and on every
     * diversion render.
     */
    private var additionalContent: AdditionalOrderRecommendationUiState.Content? = null

    /**
     * Both helpers are built before init runs, because property initializers and init execute in
     * declaration order; createTrailingAdapter only reads constructor properties, which are
     * already set.
     */
    private val originalAdapterHelper: QuickAdapterHelper =
        QuickAdapterHelper.Builder(originalAdapter)
            .setTrailingLoadStateAdapter(createTrailingAdapter())
            .build()

    private val additionalAdapterHelper: QuickAdapterHelper =
        additionalOrderBinder.createAdapterHelper(createTrailingAdapter())

    /**
     * Installs the grid layout while currentMode is still UNKNOWN, so the first renderDiversion
     * call still counts as a switch and reports the mode.
     */
    init {
        statusView.setOnFilterSelectedListener(object : AdditionalOrderRestaurantStatusView.OnFilterSelectedListener {
            override fun onFilterSelected(item: AdditionalOrderFilterUiModel, position: Int) {
                callbacks.onFilterSelected(item.code)
            }
        })
        statusView.setOnTitleCountdownFinishedListener(object : AdditionalOrderRestaurantStatusView.OnTitleCountdownFinishedListener {
            override fun onTitleCountdownFinished() = callbacks.onCountdownFinished()
        })
        statusView.setOnTitleCountdownElapsedListener(object : AdditionalOrderRestaurantStatusView.OnTitleCountdownElapsedListener {
            override fun onTitleCountdownElapsed() {
                // Elapsed events are dropped when the status view holds no data.
                statusView.viewData?.let { callbacks.onCountdownElapsed(it.benefitDisplayType) }
            }
        })
        additionalOrderBinder.setOnActionListener(callbacks::onAction)
        additionalOrderBinder.setOnResetFiltersListener(callbacks::onResetFilters)
        configureRecyclerView()
        showOriginalLayout()
    }

    /**
     * 释放状态视图的监听与数据。
     */
    fun release() {
        // Leaves the adapters, currentMode and the binder listeners set in init in place.
        statusView.setOnTitleCountdownFinishedListener(null)
        statusView.setOnTitleCountdownElapsedListener(null)
        statusView.setOnFilterSelectedListener(null)
        statusView.updateViewWithData(null)
        additionalContent = null
    }

    /**
     * The layout is swapped before content is bound, so renderContent fills the additional adapter
     * that is already attached; the mode callback fires last.
     */
    fun renderAdditionalState(state: AdditionalOrderRecommendationUiState.Content) {
        val switchedToAdditional = currentMode != OrderDetailRecommendationMode.ADDITIONAL_ORDER
        if (switchedToAdditional) {
            showAdditionalOrderLayout()
        }
        additionalContent = state

        // The header is rebound on a layout switch, while filtering, or when it differs by equals
        // from the shown data; otherwise the existing binding is kept.
        if (switchedToAdditional || state.isFiltering || statusView.viewData != state.data.header) {
            statusView.updateViewWithData(state.data.header)
        }
        // Reapplies a setPageContentVisible(false) call made before this content arrived.
        statusView.visibility = if (pageContentVisible) View.VISIBLE else View.GONE
        additionalOrderBinder.renderContent(recyclerView.context, state, additionalAdapterHelper)
        // Additional-order content is always reported as non-empty, whatever its list holds.
        callbacks.onContentEmptyChanged(false)
        recommendBackground.isVisible = true
        if (switchedToAdditional) {
            updateMode(OrderDetailRecommendationMode.ADDITIONAL_ORDER)
        }
    }

    /**
     * A null bean is treated as an empty list: the empty callback receives true and the footer
     * state becomes None.
     */
    fun renderDiversion(data: RecommendDiversionUIModuleBean?) {
        val switchedToDiversion = currentMode != OrderDetailRecommendationMode.DIVERSION
        if (switchedToDiversion) {
            showOriginalLayout()
        }
        // Runs on every diversion render, not only on a switch, so leftover additional content and
        // sticky state are dropped.
        clearAdditionalStatus()
        val uiList = data?.uiList.orEmpty()
        originalAdapter.submitList(uiList)
        callbacks.onContentEmptyChanged(uiList.isEmpty())
        recommendBackground.isVisible = false
        // Example: hasNextData() returning false gives NotLoading(endOfPaginationReached = true),
        // the end-of-list footer state.
        originalAdapterHelper.trailingLoadState = data?.let {
            LoadState.NotLoading(endOfPaginationReached = !it.hasNextData())
        } ?: LoadState.None
        if (switchedToDiversion) {
            updateMode(OrderDetailRecommendationMode.DIVERSION)
        }
    }

    /**
     * Ignored unless the diversion layout is active, so a page arriving after a switch to
     * additional-order content is discarded; an empty page still updates the footer.
     */
    fun appendDiversion(data: RecommendDiversionUIModuleBean?) {
        if (currentMode != OrderDetailRecommendationMode.DIVERSION || data == null) {
            return
        }
        val uiList = data.uiList.orEmpty()
        if (uiList.isNotEmpty()) {
            originalAdapter.addAll(uiList)
        }
        originalAdapterHelper.trailingLoadState =
            LoadState.NotLoading(endOfPaginationReached = !data.hasNextData())
    }

    /**
     * Only updates the footer and leaves the list untouched; ignored outside diversion mode.
     */
    fun finishDiversionLoad(hasNext: Boolean) {
        if (currentMode != OrderDetailRecommendationMode.DIVERSION) {
            return
        }
        originalAdapterHelper.trailingLoadState =
            LoadState.NotLoading(endOfPaginationReached = !hasNext)
    }

    /**
     * The status view shows only when visible is true, the mode is ADDITIONAL_ORDER and content
     * exists.
     */
    fun setPageContentVisible(visible: Boolean) {
        pageContentVisible = visible
        statusView.isVisible =
            visible &&
                currentMode == OrderDetailRecommendationMode.ADDITIONAL_ORDER &&
                additionalContent != null
    }

    /**
     * Every condition must hold: the id must match the current content's request id, filtering
     * must be over, and the list must be attached, shown and bound to the additional adapter with
     * a linear layout manager.
     */
    fun canScrollToFirstAdditionalRestaurant(requestId: Long): Boolean {
        val content = additionalContent ?: return false
        return currentMode == OrderDetailRecommendationMode.ADDITIONAL_ORDER &&
            content.filterScrollRequestId == requestId &&
            !content.isFiltering &&
            pageContentVisible &&
            recyclerView.isAttachedToWindow &&
            recyclerView.isShown &&
            recyclerView.adapter === additionalAdapterHelper.adapter &&
            recyclerView.layoutManager is LinearLayoutManager
    }

    /**
     * A running fling and both nested-scroll types are stopped first so they cannot move the list
     * after the jump; returns without effect if the layout manager is not linear.
     */
    fun scrollToFirstAdditionalRestaurant(collapseAppBar: Runnable) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        recyclerView.stopScroll()
        recyclerView.stopNestedScroll(ViewCompat.TYPE_TOUCH)
        recyclerView.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
        collapseAppBar.run()
        layoutManager.scrollToPositionWithOffset(0, 0)
    }

    /**
     * Outside additional-order mode the sticky state is forced off instead of following the app
     * bar offset.
     */
    fun updateStickyState(verticalOffset: Int, totalScrollRange: Int) {
        if (currentMode == OrderDetailRecommendationMode.ADDITIONAL_ORDER) {
            statusView.updateStickyState(verticalOffset, totalScrollRange)
        } else {
            statusView.setStickyState(false)
        }
    }

    private fun configureRecyclerView() {
        recyclerView.isNestedScrollingEnabled = true
        recyclerView.setHasFixedSize(false)
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        // 关闭列表项 item 动画
        recyclerView.itemAnimator = null
    }

    /**
     * A fresh StaggeredGridLayoutManager is built on every call; GAP_HANDLING_NONE stops the grid
     * from moving items to fill gaps.
     */
    private fun showOriginalLayout() {
        val layoutManager = StaggeredGridLayoutManager(
            ORIGINAL_COLUMN_COUNT,
            StaggeredGridLayoutManager.VERTICAL
        ).apply {
            gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        }
        // The adapter is detached before the layout manager is replaced, so the new manager never
        // lays out the outgoing adapter's items.
        recyclerView.adapter = null
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = originalAdapterHelper.adapter
        // Removing first keeps the decoration from being added twice when this runs again.
        recyclerView.removeItemDecoration(originalItemDecoration)
        recyclerView.addItemDecoration(originalItemDecoration)
    }

    /**
     * Uses the same detach-then-swap order as showOriginalLayout, and removes the grid decoration
     * so its spacing is not applied here.
     */
    private fun showAdditionalOrderLayout() {
        recyclerView.adapter = null
        recyclerView.layoutManager =
            additionalOrderBinder.createLayoutManager(recyclerView.context)
        recyclerView.adapter = additionalAdapterHelper.adapter
        recyclerView.removeItemDecoration(originalItemDecoration)
    }

    private fun clearAdditionalStatus() {
        additionalContent = null
        statusView.setStickyState(false)
        statusView.updateViewWithData(null)
    }

    private fun updateMode(mode: OrderDetailRecommendationMode) {
        currentMode = mode
        callbacks.onModeChanged(mode)
    }

    /**
     * Each call builds a separate footer adapter, one per helper, with 100 dp of bottom padding
     * converted to pixels and preloading 15 items before the end.
     */
    private fun createTrailingAdapter(): FullSpanTrailingLoadStateAdapter {
        return FullSpanTrailingLoadStateAdapter(
            true,
            DisplayUtils.dp2px(recyclerView.context, FOOTER_BOTTOM_PADDING_DP),
        ).apply {
            preloadSize = RECOMMEND_LIST_PRELOAD_SIZE
            setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun isAllowLoading(): Boolean = super.isAllowLoading()

                // Retry requests the next page for the current mode without resetting the footer
                // state.
                override fun onFailRetry() {
                    callbacks.onLoadMore(currentMode)
                }

                // The active footer is set to None first and stays there until a render, append or
                // finishDiversionLoad sets a NotLoading state.
                override fun onLoad() {
                    activeAdapterHelper()?.trailingLoadState = LoadState.None
                    callbacks.onLoadMore(currentMode)
                }
            })
        }
    }

    /**
     * UNKNOWN maps to null, so onLoad then skips the footer reset.
     */
    private fun activeAdapterHelper(): QuickAdapterHelper? = when (currentMode) {
        OrderDetailRecommendationMode.ADDITIONAL_ORDER -> additionalAdapterHelper
        OrderDetailRecommendationMode.DIVERSION -> originalAdapterHelper
        OrderDetailRecommendationMode.UNKNOWN -> null
    }

    private companion object {
        const val ORIGINAL_COLUMN_COUNT = 2
        const val RECOMMEND_LIST_PRELOAD_SIZE = 15
        const val FOOTER_BOTTOM_PADDING_DP = 100f
    }
}
