/*
 * Shows a restaurant's goods as a vertical list whose rows come from a local data store and are
 * pushed to a diffing adapter. Every change (first page, appended page, cart update, expanding or
 * collapsing unsold goods) edits the data store first and then calls submitItems, which maps the
 * items and submits them to the adapter. When the adapter finishes committing, it retries any
 * pending scroll-to-good request. The scroll listener reports the visible category, moves and
 * refreshes the sticky header, and reports the WeCom exposure metric once. initialize has to run
 * before data arrives so the adapter and header are attached, and detaching cancels pending scroll
 * work.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.isHalfVisible
import ca.jalvabex.common.ktx.ktxSilentExecute2
import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantGoodsTitleStickyHeaderView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.getStartLocation
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.AddGoodsView
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.RestaurantWeComProductItemView
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.ChGoodsListItemDecoration
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.ChRestaurantGoodsListAdapter
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.toChRestaurantGoodsListItem
import com.ca.jalvabex.datasource.common.repository.CommonApiRepository
import com.ca.jalvabex.domain.common.ReportGrafanaMetricUseCase
import com.ca.jalvabex.domain.common.request.ReportGrafanaMetricRequest
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean

/**
 * 餐厅商品列表
 */
class ChRestaurantGoodsListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr)
{
    /**
     * Positions from this store are used directly as adapter positions, so they only match once
     * submitItems has committed.
     */
    private val dataStore = ChRestaurantGoodsListDataStore()
    private val goodsListAdapter = ChRestaurantGoodsListAdapter()
    private val goodsLayoutManager = LinearLayoutManager(context)
    private val scrollChangeListener = ScrollChangeListener()
    private var stickyHeaderView: RestaurantGoodsTitleStickyHeaderView? = null
    /**
     * Last category id sent to the listener, used to drop repeats; a first page clears it so the
     * next scroll reports again.
     */
    private var lastVisibleCategoryId: String? = null
    private var scrollRunnable: Runnable? = null
    /**
     * Holds only one request, so a newer scrollToGood replaces an older one that has not finished.
     */
    private var pendingGoodsScrollRequest: GoodsScrollRequest? = null
    /**
     * True between submitList and its commit callback; during that window the data store and the
     * adapter may disagree about positions.
     */
    private var isAdapterCommitPending = false
    /**
     * Once set, the exposure metric is never reported again for this view instance.
     */
    private var hasWeComProductBrowsed = false
    private var visibleCategoryChangedListener: ((String?, String?) -> Unit)? = null
    /**
     * Lazy, so the use case is built only when the first exposure is reported.
     */
    private val grafanaMetricUseCase: ReportGrafanaMetricUseCase by lazy {
        ReportGrafanaMetricUseCase(null, CommonApiRepository())
    }

    private data class GoodsScrollRequest(
        val goodId: String,
        val onReady: (GoodsDetailsBean, IntArray?) -> Unit,
    )

    init
    {
        layoutManager = goodsLayoutManager
        addItemDecoration(ChGoodsListItemDecoration(context))
        // With no item animator, diff updates apply at once, and the views the header and scroll
        // logic read are in their final places.
        itemAnimator = null
        addOnScrollListener(scrollChangeListener)
    }

    /**
     * A visible card gives a 12dp bottom padding; otherwise the padding is 128dp.
     */
    fun updateBottomRecommendCardVisible(isVisible: Boolean)
    {
        updatePadding(bottom = if (isVisible)
        {
            12.dp2px()
        }
        else
        {
            128.dp2px()
        })
    }

    /**
     * 初始化列表并设置adapter
     */
    fun initialize(
        couldCommitOrder: Boolean,
        stickyHeaderView: RestaurantGoodsTitleStickyHeaderView?,
        onVisibleCategoryChanged: (String?, String?) -> Unit,
    )
    {
        this.stickyHeaderView = stickyHeaderView
        visibleCategoryChangedListener = onVisibleCategoryChanged
        goodsListAdapter.setCouldCommitOrder(couldCommitOrder)
        adapter = goodsListAdapter
    }

