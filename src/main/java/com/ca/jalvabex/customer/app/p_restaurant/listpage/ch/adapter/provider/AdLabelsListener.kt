package com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.adapter.provider

import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemLabelsListener
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.widgets.card.RestaurantListItemAdRestaurantGoodsView

/**
 * Label-area callbacks of a CPD ad restaurant-with-goods row: the fold state of the tag flow is
 * kept on the restaurant bean, and a tap on the labels opens the restaurant like a row tap.
 */
class AdLabelsListener(
    private val rBean: MiniRestaurantItemBean,
    private val adapter: RestaurantListAdRestaurantGoodsProvider,
    private val holder: RestaurantListItemAdRestaurantGoodsView,
    private val adapterPosition: Int,
) : RestaurantItemLabelsListener {

    override fun onTagArrowClick(isSelected: Boolean) {
        rBean.isTagFlowSelected = isSelected
    }

    override fun onRestaurantItemClick() {
        adapter.clickRestaurantItem(holder.context, rBean, adapterPosition)
    }
}
