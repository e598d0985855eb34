/*
 * Draws the home-feed item of the RESTAURANT_GOODS_AD view type: a restaurant card showing goods,
 * in a RestaurantGoodsAdView. Each bind builds a goods item module and attaches new click and
 * labels listeners that capture the current position and restaurant bean. There are three tap
 * paths: the whole row (onClick), a single goods item, and the more arrow. All three open the
 * restaurant and send the same restListClick event with the same arguments. Only the goods-item
 * path also passes the goods id and trace id when opening.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.ca.jalvabex.android.restaurant.search.adapter.RestaurantGoodsAdapterClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTrackerV2
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card.RestaurantGoodsAdView
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChHomeFlowListUIModuleBean
import com.ca.jalvabex.customer.app.p_main.home.ch.model.HomeFlowViewTag
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.clickRestaurantItem
import com.ca.jalvabex.customer.app.p_restaurant.common.model.getRestaurantGoodsItemModule
import com.ca.jalvabex.model.restaurant.list.GoodsListBean
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

class FlowRestaurantGoodsAdProvider :
    BaseItemProvider<ChHomeFlowListUIModuleBean, FlowRestaurantGoodsAdProvider.Holder>() {

    override fun viewType(): Int {
        return HomeFlowViewTag.RESTAURANT_GOODS_AD.code
    }

    override fun layout(): Int {
        return R.layout.home_flow_restaurant_goods_ad_view
    }

    override fun convert(holder: Holder, typeBean: ChHomeFlowListUIModuleBean, position: Int) {

        // The height is reset here because a recycled holder may still carry the zero height set
        // for an empty item.
        holder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // If the view is not a RestaurantGoodsAdView, nothing is bound and the row keeps its
        // wrap-content height.
        if (holder.itemView is RestaurantGoodsAdView) {
            val restaurantGoodsItemBean = typeBean.restaurantGoodsData
            if (restaurantGoodsItemBean != null) {
                // The tag-flow flag is read from restaurantGoodsData itself, not from the feed
                // item bean.
                val restaurantGoodsItemModule =
                    restaurantGoodsItemBean.getRestaurantGoodsItemModule(
                        restaurantGoodsItemBean.isTagFlowSelected,
                        false
                    )
                (holder.itemView as RestaurantGoodsAdView).setRestaurantGoodsAdapterClickListener(
                    AdapterClickListener(
                        holder.itemView.context,
                        position,
                        restaurantGoodsItemBean
                    )
                )
                (holder.itemView as RestaurantGoodsAdView).setRestaurantItemLabelsListener(
                    GoodsAdLabelsListener(
                        restaurantGoodsItemBean,
                        this,
                        holder,
                        typeBean,
                        position
                    )
                )
                (holder.itemView as RestaurantGoodsAdView).updateViewWithData(
                    restaurantGoodsItemModule
                )
            } else {
                // An item with no goods data is collapsed to zero height and stays in the list.
                holder.itemView.layoutParams.height = 0
            }
        }
    }

    override fun createViewHolder(view: View): Holder {
        return Holder(view)
    }

    override fun onClick(holder: Holder, data: ChHomeFlowListUIModuleBean, position: Int) {
        super.onClick(holder, data, position)
        // When restaurantGoodsData is null, the tap neither opens anything nor logs an event.
        data.restaurantGoodsData?.let {
            it.clickRestaurantItem(holder.itemView.context)
            GrowingIOUtils.initGrowingIo(
                GioBaseEventTrackerV2.restListClick(
                    listType = "0",
                    listName = "",
                    sendMethod = it.currentShippingType.toString(),
                    restId = it.restaurantId,
                    sort = "$position"
                )
            )
        }
    }

    /**
     * A plain holder that adds nothing to BaseViewHolder, used as the provider's holder type.
     */
    class Holder(view: View) : BaseViewHolder(view)

    /**
     * 列表内部的点击事件
     */
    private inner class AdapterClickListener(
        private val context: Context,
        private val position: Int,
        private val restaurantBean: MiniRestaurantItemBean
    ) : RestaurantGoodsAdapterClickListener {

        /**
         * 点击商品item
         */
        override fun onGoodItemClick(goodBean: GoodsListBean) {
            // Opening with the goods id and trace id lets the restaurant page receive the tapped
            // item. The event that follows is identical to a whole-row tap.
            restaurantBean.clickRestaurantItem(context, goodBean.goodsId, goodBean.gTraceId)
            GrowingIOUtils.initGrowingIo(
                GioBaseEventTrackerV2.restListClick(
                    listType = "0",
                    listName = "",
                    sendMethod = restaurantBean.currentShippingType.toString(),
                    restId = restaurantBean.restaurantId,
                    sort = "$position"
                )
            )
        }

        /**
         * 点击右侧箭头等更多
         */
        override fun onGoodMoreClick() {
            // Opens the restaurant with no goods id, just like a tap on the whole row, and sends
            // the same event, so the two taps cannot be told apart in the analytics data.
            restaurantBean.clickRestaurantItem(context)
            GrowingIOUtils.initGrowingIo(
                GioBaseEventTrackerV2.restListClick(
                    listType = "0",
                    listName = "",
                    sendMethod = restaurantBean.currentShippingType.toString(),
                    restId = restaurantBean.restaurantId,
                    sort = "$position"
                )
            )
        }

    }
}
