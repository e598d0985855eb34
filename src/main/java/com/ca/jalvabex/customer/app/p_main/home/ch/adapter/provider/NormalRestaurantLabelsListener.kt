package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.provider

import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemLabelsListener
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChHomeFlowListUIModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean

/**
 * Label-area callbacks of a home-flow restaurant row: the fold state of the tag flow is kept on the
 * list item (the row reads it from there on the next bind), and a tap on the labels opens the
 * restaurant as a tap on the row does.
 */
class NormalRestaurantLabelsListener(
    private val typeBean: ChHomeFlowListUIModuleBean,
    private val adapter: FlowNormalRestaurantProviderV2,
    private val holder: FlowNormalRestaurantProviderV2.Holder,
    private val rBean: MiniRestaurantItemBean,
    private val position: Int,
) : RestaurantItemLabelsListener {

    override fun onTagArrowClick(isSelected: Boolean) {
        typeBean.isTagFlowSelected = isSelected
    }

    override fun onRestaurantItemClick() {
        adapter.clickRestaurantItem(holder.itemView.context, rBean, position)
    }
}
