/*
 * Shows a rounded list of recommended restaurants, using the presenter that createFactory
 * supplies. Results come back through getLandingDataComplete, which replaces the list, and
 * loadMoreLandingDataComplete, which appends to it. Both store the returned session id and advance
 * the page, and createRecommendLandingRequest reads those fields, so each load-more request
 * continues from the previous response. Scrolling reports the visible rows to the tracker, and
 * tapping a row opens either the market home or the restaurant detail screen.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pursuit.en.view

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.tracker.FTTracker
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.market.home.view.MarketHomeActivity
import com.ca.jalvabex.customer.app.market.home.view.MarketHomePageModel
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.presenter.PursuitRestaurantLandingPresenter
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.track.PursuitTrack
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.view.PursuitRestLandingBaseActivity
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.en.adapter.EnPursuitRestaurantLandingAdapter
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.en.model.PursuitRestLandingBean
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.en.presenter.EnPursuitRestaurantLandingPresenter
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.en.usecase.PursuitRecommendLandingRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean
import com.ca.jalvabex.customer.app.restaurants.view.widgets.itemdecoration.RestaurantListItemDecoration

class EnPursuitRestLandingActivity:PursuitRestLandingBaseActivity(),EnPursuitRestLandingIView {

    /**
     * Lazy, so the context that ContextCompat.getColor needs is only read when initRecyclerView
     * first assigns the background.
     */
    private val rvBgDrawable by lazy {
        shapeDrawable {
            cornerRadius = 20f.dp2px()
            color = ContextCompat.getColor(this@EnPursuitRestLandingActivity, R.color.color_FFFFFF)
        }
    }

    private val restAdapter by lazy { EnPursuitRestaurantLandingAdapter() }

    /**
     * The base activity gets its presenter through this factory, which fixes the English landing
     * presenter as the one that makes the requests.
     */
    override fun createFactory(): IPresenter.Factory<PursuitRestaurantLandingPresenter> {
        return IPresenter.Factory { EnPursuitRestaurantLandingPresenter() }
    }

    override fun reportTrackerEvent(recyclerView: RecyclerView) {
        // With no LinearLayoutManager attached, the cast yields null and nothing is reported.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        layoutManager?.run {
            val firstVisibleItemPosition = findFirstVisibleItemPosition()
            var lastVisibleItemPosition = findLastVisibleItemPosition()
            // subList's end index is exclusive and must not exceed the list size, so the last
            // visible position is capped at data.size - 1 and one past it is used as the end.
            if(lastVisibleItemPosition >= restAdapter.data.size) {
                lastVisibleItemPosition = restAdapter.data.size - 1
            }
            // findFirstVisibleItemPosition returns -1 when nothing is visible, and an empty
            // adapter caps the last position to -1, so either case skips tracking. Example: with
            // rows 3 to 12 visible and 10 items, the last position becomes 9 and subList(3, 10)
            // yields seven rows.
            if(firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0) {
                return
            }
            // Each visible row becomes one RESTAURANT_LIST event, and its shipping type is sent as
            // text.
            val list = restAdapter.data.subList(firstVisibleItemPosition,lastVisibleItemPosition + 1).map {
                "RESTAURANT_LIST" to mapOf(
                    "restaurantId" to it.restaurantId,
                    "rTraceId" to it.rTraceId,
                    "shippingType" to it.shippingType.toString(),
                    "storeType" to it.exposureStoreType
                )
            }
            if(list.isNotEmpty()) {
                FTTracker.getInstance().trackEvent(list)
            }

        }

    }

    override fun initRecyclerView() {
        viewBinding.run {
            val layoutManager = LinearLayoutManager(this@EnPursuitRestLandingActivity)
            recyclerView.run {
                this.layoutManager = layoutManager
                this.addItemDecoration(RestaurantListItemDecoration(context))
                this.addOnScrollListener(OnScrollListenerImpl())
                this.adapter = restAdapter
                this.background = rvBgDrawable
            }
            // Supermarket rows open the market home with the shipping type as a string. Other rows
            // open restaurant detail with the raw shipping type and isFromAgainOrder set to false.
            restAdapter.setItemClickListener {
                if(it.isSuperMarket) {
                    this@EnPursuitRestLandingActivity.run {
                        MarketHomeActivity.startMarketHome(this,MarketHomePageModel.Builder().also{ builder ->
                            builder.restId = it.restaurantId
                            builder.currentShippingType = it.shippingType.toString()
                            builder.rTraceId = it.rTraceId
                            builder.sn = it.restaurantSn
                        }.build())
                    }
                }else {
                    this@EnPursuitRestLandingActivity.run {
                        RestaurantDetailRoute.getInstance().startRestaurantDetailActivity(
                            this,
                            RestaurantDetailPageModel.Builder().also { builder ->
                                builder.restaurantId = it.restaurantId
                                builder.shippingType = it.shippingType
                                builder.isFromAgainOrder = false
                                builder.sn = it.restaurantSn
                                builder.rTraceId = it.rTraceId
                            }.build()
                        )
                    }
                }

                // Recorded after either navigation, so every click is tracked once whichever
                // screen it opens.
                PursuitTrack.pursuitRecommendTrack(pursuitType,"AdditionalOrderSuggestStoreListStoreClick")
            }
            ftRefresh.enableLoadMore(true)
            ftRefresh.setRefreshListener(OnFTRefreshListenerImpl())
        }
    }

    /**
     * page and sessionId come from the latest completion callback, which is how a load-more
     * request asks for the next page of the same session.
     */
    override fun createRecommendLandingRequest(): PursuitRecommendLandingRequest {
        return PursuitRecommendLandingRequest(
            orderSn,
            pursuitType,
            sessionId,
            page,
            topShopId
        )
    }

    override fun loadMoreLandingDataComplete(data: PursuitRestLandingBean?) {
        // Set before the null check, so a null response turns load-more off as if hasNext were
        // false.
        setRefreshLayoutLoadMoreStatus(data?.hasNext?:false)
        data?:return
        sessionId = data.sessionId
        // Advancing only after a non-null response keeps a failed page from being skipped on the
        // next request.
        addPageNum()
        data.restaurantItems?.run {
            // Null entries are dropped before appending.
            restAdapter.appendNewData(filterNotNull().toMutableList())
        }
        PursuitTrack.pursuitRecommendTrack(pursuitType, "AdditionalOrderSuggestStoreListView")
    }

    override fun getLandingDataComplete(data: PursuitRestLandingBean?) {
        dismissLoadingDialog()
        setRefreshLayoutLoadMoreStatus(data?.hasNext?:false)
        if (data != null) {
            sessionId = data.sessionId
            addPageNum()
            initCountDownView(data.timestamp)
            initRestListData(data.restaurantItems)
            // Content is shown only when at least one item arrived; a null or empty list shows the
            // end view instead.
            if(data.restaurantItems.isNullOrEmpty()) {
                showActivityEndView()
            }else {
                showContentView()
            }
        } else {
            showActivityEndView()
        }
    }

    /**
     * A null list leaves the adapter's existing rows in place rather than clearing them.
     */
    private fun initRestListData(restList: List<RestaurantListItemBean?>?) {
        restList?.run {
            restAdapter.setNewData(filterNotNull().toMutableList())
        }
    }
}
