/*
 * Shows the restaurant goods list as a vertical RecyclerView and keeps a separate sticky category
 * header in step with it. The adapter's data list is the shared state: appends, inserts, removals
 * and shopping-cart count updates all change it, and lookups translate data indexes to adapter
 * positions by adding the header count. Scroll events report the first visible row's category to
 * the caller, update and push the sticky header, and check once whether a WeCom product card is
 * half visible so it can be reported. initView must run before data is added or the list is
 * scrolled, and onDestroy disposes the count-update and countdown subscriptions.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.checkPosition
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.isHalfVisible
import ca.jalvabex.common.ktx.ktxSilentExecute2
import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantGoodsTitleStickyHeaderView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.common.ktl.RestaurantGoodsSeckillUpdateHelper
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.updateGoodsAndRecommendGoodsWithShopCart
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.GoodsListItemDecoration
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.RestaurantGoodsListAdapter
import com.ca.jalvabex.datasource.common.repository.CommonApiRepository
import com.ca.jalvabex.domain.common.ReportGrafanaMetricUseCase
import com.ca.jalvabex.domain.common.request.ReportGrafanaMetricRequest
import com.ca.jalvabex.model.good.GoodsDetailsBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Most scroll helpers below only act when the layout manager is a LinearLayoutManager, which
 * initView installs.
 */
