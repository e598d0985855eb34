/*
 * Shows pickup restaurants in one RecyclerView that switches between two adapters. The card
 * adapter holds UIModuleBean items and has a header, load-more and an empty view. The
 * concentration adapter holds plain RestaurantListItemBean items. Card data is replaced by
 * enUpdateRestaurantListView and extended by enLoadMoreRestaurantList.
 * changeToConcentrationListView flattens the current card items into restaurant beans and swaps
 * the adapter. Both lists are read live from adapter data, so marker lookups, positions and
 * tracking reflect whatever each adapter holds at call time.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pickup.en

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.tracker.FTTracker
import ca.jalvabex.android.utils.CollectionUtils
import ca.jalvabex.common.base.view.blocks.KTXSupportCoordinatorLayout

import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChRestaurantFilterFlowBean
import com.ca.jalvabex.customer.app.p_order.main.model.PickUpMarkerBean
import com.ca.jalvabex.customer.app.p_restaurant.common.PreLoadNumberType
import com.ca.jalvabex.customer.app.p_restaurant.detail.RestaurantDetailReportRTraceIdEmptyEvent
import com.ca.jalvabex.customer.app.p_restaurant.pickup.common.PickUpRestaurantListIView
import com.ca.jalvabex.customer.app.p_restaurant.pickup.common.PickUpRestaurantListViewListener
import com.ca.jalvabex.customer.app.p_restaurant.pickup.common.PickUpRestaurantListViewModule
import com.ca.jalvabex.customer.app.pickupv2.usecase.PickUpUtils
import com.ca.jalvabex.customer.app.pickupv2.view.adapter.ConcentrationAdapter
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean
import com.ca.jalvabex.customer.app.restaurants.view.InformalFlowItemClickListener
import com.ca.jalvabex.customer.app.restaurants.view.InformationFlowViewAnalyticsListener
import com.ca.jalvabex.customer.app.restaurants.view.adapter.RestaurantListAdapter
import com.ca.jalvabex.customer.databinding.LayoutPickUpRestaurantListViewBinding

class EnPickUpRestaurantListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportCoordinatorLayout<LayoutPickUpRestaurantListViewBinding, ChRestaurantFilterFlowBean>(
    context, attrs, defStyleAttr
), PickUpRestaurantListIView {

    /**
     * Set by setPickUpRestaurantListViewModule and null until then, in which case keyword and
     * keySource in tracking maps fall back to empty values.
     */
    private var moduleBean: PickUpRestaurantListViewModule? = null
    /**
     * Configured by initCardListView but attached to recyclerView only by initCardListData.
     */
    private val cardListAdapter by lazy { RestaurantListAdapter(mutableListOf()) }
    private val concentrationAdapter by lazy { ConcentrationAdapter(mutableListOf()) }

    override fun createViewBinding(): LayoutPickUpRestaurantListViewBinding {
        return LayoutPickUpRestaurantListViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun initViews() {}


    override fun initData(data: ChRestaurantFilterFlowBean?) {
    }


    /**
     * Builds one tracking map per restaurant; listMode is "0" for card reports and "1" for
     * concentration reports, and shippingType is turned into text through the string template.
     */
    private fun createEventData(data: RestaurantBean, listMode: String): MutableMap<String, String> {
        return mutableMapOf<String, String>().apply {
            put("restaurantId", data.restaurantId)
            put("rTraceId", data.rTraceId)
            put("shippingType", "${data.shippingType}")
            put("listMode", listMode)
            put("keyword", moduleBean?.keyword ?: "")
            put("keySource", moduleBean?.keySource ?: "")
            put("storeType", data.exposureStoreType)
        }
    }

    override fun reportCardEvent(trackerEvent: String) {
        val list = this.cardRestaurantList
        if (CollectionUtils.checkCollectionEmpty(list)) {
            return
        }

        // Returns without reporting when no layout manager is attached.
        val layoutManger = recyclerView.layoutManager as LinearLayoutManager? ?: return
        // Despite its name this is the first visible adapter position, which still counts header
        // rows.
        val lastVisibleItem = layoutManger.findFirstVisibleItemPosition() // 第一个可见item的位置
        // Turns the last visible adapter position into an exclusive end index in the data list.
        // With one header and adapter rows 0..5 visible, end = 5 - 1 + 1 = 5 and start = max(0 -
        // 1, 0) = 0, so data items 0..4 are reported.
        var endVisibleItem = layoutManger.findLastVisibleItemPosition() - cardListAdapter.headerLayoutCount + 1 //最后一个可见item的位置
        // Clamps the end so that subList stays in range when rows past the data, such as the
        // load-more footer, are visible.
        if (endVisibleItem > list.size) {
            endVisibleItem = list.size
        }
        // A negative position means nothing is laid out, so there is nothing to report.
        if (lastVisibleItem < 0 || endVisibleItem < 0) {
            return
        }
        // Keeps only items carrying restaurant data, prefers normal module data over goods data,
        // and pairs each resulting map with the same event name.
        val visibleItems = list.subList((lastVisibleItem - cardListAdapter.headerLayoutCount).coerceAtLeast(0), endVisibleItem).filter { item ->
            (item.normalRestaurantModuleData != null || item.restaurantGoodsData != null)
        }
            .mapNotNull {
                if (it.normalRestaurantModuleData != null) {
                    it.normalRestaurantModuleData
                } else {
                    it.restaurantGoodsData
                }
            }
            .map { it.data }
            .map { createEventData(it, "0") }
            .map { Pair(trackerEvent, it) }
        // Skips the tracker when only non-restaurant rows, for example the header, are on screen.
        if (visibleItems.isEmpty()) {
            return
        }
        FTTracker.getInstance().trackEvent(visibleItems)
    }


    /**
     * Stays zero until changeToConcentrationListView has filled the concentration adapter.
     */
    override val concentrationListSize: Int
        get() {
            return concentrationRestaurantList.size
        }

    override fun setPickUpRestaurantListViewModule(module: PickUpRestaurantListViewModule) {
        this.moduleBean = module
    }


    /**
     * 聚焦列表
     */
    private val concentrationRestaurantList: List<RestaurantListItemBean>
        get() = concentrationAdapter.data


    private val cardRestaurantList:List<UIModuleBean> get() = cardListAdapter.data


    override val recyclerView: RecyclerView
        get() = viewBinding.restaurantsListCard

    /**
     * The position indexes the concentration data directly, with no header offset; an out-of-range
     * position yields null.
     */
    override fun getPickUpMarkerBean(position: Int): PickUpMarkerBean? {
        val list = concentrationRestaurantList
        if (CollectionUtils.checkPositionInCollection(list, position)) {
            return PickUpUtils.changeRestaurantBeanToPickUpMarkerBean(list[position])
        }
        return null
    }

    /**
     * Searches the card list rather than the concentration list and takes the first item whose
     * normal or goods restaurant id matches; normal data wins when both exist.
     */
    override fun getPickUpMarkerBean(restaurantId: String): PickUpMarkerBean? {
        var goodsData = cardRestaurantList.find {
            it.normalRestaurantModuleData?.data?.restaurantId == restaurantId
                    || it.restaurantGoodsData?.data?.restaurantId == restaurantId
        }
        if (goodsData != null) {
            return PickUpUtils.changeRestaurantBeanToPickUpMarkerBean(goodsData.normalRestaurantModuleData?.data ?: goodsData.restaurantGoodsData?.data)
        }
        return null
    }

    /**
     * 聚焦列表view埋点
     */
    override fun reportConcentrationEvent(position: Int, trackerEvent: String) {
        // A position outside the concentration list reports nothing.
        val list = concentrationRestaurantList
        if (CollectionUtils.checkPositionInCollection(list, position)) {
            val restaurantBean = list[position]
            FTTracker.getInstance().trackEvent(
                trackerEvent,
                createEventData(restaurantBean,"1")
            )
        }
    }

    /**
     * Only configures the card adapter; it must also be attached through initCardListData before
     * it shows anything.
     */
    override fun initCardListView(headerView: View, pickUpInformalFlowItemClickListener: InformalFlowItemClickListener?
        , restsListViewViewBrowseListener: InformationFlowViewAnalyticsListener<Void>?
        , onLoadMoreListener: PickUpRestaurantListViewListener) {
        cardListAdapter.apply {
            finishInitialize()
            addHeaderView(headerView)
            pickUpInformalFlowItemClickListener?.let {
                setOnInformationFlowClickListener(it)
            }

            // Sets how many items before the end trigger load-more, taken from the restaurant
            // preload constant.
            setPreLoadNumber(PreLoadNumberType.RESTAURANT_NUMBER.number)
            setEnableLoadMore(true)
            // Load-more is bound to recyclerView, and each trigger is forwarded to the caller's
            // listener.
            setOnLoadMoreListener({
                onLoadMoreListener.onLoadMoreListener()
            }, recyclerView)
            setCustomNoMoreBackgroundColor(Color.WHITE)
            restsListViewViewBrowseListener?.also {
                setRestsListViewViewBrowseListener(it)
            }
        }
    }

    override fun initCardListData() {
        recyclerView.also {
            it.adapter = cardListAdapter
        }
    }

    /**
     * Only installs click handling; the concentration adapter gets its data and is attached in
     * changeToConcentrationListView. The listener here is used solely for click tracking.
     */
    override fun initConcentrationListView(onLoadMoreListener: PickUpRestaurantListViewListener) {
        concentrationAdapter.setOnItemClickListener { adapter, _, position ->
            if (CollectionUtils.checkPositionInCollection(adapter.data, position)) {
                // The cast holds because this adapter only receives the output of
                // getRestaurantList.
                val data = adapter.data[position] as RestaurantListItemBean
                val model = RestaurantDetailPageModel.Builder().apply {
                    setRestaurantId(data.restaurantId)
                    // The detail page always gets shipping type 0, while the tracking call below
                    // sends the item's own shippingType.
                    setShippingType(0)
                    setRTraceId(data.rTraceId)
                }.build()
                RestaurantDetailRoute.getInstance().startRestaurantDetailActivity(
                    context,
                    model
                )


                onLoadMoreListener.restaurantClickGioSend(
                    data.shippingType.toString(),
                    data.restaurantId,
                    position,
                    data.subPageType
                )
                // A missing trace id is reported as a separate event after navigation and click
                // tracking have already run.
                if (isNullOrEmptyOrBlank(data.rTraceId)) {
                    RestaurantDetailReportRTraceIdEmptyEvent.getInstance()
                        .reportPickUpConcentrationRestaurantListEvent()
                }
            }
        }
    }

    /**
     * Takes a snapshot of the current card data, so later card updates do not reach the
     * concentration list until this runs again. The header and load-more belong to the card
     * adapter and leave the screen with it.
     */
    override fun changeToConcentrationListView() {
        val restaurantList = getRestaurantList(cardRestaurantList)
        concentrationAdapter.setNewData(restaurantList)
        recyclerView.adapter = concentrationAdapter
    }

    /**
     * 更新商家列表
     */
    override fun enUpdateRestaurantListView(informationList: List<UIModuleBean>) {
        // Replaces all card data, whereas enLoadMoreRestaurantList appends.
        cardListAdapter.setNewData(informationList)
    }

    /**
     * Clears the data first so that the adapter shows the supplied empty view.
     */
    override fun showEmptyView(view: View) {
        cardListAdapter.apply {
            setNewData(mutableListOf())
            setEmptyView(view)
        }
    }

    /**
     * True marks the last page so no further load-more fires; false only ends the current load so
     * more can be requested.
     */
    override fun loadMoreEnd(isEnd: Boolean) {
        if (isEnd) {
            cardListAdapter.loadMoreEnd()
        }else{
            cardListAdapter.loadMoreComplete()
        }
    }

    /**
     * 加载更多商家列表
     */
    override fun enLoadMoreRestaurantList(informationList: List<UIModuleBean>) {
        cardListAdapter.addData(informationList)
    }

    /**
     * Linear search returning the first match in the concentration list, or -1 when the id is
     * absent or the list is still empty.
     */
    override fun getSelectedPosition(restaurantId: String): Int {
        concentrationRestaurantList.forEachIndexed { index, bean ->
            if (bean.restaurantId == restaurantId) return index
        }
        return -1
    }

    /**
     * Flattens modules into restaurant beans, preferring normal module data and dropping items
     * with neither kind. For example, [normal A, goods B, item with neither] becomes [A, B].
     */
    private fun getRestaurantList(informationList: List<UIModuleBean>): MutableList<RestaurantListItemBean> {
        val restaurantData = ArrayList<RestaurantListItemBean>()
        if (CollectionUtils.checkCollectionEmpty(informationList)) {
            return restaurantData
        }
        informationList.forEach {
            if (it.normalRestaurantModuleData != null && it.normalRestaurantModuleData.data != null) {
                restaurantData.add(it.normalRestaurantModuleData.data)
            } else if (it.restaurantGoodsData != null && it.restaurantGoodsData.data != null) {
                restaurantData.add(it.restaurantGoodsData.data)
            }
        }
        return restaurantData
    }

}
