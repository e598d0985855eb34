/*
 * Plain holder combining nullable collocation goods and their title with a required list of
 * recommended goods view-type entries; unlike its siblings, it is not Parcelable.
 */
package com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.module

import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.model.good.GoodsDetailsBean

data class EvaluateRecommendAndCollocationGoodsBean(
    val collocationGoodsBean: List<GoodsDetailsBean>?,
    val recommendGoodsBean: List<GoodsListViewTypeBean>,
    val collocationTitle: String?
)
