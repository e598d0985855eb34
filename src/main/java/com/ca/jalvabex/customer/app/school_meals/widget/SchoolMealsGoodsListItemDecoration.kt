package com.ca.jalvabex.customer.app.school_meals.widget

import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.GoodsListItemDecoration

/**
 * Category headers and row spacing of the school meals goods list: the restaurant goods list's
 * decoration, as both lists are MultipleItemRvAdapterWrapper<GoodsListViewTypeBean> adapters.
 */
typealias SchoolMealsGoodsListItemDecoration = GoodsListItemDecoration