    fun setOnGoodsViewClickListener(listener: OnGoodsViewClickListener)
    {
        // updateNoSaleGoods is passed so the adapter can report expanding or collapsing of goods
        // that are not on sale.
        goodsListAdapter.setOnGoodsViewClickListener(listener, ::updateNoSaleGoods)
    }

    /**
     * 设置首页数据
     */
    fun submitFirstPage(data: List<GoodsListViewTypeBean>)
    {
        dataStore.submitFirstPage(data)
        submitItems()
        lastVisibleCategoryId = null
        // Posted so the visible-position lookups run after the new rows have been laid out.
        post {
            refreshStickyHeader()
            checkWeComProductBrowseExposure()
        }
    }

    /**
     * 加载分页数据
     */
    fun appendPage(data: List<GoodsListViewTypeBean>)
    {
        // An empty page skips the submit and the posted refresh entirely.
        if (data.isEmpty())
        {
            return
        }
        dataStore.appendPage(data)
        submitItems()
        post {
            refreshStickyHeader()
            checkWeComProductBrowseExposure()
        }
    }

    fun smoothToCategory(categoryId: String?)
    {
        if (categoryId.isNullOrBlank())
        {
            return
        }
        val position = dataStore.findCategoryTitlePosition(categoryId)
        if (position == -1)
        {
            return
        }
        // Cancels an earlier delayed scroll, so only the latest category tap within 100 ms takes
        // effect.
        scrollRunnable?.let(::removeCallbacks)
        val scrollRunnable = Runnable {
            scrollToTargetPosition(position)
        }
        postDelayed(scrollRunnable, SCROLL_DELAY_MILLIS)
        this.scrollRunnable = scrollRunnable
    }

    fun scrollToGood(goodId: String, onReady: (GoodsDetailsBean, IntArray?) -> Unit)
    {
        if (goodId.isBlank())
        {
            return
        }
        // Stored before dispatching, so if a commit is still pending the commit callback in
        // submitItems retries it.
        pendingGoodsScrollRequest = GoodsScrollRequest(goodId, onReady)
        tryDispatchPendingGoodsScroll()
    }

    fun scrollToTop()
    {
        scrollRunnable?.let(::removeCallbacks)
        scrollToTargetPosition(0)
    }

    fun updateWithShopCart(data: MiniShopCartBean, generalKey: String? = null)
    {
        dataStore.updateWithShopCart(data, generalKey)
        submitItems()
    }

    fun updateGoodTimeCutDown(remainingMillis: Long)
    {
        goodsListAdapter.updateGoodTimeCutDown(this, remainingMillis)
    }

    /**
     * When collapsing, the list scrolls back by the removed count with a 36dp offset; e.g.
     * position 10 with 3 items removed scrolls to 7, and position 2 with 3 items removed is
     * clamped to 0.
     */
    private fun updateNoSaleGoods(data: List<GoodsListViewTypeBean>, position: Int, isExpand: Boolean)
    {
        if (data.isEmpty())
        {
            return
        }
        if (isExpand)
        {
            dataStore.insert(position, data)
        }
        else
        {
            dataStore.remove(data)
        }
        submitItems()
        if (isExpand.not())
        {
            scrollToTargetPosition(
                (position - data.size).coerceAtLeast(0),
                NO_SALE_SCROLL_OFFSET.dp2px(),
            )
        }
    }

    /**
     * 提交diff修改RecycleView的adapter
     */
    private fun submitItems()
    {
        // Set before submitList so that a scroll request arriving during the diff waits for the
        // commit callback.
        isAdapterCommitPending = true
        goodsListAdapter.submitList(dataStore.getItems().mapIndexed { index, item ->
            item.toChRestaurantGoodsListItem(index)
        }) {
            isAdapterCommitPending = false
            tryDispatchPendingGoodsScroll()
        }
    }

