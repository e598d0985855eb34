/*
 * Handles taps on publicize tags on the restaurant detail screen. Only the fee-rank tag reacts,
 * opening a cost tips dialog built from the detail bean's disclosure info.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view

import com.ca.jalvabex.customer.app.p_restaurant.detail.widget.PublicizeTagClickListener
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsType
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean

class RestaurantDetailChTagClickListener(
    private val data: ChRestaurantDetailBean,
    private val activity: RestaurantDetailChActivity
) : PublicizeTagClickListener {

    override fun onTagClick(tagStyle: String?) {
        when (tagStyle) {
            // If disclosureComplianceInfo is null, or the style matches no branch, the tap does
            // nothing.
            StyleTagsType.FEE_RANK.style -> data.disclosureComplianceInfo?.let {
                activity.showRestaurantCostTipsDialog(it)
            }
        }
    }

}
