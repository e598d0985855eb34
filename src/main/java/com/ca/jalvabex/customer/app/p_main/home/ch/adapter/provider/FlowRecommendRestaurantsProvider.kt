/*
 * Binds an entry's recommended restaurant module data into a RecommendRestaurantsView row and
 * routes its clicks. Each holder records its layout height once at creation. Binding restores that
 * height, while a missing module or a view of another type sets it to zero. The click listener
 * built per bind carries the context, position, business value and tracking bean. Item clicks open
 * the restaurant and send tracking events, while more-clicks go through
 * InformalFlowItemClickListener.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup

import ca.jalvabex.android.common.isNullOrEmptyOrBlank

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card.RecommendRestaurantsView
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChHomeFlowListUIModuleBean
import com.ca.jalvabex.customer.app.p_main.home.ch.model.HomeFlowViewTag
import com.ca.jalvabex.customer.app.p_restaurant.common.model.clickRestaurantItem
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.RestaurantDetailReportRTraceIdEmptyEvent
import com.ca.jalvabex.customer.app.restaurants.Constants
import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean
import com.ca.jalvabex.customer.app.restaurants.view.HomeInformalFlowItemClickGioListener
import com.ca.jalvabex.customer.app.restaurants.view.InformalFlowItemClickListener
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

class FlowRecommendRestaurantsProvider :
    BaseItemProvider<ChHomeFlowListUIModuleBean, FlowRecommendRestaurantsProvider.Holder>() {

    override fun viewType() = HomeFlowViewTag.RECOMMEND_RESTAURANTS.code

    override fun layout() = R.layout.home_flow_recommend_restaurants_view

    override fun convert(holder: Holder, typeBean: ChHomeFlowListUIModuleBean, position: Int) {
        typeBean.recommendRestaurantModuleData?.let { data ->
            (holder.itemView as? RecommendRestaurantsView)?.let { view ->
                holder.itemView.layoutParams.height = holder.defaultHeight
                view.bindData(
                    data,
                    AdapterClickListener(
                        holder.itemView.context,
                        position,
                        typeBean.dataTrackingBean?.business ?: "",
                        typeBean.dataTrackingBean as InformationModuleBean.DataTrackingBean?
                    )
                )
            } ?: run {
                holder.itemView.layoutParams.height = 0
            }
        } ?: run {
            holder.itemView.layoutParams.height = 0
        }
    }

    override fun createViewHolder(view: View) = Holder(view)

    private inner class AdapterClickListener(
        private val context: Context,
        private val position: Int,
        private val business: String,
        private val dataTracking: InformationModuleBean.DataTrackingBean?
    ) : RecommendRestaurantsAdapterClickListener {
        override fun onItemClick(restaurantBean: MiniRestaurantItemBean) {
            // The restaurant item's own extension handles the opening; tracking follows with the
            // restaurant id, tracking bean, business and bound position.
            restaurantBean.clickRestaurantItem(context)
            // 埋点
            HomeInformalFlowItemClickGioListener().commendRestaurantGio(
                restaurantBean.restaurantId,
                dataTracking,
                business,
                position, "1"
            )
            // 门店埋点
            if (restaurantBean.rTraceId.isNullOrEmptyOrBlank()) {
                RestaurantDetailReportRTraceIdEmptyEvent.getInstance()
                    .reportRecommendRestaurantsEvent()
            }
        }

        override fun onMoreClick(link: String) {
            // The RECOMMEND_RESTAURANT type name and the tapped link are passed to a new click
            // handler, and then the business value is tracked.
            InformalFlowItemClickListener(context).onRecommendMoreClick(
                Constants.InformationFlowItemType.RECOMMEND_RESTAURANT.typeName,
                link
            )
            // 埋点
            HomeInformalFlowItemClickGioListener().V2HomeMoreCompoClick(business)
        }

    }

    class Holder(view: View) : BaseViewHolder(view) {
        /**
         * This is evaluated once, before any convert writes zero, so it keeps the layout's
         * inflated height; it falls back to WRAP_CONTENT if the view had no layout params yet.
         */
        val defaultHeight = view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * RecommendRestaurantsView receives an implementation through bindData, built anew for each
     * bound row.
     */
    interface RecommendRestaurantsAdapterClickListener {
        fun onItemClick(restaurantBean: MiniRestaurantItemBean)
        fun onMoreClick(link: String)
    }
}
