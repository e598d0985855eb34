/*
 * An abstract base fragment for a takeout search-results list. It wires the filter widget, the
 * spell-check header and scroll tracking to a presenter, and leaves the list setup, the load-more
 * states, the empty view and item tracking to subclasses. initData gets an activity-scoped
 * RestaurantSearchViewModel and a parent-fragment-scoped SearchResultShareDataViewModel, then asks
 * the presenter for filters and results. User actions such as a filter change, clearing filters,
 * retrying, tapping the spell-check suggestion or resetting an empty page all lead back to
 * requestResultAndRecommendRestaurantsData.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.widgets.emptyview.BlankPageView
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.isHaveValue
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTrackerV2
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.SearchResultShareDataViewModel
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.view.ResultListPageModel
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantFilterBean
import com.ca.jalvabex.customer.app.restaurants.model.SpellCheckVoBean
import com.ca.jalvabex.customer.app.restaurants.view.SearchRestaurantInformalFlowItemClickListener
import com.ca.jalvabex.customer.app.restaurants.view.widgets.RestaurantFilterWidget
import com.ca.jalvabex.customer.app.restaurants.view.widgets.SpellCheckView
import com.ca.jalvabex.customer.app.restaurantssearch.contact.RestaurantsResultTakeoutContact
import com.ca.jalvabex.customer.app.restaurantssearch.observer.RestaurantSearchViewModel
import com.ca.jalvabex.customer.app.restaurantssearch.presenter.RestaurantsResultTakeoutBasePresenter
import com.ca.jalvabex.customer.databinding.FragmentRestaurantsResultTakeoutBinding
import com.ca.jalvabex.model.restaurant.list.RestaurantListSelectedFilterItems
import com.ca.jalvabex.model.restaurant.search.SearchResultBaseInfo

/**
 * 搜索结果页面显示
 *
 */
