/*
 * Binds an entry's recommended goods module data into a RecommendGoodsView row and routes its
 * clicks. Unlike the sibling providers, a missing module or a view of another type is hidden with
 * GONE instead of zero height. Each bind hands the view a new AdapterClickListener holding the
 * context, adapter position and business value. Item clicks open the restaurant page, then send
 * tracking events. More-clicks go through InformalFlowItemClickListener and a business-tagged
 * tracking call.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.provider

import android.content.Context
import android.view.View

import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.toInt2

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTrackerV2
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card.RecommendGoodsView
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChHomeFlowListUIModuleBean
import com.ca.jalvabex.customer.app.p_main.home.ch.model.DiscountProductBlockDataBean
import com.ca.jalvabex.customer.app.p_main.home.ch.model.HomeFlowViewTag
import com.ca.jalvabex.customer.app.p_restaurant.common.model.skipToRestaurantActivity
import com.ca.jalvabex.customer.app.p_restaurant.detail.RestaurantDetailReportRTraceIdEmptyEvent
import com.ca.jalvabex.customer.app.restaurants.Constants
import com.ca.jalvabex.customer.app.restaurants.view.HomeInformalFlowItemClickGioListener
import com.ca.jalvabex.customer.app.restaurants.view.InformalFlowItemClickListener
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

class FlowRecommendGoodsProvider :
    BaseItemProvider<ChHomeFlowListUIModuleBean, FlowRecommendGoodsProvider.Holder>() {

    override fun viewType() = HomeFlowViewTag.RECOMMEND_GOODS.code

    override fun layout() = R.layout.home_flow_recommend_goods_view

    override fun convert(holder: Holder, typeBean: ChHomeFlowListUIModuleBean, position: Int) {
        typeBean.recommendGoodsModuleData?.let { data ->
            (holder.itemView as? RecommendGoodsView)?.let { view ->
                view.visibility = View.VISIBLE
                view.bindData(
                    data,
                    AdapterClickListener(
                        holder.itemView.context,
                        position,
                        typeBean.dataTrackingBean?.business ?: ""
                    )
                )
            } ?: run {
                holder.itemView.visibility = View.GONE
            }
        } ?: run {
            holder.itemView.visibility = View.GONE
        }
    }

    override fun createViewHolder(view: View) = Holder(view)

    /**
     * This is built per bind, so each row's clicks report the position that row was bound at.
     */
    private inner class AdapterClickListener(
        private val context: Context,
        private val position: Int,
        private val business: String
    ) : RecommendGoodsAdapterClickListener {
        override fun onItemClick(goodBean: DiscountProductBlockDataBean.GoodsListBean) {
            // Navigation is started first; the tracking calls below run after it regardless of
            // outcome.
            skipToRestaurantActivity(
                context,
                goodBean.isSuperMarket,
                goodBean.restaurantInfo?.restaurantId,
                goodBean.goodsId,
                goodBean.restaurantInfo?.shippingType.toInt2(1),
                goodBean.rTraceId,
                goodBean.gTraceId,
                goodBean.appLink,
                goodBean.restaurantInfo?.groupConfigSn
            )
            // 埋点
            GrowingIOUtils.initGrowingIo(
                GioBaseEventTrackerV2.V2HomeGoodsCompoClick(
                    "1",
                    position.toString(), "1"
                )
            )
            // 门店埋点
            if (goodBean.rTraceId.isNullOrEmptyOrBlank()) {
                // This is reported only when rTraceId is null, empty or blank, so a value of
                // spaces also triggers it.
                RestaurantDetailReportRTraceIdEmptyEvent.getInstance().reportRecommendGoodsEvent()
            }
        }

        override fun onMoreClick(link: String) {
            // The RECOMMEND_GOODS_BIG type name and the tapped link are passed to a new click
            // handler, and then the row's business value is tracked.
            InformalFlowItemClickListener(context).onRecommendMoreClick(
                Constants.InformationFlowItemType.RECOMMEND_GOODS_BIG.typeName, link
            )
            // 埋点
            HomeInformalFlowItemClickGioListener().V2HomeMoreCompoClick(business)
        }

    }

    class Holder(view: View) : BaseViewHolder(view)

    /**
     * RecommendGoodsView receives an implementation through bindData; both callbacks are
     * implemented per row by AdapterClickListener.
     */
    interface RecommendGoodsAdapterClickListener {
        fun onItemClick(goodBean: DiscountProductBlockDataBean.GoodsListBean)
        fun onMoreClick(link: String)
    }
}
