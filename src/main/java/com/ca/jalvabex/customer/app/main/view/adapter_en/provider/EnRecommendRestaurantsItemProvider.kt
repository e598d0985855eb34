package com.ca.jalvabex.customer.app.main.view.adapter_en.provider

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import com.ca.jalvabex.customer.app.main.view.adapter_en.ktx.skipToRestaurantActivity
import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnRecommendRestaurantsListener
import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnRecommendRestaurantsModel
import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnRecommendRestaurantsView
import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModuleBean
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.chad.library.adapter4.BaseMultiItemAdapter

/**
 * 英文首页信息流：推荐餐厅。A row without a model collapses to zero height. A card tap opens the
 * restaurant at that position of the row's module; the title opens the row's link.
 */
class EnRecommendRestaurantsItemProvider :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<EnHomeInformationModuleBean, EnRecommendRestaurantsItemProvider.ViewHolder> {

    override fun onBind(holder: ViewHolder, position: Int, item: EnHomeInformationModuleBean?) {
        val model = item?.data as? EnRecommendRestaurantsModel
        if (model == null) {
            holder.itemView.layoutParams.height = 0
            return
        }
        holder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        holder.restaurantsView.setEnRecommendRestaurantsListener(object : EnRecommendRestaurantsListener {
            // A blank link opens nothing.
            override fun skipToRestaurantLoadingPage(link: String?) {
                if (link.isNotNullOrEmptyOrBlank()) {
                    LinkSkipActivityManager.skipActivity(holder.itemView.context, link)
                }
            }

            // The cards follow the module's restaurant list, so the position picks the restaurant.
            override fun skipToRestaurantDetailPage(position: Int) {
                item?.originalData?.restaurantList?.getOrNull(position)
                    ?.skipToRestaurantActivity(holder.itemView.context)
            }
        })
        holder.restaurantsView.updateViewWithData(model)
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        val restaurantsView = EnRecommendRestaurantsView(context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return ViewHolder(restaurantsView)
    }

    class ViewHolder(val restaurantsView: EnRecommendRestaurantsView) : RecyclerView.ViewHolder(restaurantsView)
}
