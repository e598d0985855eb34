/*
 * Declares what a pickup restaurant list view must do: fill and page its list for two item models,
 * switch between a concentration layout and a card layout, find marker data by position or
 * restaurant id, and send tracker events. The four list-filling methods have empty default bodies,
 * so an implementer can leave out the pair for the model it does not handle.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pickup.common

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ca.jalvabex.customer.app.p_order.main.model.PickUpMarkerBean
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.model.ChRestaurantPickUpUIModuleBean
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean
import com.ca.jalvabex.customer.app.restaurants.view.InformalFlowItemClickListener
import com.ca.jalvabex.customer.app.restaurants.view.InformationFlowViewAnalyticsListener

interface PickUpRestaurantListIView {
    /**
     * The wrapper reads this while laying out items, to decide which concentration item gets end
     * padding.
     */
    val concentrationListSize: Int
    
    val recyclerView: RecyclerView

    fun chUpdateRestaurantListView(informationList: List<ChRestaurantPickUpUIModuleBean>) {

    }

    fun enUpdateRestaurantListView(informationList: List<UIModuleBean>){

    }

    fun chLoadMoreRestaurantList(informationList: List<ChRestaurantPickUpUIModuleBean>){

    }
    fun enLoadMoreRestaurantList(informationList: List<UIModuleBean>) {

    }

    fun changeToConcentrationListView()

    fun setPickUpRestaurantListViewModule(module: PickUpRestaurantListViewModule)

    fun getPickUpMarkerBean(position: Int): PickUpMarkerBean?

    fun getPickUpMarkerBean(restaurantId: String): PickUpMarkerBean?

    fun initCardListData()

    fun reportConcentrationEvent(position: Int, trackerEvent: String)

    fun reportCardEvent(trackerEvent: String)

    fun initConcentrationListView(onLoadMoreListener: PickUpRestaurantListViewListener)

    /**
     * The click and browse listeners default to null, so callers may leave them out.
     */
    fun initCardListView(
        headerView: View,
        pickUpInformalFlowItemClickListener : InformalFlowItemClickListener? = null,
        restsListViewViewBrowseListener : InformationFlowViewAnalyticsListener<Void>? = null,
        onLoadMoreListener: PickUpRestaurantListViewListener
    )

    fun showEmptyView(view: View)

    fun loadMoreEnd(isEnd: Boolean)

    fun getSelectedPosition(restaurantId: String): Int
}
