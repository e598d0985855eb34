/*
 * Draws the divider row that separates search results from recommended restaurants in the Chinese
 * search result list. Each holder adds one RecommendLineWidget into the row's container when it is
 * created. convert only rebinds that widget with the row bean's line data, so reused holders never
 * stack widgets.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.adapter.provider

import android.view.View
import android.view.ViewGroup
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.model.ChRestaurantPickUpUIModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.adapter.RestaurantsSearchResultViewTag
import com.ca.jalvabex.customer.app.restaurants.view.widgets.RecommendLineWidget
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * The divider row between the search results and the recommended restaurants (RECOMMEND_LINE).
 */
class SearchRecommendLineProvider : BaseItemProvider<ChRestaurantPickUpUIModuleBean, SearchRecommendLineProvider.Holder>() {

    override fun viewType(): Int = RestaurantsSearchResultViewTag.RECOMMEND_LINE.code

    /**
     * Shares the search-empty row's layout, which serves here only as an empty container for the
     * widget the holder adds.
     */
    override fun layout(): Int = R.layout.restaurant_list_module_search_empty_item_layout

    override fun createViewHolder(view: View): Holder = Holder(view)

    override fun convert(holder: Holder, data: ChRestaurantPickUpUIModuleBean, position: Int) {
        holder.lineWidget.bindData(data.recommendLineModuleData, data.type, position)
    }

    /**
     * Nested, not inner, since the holder needs nothing from the provider.
     */
    class Holder(view: View) : BaseViewHolder(view) {
        /** The row layout is an empty container; the line widget is added once per holder. */
        val lineWidget: RecommendLineWidget = RecommendLineWidget(view.context).also {
            (view as ViewGroup).addView(
                it,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }
    }
}
