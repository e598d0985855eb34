/*
 * Shows the list of recommended restaurants for a follow-up order and reports which ones the user
 * sees. A presenter built by createFactory serves the screen. getLandingDataComplete handles the
 * first page: it sets the countdown, replaces the adapter data and picks the content or end view.
 * loadMoreLandingDataComplete appends later pages. Each response stores its sessionId and moves
 * the page number forward, and createRecommendLandingRequest reads both, so follow-up requests
 * stay in the same session.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pursuit.ch.view

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.tracker.FTTracker
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.ch.adapter.ChPursuitRestaurantLandingAdapter
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.ch.model.ChPursuitRestaurantBean
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.ch.presenter.ChPursuitRestaurantLandingPresenter
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.presenter.PursuitRestaurantLandingPresenter
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.track.PursuitTrack
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.view.PursuitRestLandingBaseActivity
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.en.usecase.PursuitRecommendLandingRequest

/**
 * @des 中国版本recommendation追单页面
 */
class ChPursuitRestLandingActivity : PursuitRestLandingBaseActivity(), ChPursuitRestLandingIView {

    override fun createFactory(): IPresenter.Factory<PursuitRestaurantLandingPresenter> =
        IPresenter.Factory { ChPursuitRestaurantLandingPresenter() }

    /**
     * Starts empty and is built lazily, so pursuitType is read on first use rather than at
     * construction.
     */
    private val restAdapter by lazy {
        ChPursuitRestaurantLandingAdapter(arrayListOf(), pursuitType)
    }

    /**
     * Lazy because it needs the activity as a Context to resolve the colour; gives a 20dp rounded
     * light background.
     */
    private val rvBgDrawable by lazy {
        shapeDrawable {
            setCornerRadius(dp2px(20f))
            setColor(ContextCompat.getColor(this@ChPursuitRestLandingActivity, R.color.color_F5F5F5))
        }
    }

    /**
     * The explicit Unit at the end makes run's result, and so this override, return Unit.
     */
    override fun initRecyclerView() = viewBinding.run {
        val layoutManager = LinearLayoutManager(this@ChPursuitRestLandingActivity)
        recyclerView.setPadding(dp2px(10), 0, dp2px(10), dp2px(10))
        recyclerView.layoutManager = layoutManager
        // The empty decoration adds no item offsets.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        recyclerView.addOnScrollListener(OnScrollListenerImpl())
        recyclerView.adapter = restAdapter
        recyclerView.background = rvBgDrawable
        ftRefresh.enableLoadMore(true)
        ftRefresh.setRefreshListener(OnFTRefreshListenerImpl())
        Unit
    }

    override fun loadMoreLandingDataComplete(data: ChPursuitRestaurantBean?) {
        // Runs before the null check, so a null response also turns load-more off.
        setRefreshLayoutLoadMoreStatus(data?.hasNext == true)
        data ?: return
        sessionId = data.sessionId
        // The page counter advances only after a non-null page, so the next request asks for the
        // following page.
        addPageNum()
        restAdapter.addData(data.restaurantList1)
        PursuitTrack.pursuitRecommendTrack(pursuitType, "AdditionalOrderSuggestStoreListView")
    }

    override fun getLandingDataComplete(data: ChPursuitRestaurantBean?) {
        dismissLoadingDialog()
        setRefreshLayoutLoadMoreStatus(data?.hasNext == true)
        // A null first page is treated as the activity having ended.
        if (data == null) {
            showActivityEndView()
            return
        }
        sessionId = data.sessionId
        addPageNum()
        // The countdown is driven by the timestamp the response carries.
        initCountDownView(data.timestamp)
        restAdapter.setNewData(data.restaurantList1)
        if (data.restaurantList1.isNotEmpty()) {
            showContentView()
        } else {
            showActivityEndView()
        }
    }

    /**
     * sessionId and page come from the most recent successful response.
     */
    override fun createRecommendLandingRequest() = PursuitRecommendLandingRequest(orderSn,
        pursuitType,
        sessionId,
        page,
        topShopId)

    override fun reportTrackerEvent(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        layoutManager ?: return
        val firstVisibility = layoutManager.findFirstVisibleItemPosition()
        var lastVisibility = layoutManager.findLastVisibleItemPosition()
        // Clamps positions beyond the data, such as a footer row. For example, with 5 items and a
        // last visible position of 7, the value is clamped to 5, and the subList end becomes
        // min(6, 5) = 5, covering items 0 through 4.
        if (lastVisibility > restAdapter.data.size) {
            lastVisibility = restAdapter.data.size
        }
        // The layout manager returns -1 when no item is visible.
        if (firstVisibility < 0 || lastVisibility < 0) {
            return
        }
        // The subList end index is exclusive, so it is set one past lastVisibility (within data.size)
        // to cover items from firstVisibility through lastVisibility.
        val trackValueList = restAdapter.data.subList(firstVisibility, minOf(lastVisibility + 1, restAdapter.data.size)).map { item ->
            Pair("RESTAURANT_LIST", mutableMapOf<String, Any?>().apply {
                put("restaurantId", item.restaurantId)
                put("rTraceId", item.rTraceId)
                put("shippingType", "${item.currentShippingType}")
                put("storeType", item.exposureStoreType)
            })
        }
        // Nothing is sent when no restaurant is in view.
        if (trackValueList.isNotEmpty()) {
            FTTracker.instance.trackEvent(trackValueList)
        }
    }
}
