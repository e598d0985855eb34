/*
 * Shows a paged landing-page list whose rows are UI modules and reports exposure for the visible
 * ones. Some modules carry restaurant data and some carry restaurant goods data. The screen uses
 * the same presenter type and the same set of view callbacks as the restaurant-only landing page,
 * but with UIModuleBean rows and a RestaurantLandingPageAdapter. setup calls finishInitialize on
 * that adapter before anything else. The scroll listener sends exposure events when scrolling
 * stops and does not touch any feedback popup. The companion launches the screen with its
 * parameters as intent extras.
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
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.presenter.ChLandingPageBasePresenter
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.presenter.ChRestaurantLandingPagePresenter
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean
import com.ca.jalvabex.customer.app.restaurants.view.adapter.RestaurantLandingPageAdapter
import com.ca.jalvabex.customer.widget.LinearLayoutManagerWithScrollTop

/**
 * 落地页面(餐厅+商品)
 */
class ChRestaurantAndGoodLandingPagePageActivity : ChLandingPagePageBaseActivity(), RestaurantAndGoodLandingPageIView {

    override fun createFactory(): IPresenter.Factory<ChLandingPageBasePresenter> {
        return IPresenter.Factory { ChRestaurantLandingPagePresenter() }
    }

    /**
     * Lazy, starting with an empty list; all row changes and the exposure lookup go through this
     * adapter's data.
     */
    private val mListAdapter: RestaurantLandingPageAdapter by lazy { RestaurantLandingPageAdapter(arrayListOf()) }
    private val onScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Exposure is sent only once the list is idle, one batch for the rows then on screen.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                reportTrackerEvent(recyclerView)
            }
        }

        private fun reportTrackerEvent(recyclerView: RecyclerView) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager?

            if (layoutManager != null) {
                // Rows holding neither normalRestaurantModuleData nor restaurantGoodsData are
                // skipped. When both are set, normalRestaurantModuleData is used, and each
                // remaining row yields one event map under the RESTAURANT_RECOMMEND_PAGE name,
                // sent in one trackEvent call only if the batch is non-empty.
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                // Exclusive subList end clamped to the data size: with 8 rows, a last visible
                // position of 8 gives 8, and position 3 gives 4.
                val lastVisibleItem =
                    if (lastVisiblePosition + 1 > mListAdapter.data.size) mListAdapter.data.size else lastVisiblePosition + 1

                // -1 is RecyclerView.NO_POSITION, meaning nothing is laid out, so the method
                // returns without tracking.
                if(firstVisibleItem < 0||lastVisibleItem < 0){
                    return
                }

                // one exposure event per visible restaurant or goods module
                mListAdapter.data.subList(firstVisibleItem, lastVisibleItem)
                    .filter { uiModuleBean -> uiModuleBean.normalRestaurantModuleData != null || uiModuleBean.restaurantGoodsData != null }
                    .map { if(it.normalRestaurantModuleData != null){ it.normalRestaurantModuleData } else{ it.restaurantGoodsData }}
                    .filterNotNull()
                    .map { restaurantBean  ->
                        return@map HashMap<String, String?>().apply {
                            // Id and trace id are copied as they are, with no empty-string
                            // fallback, unlike link below.
                            this["restaurantId"] = restaurantBean.data.restaurantId
                            this["rTraceId"] = restaurantBean.data.rTraceId
                            this["shippingType"] = restaurantBean.data.shippingType.toString()
                            this["link"] = intentLink ?: ""
                            this["storeType"] = restaurantBean.data.exposureStoreType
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

    /**
     * finishInitialize is the first adapter call, made before preload and load-more are
     * configured.
     */
    override fun initRestaurantListView() {
        mListAdapter.finishInitialize()
        mListAdapter.setPreLoadNumber(PreLoadNumberType.RESTAURANT_NUMBER.number)
        mListAdapter.setEnableLoadMore(true)
        // Reaching the end asks the presenter for the next page; appendRestaurantList,
        // onLoadMoreEnd and loadMoreFail settle that request.
        mListAdapter.setOnLoadMoreListener({ supportPresenter.loadMoreRestaurantList() },mViewBinding.restaurantListView)

        mViewBinding.restaurantListView.layoutManager = LinearLayoutManagerWithScrollTop(mViewBinding.restaurantListView.context)
        mViewBinding.restaurantListView.addItemDecoration(itemTopDecoration)
        mViewBinding.restaurantListView.addOnScrollListener(onScrollListener)
        mViewBinding.restaurantListView.adapter = mListAdapter
    }

    override fun updateRestaurantListView(uiList: List<UIModuleBean>) {
        // Scrolls to the top before replacing the rows, so a fresh result starts at its first
        // module.
        mViewBinding.restaurantListView.layoutManager?.scrollToPosition(0)
        mListAdapter.setNewData(uiList)
    }

    /**
     * Appends a page of modules below the existing rows without moving the scroll position.
     */
    override fun appendRestaurantList(uiList: List<UIModuleBean>) {
        mListAdapter.addData(uiList)
    }

    /**
     * Empties the rows so the server error view, set as the adapter's empty view, is the only
     * content.
     */
    override fun showServerErrorView() {
        mListAdapter.setNewData(ArrayList())
        mListAdapter.emptyView = getServerErrorView()
    }

    override fun showAllEmptyView() {
        mListAdapter.setNewData(ArrayList())
        // Manual filter selections choose the reset empty view; otherwise the plain empty view is
        // used.
        mListAdapter.emptyView = if (viewBinding.filterWidget.isHaveManualSelectionData()) {
            getResetEmptyView()
        } else{
            getEmptyView()
        }
    }

    /**
     * true ends load-more for good; false completes the current request so another page can be
     * requested.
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
        fun startChRestaurantAndGoodLandingPageActivity(
            context: Context,
            shippingType: String?,
            link: String?,
            title: String?,
            subTitle: String?,
            bgUrl: String?,
            statusColor: String?,
            style: String?,
            business: String?
        ) {
            // statusColor is stored under the extra key statusBarColor; the other arguments keep
            // their own names as keys.
            context.startActivity(
                Intent(context, ChRestaurantAndGoodLandingPagePageActivity::class.java).createIntent(
                    "shippingType" to shippingType,
                    "link" to link,
                    "title" to title,
                    "subTitle" to subTitle,
                    "bgUrl" to bgUrl,
                    "statusBarColor" to statusColor,
                    "style" to style,
                    "business" to business
                )
            )
        }
    }
}
