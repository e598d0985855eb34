/*
 * Binds the dine-in group block of the home feed into a DineInGroupItemView. With data and the
 * matching view type, the row wraps its content and gets a click listener. For each product or
 * "more" tap, that listener first routes through a new InformalFlowItemClickListener and then
 * reports a GIO event tagged with the fixed business code "6". Any other case collapses the row to
 * height 0.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card.DineInGroupItemView
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChHomeFlowListUIModuleBean
import com.ca.jalvabex.customer.app.p_main.home.ch.model.DineInGroupBlockDataBean
import com.ca.jalvabex.customer.app.p_main.home.ch.model.HomeFlowViewTag
import com.ca.jalvabex.customer.app.restaurants.Constants
import com.ca.jalvabex.customer.app.restaurants.model.DineInProductBean
import com.ca.jalvabex.customer.app.restaurants.view.HomeInformalFlowItemClickGioListener
import com.ca.jalvabex.customer.app.restaurants.view.InformalFlowItemClickListener
import com.ca.jalvabex.android.restaurant.search.adapter.ProductListAdapterClickListener
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

class FlowDineInGroupProvider : BaseItemProvider<ChHomeFlowListUIModuleBean, FlowDineInGroupProvider.Holder>() {

    override fun viewType() = HomeFlowViewTag.DINE_IN_GROUP.code

    override fun layout() = R.layout.home_flow_dine_in_group_item_view

    override fun convert(holder: Holder, typeBean: ChHomeFlowListUIModuleBean, position: Int) {
        typeBean.dineInProductModuleData?.let { data: DineInGroupBlockDataBean ->
            if (holder.itemView is DineInGroupItemView) {
                // Resets the height because a recycled holder may have been collapsed to 0 by an
                // earlier bind.
                holder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                (holder.itemView as DineInGroupItemView).bindData(
                    data,
                    AdapterClickListener(holder.itemView.context, position, "6")
                )
            } else {
                holder.itemView.layoutParams.height = 0
            }
        } ?: run {
            holder.itemView.layoutParams.height = 0
        }
    }

    override fun createViewHolder(view: View) = Holder(view)

    class Holder(view: View) : BaseViewHolder(view)

    //分组点击事件监听
    private inner class AdapterClickListener(
        private val context: Context,
        private val position: Int,
        private val business: String
    ) : ProductListAdapterClickListener {
        // Here position is the parameter supplied by the product list, meaning the product's index
        // within the group, and it overrides the row position held by the listener. Routing uses
        // only the product's appLink, and the GIO report receives the business code with that same
        // index.
        override fun onItemClick(position: Int, productBean: DineInProductBean) {
            //处理路由
            InformalFlowItemClickListener(context).onDineInProductItemClick(
                position,
                productBean.appLink
            )
            //处理GIO
            HomeInformalFlowItemClickGioListener().V2HomeDineInProductCompoSmallClick(
                business,
                position
            )
        }

        // Routes with the dine-in product type name plus the link, and the GIO report carries only
        // the business code, with no position.
        override fun onMoreClick(link: String) {
            //处理路由
            InformalFlowItemClickListener(context).onRecommendMoreClick(
                Constants.InformationFlowItemType.DINE_IN_PRODUCT.typeName,
                link
            )
            //处理GIO
            HomeInformalFlowItemClickGioListener().V2HomeMoreCompoClick(business)
        }
    }
}
