package com.ca.jalvabex.android.restaurant.evaluate.en.views

import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO

/**
 * Taps on a dish picked in a review: a liked dish goes to onRecommendGoodsClick, any other dish to
 * onSkipToGoodDetail.
 */
interface EnRestaurantEvaluateRecommendGoodsListener {
    fun onRecommendGoodsClick(data: ChosenGoodsListDTO)

    fun onSkipToGoodDetail(data: ChosenGoodsListDTO)
}
