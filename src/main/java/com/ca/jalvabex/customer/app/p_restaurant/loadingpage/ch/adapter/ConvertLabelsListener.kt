package com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.adapter

import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemLabelsListener
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Label-area callbacks of a landing-page restaurant row: the fold state of the tag flow is kept on
 * the bean (read back on the next bind), and a tap on the labels opens the restaurant like a row
 * tap.
 */
class ConvertLabelsListener(
    private val restaurantBean: MiniRestaurantItemBean,
    private val adapter: ChRestaurantLandingPageAdapter,
    private val holder: BaseViewHolder,
) : RestaurantItemLabelsListener {

    override fun onTagArrowClick(isSelected: Boolean) {
        restaurantBean.isTagFlowSelected = isSelected
    }

    override fun onRestaurantItemClick() {
        adapter.clickRestaurantItem(
            holder.itemView.context,
            restaurantBean,
            holder.layoutPosition,
            adapter.gioBusiness
        )
    }
}
