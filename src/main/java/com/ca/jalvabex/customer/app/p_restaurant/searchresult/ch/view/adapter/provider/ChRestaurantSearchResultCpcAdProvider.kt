/*
 * Renders the promoted restaurant row of the Chinese search result and routes its taps. convert
 * restores the row height and collapses the row when the bean has no restaurant. Otherwise it
 * attaches fresh listeners holding this bind's position and bean, then gives the ad view its
 * module. Row taps, goods taps and "more" taps all open the restaurant through
 * clickRestaurantItem, then send one GrowingIO list-click event through reportClick.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.adapter.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemLabelsListener
import com.ca.jalvabex.android.restaurant.search.adapter.RestaurantGoodsAdapterClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTrackerV2
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card.RestaurantGoodsAdView
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.clickRestaurantItem
import com.ca.jalvabex.customer.app.p_restaurant.common.model.getRestaurantGoodsItemModule
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.model.ChRestaurantPickUpUIModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.searchresult.ch.view.adapter.RestaurantsSearchResultViewTag
import com.ca.jalvabex.model.restaurant.list.GoodsListBean
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * 搜索结果：CPC 广告餐厅（推广餐厅及其商品）. Binds CPC_AD_RESTAURANT_GOODS rows with the ad card
 * (RestaurantGoodsAdView); clicks open the restaurant and are tracked like the other search rows.
 */
class ChRestaurantSearchResultCpcAdProvider :
    BaseItemProvider<ChRestaurantPickUpUIModuleBean, ChRestaurantSearchResultCpcAdProvider.Holder>() {

    /**
     * Ties this provider to the rows whose view type is CPC_AD_RESTAURANT_GOODS's code, 4.
     */
    override fun viewType(): Int = RestaurantsSearchResultViewTag.CPC_AD_RESTAURANT_GOODS.code

    override fun layout(): Int = R.layout.home_flow_restaurant_goods_ad_view

    /**
     * Listeners are set again on every bind because they capture this bind's position, bean and
     * restaurant. Keeping older ones would open and report the previous row's data.
     */
    override fun convert(holder: Holder, typeBean: ChRestaurantPickUpUIModuleBean, position: Int) {
        // Holders are reused, so a height collapsed to 0 by an earlier bind is restored first.
        holder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // If the inflated root is not a RestaurantGoodsAdView, the bind stops here and leaves the
        // row at wrap-content height with no data.
        val adView = holder.itemView as? RestaurantGoodsAdView ?: return
        val restaurant = typeBean.restaurantGoodsData
        if (restaurant == null) {
            // With no restaurant data the row is collapsed rather than showing an empty card.
            holder.itemView.layoutParams.height = 0
            return
        }
        adView.setRestaurantGoodsAdapterClickListener(
            AdapterClickListener(holder.itemView.context, position, typeBean, restaurant)
        )
        adView.setRestaurantItemLabelsListener(object : RestaurantItemLabelsListener {
            override fun onTagArrowClick(isSelected: Boolean) {
                // Stored on the bean so the next bind restores the fold state.
                restaurant.isTagFlowSelected = isSelected
            }

            // A tap on the card body takes the same path as a whole-row click, so it opens the
            // restaurant and reports it.
            override fun onRestaurantItemClick() {
                onClick(holder, typeBean, position)
            }
        })
        adView.updateViewWithData(
            restaurant.getRestaurantGoodsItemModule(restaurant.isTagFlowSelected)
        )
    }

    /**
     * Also reached from the card body tap. A bean without restaurant data does nothing, so
     * collapsed rows neither navigate nor report.
     */
    override fun onClick(holder: Holder, data: ChRestaurantPickUpUIModuleBean, position: Int) {
        val restaurant = data.restaurantGoodsData ?: return
        restaurant.clickRestaurantItem(holder.itemView.context)
        reportClick(data, restaurant, position)
    }

    override fun createViewHolder(view: View): Holder = Holder(view)

    /**
     * Shared by row, goods and "more" taps, so each sends the same restListClick event. The
     * position is the one captured at bind time and is sent as a string, e.g. position 3 becomes
     * "3".
     */
    private fun reportClick(
        data: ChRestaurantPickUpUIModuleBean,
        restaurant: MiniRestaurantItemBean,
        position: Int
    ) {
        // The first argument is fixed; the sub page type comes from the row bean, and the shipping
        // type and id come from the restaurant.
        GrowingIOUtils.initGrowingIo(
            GioBaseEventTrackerV2.restListClick(
                "1",
                data.subPageType,
                restaurant.currentShippingType.toString(),
                restaurant.restaurantId,
                position.toString()
            )
        )
    }

    class Holder(view: View) : BaseViewHolder(view)

    /**
     * Goods and "more" taps inside the ad card.
     */
    private inner class AdapterClickListener(
        private val context: Context,
        private val position: Int,
        private val data: ChRestaurantPickUpUIModuleBean,
        private val restaurant: MiniRestaurantItemBean
    ) : RestaurantGoodsAdapterClickListener {

        override fun onGoodItemClick(goodBean: GoodsListBean) {
            // Opens the restaurant with the tapped goods' id and trace id.
            restaurant.clickRestaurantItem(context, goodBean.goodsId, goodBean.gTraceId)
            reportClick(data, restaurant, position)
        }

        /**
         * Opens the restaurant without a goods id, the same call a row tap makes.
         */
        override fun onGoodMoreClick() {
            restaurant.clickRestaurantItem(context)
            reportClick(data, restaurant, position)
        }
    }
}
