/*
 * A dine-in search result list that builds on the shared takeout result fragment. It adds a
 * single-select category tag bar, built from the page model's sub tabs. It also adds a paged store
 * and product list, and exposure tracking of the visible stores. Tapping a tag sets the isSelected
 * flags on the sub-tab list and asks the presenter to reload. getCurrentTabType and
 * getCurrentTabBusinessList read those same flags back. Results come in through
 * refreshSearchResult, loadMoreSearchResult and the load-more callbacks. The refresh, error and
 * empty paths also tell the view model that the list is complete.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.view.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.checkPosition
import ca.jalvabex.android.tracker.FTTracker
import ca.jalvabex.android.widgets.emptyview.BlankPageView
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout
import ca.jalvabex.common.base.iml.IPresenter
import com.ca.jalvabex.android.restaurant.search.adapter.RestaurantResultDineInFilterAdapter
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.common.PreLoadNumberType
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.view.ResultListPageModel
import com.ca.jalvabex.customer.app.restaurantssearch.model.BizTypeSubData
import com.ca.jalvabex.customer.app.restaurantssearch.model.MultipleDineInListData
import com.ca.jalvabex.customer.app.restaurantssearch.presenter.RestaurantResultNewDineInPresenter
import com.ca.jalvabex.customer.app.restaurantssearch.track.SearchResultTracker
import com.ca.jalvabex.customer.app.restaurantssearch.view.adapter.DineInStoreProductListAdapter
import com.ca.jalvabex.customer.app.restaurantssearch.view.adapter.provider.OnDineInStoreProductListener
import com.ca.jalvabex.customer.databinding.FragmentRestaurantsResultTakeoutBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager

class RestaurantResultNewDPFragment :
    RestaurantsResultTakeoutFragment<RestaurantsResultNewDPFragmentView, RestaurantResultNewDineInPresenter>(),
    RestaurantsResultNewDPFragmentView {

    /**
     * Created in initResultRv; every later list call goes through null-safe access, so it does
     * nothing before that point.
     */
    private var listAdapter: DineInStoreProductListAdapter? = null
    /**
     * Stays null when the tag bar is not built, and the tab getters then return empty values.
     */
    private var dineInFilterAdapter: RestaurantResultDineInFilterAdapter? = null

    companion object {
        fun newInstance(manager: FragmentManager, pageModel: ResultListPageModel?) : RestaurantResultNewDPFragment {
            // The page model travels only in the arguments bundle, so the instance made by the
            // fragment factory gets it the same way as a recreated one.
            val args = bundleOf("keyParamModel" to pageModel)
            return manager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                RestaurantResultNewDPFragment::class.java.name
            ).apply {
                arguments = args
            } as RestaurantResultNewDPFragment
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        pageModel?.let {
            initRestaurantTypeFilterView(it.dpTabSubs)
        }
    }

    private fun initRestaurantTypeFilterView(subFilterList: List<BizTypeSubData>?) {
        // The bar is only set up when there are at least two sub tabs; with zero or one, the
        // method leaves it as it is.
        if (subFilterList.isNullOrEmpty() || subFilterList.size <= 1) {
            return
        }
        // Preselects the first tab so that the tab getters return its values before any tap.
        subFilterList.first().isSelected = true
        (getViewBinding() as FragmentRestaurantsResultTakeoutBinding).restaurantTypeFilter.apply {
            visibility = View.VISIBLE
            // Allows a single selected tag, which matches the one-true-flag rule kept below.
            maxSelected = 1
            onTagSelectedChangeListener = object : MaterialTagFlowLayout.OnTagSelectedChangeListener {
                override fun onSelectedChanged(parent: MaterialTagFlowLayout, view: View, position: Int) {
                    if (subFilterList.isEmpty()) {
                        return
                    }
                    // Positions outside the list are ignored, so no flag changes and no reload is
                    // requested.
                    if (!subFilterList.checkPosition(position)) {
                        return
                    }
                    // Exactly one flag ends up true. For example, tapping position 2 of 4 leaves
                    // only index 2 selected, so the firstOrNull lookups find that tab.
                    subFilterList.forEachIndexed { index, data ->
                        data.isSelected = index == position
                    }
                    supportPresenter.requestResultAndRecommendRestaurantsData(true)
                }

                override fun onSelectedError(parent: MaterialTagFlowLayout, view: View, position: Int) {

                }

            }

            // Built from the same list whose flags the listener changes; the tab getters read this
            // adapter's data.
            dineInFilterAdapter = RestaurantResultDineInFilterAdapter(subFilterList)

            setTagFlowAdapter(dineInFilterAdapter, 3)
        }
    }

    override fun initResultRv() {
        val listener = object : OnDineInStoreProductListener {
            override fun onStoreClick(link: String, dataType: String?) {
                LinkSkipActivityManager.skipActivity(context, link)
                // Navigation always happens, but the click event is only sent when a data type is
                // present.
                if (dataType != null)
                    SearchResultTracker.getInstance().sendDpMerchantClickEvent(dataType)
            }

            override fun onProductClick(link: String, dataType: String?) {
                LinkSkipActivityManager.skipActivity(context, link)
                if (dataType != null)
                    SearchResultTracker.getInstance().sendDpProductClickEvent(dataType)
            }

            override fun onNoteClick(link: String) {
                LinkSkipActivityManager.skipActivity(context, link)
            }
        }
        listAdapter = DineInStoreProductListAdapter(arrayListOf()).apply {
            setListener(listener)
            // Load-more settings are applied to the adapter before it is attached to the
            // RecyclerView below.
            finishInitialize()
            setPreLoadNumber(PreLoadNumberType.RESTAURANT_NUMBER.number)
            setEnableLoadMore(true)
            setOnLoadMoreListener({
                // Paging is delegated to the presenter, which answers through
                // loadMoreSearchResult, loadMoreEnd or loadMoreFail.
                supportPresenter.loadMoreRestaurantList()
            }, (getMViewBinding() as FragmentRestaurantsResultTakeoutBinding).restaurantResultRv)

            // This header shifts adapter positions, which is why reportTrackerEvent subtracts
            // headerLayoutCount.
            addHeaderView(this@RestaurantResultNewDPFragment.getHeaderView())
        }

        (getMViewBinding() as FragmentRestaurantsResultTakeoutBinding).restaurantResultRv.apply {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(RestaurantResultItemDecoration())
            adapter = listAdapter
            addOnScrollListener(MyScrollListener())
        }
    }

    override fun showServerError() {
        super.showServerError()
        // A server error still marks the list as complete for observers of the view model.
        viewModel?.restaurantsListCompleteObservable(true)
    }

    /**
     * Converts visible layout positions into data indexes. For example, with one header, first
     * visible 0 and last visible 5 over 3 items: first becomes max(-1, 0) = 0, and last becomes 4,
     * which is then clamped to 3.
     */
    override fun reportTrackerEvent(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager? ?: return
        val headerCount = listAdapter?.headerLayoutCount ?: 0
        val firstVisiblePos = (layoutManager.findFirstVisibleItemPosition() - headerCount).coerceAtLeast(0)
        var lastVisiblePos = layoutManager.findLastVisibleItemPosition() - headerCount
        val data = listAdapter?.data
        if (lastVisiblePos > (data?.size ?: 0))
            lastVisiblePos = data?.size ?: 0
        // An empty or inverted range, such as when only the header is visible, sends nothing.
        if (firstVisiblePos >= lastVisiblePos) {
            return
        }
        val events = data?.subList(firstVisiblePos, lastVisiblePos)
            ?.filter {
                // Only rows that carry store data produce events; other row kinds in the range are
                // skipped.
                it.newStoreProductData != null
            }?.map {
                val param = HashMap<String, String>()
                // A missing merchant id or trace id is sent as an empty string instead of dropping
                // the event.
                param["restaurantId"] = it.newStoreProductData!!.merchantId ?: ""
                param["rTraceId"] = it.newStoreProductData?.rTraceId ?: ""
                param["keyword"] = pageModel!!.keywordValue
                param["controlSource"] = pageModel!!.keywordSourceValue
                param
            }?.map {
                Pair("RESTAURANT_SEARCH_RESULT", it)
            }
        // No tracker call is made when no visible row has store data.
        if (events.isNullOrEmpty()) {
            return
        }
        FTTracker.getInstance().trackEvent(events)

    }

    override fun refreshSearchResult(listData: List<MultipleDineInListData>?) {
        // Replaces the whole list, so a new tab or query never mixes with old rows.
        listAdapter?.setNewData(listData)
        viewModel?.restaurantsListCompleteObservable(true)
    }

    override fun loadMoreSearchResult(listData: List<MultipleDineInListData>?) {
        // A null page is ignored and the current rows are kept.
        listData?.let { listAdapter?.addData(it) }
    }

    override fun getCurrentTabType(): String {
        // Returns an empty string when the bar was never built or nothing is selected.
        return dineInFilterAdapter?.data?.firstOrNull {
            it.isSelected == true
        }?.tabType ?: ""
    }

    override fun getCurrentTabBusinessList(): List<String> {
        return dineInFilterAdapter?.data?.firstOrNull {
            // Falls back to an empty list under the same conditions as getCurrentTabType.
            it.isSelected == true
        }?.businessCategoryList ?: arrayListOf()
    }

    override fun showSearchViewEmpty() {
        val emptyView = BlankPageView.Builder()
            .setIconBtnMarginTop(125)
            .setContent(
                resources.getString(R.string.restaurant_search_empty_text_v2)
            ).setIcon(R.mipmap.restaurant_information_flow_empty_icon)
            .build(activity)
        // Setting the empty view also clears the rows, as setEmptyView shows.
        setEmptyView(emptyView)
        viewModel?.restaurantsListCompleteObservable(true)
    }

    override fun setEmptyView(emptyView: View) {
        //清空Rv内部数据
        listAdapter?.setNewData(arrayListOf())
        // The empty view is shown once the adapter's data is empty, which the line above ensures.
        listAdapter?.emptyView = emptyView
    }

    override fun loadMoreEnd(isEnd: Boolean) {
        // true stops further paging, while false finishes the current page so that load-more can
        // fire again.
        if (isEnd) {
            listAdapter?.loadMoreEnd()
        } else {
            listAdapter?.loadMoreComplete()
        }
    }

    override fun loadMoreFail() {
        listAdapter?.loadMoreFail()
    }

    /**
     * The presenter is created through this factory.
     */
    override fun createFactory() = IPresenter.Factory {
        RestaurantResultNewDineInPresenter()
    }


}
