/*
 * Hosts the English restaurant search result list. It shows a filter bar, a list that loads more
 * pages as it scrolls, an optional spell-check header, and empty or server-error pages. Two view
 * models are shared with other screens: the activity-scoped RestaurantSearchViewModel receives
 * keyword history, keyword changes and list-completion signals, and the parent-fragment-scoped
 * SearchResultShareDataViewModel supplies cached results. The fragment sends requests to the
 * presenter, and the presenter answers through the View contract methods lower in this class,
 * which replace or append items and switch the loading state. initView must wire the view models,
 * filter bar and list before initData asks for the first results.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.widgets.emptyview.BlankPageView
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.isHaveValue

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTrackerV2
import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.common.PreLoadNumberType
import com.ca.jalvabex.customer.app.p_restaurant.listpage.en.adapter.EnRestaurantsListDividerItemDecoration
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.SearchResultShareDataViewModel
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.view.ResultListPageModel
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.EnRestaurantsResultWMContact
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.adapter.EnRestaurantsResultAdapter
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.adapter.EnRestaurantsResultListener
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.adapter.EnRestaurantsResultType
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.presenter.EnRestaurantsResultWMPresenter
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.widgets.EnRestaurantsSearchHeaderAdapter
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantFilterBean
import com.ca.jalvabex.customer.app.restaurants.model.SpellCheckVoBean
import com.ca.jalvabex.customer.app.restaurants.view.widgets.RestaurantFilterWidget
import com.ca.jalvabex.customer.app.restaurants.view.widgets.SpellCheckView
import com.ca.jalvabex.customer.app.restaurantssearch.observer.RestaurantSearchViewModel
import com.ca.jalvabex.customer.databinding.RestaurantsResultEnFragmentLayoutBinding
import com.ca.jalvabex.customer.widget.LinearLayoutManagerWithScrollTop
import com.ca.jalvabex.model.restaurant.list.RestaurantListSelectedFilterItems
import com.ca.jalvabex.model.restaurant.search.SearchResultBaseInfo
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter

import org.json.JSONObject

class EnRestaurantsResultWMFragment :
    KTXSupportBaseFragment<RestaurantsResultEnFragmentLayoutBinding, EnRestaurantsResultWMPresenter>(),
    EnRestaurantsResultWMContact.View {

    /**
     * One adapter per fragment instance. Its items list is what reportTrackerEvent slices by
     * visible position.
     */
    private val mRestaurantAdapter: EnRestaurantsResultAdapter = EnRestaurantsResultAdapter()

    /**
     * Created on first use, which happens in showSpellCheck. The header adapter wraps this same
     * view, so the view's visibility decides whether the header is in the list.
     */
    private val spellCheckView by lazy { SpellCheckView(mContext) }
    private val spellCheckHeaderAdapter by lazy { EnRestaurantsSearchHeaderAdapter(spellCheckView) }

    /**
     * Stays null until initRecyclerView builds it. Every use goes through ?., so calls made before
     * then do nothing.
     */
    private var quickAdapterHelper: QuickAdapterHelper? = null
    private var shareDataViewModel: SearchResultShareDataViewModel? = null

    /**
     * A delegated property read under KEY_PARAM_MODEL, the same key newInstance writes into the
     * arguments bundle. Other code may change its keyword fields.
     */
    public val pageModel: ResultListPageModel? by IntentParcelableProperty(KEY_PARAM_MODEL)

    internal var viewModel: RestaurantSearchViewModel? = null

    companion object {
        const val KEY_PARAM_MODEL = "keyParamModel"

        fun newInstance(
            supportFragmentManager: FragmentManager,
            pageModel: ResultListPageModel?
        ): EnRestaurantsResultWMFragment {
            // A null pageModel is still stored under the key.
            val bundle = bundleOf(KEY_PARAM_MODEL to pageModel)

            // Creating the fragment through the manager's fragment factory applies any custom
            // factory that is set; the arguments are attached afterwards.
            return supportFragmentManager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                EnRestaurantsResultWMFragment::class.java.name
            ).apply {
                arguments = bundle
            } as EnRestaurantsResultWMFragment
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RestaurantsResultEnFragmentLayoutBinding {
        return RestaurantsResultEnFragmentLayoutBinding.inflate(layoutInflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<EnRestaurantsResultWMPresenter> {
        return IPresenter.Factory { EnRestaurantsResultWMPresenter() }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // These three steps only wire listeners and adapters; no data is requested until initData.
        initViewModel()
        initFilterView()
        initRecyclerView()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The cache flag picks both arguments. If useCacheData is true, the call is (false, true):
        // no loading, use the cache. If it is false, the call is (true, false). If pageModel is
        // null, both comparisons are false, so the call is (false, false).
        refreshRestaurantsList(pageModel?.useCacheData == false, pageModel?.useCacheData == true)
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity())[RestaurantSearchViewModel::class.java]
        shareDataViewModel = ViewModelProvider(requireParentFragment())[SearchResultShareDataViewModel::class.java]
    }

    /**
     * 刷新数据
     * @param isShowLoading 是否显示loading
     * @param useCacheData 是否使用缓存数据
     * */
    private fun refreshRestaurantsList(isShowLoading: Boolean? = true, useCacheData: Boolean = false) {
        // Both the filter options and the results are requested. A null isShowLoading falls back
        // to showing the loading view.
        supportPresenter.requestFilter(pageModel)
        supportPresenter.requestResultAndRecommendRestaurantsData(
            pageModel,
            true,
            isShowLoading = isShowLoading ?: true,
            useCacheData = useCacheData
        )
    }

    private fun initFilterView() {
        mViewBinding.restaurantResultFilter.setOnChooseItemListener(FilterWidgetClickListener())
    }

    /**
     * 筛选项选择监听
     */
    inner class FilterWidgetClickListener : RestaurantFilterWidget.OnChooseItemListener {
        /**
         * Only sends an analytics event; it does not reload anything.
         */
        override fun onItemClick(name: String) {
            JSONObject().apply {
                put("sortFilter", name)
                put("pageName", GioBaseEventTrackerV2.SEARCH)
                AnalyticsManager.getGrowingIOServer().event("V2SortFilterIconClick", this)
            }
        }

        /**
         * Clearing every filter reloads the filter options and the results with the loading view
         * shown.
         */
        override fun onClearAll() {
            refreshRestaurantsList()
        }

        /**
         * A changed selection requests only the results. The filter options are not requested
         * again.
         */
        override fun onChange(data: RestaurantFilterBean) {
            supportPresenter.requestResultAndRecommendRestaurantsData(pageModel, false)
        }
    }

    private fun initRecyclerView() {
        quickAdapterHelper = QuickAdapterHelper.Builder(mRestaurantAdapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {

                override fun isAllowLoading(): Boolean {
                    return super.isAllowLoading()
                }

                override fun onLoad() {
                    // The trailing state is set to None before the next page is requested.
                    // loadMoreFinish later sets it to NotLoading.
                    quickAdapterHelper?.trailingLoadState = LoadState.None
                    supportPresenter.loadMoreRestaurantList(pageModel)
                }

                // A retry on the trailing item does nothing.
                override fun onFailRetry() {
                }
            })
            .build()

        mRestaurantAdapter.setEnRestaurantsResultListener(IEnRestaurantsResultListener())
        // With the state view enabled, the stateView set by showEmptyPage or showServerErrorPage
        // is shown once the list is cleared.
        mRestaurantAdapter.isStateViewEnable = true
        // How close to the end of the list the next page starts loading.
        quickAdapterHelper?.trailingLoadStateAdapter?.preloadSize = PreLoadNumberType.RESTAURANT_NUMBER.number

        mViewBinding.restaurantResultRv.apply {
            layoutManager = LinearLayoutManagerWithScrollTop(context)
            addItemDecoration(EnRestaurantsListDividerItemDecoration(context))
            // The list gets the helper's combined adapter, not mRestaurantAdapter, so the
            // spell-check header and the trailing load item can appear around the results.
            adapter = quickAdapterHelper?.adapter
            addOnScrollListener(onScrollListener)
        }
    }

    /**
     * 滚动监听
     */
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Reports only when scrolling stops, not on every intermediate frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                reportTrackerEvent(recyclerView)
            }
        }
    }

    /**
     * 结果中没有空结果项时，保存历史keyword记录。
     */
    private fun saveHistoryKeyword(informationList: List<EnHomeInformationModuleBean>) {
        // A single SEARCH_EMPTY item is enough to skip saving the keyword.
        val emptyItem = informationList.find { it.type == EnRestaurantsResultType.SEARCH_EMPTY.type }
        if (emptyItem != null) {
            return
        }
        viewModel?.saveHistoryKeywordObservable()
    }

    private fun moveToTop() {
        mViewBinding.restaurantResultRv.scrollToPosition(0)
    }

    private fun getSearchEmptyLayout(): View {
        return BlankPageView.Builder()
            .setContent(mContext.resources.getString(R.string.restaurant_filter_reset_v2))
            .setIcon(R.mipmap.restaurant_information_flow_empty_icon)
            .isShowSureBtn(true)
            .setSureButtonStyle(
                ContextCompat.getColor(mContext, R.color.common_color_333333),
                R.drawable.widget_bg_long_btn_stroke_gray
            )
            .setSureBtnContent(mContext.resources.getString(R.string.ch_screen_reset)) {
                // The reset button reloads the filter options and the results.
                refreshRestaurantsList()
            }
            .build(context)
    }

    private fun getEmptyLayout(): View {
        return BlankPageView.Builder()
            .setContent(mContext.resources.getString(R.string.restaurant_search_empty_text_v2))
            .setIcon(R.mipmap.restaurant_information_flow_empty_icon)
            .build(context)
    }

    private fun getServerErrorView(): View {
        return BlankPageView.Builder()
            .setContent(resources.getString(R.string.restaurant_load_fail_v2))
            .setIcon(R.drawable.common_server_empty_icon)
            .setSureButtonStyle(
                ContextCompat.getColor(requireActivity(), R.color.common_color_333333),
                R.drawable.widget_bg_long_btn_stroke_gray
            )
            .isShowSureBtn(true)
            .setSureBtnContent(resources.getString(R.string.home_loadAgain)) {
                // With the filter bar visible, only the results are requested again. Otherwise the
                // filter options are also reloaded.
                if (mViewBinding.restaurantResultFilter.visibility == View.VISIBLE) {
                    supportPresenter.requestResultAndRecommendRestaurantsData(pageModel, false)
                } else {
                    refreshRestaurantsList()
                }
            }
            .build(context)
    }

    override fun updateRestaurantFilter(selectBeanList: List<RestaurantFilterBean>?) {
        mViewBinding.restaurantResultFilter.bindData(selectBeanList, false)
    }

    override fun refreshSearchResult(informationList: List<EnHomeInformationModuleBean>) {
        // Order of steps: save the keyword unless the results are empty, jump to the top, replace
        // all items, then signal that the list is complete.
        saveHistoryKeyword(informationList)
        moveToTop()
        mRestaurantAdapter.submitList(informationList)
        viewModel?.restaurantsListCompleteObservable(true)
    }

    override fun loadMoreSearchResult(informationList: List<EnHomeInformationModuleBean>) {
        // Appends the next page after the existing items without clearing them.
        mRestaurantAdapter.addAll(informationList)
    }

    override fun showSpellCheck(spellCheckVo: SpellCheckVoBean?) {
        // The click listener is replaced on each call. A click only acts when the suggested
        // keyword has a value. It writes that keyword and its source into pageModel, so this
        // request and every later one use the corrected keyword.
        spellCheckView.initData(spellCheckVo, object : SpellCheckView.SpellCheckListener {
            override fun clickSpellCheckView() {
                spellCheckVo?.apply {
                    if (keyword.isHaveValue()) {
                        pageModel?.keyword = keyword
                        pageModel?.keywordSource = spellCheckControlSource
                        viewModel?.changeKeywordObservable(keyword)
                        supportPresenter.requestResultAndRecommendRestaurantsData(pageModel, false)
                    }
                }
            }
        })
        // The header is added or removed based on the view's visibility after initData.
        if (spellCheckView.visibility == View.VISIBLE) {
            quickAdapterHelper?.addBeforeAdapter(spellCheckHeaderAdapter)
        } else {
            quickAdapterHelper?.removeAdapter(spellCheckHeaderAdapter)
        }
    }

    override fun showEmptyPage() {
        // The list is cleared so that the state view shows. A visible filter bar with a manual
        // selection gives the page with a reset button; any other case gives the plain empty text.
        mRestaurantAdapter.submitList(null)
        val layout = if (mViewBinding.restaurantResultFilter.visibility == View.VISIBLE
            && mViewBinding.restaurantResultFilter.isHaveManualSelectionData
        ) getSearchEmptyLayout() else getEmptyLayout()
        mRestaurantAdapter.stateView = layout
        // None hides the trailing load item while the empty page is shown.
        quickAdapterHelper?.trailingLoadState = LoadState.None
        viewModel?.restaurantsListCompleteObservable(true)
    }

    override fun showServerErrorPage() {
        mRestaurantAdapter.submitList(null)
        // The error page's retry button decides between a results-only request and a full refresh.
        mRestaurantAdapter.stateView = getServerErrorView()
        quickAdapterHelper?.trailingLoadState = LoadState.None
        viewModel?.restaurantsListCompleteObservable(true)
    }

    override fun loadMoreFinish(hasNext: Boolean) {
        // If hasNext is false, the state becomes NotLoading(true), meaning the end is reached and
        // loading stops. If hasNext is true, it becomes NotLoading(false) and more pages may load.
        quickAdapterHelper?.trailingLoadState = LoadState.NotLoading(!hasNext)
    }

    override fun getSelectedItems(): MutableList<RestaurantListSelectedFilterItems> {
        // The presenter reads the current filter selection through this method when it builds
        // requests.
        return mViewBinding.restaurantResultFilter.selectedData
    }

    override fun isHaveFilter(): Boolean {
        return mViewBinding.restaurantResultFilter.isHaveManualSelectionData
    }

    override fun getCacheData(): SearchResultBaseInfo? {
        // Null until the parent's shared view model holds cached results.
        return shareDataViewModel?.searchResultCacheData?.value
    }

    /**
     * 上报当前可见条目的埋点
     */
    private fun reportTrackerEvent(recyclerView: RecyclerView) {
        (recyclerView.layoutManager as LinearLayoutManager?)?.let { layoutManager ->
            val firstPosition = layoutManager.findFirstVisibleItemPosition()
            // The end index for subList is exclusive, so 1 is added and the result is clamped to
            // the item count. Example: first 3, last 7, size 6 gives 8, clamped to 6, so items 3
            // to 5 are reported.
            var lastPosition = layoutManager.findLastVisibleItemPosition() + 1
            val itemList = mRestaurantAdapter.items
            if (lastPosition > itemList.size) {
                lastPosition = itemList.size
            }
            // findFirstVisibleItemPosition returns -1 when nothing is shown, and a first position
            // beyond the clamped end fails first <= last. In both cases nothing is reported.
            if (firstPosition >= 0 && lastPosition >= 0 && firstPosition <= lastPosition) {
                val currentShowItemList = itemList.subList(firstPosition, lastPosition)
                if (currentShowItemList.isNotEmpty()) {
                    supportPresenter.convertAndReportTrackerEvent(currentShowItemList, pageModel)
                }
            }
        }
    }

    inner class IEnRestaurantsResultListener : EnRestaurantsResultListener {
        override fun onResetFilterButtonClick() {
            // The reset button shown inside the result list reloads the filter options and the
            // results.
            refreshRestaurantsList()
        }
    }
}
