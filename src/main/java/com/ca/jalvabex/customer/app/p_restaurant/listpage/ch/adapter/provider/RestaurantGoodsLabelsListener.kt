package com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.adapter.provider

import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemLabelsListener
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.ZhRestaurantListUiModel

/**
 * Label-area callbacks of a restaurant-with-goods row: the fold state of the tag flow is kept on
 * the restaurant bean, and a tap on the labels is handled as a tap on the row.
 */
class RestaurantGoodsLabelsListener(
    private val rBean: MiniRestaurantItemBean,
    private val adapter: RestaurantListNormalRestaurantGoodsProvider,
    private val holder: RestaurantListNormalRestaurantGoodsProvider.Holder,
    private val data: ZhRestaurantListUiModel,
    private val position: Int,
) : RestaurantItemLabelsListener {

    override fun onTagArrowClick(isSelected: Boolean) {
        rBean.isTagFlowSelected = isSelected
    }

    override fun onRestaurantItemClick() {
        adapter.onClick(holder, data, position)
    }
}
