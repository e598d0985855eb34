/*
 * Draws the home-feed item of the NORMAL_RESTAURANT view type as a RestaurantItemViewV2. convert
 * first lets the base provider bind, then resets the row to wrap-content height. It then either
 * feeds the row a restaurant item module and a labels listener, or collapses the row to zero
 * height. A tap goes from onClick to clickRestaurantItem, which opens the restaurant and sends a
 * GrowingIO list-click event carrying the adapter position.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTrackerV2
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card.RestaurantItemViewV2
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChHomeFlowListUIModuleBean
import com.ca.jalvabex.customer.app.p_main.home.ch.model.HomeFlowViewTag
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.getRestaurantItemModule
import com.ca.jalvabex.customer.app.p_restaurant.common.model.clickRestaurantItem as openRestaurantItem
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.adapter.ChSimilarMerchantBaseProvider
import com.chad.library.adapter.base.BaseViewHolder

class FlowNormalRestaurantProviderV2 :
    ChSimilarMerchantBaseProvider<ChHomeFlowListUIModuleBean, FlowNormalRestaurantProviderV2.Holder>() {


    override fun viewType(): Int {
        return HomeFlowViewTag.NORMAL_RESTAURANT.code
    }


    override fun layout(): Int {
        return R.layout.home_flow_restaurant_v2_item_view
    }


    override fun convert(holder: Holder, typeBean: ChHomeFlowListUIModuleBean, position: Int) {
        super.convert(holder, typeBean, position)

        // Holders are recycled, and one may have been collapsed to 0 for an earlier item, so the
        // height has to be restored on every bind.
        holder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        val restaurantModuleData = typeBean.normalRestaurantModuleData
        if (restaurantModuleData != null) {
            if (holder.itemView is RestaurantItemViewV2) {
                // The module is built with the feed item's tag-flow selection state, so the card
                // reflects whether a tag filter is active.
                val restaurantItemModule =
                    restaurantModuleData.getRestaurantItemModule(typeBean.isTagFlowSelected)
                (holder.itemView as RestaurantItemViewV2).setRestaurantItemLabelsListener(
                    NormalRestaurantLabelsListener(
                        typeBean,
                        this,
                        holder,
                        restaurantModuleData,
                        position
                    )
                )
                (holder.itemView as RestaurantItemViewV2).updateViewWithData(
                    restaurantItemModule
                )
            } else {
                // A row whose view is not a RestaurantItemViewV2, or which has no restaurant data,
                // stays in the list with zero height instead of being removed.
                holder.itemView.layoutParams.height = 0
            }
        } else {
            holder.itemView.layoutParams.height = 0
        }

    }


    override fun createViewHolder(view: View): Holder {
        return Holder(view)
    }


    override fun onClick(holder: Holder, data: ChHomeFlowListUIModuleBean, position: Int) {
        super.onClick(holder, data, position)
        // Passes the adapter position, which ends up as the sort value in the analytics event.
        clickRestaurantItem(
            holder.itemView.context,
            data.normalRestaurantModuleData,
            position
        )
    }

    fun clickRestaurantItem(context: Context, data: MiniRestaurantItemBean?, position: Int) {
        // If the restaurant data is null, the tap does nothing: nothing is opened and no event is
        // sent.
        data?.let {
            it.openRestaurantItem(context)
            // The event always uses list type "0" and an empty list name. A missing shipping type
            // or restaurant id is sent as an empty string.
            GrowingIOUtils.initGrowingIo(
                GioBaseEventTrackerV2.restListClick(
                    listType = "0",
                    listName = "",
                    sendMethod = it.currentShippingType?.toString() ?: "",
                    restId = it.restaurantId ?: "",
                    sort = "$position"
                )
            )
        }
    }

    class Holder(view: View) : BaseViewHolder(view)
}
