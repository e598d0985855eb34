/*
 * Turns a list of search-result beans into a multi-type RecyclerView list, where each bean's type
 * field picks which of the four registered providers binds its row. The providers are for
 * restaurant goods, recommend lines, the empty state and CPC ads. The goods provider is either the
 * V2 or the original version, chosen by a flag in ApplicationMemory. setEmptyResetListener passes
 * a reset listener straight to the empty-state provider.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.adapter

import ca.jalvabex.common.cache.ApplicationMemory
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.model.ChRestaurantPickUpUIModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.adapter.provider.ChRestaurantSearchResultCpcAdProvider
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.adapter.provider.SearchEmptyProvider
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.adapter.provider.SearchRecommendLineProvider
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.adapter.provider.SearchRestaurantGoodsProvider
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.adapter.provider.SearchRestaurantGoodsV2Provider
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapterWrapper
import com.chad.library.adapter.base.provider.BaseItemProvider

class CsRestaurantSearchResultListAdapter(data: MutableList<ChRestaurantPickUpUIModuleBean>) :
    MultipleItemRvAdapterWrapper<ChRestaurantPickUpUIModuleBean>(data) {

    /**
     * The flag is read once, while the adapter is being built, so changing it later does not swap
     * the goods provider of an existing adapter.
     */
    private val restaurantGoodsProvider: BaseItemProvider<ChRestaurantPickUpUIModuleBean, out BaseViewHolder> = createRestaurantGoodsProvider()

    private var recommendLineProvider: SearchRecommendLineProvider = SearchRecommendLineProvider()

    private var emptyProvider: SearchEmptyProvider = SearchEmptyProvider()

    private var chRestaurantSearchResultCpcAdProvider: ChRestaurantSearchResultCpcAdProvider = ChRestaurantSearchResultCpcAdProvider()

    private fun createRestaurantGoodsProvider(): BaseItemProvider<ChRestaurantPickUpUIModuleBean, out BaseViewHolder> {
        return if (ApplicationMemory.getInstance().isShowSearchPageOptimization){
            SearchRestaurantGoodsV2Provider()
        }else{
            SearchRestaurantGoodsProvider()
        }
    }

    /**
     * The value must match the viewType() of a registered provider; for example, goods rows for
     * the V2 provider carry RestaurantsSearchResultViewTag.RESTAURANT_GOODS.code.
     */
    override fun getViewType(typeBean: ChRestaurantPickUpUIModuleBean): Int {
        return typeBean.type
    }

    override fun registerItemProvider() {
        // All four providers are created when the adapter is constructed and registered here as
        // fixed instances, so every row of one type shares the same provider.
        mProviderDelegate.registerProvider(restaurantGoodsProvider)
        mProviderDelegate.registerProvider(recommendLineProvider)
        mProviderDelegate.registerProvider(emptyProvider)
        mProviderDelegate.registerProvider(chRestaurantSearchResultCpcAdProvider)
    }

    /**
     * Only the empty-state provider uses this listener; rows bound by the other providers never
     * see it.
     */
    fun setEmptyResetListener(resetClickListener: SearchEmptyProvider.ResetClickListener) {
        emptyProvider.addResetClickListener(resetClickListener)
    }
}
