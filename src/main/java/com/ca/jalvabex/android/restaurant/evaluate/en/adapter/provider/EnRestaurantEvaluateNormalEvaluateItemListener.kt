package com.ca.jalvabex.android.restaurant.evaluate.en.adapter.provider

import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean

/**
 * A tap on a goods chosen in a review.
 */
interface EnRestaurantEvaluateNormalEvaluateItemListener {
    fun onSkipToGoodDetail(data: RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO)
}