abstract class RestaurantsResultTakeoutFragment<V : RestaurantsResultTakeoutContact.View,
        P : RestaurantsResultTakeoutBasePresenter<V>> : KTXSupportBaseFragment<FragmentRestaurantsResultTakeoutBinding, P>(),
    RestaurantsResultTakeoutContact.View {

    /**
     * Stays null until initData runs, so every use goes through a safe call.
     */
    protected var viewModel: RestaurantSearchViewModel? = null
    protected var shareDataViewModel: SearchResultShareDataViewModel? = null

    /**
     * Set only by getHeaderView; until a subclass calls that, showSpellCheck does nothing.
     */
    private var tvSpellCheck: SpellCheckView? = null

    private var keyword: String? = null

    private var controlSearchSource: String? = null

    /**
     * Read through IntentParcelableProperty under KEY_PARAM_MODEL; its keyword fields are
     * overwritten when a spell-check suggestion is tapped.
     */
    protected val pageModel: ResultListPageModel? by IntentParcelableProperty(KEY_PARAM_MODEL)


    /**
     * Returns null before initData has created shareDataViewModel, and also when the shared cache
     * LiveData holds no value yet.
     */
    override fun getCacheData(): SearchResultBaseInfo? {
        return shareDataViewModel?.searchResultCacheData?.value
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRestaurantsResultTakeoutBinding {
        return FragmentRestaurantsResultTakeoutBinding.inflate(layoutInflater, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initResultRv()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The search view model belongs to the host activity, so it is shared with other fragments
        // there; requireParentFragment throws if this fragment is not nested in another fragment.
        viewModel = ViewModelProvider(requireActivity()).get(RestaurantSearchViewModel::class.java)
        shareDataViewModel =
            ViewModelProvider(requireParentFragment()).get(SearchResultShareDataViewModel::class.java)
        supportPresenter.requestFilter()
        // The two flags come from useCacheData: true gives (true, false, true), false gives (true,
        // true, false), and a null pageModel gives (true, false, false).
        supportPresenter.requestResultAndRecommendRestaurantsData(
            true,
            pageModel?.useCacheData == false,
            pageModel?.useCacheData == true
        )
    }

    val restaurantSearchViewModel: RestaurantSearchViewModel?
        get() = viewModel

    //加载SpellCheck
    protected fun getHeaderView(): View {
        val headerLayout = R.layout.header_spell_check_ch

        // The recycler's parent is passed only so the header gets fitting layout params;
        // attachToRoot is false, so the caller must add the returned view itself.
        val view = layoutInflater.inflate(headerLayout,
            mViewBinding.restaurantResultRv.parent as ViewGroup,
            false)
        tvSpellCheck = view.findViewById(R.id.tv_spell_check)

        return view
    }

    inner class FilterWidgetClickListener : RestaurantFilterWidget.OnChooseItemListener {
        override fun onClearAll() {
            /* 重置按钮调用 */
            changeToNormalRestaurantList()
        }

        /**
         * The passed bean is not used here; the request is made with the presenter's default
         * arguments.
         */
        override fun onChange(data: RestaurantFilterBean) {
            supportPresenter.requestResultAndRecommendRestaurantsData()
        }

        /**
         * Sends a sort/filter icon click analytics event tagged with the SEARCH source, using the
         * item name.
         */
        override fun onItemClick(name: String) {
            GrowingIOUtils.initGrowingIo(GioBaseEventTrackerV2.V2SortFilterIconClick(name,
                GioBaseEventTrackerV2.SEARCH));
        }
    }

    override fun updateRestaurantFilter(selectBeanList: List<RestaurantFilterBean>?) {
        mViewBinding.restaurantResultFilter.bindData(selectBeanList,true)
    }

    override fun getSelectedItems(): List<RestaurantListSelectedFilterItems> {
        return mViewBinding.restaurantResultFilter.selectedData
    }

    override fun isHaveFilter(): Boolean {
        return mViewBinding.restaurantResultFilter.isHaveManualSelectionData
    }

    /**
     * The keyword is saved to history only when the search returned results.
     */
    override fun saveHistoryKeyword(isHaveSearchResult: Boolean) {
        if (isHaveSearchResult) {
            viewModel?.saveHistoryKeywordObservable()
        }
    }

    override fun showServerError() {
        setEmptyView(
            BlankPageView.Builder()
                .setIconBtnMarginTop(125)
                .setContent(resources.getString(R.string.restaurant_load_fail_v2))
                .setIcon(R.drawable.common_server_empty_icon)
                .setSureButtonStyle(ContextCompat.getColor(requireActivity(), R.color.common_color_333333), R.drawable.widget_bg_long_btn_stroke_gray)
                .isShowSureBtn(true)
                .setSureBtnContent(resources.getString(R.string.home_loadAgain)) {
                    // If the filter bar is showing, retry with the current filters; otherwise
                    // reload the filters too, through changeToNormalRestaurantList.
                    if (mViewBinding.restaurantResultFilter.visibility == View.VISIBLE) {
                        supportPresenter.requestResultAndRecommendRestaurantsData()
                    } else {
                        changeToNormalRestaurantList()
                    }
                }
                .build(requireActivity()))
    }

    override fun moveToTop() {
        mViewBinding.restaurantResultRv.scrollToPosition(0)
    }

    /**
     * Binds the suggestion and its click handler to the header view; a null spellCheckVo is still
     * passed to initData, but clicks then do nothing.
     */
    override fun showSpellCheck(spellCheckVo: SpellCheckVoBean?) {
        tvSpellCheck?.run {
            initData(spellCheckVo, object : SpellCheckView.SpellCheckListener {
                override fun clickSpellCheckView() {
                    spellCheckVo?.let {
                        // Only a non-empty suggested keyword is applied: it replaces the page
                        // keyword and its source, is pushed to the shared view model, and the
                        // results are requested again.
                        if (it.keyword.isHaveValue()) {
                            pageModel?.keyword = it.keyword
                            pageModel?.keywordSource = it.spellCheckControlSource
                            viewModel?.changeKeywordObservable(it.keyword)
                            supportPresenter.requestResultAndRecommendRestaurantsData()
                        }
                    }
                }

            })
        }
    }

    abstract override fun loadMoreEnd(isEnd: Boolean)

    abstract override fun loadMoreFail()

    abstract override fun showSearchViewEmpty()

    /**
     * Shared reset path for clear-all, retry without a visible filter bar, and the empty-page
     * reset button; the filters are requested before the results.
     */
    protected fun changeToNormalRestaurantList() {
        supportPresenter.requestFilter()
        supportPresenter.requestResultAndRecommendRestaurantsData(true)
    }

    override val paramModel: ResultListPageModel? get() {
        return pageModel
    }

    abstract fun initResultRv()

    abstract fun reportTrackerEvent(recyclerView: RecyclerView)

    abstract fun setEmptyView(emptyView: View)

    /**
     * Only the IDLE state triggers exposure reporting, so items are reported once scrolling stops
     * and not during a drag or fling.
     */
    inner class MyScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE ->  //空闲上报item曝光
                    reportTrackerEvent(recyclerView)
            }
        }
    }

    /**
     * Passes the current activity, which may be null if the fragment is not attached.
     */
    inner class RestaurantInformalFlowItemClickListener :
        SearchRestaurantInformalFlowItemClickListener(
            activity
        ) {
        /**
         * Runs the parent class's reset handling first, then reloads filters and results.
         */
        override fun onEmptyResetButtonClick() {
            super.onEmptyResetButtonClick()
            changeToNormalRestaurantList()
        }
    }

    companion object {
        const val KEY_PARAM_MODEL = "keyParamModel"
    }
}
