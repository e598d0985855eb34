package com.ca.jalvabex.customer.app.main.view.adapter_en.view

/**
 * A tap on one goods card of [EnRecommendGoodItemView].
 */
interface EnRecommendGoodsItemClickListener {
    fun onGoodsItemClick(goodsData: EnRecommendGoodsData)
}
