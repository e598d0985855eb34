package com.ca.jalvabex.customer.app.main.view.adapter_en.provider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModuleBean
import com.chad.library.adapter4.BaseMultiItemAdapter

/**
 * Registers PAGER_RESTAURANT rows ("pagerRestaurant") in EnHomeInformationFlowAdapter. The English
 * home converter builds no row of this type (RestaurantListUseCaseCompat has no case for it), as in
 * RestaurantGoodsPagerItemProvider, so a row of this type is collapsed rather than shown empty.
 */
class EnPageRestaurantProvider :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<EnHomeInformationModuleBean, EnPageRestaurantProvider.ViewHolder> {

    override fun onBind(holder: ViewHolder, position: Int, item: EnHomeInformationModuleBean?) {
        holder.itemView.layoutParams.height = 0
        holder.itemView.visibility = View.GONE
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.restaurant_list_module_empty_row_item_layout, parent, false)
        )
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
