package com.ca.jalvabex.android.restaurant.evaluate.ch.adapter

import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean

/**
 * Clicks in a review item: the member entry, or a goods chosen in the review.
 */
interface ChRestaurantEvaluateListListener {
    fun onSkipToMemberActivity()

    fun onSkipToGoodDetail(data: RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO)
}
