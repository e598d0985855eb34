/*
 * Abstract base fragment for a restaurant list page. It reads the shipping type, link, source,
 * selected filter item and loading flag from intent extras. On first visibility it sets up the
 * list, joins an activity-scoped ViewModel and asks the presenter for filters and then the list.
 * Item clicks send GrowingIO events. Tracker reporting runs on resume, when the fragment is shown
 * again, and once after the layout that follows a successful load. Subclasses supply the
 * RecyclerView, its setup and the reporting logic.
 */
package com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.view

import android.view.ViewTreeObserver

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import ca.jalvabex.common.base.view.KTXSupportBaseLazyFragment
import ca.jalvabex.common.ktx.IntentBooleanProperty
import ca.jalvabex.common.ktx.IntentIntProperty
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.IntentStringProperty

import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTrackerV2
import com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.RestaurantsListFragmentContact
import com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.presenter.RestaurantsListFragmentPresenter
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean
import com.ca.jalvabex.customer.app.restaurants.view.InformalFlowItemClickListener
import com.ca.jalvabex.customer.app.restaurantssearch.model.ItemsBean
import com.ca.jalvabex.model.good.GoodsDetailsBean

import com.ca.jalvabex.customer.app.p_restaurant.listpage.common.observer.RestaurantsListViewModel

abstract class BaseRestaurantsListFragment<V : ViewBinding, P : RestaurantsListFragmentPresenter> :
    KTXSupportBaseLazyFragment<V, P>(), RestaurantsListFragmentContact.View {

    companion object {
        /**
         * Constants
         */
        const val SHIPPING_TYPE = "shippingType"
        /**
         * These names are the extra keys read by the intent properties below, so callers must put
         * their values under the same strings.
         */
        const val LINK = "link"
        const val SOURCE = "source"
        const val ITEM_BEAN = "itemBean"
        const val IS_SHOW_LOADING = "isShowLoading"

        const val KEY_PARAMS_FILTER_ID = "key_filter_id"
    }

    /**
     * The subclass provides it. Scrolling, move-to-top and tracker reporting all use it.
     */
    abstract val recyclerView: RecyclerView

    protected val intentShippingType: Int? by IntentIntProperty(SHIPPING_TYPE)

    protected val intentLink: String? by IntentStringProperty(LINK)

    private val intentSource: String? by IntentStringProperty(SOURCE)

    protected val intentSelectedFilterBean: ItemsBean? by IntentParcelableProperty(ITEM_BEAN)

    private val intentIsShowLoading: Boolean? by IntentBooleanProperty(IS_SHOW_LOADING)

    /**
     * Assigned only in initViewModel, so reading it before the first visible call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var restaurantsListViewModule: RestaurantsListViewModel

    override fun onVisibleFirst() {
        // The list view is set up first because the move-to-top observer added next scrolls
        // recyclerView. When the loading extra is missing, the list request runs with loading off.
        initRestaurantListView()
        initViewModel()
        (supportPresenter as RestaurantsListFragmentContact.Presenter).requestFilter()
        (supportPresenter as RestaurantsListFragmentContact.Presenter).requestRestaurantsList(
            true,
            intentIsShowLoading ?: false
        )
    }

    abstract fun initRestaurantListView()

    open fun initViewModel() {
        // Scoping to the activity shares one ViewModel instance with the activity's other
        // fragments, so a move-to-top click raised elsewhere scrolls this list back to position 0.
        restaurantsListViewModule = ViewModelProvider(requireActivity())
            .get(RestaurantsListViewModel::class.java)
        restaurantsListViewModule.clickMoveToTopObserver(this) {
            recyclerView.scrollToPosition(0)
        }
    }

    /**
     * Estimates the scroll offset from the first visible item alone. Example: position 3, item
     * height 200, top -50 gives 3*200+50 = 650. The result is 0 when the layout manager is not
     * linear or no view is found at that position.
     */
    protected fun getScrollYDistance(): Int {
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val position = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            val firstVisiableChildView = (recyclerView.layoutManager as LinearLayoutManager).findViewByPosition(position)
            //item高度一样
            if (firstVisiableChildView != null) {
                return position * firstVisiableChildView.height - firstVisiableChildView.top
            }
        }
        return 0
    }

    /**
     * Falls back to shipping type 1 when the extra is absent. Link and source below fall back to
     * empty strings.
     */
    override val shippingType: Int
        get() = intentShippingType ?: 1

    override val link: String
        get() = intentLink ?: ""

    override val source: String
        get() = intentSource ?: ""

    /**
     * Each override keeps the base click behaviour and then reports a GrowingIO event. The event
     * is skipped when the clicked data is null.
     */
    protected val restaurantInformalFlowItemClickListener = object : InformalFlowItemClickListener(
        this
    ) {

        override fun onRestaurantItemClick(position: Int, data: RestaurantListItemBean?) {
            super.onRestaurantItemClick(position, data)
            if (data != null) {
                GrowingIOUtils.initGrowingIo(
                    GioBaseEventTrackerV2.restListClick(
                        "5",
                        "",
                        data.shippingType.toString(),
                        data.restaurantId,
                        position.toString()
                    )
                )
            }
        }

        override fun onRestaurantGoodsItemClick(
            position: Int,
            restaurant: RestaurantListItemBean?,
            goods: GoodsDetailsBean?
        ) {
            super.onRestaurantGoodsItemClick(position, restaurant, goods)
            if (restaurant != null) {
                val shippingType = restaurant.shippingType.toString()
                val restaurantId = restaurant.restaurantId
                // A null goods item is still reported, with an empty goods id.
                val goodsId = goods?.goodsId ?: ""
                GrowingIOUtils.initGrowingIo(
                    GioBaseEventTrackerV2.restListClick(
                        "5",
                        "",
                        shippingType,
                        restaurantId,
                        goodsId,
                        position.toString()
                    )
                )
            }
        }

        override fun onRecommendGoodsItemClick(position: Int, data: GoodsDetailsBean?, restId: String) {
            super.onRecommendGoodsItemClick(position, data, restId)
            if (data != null) {
                GrowingIOUtils.initGrowingIo(
                    GioBaseEventTrackerV2.restsListRecGoodsClick(
                        restId,
                        data.goodsId,
                        data.sourceType
                    )
                )
            }
        }
    }

    abstract fun reportTrackerEvent(recyclerView: RecyclerView)

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reporting runs only when the fragment becomes visible, not when it is hidden.
        if (hidden) {
            return
        }
        reportTrackerEvent(recyclerView)
    }

    override fun onResume() {
        super.onResume()
        reportTrackerEvent(recyclerView)
    }

    /**
     * One-shot listener: it removes itself after the first layout pass, so each registration
     * reports once.
     */
    private val globalLayoutListenerImpl = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            reportTrackerEvent(recyclerView)
            recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    /**
     * Call after list data loads. Reporting waits for the next layout, so the visible items
     * reflect the new data.
     */
    fun reportTrackerEventWhenLoadSuccess() {
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListenerImpl)
    }
}
