package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailEvaluateCardBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailRequestModel

/**
 * Data of the reviews card of a goods detail page: the goods, its reviews, the request model the
 * reviews page is opened with, and whether the restaurant takes orders now.
 */
data class GoodsDetailEvaluateCardModel(
    val goodsId: String?,
    val data: GoodsDetailEvaluateCardBean?,
    val requestModel: GoodsDetailRequestModel?,
    val couldSubmitOrder: Boolean
)
