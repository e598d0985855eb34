/*
 * Shows one page of a restaurant list with a filter bar above it. The presenter does the loading
 * and answers through the IView methods: a full result, an empty or error page, an appended page,
 * or a load-more outcome. The full-page outcomes and a load-more failure also report completion to
 * restaurantsListViewModule. Filter-bar events trigger new presenter requests, and the presenter
 * reads the current filters back through getItemsList and getFilterV4. The filter view's tag and
 * filterDelayRunnable are the shared state: the tag holds the app bar's collapsed state, and the
 * field holds the one pending dialog opener.
 */
package com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.metrics.SentryMetricsV2
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.ui.marketingads.MarketingBannerVisibilityHelper
import ca.jalvabex.common.utils.Utils
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.ChRestaurantFilterListener
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChRestaurantFilterFlowBean
import com.ca.jalvabex.customer.app.p_restaurant.common.PreLoadNumberType
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.ZhRestaurantListUiModel
import com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.adapter.ChRestaurantListAdapter
import com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.presenter.ChRestaurantListFragmentPresenter
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.manager.RestaurantFeedbackManager
import com.ca.jalvabex.customer.app.restaurantssearch.model.ItemsBean
import com.ca.jalvabex.customer.databinding.FragmentRestaurantsListChBinding
import com.ca.jalvabex.customer.widget.LinearLayoutManagerWithScrollTop
import com.ca.jalvabex.model.restaurant.list.RestaurantListSelectedFilterItems

