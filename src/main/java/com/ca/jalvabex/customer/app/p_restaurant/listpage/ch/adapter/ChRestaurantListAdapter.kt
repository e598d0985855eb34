package com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.adapter

import com.ca.jalvabex.customer.app.p_restaurant.common.model.ZhRestaurantListUiModel
import com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.adapter.provider.RestaurantListAdRestaurantGoodsProvider
import com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.adapter.provider.RestaurantListMarketingAdsBannerProvider
import com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.adapter.provider.RestaurantListNormalRestaurantGoodsProvider
import com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.adapter.provider.RestaurantListNormalRestaurantProvider
import com.chad.library.adapter.base.MultipleItemRvAdapterWrapper

/**
 * Restaurant list of the Chinese list page (ChRestaurantsListFragment). Each row's view type is
 * its ZhRestaurantListViewType code: normal restaurant, restaurant with goods, CPD ad restaurant
 * with goods, and the marketing ads banner.
 */
class ChRestaurantListAdapter(data: MutableList<ZhRestaurantListUiModel>) :
    MultipleItemRvAdapterWrapper<ZhRestaurantListUiModel>(data) {

    override fun getViewType(bean: ZhRestaurantListUiModel): Int = bean.type

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(RestaurantListNormalRestaurantProvider())
        mProviderDelegate.registerProvider(RestaurantListNormalRestaurantGoodsProvider())
        mProviderDelegate.registerProvider(RestaurantListAdRestaurantGoodsProvider())
        mProviderDelegate.registerProvider(RestaurantListMarketingAdsBannerProvider())
    }
}
