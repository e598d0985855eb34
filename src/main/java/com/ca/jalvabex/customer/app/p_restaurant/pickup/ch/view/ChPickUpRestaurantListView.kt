/*
 * Shows pick-up restaurants in one RecyclerView that switches between two adapters: a card adapter
 * with a header, load-more and empty view, and a compact concentration adapter. The host drives it
 * through PickUpRestaurantListIView: it sets the module, sets up the card list, then feeds first
 * pages and later pages into the card adapter. changeToConcentrationListView copies each card
 * entry that has restaurantData into the concentration adapter and swaps it in, while
 * initCardListData puts the card adapter back. Tracking and marker and position lookups read
 * whichever adapter's data they need, and the module bean supplies the keyword and source for
 * tracking.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.view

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
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.RestaurantDetailReportRTraceIdEmptyEvent
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.model.ChRestaurantPickUpUIModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.view.adapter.ChConcentrationAdapter
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.view.adapter.ChConcentrationClickListener
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.view.adapter.ChRestaurantPickUpListAdapter
import com.ca.jalvabex.customer.app.p_restaurant.pickup.common.PickUpRestaurantListIView
import com.ca.jalvabex.customer.app.p_restaurant.pickup.common.PickUpRestaurantListViewListener
import com.ca.jalvabex.customer.app.p_restaurant.pickup.common.PickUpRestaurantListViewModule
import com.ca.jalvabex.customer.app.pickupv2.usecase.PickUpUtils
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel
import com.ca.jalvabex.customer.app.restaurants.view.InformalFlowItemClickListener
import com.ca.jalvabex.customer.app.restaurants.view.InformationFlowViewAnalyticsListener
import com.ca.jalvabex.customer.databinding.LayoutPickUpRestaurantListViewBinding

class ChPickUpRestaurantListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportCoordinatorLayout<LayoutPickUpRestaurantListViewBinding, ChRestaurantFilterFlowBean>(
    context, attrs, defStyleAttr
), PickUpRestaurantListIView {

    /**
     * Set only through setPickUpRestaurantListViewModule; while it is null, tracking sends empty
     * keyword and keySource.
     */
    private var moduleBean: PickUpRestaurantListViewModule? = null

    /**
     * Created empty on first use; its data is the source the concentration list is built from.
     */
    private val cardListAdapter: ChRestaurantPickUpListAdapter by lazy {
        ChRestaurantPickUpListAdapter(arrayListOf())
    }

    private val concentrationAdapter: ChConcentrationAdapter by lazy {
        ChConcentrationAdapter(arrayListOf())
    }

    override fun createViewBinding(): LayoutPickUpRestaurantListViewBinding {
        return LayoutPickUpRestaurantListViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    private fun getConcentrationRestaurantList(): List<MiniRestaurantItemBean> {
        return concentrationAdapter.data
    }

    private fun getCardRestaurantList(): List<ChRestaurantPickUpUIModuleBean> {
        return cardListAdapter.data
    }

    /**
     * 获取事件标签
     */
    private fun createEventData(
        data: MiniRestaurantItemBean?,
        listMode: String?
    ): Map<String, String> {
        // With a null item, only listMode, keyword and keySource are filled, each defaulting to an
        // empty string.
        val map = HashMap<String, String>()
        data?.let {
            map["restaurantId"] = it.restaurantId ?: ""
            map["rTraceId"] = it.rTraceId ?: ""
            map["shippingType"] = "${it.currentShippingType}"
            map["storeType"] = it.exposureStoreType
        }
        // Callers pass "1" for concentration items and "0" for visible cards.
        map["listMode"] = listMode ?: ""
        //关键词
        map["keyword"] = moduleBean?.keyword ?: ""
        //搜索来源
        map["keySource"] = moduleBean?.keySource ?: ""
        return map
    }

    override val concentrationListSize: Int
        get() {
            return getConcentrationRestaurantList().size
        }

    override fun setPickUpRestaurantListViewModule(module: PickUpRestaurantListViewModule) {
        moduleBean = module
    }

    override val recyclerView: RecyclerView
        get() {
            return viewBinding.restaurantsListCard
        }

    override fun getPickUpMarkerBean(position: Int): PickUpMarkerBean? {
        val concentrationRestaurantList = getConcentrationRestaurantList()
        // An index outside the concentration list gives null rather than throwing.
        return if (CollectionUtils.checkPositionInCollection(
                concentrationRestaurantList,
                position
            )
        ) {
            PickUpUtils.chChangeRestaurantBeanToPickUpMarkerBean(concentrationRestaurantList[position])
        } else null
    }

    /**
     * A card matches if either its restaurant or its goods entry has the id, but the marker is
     * always built from restaurantData.
     */
    override fun getPickUpMarkerBean(restaurantId: String): PickUpMarkerBean? {
        val restaurantBean = getCardRestaurantList().firstOrNull {
            it.restaurantData?.restaurantId == restaurantId
                    || it.restaurantGoodsData?.restaurantId == restaurantId
        }
        return if (restaurantBean != null)
            PickUpUtils.chChangeRestaurantBeanToPickUpMarkerBean(restaurantBean.restaurantData)
        else null
    }

    override fun reportConcentrationEvent(position: Int, trackerEvent: String) {
        val list = getConcentrationRestaurantList()
        // Only a valid index is tracked, with listMode "1".
        if (CollectionUtils.checkPositionInCollection(list, position)) {
            FTTracker.getInstance()
                .trackEvent(trackerEvent, createEventData(list[position], "1"))
        }
    }

    /**
     * Sends one batch event for the cards currently on screen, with listMode "0".
     */
    override fun reportCardEvent(trackerEvent: String) {
        val cardRestaurantList = getCardRestaurantList()
        if (CollectionUtils.checkCollectionEmpty(cardRestaurantList)) return
        // Nothing is sent while the list has no LinearLayoutManager.
        val layoutManager = (recyclerView.layoutManager as LinearLayoutManager?) ?: return
        val findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        // Clamped to the data size so it can serve as the exclusive end of subList; e.g. last
        // visible 12 with 10 cards gives 10.
        val findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition().let {
            if (it > cardRestaurantList.size) cardRestaurantList.size else it
        }
        // Negative positions mean nothing is laid out yet.
        if (findFirstVisibleItemPosition < 0 || findLastVisibleItemPosition < 0) return

        // The start drops the header rows; e.g. first visible 1 with one header gives index 0, so
        // positions 1 to 5 select cards 0 to 4.
        cardRestaurantList.subList(
            (findFirstVisibleItemPosition - cardListAdapter.headerLayoutCount).coerceAtLeast(0),
            findLastVisibleItemPosition
        )
            .mapNotNull {
                // Cards without restaurantData are skipped, so the batch can be smaller than the
                // visible range.
                it.restaurantData
            }.map {
                Pair(trackerEvent, createEventData(it, "0"))
            }.let {
                // An empty batch is not sent.
                if (it.isEmpty()) return
                FTTracker.getInstance().trackEvent(it)
            }
    }

    override fun initCardListView(
        headerView: View,
        pickUpInformalFlowItemClickListener: InformalFlowItemClickListener?,
        restsListViewViewBrowseListener: InformationFlowViewAnalyticsListener<Void>?,
        onLoadMoreListener: PickUpRestaurantListViewListener
    ) {
        // Call before initCardListData; it adds the header, the empty-reset listener, preload
        // count, load-more callback and no-more background colour.
        cardListAdapter.finishInitialize()
        cardListAdapter.addHeaderView(headerView)
        cardListAdapter.setEmptyResetListener(onLoadMoreListener)
        cardListAdapter.setPreLoadNumber(PreLoadNumberType.RESTAURANT_NUMBER.number)
        cardListAdapter.setEnableLoadMore(true)
        // Load-more requests are passed on to the host listener, tied to the shared RecyclerView.
        cardListAdapter.setOnLoadMoreListener(
            { onLoadMoreListener.onLoadMoreListener() },
            recyclerView
        )
        cardListAdapter.setCustomNoMoreBackgroundColor(Color.WHITE)
    }

    /**
     * Puts the card adapter back, for example after the concentration list was shown.
     */
    override fun initCardListData() {
        recyclerView.adapter = cardListAdapter
    }

    /**
     * Only sets the item click handling; the data comes later from changeToConcentrationListView.
     */
    override fun initConcentrationListView(onLoadMoreListener: PickUpRestaurantListViewListener) {
        concentrationAdapter.setChConcentrationClickListener(object :
            ChConcentrationClickListener {
            override fun onItemClick(itemData: MiniRestaurantItemBean, position: Int) {
                RestaurantDetailRoute.getInstance().startRestaurantDetailActivity(
                    context,
                    RestaurantDetailPageModel.Builder().apply {
                        restaurantId = itemData.restaurantId
                        // Shipping type is fixed at 0 here, whatever the item's
                        // currentShippingType, which is sent only to the host click report.
                        shippingType = 0
                        rTraceId = itemData.rTraceId
                    }.build()
                )
                onLoadMoreListener.restaurantClickGioSend(
                    "${itemData.currentShippingType}",
                    itemData.restaurantId ?: "",
                    position,
                    itemData.subPageType ?: ""
                )
                // A missing or blank trace id is reported separately after the page has been
                // opened.
                if (isNullOrEmptyOrBlank(itemData.rTraceId)) {
                    RestaurantDetailReportRTraceIdEmptyEvent.getInstance()
                        .reportPickUpConcentrationRestaurantListEvent()
                }
            }
        })
    }

    /**
     * The concentration data is rebuilt from the current cards each time, so it reflects any pages
     * loaded so far.
     */
    override fun changeToConcentrationListView() {
        val list: MutableList<MiniRestaurantItemBean> =
            getRestaurantList(getCardRestaurantList())
        concentrationAdapter.setNewData(list)
        recyclerView.adapter = concentrationAdapter
    }

    override fun chUpdateRestaurantListView(informationList: List<ChRestaurantPickUpUIModuleBean>) {
        // Replaces all cards; chLoadMoreRestaurantList appends instead.
        cardListAdapter.setNewData(informationList)
    }

    override fun showEmptyView(view: View) {
        // Cards are cleared before the empty view is set, so the adapter has no rows to show and
        // the empty view appears.
        cardListAdapter.setNewData(arrayListOf())
        cardListAdapter.emptyView = view
    }

    /**
     * true marks that no more pages exist; false only ends the current load so more can be
     * requested.
     */
    override fun loadMoreEnd(isEnd: Boolean) {
        if (isEnd) {
            cardListAdapter.loadMoreEnd()
        } else {
            cardListAdapter.loadMoreComplete()
        }
    }

    override fun chLoadMoreRestaurantList(informationList: List<ChRestaurantPickUpUIModuleBean>) {
        cardListAdapter.addData(informationList)
    }

    /**
     * Returns the first matching index in the concentration list, or RecyclerView.NO_POSITION (-1)
     * when none matches.
     */
    override fun getSelectedPosition(restaurantId: String): Int {
        getConcentrationRestaurantList().forEachIndexed { index, miniRestaurantItemBean ->
            if (miniRestaurantItemBean.restaurantId == restaurantId) return index
        }
        return RecyclerView.NO_POSITION
    }

    /**
     * Keeps card order and drops entries without restaurantData; empty input gives a new empty
     * list.
     */
    private fun getRestaurantList(informationList: List<ChRestaurantPickUpUIModuleBean>): MutableList<MiniRestaurantItemBean> {
        val list: MutableList<MiniRestaurantItemBean> = ArrayList()
        if (CollectionUtils.checkCollectionEmpty(informationList)) {
            return list
        }
        informationList.forEach {
            if (it.restaurantData == null) return@forEach
            else list.add(it.restaurantData!!)
        }
        return list
    }

    /**
     * Both setup hooks are left empty; setup comes through the PickUpRestaurantListIView methods
     * instead.
     */
    override fun initData(data: ChRestaurantFilterFlowBean?) {}

    override fun initViews() {}
}
