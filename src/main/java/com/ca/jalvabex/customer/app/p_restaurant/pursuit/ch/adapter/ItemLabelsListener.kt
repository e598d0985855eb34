package com.ca.jalvabex.customer.app.p_restaurant.pursuit.ch.adapter

import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemLabelsListener
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.SimilarMerchantAdapterListener
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Label-area callbacks of a pursuit-landing restaurant row: the fold state of the tag flow is kept
 * on the bean (read back on the next bind), and a tap on the labels counts as a tap on the row,
 * whose click listener opens the restaurant and reports the click.
 */
class ItemLabelsListener(
    private val restaurantBean: MiniRestaurantItemBean,
    private val adapterListener: SimilarMerchantAdapterListener<MiniRestaurantItemBean>,
    private val holder: BaseViewHolder,
) : RestaurantItemLabelsListener {

    override fun onTagArrowClick(isSelected: Boolean) {
        restaurantBean.isTagFlowSelected = isSelected
    }

    override fun onRestaurantItemClick() {
        holder.itemView.performClick()
    }
}