open class RestaurantGoodsListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    companion object {
        // 底部占位高度，单位：dp
        const val FOOTER_HEIGHT = 128
    }

    /**
     * Holds the list data that every lookup, update and scroll calculation below reads.
     */
    protected var goodsListAdapter = RestaurantGoodsListAdapter()
    private var stickyHeaderView: RestaurantGoodsTitleStickyHeaderView? = null

    // 企业微信卡片浏览是否已上报
    private var hasWeComProductBrowsed = false
    /**
     * Created on first report only, so a list that never shows a WeCom card never builds it.
     */
    private val grafanaMetricUseCase: ReportGrafanaMetricUseCase by lazy {
        ReportGrafanaMetricUseCase(null, CommonApiRepository())
    }

    /**
     * Blank footer of FOOTER_HEIGHT dp that gives the last goods room below them; one instance is
     * reused, so it can be added and removed by identity.
     */
    private var emptyView: View = View(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(FOOTER_HEIGHT))
    }
    /**
     * Tracks whether emptyView is attached, so repeated calls neither add it twice nor remove it
     * when absent.
     */
    private var isFooterAdded = false

    /**
     * Holds shopping-cart count updates; the countdown ticks use their own container so each can
     * be disposed separately.
     */
    private val disposable = CompositeDisposable()
    private val goodTimeDownDisposable = CompositeDisposable()

    /**
     * Sets the layout manager and decoration before attaching the adapter, and turns item
     * animations off so frequent notifyDataSetChanged calls do not animate; the sticky header is
     * stored last because only later scroll callbacks read it.
     */
    fun initView(couldCommitOrder: Boolean, scrollChangeListener: ((parentCategoryId: String, categoryId: String) -> Unit)?,
                 isAddFooter: Boolean? = false, stickyHeaderView: RestaurantGoodsTitleStickyHeaderView?=null) {
        layoutManager = LinearLayoutManager(context)
        goodsListAdapter.setCouldCommitOrder(couldCommitOrder)
        goodsListAdapter.finishInitialize()
        addGoodListItemDecoration()
        itemAnimator = null
        adapter = goodsListAdapter
        addOnScrollListener(ScrollChangeListener(scrollChangeListener))
        this.stickyHeaderView = stickyHeaderView
    }

    /**
     * Example: two calls with true add the footer once; a later false removes it.
     */
    fun setAddFooter(isAddFooter: Boolean) {
        if(isFooterAdded == isAddFooter) {
            return
        }
        isFooterAdded = isAddFooter
        if(isAddFooter){
            goodsListAdapter.addFooterView(emptyView)
        }else{
            goodsListAdapter.removeFooterView(emptyView)
        }
    }

    /**
     * Redraws every row, since each one may show or hide its order controls.
     */
    fun updateCouldCommitOrderState(couldCommitOrder: Boolean) {
        goodsListAdapter.setCouldCommitOrder(couldCommitOrder)
        goodsListAdapter.notifyDataSetChanged()
    }

    open fun addGoodListItemDecoration() {
        addItemDecoration(GoodsListItemDecoration(context))
    }

    /**
     * Returns a copy without null entries, so callers cannot change the adapter's list through it.
     */
    fun getGoodsListData(): List<GoodsListViewTypeBean> {
        return goodsListAdapter.data.filterNotNull()
    }

    /**
     * The exposure check is posted so it runs after the new rows have been laid out and can be
     * measured.
     */
    fun appendGoodsListData(goodsListViewTypeBeans: List<GoodsListViewTypeBean>) {
        goodsListAdapter.addData(goodsListViewTypeBeans)
        post {
            checkWeComProductBrowseExposure()
        }
    }

    /**
     * position is a data index passed to the adapter unchanged.
     */
    fun insertGoodsListDataWithPosition(
        goodsListViewTypeBeans: List<GoodsListViewTypeBean>,
        position: Int
    ) {
        goodsListAdapter.addData(position, goodsListViewTypeBeans)
        goodsListAdapter.notifyDataSetChanged()
    }

    /**
     * Removes by equality and then scrolls to the row just before the removed block, 36 dp below
     * the top.
     */
    fun removeGoodsListData(goodsListViewTypeBeans: List<GoodsListViewTypeBean>, position: Int) {
        if (goodsListViewTypeBeans.isEmpty()) {
            return
        }
        goodsListAdapter.data.removeAll(goodsListViewTypeBeans)
        goodsListAdapter.notifyDataSetChanged()
        // Example: position 10 with three removed beans gives index 7; the scroll is skipped when
        // checkPosition rejects 7 for the shortened list.
        val indexPosition = position - goodsListViewTypeBeans.size
        if (checkPosition(goodsListAdapter.data, indexPosition)) {
            scrollToPositionWithOffset(indexPosition, dp2px(36))
        }
    }

    fun setOnGoodsViewClickListener(listener: OnGoodsViewClickListener) {
        goodsListAdapter.setOnGoodsViewClickListener(listener)
    }



    /** ---------------------------- 企业微信卡片浏览上报  开始--------------------------------- */
    fun checkWeComProductBrowseExposure() {
        // Reports at most once per view instance: once the flag is set, later scrolls return here
        // at once.
        if (hasWeComProductBrowsed) return
        // 检查当前可见项中是否有可见的 RestaurantWeComProductItemView
        val linearLayoutManager = (layoutManager as? LinearLayoutManager) ?: return
        val firstVisible = linearLayoutManager.findFirstVisibleItemPosition()
        val lastVisible = linearLayoutManager.findLastVisibleItemPosition()
        // Nothing is laid out yet, or the range is inconsistent, so there is nothing to check.
        if (firstVisible == -1 || lastVisible == -1 || firstVisible > lastVisible) return
        for (i in firstVisible..lastVisible) {
            // Only WeCom card rows count; the first one that isHalfVisible accepts triggers the
            // report and ends the loop.
            val view = linearLayoutManager.findViewByPosition(i) as? RestaurantWeComProductItemView ?: continue
            if (isHalfVisible(view)) {
                hasWeComProductBrowsed = true
                reportGrafanaMetric()
                break
            }
        }
    }

    /**
     * Sends the fixed browse event name without requiring a login.
     */
    private fun reportGrafanaMetric() {
        grafanaMetricUseCase.ktxSilentExecute2 {
            request =
                ReportGrafanaMetricRequest("HOME_WECOM_CARD_ITEM_BROWSE_EVENT")
            supportLogin = false
        }
    }

    /** ---------------------------- 企业微信卡片浏览上报  结束--------------------------------- */

    fun scrollToPositionWithOffset(position: Int, offset: Int) {
        // Any other layout manager skips the scroll, but the exposure check below still runs after
        // the next layout pass.
        if (layoutManager is LinearLayoutManager) {
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, offset)
        }
        post {
            checkWeComProductBrowseExposure()
        }
    }

    /**
     * Returns null when no item has this goodsId; otherwise the bean together with the add button
     * of its row, or a null view when that row is not laid out or its add_layout is not an
     * AddGoodsView.
     */
    fun getGoodBeanFromGoodId(goodId: String): Pair<GoodsDetailsBean?, View?>? {
        for ((index, value) in goodsListAdapter.data.withIndex()) {
            if (value.goodsData?.goodsId == goodId) {
                // The row is looked up at the data index as found in the loop, without adding the
                // header count.
                val targetView = if (layoutManager is LinearLayoutManager) {
                    layoutManager?.findViewByPosition(index)
                        ?.findViewById<View>(R.id.add_layout)
                        ?.let {
                            if (it is AddGoodsView) it.getAddView()
                            else null
                        }
                } else {
                    null
                }
                return value.goodsData to targetView
            }
        }
        return null
    }

    /**
     * Moves to the first item of the given category; an unknown category or empty list leaves the
     * list where it is.
     */
    fun smoothToPosition(categoryId: String?) {
        val position = getJustWatchedGoodPosition(categoryId)
        if (position < 0) {
            return
        }
        moveToPosition(position)
    }


    /**
     * Scrolls so the matching goods row starts just below the sticky header instead of underneath
     * it.
     */
    fun scrollToSpecificPosition(goodId: String) {
        val goodsList = goodsListAdapter.data
        val targetPosition = findGoodsAdapterPosition(goodsList, goodId, goodsListAdapter.headerLayoutCount)
        if (targetPosition == -1) return
        
        // Uses the measured header height, or, before measuring, a positive fixed layout height;
        // example: height 0 with layout height 44 gives an offset of 44, and no header gives 0.
        val offset = stickyHeaderView?.let { headerView ->
            when {
                headerView.height > 0 -> headerView.height
                headerView.layoutParams?.height?.let { it > 0 } == true -> headerView.layoutParams.height
                else -> 0
            }
        } ?: 0
        
        moveToPosition(targetPosition, offset)
    }

    /**
     * Converts the first matching data index to an adapter position; example: index 4 with one
     * header gives 5, and no match gives -1.
     */
    private fun findGoodsAdapterPosition(
        goodsList: List<GoodsListViewTypeBean>, 
        goodId: String,
        headerLayoutCount: Int
    ): Int {
        for ((index, value) in goodsList.withIndex()) {
            if (value.goodsData?.goodsId == goodId) {
                return index + headerLayoutCount
            }
        }
        return -1
    }

    /**
     * Returns the adapter position of the first item whose categoryId equals the argument, where a
     * null argument matches the first item with a null categoryId.
     */
    private fun getJustWatchedGoodPosition(categoryId: String?): Int {
        val currentList = goodsListAdapter.data
        if (currentList.isEmpty()) {
            return -1
        }
        for (i in currentList.indices) {
            val data = currentList[i]
            if (data?.categoryId == categoryId) {
                // A header layout shifts every data row down by one adapter position.
                return if (goodsListAdapter.headerLayout != null) {
                    i + 1
                } else {
                    i
                }
            }
        }
        return -1
    }

    private fun moveToPosition(position: Int, offset: Int = 0) {
        scrollToPositionWithOffset(position, offset)
    }

    /**
     * Adds the subscription to disposable, so onDestroy can stop pending count updates.
     */
    fun updateGoodsListByShopCart(data: MiniShopCartBeanWrapper) {
        disposable.add(updateGoodsCount(data))
    }

    /**
     * Applies the cart counts to the adapter's own list on the single scheduler, then redraws on
     * the main thread once that has completed.
     */
    private fun updateGoodsCount(data: MiniShopCartBeanWrapper): Disposable {
        val goodsList = goodsListAdapter.data
        return Observable.just(goodsList)
            .map {
                goodsList.updateGoodsAndRecommendGoodsWithShopCart(data)
            }
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

            }, {

            }, {
                // Only the completion callback refreshes the rows; an error leaves them unchanged
                // and silent.
                goodsListAdapter.notifyDataSetChanged()
            })
    }

    /**
     * Refreshes the seckill countdown only in goods rows that are on screen, so hidden rows are
     * not touched for each tick.
     */
    private fun updateGoodCutDown(millisUntilFinished: Long): Disposable {
        val goodsListData = goodsListAdapter.data
        return Observable.fromIterable(goodsListData)
            .map {
                // indexOf finds the first equal element, so this is that item's data index shifted
                // by the header count.
                goodsListData.indexOf(it) + goodsListAdapter.headerLayoutCount
            }
            .filter {
                // Without a LinearLayoutManager every item is filtered out and nothing is updated.
                val layoutManager = (layoutManager as LinearLayoutManager?) ?: return@filter false
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                firstVisibleItemPosition <= it && it <= lastVisibleItemPosition
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Converts back to a data index. The list can change before this posted callback
                // runs, so the index is checked again.
                val getData = (it - goodsListAdapter.headerLayoutCount)
                if(checkPosition(goodsListAdapter.data, getData)){
                    val data = goodsListAdapter.data[getData]
                    // 3：商品项
                    if (data.type == 3) {
                        val goodsData = data.goodsData
                        // Only seckill goods show a countdown; other goods rows are skipped.
                        if (goodsData != null && goodsData.isSeckillGoods() == true) {
                            layoutManager?.findViewByPosition(it)?.let { goodsPriceView ->
                                RestaurantGoodsSeckillUpdateHelper.updateGoodsSeckillCutDown(
                                    goodsPriceView, millisUntilFinished
                                )
                            }
                        }
                    }
                }
            }, { }, {

            })
    }

    /**
     * Each tick adds one subscription to goodTimeDownDisposable, so onDestroy can stop any still
     * pending.
     */
    fun updateGoodTimeCutDown(millisUntilFinished: Long) {
        goodTimeDownDisposable.add(updateGoodCutDown(millisUntilFinished))
    }

    /**
     * After disposal, any subscription added by a later update call is disposed at once, so this
     * view stops refreshing for good.
     */
    fun onDestroy() {
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
        if (!goodTimeDownDisposable.isDisposed) {
            goodTimeDownDisposable.dispose()
        }
    }

    /**
     * Carries the caller's category callback and also drives the exposure check and the sticky
     * header.
     */
    private inner class ScrollChangeListener(
        val scrollChangeListener: ((parentCategoryId: String, categoryId: String) -> Unit)?
    ) : OnScrollListener() {
        /**
         * Checks exposure when scrolling settles and closes the header's tips dialog as soon as
         * the user starts dragging.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                SCROLL_STATE_IDLE -> {
                    checkWeComProductBrowseExposure()
                }
                SCROLL_STATE_DRAGGING -> {
                    stickyHeaderView?.dismissTipsDialog()
                }
            }
        }

        /**
         * Runs for every scroll step: first the category callback, then the sticky header.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
            val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition()
            if (scrollChangeListener != null) {
                // This return also skips the sticky header update for this scroll step.
                if (goodsListAdapter.itemCount == 0 || recyclerView.layoutManager == null) {
                    return
                }
                if (firstVisibleItemPosition != null) {
                    var index = firstVisibleItemPosition
                    // With a header, adapter position p shows data item p - 1; position 0 is left
                    // as 0.
                    if(goodsListAdapter.headerLayoutCount > 0 && firstVisibleItemPosition > 0){
                        index = firstVisibleItemPosition - 1
                    }
                    // Both early returns here leave onScrolled, so a row with no item or no
                    // parentCategoryId also skips the sticky header update below.
                    val goodsListViewTypeBean = goodsListAdapter.getItem(index) ?: return
                    // The activity banner above the first category belongs to no category.
                    scrollChangeListener.invoke(
                        goodsListViewTypeBean.parentCategoryId ?: return,
                        goodsListViewTypeBean.categoryId.toString()
                    )
                }
            }
            // Runs even without a category callback, so the sticky header works on its own.
            if (firstVisibleItemPosition != null) {
                updateStickyHeader(firstVisibleItemPosition)
                handleStickyPushEffect(firstVisibleItemPosition)
            }
        }

        /**
         * Shows the title of the category section the first visible row belongs to.
         */
        private fun updateStickyHeader(firstVisibleItemPosition: Int) {
            if (stickyHeaderView == null || firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                return
            }
            
            // Searches upward from the first visible row, so a row in the middle of a section
            // still finds its title.
            val currentCategory = findCurrentCategory(firstVisibleItemPosition)
            if (currentCategory != null) {
                // 使用分类标题组件来更新数据
                stickyHeaderView?.updateViewWithData(currentCategory.titleData)
            } else {
                // No title above the first visible row, such as while a leading banner is at the
                // top, so the header is hidden.
                stickyHeaderView?.visibility = View.GONE
            }
        }

        /**
         * Returns the nearest type 1 item at or above the position; getItem receives adapter
         * positions here without subtracting the header count.
         */
        private fun findCurrentCategory(firstVisibleItemPosition: Int): GoodsListViewTypeBean? {
            for (i in firstVisibleItemPosition downTo 0) {
                val item = goodsListAdapter.getItem(i) ?: continue
                // 1：分类标题项
                if (item.type == 1) {
                    return item
                }
            }
            return null
        }

        /**
         * Slides the sticky header up as the next category title reaches it, so the new title
         * pushes the old one out.
         */
        private fun handleStickyPushEffect(firstVisibleItemPosition: Int) {
            if (stickyHeaderView == null) {
                return
            }

            val nextCategoryPosition = findNextHeaderPosition(firstVisibleItemPosition)
            if (nextCategoryPosition == RecyclerView.NO_POSITION) {
                // No later title, so the header stays in place.
                stickyHeaderView?.translationY = 0f
                return
            }

            val nextCategoryView = layoutManager?.findViewByPosition(nextCategoryPosition)
            if (nextCategoryView == null) {
                stickyHeaderView?.translationY = 0f
                return
            }

            val headerHeight = stickyHeaderView?.height ?: 0

            val nextCategoryTop = nextCategoryView.top
            val stickyHeight = headerHeight

            // Example: header height 40 and next title top 25 give -15, moving the header up 15
            // px; top 60 gives 20, which is clamped to 0.
            val translationY = nextCategoryTop - stickyHeight
            stickyHeaderView?.translationY = if (translationY < 0) translationY.toFloat() else 0f
        }

        /**
         * Returns the first type 1 position after the first visible row, or NO_POSITION when none
         * follows.
         */
        private fun findNextHeaderPosition(firstVisibleItemPosition: Int): Int {
            val itemCount = goodsListAdapter.itemCount
            for (i in firstVisibleItemPosition + 1 until itemCount) {
                val item = goodsListAdapter.getItem(i) ?: continue
                // 1：分类标题项
                if (item.type == 1) {
                    return i
                }
            }
            return RecyclerView.NO_POSITION
        }
    }
}
