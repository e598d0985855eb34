/*
 * Subclass of RestaurantRankTagFlowAdapter that overrides only initNormalTagView; creation, the
 * other binders and click handling are inherited.
 */
package com.ca.jalvabex.android.restaurant.list.adapter

import android.view.View

import com.ca.jalvabex.android.restaurant.list.views.RestaurantRankPublicizeTagView
import com.ca.jalvabex.android.restaurant.list.views.RestaurantRankPublicizeTagViewData
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean

/**
 * 标签流式
 */
class RestaurantRankTagFlowAdapterV2(
    tagsList: List<StyleTagsBean>,
) : RestaurantRankTagFlowAdapter(tagsList) {


    /**
     * Wraps the bean in RestaurantRankPublicizeTagViewData exactly as the base class does, and
     * skips any view of another type.
     */
    override fun initNormalTagView(
        view: View,
        data: StyleTagsBean,
    ) {
        val tagViewData = RestaurantRankPublicizeTagViewData(data)
        (view as? RestaurantRankPublicizeTagView)?.updateViewWithData(tagViewData)
    }
}
