/*
 * Shows local-life search results in a two-column staggered list. Loading, paging and tracking
 * conversion are left to the presenter, which calls back through the View methods here to fill the
 * list, append pages, end paging or swap in an empty or error placeholder. initView must obtain
 * the activity-scoped and parent-fragment-scoped view models before initRecyclerView builds the
 * adapter helper, and initData then starts the first request. When scrolling stops, the visible
 * items are handed to the presenter for reporting, and item clicks open each bean's link.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ca.jalvabex.android.restaurant.databinding.RestaurantsResultLocalLifeFragmentBinding
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ui.adapter.FullSpanTrailingLoadStateAdapter
import ca.jalvabex.common.ui.widgets.CommonBlankPlaceHolderView
import com.ca.jalvabex.android.restaurant.search.adapter.OnLocalLifeResultItemClickListener
import com.ca.jalvabex.android.restaurant.search.adapter.RestaurantResultLocalLifeAdapter
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.SearchResultShareDataViewModel
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.view.ResultListPageModel
import com.ca.jalvabex.customer.app.restaurantssearch.contact.RestaurantsResultLocalLifeContact
import com.ca.jalvabex.customer.app.restaurantssearch.observer.RestaurantSearchViewModel
import com.ca.jalvabex.customer.app.restaurantssearch.presenter.RestaurantResultLocalLifePresenter
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.model.restaurant.search.LocalLifePostDataBean
import com.ca.jalvabex.model.restaurant.search.RecommendGroupCommodityDataBean
import com.ca.jalvabex.model.restaurant.search.RecommendLocalLifeDrainageCardDataBean
import com.ca.jalvabex.model.restaurant.search.SearchResultBaseInfo
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.jalvabex.ca.dapter.multi.MultiTypeItemData

class RestaurantResultLocalLifeFragment :
    KTXSupportBaseFragment<RestaurantsResultLocalLifeFragmentBinding, RestaurantResultLocalLifePresenter>(),
    RestaurantsResultLocalLifeContact.View {

    /**
     * Read from the fragment arguments under "keyParamModel", the key newInstance writes; when
     * absent every getter below returns null and initData asks for no cached data.
     */
    private val pageModel: ResultListPageModel? by IntentParcelableProperty(
        "keyParamModel"
    )

    private val listAdapter: RestaurantResultLocalLifeAdapter by lazy {
        // The state view is enabled so the placeholder assigned in showEmptyView or
        // showServerError can appear after submitList(null) empties the list.
        RestaurantResultLocalLifeAdapter().apply { isStateViewEnable = true }
    }

    /**
     * Assigned only in initRecyclerView; trailing-state updates made through the safe calls before
     * then are silently dropped.
     */
    private var adapterHelper: QuickAdapterHelper? = null

    /**
     * Resolved in initView, so the callbacks below reach it through safe calls.
     */
    private var viewModel: RestaurantSearchViewModel? = null
    private var shareDataViewModel: SearchResultShareDataViewModel? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): RestaurantsResultLocalLifeFragmentBinding =
        RestaurantsResultLocalLifeFragmentBinding.inflate(inflater, container, false)

    override fun createFactory(): IPresenter.Factory<RestaurantResultLocalLifePresenter> =
        IPresenter.Factory {
            RestaurantResultLocalLifePresenter()
        }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Activity scope lets this view model be shared with other screens of the same activity,
        // while the cache view model below is scoped to the parent fragment; requireParentFragment
        // throws if this fragment has no parent fragment.
        viewModel =
            ViewModelProvider(requireActivity())[RestaurantSearchViewModel::class.java]
        shareDataViewModel =
            ViewModelProvider(requireParentFragment())[SearchResultShareDataViewModel::class.java]
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // The helper wraps listAdapter with a load-more footer that spans both columns.
        adapterHelper = QuickAdapterHelper.Builder(this.listAdapter)
            .setTrailingLoadStateAdapter(
                FullSpanTrailingLoadStateAdapter().apply {
                    setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
                        override fun isAllowLoading(): Boolean {
                            return super.isAllowLoading()
                        }

                        override fun onLoad() {
                            // Clears the footer state before the presenter fetches the next page;
                            // the presenter later settles it through loadMoreEnd.
                            adapterHelper?.trailingLoadState = LoadState.None
                            supportPresenter.loadMoreLocalLifeData()
                        }

                        override fun onFailRetry() {

                        }
                    })
                }
            )
            .build()

        listAdapter.onItemClickListener(RecommendItemClickListenerImpl())

        mViewBinding.rvResult.apply {
            // The helper's combined adapter is attached rather than listAdapter so the footer is
            // part of the list.
            adapter = this@RestaurantResultLocalLifeFragment.adapterHelper?.adapter
            val layoutManage = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            // With GAP_HANDLING_NONE the layout manager does not shuffle items between columns to
            // close gaps.
            layoutManage.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            layoutManager = layoutManage
            addItemDecoration(InitRecyclerViewItemDecoration())
            itemAnimator = null
            setHasFixedSize(true)
            // onScrollListener is a property initialized during construction, so it is already set
            // when initView runs.
            addOnScrollListener(onScrollListener)
        }
    }

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                reportTrackerEvent(recyclerView)
            }
        }
    }

    /**
     * Reports the items currently on screen once scrolling settles, using the smallest
     * first-visible and largest last-visible position across both columns.
     */
    private fun reportTrackerEvent(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager?
        if (layoutManager != null) {
            val firstVisiblePositions = IntArray(layoutManager.spanCount)
            layoutManager.findFirstVisibleItemPositions(firstVisiblePositions)
            firstVisiblePositions.minOrNull()?.let { firstVisiblePosition ->
                val lastVisiblePositions = IntArray(layoutManager.spanCount)
                layoutManager.findLastVisibleItemPositions(lastVisiblePositions)
                lastVisiblePositions.maxOrNull()?.let { lastVisiblePosition ->
                    val itemCount = listAdapter.items.size
                    // A column with nothing visible yields a negative position, which makes the
                    // minimum negative and skips the report.
                    if (firstVisiblePosition >= 0 && lastVisiblePosition >= 0 && itemCount != 0) {
                        // 这里限制一下范围防止itemCount变化时超过边界抛异常
                        val lastPosition = if (lastVisiblePosition < itemCount)
                            // Layout positions include the footer that follows the items, so with
                            // 10 items the footer sits at position 10; if the last visible
                            // position is 11 it is clamped to 9, and with the first at 4 the
                            // sublist covers items 4 to 9.
                            lastVisiblePosition else itemCount - 1

                         if (firstVisiblePosition <= lastPosition) {
                             supportPresenter.convertAndReportTrackerEvent(listAdapter.items.subList(firstVisiblePosition, lastPosition + 1))
                         }
                    }
                }
            }
        }

    }

    override fun initData(savedInstanceState: Bundle?) {
        // Without a page model the request is made with useCacheData false.
        supportPresenter.requestLocalLifeData(pageModel?.useCacheData ?: false)
    }

    override fun getEntranceSource(): String? {
        return pageModel?.source
    }

    override fun getSearchKeyword(): String? {
        return pageModel?.keyword
    }

    override fun loadMoreEnd(isEnd: Boolean) {
        // NotLoading(true) tells the footer there are no more pages; false lets it trigger onLoad
        // again.
        adapterHelper?.trailingLoadState = LoadState.NotLoading(isEnd)
    }

    override fun refreshSearchResult(listData: List<MultiTypeItemData<*>>) {
        // Replaces the whole list for a fresh result and signals completion to the activity-scoped
        // view model.
        listAdapter.submitList(listData)
        viewModel?.restaurantsListCompleteObservable(true)

    }

    /**
     * The keyword is saved only when the search produced results.
     */
    override fun saveHistoryKeyword(isHaveSearchResult: Boolean) {
        if (isHaveSearchResult) {
            viewModel?.saveHistoryKeywordObservable()
        }
    }

    override fun loadMoreSearchResult(listData: List<MultiTypeItemData<*>>) {
        // Appends the next page after the current items.
        listAdapter.addAll(listData)
    }

    override fun showServerError() {
        // Emptying the list lets the error placeholder show through the state view.
        listAdapter.submitList(null)
        listAdapter.stateView = getServiceView()
        // 数据为空的时候不显示laodMore
        adapterHelper?.trailingLoadState = LoadState.None
        viewModel?.restaurantsListCompleteObservable(true)
    }

    override fun showEmptyView() {
        // Same sequence as showServerError, but with the no-result placeholder.
        listAdapter.submitList(null)
        listAdapter.stateView = getEmptyView()
        // 数据为空的时候不显示laodMore
        adapterHelper?.trailingLoadState = LoadState.None
        viewModel?.restaurantsListCompleteObservable(true)
    }

    override fun getCacheData(): SearchResultBaseInfo? {
        // Null before initView has run or when the parent has no cached result.
        return shareDataViewModel?.searchResultCacheData?.value
    }

    override fun getThemeCode(): String? {
        return pageModel?.themeCode
    }

    private fun getEmptyView(): View {
        return CommonBlankPlaceHolderView.Builder(requireContext())
            .setIconType(CommonBlankPlaceHolderView.BlankPlaceIconType.TYPE_SEARCH_NO_RESULT)
            .setText(
                resources.getString(R.string.restaurant_search_recommend_local_life_no_result))
            .setTopMarginDp(88)
            .build()
    }

    private fun getServiceView(): View {
        return CommonBlankPlaceHolderView.Builder(requireContext())
            .setIconType(CommonBlankPlaceHolderView.BlankPlaceIconType.TYPE_NO_NETWORK)
            .setText(resources.getString(R.string.restaurant_load_fail_v2))
            .setButtonText(resources.getString(R.string.home_loadAgain))
            .setTopMarginDp(88)
            .setOnButtonClick {
                // Retry always asks for fresh data rather than the cache.
                supportPresenter.requestLocalLifeData(false)
            }
            .build()
    }

    companion object {
        fun newInstance(
            manager: FragmentManager,
            pageModel: ResultListPageModel?,
        ): RestaurantResultLocalLifeFragment {
            // Stored under the same key the pageModel delegate reads.
            val args = bundleOf(
                "keyParamModel" to pageModel
            )
            // Created through the manager's fragment factory, then cast, since instantiate returns
            // a plain Fragment.
            return manager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                RestaurantResultLocalLifeFragment::class.java.name,
            ).apply {
                arguments = args
            } as RestaurantResultLocalLifeFragment
        }
    }

    /**
     * Each click opens the clicked bean's link through LinkSkipActivityManager; drainage cards use
     * link while posts and commodities use homeListLink.
     */
    inner class RecommendItemClickListenerImpl : OnLocalLifeResultItemClickListener {
        override fun onLocalLifePostClick(itemData: LocalLifePostDataBean) {
            LinkSkipActivityManager.skipActivity(
                requireContext(),
                itemData.homeListLink
            )
        }

        override fun onGroupCommodityClick(itemData: RecommendGroupCommodityDataBean) {
            LinkSkipActivityManager.skipActivity(
                requireContext(),
                itemData.homeListLink
            )
        }

        override fun onLocalLifeDrainageCardClick(itemData: RecommendLocalLifeDrainageCardDataBean) {
            LinkSkipActivityManager.skipActivity(
                requireContext(),
                itemData.link
            )
        }

    }
}
