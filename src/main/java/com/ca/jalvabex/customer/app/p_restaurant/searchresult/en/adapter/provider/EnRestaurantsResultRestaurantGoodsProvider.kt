/*
 * Extends the plain restaurant row with a strip of recommended goods. After the base class binds
 * the restaurant, onBind gives the row's EnRestaurantNormalView a fresh click listener built from
 * the item's restaurant data and position. A goods click opens the restaurant page focused on that
 * good, reports when the restaurant has no rTraceId, and sends a RestListClick analytics event.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.adapter.provider

import android.content.Context

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.common.isNullOrEmptyOrBlank

import com.ca.jalvabex.customer.app.main.view.adapter_en.provider.EnRestaurantNormalItemVH
import com.ca.jalvabex.customer.app.main.view.adapter_en.view.EnRestaurantNormalView
import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.common.model.skipToRestaurantActivity
import com.ca.jalvabex.customer.app.p_restaurant.detail.RestaurantDetailReportRTraceIdEmptyEvent
import com.ca.jalvabex.customer.app.p_restaurant.listpage.en.adapter.view.EnRestaurantsListRecommendGoodsListener
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean
import com.ca.jalvabex.model.good.GoodsDetailsBean

import org.json.JSONObject

class EnRestaurantsResultRestaurantGoodsProvider : EnRestaurantsResultRestaurantProvider() {

    override fun onBind(holder: EnRestaurantNormalItemVH, position: Int, item: EnHomeInformationModuleBean?) {
        // Runs first so the base restaurant content is bound even when the early returns below
        // skip the goods strip.
        super.onBind(holder, position, item)
        item ?: return
        val enRestaurantNormalModel = item.enRestaurantNormalModel ?: return
        (holder.itemView as? EnRestaurantNormalView)?.initRecommendGoodsView(
                enRestaurantNormalModel,
                IEnRestaurantsListRecommendGoodsListener(
                        context = holder.itemView.context,
                        restaurantBean = item.originalData?.restaurantData,
                        position= position
                ))
    }

    /**
     * A new instance is built on each bind, so the position it reports is the one the row had when
     * it was last bound.
     */
    inner class IEnRestaurantsListRecommendGoodsListener(
            val context: Context,
            val restaurantBean: RestaurantListItemBean?,
            val position:Int
    ): EnRestaurantsListRecommendGoodsListener {
        override fun onClickRecommendGoods(goodBean: GoodsDetailsBean) {
            // A null restaurantBean still navigates, with null ids and isSuperMarket false, since
            // null == true is false.
            context.skipToRestaurantActivity(
                    isSuperMarket = restaurantBean?.isSuperMarket == true,
                    restaurantId = restaurantBean?.restaurantId,
                    displayGoodsId = goodBean.goodsId,
                    shippingType = restaurantBean?.shippingType,
                    rTraceId = restaurantBean?.rTraceId,
                    gTraceId = goodBean.getgTraceId(),
                    appLink = restaurantBean?.appLink,
                    restaurantSN = restaurantBean?.restaurantSn
            )
            // Navigation happens before this check, so an empty rTraceId is only reported and
            // never blocks the click.
            if (restaurantBean?.rTraceId.isNullOrEmptyOrBlank()) {
                RestaurantDetailReportRTraceIdEmptyEvent.getInstance().reportEnRecommendGoodsEvent()
            }

            val itemJson = JSONObject()
            itemJson.put("pageType", "1")
            itemJson.put("subPageType", "0")
            // A null shippingType becomes the text "null"; position 3 is sent as "3".
            itemJson.put("shippingType", restaurantBean?.shippingType.toString())
            itemJson.put("position",position.toString())
            AnalyticsManager.getGrowingIOServer().event("RestListClick", itemJson)
        }
    }
}
