/*
 * Declares click callbacks for four kinds of recommendation cards, each receiving the clicked
 * item's data. Every method has an empty default body, so implementers override only the cards
 * they handle.
 */
package com.ca.jalvabex.android.restaurant.search.adapter

import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.model.restaurant.search.LocalLifePostDataBean
import com.ca.jalvabex.model.restaurant.search.RecommendGroupCommodityDataBean
import com.ca.jalvabex.model.restaurant.search.RecommendTakeAwayProductDataBean

interface OnRecommendItemClickListener {
    fun onTakeAwayProductCardClick(itemData: RecommendTakeAwayProductDataBean) {}
    fun onLocalLifePostClick(itemData: LocalLifePostDataBean) {}
    fun onTakeAwayMerchantCardClick(itemData: MiniRestaurantItemBean) {}
    fun onGroupCommodityClick(itemData: RecommendGroupCommodityDataBean) {}
}
