/*
 * Shows a paged list of restaurant items on a landing page and reports which items the user saw.
 * The presenter built by createFactory drives the screen through the view callbacks.
 * updateRestaurantListView replaces the rows and appendRestaurantList adds a loaded page.
 * onLoadMoreEnd and loadMoreFail settle each load-more request, and the two empty-view methods
 * swap the rows for a status view. Exposure tracking starts only after initRestaurantListView has
 * attached the scroll listener. The companion starts the screen with its parameters as intent
 * extras.
 */
package com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.view

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.tracker.FTTracker
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.ktx.createIntent
import com.ca.jalvabex.customer.app.p_restaurant.common.PreLoadNumberType
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.adapter.ChRestaurantLandingPageAdapter
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.presenter.ChLandingPageBasePresenter
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.presenter.ChRestaurantLandingPagePresenter
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.manager.RestaurantFeedbackManager
import com.ca.jalvabex.customer.widget.LinearLayoutManagerWithScrollTop

/**
 * 餐厅落地页
 */
class ChLandingPagePageActivity : ChLandingPagePageBaseActivity() ,RestaurantLandingPageIView{
    override fun createFactory(): IPresenter.Factory<ChLandingPageBasePresenter> {
        return IPresenter.Factory { ChRestaurantLandingPagePresenter() }
    }

    /**
     * Lazy, so it is built on first use with an empty list and the page's intentBusiness value;
     * every data change in this class goes through it, and the exposure code reads its data to map
     * visible positions to items.
     */
    private val mListAdapter: ChRestaurantLandingPageAdapter by lazy { ChRestaurantLandingPageAdapter(ArrayList(), intentBusiness) }
    private val onScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Exposure is reported only when the list comes to rest, so a long fling sends one
            // batch for the rows left on screen rather than one per row passed.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                reportTrackerEvent(recyclerView)
            }
            // Runs on every scroll state change, including the start of a drag, so an open
            // feedback popup closes as soon as the list moves.
            RestaurantFeedbackManager.instance.dissmissPopupView()
        }

        private fun reportTrackerEvent(recyclerView: RecyclerView) {
            // Builds one event per visible non-null item, pairs each with the
            // RESTAURANT_RECOMMEND_PAGE name and sends them all in a single trackEvent call;
            // nothing is sent when the range holds no items.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager?

            if (layoutManager != null) {
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                // Exclusive end for subList, clamped to the data size so positions past the data
                // rows are left out: with 10 items, a last visible position of 10 gives 10, while
                // position 4 gives 5.
                val lastVisibleItem =
                    if (lastVisiblePosition >= mListAdapter.data.size) mListAdapter.data.size else lastVisiblePosition + 1

                // RecyclerView.NO_POSITION (-1) from the layout manager means nothing is laid out,
                // so no event is sent.
                if(firstVisibleItem < 0||lastVisibleItem < 0){
                    return
                }
                // one exposure event per visible restaurant
                mListAdapter.data.subList(firstVisibleItem, lastVisibleItem)
                    .filterNotNull()
                    .map { restaurantBean ->
                        return@map HashMap<String, String?>().apply {
                            // Missing ids and trace ids are sent as empty strings rather than
                            // nulls.
                            this["restaurantId"] = restaurantBean.restaurantId ?: ""
                            this["rTraceId"] = restaurantBean.rTraceId ?: ""
                            this["shippingType"] = restaurantBean.currentShippingType.toString()
                            this["link"] = intentLink ?: ""
                            this["storeType"] = restaurantBean.exposureStoreType
                        }
                    }.map {
                        "RESTAURANT_RECOMMEND_PAGE" to it
                    }.takeIf { it.isNotEmpty() }
                    ?.also { params ->
                        FTTracker.getInstance().trackEvent(params)
                    }
            }


        }

    }

    override fun initRestaurantListView() {
        // The load-more callback asks the presenter for the next page, and the callbacks below
        // (appendRestaurantList, onLoadMoreEnd and loadMoreFail) settle that request.
        mListAdapter.setPreLoadNumber(PreLoadNumberType.RESTAURANT_NUMBER.number)
        mListAdapter.setEnableLoadMore(true)
        mListAdapter.setOnLoadMoreListener({ supportPresenter.loadMoreRestaurantList() },mViewBinding.restaurantListView)

        mViewBinding.restaurantListView.layoutManager = LinearLayoutManagerWithScrollTop(mViewBinding.restaurantListView.context)
        mViewBinding.restaurantListView.addItemDecoration(itemTopDecoration)
        mViewBinding.restaurantListView.addOnScrollListener(onScrollListener)
        mViewBinding.restaurantListView.adapter = mListAdapter
    }

    override fun updateRestaurantListView(uiList: List<MiniRestaurantItemBean>) {
        // Jumps to the top before swapping in a fresh result, so the new first rows are shown
        // instead of keeping the old scroll offset.
        mViewBinding.restaurantListView.layoutManager?.scrollToPosition(0)
        mListAdapter.setNewData(uiList)
    }

    /**
     * Adds a page after the current rows and keeps the scroll position.
     */
    override fun appendRestaurantList(uiList: List<MiniRestaurantItemBean>) {
        mListAdapter.addData(uiList)
    }

    /**
     * Clears the rows first so the adapter's empty view, here the server error view, is the only
     * content.
     */
    override fun showServerErrorView() {
        mListAdapter.setNewData(ArrayList())
        mListAdapter.emptyView = getServerErrorView()
    }

    override fun showAllEmptyView() {
        mListAdapter.setNewData(ArrayList())
        // When the filter widget holds manual selections, the reset variant is shown instead of
        // the plain empty view.
        mListAdapter.emptyView = if (viewBinding.filterWidget.isHaveManualSelectionData()) {
            getResetEmptyView()
        } else {
            getEmptyView()
        }
    }

    /**
     * true means no further pages are loaded (loadMoreEnd); false closes the current request with
     * loadMoreComplete so later scrolling can ask for another page.
     */
    override fun onLoadMoreEnd(isLoadEnd: Boolean) {
        if (isLoadEnd) {
            mListAdapter.loadMoreEnd()
        } else {
            mListAdapter.loadMoreComplete()
        }
    }

    override fun loadMoreFail() {
        mListAdapter.loadMoreFail()
    }

    companion object {
        /**
         * statusColor goes under the extra key statusBarColor, while every other argument uses its
         * own name as its key.
         */
        fun startChRestaurantLandingPageActivity(
            context: Context, shippingType: String?, link: String?, title: String?, subTitle: String?,
            bgUrl: String?, statusColor: String?, style: String?, business: String?
        ) {
            context.startActivity(
                Intent(context, ChLandingPagePageActivity::class.java).createIntent(
                    "shippingType" to shippingType,
                    "link" to link,
                    "title" to title,
                    "subTitle" to subTitle,
                    "bgUrl" to bgUrl,
                    "statusBarColor" to statusColor,
                    "style" to style,
                    "business" to business,
                )
            )
        }
    }
}
