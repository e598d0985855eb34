package com.ca.jalvabex.customer.app.p_restaurant.detail.model

import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.google.gson.annotations.SerializedName

/**
 * One merchant of the coupon exchange-goods response with the goods it offers.
 */
data class ExchangeGoodsBean(
    @SerializedName("productList")
    val productList: List<GoodsDetailsBean?>?
)
