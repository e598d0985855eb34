package com.ca.jalvabex.customer.app.p_restaurant.alliance.adapter.provider

import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemLabelsListener
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean

/**
 * Label-area callbacks of a super coupon landing restaurant row: the fold state of the tag flow is
 * kept on the bean, and a tap on the labels opens the restaurant at the row's bind-time position.
 */
class ConvertLabelsListener(
    private val restaurantBean: MiniRestaurantItemBean,
    private val provider: AllianceRestaurantListNormalRestaurantProvider,
    private val holder: AllianceRestaurantListNormalRestaurantProvider.Holder,
    private val position: Int,
) : RestaurantItemLabelsListener {

    override fun onTagArrowClick(isSelected: Boolean) {
        restaurantBean.isTagFlowSelected = isSelected
    }

    override fun onRestaurantItemClick() {
        provider.clickRestaurantItem(holder.itemView.context, restaurantBean, position)
    }
}
