/*
 * Binds the divider row of the pick-up list. The row is shown with vertical padding only when the
 * bean has recommendLineModuleData and the view is a SearchRestaurantLineView. Otherwise it is
 * hidden.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.view.adapter.provider

import android.view.View
import ca.jalvabex.android.common.dp2px
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.model.ChRestaurantPickUpUIModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.view.adapter.ChRestaurantPickUpViewTag
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.adapter.widgets.card.SearchRestaurantLineView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

class ChPickUpRecommendLineProvider : BaseItemProvider<ChRestaurantPickUpUIModuleBean, ChPickUpRecommendLineProvider.Holder>() {
    override fun viewType(): Int = ChRestaurantPickUpViewTag.LINE.code

    override fun layout(): Int = R.layout.search_flow_restaurant_line

    override fun createViewHolder(view: View): Holder {
        return Holder(view)
    }

    override fun convert(holder: Holder, typeBean: ChRestaurantPickUpUIModuleBean, position: Int) {
        // Only presence is checked; the contents of the line data are never read.
        if(typeBean.recommendLineModuleData != null) {
            if (holder.itemView is SearchRestaurantLineView) {
                holder.itemView.visibility = View.VISIBLE
                // Vertical padding only, re-applied on every bind; left and right stay 0.
                holder.itemView.setPadding(0, 12.dp2px(), 0, 12.dp2px())
            } else {
                holder.itemView.visibility = View.GONE
            }
        }else {
            holder.itemView.visibility = View.GONE
        }
    }

    class Holder(view: View) : BaseViewHolder(view)
}
