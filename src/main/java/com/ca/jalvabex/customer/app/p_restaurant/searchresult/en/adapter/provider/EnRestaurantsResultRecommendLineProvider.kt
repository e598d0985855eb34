/*
 * Renders the recommendation divider row: onCreate wraps the inflated layout in a holder, and
 * onBind passes the row's recommendLineModuleBean, the RECOMMEND_LINE type and the position to a
 * RecommendLineWidget.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.adapter.provider

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.adapter.EnRestaurantsResultType
import com.ca.jalvabex.customer.app.restaurants.view.widgets.RecommendLineWidget
import com.ca.jalvabex.customer.databinding.RestaurantListModuleRecommendLineItemLayoutBinding
import com.chad.library.adapter4.BaseMultiItemAdapter

class EnRestaurantsResultRecommendLineProvider : BaseMultiItemAdapter.OnMultiItemAdapterListener<EnHomeInformationModuleBean, EnRestaurantsResultRecommendLineItemVH> {
    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): EnRestaurantsResultRecommendLineItemVH {
        // The parent is passed without attaching, so its layout params apply to the row.
        return EnRestaurantsResultRecommendLineItemVH(RestaurantListModuleRecommendLineItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false))
    }
    /**
     * Returns early when the item or its recommendLineModuleBean is null, leaving the recycled row
     * as it was; a root view that is not a RecommendLineWidget is likewise left unbound.
     */
    override fun onBind(holder: EnRestaurantsResultRecommendLineItemVH, position: Int, item: EnHomeInformationModuleBean?) {
        item ?: return
        val params = item.recommendLineModuleBean ?: return
        (holder.itemView as? RecommendLineWidget)?.bindData(
            bean = params,
            type = EnRestaurantsResultType.RECOMMEND_LINE.type,
            position = position
        )
    }
}
