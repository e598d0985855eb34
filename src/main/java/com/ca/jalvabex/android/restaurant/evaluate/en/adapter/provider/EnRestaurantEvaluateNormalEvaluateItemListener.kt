package com.ca.jalvabex.android.restaurant.evaluate.en.adapter.provider

import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean

/**
 * Taps in a review row: a goods chosen in the review, or a goods recommended in it (by its id,
 * with the review it belongs to).
 */
interface EnRestaurantEvaluateNormalEvaluateItemListener {
    fun onSkipToGoodDetail(data: RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO)

    fun onRecommendGoodsClick(goodId: String, data: RestaurantEvaluateBean.ReviewInfoVosDTO)
}
