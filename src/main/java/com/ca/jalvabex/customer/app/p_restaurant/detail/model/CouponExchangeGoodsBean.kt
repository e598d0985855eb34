package com.ca.jalvabex.customer.app.p_restaurant.detail.model

import com.google.gson.annotations.SerializedName

/**
 * Response of the coupon exchange-goods query: the merchants whose goods the coupon can be
 * exchanged for.
 */
data class CouponExchangeGoodsBean(
    @SerializedName("merchantList")
    val merchantList: List<ExchangeGoodsBean>?
)
