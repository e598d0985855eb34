package com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.adapter.provider

import android.view.View
import android.view.ViewGroup
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.model.ChRestaurantPickUpUIModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.adapter.RestaurantsSearchResultViewTag
import com.ca.jalvabex.customer.app.restaurants.view.widgets.SearchEmptyWidget
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * The "nothing found" row of the Chinese restaurant search result (SEARCH_EMPTY). With filters on
 * it offers a reset button; a click is passed to every registered [ResetClickListener].
 */
class SearchEmptyProvider : BaseItemProvider<ChRestaurantPickUpUIModuleBean, SearchEmptyProvider.Holder>() {

    private val resetClickListeners = mutableListOf<ResetClickListener>()

    override fun viewType(): Int = RestaurantsSearchResultViewTag.SEARCH_EMPTY.code

    override fun layout(): Int = R.layout.restaurant_list_module_search_empty_item_layout

    override fun createViewHolder(view: View): Holder = Holder(view)

    override fun convert(holder: Holder, data: ChRestaurantPickUpUIModuleBean, position: Int) {
        holder.emptyWidget.bindData(data.searchEmptyModuleData, data.type, position)
    }

    fun addResetClickListener(listener: ResetClickListener) {
        if (!resetClickListeners.contains(listener)) {
            resetClickListeners.add(listener)
        }
    }

    inner class Holder(view: View) : BaseViewHolder(view) {
        /** The row layout is an empty container; the empty widget is added once per holder. */
        val emptyWidget: SearchEmptyWidget = SearchEmptyWidget(view.context).also { widget ->
            (view as ViewGroup).addView(
                widget,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
            widget.setOnSearchEmptyResetClickListener {
                resetClickListeners.toList().forEach { it.onResetClick() }
            }
        }
    }

    interface ResetClickListener {
        fun onResetClick()
    }
}