    private fun tryDispatchPendingGoodsScroll()
    {
        // If any check below fails, the request stays pending and is retried after the next
        // commit.
        val request = pendingGoodsScrollRequest ?: return
        if (isAdapterCommitPending)
        {
            return
        }
        val position = dataStore.findGoodsPosition(request.goodId)
        if (position == -1)
        {
            return
        }
        // Confirms the adapter row at the data-store position holds the same good, which guards
        // against the two lists being out of step.
        val goodsData = goodsListAdapter.getGoodsItem(position)?.goodsData
        if (goodsData?.goodsId != request.goodId)
        {
            return
        }

        // The measured header height is used first; before measurement (height 0) the
        // layout-params height is used, else 0, so the good lands just below the sticky header.
        val scrollOffset = stickyHeaderView?.let { headerView ->
            headerView.height.takeIf { it > 0 }
                ?: headerView.layoutParams?.height?.takeIf { it > 0 }
        } ?: 0
        scrollToTargetPosition(position, scrollOffset)
        // Waits for the next pre-draw so the target row has been laid out before its button
        // location is read.
        OneShotPreDrawListener.add(this) {
            completePendingGoodsScroll(request)
        }
    }

    private fun completePendingGoodsScroll(request: GoodsScrollRequest)
    {
        // An identity check drops the request if scrollToGood or detach has replaced it; if a
        // commit is pending, the commit callback dispatches it again.
        if (pendingGoodsScrollRequest !== request || isAdapterCommitPending)
        {
            return
        }
        val position = dataStore.findGoodsPosition(request.goodId)
        if (position == -1)
        {
            return
        }
        val goodsData = goodsListAdapter.getGoodsItem(position)?.goodsData
            ?.takeIf { it.goodsId == request.goodId } ?: return
        // 加购按钮的屏幕坐标，取不到有效坐标时为null
        val startLocation =
            goodsLayoutManager.findViewByPosition(position)?.findViewById<AddGoodsView>(R.id.add_layout)?.getAddView()?.getStartLocation(context)
                ?.takeIf { (x, y) -> x != 0 && y != 0 }
        // Cleared before the callback so that onReady can start a new scrollToGood without it
        // being discarded.
        pendingGoodsScrollRequest = null
        request.onReady(goodsData, startLocation)
    }

    private fun scrollToTargetPosition(targetPosition: Int, offset: Int = 0)
    {
        goodsLayoutManager.scrollToPositionWithOffset(targetPosition, offset)
        // Posted so the exposure check sees the layout after the jump.
        post { checkWeComProductBrowseExposure() }
    }

    private fun checkWeComProductBrowseExposure()
    {
        if (hasWeComProductBrowsed)
        {
            return
        }
        val firstVisiblePosition = goodsLayoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = goodsLayoutManager.findLastVisibleItemPosition()
        if (firstVisiblePosition == -1 || lastVisiblePosition == -1)
        {
            return
        }

        // Only visible rows that are RestaurantWeComProductItemView instances count, and one row
        // that is at least half visible is enough.
        val hasWeComProductHalfVisible = (firstVisiblePosition..lastVisiblePosition)
            .asSequence()
            .mapNotNull { position ->
                goodsLayoutManager.findViewByPosition(position) as? RestaurantWeComProductItemView
            }
            .any { itemView -> itemView.isHalfVisible() }
        if (hasWeComProductHalfVisible.not())
        {
            return
        }

        hasWeComProductBrowsed = true
        grafanaMetricUseCase.ktxSilentExecute2 {
            request = ReportGrafanaMetricRequest(WECOM_EXPOSURE_METRIC_NAME)
            supportLogin = false
        }
    }

    private fun dispatchVisibleCategoryChanged(goodsData: GoodsListViewTypeBean)
    {
        // Throws if the first visible item has no category id.
        val categoryId = goodsData.categoryId!!
        if (categoryId.isBlank() || categoryId == lastVisibleCategoryId)
        {
            return
        }
        lastVisibleCategoryId = categoryId
        visibleCategoryChangedListener?.invoke(goodsData.parentCategoryId, categoryId)
    }

