/*
 * Shows takeout restaurant search results in a paged RecyclerView and reports which result rows
 * are on screen. The base fragment calls back into this subclass: createFactory supplies the
 * presenter, initResultRv builds the adapter, and the view methods receive a full page, an
 * appended page, the empty state or a server error. A full page, an empty state and a server error
 * all signal completion to the view model when one exists; appends do not. reportTrackerEvent
 * turns the visible adapter range into one tracker entry per restaurant row.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.tracker.FTTracker
import ca.jalvabex.common.base.iml.IPresenter
import com.ca.jalvabex.customer.app.p_restaurant.common.PreLoadNumberType
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.model.ChRestaurantPickUpUIModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.presenter.ChRestaurantsResultTakeoutPresenter
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.adapter.CsRestaurantSearchResultListAdapter
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.adapter.provider.SearchEmptyProvider
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.view.RestaurantsResultWMFragment
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.view.ResultListPageModel

class ChRestaurantsResultWMFragment: RestaurantsResultWMFragment<ChRestaurantsResultWMFragmentView, ChRestaurantsResultTakeoutPresenter>(), ChRestaurantsResultWMFragmentView {

    companion object {
        fun newInstance(
            manager: FragmentManager,
            pageModel: ResultListPageModel?
        ): ChRestaurantsResultWMFragment {
            // Arguments are set on the factory-made instance so the page model stays available
            // under this key when the system recreates the fragment.
            val args = bundleOf("keyParamModel" to pageModel)
            return manager.fragmentFactory
                .instantiate(
                    ClassLoader.getSystemClassLoader(),
                    ChRestaurantsResultWMFragment::class.java.name
                ).apply {
                    arguments = args
                } as ChRestaurantsResultWMFragment
        }
    }

    /**
     * Assigned only in initResultRv, so every view method that touches it must run after that, or
     * it throws UninitializedPropertyAccessException.
     */
    private lateinit var listAdapter: CsRestaurantSearchResultListAdapter

    override fun createFactory(): IPresenter.Factory<ChRestaurantsResultTakeoutPresenter> {
        return IPresenter.Factory { ChRestaurantsResultTakeoutPresenter() }
    }

    override fun initResultRv() {
        listAdapter = CsRestaurantSearchResultListAdapter(ArrayList())
        listAdapter.finishInitialize()
        mViewBinding.restaurantResultRv.layoutManager = LinearLayoutManager(activity)
        mViewBinding.restaurantResultRv.addItemDecoration(ResultItemDecoration())
        mViewBinding.restaurantResultRv.adapter = listAdapter
        mViewBinding.restaurantResultRv.addOnScrollListener(MyScrollListener())
        mViewBinding.restaurantResultFilter.setOnChooseItemListener(FilterWidgetClickListener())
        // Lets load-more start before the user reaches the last row.
        listAdapter.setPreLoadNumber(PreLoadNumberType.RESTAURANT_NUMBER.number)
        listAdapter.setEnableLoadMore(true)
        // The adapter stays in its loading state until loadMoreEnd or loadMoreFail is called.
        listAdapter.setOnLoadMoreListener({ supportPresenter.loadMoreRestaurantList() }, mViewBinding.restaurantResultRv)
        listAdapter.addHeaderView(getHeaderView())
        // The reset action on the empty view switches back to the normal restaurant list.
        listAdapter.setEmptyResetListener(object : SearchEmptyProvider.ResetClickListener{
            override fun onResetClick() {
                changeToNormalRestaurantList()
            }
        })

    }

    /**
     * Replaces all rows, unlike loadMoreSearchResult, which appends and sends no completion
     * signal.
     */
    override fun refreshSearchResult(informationList: MutableList<ChRestaurantPickUpUIModuleBean>) {
        listAdapter.setNewData(informationList)
        viewModel?.restaurantsListCompleteObservable(true)
    }

    override fun loadMoreSearchResult(informationList: MutableList<ChRestaurantPickUpUIModuleBean>) {
        listAdapter.addData(informationList)
    }

    override fun showSearchViewEmpty() {
        super.showSearchViewEmpty()
        viewModel?.restaurantsListCompleteObservable(true)
    }

    override fun showServerError() {
        super.showServerError()
        viewModel?.restaurantsListCompleteObservable(true)
    }

    override fun reportTrackerEvent(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        layoutManager?.let { it ->
            val firstItemPosition = it.findFirstVisibleItemPosition()
            val lastItemPosition = it.findLastVisibleItemPosition()
            listAdapter.data.let { dataList ->
                val headerCount = listAdapter.headerLayoutCount
                // Adapter positions include the header rows, so the header count is subtracted to
                // index the data list. With one header, visible positions 0 to 5 and 10 rows, the
                // range is max(-1,0)=0 to min(5,10)=5, giving rows 0 to 4.
                val validFirstItemPosition = maxOf(firstItemPosition - headerCount, 0)
                val validLastItemPosition = minOf(lastItemPosition - headerCount + 1, dataList.size)
                // Positions are -1 when nothing is laid out; adapter positions are shifted by the
                // header count to index the data list.
                if(firstItemPosition >=0 && validLastItemPosition>=0 && validFirstItemPosition<validLastItemPosition) {
                    // Rows with no restaurantGoodsData are dropped; a missing id, trace id,
                    // keyword or source is sent as an empty string.
                    val finalData = dataList.subList(validFirstItemPosition , validLastItemPosition)
                        .map({ chRestaurantPickUpUIModuleBean: ChRestaurantPickUpUIModuleBean -> chRestaurantPickUpUIModuleBean.restaurantGoodsData })
                        .filter({otrRestaurantGoodsData -> otrRestaurantGoodsData != null })
                        .map { otrRestaurantGoodsData ->
                            val params: MutableMap<String, Any?> = mutableMapOf()
                            otrRestaurantGoodsData?.let { otrRestaurantGoodsData ->
                                params["restaurantId"]  = otrRestaurantGoodsData.restaurantId ?: ""
                                params["rTraceId"]  = otrRestaurantGoodsData.rTraceId ?: ""
                                params["shippingType"]  = "${otrRestaurantGoodsData.currentShippingType}"
                                params["keyword"]  = pageModel?.keywordValue ?: ""
                                params["controlSource"]  = pageModel?.keywordSourceValue ?: ""
                                params["storeType"]  = otrRestaurantGoodsData.exposureStoreType
                            }
                            params
                        }.map { restaurantData ->
                            Pair("RESTAURANT_SEARCH_RESULT", restaurantData) }
                    // All visible rows go to the tracker in a single call, and the call is skipped
                    // when no row has goods data.
                    if(finalData.isNotEmpty()) FTTracker.instance.trackEvent((finalData))
                }
            }
        }
    }

    override fun setEmptyView(emptyView: View) {
        // Clears the rows first, since the adapter only shows its empty view when the data list is
        // empty.
        listAdapter.setNewData(arrayListOf())
        listAdapter.setEmptyView(emptyView)
    }

    override fun loadMoreEnd(isEnd: Boolean) {
        // True marks that no further pages exist; false only ends the current load, so load-more
        // can fire again on scroll.
        if(isEnd) listAdapter.loadMoreEnd() else listAdapter.loadMoreComplete()
    }

    override fun loadMoreFail() {
        listAdapter.loadMoreFail()
    }



}
