package com.ca.jalvabex.android.restaurant.search.adapter

import com.ca.jalvabex.model.restaurant.search.LocalLifePostDataBean
import com.ca.jalvabex.model.restaurant.search.RecommendGroupCommodityDataBean
import com.ca.jalvabex.model.restaurant.search.RecommendLocalLifeDrainageCardDataBean

/**
 * Clicks on the local-life results: a post, a group-buy commodity or a drainage card.
 */
interface OnLocalLifeResultItemClickListener {
    fun onLocalLifePostClick(itemData: LocalLifePostDataBean)

    fun onGroupCommodityClick(itemData: RecommendGroupCommodityDataBean)

    fun onLocalLifeDrainageCardClick(itemData: RecommendLocalLifeDrainageCardDataBean)
}