    private fun refreshStickyHeader(
        firstVisiblePosition: Int = goodsLayoutManager.findFirstVisibleItemPosition(),
    )
    {
        val headerView = stickyHeaderView ?: return
        // When nothing is laid out (-1), position 0 is used instead.
        val targetPosition = if (firstVisiblePosition == -1) 0 else firstVisiblePosition
        val firstVisibleView = goodsLayoutManager.findViewByPosition(targetPosition)
        // The top of the first visible view is passed so the store can pick the title; it is null
        // when that view is not found.
        val categoryTitlePosition = dataStore.findStickyTitlePosition(targetPosition, firstVisibleView?.top)
        val categoryTitleData = dataStore.getItems().getOrNull(categoryTitlePosition)?.titleData
        // With no title data, the header is hidden and its push-up offset is reset.
        if (categoryTitleData == null)
        {
            headerView.isVisible = false
            headerView.translationY = 0f
            return
        }
        headerView.updateViewWithData(categoryTitleData)
        headerView.isVisible = true
        updateStickyHeaderOffset(categoryTitlePosition)
    }

    private fun updateStickyHeaderOffset(headerPosition: Int)
    {
        val headerView = stickyHeaderView ?: return
        val nextTitlePosition = findNextTitlePosition(headerPosition)
        if (nextTitlePosition == -1)
        {
            headerView.translationY = 0f
            return
        }
        val nextTitleView = goodsLayoutManager.findViewByPosition(nextTitlePosition)
        if (nextTitleView == null)
        {
            headerView.translationY = 0f
            return
        }
        // This pushes the header up as the next title reaches it; e.g. a 40px header with the next
        // title at top 25 gets -15, while a title at top 60 gives 0.
        val translationY = (nextTitleView.top - headerView.height).coerceAtMost(0)
        headerView.translationY = translationY.toFloat()
    }

    private fun findNextTitlePosition(headerPosition: Int): Int
    {
        // Scans adapter rows after the header and treats the first row of type 1 as the next
        // title.
        for (i in headerPosition + 1 until goodsListAdapter.itemCount)
        {
            val item = goodsListAdapter.getGoodsItem(i) ?: continue
            if (item.type == 1)
            {
                return i
            }
        }
        return -1
    }

    override fun onDetachedFromWindow()
    {
        // Cancelling keeps a delayed scroll from running after detach, and clearing the request
        // makes any queued pre-draw completion fail its identity check.
        scrollRunnable?.let(::removeCallbacks)
        scrollRunnable = null
        pendingGoodsScrollRequest = null
        super.onDetachedFromWindow()
    }

    private inner class ScrollChangeListener : RecyclerView.OnScrollListener()
    {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)
        {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState)
            {
                // Exposure is checked only when scrolling settles, and any header tips dialog is
                // dismissed as soon as the user starts dragging.
                RecyclerView.SCROLL_STATE_IDLE -> checkWeComProductBrowseExposure()
                RecyclerView.SCROLL_STATE_DRAGGING -> stickyHeaderView?.dismissTipsDialog()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)
        {
            super.onScrolled(recyclerView, dx, dy)
            val firstVisiblePosition = goodsLayoutManager.findFirstVisibleItemPosition()
            if (firstVisiblePosition == -1)
            {
                return
            }
            // The category is taken from the adapter item at the first visible position.
            goodsListAdapter.getGoodsItem(firstVisiblePosition)?.let(::dispatchVisibleCategoryChanged)
            refreshStickyHeader(firstVisiblePosition)
        }
    }

    private companion object
    {
        const val SCROLL_DELAY_MILLIS = 100L
        const val NO_SALE_SCROLL_OFFSET = 36
        const val WECOM_EXPOSURE_METRIC_NAME = "HOME_WECOM_CARD_ITEM_BROWSE_EVENT"
    }
}
