/*
 * Registers the two search-result providers with the wrapper's delegate, and picks each row's
 * provider from the row's orderUIType. The listener and keyword setters pass the same value to
 * both providers, so both kinds of row react alike.
 */
package com.ca.jalvabex.android.orders.search

import com.ca.jalvabex.android.orders.search.provider.OrderResultRestaurantAndGoodsProvider
import com.ca.jalvabex.android.orders.search.provider.OrderResultSingleRestaurantProvider
import com.ca.jalvabex.model.order.list.OrderListUIModel
import com.chad.library.adapter.base.MultipleItemRvAdapterWrapper

/**
 * Order search results: single-restaurant and restaurant-with-goods rows, each drawn by its
 * provider. Call finishInitialize() before use.
 */
class OrderSearchResultAdapter(data: MutableList<OrderListUIModel>) :
    MultipleItemRvAdapterWrapper<OrderListUIModel>(data) {

    /**
     * Kept as fields so the setters below reach the same instances that registerItemProvider
     * registers.
     */
    private val singleRestaurantProvider = OrderResultSingleRestaurantProvider()
    private val restaurantAndGoodsProvider = OrderResultRestaurantAndGoodsProvider()

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(singleRestaurantProvider)
        mProviderDelegate.registerProvider(restaurantAndGoodsProvider)
    }

    /**
     * The row's orderUIType value is used as its view type. It is compared with each registered
     * provider's viewType.
     */
    override fun getViewType(t: OrderListUIModel): Int {
        return t.orderUIType.type
    }

    fun setOrderSearchResultListener(listener: OrderSearchResultListener) {
        singleRestaurantProvider.setOrderSearchResultListener(listener)
        restaurantAndGoodsProvider.setOrderSearchResultListener(listener)
    }

    /**
     * Rows bound after this call highlight [keyword].
     */
    fun updateKeyword(keyword: String?) {
        singleRestaurantProvider.updateKeyword(keyword)
        restaurantAndGoodsProvider.updateKeyword(keyword)
    }
}
