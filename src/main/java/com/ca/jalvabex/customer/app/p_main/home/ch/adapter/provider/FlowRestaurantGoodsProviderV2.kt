package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemLabelsListener
import com.ca.jalvabex.android.restaurant.search.adapter.RestaurantGoodsAdapterClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTrackerV2
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card.RestaurantGoodsViewV2
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChHomeFlowListUIModuleBean
import com.ca.jalvabex.customer.app.p_main.home.ch.model.HomeFlowViewTag
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.clickRestaurantItem
import com.ca.jalvabex.customer.app.p_restaurant.common.model.getRestaurantGoodsItemModule
import com.ca.jalvabex.model.restaurant.list.GoodsListBean
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * Renders home-flow RESTAURANT_GOODS rows (a restaurant with a row of its goods) with a RestaurantGoodsViewV2. Every bind sets fresh click and label listeners, so a
 * recycled row acts on the bean it currently shows.
 */
class FlowRestaurantGoodsProviderV2 :
    BaseItemProvider<ChHomeFlowListUIModuleBean, FlowRestaurantGoodsProviderV2.Holder>() {

    override fun viewType(): Int = HomeFlowViewTag.RESTAURANT_GOODS.code

    override fun layout(): Int = R.layout.home_flow_restaurant_goods_v2_view

    override fun convert(holder: Holder, typeBean: ChHomeFlowListUIModuleBean, position: Int) {
        val itemView = holder.itemView as? RestaurantGoodsViewV2 ?: return
        val itemData = typeBean.restaurantGoodsData
        if (itemData == null) {
            // Without restaurant data the row collapses to zero height instead of being removed.
            itemView.layoutParams.height = 0
            return
        }
        itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The goods adapter captures the click listener when it is built, so it is set before the
        // data.
        itemView.setRestaurantGoodsAdapterClickListener(AdapterClickListener(itemView.context, position, itemData))
        itemView.setRestaurantItemLabelsListener(object : RestaurantItemLabelsListener {
            override fun onTagArrowClick(isSelected: Boolean) {
                // Kept on the bean, so the next bind shows the state the user chose.
                itemData.isTagFlowSelected = isSelected
            }

            override fun onRestaurantItemClick() {
                this@FlowRestaurantGoodsProviderV2.onClick(holder, typeBean, position)
            }
        })
        itemView.updateViewWithData(
            itemData.getRestaurantGoodsItemModule(
                itemData.isTagFlowSelected
            )
        )
    }

    override fun createViewHolder(view: View): Holder = Holder(view)

    override fun onClick(holder: Holder, data: ChHomeFlowListUIModuleBean, position: Int) {
        super.onClick(holder, data, position)
        data.restaurantGoodsData?.let {
            it.clickRestaurantItem(holder.itemView.context)
            reportRestListClick(it, position)
        }
    }

    private fun reportRestListClick(restaurantBean: MiniRestaurantItemBean, position: Int) {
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

    class Holder(view: View) : BaseViewHolder(view)

    /**
     * Clicks inside the goods row; keeps the position and bean from the bind that created it.
     */
    private inner class AdapterClickListener(
        private val context: Context,
        private val position: Int,
        private val restaurantBean: MiniRestaurantItemBean
    ) : RestaurantGoodsAdapterClickListener {

        override fun onGoodItemClick(goodBean: GoodsListBean) {
            // A goods click opens the restaurant at that goods.
            restaurantBean.clickRestaurantItem(context, goodBean.goodsId, goodBean.gTraceId)
            reportRestListClick(restaurantBean, position)
        }

        override fun onGoodMoreClick() {
            restaurantBean.clickRestaurantItem(context)
            reportRestListClick(restaurantBean, position)
        }
    }
}
