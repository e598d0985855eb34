package com.ca.jalvabex.customer.app.p_restaurant.evaluate.common.view

import androidx.core.view.children

import com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.view.widget.EvaluateRecommendGoodsViewFunction
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.updateGoodsAndRecommendGoodsWithShopCart
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper

/**
 * The two steps of EvaluateRecommendGoodsActivity.updateGoodsList: the goods counts of the shown
 * rows are recalculated from the cart off the main thread, then the list is redrawn on it.
 */

/**
 * Writes the cart's counts into [goodsList] (the rows the recommend view shows, changed in place).
 */
internal fun updateGoodsListInBackground(
    goodsList: List<GoodsListViewTypeBean>,
    data: MiniShopCartBeanWrapper
) {
    goodsList.updateGoodsAndRecommendGoodsWithShopCart(data)
}

/**
 * Redraws the recommend goods view the activity's Factory added, so the new counts show.
 */
internal fun updateGoodsListOnMain(activity: EvaluateRecommendGoodsActivity) {
    activity.viewBinding.flRecommendGoodsRecommend.children
        .filterIsInstance<EvaluateRecommendGoodsViewFunction>()
        .forEach { it.notifyDataSetChanged() }
}