class ChRestaurantsListFragment :
    BaseRestaurantsListFragment<FragmentRestaurantsListChBinding, ChRestaurantListFragmentPresenter>(),
    ChRestaurantsListFragmentIView {

    /**
     * Holds the last posted dialog opener so that a later click or onDestroy can cancel it with
     * removeCallbacks. It stays null until the filter "more" button is clicked while the tag is
     * not true.
     */
    private var filterDelayRunnable: ShowFilterDialogRunnable? = null

    /**
     * 适配器
     */
    private val mListAdapter: ChRestaurantListAdapter by lazy {
        // Starts empty. Rows arrive only through setNewData, which replaces them, or addData,
        // which appends them.
        ChRestaurantListAdapter(ArrayList())
    }


    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRestaurantsListChBinding {
        // With attachToParent set to false, the root is returned unattached and the fragment
        // machinery adds it to the container.
        return FragmentRestaurantsListChBinding.inflate(layoutInflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<ChRestaurantListFragmentPresenter> {
        return IPresenter.Factory {
            ChRestaurantListFragmentPresenter()
        }
    }

    // The list view, view model and first requests are set up in onVisibleFirst, when the
    // fragment is first shown.
    override fun initView(view: View?, savedInstanceState: Bundle?) {}

    override fun initData(savedInstanceState: Bundle?) {}

    /**
     * Stores the app bar's collapsed state on the filter view's tag, where onMoreClickListener
     * reads it. Only a Boolean true counts as collapsed, so a null tag before the first emission
     * behaves like false.
     */
    override fun initViewModel() {
        super.initViewModel()
        restaurantsListViewModule.appbarCollapsedObserver(this) {
            viewBinding.restaurantsListFilter.tag = it
        }
    }

    /**
     * Shortcut clicks and dialog confirmation request the list with true, while clearing all in
     * the dialog requests it with false. The container view is attached only when the view model
     * returns one.
     */
    override fun initFilterView(data: ChRestaurantFilterFlowBean) {
        val filterView = viewBinding.restaurantsListFilter
        filterView.updateViewWithData(data)
        restaurantsListViewModule.getFilterContainerView()?.let {
            filterView.addFilterContainerView(it)
        }
        filterView.isWhiteStyle(true)
        filterView.setChRestaurantFilterListener(object : ChRestaurantFilterListener {
            override fun onDismissFilterView() {
                super.onDismissFilterView()
            }

            override fun onShortcutButtonClick() {
                supportPresenter.requestRestaurantsList(true)
            }

            override fun onMoreClickListener(showRestaurantFilterDialog: () -> Unit) {
                // If the bar is already collapsed, the dialog opens at once with no delay.
                if (viewBinding.restaurantsListFilter.tag == true) {
                    showRestaurantFilterDialog.invoke()
                } else {
                    restaurantsListViewModule.appbarLayoutPackUpObservable(false)
                    viewBinding.restaurantsListFilter.removeCallbacks(filterDelayRunnable)
                    filterDelayRunnable = ShowFilterDialogRunnable(showRestaurantFilterDialog)
                    // The app bar is asked to expand first, and the dialog opens 200 ms later so
                    // it appears after the layout has moved. The removeCallbacks call above
                    // cancels the runnable posted earlier, if any.
                    viewBinding.restaurantsListFilter.postDelayed(
                        filterDelayRunnable,
                        FILTER_DELAY_TIME
                    )
                }
            }

            override fun onDialogCleanAll() {
                supportPresenter.requestRestaurantsList(false)
            }

            override fun onDialogSure() {
                supportPresenter.requestRestaurantsList(true)
            }
        })
    }

    /**
     * Load-more starts when the remaining rows fall to the preload number. The presenter then
     * calls appendRestaurantList and onLoadMoreEnd, or loadMoreFailed if the page fails.
     */
    override fun initRestaurantListView() {
        val recyclerView = mViewBinding.restaurantsListRv
        mListAdapter.finishInitialize()
        // 加载更多时，预加载, 距离底部数目
        mListAdapter.setPreLoadNumber(PreLoadNumberType.RESTAURANT_NUMBER.number)
        mListAdapter.setEnableLoadMore(true)
        mListAdapter.setOnLoadMoreListener({
            supportPresenter.loadMoreRestaurantList()
        }, mViewBinding.restaurantsListRv)

        recyclerView.layoutManager = LinearLayoutManagerWithScrollTop(recyclerView.context)
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        recyclerView.addOnScrollListener(onScrollListener)
        recyclerView.adapter = mListAdapter
        // The same 3 is passed again in onSelectedInViewPager, so the two calls stay paired.
        MarketingBannerVisibilityHelper.attachToRecyclerView(recyclerView, 3)
    }

    /**
     * Scrolls back to the first row before replacing the data, so a new result is not shown at the
     * old offset. The fully-displayed metric is reported only when at least one row arrived, but
     * completion is signalled even for an empty list.
     */
    override fun updateRestaurantListView(uiList: List<ZhRestaurantListUiModel>) {
        val layoutManager = mViewBinding.restaurantsListRv.layoutManager
        layoutManager?.scrollToPosition(0)
        mListAdapter.setNewData(uiList)
        reportTrackerEventWhenLoadSuccess()
        if (uiList.isNotEmpty()) {
            SentryMetricsV2.reportFullyDisplayed()
        }
        restaurantsListViewModule.restaurantsListCompleteObservable(true)
    }

    override fun appendRestaurantList(uiList: List<ZhRestaurantListUiModel>) {
        mListAdapter.addData(uiList)
    }

    /**
     * Clears the rows first so the empty view can show. The search-empty layout is used only when
     * the bar is visible and the user has picked filters by hand. If the fragment has no context,
     * the empty view is left as it was, but completion is still signalled.
     */
    override fun showEmptyPage() {
        mListAdapter.setNewData(ArrayList())
        context?.let { context ->
            if (mViewBinding.restaurantsListFilter.visibility == View.VISIBLE
                && mViewBinding.restaurantsListFilter.isHaveManualSelectionData()) {
                mListAdapter.emptyView = supportPresenter.getSearchEmptyLayout(context)
            } else {
                mListAdapter.emptyView = supportPresenter.getEmptyLayout(context)
            }
        }
        restaurantsListViewModule.restaurantsListCompleteObservable(true)
    }

    /**
     * Same flow as showEmptyPage, but it always uses the server-error layout.
     */
    override fun showServerErrorPage() {
        mListAdapter.setNewData(ArrayList())
        context?.let { context ->
            mListAdapter.emptyView = supportPresenter.getServerErrorLayout(context)
        }
        restaurantsListViewModule.restaurantsListCompleteObservable(true)
    }

    override fun loadMoreFailed() {
        mListAdapter.loadMoreFail()
        restaurantsListViewModule.restaurantsListCompleteObservable(true)
    }

    /**
     * True stops any further load-more. False marks the current page as done so the next one can
     * be requested.
     */
    override fun onLoadMoreEnd(isEnd: Boolean) {
        if (isEnd) {
            mListAdapter.loadMoreEnd()
        } else {
            mListAdapter.loadMoreComplete()
        }
    }

    /**
     * Example: with isHasFilter true, a visible bar holding 2 selected groups, and an entry filter
     * present, the result has 3 items. The entry filter is added even when isHasFilter is false or
     * the bar is hidden.
     */
    override fun getItemsList(isHasFilter: Boolean): List<RestaurantListSelectedFilterItems> {
        val itemList = ArrayList<RestaurantListSelectedFilterItems>()

        if (isHasFilter && mViewBinding.restaurantsListFilter.visibility == View.VISIBLE) {
            itemList.addAll(mViewBinding.restaurantsListFilter.getSelectedData())
        }
        // 入口存在筛选，需要利用额外的参数进行筛选
        intentSelectedFilterBean?.let {
            // The entry filter's single id is wrapped in a one-element list to match the shape of
            // the bar's selections.
            itemList.add(
                RestaurantListSelectedFilterItems(
                    it.code,
                    mutableListOf(it.id),
                    it.parameter
                )
            )
        }

        return itemList
    }

    override fun getFilterV4(): String? {
        return mViewBinding.restaurantsListFilter.getFilterV4()
    }

    override fun reportTrackerEvent(recyclerView: RecyclerView) {
        // 滑动埋点
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        layoutManager?.let {
            var firstItem = it.findFirstVisibleItemPosition()
            // The end index is made exclusive for subList. Example: visible rows 2 to 5 give
            // lastItem 6 and subList(2, 6); with only 4 rows of data, lastItem becomes 4 and
            // subList(2, 4). An empty list gives firstItem -1, so nothing is reported.
            var lastItem = it.findLastVisibleItemPosition() + 1
            // 最后可见位置不超过数据数量
            if (lastItem > mListAdapter.data.size) {
                lastItem = mListAdapter.data.size
            }
            // 可见范围无效时不上报
            if (firstItem < 0 || lastItem < 0 || firstItem >= lastItem) {
                return
            }

            val miniBean: MutableList<MiniRestaurantItemBean> = mutableListOf()
            mListAdapter.data.subList(firstItem, lastItem).forEach {
                // Only rows whose data is a MiniRestaurantItemBean are reported; banners and other
                // row types are skipped.
                when (val obj = it.data) {
                    is MiniRestaurantItemBean -> miniBean.add(obj)
                }
            }
            if (miniBean.isNotEmpty()) {
                supportPresenter.convertAndReportTrackerEvent(miniBean)
            }
        }
    }

    override val recyclerView: RecyclerView
        get() = mViewBinding.restaurantsListRv

    /**
     * Wraps the callback in its own object so that the exact posted instance can later be removed
     * with removeCallbacks.
     */
    private inner class ShowFilterDialogRunnable(
        val showRestaurantFilterDialog: () -> Unit,
    ) : Runnable {

        override fun run() {
            showRestaurantFilterDialog.invoke()
        }
    }


    private val onScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The move-to-top button shows once the scroll distance exceeds the pixel value
                // Utils.dip2px returns for 10. The value is recomputed on every scroll event.
                val moveMaxHeight = Utils.dip2px(context, 10f)
                restaurantsListViewModule.showMoveToTopObservable(getScrollYDistance() > moveMaxHeight)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Tracking runs only when scrolling comes to rest, so each fling reports the
                // settled visible rows once, not on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportTrackerEvent(recyclerView)
                }
                // Any feedback popup is dismissed on every scroll state change, including when
                // scrolling comes to rest.
                RestaurantFeedbackManager.getInstance().dissmissPopupView()
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending dialog opener so it cannot run after the fragment is destroyed.
        viewBinding.restaurantsListFilter.removeCallbacks(filterDelayRunnable)
    }

    fun onSelectedInViewPager(isSelected: Boolean) {
        // Ignores calls before the fragment is added or after its view is gone, because the
        // binding is read right below.
        if (!isAdded || view == null) {
            return
        }
        val recyclerView = viewBinding.restaurantsListRv
        MarketingBannerVisibilityHelper.setBannerItemViewVisibility(recyclerView, 3, isSelected)
    }

    companion object {
        /**
         * Delay in milliseconds between asking the app bar to move and opening the filter dialog.
         */
        private const val FILTER_DELAY_TIME = 200L

        /**
         * Packs the arguments under the keys shown and creates the fragment through the manager's
         * FragmentFactory. The arguments are set before the fragment is returned. bundleOf throws
         * IllegalArgumentException if a value's type cannot be stored in a Bundle. The final cast
         * fails if the factory returns a different fragment class.
         */
        fun newInstance(
            manager: FragmentManager,
            link: String?,
            source: String?,
            shippingType: Int,
            filterSelectedItemBean: ItemsBean?,
            // Left out (RestaurantListFragmentRoute), the page reads a missing flag as false.
            isShowLoading: Boolean = false,
        ): ChRestaurantsListFragment {
            val args = bundleOf(
                "link" to link,
                "source" to source,
                "shippingType" to shippingType,
                "itemBean" to filterSelectedItemBean,
                "isShowLoading" to isShowLoading,
            )
            return manager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                ChRestaurantsListFragment::class.java.name
            ).apply {
                this.arguments = args
            } as ChRestaurantsListFragment
        }
    }

}
