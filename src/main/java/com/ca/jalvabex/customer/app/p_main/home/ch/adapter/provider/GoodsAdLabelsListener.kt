package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.provider

import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemLabelsListener
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChHomeFlowListUIModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean

/**
 * Label-area callbacks of a home-flow restaurant-with-goods ad row: the fold state of the tag flow
 * is kept on the restaurant bean (the row reads it from there on the next bind), and a tap on the
 * labels is handled as a tap on the row.
 */
class GoodsAdLabelsListener(
    private val rBean: MiniRestaurantItemBean,
    private val adapter: FlowRestaurantGoodsAdProvider,
    private val holder: FlowRestaurantGoodsAdProvider.Holder,
    private val data: ChHomeFlowListUIModuleBean,
    private val position: Int,
) : RestaurantItemLabelsListener {

    override fun onTagArrowClick(isSelected: Boolean) {
        rBean.isTagFlowSelected = isSelected
    }

    override fun onRestaurantItemClick() {
        adapter.onClick(holder, data, position)
    }
}
