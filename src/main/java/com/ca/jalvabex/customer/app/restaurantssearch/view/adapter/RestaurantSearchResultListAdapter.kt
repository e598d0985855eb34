/*
 * Narrows the restaurant list adapter to the four row kinds a search result uses: normal
 * restaurants, restaurant goods, the empty-search row and the recommend line. supportItemTypes
 * lists those types, and registerItemProvider registers the inherited provider for each type found
 * in that list, so only those providers serve rows. setEmptyResetListener passes a reset handler
 * on to the empty-row provider.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.view.adapter

import ca.jalvabex.android.utils.CollectionUtils
import com.ca.jalvabex.customer.app.restaurants.Constants
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean
import com.ca.jalvabex.customer.app.restaurants.view.adapter.RestaurantListAdapter
import com.ca.jalvabex.customer.app.restaurants.view.widgets.SearchEmptyWidget

class RestaurantSearchResultListAdapter(data: List<UIModuleBean>?) :
    RestaurantListAdapter(data) {
    override fun supportItemTypes(): MutableList<Int> {
        val defaultTypeList = listOf(
            Constants.InformationFlowItemType.NORMAL_RESTAURANT.typeValue,
            Constants.InformationFlowItemType.RESTAURANT_GOODS.typeValue,
            Constants.InformationFlowItemType.SEARCH_EMPTY.typeValue,
            Constants.InformationFlowItemType.RECOMMEND_LINE.typeValue
        )
        // A new mutable list is returned on each call, so a caller can change it without affecting
        // later calls.
        val list = mutableListOf<Int>()
        list.addAll(defaultTypeList)
        return list
    }

    override fun registerItemProvider() {
        val itemTypes = supportItemTypes()
        // An empty list registers nothing; with the current four types, every check below passes
        // and all four providers are registered.
        if (CollectionUtils.checkCollectionEmpty(itemTypes)) {
            return
        }
        if (itemTypes.contains(Constants.InformationFlowItemType.NORMAL_RESTAURANT.typeValue)) {
            mProviderDelegate.registerProvider(mRestaurantItemProvider)
        }
        if (itemTypes.contains(Constants.InformationFlowItemType.RESTAURANT_GOODS.typeValue)) {
            mProviderDelegate.registerProvider(mRestGoodsItemProvider)
        }
        if (itemTypes.contains(Constants.InformationFlowItemType.SEARCH_EMPTY.typeValue)) {
            mProviderDelegate.registerProvider(mSearchEmptyItemProvider)
        }
        if (itemTypes.contains(Constants.InformationFlowItemType.RECOMMEND_LINE.typeValue)) {
            mProviderDelegate.registerProvider(mRecommendLineItemProvider)
        }
    }

    fun setEmptyResetListener(resetClickListener: SearchEmptyWidget.OnSearchEmptyResetClickListener) {
        mSearchEmptyItemProvider.setOnSearchEmptyResetClickListener(resetClickListener)
    }
}
