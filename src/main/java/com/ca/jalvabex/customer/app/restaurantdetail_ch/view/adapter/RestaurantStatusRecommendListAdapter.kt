package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter

import com.jalvabex.ca.dapter.FTBaseMultiItemAdapterCompat
import com.jalvabex.ca.dapter.provider.OnMultiTypeItemViewTypeListener

/**
 * 餐厅休息 / 不可下单弹框里的推荐餐厅列表：type 0 顶部标题行，type 1 推荐餐厅行。
 */
class RestaurantStatusRecommendListAdapter : FTBaseMultiItemAdapterCompat() {

    /**
     * Each row's view type is its own `type`, so every item must carry one of the two types
     * registered here.
     */
    init {
        addItemType(0, TopTitleItemViewProvider())
            .addItemType(1, RecommendRestaurantItemViewProvider())
            .onItemViewType(OnMultiTypeItemViewTypeListener.get())
    }
}
