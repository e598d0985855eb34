/*
 * Base fragment for restaurant list screens that reads shipping type, link, source and a filter
 * item from values keyed by the companion constants and hands them to the presenter through the
 * view contract. On first visibility, a subclass builds its list and the fragment hooks a view
 * model shared at activity level. After that, it asks the presenter for filters and the first list
 * load. Item clicks go to the parent listener first, then send an analytics event. Exposure
 * tracking runs on resume, when the fragment is shown again, and once after the next layout
 * following a successful load.
 */
package com.ca.jalvabex.customer.app.p_restaurant.listpage.common.view

import android.view.ViewTreeObserver
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ca.jalvabex.common.base.view.KTXSupportBaseLazyFragment
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.parseToInt
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTrackerV2
import com.ca.jalvabex.customer.app.p_restaurant.listpage.common.RestaurantsListFragmentContact
import com.ca.jalvabex.customer.app.p_restaurant.listpage.common.presenter.RestaurantsListFragmentPresenter
import com.ca.jalvabex.customer.app.restaurants.model.GoodsDetailModuleBean
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean
import com.ca.jalvabex.customer.app.restaurants.view.InformalFlowItemClickListener
import com.ca.jalvabex.customer.app.restaurantssearch.model.ItemsBean
import com.ca.jalvabex.customer.app.p_restaurant.listpage.common.observer.RestaurantsListViewModel

abstract class BaseRestaurantsListFragment<V : ViewBinding, P : RestaurantsListFragmentPresenter> :
    KTXSupportBaseLazyFragment<V, P>(), RestaurantsListFragmentContact.View {

    protected val intentShippingType by IntentStringProperty(SHIPPING_TYPE)
    protected val intentLink by IntentStringProperty(LINK)
    protected val intentSource by IntentStringProperty(SOURCE)

    protected val intentSelectedFilterBean by IntentParcelableProperty<ItemsBean>(ITEM_BEAN)

    lateinit var restaurantsListViewModule: RestaurantsListViewModel

    /**
     * Wraps the parent's click handling: each override calls super first and sends an analytics
     * event only when the clicked bean is non-null, so a null item still reaches the parent
     * handler.
     */
    protected val restaurantInformalFlowItemClickListener =
        object : InformalFlowItemClickListener(this) {
            override fun onRestaurantItemClick(position: Int, data: RestaurantListItemBean?) {
                super.onRestaurantItemClick(position, data)
                data?.let {
                    GrowingIOUtils.initGrowingIo(
                        GioBaseEventTrackerV2.restListClick(
                            "5",
                            "",
                            it.shippingType.toString(),
                            it.restaurantId,
                            position.toString()
                        )
                    )
                }
            }

            override fun onRestaurantGoodsItemClick(
                position: Int,
                restaurant: RestaurantListItemBean?,
                goods: GoodsDetailModuleBean?
            ) {
                super.onRestaurantGoodsItemClick(position, restaurant, goods)
                restaurant?.let {
                    // Unlike the restaurant click, this event also carries the goods id, which
                    // falls back to an empty string when the goods bean is null.
                    GrowingIOUtils.initGrowingIo(
                        GioBaseEventTrackerV2.restListClick(
                            "5",
                            "",
                            it.shippingType.toString(),
                            it.restaurantId,
                            goods?.goodsId ?: "",
                            position.toString()
                        )
                    )
                }
            }

            override fun onRecommendGoodsItemClick(
                position: Int,
                data: GoodsDetailModuleBean?,
                restId: String
            ) {
                super.onRecommendGoodsItemClick(position, data, restId)
                data?.let {
                    GrowingIOUtils.initGrowingIo(
                        GioBaseEventTrackerV2.restsListRecGoodsClick(
                            restId,
                            it.goodsId,
                            it.sourceType
                        )
                    )
                }
            }
        }

    /**
     * Called before initViewModel in onVisibleFirst, so the subclass must have its list ready
     * before the scroll-to-top observer or any request can touch it.
     */
    abstract fun initRestaurantListView()

    abstract fun getRecyclerView(): RecyclerView

    /**
     * Called on resume, on being shown again and after a load's layout pass, so it must cope with
     * being called many times.
     */
    abstract fun reportTrackerEvent(recyclerView: RecyclerView)

    override fun onVisibleFirst() {
        initRestaurantListView()
        // The view model must exist before the requests, so a move-to-top click arriving during
        // loading already has an observer.
        initViewModel()
        supportPresenter.requestFilter()
        supportPresenter.requestRestaurantsList(true, false)
    }


    open fun initViewModel() {
        // Scoped to the activity, so every fragment of that activity shares one instance, and this
        // needs the fragment to be attached.
        restaurantsListViewModule = ViewModelProvider(requireActivity()).get(RestaurantsListViewModel::class.java)
        restaurantsListViewModule.clickMoveToTopObserver(this) {
            getRecyclerView().scrollToPosition(0)
        }
    }

    protected fun getScrollYDistance(): Int {
        // Returns 0 early for any layout manager that is not linear.
        val linearLayoutManager = if (getRecyclerView().layoutManager is LinearLayoutManager) {
            getRecyclerView().layoutManager
        } else {
            return 0
        } as LinearLayoutManager
        // For an empty list this is NO_POSITION (-1), which finds no view and so returns 0 below.
        val position =
            linearLayoutManager.findFirstVisibleItemPosition()
        // No laid-out child at that position yet: no offset to report
        val firstVisiableChildView =
            linearLayoutManager.findViewByPosition(position) ?: return 0
        val itemHeight = firstVisiableChildView.height
        // Estimates the offset by assuming every item has the first visible one's height: position
        // 3, height 200 and top -50 give 3*200 - (-50) = 650.
        return position * itemHeight - firstVisiableChildView.top
    }

    override fun getShippingType(): Int {
        return intentShippingType.parseToInt()
    }

    override fun getLink(): String {
        return intentLink ?: ""
    }

    override fun getSource(): String {
        return intentSource ?: ""
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the change to shown reports, so hiding a fragment sends no exposure event.
        if (hidden) {
            return
        }
        reportTrackerEvent(getRecyclerView())
    }

    override fun onResume() {
        super.onResume()
        reportTrackerEvent(getRecyclerView())
    }

    fun reportTrackerEventWhenLoadSuccess() {
        // Defers reporting until the list has laid out the loaded items, so the tracker sees the
        // real visible rows.
        getRecyclerView().viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListenerImpl)
    }

    private val globalLayoutListenerImpl = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            reportTrackerEvent(getRecyclerView())
            // Removing itself after the first callback makes each call to
            // reportTrackerEventWhenLoadSuccess report once, not on every later layout.
            getRecyclerView().viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    companion object {

        /**
         * Keys for the delegated properties above, so callers building this fragment must use
         * these exact names.
         */
        const val SHIPPING_TYPE = "shippingType"
        const val LINK = "link"
        const val SOURCE = "source"
        const val ITEM_BEAN = "itemBean"

    }
}
