package com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.adapter.provider

import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemLabelsListener
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean

/**
 * Label-area callbacks of a normal restaurant row: the fold state of the tag flow is kept on the
 * restaurant bean (read back on the next bind), and a tap on the labels counts as a tap on the
 * restaurant at the row's bind-time position.
 */
class NormalLabelsListener(
    private val rBean: MiniRestaurantItemBean,
    private val adapter: RestaurantListNormalRestaurantProvider,
    private val holder: RestaurantListNormalRestaurantProvider.Holder,
    private val adapterPosition: Int,
) : RestaurantItemLabelsListener {

    override fun onTagArrowClick(isSelected: Boolean) {
        rBean.isTagFlowSelected = isSelected
    }

    override fun onRestaurantItemClick() {
        adapter.clickRestaurantItem(holder.itemView.context, rBean, adapterPosition)
    }
}
