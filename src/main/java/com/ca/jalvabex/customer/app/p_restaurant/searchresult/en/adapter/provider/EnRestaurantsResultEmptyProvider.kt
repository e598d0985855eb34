/*
 * Renders the search-empty row: the adapter asks onCreate for a holder wrapping the inflated
 * layout, then onBind passes the row's searchEmptyModuleBean to the SearchEmptyWidget and hands it
 * the stored reset-click listener.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.adapter.provider

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.adapter.EnRestaurantsResultType
import com.ca.jalvabex.customer.app.restaurants.view.widgets.SearchEmptyWidget
import com.ca.jalvabex.customer.databinding.RestaurantListModuleSearchEmptyItemLayoutBinding
import com.chad.library.adapter4.BaseMultiItemAdapter

class EnRestaurantsResultEmptyProvider : BaseMultiItemAdapter.OnMultiItemAdapterListener<EnHomeInformationModuleBean, EnRestaurantsResultEmptyItemVH> {

    /**
     * Passed to the widget on each bind, so a listener set after a row is bound only reaches that
     * row when it is bound again.
     */
    private var listener: SearchEmptyWidget.OnSearchEmptyResetClickListener? = null

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): EnRestaurantsResultEmptyItemVH {
        return EnRestaurantsResultEmptyItemVH(
            RestaurantListModuleSearchEmptyItemLayoutBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun onBind(
        holder: EnRestaurantsResultEmptyItemVH,
        position: Int,
        item: EnHomeInformationModuleBean?
    ) {
        item ?: return
        // Rows without a searchEmptyModuleBean are skipped and keep their previous content.
        val params = item.searchEmptyModuleBean ?: return
        (holder.itemView as? SearchEmptyWidget)?.apply {
            // If the root view is not a SearchEmptyWidget, nothing is bound and no listener is
            // attached.
            bindData(
                params,
                EnRestaurantsResultType.SEARCH_EMPTY.type,
                position
            )
            setOnSearchEmptyResetClickListener(listener)
        }
    }

    fun setOnSearchEmptyResetClickListener(listener: SearchEmptyWidget.OnSearchEmptyResetClickListener){
        this.listener = listener
    }
}
