/*
 * Shows dine-in search results as a paged list of store and product rows, reusing the takeout
 * result screen's flow with a dine-in presenter. initResultRv wires the adapter, header, divider
 * and scroll listener. The presenter then pushes the first page, further pages, load-more state,
 * and empty or error outcomes back through the View callbacks. The results, empty and server-error
 * paths each report completion to the shared view model when it is present. reportTrackerEvent
 * sends one exposure event per visible store row, tagged with the current keyword and its source.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.view.fragment

import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.android.logger.FtLogger
import ca.jalvabex.android.tracker.FTTracker
import ca.jalvabex.android.widgets.emptyview.BlankPageView
import ca.jalvabex.common.base.iml.IPresenter
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.common.PreLoadNumberType
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.view.ResultListPageModel
import com.ca.jalvabex.customer.app.restaurantssearch.model.MultipleDineInListData
import com.ca.jalvabex.customer.app.restaurantssearch.presenter.RestaurantsResultDineInPresenter
import com.ca.jalvabex.customer.app.restaurantssearch.track.SearchResultTracker
import com.ca.jalvabex.customer.app.restaurantssearch.view.adapter.DineInStoreProductListAdapter
import com.ca.jalvabex.customer.app.restaurantssearch.view.adapter.provider.OnDineInStoreProductListener
import com.ca.jalvabex.customer.app.restaurantssearch.view.widgets.DineInListDecoration
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import java.util.stream.Collectors

class RestaurantsResultDPFragment: RestaurantsResultTakeoutFragment<RestaurantsResultDPFragmentView, RestaurantsResultDineInPresenter>(),RestaurantsResultDPFragmentView {

    private var listAdapter: DineInStoreProductListAdapter? = null

    companion object {
        /**
         * Creates the fragment through the manager's FragmentFactory and stores the possibly null
         * page model in its arguments under "keyParamModel".
         */
        fun newInstance(manager: FragmentManager, pageModel: ResultListPageModel?): RestaurantsResultDPFragment {
            val fragmentClassName = RestaurantsResultDPFragment::class.java.name
            val bundle = bundleOf("keyParamModel" to pageModel)
            return manager.fragmentFactory.instantiate(ClassLoader.getSystemClassLoader(), fragmentClassName).also {
                it.arguments = bundle
            } as RestaurantsResultDPFragment
        }
    }

    /**
     * The load-more listener is bound to restaurantResultRv before the adapter is attached to it.
     * The preload count from PreLoadNumberType sets how far from the end loadMoreRestaurantList is
     * triggered.
     */
    override fun initResultRv() {
        listAdapter = DineInStoreProductListAdapter(ArrayList())
        listAdapter!!.setListener(object : OnDineInStoreProductListener{
            // Store and product taps both navigate by link; a tracking event is sent only when
            // dataType is non-null.
            override fun onStoreClick(link: String, dataType: String?) {
                LinkSkipActivityManager.skipActivity(context,link)
                dataType?.let { SearchResultTracker.getInstance().sendDpMerchantClickEvent(it) }
            }

            override fun onProductClick(link: String, dataType: String?) {
                LinkSkipActivityManager.skipActivity(context,link)
                dataType?.let { SearchResultTracker.getInstance().sendDpProductClickEvent(it) }
            }
            override fun onNoteClick(link: String) {
                // Note clicks trigger no navigation
            }
        })
        listAdapter!!.finishInitialize()
        listAdapter!!.setPreLoadNumber(PreLoadNumberType.RESTAURANT_NUMBER.number)
        listAdapter!!.setEnableLoadMore(true)
        listAdapter!!.setOnLoadMoreListener({
            supportPresenter.loadMoreRestaurantList()
        }, mViewBinding.restaurantResultRv)
        listAdapter!!.addHeaderView(getHeaderView())
        val restaurantResultRv = mViewBinding.restaurantResultRv
        restaurantResultRv.layoutManager = LinearLayoutManager(activity)
        restaurantResultRv.addItemDecoration(getDecoration());
        restaurantResultRv.adapter = listAdapter
        restaurantResultRv.addOnScrollListener(MyScrollListener())
    }

    /**
     * The divider drawable is applied only when the resource resolves to non-null.
     */
    private fun getDecoration(): DineInListDecoration {
        val decoration =
            DineInListDecoration(context, LinearLayout.VERTICAL)
        val drawable =
            ResourcesCompat.getDrawable(resources, R.drawable.common_divider_10dp, null)
        drawable?.let {
            decoration.setDrawable(it)
        }
        return decoration
    }

    /**
     * Clears existing rows first so that the adapter shows the empty view instead of an older
     * page.
     */
    override fun setEmptyView(emptyView: View) {
        listAdapter?.setNewData(ArrayList())
        listAdapter?.setEmptyView(emptyView)
    }

    override fun createFactory(): IPresenter.Factory<RestaurantsResultDineInPresenter> {
        return IPresenter.Factory { RestaurantsResultDineInPresenter() }
    }

    /**
     * Replaces the whole list with the first page and then signals completion to the view model.
     */
    override fun refreshSearchResult(listData: ArrayList<MultipleDineInListData>?) {
        listAdapter?.setNewData(listData)
        viewModel?.restaurantsListCompleteObservable(true)
    }

    override fun loadMoreSearchResult(listData: ArrayList<MultipleDineInListData>?) {
        listData?.let { listAdapter?.addData(it) }
    }

    /**
     * true means no further pages exist; false only ends the current loading state, so a later
     * scroll can request the next page.
     */
    override fun loadMoreEnd(isEnd: Boolean) {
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
     * Header rows are subtracted so that positions index the adapter data. Example: one header,
     * visible positions 0 to 5 and 10 data rows give first 0 (clamped from -1) and last 4, so
     * subList covers data rows 0 to 3 because its end is exclusive. last is capped at the data
     * size, and an empty or inverted range sends nothing.
     */
    override fun reportTrackerEvent(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        layoutManager?.let { manager ->
            val headerCount = listAdapter?.headerLayoutCount ?: 0
            val first = (manager.findFirstVisibleItemPosition() - headerCount).coerceAtLeast(0)
            var last: Int = manager.findLastVisibleItemPosition() - headerCount
            val data = listAdapter?.data
            val count = data?.size ?: 0
            if (last > count) {
                last = count
            }
            if (first >= last) return@let
            data?.subList(first, last)?.let {
                // Only rows carrying storeProductData produce an event. Null merchant or trace ids
                // become empty strings, while pageModel must be non-null here.
                var resultList = it.stream()
                    .filter { multipleData -> multipleData.storeProductData != null }
                    .map { data ->
                        val map = HashMap<String, String?>()
                        map["restaurantId"] = data.storeProductData!!.merchantId?:""
                        map["rTraceId"] = data.storeProductData!!.traceId?:""
                        map["keyword"] = pageModel!!.keywordValue
                        map["controlSource"] = pageModel!!.keywordSourceValue
                        map
                    }
                    .map { stringStringMap -> Pair("RESTAURANT_SEARCH_RESULT", stringStringMap) }
                    .collect(Collectors.toList())
                if (resultList.isNotEmpty()) {
                    // Logs the JSON payload at error level and sends all visible rows in one
                    // trackEvent call; the call is skipped when no store row is visible.
                    FtLogger.e("tracker上报", JsonParseUtils.parseObjectToJson(resultList))
                    FTTracker.getInstance().trackEvent(resultList)
                }
            }
        }
    }

    /**
     * Builds the empty page with its icon, text and top margin, shows it through setEmptyView, and
     * still reports the load as complete.
     */
    override fun showSearchViewEmpty() {
        val emptyView = BlankPageView.Builder().setIconBtnMarginTop(125)
            .setContent(resources.getString(R.string.restaurant_search_empty_text_v2))
            .setIcon(R.mipmap.restaurant_information_flow_empty_icon)
            .build(activity)
        setEmptyView(emptyView)
        viewModel?.restaurantsListCompleteObservable(true)
    }

    /**
     * Keeps the parent's error handling and adds the completion signal, so the view model is
     * notified on this path too.
     */
    override fun showServerError() {
        super.showServerError()
        viewModel?.restaurantsListCompleteObservable(true)
    }
}
